/*
 * Shows the saved football fields in a recycler list, and lets the user add a field, sort the
 * list, mark favorites and open one field's detail screen. Each background job is started through
 * an observable with a request id, and its result comes back through onStartTask, onFinishTask or
 * onFinishFailedTask, which branch on that id. The fields list is the shared state behind the
 * adapter. Load and sort results replace it, while favorite, create and update results change it
 * in place and patch the adapter to match. The list is saved in the instance state, so a recreated
 * view can skip reloading.
 */
package com.dortador.futbol5.fragment.fields;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.TextDialog;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.androidrz.exceptions.ExceptionHandler;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.comments.CommentsOfFieldsActivity;
import com.dortador.futbol5.activities.fields.FieldActivity;
import com.dortador.futbol5.adapters.decorators.FieldsDecorator;
import com.dortador.futbol5.adapters.view.types.FieldViewType;
import com.dortador.futbol5.background.fields.CreateFieldObservable;
import com.dortador.futbol5.background.fields.GetFieldsObservable;
import com.dortador.futbol5.background.fields.SetFavoriteFieldObservable;
import com.dortador.futbol5.background.fields.SortFieldsObservable;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.SortField;
import com.dortador.futbol5.errors.FieldErrors;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.services.AnalyticsService;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.utils.AdmobUtils;
import com.dortador.futbol5.utils.EmptyViewUtils;
import com.dortador.futbol5.utils.ErrorCodeUtils;
import com.dortador.futbol5.utils.StatsAppUtils;

import java.util.List;

public class FieldsFragment extends BaseStatsRecyclerFragment implements FieldViewType.FieldViewTypeInterface,
                                                                         TextDialog.TextDialogInterface {

    /**
     * Result codes from the field detail screen, checked in onActivityResult.
     * UPDATE_FIELD_RESULT_CODE replaces one row and UPDATE_FIELDS_RESULT_CODE reloads the whole
     * list.
     */
    public static final int UPDATE_FIELDS_RESULT_CODE = 1;
    public static final int UPDATE_FIELD_RESULT_CODE = 2;

    /**
     * Request code given to the add-field TextDialog and checked again in onTextDialogResult.
     */
    private static final int ADD_FIELD_DIALOG_CODE = 5;

    /**
     * Task id for creating a field. It is 6 so that it differs from the other task ids 1, 2 and 3
     * that the shared callbacks branch on.
     */
    private static final int CREATE_FIELD_REQUEST_CODE = 6;

    private static final String FIELDS_KEY = "fields";
    /**
     * Task ids passed to the observables and returned to the task callbacks.
     * OPEN_FIELD_REQUEST_CODE belongs to a different channel: it is an activity request code for
     * onActivityResult.
     */
    private static final int GET_FIELDS_REQUEST_CODE = 1;
    private static final int SORT_FIELDS_REQUEST_CODE = 2;
    private static final int SET_FAVORITE_FIELD_REQUEST_CODE = 3;
    private static final int OPEN_FIELD_REQUEST_CODE = 4;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.addField)
    FloatingActionButton addField;
    @BindView(R.id.adContainer)
    View adContainer;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * The list the adapter is built from. It can be null before the first load, since the code
     * checks it with isNullOrEmpty.
     */
    private List<Field> fields;

    public static FieldsFragment newInstance() {
        return new FieldsFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fields;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Restoring the saved list after recreation avoids querying the fields again.
        if (savedInstanceState != null)
            fields = savedInstanceState.getParcelableArrayList(FIELDS_KEY);

        AnalyticsService.getAnalyticsService()
                        .openFields();

        hideEmptyView();
        setUpAds();

        // A missing or empty restored list leads to a reload. Only a non-empty list goes straight
        // to the adapter.
        if (ListsUtils.isNullOrEmpty(fields))
            loadFields();
        else
            createAdapter();

        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    private void setUpAds() {
        // shouldHideAds comes from the base class. GONE frees the banner's space in the layout,
        // unlike INVISIBLE.
        if (shouldHideAds())
            adContainer.setVisibility(View.GONE);
        else {
            adContainer.setVisibility(View.VISIBLE);
            AdmobUtils.loadAd(adView, getString(R.string.admob_test_device));
        }
    }

    @OnClick(R.id.addField)
    public void onAddFieldClick() {
        // The empty string fills the format argument in the add_field title.
        new TextDialog.Builder().setHint(getString(R.string.field))
                                .setTitle(getString(R.string.add_field, ""))
                                .show(getChildFragmentManager(),
                                      ADD_FIELD_DIALOG_CODE);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_fields, menu);
        // Items are looked up by position, so the first two entries in the menu resource are
        // hidden while there are no fields. redrawMenu after a load or a create runs this again.
        menu.getItem(0)
            .setVisible(!ListsUtils.isNullOrEmpty(fields));
        menu.getItem(1)
            .setVisible(!ListsUtils.isNullOrEmpty(fields));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.comments:
                CommentsOfFieldsActivity.start(requireContext());
                return true;
            case R.id.sortAZ:
                sortFields(SortField.SORT_ALPHABETICALLY);
                return true;
            case R.id.sortZA:
                sortFields(SortField.SORT_ALPHABETICALLY_DESC);
                return true;
        }

        // Returning false lets other handlers process items that this fragment does not own.
        return false;
    }

    private void sortFields(final SortField order) {
        // Sorts the current list in the background. The SORT_FIELDS_REQUEST_CODE branch of
        // onFinishTask then rebuilds the adapter with the result.
        SortFieldsObservable.execute(getDisposables(), SORT_FIELDS_REQUEST_CODE, this, fields, order);
    }

    private void showEmptyView() {
        // INVISIBLE hides the list but keeps its layout space while the empty view is shown.
        getRecyclerView().setVisibility(View.INVISIBLE);
        EmptyViewUtils.showEmptyView(emptyView,
                                     "",
                                     getString(R.string.no_records_by_field),
                                     getDrawable(R.drawable.ic_field));
    }

    private void hideEmptyView() {
        getRecyclerView().setVisibility(View.VISIBLE);
        emptyView.hide();
    }

    @Override
    protected FloatingActionButton getFloatingActionButton() {
        return addField;
    }

    private void loadFields() {
        GetFieldsObservable.execute(getDisposables(), GET_FIELDS_REQUEST_CODE, this);
    }

    /**
     * Builds a new adapter with a single view type. The adapter gets its own list holding the same
     * Field objects, so later in-place changes must be made to both fields and the adapter.
     */
    private void createAdapter() {
        final List<Object> items = ListsUtils.newArrayList();
        final List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();

        viewTypes.add(new FieldViewType(this, this));
        items.addAll(fields);

        setRecyclerAdapter(new RecyclerAdapter(viewTypes, items));
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        final List<RecyclerView.ItemDecoration> decorations = ListsUtils.newArrayList();
        decorations.add(new FieldsDecorator(requireContext()));
        return decorations;
    }

    @Override
    public void onStartTask(final int fragmentId, final Intent params) {
        super.onStartTask(fragmentId, params);
        switch (fragmentId) {
            case GET_FIELDS_REQUEST_CODE:
                // The first load shows the full loading indicator. The other tasks only show a
                // snackbar, which the success branches dismiss.
                showLoading();
                break;
            case SORT_FIELDS_REQUEST_CODE:
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.loading)));
                break;
            case SET_FAVORITE_FIELD_REQUEST_CODE:
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.saving)));
                break;
            case CREATE_FIELD_REQUEST_CODE:
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.saving)));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinishFailedTask(final int fragmentId, final AbstractException exception, final Intent params) {
        super.onFinishFailedTask(fragmentId, exception, params);

        // Computed for every failure, but used only when creating a field fails, where
        // ErrorCodeUtils reports it in a snackbar.
        final ErrorCode fieldError = ExceptionHandler.matchesWith(exception, FieldErrors.FIELD_ALREADY_EXISTS);

        switch (fragmentId) {
            case GET_FIELDS_REQUEST_CODE:
                // A failed load gets no handling beyond what super does.
                break;
            case CREATE_FIELD_REQUEST_CODE:
                ErrorCodeUtils.manageErrorCodeWithSnackBar(fieldError,
                                                           getView(),
                                                           requireContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinishTask(final int fragmentId, final Intent result) {
        super.onFinishTask(fragmentId, result);
        switch (fragmentId) {
            case GET_FIELDS_REQUEST_CODE:
                hideLoading();

                // Redrawing the menu updates the visibility of the sort items for the new list.
                // manageEmptyView then picks between the empty view and a fresh adapter.
                fields = GetFieldsObservable.getFields(result);
                redrawMenu();
                manageEmptyView();
                break;
            case SORT_FIELDS_REQUEST_CODE:
                dismissSnackbar();
                fields = SortFieldsObservable.getFields(result);
                createAdapter();
                break;
            case SET_FAVORITE_FIELD_REQUEST_CODE:
                dismissSnackbar();
                final Field receivedField = SetFavoriteFieldObservable.getField(result);
                // Finds the local copy through Field equality, copies the new flag onto it, and
                // rebinds only that row. For example, if the changed field is at index 3, only
                // position 3 is notified.
                final int indexOfField = fields.indexOf(receivedField);
                fields.get(indexOfField)
                      .setFavorite(receivedField.isFavorite());
                getRecyclerAdapter().notifyItemChanged(indexOfField);
                break;
            case CREATE_FIELD_REQUEST_CODE:
                dismissSnackbar();

                final Field field = CreateFieldObservable.getField(result);
                fields.add(field);
                // When the list grows from empty to one field, the empty view was showing and no
                // adapter was built. So the menu, visibility and adapter are all set up now.
                // Otherwise the row is appended and an alphabetical sort runs, and its result
                // rebuilds the adapter in sorted order.
                if (fields.size() == 1) {
                    redrawMenu();
                    hideEmptyView();
                    createAdapter();
                } else {
                    getRecyclerAdapter().addItem(field);
                    sortFields(SortField.SORT_ALPHABETICALLY);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called after a load: builds the adapter when there are fields, otherwise shows only the
     * empty view.
     */
    private void manageEmptyView() {
        if (!ListsUtils.isNullOrEmpty(fields)) {
            hideEmptyView();
            createAdapter();
        } else
            showEmptyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into a new ArrayList because putParcelableArrayList takes an ArrayList.
        outState.putParcelableArrayList(FIELDS_KEY,
                                        ListsUtils.newArrayList(fields));
    }

    @Override
    public void onFieldClick(final Field field) {
        // Started for a result so that onActivityResult receives the update codes from the detail
        // screen.
        FieldActivity.startForResult(requireContext(),
                                     this,
                                     OPEN_FIELD_REQUEST_CODE,
                                     field.getID());
    }

    @Override
    public void onFieldFavClick(final Field field) {
        // Sends the inverted flag. The local list and the row change only when the task finishes.
        SetFavoriteFieldObservable.execute(getDisposables(),
                                           SET_FAVORITE_FIELD_REQUEST_CODE,
                                           this,
                                           field,
                                           !field.isFavorite());
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPEN_FIELD_REQUEST_CODE) {
            switch (resultCode) {
                case FieldsFragment.UPDATE_FIELD_RESULT_CODE:
                    final Field field = FieldActivity.getField(data);
                    // Removing and inserting at the same index keeps the edited field in its
                    // place. replaceItem does the same in the adapter's own list.
                    final int index = fields.indexOf(field);
                    fields.remove(index);
                    fields.add(index, field);
                    getRecyclerAdapter().replaceItem(field, index);
                    break;
                case FieldsFragment.UPDATE_FIELDS_RESULT_CODE:
                    // The detail screen reported wider changes, so the whole list is fetched
                    // again.
                    loadFields();
                    break;
                default:
                    break;
            }
        }
    }

    private boolean isValidText(final String text) {
        // Delegates to StatsAppUtils.validName, passing the view and context along with the text.
        return StatsAppUtils.validName(text, getView(), requireContext());
    }

    @Override
    public void onTextDialogResult(final int requestCode, final int resultCode, final Intent data) {
        // Creation starts only for this dialog's request code, an accept result and a name that
        // passes validation.
        if (requestCode == ADD_FIELD_DIALOG_CODE &&
            resultCode == TextDialog.ACCEPT_RESULT_CODE &&
            isValidText(TextDialog.getText(data))) {

            CreateFieldObservable.execute(getDisposables(),
                                          CREATE_FIELD_REQUEST_CODE,
                                          this,
                                          TextDialog.getText(data));
        }
    }
}
