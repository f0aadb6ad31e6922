/*
 * Base support-library fragment that inflates a layout chosen by subclasses, optionally installs
 * its own toolbar, and forwards finishing, results, loading state, menu redraws and UI-thread work
 * to the hosting activity. The activity is reached through the ActivityFragmentCommunicator
 * captured in onAttach, so every host call depends on that cast having succeeded. RxJava
 * subscriptions added to getDisposables are cleared in onDestroy, and lifecycle steps are logged
 * through LogUtils.
 */
package com.dortador.androidrz.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortador.androidrz.R;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.interfaces.ActivityFragmentCommunicator;
import com.dortador.androidrz.interfaces.BaseFragmentInterface;
import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment implements LogInterface, BaseFragmentInterface, ObservableTaskListener {

    private ActivityFragmentCommunicator activityFragmentCommunicator;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When a subclass opts in, its layout must contain a Toolbar with id toolbar; that toolbar
        // gets the getTitle text and is handed to the activity.
        if (replaceToolbar()) {
            Toolbar toolbar = view.findViewById(R.id.toolbar);
            toolbar.setTitle(getTitle());
            getActivityFragmentCommunicator().setToolbar(toolbar);
        }
    }

    protected void showLoading() {
        getActivityFragmentCommunicator().setLoading(true);
    }

    protected void hideLoading() {
        getActivityFragmentCommunicator().setLoading(false);
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public void onAttach(Context context) {
        try {
            // The cast registers this fragment under its concrete class name; if the host does not
            // implement the interface the cast fails, the field stays null and only a debug log
            // records it.
            activityFragmentCommunicator = (ActivityFragmentCommunicator) context;
            activityFragmentCommunicator.setFragment(getClass().getName(), this);
        } catch (Exception e) {
            logD("onAttach", "NO AbstractFragmentInterface implemented");
        }

        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logD("onCreate", "");
    }

    protected void finish() {
        getActivityFragmentCommunicator().finishActivity();
    }

    protected void setResult(int result) {
        setResult(result, null);
    }

    protected void setResult(int result, Intent data) {
        getActivityFragmentCommunicator().setResultActivity(result, data);
    }

    protected void setResultAndFinish(int result) {
        setResultAndFinish(result, null);
    }

    /**
     * The result is set before finishing so it is in place when the host activity finishes.
     */
    protected void setResultAndFinish(int result, Intent data) {
        setResult(result, data);
        finish();
    }

    protected void redrawMenu() {
        getActivityFragmentCommunicator().redrawMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
        logD("onPause", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        logD("onResume", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every subscription but leaves the container reusable, unlike dispose.
        getDisposables().clear();
        logD("onDestroy", "");
    }

    /**
     * Unlike the other host helpers, this one checks for a missing communicator and then drops the
     * runnable.
     */
    protected void runOnUiThread(Runnable runnable) {
        if (activityFragmentCommunicator != null) {
            activityFragmentCommunicator.executeOnUiThread(runnable);
        }
    }

    protected String[] getStringArray(@ArrayRes int id) {
        return getResources().getStringArray(id);
    }

    protected Drawable getDrawable(@DrawableRes int id) {
        // A null theme resolves the drawable without applying theme attributes.
        return ResourcesCompat.getDrawable(getResources(), id, null);
    }

    protected abstract @LayoutRes
    int getLayout();

    protected String getTitle() {
        return "";
    }

    protected boolean replaceToolbar() {
        return false;
    }

    public ActivityFragmentCommunicator getActivityFragmentCommunicator() {
        return activityFragmentCommunicator;
    }

    @Override
    public void logD(String message, String tag) {
        LogUtils.log(this,message,tag);
    }

    @Override
    public void logE(String message, String tag) {
        LogUtils.logError(this,message,tag);
    }

    /**
     * No-op defaults for the task and navigation callbacks, so subclasses override only those they
     * need.
     */
    @Override
    public void onStartTask(int taskId, Intent bundle) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onPostResume() {

    }

    @Override
    public void onFinishTask(int taskId, Intent bundle) {

    }

    @Override
    public void onFinishFailedTask(int taskId, AbstractException e, Intent bundle) {

    }
}
