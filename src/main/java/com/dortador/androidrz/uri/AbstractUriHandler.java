package com.dortador.androidrz.uri;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dortador.androidrz.AndroidRzApplication;
import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.LogUtils;

/**
 * Generic manager of actions in relation to type of {@link Uri}
 */

public abstract class AbstractUriHandler implements LogInterface {

    /**
     * <p>Class in charge to manage the Uri and the behaviour depending on the path received on the uri</p>
     * Ex: a uri ending in /user/1 </br>
     * path: user/1
     * @param uri {@link Uri} received by the intent or activity
     * @param intent {@link Intent} currents intent
     */
    public void manageUri(Uri uri, Intent intent){
        // The uri must not be null, because toString() is called on it before any matching.
        logD("manageUri", uri.toString());
        // Only a uri accepted by matches() reaches setData(). A rejected uri goes straight to
        // onError() with no log entry.
        if(matches(uri)) {
            logD("matches", uri.getPath());
            // Any exception from setData() is logged and turned into one onError() call, so
            // callers never see it.
            try {
                setData(uri, intent);
            } catch (Exception e) {
                logE("onError", e.getMessage());
                onError();
            }
        }else {
           onError();
        }
    }

    protected Context getContext(){
        // Returns the application's base context rather than an Activity's.
        return AndroidRzApplication.get().getBaseContext();
    }

    /**
     * Define if the uri is an instance of the defined uri
     * @param uri {@link Uri}
     * @return True if it is an instance
     * False if not
     */
    protected abstract boolean matches(Uri uri);

    protected abstract void setData(Uri uri, Intent intent);

    protected abstract void onError();

    @Override
    public void logD(String tag, String msg) {
        LogUtils.log(this, tag, msg);
    }

    @Override
    public void logE(String tag, String msg) {
        LogUtils.logError(this, tag, msg);
    }
}
