/*
 * Bottom-sheet choice dialog showing a title and a list of options, each drawn by
 * ChoiceBottomViewType. Builder collects the title, options and returned data. show copies them
 * onto a new dialog and displays it under a class-name tag. getDataBack lets callers read the
 * returned bundle from a result intent through this class.
 */
package com.dortador.futbol5.dialogs.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.adapters.view.types.ChoiceBottomViewType;

import java.util.List;

public class PlayersBottomChoiceDialog extends ChoiceBottomSheetDialog {

    public static class Builder extends ChoiceBottomSheetDialog.Builder {

        public Builder() {}

        public void show(FragmentManager fragmentManager, int requestCode) {
            PlayersBottomChoiceDialog.show(this, fragmentManager, requestCode);
        }

    }

    /**
     * Unlike PlayerEditMatchDialog, the title comes from the builder rather than from a player.
     */
    public static void show(PlayersBottomChoiceDialog.Builder builder, FragmentManager fragmentManager, int requestCode) {
        PlayersBottomChoiceDialog playerBottomOptionDialog = new PlayersBottomChoiceDialog();
        playerBottomOptionDialog.setRequestCode(requestCode);
        playerBottomOptionDialog.setTitle(builder.getTitle());
        playerBottomOptionDialog.setOptions(builder.getOptions());
        playerBottomOptionDialog.setDataBack(builder.getDataBack());
        // An existing dialog with the same tag blocks a second one, so the new builder's dialog is
        // dropped rather than replacing the one shown.
        if (fragmentManager.findFragmentByTag(getFragmentTag()) == null) {
            playerBottomOptionDialog.show(fragmentManager, getFragmentTag());
        }
    }

    @Override
    protected List<AbstractRecyclerViewType> getViewTypes() {
        List<AbstractRecyclerViewType> abstractRecyclerViewTypes = ListsUtils.newArrayList(); // order view types
        abstractRecyclerViewTypes.add(new ChoiceBottomViewType(this, this));
        return abstractRecyclerViewTypes;
    }

    public static Bundle getDataBack(Intent data) {
        return ChoiceBottomSheetDialog.getDataBack(data);
    }

    private static String getFragmentTag() {
        return PlayersBottomChoiceDialog.class.getName();
    }

}
