/*
 * Converts players between the Player domain type, PlayerDTO and the holder types used by list
 * adapters, and maps bench, substitution and titular flags to and from int codes. Each list method
 * builds a new list in input order, and the DTO conversions carry over only ID, name, bench and
 * titular. Times travel as minute strings, with null and "0" standing for each other.
 */
package com.dortador.futbol5.utils;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.adapters.data.holder.SingleChoice;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.adapters.data.holders.PlayerChoiceDataHolder;
import com.dortador.futbol5.adapters.data.holders.PlayerDtoOptionDataHolder;
import com.dortador.futbol5.adapters.data.holders.PlayerDtoSingleChoiceDataHolder;
import com.dortador.futbol5.adapters.data.holders.PlayerSingleChoiceDataHolder;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Time;
import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class PlayerUtils {

	/**
	 * Bench and substitution codes use 1/0, but titular uses 1/2, so a titular code of 0 reads as
	 * not titular even though getTitular(boolean) never produces it.
	 */
	private static final int BENCH = 1;
	private static final int NO_BENCH = 0;
	private static final int SUBSTITUTION = 1;
	private static final int NO_SUBSTITUTION = 0;
	private static final int TITULAR_PLAYER = 1;
	private static final int NO_TITULAR_PLAYER = 2;

	private PlayerUtils() {}

	/**
	 * Copies into a new list typed as the supertype, because a List of holders cannot be passed
	 * where a List<SingleChoice> is expected; the input list is left as it is.
	 */
	public static List<SingleChoice> getSingleChoice(List<PlayerSingleChoiceDataHolder> singleChoiceList) {
		List<SingleChoice> singleChoicesList = ListsUtils.newArrayList();
		singleChoicesList.addAll(singleChoiceList);
		return singleChoicesList;
	}

	public static List<SingleChoice> getDtoSingleChoice(List<PlayerDtoSingleChoiceDataHolder> singleChoiceList) {
		List<SingleChoice> singleChoicesList = ListsUtils.newArrayList();
		singleChoicesList.addAll(singleChoiceList);
		return singleChoicesList;
	}

	public static List<SearchItem> getSearchItems(List<Player> players) {
		List<SearchItem> searchItems = ListsUtils.newArrayList();
		searchItems.addAll(players);
		return searchItems;
	}

	public static List<ChoiceBottomOption> getChoiceOptions(List<PlayerDTO> players) {
		List<ChoiceBottomOption> optionList = ListsUtils.newArrayList();

		for (PlayerDTO player : players) {
			optionList.add(new PlayerDtoOptionDataHolder(player));
		}
		return optionList;
	}

	public static List<ChoiceBottomOption> getChoiceOptionsPlayers(List<Player> players) {
		List<ChoiceBottomOption> optionList = ListsUtils.newArrayList();

		for (Player player : players) {
			optionList.add(new PlayerChoiceDataHolder(player));
		}

		return optionList;
	}

	public static List<PlayerDTO> getPlayersDTO(List<Player> players) {
		List<PlayerDTO> dtos = ListsUtils.newArrayList();

		for (Player player : players) {
			dtos.add(getPlayerDTO(player));
		}

		return dtos;
	}

	/**
	 * Fields other than ID, name, bench and titular keep whatever the PlayerDTO constructor sets.
	 */
	public static PlayerDTO getPlayerDTO(Player player) {

		PlayerDTO dto = new PlayerDTO(player.getID(), player.getName());
		dto.setBench(player.isBench());
		dto.setTitular(player.isTitular());

		return dto;
	}

	public static Player getPlayer(PlayerDTO playerDTO) {
		Player player = new Player(playerDTO.getID(), playerDTO.getName());
		player.setBench(playerDTO.isBench());
		player.setTitular(playerDTO.isTitular());

		return player;
	}

	/**
	 * Only ID and name come from the option, so bench and titular stay at the Player constructor's
	 * values.
	 */
	public static Player getPlayer(ChoiceBottomOption option) {
		return new Player(option.getOptionID(), option.getScreenName());
	}

	public static Player getPlayer(SearchItem searchItem) {
		return new Player(searchItem.getSearchID(), searchItem.getScreenName());
	}

	public static List<Player> getPlayers(List<PlayerDTO> playersDTO) {
		List<Player> players = ListsUtils.newArrayList();

		for (PlayerDTO playerDTO : playersDTO) {
			players.add(getPlayer(playerDTO));
		}

		return players;
	}

	/**
	 * A null time is written as "0"; for example, 45 minutes gives "45".
	 */
	public static String getTime(Time time) {
		return String.valueOf(time != null ? time.getMinutes() : 0L);
	}

	/**
	 * Reverses getTime(Time): "0" gives null, and any other integer string gives a Time with those
	 * minutes and 0 as the second argument; a non-numeric string makes parseInt throw
	 * NumberFormatException.
	 */
	public static Time getTime(String time) {
		int timeInt = Integer.valueOf(Integer.parseInt(time));
		if (timeInt != 0) {
			return new Time(Integer.parseInt(time), 0L);
		} else {
			return null;
		}
	}

	public static int getBench(boolean b) {
		return b ? BENCH : NO_BENCH;
	}

	public static int getTitularType() {
		return TITULAR_PLAYER;
	}

	public static int getNoTitularType() {
		return NO_TITULAR_PLAYER;
	}

	public static int getSubstitution(boolean b) {
		return b ? SUBSTITUTION : NO_SUBSTITUTION;
	}

	public static int getTitular(boolean b) {
		return b ? TITULAR_PLAYER : NO_TITULAR_PLAYER;
	}

	public static boolean isBench(int num) {
		return num == BENCH;
	}

	/**
	 * Any value of 1 or more counts, while isBench needs exactly 1, so 2 is a substitution code
	 * but not a bench code.
	 */
	public static boolean isSubstitution(int num) {
		return num >= 1;
	}

	/**
	 * True only for 1; both 0 and 2 give false.
	 */
	public static boolean getTitular(int num) {
		return num == TITULAR_PLAYER;
	}
}
