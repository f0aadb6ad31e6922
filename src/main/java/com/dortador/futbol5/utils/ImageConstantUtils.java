/*
 * Builds the bottom-sheet option list for an image. Choosing a picture is always offered; crop,
 * remove and open are added only when the given file is non-null and exists on disk. Each option
 * carries one of the ID constants so the caller can tell which one was picked.
 */
package com.dortador.futbol5.utils;

import android.content.Context;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOptionHolder;
import com.dortador.futbol5.R;

import java.io.File;
import java.util.List;

import static com.dortador.androidrz.utils.ListsUtils.newArrayList;

public class ImageConstantUtils {

    public static final int CHOOSE_PICTURE = 0;
    public static final int CROP_PICTURE = 1;
    public static final int DELETE_PICTURE = 2;
    public static final int OPEN_IMAGE = 3;

    public static final String CROPPED_FILE = "cropped";

    private ImageConstantUtils() {

    }

    public static List<ChoiceBottomOption> getImageOptions(Context context, File file) {
        List<ChoiceBottomOption> options = newArrayList();
        options.add(new ChoiceBottomOptionHolder(CHOOSE_PICTURE, context.getString(R.string.choose_picture), R.drawable.ic_upload_image));
        // With no file yet, the list holds only the choose option.
        if (file != null && file.exists()) {
            options.add(new ChoiceBottomOptionHolder(CROP_PICTURE, context.getString(R.string.crop_picture), R.drawable.ic_crop));
            options.add(new ChoiceBottomOptionHolder(DELETE_PICTURE, context.getString(R.string.remove_picture), R.drawable.ic_remove_circle));
            options.add(new ChoiceBottomOptionHolder(OPEN_IMAGE, context.getString(R.string.open_picture), R.drawable.ic_image));
        }
        return options;
    }

}
