/*
 * On attach, casts a callback of type T from the hosting activity's context when there is no
 * parent fragment, and from the parent fragment otherwise.
 */
package com.dortador.androidrz.dialogs;

import android.content.Context;

public abstract class AbstractBottomSheetDialogInterface<T> extends AbstractBottomSheetDialog {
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
            // A failed cast is only logged and leaves callBack as it was (null on first attach),
            // so callers of getCallBack must handle null.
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
