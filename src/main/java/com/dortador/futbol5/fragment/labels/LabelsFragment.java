/*
 * Shows a list of labels and lets the user add, rename and delete them, each change running as a
 * background task identified by a request code. The Get, Delete, Edit and Create label observables
 * report their start, success and failure through onStartTask, onFinishTask and
 * onFinishFailedTask. User choices pass through dialogs: tapping a label opens a bottom choice
 * dialog, its edit option opens a text dialog, and the add button opens another text dialog. The
 * chosen label travels in each dialog's data-back bundle. The labels field and the adapter's data
 * are separate lists, kept in step by position.
 */
package com.dortador.futbol5.fragment.labels;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.dialogs.TextDialog;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.androidrz.exceptions.ExceptionHandler;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.view.types.LabelViewType;
import com.dortador.futbol5.background.labels.CreateLabelObservable;
import com.dortador.futbol5.background.labels.DeleteLabelObservable;
import com.dortador.futbol5.background.labels.EditLabelObservable;
import com.dortador.futbol5.background.labels.GetLabelsObservable;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.errors.LabelErrors;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.services.AnalyticsService;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.utils.EmptyViewUtils;
import com.dortador.futbol5.utils.ErrorCodeUtils;
import com.dortador.futbol5.utils.LabelsConstantsUtils;
import com.dortador.futbol5.utils.StatsAppUtils;

import java.util.List;

public class LabelsFragment extends BaseStatsRecyclerFragment
        implements LabelViewType.LabelViewTypeInterface, ChoiceBottomSheetDialog.OnChoiceBottomDialogResult,
        TextDialog.TextDialogInterface {

    private static final String LABELS_KEY = "labels";
    /**
     * Background task codes are odd (1, 3, 5, 7) and dialog codes even (2, 4, 6), so every value
     * is distinct and a switch on the id in any callback selects exactly one flow.
     */
    private static final int GET_LABELS_REQUEST_CODE = 1;
    private static final int LABEL_OPTIONS = 2;
    private static final int DELETE_LABEL_REQUEST_CODE = 3;
    private static final int EDIT_LABEL_DIALOG = 4;
    private static final int EDIT_LABEL_REQUEST_CODE = 5;
    private static final int ADD_LABEL_DIALOG = 6;
    private static final int ADD_LABEL_REQUEST_CODE = 7;
    private static final String LABEL_KEY = "label";

    @BindView(R.id.emptyView) EmptyView emptyView;
    @BindView(R.id.addLabel) FloatingActionButton addLabel;

    /**
     * Working list of labels, either restored from saved state or filled by the load task.
     * onFinishTask edits it alongside the adapter, which holds its own copy made in createAdapter.
     */
    private List<Label> labels;

    public static LabelsFragment newInstance() {
        return new LabelsFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // After recreation the saved list is reused, so a non-empty list is shown without fetching
        // again; a null or empty list starts a load instead.
        if(savedInstanceState != null) {
            labels = savedInstanceState.getParcelableArrayList(LABELS_KEY);
        }
        AnalyticsService.getAnalyticsService().openLabels();
        // The recycler is made visible before either path is taken; if the load later returns
        // nothing, the empty view replaces it.
        this.hideEmptyView();
        if(ListsUtils.isNullOrEmpty(labels)) {
            this.loadLabels();
        }else{
            this.createAdapter();
        }
    }

    @OnClick(R.id.addLabel)
    public void onAddLabelClick(){
        // The title formats R.string.add_label with an empty argument. The entered text comes back
        // to onTextDialogResult under ADD_LABEL_DIALOG.
        new TextDialog.Builder()
                .setTitle(this.getString(R.string.add_label, ""))
                .setHint(this.getString(R.string.label))
                .show(this.getChildFragmentManager(), ADD_LABEL_DIALOG);
    }

    /**
     * INVISIBLE rather than GONE keeps the recycler's layout space while the empty view is shown.
     */
    private void showEmptyView(){
        this.getRecyclerView().setVisibility(View.INVISIBLE);
        EmptyViewUtils.showEmptyView(this.emptyView, "", this.getString(R.string.labels),
                this.getDrawable(R.drawable.ic_label));
    }

    private void hideEmptyView(){
        this.getRecyclerView().setVisibility(View.VISIBLE);
        this.emptyView.hide();
    }

    @Override
    protected FloatingActionButton getFloatingActionButton() {
        return this.addLabel;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_labels;
    }

    /**
     * The result arrives in onStartTask, which shows loading, and then in onFinishTask under
     * GET_LABELS_REQUEST_CODE.
     */
    private void loadLabels(){
        GetLabelsObservable.execute(this.getDisposables(), GET_LABELS_REQUEST_CODE, this);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        List<RecyclerView.ItemDecoration> itemDecorations = ListsUtils.newArrayList();
        itemDecorations.add(new DividerItemDecoration(this.requireContext(), DividerItemDecoration.VERTICAL));
        return itemDecorations;
    }

    /**
     * Builds a fresh adapter with one row type and a copy of labels as its data, replacing any
     * earlier adapter. Later single changes use the adapter's remove, notify and add calls instead
     * of a rebuild.
     */
    private void createAdapter(){
        List<Object> data = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> viewType = ListsUtils.newArrayList();
        viewType.add(new LabelViewType(this, this));
        data.addAll(labels);
        this.setRecyclerAdapter(new RecyclerAdapter(viewType, data));
    }

    @Override
    public void onStartTask(int requestId, Intent intent) {
        super.onStartTask(requestId, intent);
        // Each task start shows feedback: a loading state for the fetch, or a deleting or saving
        // snackbar that the matching onFinishTask case dismisses.
        switch(requestId){
            case GET_LABELS_REQUEST_CODE:
                this.showLoading();
                break;
            case DELETE_LABEL_REQUEST_CODE:
                this.setVisibleSnackBar(NotificationsUtils.getSnackBar(this.getView(),
                        this.getString(R.string.deleting)));
                break;
            case EDIT_LABEL_REQUEST_CODE:
            case ADD_LABEL_REQUEST_CODE:
                this.setVisibleSnackBar(NotificationsUtils.getSnackBar(this.getView(),
                        this.getString(R.string.saving)));
                break;

        }
    }

    @Override
    public void onFinishFailedTask(int requestId, AbstractException e, Intent intent) {
        super.onFinishFailedTask(requestId, e, intent);
        // The failure is matched against LABEL_ALREADY_EXISTS. Only a failed add reports the
        // result by snackbar; every other failure is left to the base class.
        ErrorCode errorCode = ExceptionHandler.matchesWith(e, LabelErrors.LABEL_ALREADY_EXISTS);
        switch(requestId){
            case ADD_LABEL_REQUEST_CODE:
                ErrorCodeUtils.manageErrorCodeWithSnackBar(errorCode, this.getView(), requireContext());
                break;
        }
    }

    @Override
    public void onFinishTask(int requestId, Intent intent) {
        super.onFinishTask(requestId, intent);
        int indexOf;
        switch(requestId){
            case GET_LABELS_REQUEST_CODE:
                this.hideLoading();
                // A null or empty result shows the empty view and builds no adapter. This is why
                // the add case builds one when the first label arrives.
                this.labels = GetLabelsObservable.getLabels(intent);
                if(ListsUtils.isNullOrEmpty(this.labels)) {
                    this.showEmptyView();
                }else{
                    this.hideEmptyView();
                    this.createAdapter();
                }
                break;
            case DELETE_LABEL_REQUEST_CODE:
                this.dismissSnackbar();
                // The position comes from List.indexOf, so the returned label must equal an entry
                // in labels. That same position is then removed from both lists to keep them
                // aligned.
                indexOf = this.labels.indexOf(DeleteLabelObservable.getLabel(intent));
                this.labels.remove(indexOf);
                this.getRecyclerAdapter().removeItemByPosition(indexOf);
                // Deleting the last label brings back the empty view, while the now-empty adapter
                // stays in place.
                if(ListsUtils.isNullOrEmpty(this.labels)){
                    this.showEmptyView();
                }
                break;
            case EDIT_LABEL_REQUEST_CODE:
                this.dismissSnackbar();
                // The stored entry is found by equals and given the returned name, then only that
                // row is redrawn.
                indexOf = this.labels.indexOf(EditLabelObservable.getLabel(intent));
                this.labels.get(indexOf).setName(EditLabelObservable.getLabel(intent).getName());
                this.getRecyclerAdapter().notifyItemChanged(indexOf);
                break;
            case ADD_LABEL_REQUEST_CODE:
                this.dismissSnackbar();
                this.labels.add(CreateLabelObservable.getLabel(intent));
                // A size of 1 means the list was empty before, so the empty view was showing and
                // no adapter may exist; one is built. Otherwise the new label is also handed to
                // the adapter's addItem.
                if(this.labels.size() == 1){
                    this.hideEmptyView();
                    this.createAdapter();
                }else{
                    this.getRecyclerAdapter().addItem(CreateLabelObservable.getLabel(intent));
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves a new list built from labels under LABELS_KEY, which onViewCreated reads back so
        // it can skip reloading.
        outState.putParcelableArrayList(LABELS_KEY, ListsUtils.newArrayList(this.labels));
    }

    @Override
    public void onLabelClick(Label label) {
        // The clicked label travels in the dialog's data-back bundle, and the chosen option
        // returns to onChoiceDialogResult with request id LABEL_OPTIONS.
        new BottomChoiceDialog.Builder()
                .setOptions(LabelsConstantsUtils.getLabelOptions(requireContext()))
                .setTitle(this.getString(R.string.label))
                .setDataBack(this.getBundle(label))
                .show(this.getChildFragmentManager(), LABEL_OPTIONS);
    }

    /**
     * getBundle and getLabel are inverses using the same LABEL_KEY, so a label packed for a dialog
     * is read back from that dialog's result.
     */
    private Bundle getBundle(Label label){
        Bundle bundle = new Bundle();
        bundle.putParcelable(LABEL_KEY, label);
        return bundle;
    }

    private Label getLabel(Bundle bundle){
        return bundle.getParcelable(LABEL_KEY);
    }

    @Override
    public void onChoiceDialogResult(int requestId, ChoiceBottomOption option, Intent intent) {
        // The label is unpacked from the bundle that onLabelClick attached. Edit opens a text
        // dialog prefilled with the name and carrying the label again; delete starts the task at
        // once, with no further dialog.
        if(requestId == LABEL_OPTIONS){
            Label label = this.getLabel(ChoiceBottomSheetDialog.getDataBack(intent));
            switch(option.getOptionID()){
                // edit option
                case LabelsConstantsUtils.EDIT_LABEL:
                    new TextDialog.Builder()
                            .setTitle(this.getString(R.string.edit))
                            .setText(label.getName())
                            .setHint(this.getString(R.string.label))
                            .setDataBack(this.getBundle(label))
                            .show(this.getChildFragmentManager(), EDIT_LABEL_DIALOG);
                    break;
                // delete option
                case LabelsConstantsUtils.REMOVE_LABEL:
                    DeleteLabelObservable.execute(this.getDisposables(), DELETE_LABEL_REQUEST_CODE, this, label);
                    break;
            }
        }
    }

    private boolean validName(String name){
        return StatsAppUtils.validName(name, this.getView(), this.requireContext());
    }

    @Override
    public void onTextDialogResult(int requestId, int result, Intent intent) {
        Label label;
        switch(requestId){
            case EDIT_LABEL_DIALOG:
                // Because && short-circuits, the name is checked only when the dialog was
                // accepted. A cancelled dialog or a rejected name starts no task.
                if(result == TextDialog.ACCEPT_RESULT_CODE && this.validName(TextDialog.getText(intent))) {
                    // The label to rename comes from the data-back bundle set in
                    // onChoiceDialogResult, and the new text is sent with it.
                    label = this.getLabel(TextDialog.getDataBack(intent));
                    EditLabelObservable.execute(this.getDisposables(), EDIT_LABEL_REQUEST_CODE, this,
                            label, TextDialog.getText(intent));
                }
                break;
            case ADD_LABEL_DIALOG:
                if(result == TextDialog.ACCEPT_RESULT_CODE && this.validName(TextDialog.getText(intent))){
                    CreateLabelObservable.execute(this.getDisposables(), ADD_LABEL_REQUEST_CODE, this,
                            TextDialog.getText(intent));
                }
                break;
        }
    }
}
