/*
 * Parcelable base for search entries. Subclasses supply the icon, search ID and screen name, and
 * extra data defaults to a new empty Intent per call.
 */
package com.dortador.androidrz.adapters.data.holder;

import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

@SuppressWarnings("unused")
public abstract class SearchItem implements Parcelable {

    @DrawableRes
    public abstract int getIcon();

    public abstract int getSearchID();

    public abstract String getScreenName();

    public Intent getExtraData() { return new Intent(); }
}
