/*
 * Application subclass that stores itself in a static field when constructed, so get() gives
 * global access to it, and that forwards debug and error logging to LogUtils with itself as the
 * context.
 */
package com.dortador.androidrz;

import android.app.Application;

import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.LogUtils;

public class AndroidRzApplication extends Application implements LogInterface {

    public static AndroidRzApplication instance;

    public AndroidRzApplication() {
        instance = this;
    }

    public static AndroidRzApplication get() {
        return instance;
    }

    @Override
    public void logD(String TAG, String message) {
        LogUtils.log(this, TAG, message);
    }

    @Override
    public void logE(String TAG, String message) {
        LogUtils.logError(this, TAG, message);
    }

}
