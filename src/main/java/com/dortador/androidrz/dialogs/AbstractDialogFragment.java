/*
 * Base dialog fragment that builds its dialog from overridable hooks for the theme, a title or
 * custom title view, a custom view, a message, up to three buttons and cancelability.
 * onCreateDialog first restores the request code and subclass data, or initialises fresh data, and
 * only then queries the hooks, so they may depend on that data. Button clicks and cancellation go
 * to overridable methods, and onDialogBuilder gets the builder last for extra settings. When
 * isCustomDialog is true, a plain Dialog showing getCustomView replaces the AlertDialog. The
 * request code survives recreation through the saved-state bundle, and onDestroy clears the shared
 * disposable container.
 */
package com.dortador.androidrz.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.LogUtils;
import com.dortador.androidrz.utils.StringUtils;

import io.reactivex.disposables.CompositeDisposable;

public abstract class AbstractDialogFragment extends DialogFragment implements LogInterface, ObservableTaskListener {
    private static final String REQUEST_CODE_KEY = "requestCode";

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private int requestCode;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder;
        // getCustomTheme is passed in only when hasCustomTheme is true; otherwise the builder uses
        // the context's default alert dialog theme.
        if (hasCustomTheme()) {
            alertDialogBuilder = new AlertDialog.Builder(requireContext(), getCustomTheme());
        } else {
            alertDialogBuilder = new AlertDialog.Builder(requireContext());
        }
        // Data is restored or initialised before any title, view or message hook runs, so those
        // hooks can read it.
        if (savedInstanceState != null) {
            requestCode = savedInstanceState.getInt(REQUEST_CODE_KEY);
            onRestoreData(savedInstanceState);
        } else {
            onInitData();
        }
        if (hasCustomTitle()) {
            alertDialogBuilder.setCustomTitle(getCustomTitleView());
        } else {
            alertDialogBuilder.setTitle(getTitle());
        }
        if (hasCustomView()) {
            alertDialogBuilder.setView(getCustomView());
        }
        // A message is set only when the text is not null or empty, so the default getMessage adds
        // none.
        if (!StringUtils.isNullOrEmpty(getMessage())) {
            alertDialogBuilder.setMessage(getMessage());
        }
        // Sets both the fragment's flag and the builder's flag. The custom dialog path below reads
        // the fragment's flag back through isCancelable.
        setCancelable(isDialogCancelable());
        alertDialogBuilder.setCancelable(isDialogCancelable());
        // Forwards cancellation to onCancelDialog; the fragment's onCancel override forwards to
        // the same hook.
        alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                AbstractDialogFragment.this.onCancelDialog(dialogInterface);
            }
        });

        // With the defaults, the positive and negative buttons are added and the neutral one is
        // not. Each is labelled with an empty string until its text getter is overridden.
        if (hasPositiveButton()) {
            alertDialogBuilder.setPositiveButton(getPositiveButtonText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AbstractDialogFragment.this.onPositiveButtonClick(dialog, which);
                }
            });
        }
        if (hasNegativeButton()) {
            alertDialogBuilder.setNegativeButton(getNegativeButtonText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AbstractDialogFragment.this.onNegativeButtonClick(dialog, which);
                }
            });
        }
        if (hasNeutralButton()) {
            alertDialogBuilder.setNeutralButton(getNeutralButtonText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AbstractDialogFragment.this.onNeutralButtonClick(dialog, which);
                }
            });
        }

        // Runs after every builder setting, so changes made here win over the hooks above. It also
        // runs when isCustomDialog is true, although that builder is then discarded.
        onDialogBuilder(alertDialogBuilder);

        if (isCustomDialog()) {
            // This path ignores everything set on the builder: only getCustomView, the theme id
            // and cancelability apply. A theme id of 0, the default, makes Dialog fall back to the
            // context's default dialog theme.
            Dialog dialog = new Dialog(requireContext(), getCustomTheme());
            dialog.setContentView(getCustomView());
            dialog.setCancelable(isCancelable());
            // onDialogCreate is called only on this custom path.
            onDialogCreate(dialog);
            return dialog;
        }
        return alertDialogBuilder.create();
    }

    /**
     * Read in onCreateDialog; returning false stops back-press and outside-touch cancellation.
     */
    protected boolean isDialogCancelable() {
        return true;
    }

    protected void onCancelDialog(DialogInterface dialog) {}

    @Override
    public void onCancel(DialogInterface dialog) {
        // Keeps DialogFragment's own cancel handling before forwarding to the subclass hook.
        super.onCancel(dialog);
        onCancelDialog(dialog);
    }

    protected void onDialogCreate(Dialog dialog) {}

    protected void onDialogBuilder(AlertDialog.Builder alertDialogBuilder) {}

    protected boolean isCustomDialog() {return false;}

    protected boolean hasCustomTheme() {return false;}

    /**
     * Read only when hasCustomTheme or isCustomDialog returns true.
     */
    @StyleRes protected int getCustomTheme() {return 0;}

    protected void onInitData() {}

    protected void onRestoreData(Bundle savedInstanceState) {}

    protected void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    protected int getRequestCode() {
        return requestCode;
    }

    protected boolean hasCustomTitle() {return false;}

    protected boolean hasCustomView() {return false;}

    @SuppressLint("InflateParams")
    protected View getCustomTitleView() {return null;}

    @SuppressLint("InflateParams")
    protected View getCustomView() {return null;}

    protected String getTitle() {return "";}

    protected String getMessage() {return "";}

    protected boolean hasPositiveButton() {return true;}

    protected String getPositiveButtonText() {return "";}

    protected void onPositiveButtonClick(DialogInterface dialog, int which) {}

    protected boolean hasNegativeButton() {return true;}

    protected String getNegativeButtonText() {return "";}

    protected void onNegativeButtonClick(DialogInterface dialog, int which) {}

    protected boolean hasNeutralButton() {return false;}

    protected String getNeutralButtonText() {return "";}

    protected void onNeutralButtonClick(DialogInterface dialog, int which) {}

    /**
     * Exposed so subclasses can add subscriptions, which onDestroy then clears.
     */
    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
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
        // clear() disposes all added subscriptions while leaving the container usable.
        compositeDisposable.clear();
        logD("onDestroy", "");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateDialog under the same key.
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
     * Empty defaults for the task listener; override to react to a task's start, finish or failure
     * for a request code.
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
