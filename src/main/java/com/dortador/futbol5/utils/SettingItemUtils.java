/*
 * Builds the settings menu entries. The vertical list holds players, fields, labels and donations,
 * and the horizontal list holds the general settings item plus a debug settings item in debug
 * builds. Each holder gets an ID constant, an icon and a label, and items come back in the order
 * they are added.
 */
package com.dortador.futbol5.utils;

import android.content.Context;

import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.SettingItemHolder;
import com.dortador.futbol5.adapters.data.holders.SettingItemHorizontalHolder;

import java.util.List;

public class SettingItemUtils {

	/**
	 * Both lists draw on these IDs, so each value must stay distinct for the items to be told
	 * apart.
	 */
	public static final int PLAYERS_ID = 1;
	public static final int FIELDS_ID = 2;
	public static final int LABELS_ID = 3;
	public static final int DONATIONS_ID = 4;
	public static final int SETTINGS_ID = 6;
	public static final int DEBUG_SETTINGS_ID = 7;

	private SettingItemUtils() {}

	/**
	 * Labels are read from string resources, so the given Context must be able to resolve them.
	 */
	public static List<SettingItemHolder> getSettingItemsHolder(Context context) {

		List<SettingItemHolder> holders = ListsUtils.newArrayList();

		SettingItemHolder playerHolder = new SettingItemHolder(PLAYERS_ID, R.drawable.ic_player, context.getString(R.string.players));
		holders.add(playerHolder);

		SettingItemHolder fieldHolder = new SettingItemHolder(FIELDS_ID, R.drawable.ic_field, context.getString(R.string.fields));
		holders.add(fieldHolder);

		SettingItemHolder labelHolder = new SettingItemHolder(LABELS_ID, R.drawable.ic_label, context.getString(R.string.labels));
		holders.add(labelHolder);

		SettingItemHolder donationsHolder = new SettingItemHolder(DONATIONS_ID, R.drawable.ic_donation, context.getString(R.string.donation));
		holders.add(donationsHolder);

		return holders;
	}

	public static List<SettingItemHorizontalHolder> getSettingItemsHorizontalHolder(Context context) {
		List<SettingItemHorizontalHolder> holders = ListsUtils.newArrayList();

		SettingItemHorizontalHolder settingitemHolder = new SettingItemHorizontalHolder(SETTINGS_ID, R.drawable.ic_settings, context.getString(R.string.settings));
		holders.add(settingitemHolder);

		// The debug item is added only when AndroidUtils.isDebug() is true, and it reuses the
		// settings icon with a literal label rather than a string resource.
		if (AndroidUtils.isDebug()) {
			SettingItemHorizontalHolder debugSettingsHolder = new SettingItemHorizontalHolder(DEBUG_SETTINGS_ID, R.drawable.ic_settings, "Debug settings");
			holders.add(debugSettingsHolder);
		}

		return holders;
	}
}
