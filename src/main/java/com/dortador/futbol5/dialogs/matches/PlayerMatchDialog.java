/*
 * Shows a bottom sheet titled with a player's name, where each row pairs one event type with that
 * player's value for it. The Builder gathers the base options, the data to return and the player,
 * and its show routes through the static show, which copies them onto a new dialog. The player is
 * also kept in the saved-state bundle and read back in onViewCreated.
 */
package com.dortador.futbol5.dialogs.matches;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.view.types.PlayerBottomOptionViewType;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.utils.EventsUtils;

import java.util.List;

public class PlayerMatchDialog extends ChoiceBottomSheetDialog implements PlayerBottomOptionViewType.PlayerBottomOptionViewTypeInterface {

    private static final String PLAYER_KEY = "player";

    private PlayerDTO player;

    public static void show(Builder builder, FragmentManager fragmentManager, int requestCode) {
        PlayerMatchDialog dialog = new PlayerMatchDialog();
        dialog.setRequestCode(requestCode);
        dialog.setOptions(builder.getOptions());
        dialog.setDataBack(builder.getDataBack());
        dialog.setPlayer(builder.player);
        // Shown only when no fragment with this class-name tag is attached yet.
        if (fragmentManager.findFragmentByTag(getFragmentTag()) == null) {
            dialog.show(fragmentManager, getFragmentTag());
        }
    }

    private void setPlayer(PlayerDTO player) {
        this.player = player;
    }

    @Override
    public String getTitle() {
        // Needs the player set through the Builder or restored from state.
        return player.getName();
    }

    @Override
    protected List<AbstractRecyclerViewType> getViewTypes() {
        List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();
        // One view type serves every row, with this dialog passed in all three roles.
        viewTypes.add(new PlayerBottomOptionViewType(this, this, this));
        return viewTypes;
    }

    @Override
    public String getScreenName(int viewType) {
        // The view type integer is turned into an EventType. Minutes played is formatted from the
        // player's own value, and every other type from EventsUtils.getValueForEvent turned into a
        // string, with both filling the same event_choice string.
        EventType eventType = EventType.valueOf(viewType);
        String event = getString(EventsUtils.getNameForDialog(eventType));
        String score;
        if (eventType == EventType.MINUTES_PLAYED) {
            score =  getString(R.string.event_choice, event, player.getMinutesPlayed());
        } else {
            score = getString(R.string.event_choice, event, String.valueOf(EventsUtils.getValueForEvent(eventType, player)));
        }
        return score;
    }

    @Override
    public void removeEvent(int viewType) { }

    @Override
    public boolean isEnabled(int eventViewType) {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a recreated dialog has state to read; on first creation the player comes from
        // setPlayer.
        if (savedInstanceState != null) {
            player = savedInstanceState.getParcelable(PLAYER_KEY);
        }
    }

    @Override
    public void onChoiceClick(ChoiceBottomOption option) { }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PLAYER_KEY, player);
    }

    private static String getFragmentTag() {
        return PlayerMatchDialog.class.getName();
    }

    public static class Builder extends ChoiceBottomSheetDialog.Builder {

        private PlayerDTO player;

        public Builder setPlayer(PlayerDTO player) {
            this.player = player;
            return this;
        }

        @Override
        public void show(FragmentManager fragmentManager, int requestCode) {
            PlayerMatchDialog.show(this, fragmentManager, requestCode);
        }

    }
}
