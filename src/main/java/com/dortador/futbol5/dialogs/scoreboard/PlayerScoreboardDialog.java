/*
 * Shows a bottom sheet of event options for one player, each row giving the event name and the
 * player's count of that event, with a remove action. The host, either the activity or the parent
 * fragment, supplies the counts and carries out removals through PlayerScoreboardDialogInterface.
 * Clicks go to the base class callback with the request code and data. After a click or a removal,
 * the affected rows are refreshed. The player is saved and restored across recreation.
 */
package com.dortador.futbol5.dialogs.scoreboard;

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
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.utils.EventsUtils;

import java.util.List;

public class PlayerScoreboardDialog
        extends ChoiceBottomSheetDialog
        implements PlayerBottomOptionViewType.PlayerBottomOptionViewTypeInterface {

    /**
     * Whoever hosts the dialog implements this; both calls receive the dialog's current player.
     */
    public interface PlayerScoreboardDialogInterface {
        void removeEvent(Player player, EventType eventType);

        int countEventForPlayer(Player player, EventType eventType);
    }

    private static final String PLAYER_KEY = "player";

    @Nullable
    private PlayerScoreboardDialogInterface playerScoreboardDialogInterface;

    private Player player;

    public PlayerScoreboardDialog(){}

    /**
     * Builds the dataBack bundle for this player, so getPlayer can read the player back from a
     * result Intent.
     */
    public static Bundle makeData(@NonNull Player player){
        final Bundle data = new Bundle();

        data.putParcelable(PLAYER_KEY, player);

        return data;
    }

    public static Player getPlayer(@NonNull Intent data){
        return getDataBack(data).getParcelable(PLAYER_KEY);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try{
            // The host is the activity when the dialog is attached to it directly, otherwise the
            // parent fragment; a failed cast is only logged and the field stays null.
            if(isAttachedToActivity()){
                playerScoreboardDialogInterface = (PlayerScoreboardDialogInterface) context;
            } else {
                playerScoreboardDialogInterface = (PlayerScoreboardDialogInterface) getParentFragment();
            }
        } catch (Exception e) {
            logE("onAttach", "not implemented interface " + PlayerScoreboardDialogInterface.class.getName());
        }
    }

    /**
     * requestCode is handed back to the callback in onChoiceClick, so the caller can tell dialogs
     * apart.
     */
    public static void show(Builder builder, FragmentManager fragmentManager, int requestCode){
        PlayerScoreboardDialog dialog = new PlayerScoreboardDialog();
        dialog.setRequestCode(requestCode);
        dialog.setOptions(builder.getOptions());
        dialog.setDataBack(builder.getDataBack());
        dialog.setPlayer(builder.player);

        if(fragmentManager.findFragmentByTag(getFragmentTag()) == null) {
            dialog.show(fragmentManager, getFragmentTag());
        }
    }

    private void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public String getTitle() {
        // Falls back to a generic label when no player was set.
        return ((player != null) ? player.getName() : getString(R.string.player));
    }

    @Override
    protected List<AbstractRecyclerViewType> getViewTypes() {
        List<AbstractRecyclerViewType> types = ListsUtils.newArrayList();
        types.add(new PlayerBottomOptionViewType(this, this, this));
        return types;
    }

    /**
     * Maps the option id to an EventType and asks the host for the player's count of it. For
     * example, a count of 2 puts "2" into the event_choice string beside the event's dialog name.
     */
    @Override
    public String getScreenName(int eventID) {
        final EventType eventType = EventType.valueOf(eventID);
        int count = playerScoreboardDialogInterface.countEventForPlayer(player, eventType);
        return getString(R.string.event_choice, getString(EventsUtils.getNameForDialog(eventType)), String.valueOf(count));
    }

    @Override
    public void removeEvent(int eventID) {
        final EventType eventType = EventType.valueOf(eventID);
        playerScoreboardDialogInterface.removeEvent(player, eventType);
        notifyItemChanged(EventType.valueOf(eventID));
    }

    /**
     * Yellow and red cards stay available for any player. Every other event is disabled once the
     * player is on the bench or out.
     */
    @Override
    public boolean isEnabled(int eventID) {
        switch (EventType.valueOf(eventID)) {
            case YELLOW:
                return true;
            case YELLOW_AWAY:
                return true;
            case RED:
                return true;
            case RED_AWAY:
                return true;
            default:
                return !(player.isBench() || player.isOut());
        }

    }

    @Override
    public void onChoiceClick(ChoiceBottomOption option) {
        // The result goes to the callback before the refresh, so the rows re-read counts that
        // already include the new event.
        getCallBack().onChoiceDialogResult(getRequestCode(), option, getData());
        notifyItemChanged(EventType.valueOf(option.getOptionID()));
    }

    /**
     * Card events redraw the whole list. A shot on target also redraws the matching SHOOT or
     * SHOOT_AWAY row besides its own. Every other event redraws only its own row.
     */
    private void notifyItemChanged(final EventType eventType) {
        switch (eventType){
            case YELLOW:
                getRecyclerAdapter().notifyDataSetChanged();
                break;
            case YELLOW_AWAY:
                getRecyclerAdapter().notifyDataSetChanged();
                break;
            case RED:
                getRecyclerAdapter().notifyDataSetChanged();
                break;
            case RED_AWAY:
                getRecyclerAdapter().notifyDataSetChanged();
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
     * Linear search over the options in display order. When no option has the id, it returns the
     * option count, one past the last index; for example, 3 options and no match gives 3.
     */
    protected int getIndexOfEvent(int eventID) {
        int index = 0;

        for(ChoiceBottomOption option : getOptions()){
            if(option.getOptionID() == eventID) return index;
            index++;
        }

        return index;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The player comes back from saved state only on recreation; on first creation it is set
        // through the Builder in show.
        if(savedInstanceState != null){
            setPlayer(savedInstanceState.<Player>getParcelable(PLAYER_KEY));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(PLAYER_KEY, player);
    }

    private static String getFragmentTag(){
        return PlayerScoreboardDialog.class.getName();
    }

    /**
     * Extends the base builder with the player, which show copies onto the dialog.
     */
    public static class Builder extends ChoiceBottomSheetDialog.Builder {

        private Player player;

        public Builder setPlayer(Player player) {
            this.player = player;
            return this;
        }

        @Override
        public void show(@NonNull FragmentManager fragmentManager, int requestCode) {
            PlayerScoreboardDialog.show(this, fragmentManager, requestCode);
        }

    }

}
