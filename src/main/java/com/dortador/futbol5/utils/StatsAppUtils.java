/*
 * App-level helpers that open the app's store page and check a name for emptiness and minimum
 * length, giving snackbar feedback. They also show a forced-update dialog driven by a remote
 * config value, and count calls in preferences to show a rate dialog once. Each dialog is shown on
 * the given FragmentManager with the caller's request code.
 */
package com.dortador.futbol5.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.services.PreferenceService;

public class StatsAppUtils {

	public static final int FAVORITE = 1;
	public static final int NO_FAVORITE = 0;
	public static final int MIN_LENGTH_OF_TEXT = 3;
	public static final int MY_TEAM_TYPE = 0;
	private static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.dortador.futbol5";
	private static final int SHOW_RATE_APP_DIALOG = 5;

	private StatsAppUtils() {}

	public static void goToPlayStore(Context context) {
		AndroidUtils.openIntent(AndroidUtils.urlIntent(PLAY_STORE_URL), context);
	}

	/**
	 * Both checks run independently and each shows its own snackbar; for example, "ab" fails only
	 * the length check, giving false with one message.
	 */
	public static boolean validName(String text, View layout, Context context) {
		boolean valido = true;

		if (StringUtils.isNullOrEmpty(text)) {
			valido = false;
			NotificationsUtils.snackBar(layout, context.getString(R.string.empty));
		}

		if (text.length() < MIN_LENGTH_OF_TEXT) {
			valido = false;
			NotificationsUtils.snackBar(layout, context.getString(R.string.three_letter_at_least));
		}

		return valido;
	}

	public static void shouldForceUpdateApp(Context context, FragmentManager manager, int requestCode) {
		// The comparison is inclusive: a remote value of 12 shows the dialog for installed version
		// 12 and below, but not for 13. The dialog is not cancelable, so it can only be left
		// through its button.
		if (AndroidUtils.getVersionCode(context) <= FirebaseUtils.getForceUpdateRemoteConfig()) {

			// Show update dialog.
			new DecisionDialog.Builder()
					.setTitle(context.getString(R.string.update_the_app))
					.setMessage(context.getString(R.string.update_the_app_message))
					.setPositiveText(context.getString(R.string.go_to_play_store))
					.setCancelable(false)
					.show(manager, requestCode);
		}
	}

	@SuppressLint ("PrivateResource") public static void shouldShowRateApp(Context context, FragmentManager manager, int requestCode) {
		// Show the rate dialog once, when the counter reaches the threshold.
		int currentCount = PreferenceService.getPreferenceServices(context).getRateCount();
		if (currentCount == SHOW_RATE_APP_DIALOG && !PreferenceService.getPreferenceServices(context).isRateAppShow()) {
			new DecisionDialog.Builder()
					.setTitle(context.getString(R.string.rate_app_title))
					.setMessage(context.getString(R.string.rate_app_message))
					.setCancelable(true)
					.setPositiveText(context.getString(R.string.rate_it))
					.setNegativeText(context.getString(R.string.cancel))
					.show(manager, requestCode);

			PreferenceService.getPreferenceServices(context).setRateAppShow();
		}

		// The counter grows on every call except while it equals the threshold, so once it reaches
		// 5 it stays there, and the shown flag stops the dialog from appearing again.
		if (currentCount < SHOW_RATE_APP_DIALOG || currentCount > SHOW_RATE_APP_DIALOG) {
			PreferenceService.getPreferenceServices(context).setRateCount(currentCount + 1);
		}
	}

	public static boolean isFavorite(int favorite) {
		return FAVORITE == favorite;
	}

}
