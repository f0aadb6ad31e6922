/*
 * Shows a dialog listing filter categories in an expandable list and hands the edited list back
 * through the callback when accept is pressed. The static show stores the categories and request
 * code, and getCustomView binds the views and builds a FilterAdapter over that same list, so edits
 * made through the adapter land in the list the callback receives. Picking a custom range starts a
 * background load of date data. When that load finishes, DateRangePickerActivity opens, and
 * onActivityResult writes the outcome into the category at index 2 before refreshing it. The list
 * survives recreation through the saved-state bundle under one key.
 */
package com.dortador.futbol5.dialogs.filters;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.dialogs.AbstractDialogFragmentInterface;
import com.dortador.androidrz.utils.DateUtils;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.home.DateRangePickerActivity;
import com.dortador.futbol5.adapters.data.holders.CustomDatesDataHolder;
import com.dortador.futbol5.adapters.legacy.FilterAdapter;
import com.dortador.futbol5.background.filters.GetCustomDatesDataObservable;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Filter;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.dortador.futbol5.services.AnalyticsService;
import com.dortador.futbol5.utils.FilterUtils;

import java.util.Date;
import java.util.List;

public class FiltersDialog extends AbstractDialogFragmentInterface<FiltersDialog.FilterDialogInterface> implements FilterAdapter.FilterAdapterInterface {

    private static final String FILTERS_KEY = "filters";
    /**
     * Request code for DateRangePickerActivity, matched in onActivityResult; the task id below is
     * matched in onStartTask and onFinishTask instead.
     */
    private static final int CUSTOM_DATES = 1;
    private static final int LOAD_CUSTOM_DATES_DATA = 2;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    /**
     * Starts as an empty list so the field holds a list before setFilters or a state restore
     * assigns the caller's list.
     */
    private List<Category> filters = ListsUtils.newArrayList();

    public static void show(FragmentManager fragmentManager, List<Category> filters, int requestCode) {
        FiltersDialog dialog = new FiltersDialog();
        dialog.setFilters(filters);
        dialog.setRequestCode(requestCode);
        // The dialog is built before this check, so a second call while one with this tag is
        // attached creates an instance but never shows it.
        if (fragmentManager.findFragmentByTag(getFragmentTag()) == null) {
            dialog.show(fragmentManager, getFragmentTag());
        }
    }

    /**
     * The class name is the fragment tag, which show uses to skip a second FiltersDialog while one
     * is attached.
     */
    private static String getFragmentTag() {
        return FiltersDialog.class.getName();
    }

    private void setFilters(List<Category> filters) {
        this.filters = filters;
    }

    @Override
    protected Class<FilterDialogInterface> getInterfaceClass() {
        return FilterDialogInterface.class;
    }

    @Override
    public void onCustomRangeDateClick(Filter filter) {
        // The load runs on the dialog's composite disposable with this dialog as listener,
        // reporting back through onStartTask and onFinishTask with LOAD_CUSTOM_DATES_DATA.
        GetCustomDatesDataObservable.execute(getCompositeDisposable(), LOAD_CUSTOM_DATES_DATA, this);
    }

    @Override
    protected void onRestoreData(Bundle savedInstance) {
        super.onRestoreData(savedInstance);
        // Replaces the list with the one saved by onSaveInstanceState under the same key.
        filters = savedInstance.getParcelableArrayList(FILTERS_KEY);
    }

    @Override
    protected View getCustomTitleView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_app_bar, null);
        TextView titleView = view.findViewById(R.id.title);
        ImageView iconView = view.findViewById(R.id.icon);
        titleView.setText(getString(R.string.filter));
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        return view;
    }

    @Override
    protected View getCustomView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_filter, null);
        // Binding must come before setUpViews, which reads the bound recyclerView.
        ButterKnife.bind(this, view);
        setUpViews();
        return view;
    }

    @Override
    protected String getPositiveButtonText() {
        return getString(R.string.accept);
    }

    @Override
    protected void onPositiveButtonClick(DialogInterface dialog, int which) {
        super.onPositiveButtonClick(dialog, which);
        AnalyticsService.getAnalyticsService().applyFilters();
        // Passes the same list the adapter edited, with the request code set in show so the caller
        // can tell which request this answers.
        getCallBack().onFilterSelected(filters, getRequestCode());
    }

    private void setUpViews() {
        FilterAdapter adapter = new FilterAdapter(getContext(), filters, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Opening the filters is reported to analytics each time the custom view is built.
        AnalyticsService.getAnalyticsService().openFilters();
    }

    @Override
    public void onStartTask(int taskId, Intent dataBack) {
        super.onStartTask(taskId, dataBack);
        if (taskId == LOAD_CUSTOM_DATES_DATA) {
            NotificationsUtils.snackBar(recyclerView, getString(R.string.loading));
        }
    }

    @Override
    public void onFinishTask(int taskId, Intent dataBack) {
        super.onFinishTask(taskId, dataBack);
        if (taskId == LOAD_CUSTOM_DATES_DATA) {
            // The finished task's result intent carries the date data, which goes to the range
            // picker started with CUSTOM_DATES so its result returns to onActivityResult.
            CustomDatesDataHolder dataHolder = GetCustomDatesDataObservable.getCustomDates(dataBack);
            DateRangePickerActivity.startForResult(requireContext(), this, CUSTOM_DATES, dataHolder);
        }
    }

    /**
     * Casts to the expandable adapter type so parent-level refresh and expand calls are available;
     * it relies on the adapter set in setUpViews.
     */
    private ExpandableRecyclerAdapter getAdapter() {
        return (ExpandableRecyclerAdapter) recyclerView.getAdapter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Wrapped through ListsUtils.newArrayList so the bundle gets the ArrayList type
        // putParcelableArrayList requires.
        outState.putParcelableArrayList(FILTERS_KEY, ListsUtils.newArrayList(filters));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CUSTOM_DATES) {

            // A result code equal to RANGES_SELECTED carries a chosen range. Any other code falls to
            // the else branch.
            if (resultCode == DateRangePickerActivity.RANGES_SELECTED) {
                Date from = DateRangePickerActivity.getFromSelected(data);
                Date to = DateRangePickerActivity.getToSelected(data);
                // The category at index 2 must exist and have children; its last child receives
                // the label from FilterUtils.getCustomText plus the from and to dates, then parent
                // 2 is redrawn and kept expanded.
                Filter filter = ListsUtils.getLastElement(ListsUtils.newArrayList(filters.get(2).getChildList()));
                filter.setName(FilterUtils.getCustomText(from, to));
                filter.setDateIn(from);
                filter.setDateOut(to);
                getAdapter().notifyParentChanged(2);
                getAdapter().expandParent(2);
            } else {
                // With no range returned, the first child of category 2 is checked and the last
                // one unchecked, but only when both dates on the last child fall on today;
                // otherwise the checks stay as they are.
                Filter filter = filters.get(2).getChildList().get(0);
                Filter lastFilter = ListsUtils.getLastElement(ListsUtils.newArrayList(filters.get(2).getChildList()));
                if (DateUtils.isToday(lastFilter.getDateIn()) && DateUtils.isToday(lastFilter.getDateOut())) {
                    filter.setChecked(true);
                    lastFilter.setChecked(false);
                    getAdapter().notifyParentChanged(2);
                    getAdapter().expandParent(2);
                }
            }
        }
    }

    @Override
    protected boolean hasCustomTitle() {
        return true;
    }

    @Override
    protected boolean hasCustomView() {
        return true;
    }

    @Override
    protected boolean hasPositiveButton() {
        return true;
    }

    public interface FilterDialogInterface {
        void onFilterSelected(List<Category> filters, int requestCode);
    }
}
