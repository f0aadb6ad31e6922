/*
 * Bottom-sheet choice dialog that copies a builder's title, options and return data onto a new
 * fragment and shows it under one fixed tag, rendering its option rows with a single registered
 * row type. Results come back through the parent class's Intent helper, and getDataBack forwards
 * to it unchanged.
 */
package com.dortador.futbol5.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.adapters.view.types.ChoiceBottomViewType;

import java.util.List;

public class BottomChoiceDialog extends ChoiceBottomSheetDialog {

    private static String getFragmentTag() {
        return BottomChoiceDialog.class.getName();
    }
    public static Bundle getDataBack(Intent data){
        return ChoiceBottomSheetDialog.getDataBack(data);
    }
    /**
     * A fresh fragment is configured on every call, but it is shown only if no fragment with this
     * tag is attached, so repeated calls while the sheet is open leave one dialog on screen.
     */
    public static void show(BottomChoiceDialog.Builder builder, FragmentManager fm, int requestCode) {
        BottomChoiceDialog frag = new BottomChoiceDialog();
        frag.setRequestCode(requestCode);
        frag.setTitle(builder.getTitle());
        frag.setOptions(builder.getOptions());
        frag.setDataBack(builder.getDataBack());
        if (fm.findFragmentByTag(getFragmentTag()) == null) {
            frag.show(fm, getFragmentTag());
        }
    }

    @Override
    protected List<AbstractRecyclerViewType> getViewTypes() {
        List<AbstractRecyclerViewType> viewTypes =  ListsUtils.newArrayList();
        // Only one row type is registered, so every option row is drawn by it.
        viewTypes.add(new ChoiceBottomViewType(this,this));
        return viewTypes;
    }

    public static class Builder extends ChoiceBottomSheetDialog.Builder {
        @Override
        public void show(FragmentManager fm,int requestCode) {
            BottomChoiceDialog.show(this,fm,requestCode);
        }
    }
}
