/*
 * Converts Field objects to and from the generic search items and bottom-choice options used by
 * list widgets, and maps a favourite flag between boolean and the 1/0 int form.
 */
package com.dortador.futbol5.utils;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.adapters.data.holders.FieldChoiceDataHolder;
import com.dortador.futbol5.domain.Field;

import java.util.List;

public class FieldUtils {

    private FieldUtils() {}

    public static List<SearchItem> getSearchItems(List<Field> fields) {
        List<SearchItem> items = ListsUtils.newArrayList();
        for (Field field: fields) {
            // Null entries are skipped, so the result can be shorter than the input; the add
            // compiles because Field is a SearchItem.
            if (field != null) {
                items.add(field);
            }
        }
        return items;
    }

    /**
     * Builds a new Field from only the item's id and screen name.
     */
    public static Field getField(SearchItem searchItem) {
        return new Field(searchItem.getSearchID(), searchItem.getScreenName());
    }

    public static List<ChoiceBottomOption> getChoiceOptions(List<Field> fields) {
        List<ChoiceBottomOption> options = ListsUtils.newArrayList();
        for (Field field : fields) {
            options.add(new FieldChoiceDataHolder(field));
        }
        return options;
    }

    public static Field getField(ChoiceBottomOption choice) {
        return new Field(choice.getOptionID(), choice.getScreenName());
    }

    public static int getFavorite(boolean favorite) {
        return favorite ? 1 : 0;
    }

    /**
     * Only exactly 1 gives true; 0, 2 or -1 all give false.
     */
    public static boolean getFavorite(int favoriteField) {
        return favoriteField == 1;
    }
}
