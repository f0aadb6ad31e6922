/*
 * Searches teams: it runs SearchTeamObservable with the typed text, drops teams already listed as
 * remove items, and builds the add-row label from the quoted text. The static show fills a new
 * dialog from the builder's hint, holders and remove items, and shows it under the class-name tag
 * only when no fragment with that tag is attached.
 */
package com.dortador.futbol5.dialogs.search;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.dialogs.BaseSearchDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.background.teams.SearchTeamObservable;
import com.dortador.futbol5.domain.Team;

import java.util.List;

public class SearchTeamDialog extends BaseStatsSearchDialog {
    /**
     * Compared in the base task callbacks; other search dialogs use the same number.
     */
    private static final int SEARCH_TEAM_REQUEST_CODE = 1;

    private static String getFragmentTag() {
        return SearchTeamDialog.class.getName();
    }

    /**
     * The previous lookup is cancelled before a new one starts, so an older query cannot overwrite
     * newer results.
     */
    @Override
    protected void makeNewRequest(String text) {
        cancelActualRequest();
        SearchTeamObservable.execute(getCompositeDisposable(), SEARCH_TEAM_REQUEST_CODE, this, text);
    }

    @Override
    protected void cancelActualRequest() {
        SearchTeamObservable.cancelTask();
    }

    /**
     * A team is dropped only when it equals a Team built from the remove item's id and an empty
     * name, because List.remove uses equals. This changes the list it receives.
     */
    private List<Team> removeTeams(List<Team> teams) {
        for (SearchItem removeItem : getRemoveItems()) {
            teams.remove(new Team(removeItem.getSearchID(), ""));
        }
        return teams;
    }

    @Override
    protected List<SearchItem> getSearchedItems(Intent data) {
        // Widens the filtered teams into a new SearchItem list for the adapter.
        List<Team> teams = removeTeams(SearchTeamObservable.getTeams(data));
        List<SearchItem> list = ListsUtils.newArrayList();
        list.addAll(teams);
        return list;
    }

    @Override
    protected String getAddSearchItemText(String text) {
        // Null or empty text gives an empty argument; otherwise the text is wrapped in single
        // quotes.
        if (StringUtils.isNullOrEmpty(text)) {
            return getString(R.string.add_team, "");
        } else {
            return getString(R.string.add_team, "'" + text + "'");
        }
    }

    @Override
    protected int getIcon() {
        return R.drawable.ic_team_white;
    }

    @Override
    protected int getSearchRequestCode() { return SEARCH_TEAM_REQUEST_CODE; }

    public static class Builder extends BaseSearchDialog.Builder {
        @Override
        public void show(FragmentManager fragmentManager, int requestCode) {
            SearchTeamDialog.show(this, fragmentManager, requestCode);
        }
    }

    public static void show(BaseSearchDialog.Builder builder, FragmentManager fragmentManager, int requestCode) {
        SearchTeamDialog dialog = new SearchTeamDialog();
        dialog.setSearchHint(builder.getSearchHint());
        dialog.setRequestCode(requestCode);
        dialog.setAddSearchItemHolder(builder.getAddSearchItemHolder());
        dialog.setRemoveSearchItemHolder(builder.getRemoveSearchItemHolder());
        dialog.setRemoveItems(builder.getRemoveItems());

        // The tag check keeps a second copy from being shown while one is attached.
        if (fragmentManager.findFragmentByTag(getFragmentTag()) == null)
            dialog.show(fragmentManager, getFragmentTag());
    }

}
