/*
 * Searches players through SearchPlayerObservable, removing players already listed as remove items
 * from each result. Unlike the other search dialogs, it shows the add row only when its builder
 * enables it: showAddItem defaults to false, is copied in by show and survives recreation through
 * instance state. Its show also passes the builder's extras to the dialog.
 */
package com.dortador.futbol5.dialogs.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.dialogs.BaseSearchDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.background.players.SearchPlayerObservable;
import com.dortador.futbol5.domain.Player;

import java.util.List;

public class SearchPlayerDialog extends BaseStatsSearchDialog {
    private static final int SEARCH_PLAYER_REQUEST_CODE = 1;
    private static final String SHOW_ADD_ITEM_KEY = "showAddItem";

    /**
     * Starts false, so the add row stays hidden unless the builder turned it on.
     */
    private boolean showAddItem;

    private static String getFragmentTag() {
        return SearchPlayerDialog.class.getName();
    }

    /**
     * Cancels the running player lookup before starting the next, so only the newest text's
     * results come back.
     */
    @Override
    protected void makeNewRequest(String text) {
        cancelActualRequest();
        SearchPlayerObservable.execute(getCompositeDisposable(), SEARCH_PLAYER_REQUEST_CODE, this, text);
    }

    @Override
    protected void cancelActualRequest() {
        SearchPlayerObservable.cancelTask();
    }

    /**
     * A player is removed only if it equals a Player built from the remove item's id and an empty
     * name, since List.remove uses equals. The passed list is modified directly.
     */
    private List<Player> removePlayers(List<Player> players) {
        for (SearchItem removeItem : getRemoveItems()) {
            players.remove(new Player(removeItem.getSearchID(), ""));
        }
        return players;
    }

    @Override
    protected List<SearchItem> getSearchedItems(Intent data) {
        // Copies the filtered players into a new list typed as SearchItem.
        List<Player> players = removePlayers(SearchPlayerObservable.getPlayers(data));
        List<SearchItem> list = ListsUtils.newArrayList();
        list.addAll(players);
        return list;
    }

    @Override
    protected String getAddSearchItemText(String text) {
        // Null or empty text gives an empty argument; "Ana" becomes "'Ana'".
        if (StringUtils.isNullOrEmpty(text)) {
            return getString(R.string.add_player_name, "");
        } else {
            return getString(R.string.add_player_name, "'" + text + "'");
        }
    }

    @Override
    protected boolean showAddItem() {
        return showAddItem;
    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
        super.onRestoreData(savedInstanceState);
        // Restores the flag saved by onSaveInstanceState, so a recreated dialog keeps the
        // builder's choice.
        showAddItem = savedInstanceState.getBoolean(SHOW_ADD_ITEM_KEY);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SHOW_ADD_ITEM_KEY, showAddItem);
    }

    @Override
    protected int getIcon() {
        return R.drawable.ic_player;
    }

    @Override
    protected int getSearchRequestCode() {
        return SEARCH_PLAYER_REQUEST_CODE;
    }

    public static class Builder extends BaseSearchDialog.Builder {
        private boolean showAddItem;

        public Builder setShowAddItem(boolean show) {
            this.showAddItem = show;
            return this;
        }

        /**
         * Package-private; read only by the static show in this file.
         */
        boolean isShowAddItem() {
            return showAddItem;
        }

        @Override
        public void show(FragmentManager fragmentManager, int requestCode) {
            SearchPlayerDialog.show(this, fragmentManager, requestCode);
        }
    }

    /**
     * Takes the player Builder subtype, because isShowAddItem exists only there.
     */
    public static void show(Builder builder, FragmentManager fragmentManager, int requestCode) {
        SearchPlayerDialog dialog = new SearchPlayerDialog();
        dialog.setSearchHint(builder.getSearchHint());
        dialog.setRequestCode(requestCode);
        dialog.setExtras(builder.getExtras());
        dialog.setAddSearchItemHolder(builder.getAddSearchItemHolder());
        dialog.setRemoveSearchItemHolder(builder.getRemoveSearchItemHolder());
        dialog.setRemoveItems(builder.getRemoveItems());
        dialog.setShowAddItem(builder.isShowAddItem());

        // Shows nothing if a dialog with this tag is already attached.
        if (fragmentManager.findFragmentByTag(getFragmentTag()) == null) {
            dialog.show(fragmentManager, getFragmentTag());
        }
    }

    private void setShowAddItem(boolean showAddItem) {
        this.showAddItem = showAddItem;
    }
}
