/*
 * Renders a profile header row for a recycler list from a ProfileDataHolder: the player's name and
 * round picture, a team picture, and a tappable cover background. getItemClass ties this view type
 * to ProfileDataHolder items. getLayout names the layout, createViewHolderFromView wraps an
 * inflated view in a holder, and fillHolderFromItem copies the item into that holder, all as
 * overrides of AbstractRecyclerViewType. A tap on the cover background is passed to the listener
 * given at construction with no item data, so the receiver must already know which profile it is
 * dealing with.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.utils.AnimationUtils;
import com.dortador.androidrz.utils.ImageUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.ProfileDataHolder;
import com.dortador.futbol5.domain.ImageType;
import com.dortador.futbol5.utils.StatsImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileViewType extends AbstractRecyclerViewType<ProfileDataHolder, ProfileViewType.ProfileViewHolder> {

    /**
     * Receives every cover tap from every holder this view type fills. A null listener would make
     * those taps throw.
     */
    private ProfileViewTypeInterface profileViewTypeInterface;

    public ProfileViewType(Fragment fragment, ProfileViewTypeInterface profileViewTypeInterface) {
        super(fragment);
        this.profileViewTypeInterface = profileViewTypeInterface;
    }

    @Override
    protected Class<ProfileDataHolder> getItemClass() {
        return ProfileDataHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new ProfileViewHolder(view);
    }

    /**
     * Runs the base preparation first, then readies both pictures for a circular reveal so they
     * can be animated in from a hidden start.
     */
    @Override
    public void makeTopToBottomPrepareAnimation(ProfileDataHolder profileDataHolder, ProfileViewHolder viewHolder) {
        super.makeTopToBottomPrepareAnimation(profileDataHolder, viewHolder);
        AnimationUtils.prepareCircularReveal(viewHolder.teamPicture);
        AnimationUtils.prepareCircularReveal(viewHolder.playerPicture);
    }

    @Override
    public void fillHolderFromItem(ProfileDataHolder profileDataHolder, ProfileViewHolder viewHolder) {

        // The listener is set again on each fill, so a recycled holder never keeps a listener from
        // an earlier bind.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileViewTypeInterface.onProfileClick();
            }
        });

        // With no player, the row shows the select_player string, so an empty profile still
        // invites a choice.
        viewHolder.playerName.setText(
                (profileDataHolder.getPlayer() != null)
                        ? profileDataHolder.getPlayer().getName()
                        : getContext().getString(R.string.select_player));

        // With no player, id 0 is passed to StatsImageUtils.getImage. The round player icon is
        // given for both drawable arguments, so the same fallback art appears whatever case the
        // loader falls back to.
        ImageUtils.loadFileWithAnimation(
                ImageUtils.makeRequestManager(getFragment()),
                StatsImageUtils.getImage(
                        ImageType.PLAYER, (profileDataHolder.getPlayer() != null)
                                ? profileDataHolder.getPlayer().getID()
                                : 0
                ), viewHolder.playerPicture,
                R.drawable.ic_player_round,
                R.drawable.ic_player_round, ImageUtils.LoadingWithAnimationStrategy.ONCE);

        // Same pattern for the team, using id 0 when there is no team and the background drawable
        // as fallback art.
        ImageUtils.loadFileWithAnimation(
                ImageUtils.makeRequestManager(getFragment()),
                StatsImageUtils.getImage(
                        ImageType.TEAM, (profileDataHolder.getTeam() != null)
                                ? profileDataHolder.getTeam().getID()
                                : 0
                ), viewHolder.teamPicture,
                R.drawable.ui_background_image,
                R.drawable.ui_background_image,
                ImageUtils.LoadingWithAnimationStrategy.ONCE);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_user_profile_settings;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor from the view ids named in the
     * annotations.
     */
    class ProfileViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.coverPictureBackground)
        View container;

        @BindView(R.id.playerPicture)
        CircleImageView playerPicture;

        @BindView(R.id.teamPicture)
        ImageView teamPicture;

        @BindView(R.id.playerName)
        TextView playerName;

        ProfileViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Callback for a tap on the profile header. It carries no arguments.
     */
    public interface ProfileViewTypeInterface {
        void onProfileClick();
    }

}
