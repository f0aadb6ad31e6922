/*
 * Parcelable base for one choice. Subclasses supply a string resource, a choice ID, a screen name
 * and a position, and extra data defaults to a new empty Intent per call.
 */
package com.dortador.androidrz.adapters.data.holder;

import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.StringRes;

@SuppressWarnings("unused")
public abstract class SingleChoice implements Parcelable {

    @StringRes
    public abstract int getStringResource();

    public abstract int getSingleChoiceID();

    public abstract String getScreenName();

    public abstract int getPosition();

    public Intent getExtraData() { return new Intent(); }
}
