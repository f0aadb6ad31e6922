/*
 * Builds a two-column settings screen whose first row is a profile card, followed by grid setting
 * items, a category header and full-width horizontal setting items. The data holders are either
 * restored from the saved Bundle or built fresh from PreferenceService and SettingItemUtils, then
 * wrapped in a RecyclerAdapter with four view types. Setting-item clicks are routed by adapter
 * position to activities. Tapping the profile opens stats for the stored player, or a player
 * search dialog if none is stored; the chosen player is saved and row 0 is redrawn.
 */
package com.dortador.futbol5.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.AddSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.RemoveSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.BaseSearchDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.fields.FieldsActivity;
import com.dortador.futbol5.activities.home.DebugSettingsActivity;
import com.dortador.futbol5.activities.home.DonationActivity;
import com.dortador.futbol5.activities.home.SettingsActivity;
import com.dortador.futbol5.activities.labels.LabelsActivity;
import com.dortador.futbol5.activities.players.PlayersActivity;
import com.dortador.futbol5.activities.stats.PlayerStatsActivity;
import com.dortador.futbol5.adapters.data.holders.CategorySettingDataHolder;
import com.dortador.futbol5.adapters.data.holders.ProfileDataHolder;
import com.dortador.futbol5.adapters.data.holders.SettingItemHolder;
import com.dortador.futbol5.adapters.data.holders.SettingItemHorizontalHolder;
import com.dortador.futbol5.adapters.decorators.MoreDecorator;
import com.dortador.futbol5.adapters.view.types.CategorySettingsViewType;
import com.dortador.futbol5.adapters.view.types.ProfileViewType;
import com.dortador.futbol5.adapters.view.types.SettingItemHorizontalViewType;
import com.dortador.futbol5.adapters.view.types.SettingItemViewType;
import com.dortador.futbol5.dialogs.search.SearchPlayerDialog;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.services.AnalyticsService;
import com.dortador.futbol5.services.PreferenceService;
import com.dortador.futbol5.utils.PlayerUtils;
import com.dortador.futbol5.utils.SettingItemUtils;

import java.util.List;

public class MoreFragment extends BaseStatsRecyclerFragment implements ProfileViewType.ProfileViewTypeInterface, SettingItemViewType.SettingItemViewTypeInterface, BaseSearchDialog.SearchDialogInterface {
    /**
     * These are adapter positions, not indexes into settingItemHolders: they count the profile at
     * 0 first. The span lookup and onSettingItemClick both depend on them, so reordering or
     * resizing the lists in createAdapter shifts what each position means.
     */
    public static final int FIELD_SETTING_ITEM_POSITION = 2;
    public static final int PLAYERS_SETTING_ITEM_POSITION = 1;
    public static final int LABELS_SETTING_ITEM_POSITION = 3;
    public static final int DONATION_SETTING_ITEM_POSITION = 4;

    /**
     * Each key is written in onSaveInstanceState and read back in onViewCreated, so the two places
     * must use the same key.
     */
    private static final String PROFILE_DATA_HOLDER_KEY = "profileDataHolder";
    private static final String SETTING_ITEM_HOLDER_KEY = "settingItemHolders";
    private static final String SETTING_ITEM_HOLDER_HORIZONTAL_KEY = "settingItemHorizontalHolders";
    private static final int PROFILE_POSITION = 0;
    /**
     * This is the column count of the grid, and it is also the span a row takes to fill the full
     * width.
     */
    private static final int GRID_TOTAL_ITEMS = 2;
    /**
     * This request id is passed to the search dialog and compared in onSearchItemSelected, so that
     * only this dialog's result changes the profile.
     */
    private static final int SEARCH_PLAYER_DIALOG = 1;
    private static final int ONE_ITEM_GRID = 1;
    private ProfileDataHolder profileDataHolder;
    private List<SettingItemHorizontalHolder> settingItemHorizontalHolders;
    private List<SettingItemHolder> settingItemHolders;


    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both branches must set all three fields before createAdapter runs, because it adds them
        // straight into the adapter's list.
        if (savedInstanceState != null) {
            profileDataHolder = savedInstanceState.getParcelable(PROFILE_DATA_HOLDER_KEY);
            settingItemHolders = savedInstanceState.getParcelableArrayList(SETTING_ITEM_HOLDER_KEY);
            settingItemHorizontalHolders = savedInstanceState.getParcelableArrayList(SETTING_ITEM_HOLDER_HORIZONTAL_KEY);
        } else {
            generateDataHolders();
        }
        createAdapter();
    }

    /**
     * This runs only on a fresh start. It fills the profile from preferences and loads both
     * setting lists, which need a Context and so cannot be built before the view exists.
     */
    private void generateDataHolders(){

         profileDataHolder = new ProfileDataHolder();
            updateProfileDataHolder();
            settingItemHorizontalHolders = SettingItemUtils.getSettingItemsHorizontalHolder(requireContext());
            settingItemHolders = SettingItemUtils.getSettingItemsHolder(requireContext());
    }

    /**
     * The stored player may be null. onProfileClick treats a null player as "none chosen" and
     * shows the search dialog instead of the stats screen.
     */
    private void updateProfileDataHolder() {
        profileDataHolder.setPlayer(PreferenceService.getPreferenceServices(requireContext()).getMyPlayer());
        profileDataHolder.setTeam(PreferenceService.getPreferenceServices(requireContext()).getDefaultTeam());
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        List<RecyclerView.ItemDecoration> itemDecorations = ListsUtils.newArrayList();
        itemDecorations.add(new MoreDecorator(requireContext()));
        return itemDecorations;
    }

    /**
     * The order of objectList fixes every adapter position. For example, with four setting items,
     * the profile is at 0, the items are at 1–4, the header is at 5 and the horizontal items start
     * at 6.
     */
    private void createAdapter() {
        List<Object> objectList = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> abstractViews = ListsUtils.newArrayList();
        abstractViews.add(new ProfileViewType(this, this));
        abstractViews.add(new SettingItemViewType(this, this));
        abstractViews.add(new CategorySettingsViewType(this));
        abstractViews.add(new SettingItemHorizontalViewType(this, this));

        objectList.add(profileDataHolder);
        objectList.addAll(settingItemHolders);
        objectList.add(new CategorySettingDataHolder(getString(R.string.more)));
        objectList.addAll(settingItemHorizontalHolders);
        setRecyclerAdapter(new RecyclerAdapter(abstractViews, objectList));
    }

    @Override
    protected void setLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), GRID_TOTAL_ITEMS);
        // Rows 1–4 take one column each, so 1 and 2 share a row and 3 and 4 share the next. The
        // profile and every row past 4 take both columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (position) {
                    case PROFILE_POSITION:
                        return GRID_TOTAL_ITEMS;
                    case PLAYERS_SETTING_ITEM_POSITION:
                        return ONE_ITEM_GRID;
                    case FIELD_SETTING_ITEM_POSITION:
                        return ONE_ITEM_GRID;
                    case LABELS_SETTING_ITEM_POSITION:
                        return ONE_ITEM_GRID;
                    case DONATION_SETTING_ITEM_POSITION:
                        return ONE_ITEM_GRID;
                    default:
                        return GRID_TOTAL_ITEMS;
                }
            }
        });
        getRecyclerView().setLayoutManager(gridLayoutManager);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_more;
    }

    @Override
    protected boolean replaceToolbar() {
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The saved player or team may have changed while another screen was open, so they are
        // re-read here. Only row 0 is notified, because no other row depends on preferences.
        updateProfileDataHolder();
        getRecyclerAdapter().notifyItemChanged(PROFILE_POSITION);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.more);
    }

    @Override
    public void onProfileClick() {
        // A stored player opens that player's stats. Otherwise the search dialog is shown without
        // its add option, tagged with SEARCH_PLAYER_DIALOG so that its result is recognised.
        if (profileDataHolder.getPlayer() != null) {
            AnalyticsService.getAnalyticsService().openMyPlayer();
            PlayerStatsActivity.start(requireContext(), profileDataHolder.getPlayer());
        } else {
            new SearchPlayerDialog
                    .Builder()
                    .setShowAddItem(false)
                    .setSearchHint(getString(R.string.select_player))
                    .show(getChildFragmentManager(), SEARCH_PLAYER_DIALOG);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The lists are copied into new ArrayLists because putParcelableArrayList takes an
        // ArrayList, while the fields are declared as List.
        outState.putParcelable(PROFILE_DATA_HOLDER_KEY, profileDataHolder);
        outState.putParcelableArrayList(SETTING_ITEM_HOLDER_HORIZONTAL_KEY, ListsUtils.newArrayList(settingItemHorizontalHolders));
        outState.putParcelableArrayList(SETTING_ITEM_HOLDER_KEY, ListsUtils.newArrayList(settingItemHolders));
    }

    @Override
    public void onSettingItemClick(int position) {
        // Each case matches a fixed adapter position. A position with no case, such as the profile
        // or the header, does nothing.
        switch (position) {
            case PLAYERS_SETTING_ITEM_POSITION:
                PlayersActivity.start(requireContext());
                break;
            case FIELD_SETTING_ITEM_POSITION:
                FieldsActivity.start(requireContext());
                break;
            case LABELS_SETTING_ITEM_POSITION:
                LabelsActivity.start(requireContext());
                break;
            case DONATION_SETTING_ITEM_POSITION:
                DonationActivity.start(requireContext());
                break;
            // Positions 6 and 7 are given as literals. With four setting items ahead of the header
            // at 5, they are the first two horizontal items.
            case 6:
                SettingsActivity.start(requireContext());
                break;
            case 7:
                DebugSettingsActivity.start(requireContext());
        }
    }

    /**
     * Add and remove selections from the search dialog are ignored here. Only onSearchItemSelected
     * changes the profile.
     */
    @Override
    public void onAddItemSelected(AddSearchItemHolder addSearchItemHolder, int mId, Intent intent) {

    }

    @Override
    public void onRemoveItemSelected(RemoveSearchItemHolder removeSearchItemHolder, int mId, Intent intent) {

    }

    @Override
    public void onSearchItemSelected(SearchItem searchItem, int mId, Intent intent) {
        // Selections from other dialog ids are ignored. The player is written to preferences
        // before the holder is updated, so the reload in the next onResume keeps the same choice.
        if(mId==SEARCH_PLAYER_DIALOG){
            Player player = PlayerUtils.getPlayer(searchItem);
            PreferenceService.getPreferenceServices(requireContext()).saveMyPlayer(player);
            profileDataHolder.setPlayer(player);
            getRecyclerAdapter().notifyItemChanged(PROFILE_POSITION);
        }
    }
}
