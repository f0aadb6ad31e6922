/*
 * Resolves a callback for AlertDialog-based fragments: T is cast from the activity context when
 * there is no parent fragment, and from the parent fragment otherwise.
 */
package com.dortador.androidrz.dialogs;

import android.content.Context;

public abstract class AbstractDialogFragmentInterface<T> extends AbstractDialogFragment {
    private T callBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if(isAttachedToActivity()) {
                this.callBack = getInterfaceClass().cast(context);
            } else {
                this.callBack = getInterfaceClass().cast(getParentFragment());
            }
        } catch (Exception e) {
            // On a failed cast, callBack keeps its prior value, which is null on first attach.
            logE("onAttach", "not implemented interface " + getInterfaceClass().getName());
        }
    }

    protected abstract Class<T> getInterfaceClass();

    protected boolean isAttachedToActivity() {
        return getParentFragment() == null;
    }

    protected T getCallBack() {
        return callBack;
    }
}
