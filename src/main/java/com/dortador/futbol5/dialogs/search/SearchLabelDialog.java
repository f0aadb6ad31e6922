/*
 * Searches labels: it runs SearchLabelObservable with the typed text, removes labels already
 * listed as remove items, and names the add row after the quoted text. The static show copies the
 * builder's hint, holders and remove items into a new dialog and shows it under the class-name
 * tag, unless a fragment with that tag already exists.
 */
package com.dortador.futbol5.dialogs.search;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.dialogs.BaseSearchDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.background.labels.SearchLabelObservable;
import com.dortador.futbol5.domain.Label;

import java.util.List;

public class SearchLabelDialog extends BaseStatsSearchDialog {
    /**
     * Matched by the base task callbacks; it shares its value with the other search dialogs.
     */
    private static final int SEARCH_LABEL_REQUEST_CODE = 1;

    private static String getFragmentTag() {
        return SearchLabelDialog.class.getName();
    }

    /**
     * Cancels the previous lookup before starting one for the new text, so stale results do not
     * arrive.
     */
    @Override
    protected void makeNewRequest(String text) {
        cancelActualRequest();
        SearchLabelObservable.execute(getCompositeDisposable(), SEARCH_LABEL_REQUEST_CODE, this, text);
    }

    @Override
    protected void cancelActualRequest() {
        SearchLabelObservable.cancelTask();
    }

    /**
     * Removal relies on equals against a Label made from the remove item's id and an empty name.
     * Labels that are not equal stay, and the passed list itself is changed.
     */
    private List<Label> removeLabels(List<Label> labels) {
        for (SearchItem removeItem : getRemoveItems()) {
            labels.remove(new Label(removeItem.getSearchID(), ""));
        }
        return labels;
    }

    @Override
    protected List<SearchItem> getSearchedItems(Intent data) {
        // Widens the filtered labels into a fresh SearchItem list.
        List<Label> labels = removeLabels(SearchLabelObservable.getLabels(data));
        List<SearchItem> list = ListsUtils.newArrayList();
        list.addAll(labels);
        return list;
    }

    @Override
    protected String getAddSearchItemText(String text) {
        // An empty or null text gives the format an empty argument; otherwise the text is wrapped
        // in single quotes.
        if (StringUtils.isNullOrEmpty(text)) {
            return getString(R.string.add_label, "");
        } else {
            return getString(R.string.add_label, "'" + text + "'");
        }
    }

    @Override
    protected int getIcon() {
        return R.drawable.ic_label;
    }

    @Override
    protected int getSearchRequestCode() { return SEARCH_LABEL_REQUEST_CODE; }

    public static class Builder extends BaseSearchDialog.Builder {
        @Override
        public void show(FragmentManager fragmentManager, int requestCode) {
            SearchLabelDialog.show(this, fragmentManager, requestCode);
        }
    }

    public static void show(BaseSearchDialog.Builder builder, FragmentManager fragmentManager, int requestCode) {
        SearchLabelDialog dialog = new SearchLabelDialog();
        dialog.setSearchHint(builder.getSearchHint());
        dialog.setRequestCode(requestCode);
        dialog.setAddSearchItemHolder(builder.getAddSearchItemHolder());
        dialog.setRemoveSearchItemHolder(builder.getRemoveSearchItemHolder());
        dialog.setRemoveItems(builder.getRemoveItems());

        // Skips showing when a dialog with this tag is already attached, so a double tap opens
        // only one.
        if (fragmentManager.findFragmentByTag(getFragmentTag()) == null)
            dialog.show(fragmentManager, getFragmentTag());
    }
}
