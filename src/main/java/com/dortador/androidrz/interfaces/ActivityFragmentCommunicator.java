/*
 * Declares what a host activity offers its fragments: toolbar and menu access, UI-thread
 * execution, finishing with a result, tagged fragment registration and a loading flag.
 */
package com.dortador.androidrz.interfaces;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

public interface ActivityFragmentCommunicator {
    void redrawMenu();

    void setToolbar(Toolbar toolbar);

    Toolbar getToolbar();

    void executeOnUiThread(Runnable runnable);

    void finishActivity();

    void setResultActivity(int resultCode, Intent intent);

    Intent getIntentActivity();

    boolean isDestroyed();

    void setFragment(String tag, BaseFragmentInterface fragment);

    void setLoading(boolean loading);
}
