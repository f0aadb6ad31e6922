/*
 * Checks runtime permissions and, when one is missing, starts the system request, either at once
 * or from a snackbar action, for both activities and support fragments. The five-argument
 * hasPermission overloads pass the default button text and color to the seven-argument ones. Those
 * return true only when the permission is already granted; otherwise they trigger or offer a
 * request and return false. The outcome then arrives in the caller's permission result callback,
 * where isGranted reads the first result.
 */
package com.dortador.androidrz.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dortador.androidrz.R;

public class PermissionsUtils {

    public static final String WRITE_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String READ_STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    public static final String BOOT_COMPLETED = Intent.ACTION_BOOT_COMPLETED;

    private PermissionsUtils() { }

    /**
     * True when the permission is not granted and the system asks for no rationale. Both
     * conditions also hold before the permission has been requested for the first time.
     */
    public static boolean hasUserCheckNeverAskAgain(Activity activity, @NonNull String permission) {
        return !checkPermission(activity, permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static boolean checkPermission(Context context, @NonNull String permission) {
        return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasPermission(Activity activity, @NonNull String permission, @NonNull View mLayout, String permissionText, int requestCode) {
        return hasPermission(activity, permission, mLayout, permissionText, requestCode, R.string.ok, R.color.snack_bar_action);
    }

    public static boolean hasPermission(Fragment fragment, @NonNull String permission, @NonNull View mLayout, String permissionText, int requestCode) {
        return hasPermission(fragment, permission, mLayout, permissionText, requestCode, R.string.ok, R.color.snack_bar_action);
    }

    public static boolean hasPermission(Fragment fragment, @NonNull String permission, @NonNull View mLayout, String permissionText, int requestCode, @StringRes int textButton, @ColorRes int colorButton) {
        boolean result = false;

        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        if (!checkPermission(fragment.requireContext(), permission)) {
            // When the system wants a rationale, the request waits until the user taps the
            // snackbar action; otherwise it starts at once. Either way this call returns false,
            // and the grant arrives later with requestCode.
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                NotificationsUtils.snackBarWithAction(mLayout, permissionText, fragment.getString(textButton), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fragment.requestPermissions sends the result to this fragment's
                        // onRequestPermissionsResult, not to the activity's.
                        fragment.requestPermissions(new String[]{permission}, requestCode);
                    }
                }, ContextCompat.getColor(fragment.requireContext(), colorButton));
            } else {
                fragment.requestPermissions(new String[]{permission}, requestCode);
            }
        } else {
            result = true;
        }

        return result;
    }

    public static boolean hasPermission(Activity activity, @NonNull String permission, @NonNull View mLayout, String permissionText, int requestCode, @StringRes int textButton, @ColorRes int colorButton) {
        boolean result = false;

        if (!checkPermission(activity, permission)) {
            // Same flow as the fragment overload, but through ActivityCompat, so the result goes
            // to the activity's callback.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                NotificationsUtils.snackBarWithAction(mLayout, permissionText, activity.getString(textButton), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                    }
                }, ContextCompat.getColor(activity, colorButton));
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Only the first entry is checked, so for a request of several permissions this reflects only
     * the first one. An empty array, from a cancelled request, gives false.
     */
    public static boolean isGranted(@NonNull int[] grantResults) {
        boolean result = false;

        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }

        return result;
    }

}
