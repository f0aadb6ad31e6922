package com.dortador.futbol5.utils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.soundcloud.android.crop.Crop;

/**
 * Fluent builder over android-crop's Crop: the cropped image of the source is written to the
 * destination, and the result comes back to the fragment under the request code.
 */
public class CropUtils {

    private Crop crop;

    private CropUtils(Uri source, Uri destination) {
        crop = Crop.of(source, destination);
    }

    public static CropUtils of(Uri source, Uri destination) {
        return new CropUtils(source, destination);
    }

    public CropUtils withAspect(int x, int y) {
        crop.withAspect(x, y);
        return this;
    }

    /**
     * Does nothing: android-crop 1.0.1 has no PNG option and always writes a JPEG.
     */
    public CropUtils asPng() {
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        crop.start(context, fragment, requestCode);
    }

}
