/*
 * A search dialog base that starts a background lookup once the typed text reaches three
 * characters, and otherwise shows a "start searching" placeholder row. Each text change goes
 * through onSearchTextChanged, which first rebuilds the add-row holder and then either asks the
 * subclass for a new request or cancels the pending one and resets the list. Task callbacks act
 * only when their request code equals getSearchRequestCode(). The adapter rows keep one order: the
 * optional remove row, then the results or the placeholder, then the optional add row.
 */
package com.dortador.futbol5.dialogs.search;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.AddSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.ErrorSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.adapters.view.type.AddSearchItemViewType;
import com.dortador.androidrz.adapters.view.type.ErrorSearchItemViewType;
import com.dortador.androidrz.adapters.view.type.RemoveSearchItemViewType;
import com.dortador.androidrz.adapters.view.type.SearchItemViewType;
import com.dortador.androidrz.dialogs.BaseSearchDialog;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.androidrz.exceptions.ExceptionHandler;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.view.types.LoadingViewType;
import com.dortador.futbol5.utils.ErrorCodeUtils;

import java.util.List;

public abstract class BaseStatsSearchDialog extends BaseSearchDialog {
    /**
     * Bundle key under which the add-row holder carries the typed text; getText reads it back.
     */
    private static final String TEXT = "text";
    private static final String NOT_FOUND_FLAG_KEY = "notFoundFlag";
    /**
     * Texts shorter than this never reach makeNewRequest; for example "ab" (2) cancels and shows
     * the placeholder, while "abc" (3) sends a request.
     */
    private static final int MIN_LENGTH_SEARCH_TEXT = 3;

    private boolean notFoundFlag = false;

    /**
     * Returns "" only for a null bundle; a bundle without the key gives null from getString.
     */
    public static String getText(Bundle bundle) {
        return bundle != null ? bundle.getString(TEXT) : "";
    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
        super.onRestoreData(savedInstanceState);
        // Reads the bundle without a null check, so this needs a saved state.
        notFoundFlag = savedInstanceState.getBoolean(NOT_FOUND_FLAG_KEY);
    }

    @Override
    @SuppressLint("PrivateResource")
    protected void createAdapter() {

        List<Object> list = ListsUtils.newArrayList();

        // Every row kind that can enter the list needs a view type here, including the rows that
        // the task callbacks add later.
        List<AbstractRecyclerViewType> recyclerViewTypes = ListsUtils.newArrayList();
        recyclerViewTypes.add(new AddSearchItemViewType(this, this));
        recyclerViewTypes.add(new RemoveSearchItemViewType(this, this));
        recyclerViewTypes.add(new SearchItemViewType(this, this));
        recyclerViewTypes.add(new LoadingViewType(this));
        recyclerViewTypes.add(new ErrorSearchItemViewType(this));

        if (shouldShowRemoveSearchItem()) list.add(getRemoveSearchItemHolder());

        // With no cached results, a short non-null text such as "ab" only refreshes the add-row
        // holder and shows no placeholder. Null text, or text of three or more characters, shows
        // the placeholder with the subclass icon.
        if (ListsUtils.isNullOrEmpty(getSearchItems())) {
            if (getSearchedText() != null && getSearchedText().length() < MIN_LENGTH_SEARCH_TEXT)
                updateAddSearchItem(getSearchedText());
            else
                list.add(getError(getString(R.string.start_searching), getIcon()));

        } else {
            list.addAll(getSearchItems());
        }
        // Appended after everything else, so the add row always comes last.
        if (getAddSearchItemHolder() != null && showAddItem())
            list.add(getAddSearchItemHolder());

        setRecyclerAdapter(new RecyclerAdapter(recyclerViewTypes, list));
    }

    /**
     * The remove row is shown only while nothing has been typed, meaning the text is null or
     * empty.
     */
    private boolean shouldShowRemoveSearchItem() {
        return getRemoveSearchItemHolder() != null && StringUtils.isNullOrEmpty(getSearchedText());
    }

    private ErrorSearchItemHolder getError(String text, @DrawableRes int icon) {
        return new ErrorSearchItemHolder(text, icon);
    }

    @SuppressLint("PrivateResource")
    private void showEmptyText() {
        // Adds the remove row whenever its holder exists, without the empty-text check used by
        // shouldShowRemoveSearchItem.
        getRecyclerAdapter().clearItems();
        if (getRemoveSearchItemHolder() != null)
            getRecyclerAdapter().addItem(getRemoveSearchItemHolder());
        getRecyclerAdapter().addItem(getError(getString(R.string.start_searching), getIcon()));
        if (getAddSearchItemHolder() != null && showAddItem())
            getRecyclerAdapter().addItem(getAddSearchItemHolder());
    }

    protected boolean showAddItem() {
        return true;
    }

    @Override
    protected void onSearchTextChanged(String text, int start, int before, int count) {
        // Runs before either branch, so the add row shown by showEmptyText or onFinishTask carries
        // the current text.
        updateAddSearchItem(text);
        if (text.length() >= MIN_LENGTH_SEARCH_TEXT) {
            makeNewRequest(text);
        } else {
            // Stops the lookup for a longer, earlier text, so its result cannot replace the
            // placeholder after the text was shortened.
            cancelActualRequest();
            showEmptyText();
        }
    }

    @Override
    protected int getCustomLayout() {
        return R.layout.dialog_search;
    }

    protected abstract void cancelActualRequest();

    protected abstract void makeNewRequest(String text);

    @Override
    protected List<String> getNotAdmittedCharacters() {
        return ListsUtils.newArrayList("'");
    }

    @Override
    public void onSearchItemClick(SearchItem item) {
        super.onSearchItemClick(item);
        getDialog().dismiss();
    }

    @Override
    public void onStartTask(int requestCode, Intent data) {
        if (requestCode == getSearchRequestCode()) {
            getRecyclerView().setVisibility(View.VISIBLE);
            // Inserts the Boolean true marker at the top only if it is absent, so repeated starts
            // do not stack it; clearItems in onFinishTask removes it.
            if (getRecyclerAdapter().getPosition(true) == -1)
                getRecyclerAdapter().addItemOnPosition(true, 0);
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onDialogCreate(Dialog dialog) {
        super.onDialogCreate(dialog);
        // Navigation bar colour needs API 21, and getWindow() may be null.
        if (AndroidUtils.checkVersion(Build.VERSION_CODES.LOLLIPOP)) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().setNavigationBarColor(ContextCompat
                        .getColor(requireContext(), R.color.colorPrimaryDark));
            }
        }
    }

    @Override
    public void onFinishFailedTask(int requestCode, AbstractException exception, Intent data) {
        ErrorCode errorCode = ExceptionHandler.matchesWith(exception);
        if (requestCode == getSearchRequestCode()) {
            // Hides the list and reports the mapped error in a snackbar anchored to the same view;
            // onStartTask makes the list visible again.
            getRecyclerView().setVisibility(View.GONE);
            ErrorCodeUtils.manageErrorCodeWithSnackBar(errorCode, getRecyclerView(), requireContext());
        }
    }

    /**
     * Builds a fresh holder on every call, replacing whatever holder the builder supplied. Its
     * bundle stores the raw text, which getText can recover.
     */
    private void updateAddSearchItem(String text) {
        Bundle bundle = new Bundle();
        bundle.putString(TEXT, text);

        AddSearchItemHolder addSearchItemHolder = new AddSearchItemHolder(getAddSearchItemText(text), R.drawable.ic_add_circle);
        addSearchItemHolder.setBundle(bundle);
        setAddSearchItemHolder(addSearchItemHolder);
    }

    @Override
    public void onFinishTask(int requestCode, Intent data) {
        if (requestCode == getSearchRequestCode()) {

            // Clears everything, including the loading marker and the placeholder. Rows are then
            // rebuilt as remove row (only when the text is empty), results, add row, and one
            // notifyDataSetChanged follows the whole batch.
            getRecyclerAdapter().clearItems();

            List<SearchItem> teamsToAdd = getSearchedItems(data);

            if (shouldShowRemoveSearchItem()) {
                getRecyclerAdapter().addItem(getRemoveSearchItemHolder());
            }

            if (!ListsUtils.isNullOrEmpty(teamsToAdd)) {
                getRecyclerAdapter().addItems(teamsToAdd);
            }

            if (getAddSearchItemHolder() != null && showAddItem())
                getRecyclerAdapter().addItem(getAddSearchItemHolder());

            getRecyclerAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Turns the finished task's Intent into the rows to show; it may return null or empty.
     */
    protected abstract List<SearchItem> getSearchedItems(Intent data);

    /**
     * Label for the add row, given the current text, which may be null or empty.
     */
    protected abstract String getAddSearchItemText(String text);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(NOT_FOUND_FLAG_KEY, notFoundFlag);
    }

    @DrawableRes
    protected abstract int getIcon();

    /**
     * Compared against the request code in every task callback; other codes are ignored.
     */
    protected abstract int getSearchRequestCode();
}
