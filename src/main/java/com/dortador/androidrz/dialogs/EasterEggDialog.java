/*
 * Shows a dialog whose only content is the inflated dialog_easter_egg layout, with no callback or
 * saved state. show adds it only when no fragment with this class's tag exists, so repeated calls
 * while it is up add nothing.
 */
package com.dortador.androidrz.dialogs;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.dortador.androidrz.R;

public class EasterEggDialog extends AbstractDialogFragment {

    public static void show(FragmentManager fm) {
        EasterEggDialog easterEggDialog = new EasterEggDialog();
        if (fm.findFragmentByTag(getFragmentTag()) == null) {
            easterEggDialog.show(fm, getFragmentTag());
        }
    }

    private static String getFragmentTag() {
        return EasterEggDialog.class.getName();
    }

    @SuppressLint("InflateParams")
    @Override
    protected View getCustomView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_easter_egg, null);
    }

    @Override
    protected boolean hasCustomView() {
        return true;
    }
}
