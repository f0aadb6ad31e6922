/*
 * Shows a full-screen, bottom-anchored search dialog that lists SearchItem rows, filters them by
 * case-insensitive substring as the user types, and reports the tapped row to a
 * SearchDialogInterface callback. The callback also gets the request code and an Intent carrying
 * the caller's extras Bundle. Builder collects the items, hint, optional remove and add rows,
 * excluded items and extras, and show copies them into a new fragment. initCustomView wires the
 * views and builds the first list. Each text change then rebuilds the list in the same order, from
 * either all items or the filtered ones. onSaveInstanceState and onRestoreData carry the lists,
 * hint, typed text, special rows and extras across recreation.
 */
package com.dortador.androidrz.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.dortador.androidrz.R;
import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.AddSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.RemoveSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.adapters.view.type.AddSearchItemViewType;
import com.dortador.androidrz.adapters.view.type.RemoveSearchItemViewType;
import com.dortador.androidrz.adapters.view.type.SearchItemViewType;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.LogUtils;

import java.util.List;

/**
 * Acts as the click listener for all three row view types, so every row tap ends in one of the
 * three on...Click methods below. getInterfaceClass names the same SearchDialogInterface type the
 * base class is parameterised with.
 */
@SuppressWarnings("unused")
public class BaseSearchDialog
        extends AbstractDialogFragmentInterface<BaseSearchDialog.SearchDialogInterface>
        implements AddSearchItemViewType.AddSearchItemViewTypeInterface,
        RemoveSearchItemViewType.RemoveSearchItemViewTypeInterface,
        SearchItemViewType.SearchItemViewTypeInterface {

    /**
     * Bundle keys used only for saved state; each one written in onSaveInstanceState is read back
     * under the same key in onRestoreData.
     */
    private static final String SEARCH_ITEMS_KEY = "searchItems";
    private static final String FILTER_SEARCH_ITEMS_KEY = "filterSearchItems";

    private static final String ADD_SEARCH_ITEM_KEY = "addSearchItem";
    private static final String REMOVE_SEARCH_ITEM_KEY = "removeSearchItem";
    private static final String REMOVE_ITEMS_KEY = "removeItems";

    private static final String SEARCH_HINT = "searchHint";
    private static final String SEARCHED_TEXT_KEY = "searchedText";

    /**
     * Shared by the saved-state Bundle and the result Intent built in getIntent, which is why the
     * static getExtras reads it back with the same key.
     */
    private static final String EXTRAS_KEY = "extras";

    /**
     * Opaque caller data that is never read here, only saved, restored and returned inside every
     * result Intent.
     */
    private Bundle extras;
    /**
     * Starts as an empty list so createAdapter can add from it even before a setter runs; show
     * replaces it with the Builder's list object itself.
     */
    private List<SearchItem> searchItems = ListsUtils.newArrayList();
    /**
     * Holds the matches for the current text; onSearchTextChanged clears and refills this same
     * list on every keystroke.
     */
    private List<SearchItem> filterItems = ListsUtils.newArrayList();
    /**
     * Items to hide from the list; createAdapter subtracts them from searchItems.
     */
    private List<SearchItem> removeItems = ListsUtils.newArrayList();

    private String searchHint;
    /**
     * Stays null until the first text change, and updateRecyclerView relies on it having been set
     * by then.
     */
    private String searchedText;

    /**
     * Optional rows that, when non-null, are always placed first (remove) and last (add), whatever
     * the filter text.
     */
    private RemoveSearchItemHolder removeSearchItemHolder;
    private AddSearchItemHolder addSearchItemHolder;

    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;

    /**
     * Each of the three handlers follows the same order: log, hide the keyboard, call the
     * callback, then possibly dismiss, so the receiver runs while the dialog is still showing.
     */
    @Override
    public void onAddSearchItemClick(AddSearchItemHolder addSearchItemHolder) {
        logD("onAddSearchItemClick", addSearchItemHolder.getScreenName());
        hideKeyboard();
        getCallBack().onAddItemSelected(addSearchItemHolder, getRequestCode(), getIntent());
        dismissDialog();
    }

    @Override
    public void onRemoveSearchItemClick(RemoveSearchItemHolder removeSearchItemHolder) {
        logD("onRemoveSearchItemClick", removeSearchItemHolder.getScreenName());
        hideKeyboard();
        getCallBack().onRemoveItemSelected(removeSearchItemHolder, getRequestCode(), getIntent());
        dismissDialog();
    }

    @Override
    public void onSearchItemClick(SearchItem searchItemHolder) {
        logD("onSearchItemClick", searchItemHolder.getScreenName());
        hideKeyboard();
        getCallBack().onSearchItemSelected(searchItemHolder, getRequestCode(), getIntent());
        dismissDialog();
    }

    /**
     * Copies the Builder's values into a fresh fragment. The tag check means a second call made
     * while a dialog with this tag is attached, such as a double tap, shows nothing.
     */
    public static void show(Builder builder, FragmentManager fragmentManager, int requestCode) {
        BaseSearchDialog dialogFragment = new BaseSearchDialog();

        dialogFragment.setSearchItems(builder.searchItems);
        dialogFragment.setSearchHint(builder.searchHint);
        dialogFragment.setRemoveSearchItemHolder(builder.removeSearchItemHolder);
        dialogFragment.setAddSearchItemHolder(builder.addSearchItemHolder);
        dialogFragment.setRemoveItems(builder.removeItems);
        dialogFragment.setExtras(builder.extras);

        dialogFragment.setRequestCode(requestCode);

        String tag = getFragmentTag();
        if (fragmentManager.findFragmentByTag(tag) == null) {
            dialogFragment.show(fragmentManager, tag);
        }
    }

    /**
     * The fully qualified class name serves as the tag, so at most one dialog shown through this
     * method is attached to a given FragmentManager at once.
     */
    private static String getFragmentTag() {
        return BaseSearchDialog.class.getName();
    }

    protected void setExtras(Bundle extras) {
        this.extras = extras;
    }

    protected void setSearchItems(List<SearchItem> searchItems) {
        this.searchItems = searchItems;
    }

    protected void setRemoveSearchItemHolder(RemoveSearchItemHolder removeSearchItemHolder) {
        this.removeSearchItemHolder = removeSearchItemHolder;
    }

    protected void setRemoveItems(List<SearchItem> removeItems) {
        this.removeItems = removeItems;
    }

    protected void setAddSearchItemHolder(AddSearchItemHolder addSearchItemHolder) {
        this.addSearchItemHolder = addSearchItemHolder;
    }

    protected void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
    }

    /**
     * Subclasses can return false from dismissDialogOnItemClick to keep the dialog open after a
     * row is tapped.
     */
    private void dismissDialog() {
        if (dismissDialogOnItemClick()) getDialog().dismiss();
    }

    /**
     * Builds a new Intent on every call. The extras are stored even when they are null, and in
     * that case getExtras on the receiving side yields null.
     */
    private Intent getIntent() {
        Intent result = new Intent();
        result.putExtra(EXTRAS_KEY, extras);
        return result;
    }

    @Override
    protected Class<SearchDialogInterface> getInterfaceClass() {
        return SearchDialogInterface.class;
    }

    /**
     * Fills the screen and anchors to the bottom. ALWAYS_VISIBLE opens the keyboard with the
     * dialog, and hideKeyboard later switches it to hidden. Nothing is laid out or shown when the
     * window is null.
     */
    @Override
    protected void onDialogCreate(Dialog dialog) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            dialog.show();
        }
    }

    @Override
    protected int getCustomTheme() {
        return R.style.DialogSearch;
    }

    /**
     * Reads back every key written in onSaveInstanceState. The lists come back as new ArrayList
     * instances taken from the Bundle, no longer the Builder's objects.
     */
    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
        searchItems = savedInstanceState.getParcelableArrayList(SEARCH_ITEMS_KEY);
        filterItems = savedInstanceState.getParcelableArrayList(FILTER_SEARCH_ITEMS_KEY);

        searchHint = savedInstanceState.getString(SEARCH_HINT);
        searchedText = savedInstanceState.getString(SEARCHED_TEXT_KEY);

        addSearchItemHolder = savedInstanceState.getParcelable(ADD_SEARCH_ITEM_KEY);
        removeSearchItemHolder = savedInstanceState.getParcelable(REMOVE_SEARCH_ITEM_KEY);

        removeItems = savedInstanceState.getParcelableArrayList(REMOVE_ITEMS_KEY);

        extras = savedInstanceState.getBundle(EXTRAS_KEY);
    }

    @Override
    protected boolean isCustomDialog() {
        return true;
    }

    /**
     * Inflates with no parent, hence the lint suppression, and wires every view before the dialog
     * receives it.
     */
    @SuppressLint("InflateParams")
    @Override
    protected View getCustomView() {
        View view = LayoutInflater.from(getContext()).inflate(getCustomLayout(), null);

        initCustomView(view);

        return view;
    }

    @LayoutRes
    protected int getCustomLayout() {
        return R.layout.dialog_search;
    }

    /**
     * recyclerView must be found first, because setLayoutManager, setItemDecoration and
     * createAdapter at the end all use it.
     */
    protected void initCustomView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        EditText searchToolbar = view.findViewById(R.id.searchToolbar);
        ImageView closeIcon = view.findViewById(R.id.closeIcon);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                getDialog().cancel();
            }
        });

        // Falls back to the library's own search string when the caller gave no hint.
        searchToolbar.setHint(searchHint != null ? searchHint : getString(R.string.search));
        searchToolbar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering uses the cleaned field, not the raw text s. For example, if
                // getNotAdmittedCharacters returns ["%"] and the box holds "a%b", searchedText
                // becomes "ab" and only names containing "ab" match. start, before and count are
                // only forwarded for overriding methods.
                removeNotAdmittedCharacters(s.toString());
                onSearchTextChanged(searchedText, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setLayoutManager();
        setItemDecoration();
        createAdapter();
    }

    // Stores the typed text with every not admitted string stripped out
    private void removeNotAdmittedCharacters(String searchedText) {
        this.searchedText = searchedText;
        // String.replace removes each entry literally, not as a pattern, in list order, and
        // removes every occurrence of it.
        for (String stringToRemove : getNotAdmittedCharacters())
            this.searchedText = this.searchedText.replace(stringToRemove, "");
    }

    /**
     * The default empty list leaves the typed text unchanged; subclasses return the substrings to
     * strip.
     */
    protected List<String> getNotAdmittedCharacters() {
        return ListsUtils.newArrayList();
    }

    /**
     * Registers one view type per row kind. It builds the initial list as remove row, then items,
     * then add row. For example, remove row R, searchItems [A,B,C], removeItems [B] and add row D
     * give [R, A, C, D].
     */
    protected void createAdapter() {
        List<Object> items = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();

        viewTypes.add(new AddSearchItemViewType(this, this));
        viewTypes.add(new RemoveSearchItemViewType(this, this));
        viewTypes.add(new SearchItemViewType(this, this));

        if (removeSearchItemHolder != null) items.add(removeSearchItemHolder);
        // removeAll matches by SearchItem.equals and changes searchItems itself, so later
        // filtering and the empty-text listing also exclude these items. When show was used, this
        // is the same list object the caller passed to the Builder.
        if (!ListsUtils.isNullOrEmpty(removeItems)) searchItems.removeAll(removeItems);
        items.addAll(searchItems);
        if (addSearchItemHolder != null) items.add(addSearchItemHolder);

        setRecyclerAdapter(new RecyclerAdapter(viewTypes, items));
    }

    /**
     * swapAdapter with true removes and recycles the views of any existing adapter; a first-time
     * setup simply attaches the adapter.
     */
    protected void setRecyclerAdapter(RecyclerAdapter recyclerAdapter) {
        this.recyclerAdapter = recyclerAdapter;
        if (recyclerView.getAdapter() != null) recyclerView.swapAdapter(this.recyclerAdapter, true);
        else recyclerView.setAdapter(this.recyclerAdapter);
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected RecyclerAdapter getRecyclerAdapter() {
        return recyclerAdapter;
    }

    protected List<SearchItem> getSearchItems() {
        return searchItems;
    }

    protected List<SearchItem> getFilterItems() {
        return filterItems;
    }

    protected List<SearchItem> getRemoveItems() {
        return removeItems;
    }

    protected void setFilterItems(List<SearchItem> filterItems) {
        this.filterItems = filterItems;
    }

    protected String getSearchHint() {
        return searchHint;
    }

    protected String getSearchedText() {
        return searchedText;
    }

    protected RemoveSearchItemHolder getRemoveSearchItemHolder() {
        return removeSearchItemHolder;
    }

    protected AddSearchItemHolder getAddSearchItemHolder() {
        return addSearchItemHolder;
    }

    protected void setLayoutManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    protected void setItemDecoration() {
    }

    /**
     * Keeps an item when its lower-cased screen name contains the lower-cased text, so "ma" keeps
     * both "Madrid" and "Roma". An empty text keeps every item, because every string contains "".
     */
    protected void onSearchTextChanged(String textToSearch, int start, int before, int count) {
        filterItems.clear();
        for (SearchItem holderToFilter : searchItems) {
            if (holderToFilter.getScreenName().toLowerCase().contains(textToSearch.toLowerCase()))
                filterItems.add(holderToFilter);
        }
        updateRecyclerView();
    }

    /**
     * Rebuilds the rows in the same order as createAdapter. The branch depends on the searchedText
     * field, not the text passed to onSearchTextChanged, so that field must be set first, as
     * onTextChanged does. Both branches bracket the items with the special rows, and
     * notifyDataSetChanged redraws the whole list.
     */
    protected void updateRecyclerView() {
        getRecyclerAdapter().clearItems();
        if (searchedText.isEmpty()) {
            if (removeSearchItemHolder != null) getRecyclerAdapter().addItem(removeSearchItemHolder);
            getRecyclerAdapter().addItems(searchItems);
            if (addSearchItemHolder != null) getRecyclerAdapter().addItem(addSearchItemHolder);
        } else {
            if (removeSearchItemHolder != null) getRecyclerAdapter().addItem(removeSearchItemHolder);
            getRecyclerAdapter().addItems(filterItems);
            if (addSearchItemHolder != null) getRecyclerAdapter().addItem(addSearchItemHolder);
        }
        getRecyclerAdapter().notifyDataSetChanged();
    }

    /**
     * The default true closes the dialog after any row tap; see dismissDialog.
     */
    protected boolean dismissDialogOnItemClick() {
        return true;
    }

    /**
     * Reverses the ALWAYS_VISIBLE mode set in onDialogCreate. It is called before every dismiss or
     * cancel so the keyboard closes with the dialog.
     */
    protected void hideKeyboard() {
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected boolean hasCustomTheme() {
        return true;
    }

    /**
     * The lists are wrapped by ListsUtils.newArrayList because putParcelableArrayList takes an
     * ArrayList of Parcelables, and these fields are typed only as List.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList(SEARCH_ITEMS_KEY, ListsUtils.newArrayList(searchItems));
        outState.putParcelableArrayList(FILTER_SEARCH_ITEMS_KEY, ListsUtils.newArrayList(filterItems));

        outState.putString(SEARCH_HINT, searchHint);
        outState.putString(SEARCHED_TEXT_KEY, searchedText);

        outState.putParcelable(ADD_SEARCH_ITEM_KEY, addSearchItemHolder);
        outState.putParcelable(REMOVE_SEARCH_ITEM_KEY, removeSearchItemHolder);

        outState.putParcelableArrayList(REMOVE_ITEMS_KEY, ListsUtils.newArrayList(removeItems));

        outState.putBundle(EXTRAS_KEY, extras);
    }

    /**
     * For the callback receiver to read the caller's extras back out of the data Intent; returns
     * null when no extras were set.
     */
    public static Bundle getExtras(Intent data) {
        return data.getBundleExtra(EXTRAS_KEY);
    }

    @Override
    protected boolean hasCustomView() {
        return true;
    }

    /**
     * Both log methods forward to LogUtils with this dialog as the source.
     */
    @Override
    public void logD(String tag, String message) {
        LogUtils.log(this, tag, message);
    }

    @Override
    public void logE(String tag, String message) {
        LogUtils.logError(this, tag, message);
    }

    /**
     * Fluent setters each return the Builder, and show hands it to BaseSearchDialog.show. Lists
     * default to empty and the holders to null, which the dialog treats as "no special row".
     */
    public static class Builder {

        private List<SearchItem> searchItems = ListsUtils.newArrayList();
        private List<SearchItem> filterItems = ListsUtils.newArrayList();
        private List<SearchItem> removeItems = ListsUtils.newArrayList();

        private String searchHint;

        private RemoveSearchItemHolder removeSearchItemHolder;
        private AddSearchItemHolder addSearchItemHolder;

        private Bundle extras;

        public List<SearchItem> getSearchItems() {
            return searchItems;
        }

        public String getSearchHint() {
            return searchHint;
        }

        public List<SearchItem> getRemoveItems() {
            return removeItems;
        }

        public List<SearchItem> getFilterItems() {
            return filterItems;
        }

        public RemoveSearchItemHolder getRemoveSearchItemHolder() {
            return removeSearchItemHolder;
        }

        public AddSearchItemHolder getAddSearchItemHolder() {
            return addSearchItemHolder;
        }

        public Bundle getExtras() {
            return extras;
        }

        public Builder setSearchItems(List<SearchItem> searchItems) {
            this.searchItems = searchItems;
            return this;
        }

        public Builder setFilterItems(List<SearchItem> filterItems) {
            this.filterItems = filterItems;
            return this;
        }

        public Builder setSearchHint(String searchHint) {
            this.searchHint = searchHint;
            return this;
        }

        public Builder setRemoveItems(List<SearchItem> removeItems) {
            this.removeItems = removeItems;
            return this;
        }

        public Builder setRemoveSearchItem(RemoveSearchItemHolder removeSearchItemHolder) {
            this.removeSearchItemHolder = removeSearchItemHolder;
            return this;
        }

        public Builder setAddSearchItem(AddSearchItemHolder addSearchItemHolder) {
            this.addSearchItemHolder = addSearchItemHolder;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public void show(FragmentManager fragmentManager, int requestCode) {
            BaseSearchDialog.show(this, fragmentManager, requestCode);
        }
    }

    /**
     * One method per row kind. requestCode echoes the value given to show so one receiver can tell
     * several dialogs apart, and data carries the extras Bundle.
     */
    public interface SearchDialogInterface {
        void onAddItemSelected(AddSearchItemHolder addSearchItemHolder, int requestCode, Intent data);

        void onRemoveItemSelected(RemoveSearchItemHolder removeSearchItemHolder, int requestCode, Intent data);

        void onSearchItemSelected(SearchItem searchItemHolder, int requestCode, Intent data);
    }

}
