/*
 * Searches fields: it runs SearchFieldObservable with the typed text, drops fields already listed
 * as remove items, and labels the add row with the quoted text. It is opened through the static
 * show, which copies the builder's hint, add and remove holders and remove items, then shows the
 * dialog only if no fragment with this class's tag is attached.
 */
package com.dortador.futbol5.dialogs.search;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.dialogs.BaseSearchDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.background.fields.SearchFieldObservable;
import com.dortador.futbol5.domain.Field;

import java.util.List;

public class SearchFieldDialog extends BaseStatsSearchDialog {
    /**
     * The value the base callbacks match against; the sibling dialogs use the same value.
     */
    private static final int SEARCH_FIELD_REQUEST_CODE = 1;

    private static String getFragmentTag() {
        return SearchFieldDialog.class.getName();
    }

    /**
     * Cancels any running lookup first, so only the latest text's task can deliver results.
     */
    @Override
    protected void makeNewRequest(String text) {
        cancelActualRequest();
        SearchFieldObservable.execute(getCompositeDisposable(), SEARCH_FIELD_REQUEST_CODE, this, text);
    }

    @Override
    protected void cancelActualRequest() {
        SearchFieldObservable.cancelTask();
    }

    /**
     * List.remove uses equals, so an entry is dropped only when it equals a Field built from the
     * remove item's id and an empty name. The list passed in is changed in place.
     */
    private List<Field> removeFields(List<Field> fields) {
        for (SearchItem removeItem : getRemoveItems()) {
            fields.remove(new Field(removeItem.getSearchID(), ""));
        }
        return fields;
    }

    @Override
    protected List<SearchItem> getSearchedItems(Intent data) {
        // Copies the filtered fields into a new list typed as SearchItem for the adapter.
        List<Field> fields = removeFields(SearchFieldObservable.getFields(data));
        List<SearchItem> list = ListsUtils.newArrayList();
        list.addAll(fields);
        return list;
    }

    @Override
    protected String getAddSearchItemText(String text) {
        // Null or empty text fills the format with ""; "Main" fills it with "'Main'".
        if (StringUtils.isNullOrEmpty(text)) {
            return getString(R.string.add_field, "");
        } else {
            return getString(R.string.add_field, "'" + text + "'");
        }
    }

    @Override
    protected int getIcon() {
        return R.drawable.ic_field;
    }

    @Override
    protected int getSearchRequestCode() { return SEARCH_FIELD_REQUEST_CODE; }

    public static class Builder extends BaseSearchDialog.Builder {
        @Override
        public void show(FragmentManager fragmentManager, int requestCode) {
            SearchFieldDialog.show(this, fragmentManager, requestCode);
        }
    }

    public static void show(BaseSearchDialog.Builder builder, FragmentManager fragmentManager, int requestCode) {
        SearchFieldDialog dialog = new SearchFieldDialog();
        dialog.setSearchHint(builder.getSearchHint());
        dialog.setRequestCode(requestCode);
        dialog.setAddSearchItemHolder(builder.getAddSearchItemHolder());
        dialog.setRemoveSearchItemHolder(builder.getRemoveSearchItemHolder());
        dialog.setRemoveItems(builder.getRemoveItems());

        // The class-name tag stops a second copy from being shown while one is already attached.
        if (fragmentManager.findFragmentByTag(getFragmentTag()) == null)
            dialog.show(fragmentManager, getFragmentTag());
    }

}
