/*
 * Shows a bottom-sheet dialog for a single achievement: its text, and either its own image when
 * unlocked or a lock image otherwise, revealed with an animation. The static show method sets the
 * achievement, the unlock flag and the request code before showing. It does nothing when a dialog
 * with the same tag is already present. Both values are saved as a name string and a boolean so
 * they survive recreation.
 */
package com.dortador.futbol5.dialogs.stats;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.dialogs.AbstractBottomSheetDialog;
import com.dortador.androidrz.utils.AnimationUtils;
import com.dortador.androidrz.utils.ImageUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Achievement;

public class AchievementDialog extends AbstractBottomSheetDialog {

    // Fields
    private Achievement achievement;
    /**
     * Chooses between the achievement's image and the lock image in onViewCreated.
     */
    private boolean unlocked;

    // UI
    @BindView(R.id.achievementText)
    TextView achievementText;

    @BindView(R.id.achievement)
    ImageView achievementImage;

    @BindView(R.id.title)
    TextView title;

    // Constants
    private static final String ACHIEVEMENT_KEY = "achievement";
    private static final String UNLOCKED_KEY = "unlocked";


    // Show
    public static void show(FragmentManager fragmentManager, int requestCode, Achievement achievement, boolean unlocked) {
        AchievementDialog dialog = new AchievementDialog();
        dialog.setAchievement(achievement);
        dialog.setUnlocked(unlocked);
        dialog.setRequestCode(requestCode);

        // The class name serves as the tag, so a second call while one dialog is shown is dropped.
        if (fragmentManager.findFragmentByTag(getFragmentTag()) == null) {
            dialog.show(fragmentManager, getFragmentTag());
        }
    }

    // Setters
    private void setAchievement(Achievement achievement) {
        this.achievement = achievement;
    }

    private void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    // Class methods
    private static String getFragmentTag() {
        return AchievementDialog.class.getName();
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        ButterKnife.bind(this, v);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            // Restores from the enum constant's name saved in onSaveInstanceState; valueOf throws
            // if the stored name matches no constant.
            achievement = Achievement.valueOf(savedInstanceState.getString(ACHIEVEMENT_KEY));
            unlocked = savedInstanceState.getBoolean(UNLOCKED_KEY);
        }

        AnimationUtils.prepareCircularReveal(achievementImage);
        title.setText(getString(R.string.achievements));
        // Requires achievement to be set, either by show or by the restore above.
        achievementText.setText(achievement.getText());

        // When locked, the lock drawable is loaded instead of the achievement's own image.
        int imageRes = unlocked ? achievement.getImage() : R.drawable.achievement_lock;
        ImageUtils.loadDrawableWithAnimation(ImageUtils.makeRequestManager(this), imageRes, achievementImage, 0, R.drawable.achievement_lock, ImageUtils.LoadingWithAnimationStrategy.ONCE);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved by name because the restore path rebuilds it with Achievement.valueOf.
        outState.putString(ACHIEVEMENT_KEY, achievement.name());
        outState.putBoolean(UNLOCKED_KEY, unlocked);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_achievement;
    }
}
