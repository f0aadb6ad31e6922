/*
 * Runs a three-page single-choice dialog that records one match event: page 0 picks an event type,
 * page 1 a player on the field, page 2 a result for that event. itemSelected routes each pick by
 * request code. It either refills the next page with updateFragment and moves to it, or builds
 * Event objects, hands each to the parent fragment's addEvent together with the caller's dataBack
 * bundle, and dismisses. The static Builder carries the match, event lists and dataBack into show.
 * The selection made between pages is saved and restored, so recreating the dialog mid-flow keeps
 * it.
 */
package com.dortador.futbol5.dialogs.scoreboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import com.dortador.androidrz.adapters.data.holder.SingleChoice;
import com.dortador.androidrz.dialogs.AbstractSingleChoiceViewPagerDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.EventSingleChoiceDataHolder;
import com.dortador.futbol5.domain.Event;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.utils.EventsUtils;
import com.dortador.futbol5.utils.PlayerUtils;
import com.dortador.futbol5.utils.TeamsUtils;

import java.util.List;

public class EventsScoreboardDialog extends AbstractSingleChoiceViewPagerDialog {

	/**
	 * These codes follow the page order, and the lists from getRequestCodes, getItems, getTitles
	 * and getNavigationIcons must stay aligned with it: index 0 is events, 1 is players, 2 is
	 * results.
	 */
	private static final int EVENT_REQUEST_CODE = 0;
	private static final int PLAYER_REQUEST_CODE = 1;
	private static final int RESULT_REQUEST_CODE = 2;
	private static final String EVENTS_KEY = "events";
	private static final String MATCH_KEY = "match";
	private static final String DATA_BACK = "dataBack";
	private static final String EVENT_SELECTED_KEY = "eventSelected";
	private static final String RESULT_EVENTS_KEY = "resultEvents";
	private static final String STEPS_BACK_KEY = "stepsBack";
	private static final String PLAYER_ID_KEY = "playerID";
	private static final String EVENT_TYPE_SELECTED_KEY = "eventType";

	/**
	 * Stays null when the parent fragment does not implement the interface, since onAttach only
	 * logs the failed cast.
	 */
	@Nullable
	private EventsScoreboardDialogInterface eventsScoreboardDialogInterface;

	private Bundle dataBack;
	private EventType eventTypeSelected;
	private Match match;
	private List<EventSingleChoiceDataHolder> events = ListsUtils.newArrayList();
	private List<EventSingleChoiceDataHolder> resultEvents = ListsUtils.newArrayList();

	private int eventSelected = -1;
	/**
	 * Number of pages back navigation returns. It is 2 when the result page was reached straight
	 * from page 0, skipping the player page.
	 */
	private int stepsBack = 1;
	/**
	 * -1 means no player chosen; sendEvent only attaches ids above zero.
	 */
	private int playerID = -1;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		try {
			// Only the parent fragment is checked, not the activity, so this dialog must be shown
			// from a child fragment manager to get a listener.
			eventsScoreboardDialogInterface = (EventsScoreboardDialogInterface) getParentFragment();
		} catch (Exception e) {
			logE("onAttach", "not implemented interface EventsScoreboardDialogInterface");
		}

	}

	/**
	 * Copies the builder's values onto a fresh instance; match must be non-null because getItems
	 * reads match.getHome().
	 */
	private static void show(@NonNull Builder data, @NonNull FragmentManager fragmentManager) {
		final EventsScoreboardDialog dialog = new EventsScoreboardDialog();

		dialog.setEvents(data.getEvents());
		dialog.setMatch(data.getMatch());
		dialog.setDataBack(data.getDataBack());
		dialog.setResultEvents(data.getResultEvents());

		// Skips showing when a dialog with the same tag is already present, so a double tap does
		// not stack two dialogs.
		if (fragmentManager.findFragmentByTag(getFragmentTag()) == null) {
			dialog.show(fragmentManager, getFragmentTag());
		}
	}

	public static String getFragmentTag() {
		return EventsScoreboardDialog.class.getName();
	}

	/**
	 * Lets the receiver of addEvent read back the bundle it passed in through the Builder.
	 */
	public static Bundle getDataBack(@NonNull Intent data) {
		return data.getBundleExtra(DATA_BACK);
	}

	private void setMatch(Match match) {
		this.match = match;
	}

	private void setDataBack(Bundle dataBack) {
		this.dataBack = dataBack;
	}

	private void setEvents(List<EventSingleChoiceDataHolder> events) {
		this.events = events;
	}

	private void setResultEvents(List<EventSingleChoiceDataHolder> resultEvents) {
		this.resultEvents = resultEvents;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// With three pages, a limit of 2 keeps every page alive whatever page is current.
		getDisableSwipeViewPager().setOffscreenPageLimit(2);
	}

	@Override
	protected void onRestoreData(Bundle savedInstanceState) {
		super.onRestoreData(savedInstanceState);
		eventSelected = savedInstanceState.getInt(EVENT_SELECTED_KEY);
		match = savedInstanceState.getParcelable(MATCH_KEY);
		events = savedInstanceState.getParcelableArrayList(EVENTS_KEY);
		resultEvents = savedInstanceState.getParcelableArrayList(RESULT_EVENTS_KEY);
		stepsBack = savedInstanceState.getInt(STEPS_BACK_KEY);
		playerID = savedInstanceState.getInt(PLAYER_ID_KEY);
		eventTypeSelected = savedInstanceState.getParcelable(EVENT_TYPE_SELECTED_KEY);
		dataBack = savedInstanceState.getBundle(DATA_BACK);
	}

	@Override
	protected List<List<SingleChoice>> getItems() {
		List<List<SingleChoice>> newList = ListsUtils.newArrayList();

		newList.add(EventsUtils.getSingleChoice(events));
		newList.add(getPlayersOnTheField(match.getHome()));
		newList.add(EventsUtils.getSingleChoice(resultEvents));

		return newList;
	}

	private List<SingleChoice> getPlayersOnTheField(Team team) {
		return PlayerUtils.getSingleChoice(TeamsUtils.getPlayersOnTheField(team));
	}

	@Override
	protected List<Integer> getRequestCodes() {
		return ListsUtils.newArrayList(EVENT_REQUEST_CODE, PLAYER_REQUEST_CODE, RESULT_REQUEST_CODE);
	}

	@Override
	protected List<String> getTitles() {
		return ListsUtils.newArrayList(
				getString(R.string.first_tab),
				getString(R.string.second_tab),
				getString(R.string.third_tab));
	}

	@Override
	protected List<Drawable> getNavigationIcons() {
		return ListsUtils.newArrayList(
				ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close, null),
				ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back, null),
				ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back, null));
	}

	/**
	 * which is a position in events, the list page 0 is built from.
	 */
	private EventType getEventType(int which) {
		return events.get(which).getEventType();
	}

	private boolean hasAwayTeam() {
		return match.getAway() != null;
	}

	@Override
	protected int stepsBack() {
		return stepsBack;
	}

	private void setStepsBack(int stepsBack) {
		this.stepsBack = stepsBack;
	}

	/**
	 * For example, an away event that needs a player, when the match has no away team, skips the
	 * player page. It then goes to the result page if the event has results, or else is sent at
	 * once with no player.
	 */
	@Override
	public void itemSelected(int requestCode, int which) {
		switch (requestCode) {
			case EVENT_REQUEST_CODE:
				eventTypeSelected = getEventType(which);
				// Cleared on every new event pick so a player chosen in an earlier pass is not
				// attached to this event.
				playerID = -1;

				if (EventsUtils.eventNeedsPlayer(eventTypeSelected)) {
					if (!EventsUtils.isAwayEvent(eventTypeSelected)) {
						updateFragment(getPlayersOnTheField(match.getHome()), PLAYER_REQUEST_CODE);
						setStepsBack(1);
						goNext();

						break;
					} else if (hasAwayTeam()) {
						updateFragment(getPlayersOnTheField(match.getAway()), PLAYER_REQUEST_CODE);
						setStepsBack(1);
						goNext();

						break;
					}
				}

				if (EventsUtils.eventHasResult(eventTypeSelected)) {
					resultEvents = EventsUtils.transformEvents(EventsUtils.getResultsForEvent(eventTypeSelected));
					updateFragment(EventsUtils.getSingleChoice(resultEvents), RESULT_REQUEST_CODE);
					// Set to 2 because the jump skips page 1, so going back from results lands on
					// the event list.
					setStepsBack(2);
					setCurrentItem(2);
					break;
				}

				sendEvent(eventTypeSelected);

				break;
			// The player list is rebuilt from the same team the page showed, so which maps to the
			// player that was tapped.
			case PLAYER_REQUEST_CODE:
				if (EventsUtils.isAwayEvent(eventTypeSelected)) {
					playerID = getPlayersOnTheField(match.getAway()).get(which).getSingleChoiceID();
				} else {
					playerID = getPlayersOnTheField(match.getHome()).get(which).getSingleChoiceID();
				}

				if (EventsUtils.eventHasResult(eventTypeSelected)) {
					resultEvents = EventsUtils.transformEvents(EventsUtils.getResultsForEvent(eventTypeSelected));
					updateFragment(EventsUtils.getSingleChoice(resultEvents), RESULT_REQUEST_CODE);
					setStepsBack(1);
					goNext();
					break;
				}

				sendEvent(eventTypeSelected);

				break;
			case RESULT_REQUEST_CODE:
				// Sends two events: the chosen type, then the chosen result type, each as its own
				// Event with the same player id.
				sendEvent(eventTypeSelected, resultEvents.get(which).getEventType());
				break;
		}
	}

	/**
	 * Creates one Event per type and calls addEvent once for each, then dismisses after the last
	 * one. Away events take the away team's id, or -2 when there is none; other events take the
	 * home team's id.
	 */
	private void sendEvent(EventType... events) {
		for (EventType eventType : events) {
			Event event = new Event(eventType);

			// -2 is used as team id when the match has no away team
			if (EventsUtils.isAwayEvent(eventType))
				event.setTeamID(hasAwayTeam() ? match.getAway().getID() : -2);
			else
				event.setTeamID(match.getHome().getID());
			// Skips the -1 "no player" marker.
			if (playerID > 0) event.setPlayerID(playerID);

			eventsScoreboardDialogInterface.addEvent(event, getData());
		}

		getDialog().dismiss();
	}

	/**
	 * A new Intent for each call, holding only the dataBack bundle under DATA_BACK, where
	 * getDataBack reads it.
	 */
	private Intent getData() {
		Intent data = new Intent();
		data.putExtra(DATA_BACK, dataBack);
		return data;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt(EVENT_SELECTED_KEY, eventSelected);
		outState.putParcelable(MATCH_KEY, match);
		// putParcelableArrayList takes an ArrayList, so the lists are rewrapped before saving.
		outState.putParcelableArrayList(EVENTS_KEY, ListsUtils.newArrayList(events));
		outState.putParcelableArrayList(RESULT_EVENTS_KEY, ListsUtils.newArrayList(resultEvents));
		outState.putInt(STEPS_BACK_KEY, stepsBack);
		outState.putInt(PLAYER_ID_KEY, playerID);
		outState.putParcelable(EVENT_TYPE_SELECTED_KEY, eventTypeSelected);
		outState.putBundle(DATA_BACK, dataBack);
	}

	/**
	 * The lists default to empty. The match has no default and must be set before show.
	 */
	public static class Builder {

		private Match match;
		private Bundle dataBack;

		private List<EventSingleChoiceDataHolder> events = ListsUtils.newArrayList();
		private List<EventSingleChoiceDataHolder> resultEvents = ListsUtils.newArrayList();

		public Match getMatch() {
			return match;
		}

		public List<EventSingleChoiceDataHolder> getEvents() {
			return events;
		}

		public List<EventSingleChoiceDataHolder> getResultEvents() {
			return resultEvents;
		}

		public Bundle getDataBack() {
			return dataBack;
		}

		public Builder setMatch(Match match) {
			this.match = match;
			return this;
		}

		public Builder setDataBack(Bundle dataBack) {
			this.dataBack = dataBack;
			return this;
		}

		public Builder setEvents(List<EventSingleChoiceDataHolder> events) {
			this.events = events;
			return this;
		}

		public Builder setResultEvents(List<EventSingleChoiceDataHolder> resultEvents) {
			this.resultEvents = resultEvents;
			return this;
		}

		public void show(@NonNull FragmentManager fragmentManager) {
			EventsScoreboardDialog.show(this, fragmentManager);
		}

	}

	/**
	 * Implemented by the parent fragment. addEvent receives one call per Event, each with an
	 * Intent holding the dataBack bundle.
	 */
	public interface EventsScoreboardDialogInterface {

		void addEvent(Event event, Intent data);

	}

}
