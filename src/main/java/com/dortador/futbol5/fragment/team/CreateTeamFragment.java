/*
 * Keeps one Team as the screen's state and mirrors it in the recycler adapter: createAdapter lays
 * out the team row, a title and the team's players, and every later add, replace or remove touches
 * both the team's player list and the adapter so the two stay in step. User actions go through
 * dialogs and background tasks told apart by the codes below; dialogs answer through the search,
 * choice and text callbacks, tasks through onStartTask, onFinishTask and onFinishFailedTask.
 * Picture work runs through permission, pick, crop and view requests answered in
 * onRequestPermissionsResult and onActivityResult.
 */
package com.dortador.futbol5.fragment.team;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.AddSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.data.holder.RemoveSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.BaseSearchDialog;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.dialogs.TextDialog;
import com.dortador.androidrz.enums.TextFieldInputType;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.androidrz.exceptions.ExceptionHandler;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.androidrz.utils.PermissionsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.home.ImageActivity;
import com.dortador.futbol5.activities.team.CreateTeamActivity;
import com.dortador.futbol5.adapters.data.holders.TitleDataHolder;
import com.dortador.futbol5.adapters.decorators.CreateTeamDecorator;
import com.dortador.futbol5.adapters.view.types.CreateTeamPlayerViewType;
import com.dortador.futbol5.adapters.view.types.CreateTeamViewType;
import com.dortador.futbol5.adapters.view.types.TitleViewType;
import com.dortador.futbol5.background.players.AddPlayerObservable;
import com.dortador.futbol5.background.teams.CreateTeamObservable;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.dialogs.search.SearchPlayerDialog;
import com.dortador.futbol5.domain.ImageType;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.errors.TeamErrors;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.fragment.home.ImageFragment;
import com.dortador.futbol5.utils.CropUtils;
import com.dortador.futbol5.utils.ErrorCodeUtils;
import com.dortador.futbol5.utils.ImageConstantUtils;
import com.dortador.futbol5.utils.PlayerConstantsUtils;
import com.dortador.futbol5.utils.PlayerUtils;
import com.dortador.futbol5.utils.StatsAppUtils;
import com.dortador.futbol5.utils.StatsImageUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.List;

/**
 * Screen that creates a team: a name, an optional picture and a list of players. Players must
 * exist before the team is stored, so a typed name is created at once with AddPlayerObservable,
 * while a searched player is used as is. The picture is kept under TEAM_CREATING_IMAGE_ID until the
 * team gets its id. Saving finishes with CreateTeamActivity.TEAM_CREATED and the new team.
 */
public class CreateTeamFragment extends BaseStatsRecyclerFragment implements CreateTeamViewType.CreateTeamViewTypeInterface,
                                                                             CreateTeamPlayerViewType.CreateTeamPlayerViewTypeInterface,
                                                                             BaseSearchDialog.SearchDialogInterface,
                                                                             TextDialog.TextDialogInterface,
                                                                             ChoiceBottomSheetDialog.OnChoiceBottomDialogResult {

    /**
     * CreateTeamActivity.getTeam reads the result under this key. It also keeps the team in the
     * saved state.
     */
    private static final String TEAM_KEY = "team";
    /**
     * Key for playerToReplace in the saved state, and also for the player that the option and text
     * dialogs carry as data back.
     */
    private static final String PLAYER_TO_REPLACE_KEY = "playerToReplace";
    /**
     * Row 0 is the team, row 1 the players title, so a player's row is its index plus 2. The
     * CreateTeamDecorator spacing relies on the same order.
     */
    private static final int TEAM_POSITION = 0;
    /**
     * Example: the third player, at list index 2, sits in adapter row 4; onFinishTask uses this
     * offset to replace a renamed player's row.
     */
    private static final int PLAYERS_OFFSET = 2;
    //REQUEST_CODE
    private static final int ADD_PLAYER_REQUEST_CODE = 1;
    /**
     * Tags the AddPlayerObservable run started by a rename, so onFinishTask replaces a row instead
     * of appending one.
     */
    private static final int EDIT_PLAYER_REQUEST_CODE = 2;
    /**
     * Tags CreateTeamObservable; a taken-name failure with this code is the only one shown on the
     * name field.
     */
    private static final int CREATE_TEAM_REQUEST_CODE = 3;
    /**
     * Passed to PermissionsUtils.hasPermission and checked again in onRequestPermissionsResult.
     */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 4;
    /**
     * Result of Crop.pickImage; its data Uri goes straight to cropPicture.
     */
    private static final int PICK_PICTURE_REQUEST_CODE = 5;
    /**
     * Result of the crop activity; on RESULT_OK the cropped cache file becomes the team's
     * temporary picture.
     */
    private static final int CROP_PICTURE_REQUEST_CODE = 6;
    /**
     * Result of ImageActivity, only checked for ImageFragment.ON_IMAGE_ERROR.
     */
    private static final int OPEN_PICTURE_REQUEST_CODE = 7;
    //DIALOG_CODE
    private static final int SEARCH_PLAYER_DIALOG = 8;
    /**
     * TextDialog for a new player's name; accepted text goes to AddPlayerObservable under
     * ADD_PLAYER_REQUEST_CODE.
     */
    private static final int ADD_PLAYER_DIALOG = 9;
    /**
     * TextDialog for a rename; its data back carries the player being renamed.
     */
    private static final int EDIT_PLAYER_DIALOG = 10;
    /**
     * Bottom sheet with the edit and remove options for one player row.
     */
    private static final int PLAYER_OPTIONS_DIALOG = 11;
    /**
     * Bottom sheet of picture actions for the team row, built from the temporary picture file.
     */
    private static final int TEAM_PICTURE_OPTIONS_DIALOG = 12;

    /**
     * The id stays TEAM_CREATING_IMAGE_ID until the team is stored, so the team row shows the
     * picture cropped for it.
     */
    private Team team;
    /**
     * The player whose name is being edited. The player found for the new name takes its place
     * when EDIT_PLAYER finishes.
     */
    private Player playerToReplace;

    /**
     * No arguments are needed: all state is set up in onViewCreated or comes back from the saved
     * state.
     */
    public static CreateTeamFragment newInstance() {
        return new CreateTeamFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the team, its players and any pending rename come from the bundle, and the
        // temporary picture is kept, since the delete below runs only on a fresh start.
        if (savedInstanceState != null) {
            team = savedInstanceState.getParcelable(TEAM_KEY);
            playerToReplace = savedInstanceState.getParcelable(PLAYER_TO_REPLACE_KEY);
        } else {
            team = new Team(StatsImageUtils.TEAM_CREATING_IMAGE_ID, "");
            // A picture left by a creation that was never saved must not show up in this one.
            StatsImageUtils.deleteImage(ImageType.TEAM, StatsImageUtils.TEAM_CREATING_IMAGE_ID);
        }
        // Built after team is set, since createAdapter reads the team and its players.
        createAdapter();
        // Without this the menu with the addPlayer and done actions is never inflated.
        setHasOptionsMenu(true);
    }

    /**
     * Data order fixes TEAM_POSITION and PLAYERS_OFFSET: team first, then the title, then the
     * team's players in list order, so a restored team shows its players again as rows.
     */
    private void createAdapter() {
        List<Object> data = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> types = ListsUtils.newArrayList();
        types.add(new CreateTeamViewType(this, this));
        types.add(new TitleViewType(this));
        types.add(new CreateTeamPlayerViewType(this, this));
        data.add(team);
        data.add(new TitleDataHolder(getString(R.string.players)));
        data.addAll(team.getPlayers());
        setRecyclerAdapter(new RecyclerAdapter(types, data));
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        List<RecyclerView.ItemDecoration> itemDecorations = ListsUtils.newArrayList();
        itemDecorations.add(new CreateTeamDecorator(requireContext()));
        return itemDecorations;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_create_team, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only addPlayer and done are consumed here; any other item goes on to the superclass.
        switch (item.getItemId()) {
            case R.id.addPlayer: {
                openSearchPlayer();
                return true;
            }
            case R.id.done: {
                saveTeam();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * The add item lets the user create a player from the typed query, handled in
     * onAddItemSelected; picking an existing player goes to onSearchItemSelected.
     */
    private void openSearchPlayer() {
        // Players already chosen are passed as remove items, so the search leaves them out.
        new SearchPlayerDialog.Builder()
                .setShowAddItem(true)
                .setSearchHint(getString(R.string.player))
                .setRemoveItems(PlayerUtils.getSearchItems(team.getPlayers()))
                .setAddSearchItem(new AddSearchItemHolder(getString(R.string.add_player), R.drawable.ic_add_circle))
                .show(getChildFragmentManager(), SEARCH_PLAYER_DIALOG);
    }

    /**
     * Only the general name rules are checked here; a name already taken is found by the task and
     * comes back as TEAM_ALREADY_EXISTS in onFinishFailedTask.
     */
    private void saveTeam() {
        // An error from an earlier attempt is cleared before the name is checked again.
        if (team.hasError()) {
            team.setHasError(false);
            team.setShowError(false);
            // Rebinding row 0 hides the old message before the new attempt.
            getRecyclerAdapter().notifyItemChanged(TEAM_POSITION);
        }
        if (StatsAppUtils.validName(team.getName(), getView(), requireContext())) {
            // Results arrive under CREATE_TEAM_REQUEST_CODE in onStartTask, then in onFinishTask
            // or onFinishFailedTask.
            CreateTeamObservable.execute(getDisposables(), CREATE_TEAM_REQUEST_CODE, this, team);
        }
    }

    /**
     * Besides the general name rules, this rejects a name already in the list, ignoring case and
     * surrounding spaces. The edited player itself is skipped, so it may keep its name.
     */
    private boolean isValidPlayerName(String name, Player editedPlayer) {
        // A name that breaks the general rules stops here, before the duplicate scan.
        if (!StatsAppUtils.validName(name, getView(), requireContext())) {
            return false;
        }
        for (Player player : team.getPlayers()) {
            // Example: with Ana on the team, " ana " is rejected when adding, but renaming Ana
            // herself to "ANA" passes because equals matches her by id; with editedPlayer null, no
            // player is skipped.
            if (!player.equals(editedPlayer) && player.getName().trim().equalsIgnoreCase(name.trim())) {
                // The rejected name fills the message's format argument.
                NotificationsUtils.snackBar(getView(), getString(R.string.player_already_on_team, name));
                return false;
            }
        }
        return true;
    }

    /**
     * Wraps a player so the bottom sheet and text dialog hand it back with their result, under the
     * same key as the saved-state entry.
     */
    private Bundle getBundleForPlayer(Player player) {
        Bundle data = new Bundle();
        data.putParcelable(PLAYER_TO_REPLACE_KEY, player);
        return data;
    }

    /**
     * The name is only stored on the team; it is checked when saveTeam runs.
     */
    @Override
    public void onNameEdit(String name) {
        // The row is not rebound here, since that would reset the text being typed.
        team.setName(name);
    }

    @Override
    public void onImageEdit() {
        // Without storage permission the options open from onRequestPermissionsResult once it is
        // granted.
        if (PermissionsUtils.hasPermission(this,
                                           Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                           getView(),
                                           getString(R.string.explanation_backup),
                                           STORAGE_PERMISSION_REQUEST_CODE)) {
            openImageOptions();
        }
    }

    /**
     * This file may not exist yet; onFinishTask checks exists before moving it.
     */
    private File getCreatingImage() {
        return StatsImageUtils.getImage(ImageType.TEAM, StatsImageUtils.TEAM_CREATING_IMAGE_ID);
    }

    private void openImageOptions() {
        new BottomChoiceDialog.Builder()
                .setTitle(getString(R.string.team_image))
                .setOptions(ImageConstantUtils.getImageOptions(requireContext(), getCreatingImage()))
                .show(getChildFragmentManager(), TEAM_PICTURE_OPTIONS_DIALOG);
    }

    /**
     * The crop always writes to the same cache file, which onActivityResult reads back under
     * CROP_PICTURE_REQUEST_CODE; the result is a 16:9 PNG.
     */
    private void cropPicture(Uri source) {
        Uri outputUri = Uri.fromFile(new File(requireContext().getCacheDir(), ImageConstantUtils.CROPPED_FILE));
        CropUtils.of(source, outputUri)
                .withAspect(16, 9)
                .asPng()
                .start(requireContext(), this, CROP_PICTURE_REQUEST_CODE);
    }

    /**
     * The tapped player travels as the dialog's data back, so onChoiceDialogResult knows which row
     * to edit or remove.
     */
    @Override
    public void clickPlayer(Player player) {
        new BottomChoiceDialog.Builder()
                .setTitle(player.getName())
                .setOptions(PlayerConstantsUtils.getCreateTeamPlayerOptions(requireContext()))
                .setDataBack(getBundleForPlayer(player))
                .show(getChildFragmentManager(), PLAYER_OPTIONS_DIALOG);
    }

    @Override
    public void onChoiceDialogResult(int REQUEST_CODE, ChoiceBottomOption option, Intent intent) {
        switch (REQUEST_CODE) {
            case PLAYER_OPTIONS_DIALOG: {
                // Read back from the dialog's bundle rather than from a field, so each choice
                // finds the player it was opened for.
                Player player = BottomChoiceDialog.getDataBack(intent).getParcelable(PLAYER_TO_REPLACE_KEY);
                if (option.getOptionID() == PlayerConstantsUtils.EDIT_NAME) {
                    // The current name prefills the dialog, and the player rides along again for
                    // onTextDialogResult.
                    new TextDialog.Builder()
                            .setTitle(getString(R.string.player_edit_name))
                            .setHint(getString(R.string.player))
                            .setText(player.getName())
                            .setDataBack(getBundleForPlayer(player))
                            .setTextFieldInputType(TextFieldInputType.WORDS_CAP)
                            .show(getChildFragmentManager(), EDIT_PLAYER_DIALOG);
                } else if (option.getOptionID() == PlayerConstantsUtils.REMOVE) {
                    // Nothing is stored yet, so the player only leaves the list.
                    getRecyclerAdapter().removeItem(player);
                    // Both the adapter and the team list must drop the player, or PLAYERS_OFFSET
                    // positions would point at the wrong player.
                    team.removePlayer(player);
                }
                break;
            }
            case TEAM_PICTURE_OPTIONS_DIALOG: {
                switch (option.getOptionID()) {
                    case ImageConstantUtils.CHOOSE_PICTURE: {
                        // The picked image comes back in onActivityResult and is cropped there.
                        Crop.pickImage(requireContext(), this, PICK_PICTURE_REQUEST_CODE);
                        break;
                    }
                    case ImageConstantUtils.CROP_PICTURE: {
                        // Crops the picture already kept, feeding that file back into the crop
                        // flow.
                        cropPicture(Uri.fromFile(getCreatingImage()));
                        break;
                    }
                    case ImageConstantUtils.DELETE_PICTURE: {
                        StatsImageUtils.deleteImage(ImageType.TEAM, StatsImageUtils.TEAM_CREATING_IMAGE_ID);
                        // Row 0 rebinds so the team row no longer shows the deleted picture.
                        getRecyclerAdapter().notifyItemChanged(TEAM_POSITION);
                        break;
                    }
                    case ImageConstantUtils.OPEN_IMAGE: {
                        // Opens the kept picture full screen; only an error result is acted on
                        // when it returns.
                        ImageActivity.startForResult(requireContext(), ImageType.TEAM, StatsImageUtils.TEAM_CREATING_IMAGE_ID,
                                                     OPEN_PICTURE_REQUEST_CODE, this);
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onSearchItemSelected(SearchItem INFO, int REQUEST_CODE, Intent INTENT) {
        // A searched player already exists, so it joins the list without a database call.
        Player player = new Player(INFO.getSearchID(), INFO.getScreenName());
        // Team list first, then the adapter, the same order used when a newly created player
        // arrives.
        team.addPlayer(player);
        getRecyclerAdapter().addItem(player);
    }

    @Override
    public void onAddItemSelected(AddSearchItemHolder INFO, int REQUEST_CODE, Intent INTENT) {
        // The search text prefills the dialog, so the typed query becomes the new player's name.
        new TextDialog.Builder()
                .setHint(getString(R.string.player))
                .setTitle(getString(R.string.add_player))
                .setText(SearchPlayerDialog.getText(INFO.getBundle()))
                .setTextFieldInputType(TextFieldInputType.WORDS_CAP)
                .show(getChildFragmentManager(), ADD_PLAYER_DIALOG);
    }

    /**
     * Players already on the team are only listed so the search can leave them out; choosing one
     * does nothing here.
     */
    @Override
    public void onRemoveItemSelected(RemoveSearchItemHolder INFO, int REQUEST_CODE, Intent INTENT) {

    }

    @Override
    public void onTextDialogResult(int REQUEST_CODE, int RESULT, Intent INTENT) {
        // Only RESULT 1 carries accepted text. Any other result is ignored.
        if (RESULT != TextDialog.ACCEPT_RESULT_CODE) {
            return;
        }
        String name = TextDialog.getText(INTENT);
        switch (REQUEST_CODE) {
            case ADD_PLAYER_DIALOG: {
                // null means no player is exempt from the duplicate check.
                if (isValidPlayerName(name, null)) {
                    // The player is appended only once the task finishes, in onFinishTask.
                    AddPlayerObservable.execute(getDisposables(), ADD_PLAYER_REQUEST_CODE, this, name);
                }
                break;
            }
            case EDIT_PLAYER_DIALOG: {
                // The stored player is not renamed: the row gets the player with the new name,
                // created if needed, as a typed name would be.
                Player player = TextDialog.getDataBack(INTENT).getParcelable(PLAYER_TO_REPLACE_KEY);
                if (isValidPlayerName(name, player)) {
                    // Kept in a field, since the task's result carries only the new player;
                    // onSaveInstanceState also saves it.
                    playerToReplace = player;
                    AddPlayerObservable.execute(getDisposables(), EDIT_PLAYER_REQUEST_CODE, this, name);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onStartTask(int REQUEST_CODE, Intent INTENT) {
        super.onStartTask(REQUEST_CODE, INTENT);
        switch (REQUEST_CODE) {
            case ADD_PLAYER_REQUEST_CODE:
            case EDIT_PLAYER_REQUEST_CODE: {
                // Adding and renaming share one message, since both run AddPlayerObservable.
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.adding_player)));
                break;
            }
            case CREATE_TEAM_REQUEST_CODE: {
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.saving)));
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onFinishTask(int REQUEST_CODE, Intent INTENT) {
        super.onFinishTask(REQUEST_CODE, INTENT);
        switch (REQUEST_CODE) {
            case ADD_PLAYER_REQUEST_CODE: {
                // The progress snackbar from onStartTask is removed before the result is applied.
                dismissSnackbar();
                Player player = AddPlayerObservable.getPlayer(INTENT);
                // The returned player has its database id, so later duplicate checks and removals
                // match it by id.
                team.addPlayer(player);
                getRecyclerAdapter().addItem(player);
                break;
            }
            case EDIT_PLAYER_REQUEST_CODE: {
                dismissSnackbar();
                Player player = AddPlayerObservable.getPlayer(INTENT);
                // indexOf matches by id. Example: renaming the player at index 1 puts the returned
                // player into adapter row 3; if that player is no longer in the list, nothing is
                // replaced.
                int index = team.getPlayers().indexOf(playerToReplace);
                if (index >= 0) {
                    team.getPlayers().set(index, player);
                    getRecyclerAdapter().replaceItem(player, index + PLAYERS_OFFSET);
                }
                // Cleared in every case, so a later rename cannot reuse a stale player.
                playerToReplace = null;
                break;
            }
            case CREATE_TEAM_REQUEST_CODE: {
                dismissSnackbar();
                // The returned team carries the id it was stored with, which names the picture
                // file below.
                Team createdTeam = CreateTeamObservable.getTeam(INTENT);
                // The picture moves from the temporary id to the id the team just got.
                File creatingImage = getCreatingImage();
                // With no temporary picture nothing is moved, and the team has no picture.
                if (creatingImage.exists()) {
                    StatsImageUtils.saveImage(ImageType.TEAM, createdTeam.getID(), creatingImage);
                    StatsImageUtils.deleteImage(ImageType.TEAM, StatsImageUtils.TEAM_CREATING_IMAGE_ID);
                }
                Intent data = new Intent();
                data.putExtra(TEAM_KEY, createdTeam);
                // The picture is moved before finishing, so the caller finds it under the team's
                // real id.
                setResultAndFinish(CreateTeamActivity.TEAM_CREATED, data);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onFinishFailedTask(int REQUEST_CODE, AbstractException EXCEPTION, Intent INTENT) {
        super.onFinishFailedTask(REQUEST_CODE, EXCEPTION, INTENT);
        // Every failure of every task arrives here; only TEAM_ALREADY_EXISTS for the team save
        // takes the first branch, and everything else, player tasks included, goes to the generic
        // snackbar handler.
        ErrorCode errorCode = ExceptionHandler.matchesWith(EXCEPTION, TeamErrors.TEAM_ALREADY_EXISTS);
        if (REQUEST_CODE == CREATE_TEAM_REQUEST_CODE && errorCode == TeamErrors.TEAM_ALREADY_EXISTS) {
            // A taken name is shown on the name field itself.
            team.setHasError(true);
            team.setError(getString(errorCode.getMessage()));
            team.setShowError(true);
            // Rebinding row 0 shows the message; the next saveTeam clears it again.
            getRecyclerAdapter().notifyItemChanged(TEAM_POSITION);
        } else {
            ErrorCodeUtils.manageErrorCodeWithSnackBar(errorCode, getView(), requireContext());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial leaves the options closed; tapping the picture again asks once more.
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE && PermissionsUtils.isGranted(grantResults)) {
            openImageOptions();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_PICTURE_REQUEST_CODE: {
                // A picked image is always cropped before it is kept.
                if (data != null) {
                    // No data, as when the pick is cancelled, means there is nothing to crop.
                    cropPicture(data.getData());
                }
                break;
            }
            case CROP_PICTURE_REQUEST_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    // The same cache path cropPicture wrote to; it is stored under the temporary
                    // id and the team row rebinds to show it.
                    File file = new File(requireContext().getCacheDir(), ImageConstantUtils.CROPPED_FILE);
                    StatsImageUtils.saveImage(ImageType.TEAM, StatsImageUtils.TEAM_CREATING_IMAGE_ID, file);
                    getRecyclerAdapter().notifyItemChanged(TEAM_POSITION);
                }
                break;
            }
            case OPEN_PICTURE_REQUEST_CODE: {
                // A result of 2 from ImageActivity is shown as a generic error.
                if (resultCode == ImageFragment.ON_IMAGE_ERROR) {
                    NotificationsUtils.snackBar(getView(), getString(R.string.error));
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The picture needs no entry here, since it is kept on disk under the temporary id;
        // playerToReplace is null when no rename is pending.
        outState.putParcelable(TEAM_KEY, team);
        outState.putParcelable(PLAYER_TO_REPLACE_KEY, playerToReplace);
    }
}
