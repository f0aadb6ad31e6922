// Stand-in for Google Mobile Ads' AdView (com.google.android.gms:play-services-ads).
// This is a stand-in: it shows nothing and loads nothing; no network, no server.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty view in the place of a banner.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes no height, as a banner with no ad loaded.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), 0);
    }

    /**
     * Does nothing visible: there are no ads to load.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
