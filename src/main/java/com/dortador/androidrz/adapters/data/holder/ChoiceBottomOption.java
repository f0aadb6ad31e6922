/*
 * Parcelable base for a bottom choice option. Subclasses give the ID, name and icon, and extra
 * data defaults to a new empty Intent.
 */
package com.dortador.androidrz.adapters.data.holder;

import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

@SuppressWarnings("unused")
public abstract class ChoiceBottomOption implements Parcelable {

    public abstract int getOptionID();

    public abstract String getScreenName();

    @DrawableRes
    public abstract int getIcon();

    public Intent getExtraData() {
        return new Intent();
    }

}
