/*
 * Maps a few text-field kinds to Android InputType bit masks and makes the enum Parcelable, so a
 * value can travel in a Bundle or Intent. A parcel carries only the constant's name, and CREATOR
 * turns that name back into the same constant.
 */
package com.dortador.androidrz.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;

public enum TextFieldInputType implements Parcelable {
    /**
     * FIRST_CAP and WORDS_CAP add the capitalisation flag bits to the text class, while TEXT and
     * NUMBERS are bare classes.
     */
    TEXT(InputType.TYPE_CLASS_TEXT), FIRST_CAP(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT), WORDS_CAP(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT), NUMBERS(InputType.TYPE_CLASS_NUMBER);

    private int type;

    TextFieldInputType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Reads the name that writeToParcel wrote; valueOf throws if the name matches no constant, so
     * renaming a constant breaks reading any parcel that holds the old name.
     */
    public static final Parcelable.Creator<TextFieldInputType> CREATOR = new Parcelable.Creator<TextFieldInputType>() {
        @Override
        public TextFieldInputType createFromParcel(Parcel in) {
            String name = in.readString();
            return TextFieldInputType.valueOf(name);
        }

        @Override
        public TextFieldInputType[] newArray(int size) {
            return new TextFieldInputType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }
}
