package com.dortador.futbol5.utils;

import android.graphics.drawable.Drawable;

import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.ui.EmptyView;

/**
 * Fills and shows an EmptyView. show() forces the title and description visible, so it runs first
 * and the texts are set or hidden after it. Callers hide the view themselves with hide().
 */
public class EmptyViewUtils {

    private EmptyViewUtils() {

    }

    /**
     * A null or empty title or description is hidden. The image must not be null.
     */
    public static void showEmptyView(EmptyView emptyView, String title, String description, Drawable image) {
        emptyView.show();
        if (StringUtils.isNullOrEmpty(title)) {
            emptyView.hideTitle();
        } else {
            emptyView.setTitle(title);
        }
        if (StringUtils.isNullOrEmpty(description)) {
            emptyView.hideDescription();
        } else {
            emptyView.setDescription(description);
        }
        emptyView.setImage(image);
    }

    /**
     * The texts are left as the layout sets them. A button click reaches the given interface.
     */
    public static void showEmptyViewWithButton(EmptyView emptyView, Drawable image, String buttonText,
                                               EmptyView.EmptyViewInterface emptyViewInterface) {
        emptyView.show();
        emptyView.setImage(image);
        emptyView.setButton(buttonText, emptyViewInterface);
    }

}
