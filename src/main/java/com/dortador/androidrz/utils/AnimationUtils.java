/*
 * Runs circular reveal and exit animations on views, and hides or shows a floating action button
 * from scroll deltas. The animations run only when AndroidUtils.checkVersion(LOLLIPOP) returns
 * true. prepareCircularReveal is meant to run before circularReveal: it makes the view invisible
 * so the reveal can make it visible as the animation starts. When the version check fails, neither
 * call changes visibility.
 */
package com.dortador.androidrz.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewAnimationUtils;

public class AnimationUtils {

    /**
     * Deltas from -5 to 5 inclusive leave the button as it is, so small scroll jitter neither
     * hides nor shows it.
     */
    private static final int MIN_SCROLL_DY_FLOATING_ACTION_BUTTON = -5;
    private static final int MAX_SCROLL_DY_FLOATING_ACTION_BUTTON = 5;

    private AnimationUtils(){}

    public static void prepareCircularReveal(View view){
        if(AndroidUtils.checkVersion(Build.VERSION_CODES.LOLLIPOP)){
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void circularReveal(final View view){
        // The work is posted so it runs after the view is laid out and its measured size is known.
        view.post(new Runnable(){
            @Override
            public void run() {
                if(AndroidUtils.checkVersion(Build.VERSION_CODES.LOLLIPOP)) {
                    try {
                        // get the center for the clipping circle
                        int cx = view.getMeasuredWidth() / 2;
                        int cy = view.getMeasuredHeight() / 2;

                        //Start radius
                        int initialRadius = 0;

                        // get the final radius for the clipping circle
                        int finalRadius = Math.max(view.getWidth(), view.getHeight()) / 2;

                        Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, initialRadius, finalRadius);

                        view.setVisibility(View.VISIBLE);

                        anim.start();
                    }catch (Exception e){
                        // If creating or starting the animation throws, the view is still made
                        // visible so it does not stay hidden.
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public static void circularExit(final View view) {
        if(AndroidUtils.checkVersion(Build.VERSION_CODES.LOLLIPOP)) {
            try {
                Animator animator = ViewAnimationUtils.createCircularReveal(view, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2,
                        view.getWidth() / 2, 0);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The view is hidden only when the shrink from half the width to 0 has
                        // ended; circularExit returns before that.
                        view.setVisibility(View.INVISIBLE);
                    }
                });
                animator.start();
            } catch (Exception e) {
                LogUtils.logError("AnimationUtils", "circularExit", e.getMessage());
            }
        }
    }

    public static void manageFloatingActionButton(FloatingActionButton fab, int dy){
        if(dy > MAX_SCROLL_DY_FLOATING_ACTION_BUTTON){
            fab.hide();
        }
        if(dy < MIN_SCROLL_DY_FLOATING_ACTION_BUTTON){
            fab.show();
        }
    }
}
