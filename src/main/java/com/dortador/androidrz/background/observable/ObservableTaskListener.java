/*
 * Callback contract a task uses to report start, success and failure. requestCode echoes the value
 * given to the task, so one listener can tell several tasks apart.
 */
package com.dortador.androidrz.background.observable;

import android.content.Intent;

import com.dortador.androidrz.exceptions.AbstractException;

public interface ObservableTaskListener {
    void onStartTask(final int requestCode, final Intent intent);
    void onFinishTask(final int requestCode, final Intent intent);
    void onFinishFailedTask(final int requestCode, final AbstractException abstractException, final Intent intent);
}
