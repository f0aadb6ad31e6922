/*
 * Converts between labels and the generic search items of a search list. Labels go in as
 * SearchItems, and a picked item becomes a Label again from its search ID and screen name.
 */
package com.dortador.futbol5.utils;

import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.futbol5.domain.Label;

import java.util.List;

import static com.dortador.androidrz.utils.ListsUtils.newArrayList;

public class LabelUtils {

    private LabelUtils() {

    }

    public static List<SearchItem> getSearchItems(List<Label> labels) {
        List<SearchItem> searchItems = newArrayList();
        for (Label label : labels) {
            // Null entries are skipped, so the result can be shorter than the input.
            if (label != null) {
                searchItems.add(label);
            }
        }
        return searchItems;
    }

    public static Label getLabel(SearchItem searchItem) {
        return new Label(searchItem.getSearchID(), searchItem.getScreenName());
    }

}
