/*
 * Base bottom sheet fragment that inflates a layout chosen by the subclass and passes the inflated
 * view to initViews for binding. It keeps an int request code across recreation by writing it to
 * the saved-state bundle and reading it back in onViewCreated. Lifecycle callbacks log through
 * LogUtils, and onDestroy clears the disposable container. The task-listener callbacks are empty,
 * so subclasses override only the ones they need.
 */
package com.dortador.androidrz.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;

public abstract class AbstractBottomSheetDialog extends BottomSheetDialogFragment implements LogInterface, ObservableTaskListener {
    private static final String REQUEST_CODE_KEY = "requestCode";

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Defaults to 0. Subclasses set it through setRequestCode, and the saved value replaces it
     * whenever the fragment is recreated from a bundle.
     */
    private int requestCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; the container only supplies layout parameters.
        View view = inflater.inflate(getLayout(), container, false);
        // Runs before onViewCreated, so a restored request code is not yet available inside
        // initViews.
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            requestCode = savedInstanceState.getInt(REQUEST_CODE_KEY);
        }
    }

    @LayoutRes
    protected abstract int getLayout();

    protected void initViews(View view) {}

    protected void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    protected int getRequestCode() {
        return requestCode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logD("onCreate", "");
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
        // clear() disposes every subscription added so far and leaves the container usable.
        compositeDisposable.clear();
        logD("onDestroy", "");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(REQUEST_CODE_KEY, requestCode);
    }

    @Override
    public void logD(String method, String message) {
        LogUtils.log(this, method, message);
    }

    @Override
    public void logE(String method, String message) {
        LogUtils.logError(this, method, message);
    }

    /**
     * No-op default; override to react to a task starting for the given request code.
     */
    @Override
    public void onStartTask(int requestCode, Intent intent) {

    }

    @Override
    public void onFinishTask(int requestCode, Intent intent) {

    }

    @Override
    public void onFinishFailedTask(int requestCode, AbstractException exception, Intent intent) {

    }
}
