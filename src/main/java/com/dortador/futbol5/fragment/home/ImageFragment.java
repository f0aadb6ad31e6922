/*
 * Shows one stored image in a zoomable PhotoView, chosen by an id and an ImageType. setUpViews
 * shows a progress bar and asks ImageUtils to load the file resolved by StatsImageUtils, with the
 * fragment as both success and error listener. On success the drawable appears with a circular
 * reveal. On failure the fragment returns ON_IMAGE_ERROR as its result and finishes. The id and
 * type survive recreation through the saved Bundle.
 */
package com.dortador.futbol5.fragment.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.dortador.androidrz.utils.AnimationUtils;
import com.dortador.androidrz.utils.ImageUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.ImageType;
import com.dortador.futbol5.fragment.BaseStatsFragment;
import com.dortador.futbol5.utils.StatsImageUtils;

public class ImageFragment extends BaseStatsFragment implements ImageUtils.OnErrorListener, ImageUtils.OnSuccessListener {

    public static final String IMAGE_ID_KEY = "imageID";
    public static final String IMAGE_TYPE_KEY = "imageType";
    /**
     * Result code reported to the caller when the image cannot be loaded.
     */
    public static final int ON_IMAGE_ERROR = 2;

    @BindView(R.id.photoView)
    PhotoView photoView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private int imageID;
    private ImageType imageType;

    public static ImageFragment newInstance(int imageID, ImageType imageType) {
        ImageFragment fragment = new ImageFragment();
        fragment.setImageID(imageID);
        fragment.setImageType(imageType);
        return fragment;
    }

    private void setImageID(int imageID) {
        this.imageID = imageID;
    }

    private void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Restores the values newInstance set, since a recreated fragment does not go through it;
        // the type is stored by its enum name.
        if (savedInstanceState != null) {
            imageID = savedInstanceState.getInt(IMAGE_ID_KEY);
            imageType = ImageType.valueOf(savedInstanceState.getString(IMAGE_TYPE_KEY));
        }

        setUpViews();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_image;
    }

    private void setUpViews() {
        progressBar.setVisibility(View.VISIBLE);
        photoView.setZoomable(true);
        // Readies the view for the reveal that onSuccess starts once the drawable arrives.
        AnimationUtils.prepareCircularReveal(photoView);

        ImageUtils.loadFile(ImageUtils.makeRequestManager(this), StatsImageUtils.getImage(imageType, imageID), photoView, this, this);
    }

    @Override
    public void onError() {
        // The result is set before finishing so the caller receives this code.
        setResult(ON_IMAGE_ERROR);
        finish();
    }

    @Override
    public void onSuccess(Drawable drawable) {
        progressBar.setVisibility(View.GONE);
        photoView.setImageDrawable(drawable);
        AnimationUtils.circularReveal(photoView);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(IMAGE_ID_KEY, imageID);
        // imageType must be non-null here; its name() is what ImageType.valueOf reads back on
        // restore.
        outState.putString(IMAGE_TYPE_KEY, imageType.name());
    }
}
