/*
 * Bundles a Match with an Android Bundle of extra state and sends both through a Parcel: first the
 * match as a Parcelable, then the bundle. The protected constructor reads them back in that order.
 * Both fields are set once in the public constructor and exposed only through getters.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.Match;

public class RestoreBackupDataHolder implements Parcelable {

    private Match match;
    private Bundle bundle;

    public RestoreBackupDataHolder(Match match, Bundle bundle) {
        this.match = match;
        this.bundle = bundle;
    }

    public Match getMatch() {
        return match;
    }

    public Bundle getBundle() {
        return bundle;
    }

    protected RestoreBackupDataHolder(Parcel in) {
        match = in.readParcelable(Match.class.getClassLoader());
        // The bundle is read after the match because writeToParcel writes it second; reordering
        // either side would misread the stream.
        bundle = in.readBundle(getClass().getClassLoader());
    }

    public static final Creator<RestoreBackupDataHolder> CREATOR = new Creator<RestoreBackupDataHolder>() {
        @Override
        public RestoreBackupDataHolder createFromParcel(Parcel in) {
            return new RestoreBackupDataHolder(in);
        }

        @Override
        public RestoreBackupDataHolder[] newArray(int size) {
            return new RestoreBackupDataHolder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(match, flags);
        dest.writeBundle(bundle);
    }
}
