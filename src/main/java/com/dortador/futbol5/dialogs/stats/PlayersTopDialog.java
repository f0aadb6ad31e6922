/*
 * Shows a bottom-sheet list of ranked players and reports taps on a player to the host through
 * PlayersTopDialogInterface. A Builder collects the options and title and calls show, which
 * creates the dialog unless one with the same tag is already shown. On view creation the dialog
 * restores its saved state, loads the user's own player from preferences, hides or sets the title,
 * and fills a RecyclerView. That list's single view type calls back here to ask whether a row is
 * the user's player and to forward clicks. Options, title and dataBack are saved for recreation.
 */
package com.dortador.futbol5.dialogs.stats;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.AbstractBottomSheetDialogInterface;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.PlayerTopDataHolder;
import com.dortador.futbol5.adapters.decorators.PlayerTopsDecorator;
import com.dortador.futbol5.adapters.view.types.PlayerTopViewType;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.services.PreferenceService;
import com.dortador.futbol5.utils.PlayerUtils;

import java.util.List;

public class PlayersTopDialog extends AbstractBottomSheetDialogInterface<PlayersTopDialog.PlayersTopDialogInterface> implements PlayerTopViewType.PlayerTopViewTypeInterface {

    private RecyclerAdapter recyclerAdapter;
    private RecyclerView recyclerView;

    // Fields
    private String title;
    /**
     * Starts as an empty list so the adapter can be built with no items; show replaces it with the
     * builder's list.
     */
    private List<PlayerTopDataHolder> options = ListsUtils.newArrayList();
    /**
     * Extra bundle set through setDataBack and kept across recreation.
     */
    private Bundle dataBack;
    /**
     * Stays null when preferences hold no player for the user.
     */
    private PlayerDTO myPlayer;

    // UI
    private TextView titleView;

    // Constants
    private static final String CHOICE_BOTTOM_OPTION_ITEMS_KEY = "choiceItems";
    private static final String TITLE_KEY = "title";
    private static final String DATA_BACK_KEY = "dataBack";

    // Interfaces
    public interface PlayersTopDialogInterface {
        void onPlayerClick(PlayerDTO playerDTO);
    }

    // Show
    public static void show(Builder builder, FragmentManager fragmentManager, int requestCode) {
        PlayersTopDialog dialog = new PlayersTopDialog();
        // Only options and title come from the builder; the builder's options must be set, since
        // createAdapter adds all of them to the item list.
        dialog.setOptions(builder.options);
        dialog.setTitle(builder.title);
        dialog.setRequestCode(requestCode);

        if (fragmentManager.findFragmentByTag(getFragmentTag()) == null) {
            dialog.show(fragmentManager, getFragmentTag());
        }
    }

    private static String getFragmentTag() {
        return PlayersTopDialog.class.getName();
    }

    // Setters
    protected void setOptions(List<PlayerTopDataHolder> options) {
        this.options = options;
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    protected void setDataBack(Bundle dataBack) {
        this.dataBack = dataBack;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restored before setUpViews and createAdapter so both use the saved title and options.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(TITLE_KEY);
            options = savedInstanceState.getParcelableArrayList(CHOICE_BOTTOM_OPTION_ITEMS_KEY);
            dataBack = savedInstanceState.getBundle(DATA_BACK_KEY);
        }

        // Read from preferences twice: once to test for null and once to convert it to a
        // PlayerDTO.
        if (PreferenceService.getPreferenceServices(requireContext()).getMyPlayer() != null) {
            myPlayer = PlayerUtils.getPlayerDTO(PreferenceService.getPreferenceServices(requireContext()).getMyPlayer());
        }

        setUpViews();

        createAdapter();
    }

    private void setUpViews() {
        // Title
        if (StringUtils.isNullOrEmpty(getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(getTitle());
        }
    }

    /**
     * Sets the layout manager and the ranking decoration. It then copies the options into a
     * List<Object> for the generic RecyclerAdapter and installs the adapter.
     */
    private void createAdapter() {
        setLayoutManager();

        setItemDecorations();

        List<Object> items = ListsUtils.newArrayList();
        items.addAll(options);

        setRecyclerAdapter(new RecyclerAdapter(getViewTypes(), items));
    }

    private void setItemDecorations() {
        // Adds the decorator only when the view has none, so a rebuild does not stack a second
        // one.
        if (getRecyclerView().getItemDecorationCount() == 0) {
            getRecyclerView().addItemDecoration(new PlayerTopsDecorator(requireContext()));
        }
    }

    protected List<AbstractRecyclerViewType> getViewTypes() {
        List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();
        // This dialog is passed twice; one of those is as its PlayerTopViewTypeInterface, which
        // declares isMyPlayer and onPlayerClick.
        viewTypes.add(new PlayerTopViewType(this, this));
        return viewTypes;
    }

    protected void setRecyclerAdapter(RecyclerAdapter recyclerAdapter) {
        this.recyclerAdapter = recyclerAdapter;
        // When an adapter is already attached, it is swapped, and passing true removes and
        // recycles the existing views; otherwise the adapter is set for the first time.
        if (this.recyclerView.getAdapter() != null) {
            this.recyclerView.swapAdapter(this.recyclerAdapter, true);
        } else {
            this.recyclerView.setAdapter(this.recyclerAdapter);
        }
    }

    protected void setLayoutManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    // Getters
    public String getTitle() {
        return title;
    }

    public RecyclerAdapter getRecyclerAdapter() {
        return recyclerAdapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    // Calls super.
    @Override
    protected void initViews(View v) {
        // Assigns the views that setUpViews and createAdapter use.
        super.initViews(v);
        titleView = v.findViewById(R.id.title);
        recyclerView = v.findViewById(R.id.recyclerView);
    }

    // Builder
    public static class Builder {

        // Fields
        private List<PlayerTopDataHolder> options;
        private String title;

        // Getters
        public List<PlayerTopDataHolder> getOptions() {
            return options;
        }

        public String getTitle() {
            return title;
        }

        // Setters
        public Builder setOptions(List<PlayerTopDataHolder> options) {
            this.options = options;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public void show(FragmentManager fragmentManager, int requestCode) {
            PlayersTopDialog.show(this, fragmentManager, requestCode);
        }
    }

    @Override
    protected Class<PlayersTopDialogInterface> getInterfaceClass() {
        return PlayersTopDialogInterface.class;
    }

    // Getters
    protected List<PlayerTopDataHolder> getOptions() {
        return options;
    }

    @Override
    public boolean isMyPlayer(PlayerDTO playerDTO) {
        // Compares with equals against the player loaded from preferences; playerDTO itself must
        // not be null.
        return playerDTO.equals(myPlayer);
    }

    @Override
    public void onPlayerClick(PlayerDTO playerDTO) {
        // Forwards the click to the host through getCallBack, typed by getInterfaceClass.
        getCallBack().onPlayerClick(playerDTO);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Copied into an ArrayList because putParcelableArrayList takes that type.
        outState.putParcelableArrayList(CHOICE_BOTTOM_OPTION_ITEMS_KEY, ListsUtils.newArrayList(options));
        outState.putString(TITLE_KEY, title);
        outState.putBundle(DATA_BACK_KEY, dataBack);
    }

    @SuppressLint("PrivateResource")
    @Override
    protected int getLayout() {
        return R.layout.dialog_choice_bottom_sheet;
    }
}
