/*
 * Shows ImageFragment for an image type and a default image resource id, started either plainly or
 * for a result delivered to a given fragment. Both paths share getIntent, which stores the
 * resource id under "imageID" and the enum by its name under "imageType".
 */
package com.dortador.futbol5.activities.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.domain.ImageType;
import com.dortador.futbol5.fragment.home.ImageFragment;

public class ImageActivity extends BaseStatsActivity {

    public static void start(final Context context, final ImageType imageType, final int defaultImageResource) {
        context.startActivity(getIntent(context, imageType, defaultImageResource));
    }

    public static void startForResult(
            final Context context,
            final ImageType imageType,
            final int defaultImageResource,
            final int requestCode,
            final Fragment fragmentCallback) {
        fragmentCallback.startActivityForResult(getIntent(context, imageType, defaultImageResource), requestCode);
    }

    private static Intent getIntent(final Context context, final ImageType imageType, final int defaultImageResource) {
        final Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("imageID", defaultImageResource);
        // Stored as the enum name because getFragment rebuilds it with ImageType.valueOf; a
        // renamed constant makes valueOf throw IllegalArgumentException, and a null imageType
        // throws here.
        intent.putExtra("imageType", imageType.name());
        return intent;
    }

    @Override
    protected Fragment getFragment() {
        // If "imageID" is missing the fragment receives -1.
        return ImageFragment.newInstance(getIntent().getIntExtra("imageID", -1), ImageType.valueOf(getIntent().getStringExtra("imageType")));
    }

}
