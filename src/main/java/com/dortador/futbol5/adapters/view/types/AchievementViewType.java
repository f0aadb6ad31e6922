/*
 * Renders each achievement in a recycler list as a single image: the achievement's own drawable
 * when the callback reports it unlocked, a lock drawable otherwise. Taps on the row container go
 * back to the same callback, which the fragment supplies at construction. Before a top-to-bottom
 * entrance animation, the image is also prepared for a circular reveal.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.utils.AnimationUtils;
import com.dortador.androidrz.utils.ImageUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Achievement;

public class AchievementViewType extends AbstractRecyclerViewType<Achievement,
        AchievementViewType.AchievementViewHolder> {

    /**
     * Implemented by the host: receives achievement taps and decides per item whether it counts as
     * unlocked.
     */
    public interface AchievementViewTypeInterface {

        void onAchievementClick(Achievement achievement);
        boolean isAchievementUnlocked(Achievement achievement);

    }

    private AchievementViewTypeInterface achievementViewTypeInterface;

    public AchievementViewType(Fragment fragment,
                               AchievementViewTypeInterface achievementViewTypeInterface) {
        super(fragment);
        this.achievementViewTypeInterface = achievementViewTypeInterface;
    }

    @Override
    protected Class<Achievement> getItemClass() {
        return Achievement.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new AchievementViewHolder(view);
    }

    @Override
    public void makeTopToBottomPrepareAnimation(Achievement item, AchievementViewHolder holder) {
        super.makeTopToBottomPrepareAnimation(item, holder);
        AnimationUtils.prepareCircularReveal(holder.achievement);
    }

    @Override
    public void fillHolderFromItem(final Achievement achievement, AchievementViewHolder holder) {
        // The listener captures this achievement, so it is replaced on every bind and a recycled
        // holder always reports its current item.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                achievementViewTypeInterface.onAchievementClick(achievement);
            }
        });

        // Example: for a locked achievement this yields R.drawable.achievement_lock, so the lock
        // shows whatever getImage() returns.
        int res = achievementViewTypeInterface.isAchievementUnlocked(achievement) ?
                achievement.getImage() : R.drawable.achievement_lock;
        // The image loads through a request manager built from the hosting fragment, using the
        // ONCE animation strategy.
        ImageUtils.loadDrawableWithAnimation(ImageUtils.makeRequestManager(getFragment()), res,
                holder.achievement, 0, R.drawable.achievement_lock,
                ImageUtils.LoadingWithAnimationStrategy.ONCE);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_achievement;
    }

    class AchievementViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.achievement)
        ImageView achievement;
        @BindView(R.id.container)
        View container;

        AchievementViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
