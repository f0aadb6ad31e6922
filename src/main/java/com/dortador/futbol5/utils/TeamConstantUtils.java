/*
 * Builds the team actions menu: a single delete option with the ID DELETE_TEAM, whose label and
 * icon come from resources.
 */
package com.dortador.futbol5.utils;

import android.content.Context;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOptionHolder;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;

import java.util.List;

public class TeamConstantUtils {

	public static final int DELETE_TEAM = 1;

	public static List<ChoiceBottomOption> getTeamOptions(Context context) {

		List<ChoiceBottomOption> options = ListsUtils.newArrayList();

		options.add(new ChoiceBottomOptionHolder(DELETE_TEAM, context.getString(R.string.delete), R.drawable.ic_remove_circle));

		return options;
	}
}
