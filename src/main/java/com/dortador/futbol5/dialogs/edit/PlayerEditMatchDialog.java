/*
 * Bottom-sheet dialog that lists match events for one player, labels each row with that player's
 * current value for the event, and lets the host remove events or report a choice. The host
 * activity or parent fragment supplies counts and removals through PlayerEditMatchDialogInterface,
 * bound in onAttach. Builder collects options and the player, and show copies them onto a new
 * dialog before displaying it. After a removal or a choice, notifyItemChanged maps the event to
 * its row with getIndexOfEvent and redraws it, along with any linked row. The player is kept in
 * saved state so a recreated dialog still has it for its title and labels.
 */
package com.dortador.futbol5.dialogs.edit;

import android.content.Context;
import android.content.Intent;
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

public class PlayerEditMatchDialog extends ChoiceBottomSheetDialog implements PlayerBottomOptionViewType.PlayerBottomOptionViewTypeInterface {
    
    /**
     * Bundle key shared by makeData, getPlayer and the saved instance state.
     */
    private static final String PLAYER_KEY = "player";
    
    /**
     * Player being edited; getTitle, getScreenName and removeEvent read it, so show must set it or
     * saved state must restore it before those run.
     */
    private PlayerDTO player;
    
    /**
     * Host callback; it stays null if the host does not implement the interface, because onAttach
     * only logs the failed cast.
     */
    private PlayerEditMatchDialogInterface playerEditMatchDialogInterface;
    
    public interface PlayerEditMatchDialogInterface {
        int countEventForPlayer(PlayerDTO player, EventType eventType);
        void removeEvent(PlayerDTO player, EventType eventType);
    }
    
    /**
     * Packs the player under PLAYER_KEY so getPlayer can read it back from the data returned in a
     * result intent.
     */
    public static Bundle makeData(PlayerDTO player) {
        Bundle data = new Bundle();
        data.putParcelable(PLAYER_KEY, player);
        return data;
    }
    
    public static PlayerDTO getPlayer(Intent data) {
        return getDataBack(data).getParcelable(PLAYER_KEY);
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An attached activity is cast first; otherwise the parent fragment is expected to
        // implement the interface.
        try {
            if (isAttachedToActivity()) {
                playerEditMatchDialogInterface = (PlayerEditMatchDialogInterface) context;
            } else {
                playerEditMatchDialogInterface = (PlayerEditMatchDialogInterface) getParentFragment();
            }
        } catch (Exception e) {
            logE("onAttach", "not implemented" + " interface " + PlayerEditMatchDialogInterface.class.getName());
        }
    }

    public static class Builder extends ChoiceBottomSheetDialog.Builder {

        private PlayerDTO player;

        public Builder() { }
        
        public Builder setPlayer(PlayerDTO player) {
            this.player = player;
            return this;
        }
        
        public void show(FragmentManager fragmentManager, int requestCode) {
            PlayerEditMatchDialog.show(this, fragmentManager, requestCode);
        }
        
    }
    
    public static void show(Builder builder, FragmentManager fragmentManager, int requestCode) {
        PlayerEditMatchDialog playerEditMatchDialog = new PlayerEditMatchDialog();
        playerEditMatchDialog.setRequestCode(requestCode);
        playerEditMatchDialog.setOptions(builder.getOptions());
        playerEditMatchDialog.setDataBack(builder.getDataBack());
        playerEditMatchDialog.setPlayer(builder.player);
        // Skips showing when a dialog with this class's tag is already in the fragment manager, so
        // repeated taps do not stack two copies.
        if (fragmentManager.findFragmentByTag(getFragmentTag()) == null) {
            playerEditMatchDialog.show(fragmentManager, getFragmentTag());
        }
    }

    private void setPlayer(PlayerDTO player) {
        this.player = player ;
    }

    @Override
    public String getTitle() {
        return player.getName() ;
    }

    @Override
    protected List<AbstractRecyclerViewType> getViewTypes() {
        List<AbstractRecyclerViewType> abstractRecyclerViewTypes = ListsUtils.newArrayList(); // order view types
        abstractRecyclerViewTypes.add(new PlayerBottomOptionViewType(this, this, this));
        return abstractRecyclerViewTypes;
    }

    @Override
    public String getScreenName(int optionId) {
        // Row label: minutes played shows the player's stored minutes, and every other event asks
        // the host for a count. For example, a player with two yellow cards gets the yellow-card
        // name and "2" as format arguments.
        EventType eventType = EventType.valueOf(optionId);
        String eventName = getString(EventsUtils.getNameForDialog(eventType));
        if (eventType == EventType.MINUTES_PLAYED) {
            return getString(R.string.event_choice, eventName, player.getMinutesPlayed());
        }
        return getString(R.string.event_choice, eventName, String.valueOf(playerEditMatchDialogInterface.countEventForPlayer(player, eventType)));
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void removeEvent(int optionId) {
        EventType eventType = EventType.valueOf(optionId);
        playerEditMatchDialogInterface.removeEvent(player, eventType);
        notifyItemChanged(EventType.valueOf(optionId));
    }

    @Override
    public void onChoiceClick(ChoiceBottomOption choiceBottomOption) {
        getCallBack().onChoiceDialogResult(getRequestCode(), choiceBottomOption, getData());
        notifyItemChanged(EventType.valueOf(choiceBottomOption.getOptionID()));
        if (EventType.valueOf(choiceBottomOption.getOptionID()) == EventType.MINUTES_PLAYED) { // only MINUTES_PLAYED option is closed when clicked
            dismiss();
        }
    }

    /**
     * Redraws the row for an event plus a linked row. Yellow refreshes red and red refreshes
     * yellow, with home and away kept apart. Shot on target also refreshes shot, though shot alone
     * refreshes only itself.
     */
    private void notifyItemChanged(EventType eventType) {
        switch(eventType) {
            case YELLOW:
                getRecyclerAdapter().notifyItemChanged(getIndexOfEvent(EventType.RED.getID()));
                getRecyclerAdapter().notifyItemChanged(getIndexOfEvent(eventType.getID()));
                break;
            case YELLOW_AWAY:
                getRecyclerAdapter().notifyItemChanged(getIndexOfEvent(EventType.RED_AWAY.getID()));
                getRecyclerAdapter().notifyItemChanged(getIndexOfEvent(eventType.getID()));
                break;
            case RED:
                getRecyclerAdapter().notifyItemChanged(getIndexOfEvent(EventType.YELLOW.getID()));
                getRecyclerAdapter().notifyItemChanged(getIndexOfEvent(eventType.getID()));
                break;
            case RED_AWAY:
                getRecyclerAdapter().notifyItemChanged(getIndexOfEvent(EventType.YELLOW_AWAY.getID()));
                getRecyclerAdapter().notifyItemChanged(getIndexOfEvent(eventType.getID()));
                break;
            case SHOOT_ON_TARGET:
                getRecyclerAdapter().notifyItemChanged(getIndexOfEvent(EventType.SHOOT.getID()));
                getRecyclerAdapter().notifyItemChanged(getIndexOfEvent(eventType.getID()));
                break;
            case SHOOT_ON_TARGET_AWAY:
                getRecyclerAdapter().notifyItemChanged(getIndexOfEvent(EventType.SHOOT_AWAY.getID()));
                getRecyclerAdapter().notifyItemChanged(getIndexOfEvent(eventType.getID()));
                break;
            default:
                getRecyclerAdapter().notifyItemChanged(getIndexOfEvent(eventType.getID()));
                break;
        }
    }

    /**
     * Linear scan giving the position of the option with this id in getOptions. For ids [4, 7, 9]
     * and eventId 7 it returns 1; an id not present returns the option count, 3 here.
     */
    protected int getIndexOfEvent(int eventId) {
        int i = 0;
        for (ChoiceBottomOption choiceBottomOption : getOptions()) {
            if (choiceBottomOption.getOptionID() == eventId) {
                return i;
            }
            i++;
        }
        return i;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog recreated by the system is not built through show, so the player is read back
        // here from the bundle written by onSaveInstanceState.
        if (savedInstanceState != null)  {
            player = savedInstanceState.getParcelable(PLAYER_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PLAYER_KEY, player);
    }

    /**
     * The tag is the class name, used both to show the dialog and to detect a copy already shown.
     */
    private static String getFragmentTag() {
        return PlayerEditMatchDialog.class.getName();
    }
    
}
