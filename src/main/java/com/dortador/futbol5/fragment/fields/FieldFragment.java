/*
 * Shows one Field, chosen by fieldID, on a screen with a collapsing toolbar: a header image, a
 * favourite button, and a list whose first row holds the field's data and whose later rows are a
 * titled list of its comments. Each edit starts in a text, decision or bottom-choice dialog, and
 * its result comes back through a dialog callback keyed by dialog code. An accepted edit starts a
 * background observable keyed by a request code. onStartTask shows progress for that code, and
 * onFinishTask applies the returned value to the in-memory field and to the adapter, which must
 * stay in step. Changes are reported to the calling screen through setResult, and image changes go
 * through pick and crop activities handled in onActivityResult.
 */
package com.dortador.futbol5.fragment.fields;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.androidrz.dialogs.TextDialog;
import com.dortador.androidrz.enums.TextFieldInputType;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.androidrz.exceptions.ExceptionHandler;
import com.dortador.androidrz.utils.AnimationUtils;
import com.dortador.androidrz.utils.ImageUtils;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.androidrz.utils.PermissionsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.fields.FieldActivity;
import com.dortador.futbol5.activities.home.ImageActivity;
import com.dortador.futbol5.adapters.data.holders.TitleDataHolder;
import com.dortador.futbol5.adapters.decorators.FieldDecorator;
import com.dortador.futbol5.adapters.view.types.CommentViewType;
import com.dortador.futbol5.adapters.view.types.FieldDataViewType;
import com.dortador.futbol5.adapters.view.types.TitleViewType;
import com.dortador.futbol5.background.comments.AddCommentToFieldObservable;
import com.dortador.futbol5.background.comments.EditCommentOfFieldObservable;
import com.dortador.futbol5.background.comments.RemoveCommentOfFieldObservable;
import com.dortador.futbol5.background.fields.DeleteFieldObservable;
import com.dortador.futbol5.background.fields.EditFieldNameObservable;
import com.dortador.futbol5.background.fields.GetFieldObservable;
import com.dortador.futbol5.background.fields.SetAddressFieldObservable;
import com.dortador.futbol5.background.fields.SetFavoriteFieldObservable;
import com.dortador.futbol5.background.fields.SetPhoneFieldObservable;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.ImageType;
import com.dortador.futbol5.errors.FieldErrors;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.fragment.home.ImageFragment;
import com.dortador.futbol5.utils.CommentsConstantsUtils;
import com.dortador.futbol5.utils.CropUtils;
import com.dortador.futbol5.utils.ErrorCodeUtils;
import com.dortador.futbol5.utils.ImageConstantUtils;
import com.dortador.futbol5.utils.StatsAppUtils;
import com.dortador.futbol5.utils.StatsImageUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.List;

public class FieldFragment extends BaseStatsRecyclerFragment implements FieldDataViewType.FieldDataViewTypeInterface, CommentViewType.CommentViewTypeInterface, TextDialog.TextDialogInterface, ChoiceBottomSheetDialog.OnChoiceBottomDialogResult, DecisionDialog.DecisionDialogInterface{
    /**
     * Dialog codes tell the dialog callbacks which dialog answered, and request codes tell
     * onStartTask, onFinishTask and onFinishFailedTask which background task reported. All values
     * in both sets are distinct (1 to 18).
     */
    private static final int FAV_FIELD_REQUEST_CODE = 2;
    private static final int ADD_COMMENT_DIALOG_CODE = 3;
    private static final int ADD_COMMENT_REQUEST_CODE = 4;
    private static final int FIELD_PHONE_DIALOG_CODE = 5;
    private static final int FIELD_ADDRESS_DIALOG_CODE = 6;
    private static final int FIELD_PHONE_REQUEST_CODE = 7;
    private static final int FIELD_ADDRESS_REQUEST_CODE = 8;
    private static final int COMMENT_OPTIONS_DIALOG_CODE = 9;
    private static final int EDIT_COMMENT_DIALOG_CODE = 10;
    private static final int EDIT_COMMENT_REQUEST_CODE = 11;
    private static final int REMOVE_COMMENT_REQUEST_CODE = 12;
    private static final int FIELD_NAME_DIALOG_CODE= 13;
    private static final int FIELD_NAME_REQUEST_CODE= 14;
    private static final int DELETE_FIELD_DECISION_DIALOG_CODE = 15;
    private static final int DELETE_FIELD_REQUEST_CODE = 16;

    private static final int FIELD_PICTURE_OPTIONS_DIALOG = 18;

    /**
     * Bundle key under which a Comment travels as dataBack, first through the comment options
     * dialog and then through the edit text dialog.
     */
    private static final String COMMENT_KEY= "comment";

    private static final String FIELD_KEY = "field";
    public static final String FIELD_ID_KEY = "fieldID";
    private static final int GET_FIELD_REQUEST_CODE = 1;
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 17;

    /**
     * Set through newInstance and held only in this field, so onSaveInstanceState and
     * onViewCreated carry it across recreation.
     */
    private int fieldID;
    /**
     * Null until GetFieldObservable finishes or a saved state restores it. The code that reads it
     * (menu actions, setUpViews, createAdapter) runs only after it is set.
     */
    private Field field;
    @BindView(R.id.picture)
    ImageView picture;
    @BindView(R.id.fav)
    FloatingActionButton fav;
    @BindView(R.id.add)
    FloatingActionButton addComment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    public FieldFragment() {
    }

    /**
     * Use this instead of the empty constructor, which leaves fieldID at 0.
     */
    public static FieldFragment newInstance(int fieldID){
        FieldFragment fr = new FieldFragment();
        fr.setFieldID(fieldID);
        return fr;
    }

    private void setFieldID(int fieldID){
        this.fieldID = fieldID;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // After recreation the saved field is reused, so the else branch skips a reload and the
        // task's loading state.
        if(savedInstanceState != null){
            fieldID = savedInstanceState.getInt(FIELD_ID_KEY);
            field = savedInstanceState.getParcelable(FIELD_KEY);
        }
        // The header image depends only on fieldID, so it loads before the field data arrives.
        showImage();
        if (field != null) showField();
        else loadField();
        // Menu building below needs this flag. Item visibility depends on whether field has loaded
        // yet.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_field, menu);
        // The first two items stay hidden while field is null, because the edit action reads
        // field.getName().
        menu.getItem(0).setVisible(field != null);
        menu.getItem(1).setVisible(field != null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.edit: {
                // The result returns to onTextDialogResult under FIELD_NAME_DIALOG_CODE, and the
                // entered name goes to EditFieldNameObservable.
                new TextDialog.Builder().setTitle(getString(R.string.field_name)).setHint(getString(R.string.field)).setText(field.getName()).show(getChildFragmentManager(), FIELD_NAME_DIALOG_CODE);
                return true;
            }
            case R.id.delete:{
                // Only a positive answer, checked in onDecisionDialogResult, starts
                // DeleteFieldObservable.
                new DecisionDialog.Builder().setTitle(getString(R.string.delete)).setMessage(getString(R.string.delete_field)).setPositiveText(getString(R.string.remove)).setNegativeText(getString(R.string.cancel)).show(getChildFragmentManager(), DELETE_FIELD_DECISION_DIALOG_CODE);
                return true;
            }
                default: return false;
        }
    }

    private void showImage(){
        AnimationUtils.prepareCircularReveal(picture);
        // Loads the stored image file for this field into the header. The same placeholder serves
        // while loading and on error, and it is called again after every save or delete of the
        // image to refresh it.
        ImageUtils.loadFileWithAnimation(ImageUtils.makeRequestManager(this), StatsImageUtils.getImage(ImageType.FIELD,fieldID), picture, R.drawable.field_placeholder, R.drawable.field_placeholder, ImageUtils.LoadingWithAnimationStrategy.ONCE);
    }


    private void setUpViews(){
        // Runs again after each favourite toggle, so the star icon always reflects
        // field.isFavorite().
        fav.setImageResource(field.isFavorite()?R.drawable.ic_star_full:R.drawable.ic_star_border);

        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When hasPermission is false, the options open later from
                // onRequestPermissionsResult under STORAGE_PERMISSION_REQUEST_CODE, and only if
                // the permission is granted.
                if(PermissionsUtils.hasPermission(FieldFragment.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, getView(), getString(R.string.explanation_backup), STORAGE_PERMISSION_REQUEST_CODE)){
                    openImageOptions();
                }
            }
        });
    }

    private void openImageOptions(){
        // The option list is built from the current image file, and the choice is handled in
        // onChoiceDialogResult under FIELD_PICTURE_OPTIONS_DIALOG.
        new BottomChoiceDialog.Builder().setTitle(getString(R.string.field_image)).setOptions(ImageConstantUtils.getImageOptions(requireContext(), StatsImageUtils.getImage(ImageType.FIELD, fieldID))).show(getChildFragmentManager(), FIELD_PICTURE_OPTIONS_DIALOG);
    }

    /**
     * Requires field to be non-null. It refreshes the menu, binds the header views, then rebuilds
     * the list from field.
     */
    private void showField() {
        redrawMenu();
        setUpViews();
        createAdapter();
    }

    @OnClick(R.id.fav)
    public void onFavClick(){
        // Sends the negation of the current flag. The local field and the star icon change only in
        // onFinishTask, once the task succeeds.
        SetFavoriteFieldObservable.execute(getDisposables(), FAV_FIELD_REQUEST_CODE, this, field, !field.isFavorite());
    }

    @OnClick(R.id.add)
    public void onAddCommentClick(){
        new TextDialog.Builder().setTitle(getString(R.string.add_comment)).setHint(getString(R.string.comment)).setTextFieldInputType(TextFieldInputType.FIRST_CAP).show(getChildFragmentManager(), ADD_COMMENT_DIALOG_CODE);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        List<RecyclerView.ItemDecoration> itemDecorations = ListsUtils.newArrayList();
        itemDecorations.add(new FieldDecorator(requireContext()));
        return itemDecorations;
    }

    /**
     * Fixes the layout that onFinishTask relies on: position 0 is the field row, position 1 the
     * "comments" title, and comment i sits at position i + 2. The title exists only when there is
     * at least one comment.
     */
    private void createAdapter(){
        List<Object> data = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();
        viewTypes.add(new FieldDataViewType(this, this));
        viewTypes.add(new TitleViewType(this));
        viewTypes.add(new CommentViewType(this, this));
        data.add(field);
        if(!ListsUtils.isNullOrEmpty(field.getComments())){
            data.add(new TitleDataHolder(getString(R.string.comments)));
            data.addAll(field.getComments());
        }
        setRecyclerAdapter(new RecyclerAdapter(viewTypes, data));
    }

    private void loadField(){
        GetFieldObservable.execute(getDisposables(), GET_FIELD_REQUEST_CODE, this, fieldID);
    }

    @Override
    public void onPhoneClick() {
        new TextDialog.Builder().setTitle(getString(R.string.field_number)).setHint(getString(R.string.field_number)).setText(field.getPhone()).show(getChildFragmentManager(), FIELD_PHONE_DIALOG_CODE);
    }

    @Override
    public void onAddressClick() {
        new TextDialog.Builder().setTitle(getString(R.string.field_address)).setHint(getString(R.string.field_address)).setText(field.getAddress()).show(getChildFragmentManager(), FIELD_ADDRESS_DIALOG_CODE);
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    public void onCommentClick(int position) {
    }

    /**
     * The literal 9 equals COMMENT_OPTIONS_DIALOG_CODE, so the choice is routed there in
     * onChoiceDialogResult. The tapped comment rides along as dataBack.
     */
    @Override
    public void onCommentClick(Comment comment) {
        new BottomChoiceDialog.Builder().setOptions(CommentsConstantsUtils.getCommentsOptions(requireContext())).setTitle(getString(R.string.comment)).setDataBack(getBundleForComment(comment)).show(getChildFragmentManager(), 9);
    }

    private Bundle getBundleForComment(Comment comment){
        Bundle b = new Bundle();
        b.putParcelable(COMMENT_KEY, comment);
        return b;
    }

    private Comment getCommentFromBundle(Bundle b){
        return b.getParcelable(COMMENT_KEY);
    }

    @Override
    protected boolean replaceToolbar() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_field;
    }

    @Override
    public void onStartTask(int requestCode, Intent intent) {
        // Shows a full loading state for the initial fetch and a snackbar for every save or
        // delete.
        super.onStartTask(requestCode, intent);
        switch (requestCode){
            case GET_FIELD_REQUEST_CODE:{
                showLoading();
                break;
            }
            case FAV_FIELD_REQUEST_CODE:{
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.saving)));
                break;
            }
            case ADD_COMMENT_REQUEST_CODE:{
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.saving)));
                break;
            }
            case FIELD_PHONE_REQUEST_CODE:{
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.saving)));
                break;
            }
            case FIELD_ADDRESS_REQUEST_CODE:{
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.saving)));
                break;
            }
            case EDIT_COMMENT_REQUEST_CODE:{
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.saving)));
                break;
            }
            case REMOVE_COMMENT_REQUEST_CODE:{
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.deleting)));
                break;
            }
            case FIELD_NAME_REQUEST_CODE:{
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.saving)));
                break;
            }
            case DELETE_FIELD_REQUEST_CODE:{
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.deleting)));
                break;
            }
        }
    }

    @Override
    public void onFinishFailedTask(int requestCode, AbstractException exception, Intent intent) {
        super.onFinishFailedTask(requestCode, exception, intent);
        // The exception is matched against FIELD_ALREADY_EXISTS for every failed task, but only a
        // failed rename shows the resulting snackbar.
        ErrorCode errorCode = ExceptionHandler.matchesWith(exception, FieldErrors.FIELD_ALREADY_EXISTS);
        switch (requestCode){
            case FIELD_NAME_REQUEST_CODE:{
                ErrorCodeUtils.manageErrorCodeWithSnackBar(errorCode, getView(), requireContext());
                break;
            }
        }
    }

    @Override
    public void onFinishTask(int requestCode, Intent intent) {
        super.onFinishTask(requestCode, intent);
        switch (requestCode){
            case GET_FIELD_REQUEST_CODE:{
                hideLoading();
                // Keeps the loaded record, puts its name in the toolbars, then builds menu, views
                // and list.
                field = GetFieldObservable.getField(intent);
                updateFieldName();
                showField();
                break;
            }
            case FAV_FIELD_REQUEST_CODE:{
                dismissSnackbar();
                // Only the favourite flag is copied from the returned field, so other local edits
                // are kept.
                field.setFavorite(GetFieldObservable.getField(intent).isFavorite());
                setUpViews();
                setResultUpdateField();
                break;
            }
            case ADD_COMMENT_REQUEST_CODE:{
                dismissSnackbar();
                // The emptiness check runs before field.addComment, so the title row is added
                // exactly once, right before the first comment. With no comments, the title goes
                // to position 1 and the comment to position 2.
                if(ListsUtils.isNullOrEmpty(field.getComments())) getRecyclerAdapter().addItem(new TitleDataHolder(getString(R.string.comments)));
                field.addComment(AddCommentToFieldObservable.getComment(intent));
                getRecyclerAdapter().addItem(AddCommentToFieldObservable.getComment(intent));
                break;
            }
            case FIELD_PHONE_REQUEST_CODE:{
                dismissSnackbar();
                field.setPhone(SetPhoneFieldObservable.getPhone(intent));
                // Phone and address are shown in the field data row at adapter position 0, so only
                // that row is redrawn.
                getRecyclerAdapter().notifyItemChanged(0);
                setResultUpdateField();
                break;
            }
            case FIELD_ADDRESS_REQUEST_CODE:{
                dismissSnackbar();
                field.setAddress(SetAddressFieldObservable.getAddress(intent));
                getRecyclerAdapter().notifyItemChanged(0);
                setResultUpdateField();
                break;
            }
            case EDIT_COMMENT_REQUEST_CODE:{
                dismissSnackbar();
                Comment comment = EditCommentOfFieldObservable.getComment(intent);
                // indexOf relies on Comment.equals matching the stored comment. The edited copy
                // then replaces it at the same index.
                int commentPos = field.getComments().indexOf(comment);
                field.getComments().remove(commentPos);
                field.getComments().add(commentPos, comment);
                // comments follow the field data row and the title row
                getRecyclerAdapter().replaceItem(comment, commentPos + 2);
                break;
            }
            case REMOVE_COMMENT_REQUEST_CODE:{
                dismissSnackbar();
                Comment comment = RemoveCommentOfFieldObservable.getComment(intent);
                int commentPos = field.getComments().indexOf(comment);
                field.getComments().remove(comment);
                // The index is read before removal, so it still maps to the old adapter position.
                // For example, removing the only comment (index 0) drops adapter item 2, the list
                // becomes empty, and the title at position 1 is removed too, leaving just the
                // field row.
                getRecyclerAdapter().removeItemByPosition(commentPos + 2);
                if(ListsUtils.isNullOrEmpty(field.getComments())) getRecyclerAdapter().removeItemByPosition(1);
                break;
            }
            case FIELD_NAME_REQUEST_CODE:{
                dismissSnackbar();
                field.setName(EditFieldNameObservable.getName(intent));
                updateFieldName();
                setResultUpdateField();
                break;
            }
            case DELETE_FIELD_REQUEST_CODE:{
                dismissSnackbar();
                // After a delete the field no longer exists, so the screen closes and reports a
                // fields-list refresh rather than a single-field update.
                setResultAndFinish(FieldsFragment.UPDATE_FIELDS_RESULT_CODE);
                break;
            }
        }
    }

    /**
     * Both the plain toolbar and the collapsing layout get the name, and the toolbar is passed to
     * the hosting activity again so it shows there.
     */
    private void updateFieldName(){
        toolbar.setTitle(field.getName());
        collapsingToolbarLayout.setTitle(field.getName());
        getActivityFragmentCommunicator().setToolbar(toolbar);
    }

    private void setResultUpdateField(){
        // Called after each change to field or its image, so the caller receives the latest field
        // in the result intent.
        setResult(FieldsFragment.UPDATE_FIELD_RESULT_CODE, FieldActivity.getResultIntent(field));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(FIELD_ID_KEY, fieldID);
        outState.putParcelable(FIELD_KEY, field);
    }

    private boolean isValidText(String text){
        return StatsAppUtils.validName(text, getView(), requireContext());
    }

    @Override
    public void onTextDialogResult(int dialogID, int wichButton, Intent data) {
        // For each text dialog, a task starts only when the accept button was pressed and
        // isValidText passes. Any other button or invalid text does nothing.
        switch (dialogID){
            case ADD_COMMENT_DIALOG_CODE:{
                if(wichButton == TextDialog.ACCEPT_RESULT_CODE && isValidText(TextDialog.getText(data))) AddCommentToFieldObservable.execute(getDisposables(), ADD_COMMENT_REQUEST_CODE,this, TextDialog.getText(data), fieldID);
                break;
            }
            case FIELD_PHONE_DIALOG_CODE:{
                if(wichButton == TextDialog.ACCEPT_RESULT_CODE && isValidText(TextDialog.getText(data))) SetPhoneFieldObservable.execute(getDisposables(), FIELD_PHONE_REQUEST_CODE,this, fieldID, TextDialog.getText(data));
                break;
            }
            case FIELD_ADDRESS_DIALOG_CODE:{
                if(wichButton == TextDialog.ACCEPT_RESULT_CODE && isValidText(TextDialog.getText(data))) SetAddressFieldObservable.execute(getDisposables(), FIELD_ADDRESS_REQUEST_CODE,this, fieldID, TextDialog.getText(data));
                break;
            }
            case EDIT_COMMENT_DIALOG_CODE:{
                if(wichButton == TextDialog.ACCEPT_RESULT_CODE && isValidText(TextDialog.getText(data))) {
                    // The comment comes back from the dataBack bundle that was forwarded from the
                    // options dialog to this text dialog, so its ID identifies which comment to
                    // edit.
                    Comment comment = getCommentFromBundle(TextDialog.getDataBack(data));
                    EditCommentOfFieldObservable.execute(getDisposables(), EDIT_COMMENT_REQUEST_CODE, this, comment.getID(), TextDialog.getText(data), fieldID);
                }
                break;
            }
            case FIELD_NAME_DIALOG_CODE:{
                if(wichButton == TextDialog.ACCEPT_RESULT_CODE && isValidText(TextDialog.getText(data))) EditFieldNameObservable.execute(getDisposables(), FIELD_NAME_REQUEST_CODE,this, fieldID, TextDialog.getText(data));
                break;
            }
        }
    }

    @Override
    public void onChoiceDialogResult(int dialogCode, ChoiceBottomOption option, Intent data) {
        switch (dialogCode){
            case COMMENT_OPTIONS_DIALOG_CODE:{
                Comment comment = getCommentFromBundle(ChoiceBottomSheetDialog.getDataBack(data));
                switch (option.getOptionID()){
                    case CommentsConstantsUtils.EDIT_COMMENT:{
                        // Forwards the same dataBack bundle so the comment is still available when
                        // the edit dialog returns.
                        new TextDialog.Builder().setText(comment.getComment()).setDataBack(ChoiceBottomSheetDialog.getDataBack(data)).setTitle(getString(R.string.edit_comment)).setHint(getString(R.string.comment)).show(getChildFragmentManager(), EDIT_COMMENT_DIALOG_CODE);
                        break;
                    }
                    case CommentsConstantsUtils.REMOVE_COMMENT:{
                        RemoveCommentOfFieldObservable.execute(getDisposables(), REMOVE_COMMENT_REQUEST_CODE, this, comment);
                        break;
                    }
                }
                break;
            }
            case FIELD_PICTURE_OPTIONS_DIALOG:{
                switch (option.getOptionID()){
                    case ImageConstantUtils.CHOOSE_PICTURE:{
                        // Opens the image picker. The chosen image comes back in onActivityResult
                        // under request code 0, which hands it to the cropper.
                        Crop.pickImage(requireContext(), this, 0);
                        break;
                    }
                    case ImageConstantUtils.CROP_PICTURE:{
                        Uri src = Uri.fromFile(StatsImageUtils.getImage(ImageType.FIELD, fieldID));
                        File cacheFile = new File(requireContext().getCacheDir(), ImageConstantUtils.CROPPED_FILE);
                        Uri dest = Uri.fromFile(cacheFile);
                        // Re-crops the existing image at 16:9 into a PNG in the cache directory.
                        // The result arrives in onActivityResult under request code 1.
                        CropUtils.of(src, dest).withAspect(16, 9).asPng().start(requireContext(), this, 1);
                        break;
                    }
                    case ImageConstantUtils.DELETE_PICTURE:{
                        // Deletes the stored file, then redraws the header (now the placeholder)
                        // and reports the change.
                        StatsImageUtils.deleteImage(ImageType.FIELD, fieldID);
                        showImage();
                        setResultUpdateField();
                        break;
                    }
                    case ImageConstantUtils.OPEN_IMAGE:{
                        // Opens the full-size image screen. Its result arrives under request code
                        // 3.
                        ImageActivity.startForResult(requireContext(), ImageType.FIELD, fieldID, 3, this);
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onDecisionDialogResult(int dialogID, int wichButton, Intent data) {
        if(dialogID == DELETE_FIELD_DECISION_DIALOG_CODE && wichButton == DecisionDialog.POSITIVE_RESULT){
            DeleteFieldObservable.execute(getDisposables(), DELETE_FIELD_REQUEST_CODE, this, fieldID);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case STORAGE_PERMISSION_REQUEST_CODE:{
                // Continues the picture click that was paused for the storage permission, only
                // when the grant succeeded.
                if(PermissionsUtils.isGranted(grantResults)) openImageOptions();
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These activity request codes (0 pick, 1 crop, 3 image viewer) arrive through
        // onActivityResult, separate from the dialog and task codes above.
        switch (requestCode){
            case 0:{
                // A cancelled pick returns no data, and then no crop is started.
                if (data != null) {
                    Uri src = data.getData();
                    // The picked image is cropped to 16:9 into the same cache file that the crop
                    // option uses, so request code 1 always reads that one path.
                    Uri dest= Uri.fromFile(new File(requireContext().getCacheDir(), ImageConstantUtils.CROPPED_FILE));
                    CropUtils.of(src, dest).withAspect(16, 9).asPng().start(requireContext(), this, 1);
                }
                break;
            }
            case 1:{
                // Only RESULT_OK (-1) is taken as a finished crop; cancel and error results are
                // ignored.
                if(resultCode == Activity.RESULT_OK){
                    File file = new File(requireContext().getCacheDir(), ImageConstantUtils.CROPPED_FILE);
                    // The cropped cache file becomes the field's image, then the header is
                    // reloaded and the change is reported to the caller.
                    StatsImageUtils.saveImage(ImageType.FIELD, fieldID, file);
                    showImage();
                    setResultUpdateField();
                }
                break;
            }
            case 3:{
                if(resultCode == ImageFragment.ON_IMAGE_ERROR) NotificationsUtils.snackBar(getView(), getString(R.string.error));
                break;
            }
        }
    }
}
