/*
 * Wraps one private SharedPreferences file whose name each subclass supplies; the constructor
 * opens it, and subclasses read through getSharedPreferences and write through getEditor.
 */
package com.dortador.androidrz.services;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferenceManager {
    private SharedPreferences sharedPreferences;

    public PreferenceManager(Context context) {
        init(context);
    }

    /**
     * getPreferenceName runs inside the superclass constructor, so a subclass must return the name
     * without using its own fields, which are not yet initialized.
     */
    private void init(Context context) {
        this.sharedPreferences = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
    }

    protected abstract String getPreferenceName();

    protected SharedPreferences.Editor getEditor(){
        return getSharedPreferences().edit();
    }

    protected SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    protected void remove(String value) {
        // apply writes asynchronously and returns at once.
        getEditor().remove(value).apply();
    }
}
