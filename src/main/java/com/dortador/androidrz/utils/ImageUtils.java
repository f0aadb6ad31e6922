/*
 * Wraps Glide so screens can load images from URLs, drawable resources or files, either into an
 * ImageView or off-screen to a callback. Each loader starts from a RequestManager that the caller
 * gets from a makeRequestManager overload. It logs the source through LogUtils, then builds a
 * Glide request with a RequestOptions chain. The listener-based variants pass results to the small
 * callback interfaces declared here. The animated variants set the image themselves and then run
 * AnimationUtils.circularReveal according to a LoadingWithAnimationStrategy. A last helper opens a
 * file in an external viewer through a FileProvider content URI.
 */
package com.dortador.androidrz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Chooses when the animated loaders reveal the view. ALWAYS runs circularReveal after every
     * finished load, success or failure. ONCE runs it only when the ImageView is not VISIBLE at
     * that moment.
     */
    public enum LoadingWithAnimationStrategy {
        ALWAYS, ONCE
    }

    /**
     * Callback for the listener-based loaders; it gets no exception, only the fact that Glide
     * reported onLoadFailed.
     */
    public interface OnErrorListener {
        void onError();
    }

    /**
     * Receives the decoded Bitmap from loadBitMap, which asks Glide for asBitmap instead of a
     * Drawable.
     */
    public interface OnBitMapSuccessListener {
        void onSuccess(Bitmap resource);
    }

    /**
     * Receives the Drawable when a listener-based loader succeeds; in the variants that also
     * target an ImageView, putting it on the view is left to this callback.
     */
    public interface OnSuccessListener {
        void onSuccess(Drawable resource);
    }

    /**
     * Glide.with binds requests to the lifecycle of whatever is passed in, so these overloads let
     * callers pick that scope; the result is the first argument of every loader below.
     */
    public static RequestManager makeRequestManager(Context context) {
        return Glide.with(context);
    }

    public static RequestManager makeRequestManager(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager makeRequestManager(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager makeRequestManager(Fragment fragment) {
        return Glide.with(fragment);
    }

    /**
     * A View scope ties the requests to the Fragment or Activity that holds that view.
     */
    public static RequestManager makeRequestManager(View view) {
        return Glide.with(view);
    }

    /**
     * Loads a URL without any view and reports only through the two callbacks. Both listener
     * methods return true, which tells Glide the result has been handled. The FutureTarget
     * returned by submit() is not kept, so the callbacks are the only way the result comes back.
     */
    public static void loadImage(RequestManager requestManager, String url, OnErrorListener onErrorListener, OnSuccessListener onSuccessListener) {
        LogUtils.log(ImageUtils.class.getName(), "loadBitMap", url);
        requestManager
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        onErrorListener.onError();
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        onSuccessListener.onSuccess(resource);
                        return true;
                    }
                })
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(true))
                .submit();
    }

    /**
     * Same off-screen flow as the Drawable loadImage above, but decoding to a Bitmap. Unlike that
     * method, the memory cache is not skipped here, so a repeated URL can come back from memory.
     */
    public static void loadBitMap(RequestManager requestManager, String url, OnErrorListener onErrorListener, OnBitMapSuccessListener onBitMapSuccessListener) {
        LogUtils.log(ImageUtils.class.getName(), "loadBitMap", url);
        // asBitmap has to come before load so the request is typed to Bitmap, matching the
        // RequestListener<Bitmap> below.
        requestManager
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        onErrorListener.onError();
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        onBitMapSuccessListener.onSuccess(resource);
                        return true;
                    }
                })
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .submit();
    }

    /**
     * Lets Glide place the image into the view. On success the listener returns false, so Glide
     * goes on to set the drawable. On failure it returns true, so Glide stops there and
     * onErrorListener alone decides what to do with the view.
     */
    public static void loadImage(RequestManager requestManager, String url, ImageView imageView, OnErrorListener onErrorListener) {
        LogUtils.log(ImageUtils.class.getName(), "loadImage", url);
        requestManager
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        onErrorListener.onError();
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;//let glide handle the drawable
                    }
                })
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(true))
                .into(imageView);
    }

    /**
     * Targets the view, but onResourceReady returns true, so Glide does not set the drawable
     * itself; onSuccessListener is then responsible for putting it on imageView.
     */
    public static void loadImage(RequestManager requestManager, String url, ImageView imageView, OnErrorListener onErrorListener, OnSuccessListener onSuccessListener) {
        LogUtils.log(ImageUtils.class.getName(), "loadImage", url);
        requestManager
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        onErrorListener.onError();
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        onSuccessListener.onSuccess(resource);
                        return true;
                    }
                })
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(true))
                .into(imageView);
    }

    /**
     * Has no listener: on failure Glide shows the errorId drawable. That drawable is resolved from
     * context's resources while the request is being built, before anything loads.
     */
    public static void loadImage(RequestManager requestManager, Context context, String url, @DrawableRes int errorId, ImageView imageView) {
        LogUtils.log(ImageUtils.class.getName(), "loadImage", url);
        requestManager
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(true)
                        .error(ResourcesCompat.getDrawable(context.getResources(), errorId, null)))
                .into(imageView);
    }

    /**
     * Loads a drawable resource by id; no cache options are set here, so Glide's defaults apply.
     */
    public static void loadImage(RequestManager requestManager, Context context, @DrawableRes int drawableId, @DrawableRes int errorId, ImageView imageView) {
        LogUtils.log(ImageUtils.class.getName(), "loadImage", "drawable");
        requestManager
                .load(drawableId)
                .apply(new RequestOptions()
                        .error(ResourcesCompat.getDrawable(context.getResources(), errorId, null)))
                .into(imageView);
    }

    /**
     * Like the URL loader with an error drawable, but it also shows waitingId as the placeholder
     * until the URL resolves. waitingId is passed as an id and resolved by Glide, whereas the
     * error drawable is resolved from context up front.
     */
    public static void loadImage(RequestManager requestManager, Context context, String url, @DrawableRes int waitingId, @DrawableRes int errorId, ImageView imageView) {
        LogUtils.log(ImageUtils.class.getName(), "loadImage", url);
        requestManager
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(waitingId)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(true)
                        .error(ResourcesCompat.getDrawable(context.getResources(), errorId, null)))
                .into(imageView);
    }

    /**
     * When imageFile is null or does not exist, the model becomes errorId itself, so Glide loads
     * the error drawable as the main image instead of trying the file. The null test comes first,
     * so exists() is never called on null. DiskCacheStrategy.NONE together with skipMemoryCache
     * means every call reads the file again.
     */
    public static void loadImage(RequestManager requestManager, Context context, File imageFile, @DrawableRes int errorId, ImageView imageView) {
        // Logs an empty string in place of a path when the file is null or missing.
        LogUtils.log(ImageUtils.class.getName(), "loadImage", imageFile != null && imageFile.exists() ? imageFile.getAbsolutePath() : "");
        requestManager
                .load(imageFile == null || !imageFile.exists() ? errorId : imageFile)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(ResourcesCompat.getDrawable(context.getResources(), errorId, null)))
                .into(imageView);
    }

    /**
     * Unlike the other file loaders, there is no existence check, so the file goes to Glide as is
     * and the outcome arrives through the listener. As in the two-callback loadImage, both
     * listener methods return true, so onSuccessListener must put the drawable on imageView
     * itself.
     */
    public static void loadFile(RequestManager requestManager, File imageFile, ImageView imageView, ImageUtils.OnErrorListener onErrorListener, OnSuccessListener onSuccessListener) {
        LogUtils.log(ImageUtils.class.getName(), "loadFile", imageFile != null && imageFile.exists() ? imageFile.getAbsolutePath() : "");
        requestManager
                .load(imageFile)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        onErrorListener.onError();
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        onSuccessListener.onSuccess(resource);
                        return true;
                    }
                })
                .into(imageView);
    }

    /**
     * Same null and missing-file fallback to errorId as the File loadImage above, with waitingId
     * shown while decoding.
     */
    public static void loadFile(RequestManager requestManager, Context context, File imageFile, @DrawableRes int waitingId, @DrawableRes int errorId, ImageView imageView) {
        LogUtils.log(ImageUtils.class.getName(), "loadFile", imageFile != null && imageFile.exists() ? imageFile.getAbsolutePath() : "");
        requestManager
                .load(imageFile == null || !imageFile.exists() ? errorId : imageFile)
                .apply(new RequestOptions()
                        .placeholder(waitingId)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(ResourcesCompat.getDrawable(context.getResources(), errorId, null)))
                .into(imageView);
    }

    /**
     * Loads a resource id into the view, center-cropped to fill its bounds, with waitingId shown
     * while loading and the errorId drawable shown on failure.
     */
    public static void loadDrawable(RequestManager requestManager, Context context, @DrawableRes int drawableId, @DrawableRes int waitingId, @DrawableRes int errorId, ImageView imageView) {
        LogUtils.log(ImageUtils.class.getName(), "loadDrawable", "drawable");
        requestManager
                .load(drawableId)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(waitingId)
                        .error(ResourcesCompat.getDrawable(context.getResources(), errorId, null)))
                .into(imageView);
    }

    /**
     * Shorthand with strategy ALWAYS and errorId 0; a failure then ends in
     * imageView.setImageResource(0).
     */
    public static void loadImageWithAnimation(RequestManager requestManager, String url, ImageView imageView, @DrawableRes int waitingId) {
        loadImageWithAnimation(requestManager, url, imageView, waitingId, 0, LoadingWithAnimationStrategy.ALWAYS);
    }

    /**
     * Here errorId comes before waitingId, but each is passed on by name, so every value lands in
     * the matching parameter of the full overload.
     */
    public static void loadImageWithAnimation(RequestManager requestManager, String url, ImageView imageView, @DrawableRes int errorId, @DrawableRes int waitingId) {
        loadImageWithAnimation(requestManager, url, imageView, waitingId, errorId, LoadingWithAnimationStrategy.ALWAYS);
    }

    /**
     * Passes waitingId 0, so the full overload below leaves out the placeholder.
     */
    public static void loadImageWithAnimation(RequestManager requestManager, String url, ImageView imageView, @DrawableRes int errorId, LoadingWithAnimationStrategy strategy) {
        loadImageWithAnimation(requestManager, url, imageView, 0, errorId, strategy);
    }

    /**
     * Sets the image itself in both listener callbacks and then reveals the view. Returning true
     * stops Glide from also applying the result to the view, so the drawable set here is the one
     * the reveal shows.
     */
    public static void loadImageWithAnimation(RequestManager requestManager, String url, ImageView imageView, @DrawableRes int waitingId, @DrawableRes int errorId, LoadingWithAnimationStrategy strategy) {
        LogUtils.log(ImageUtils.class.getName(), "loadImageWithAnimation with strategy=" + strategy.name(), url);

        RequestOptions noPlaceholderRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true);

        // A placeholder is added only for a real id, because 0 is never a valid resource. For
        // example, loadImageWithAnimation(rm, url, view, errorRes, ONCE) passes waitingId 0 and
        // gets the options without a placeholder.
        RequestOptions requestOptions = waitingId != 0 ?
                noPlaceholderRequestOptions.placeholder(waitingId) :
                noPlaceholderRequestOptions;

        requestManager
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The error image is set directly from errorId, because no error option is
                        // configured on this request.
                        imageView.setImageResource(errorId);

                        // Under ONCE, a view that is already VISIBLE just swaps its image without
                        // animating.
                        switch (strategy) {

                            case ALWAYS:
                                AnimationUtils.circularReveal(imageView);
                                break;

                            case ONCE:
                                if (imageView.getVisibility() != View.VISIBLE) {
                                    AnimationUtils.circularReveal(imageView);
                                }
                                break;

                            default:
                                break;
                        }

                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The drawable is placed before the reveal so that the animation shows the
                        // new image.
                        imageView.setImageDrawable(resource);

                        switch (strategy) {
                            case ALWAYS:
                                AnimationUtils.circularReveal(imageView);
                                break;

                            case ONCE:
                                if (imageView.getVisibility() != View.VISIBLE) {
                                    AnimationUtils.circularReveal(imageView);
                                }
                                break;

                            default:
                                break;
                        }

                        return true;
                    }

                })
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Same flow as loadImageWithAnimation, with a drawable resource as the model.
     */
    public static void loadDrawableWithAnimation(RequestManager requestManager, @DrawableRes int drawableId, ImageView imageView, @DrawableRes int waitingId, @DrawableRes int errorId, LoadingWithAnimationStrategy strategy) {
        LogUtils.log(ImageUtils.class.getName(), "loadDrawableWithAnimation with strategy=" + strategy.name(), "drawable");

        RequestOptions noPlaceholderRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true);

        RequestOptions requestOptions = waitingId != 0 ?
                noPlaceholderRequestOptions.placeholder(waitingId) :
                noPlaceholderRequestOptions;

        requestManager
                .load(drawableId)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageView.setImageResource(errorId);

                        switch (strategy) {

                            case ALWAYS:
                                AnimationUtils.circularReveal(imageView);
                                break;

                            case ONCE:
                                if (imageView.getVisibility() != View.VISIBLE) {
                                    AnimationUtils.circularReveal(imageView);
                                }
                                break;

                            default:
                                break;
                        }

                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setImageDrawable(resource);

                        switch (strategy) {
                            case ALWAYS:
                                AnimationUtils.circularReveal(imageView);
                                break;

                            case ONCE:
                                if (imageView.getVisibility() != View.VISIBLE) {
                                    AnimationUtils.circularReveal(imageView);
                                }
                                break;

                            default:
                                break;
                        }

                        return true;
                    }

                })
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Same flow again for a file. As in the other file loaders, a null or missing file is replaced
     * by errorId as the model. On that path the error image arrives through onResourceReady and
     * still triggers the reveal.
     */
    public static void loadFileWithAnimation(RequestManager requestManager, File imageFile, ImageView imageView, @DrawableRes int waitingId, @DrawableRes int errorId, LoadingWithAnimationStrategy strategy) {
        LogUtils.log(ImageUtils.class.getName(), "loadFileWithAnimation with strategy=" + strategy.name(), imageFile != null && imageFile.exists() ? imageFile.getAbsolutePath() : "");

        // Unlike loadFile and the File loadImage, this keeps the disk cache on (AUTOMATIC) while
        // still skipping memory.
        RequestOptions noPlaceholderRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true);

        RequestOptions requestOptions = waitingId != 0 ?
                noPlaceholderRequestOptions.placeholder(waitingId) :
                noPlaceholderRequestOptions;

        requestManager
                .load(imageFile == null || !imageFile.exists() ? errorId : imageFile)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageView.setImageResource(errorId);

                        switch (strategy) {

                            case ALWAYS:
                                AnimationUtils.circularReveal(imageView);
                                break;

                            case ONCE:
                                if (imageView.getVisibility() != View.VISIBLE) {
                                    AnimationUtils.circularReveal(imageView);
                                }
                                break;

                            default:
                                break;
                        }

                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setImageDrawable(resource);

                        switch (strategy) {
                            case ALWAYS:
                                AnimationUtils.circularReveal(imageView);
                                break;

                            case ONCE:
                                if (imageView.getVisibility() != View.VISIBLE) {
                                    AnimationUtils.circularReveal(imageView);
                                }
                                break;

                            default:
                                break;
                        }

                        return true;
                    }

                })
                .apply(requestOptions)
                .into(imageView);
    }

    public static void openImageOnGallery(Context context, File image) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // setFlags replaces all flags with the read grant, which lets the receiving app open the
        // content URI without its own storage access.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri data = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", image);
        intent.setDataAndType(data, "image/*");
        AndroidUtils.openIntent(intent, context);
    }
}
