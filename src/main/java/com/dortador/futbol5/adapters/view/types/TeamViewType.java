/*
 * Displays Team items as rows with a name and a picture. createViewHolderFromView wraps the
 * view_type_team layout in a TeamViewHolder that ButterKnife binds. fillHolderFromItem sets the
 * name, installs tap and long-press listeners that pass the team to the TeamViewTypeInterface, and
 * loads the team's image into the picture. makeTopToBottomPrepareAnimation extends the base
 * animation setup by also preparing the picture for a circular reveal.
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
import com.dortador.futbol5.domain.ImageType;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.utils.StatsImageUtils;

/**
 * Team row with the team's name and picture. Taps and long presses report the team to the
 * interface given at construction.
 */
public class TeamViewType extends AbstractRecyclerViewType<Team, TeamViewType.TeamViewHolder> {

    /**
     * This receives the taps and long presses from every row, and it is set once at construction.
     */
    private TeamViewTypeInterface teamViewTypeInterface;

    public TeamViewType(Fragment fragment, TeamViewTypeInterface teamViewTypeInterface) {
        super(fragment);
        this.teamViewTypeInterface = teamViewTypeInterface;
    }

    @Override
    protected Class<Team> getItemClass() {
        return Team.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new TeamViewHolder(view);
    }

    @Override
    public void makeTopToBottomPrepareAnimation(Team item, TeamViewHolder holder) {
        // The base preparation runs first; only after it is the picture view prepared for a
        // circular reveal.
        super.makeTopToBottomPrepareAnimation(item, holder);
        AnimationUtils.prepareCircularReveal(holder.picture);
    }

    @Override
    public void fillHolderFromItem(final Team team, TeamViewHolder holder) {
        holder.name.setText(team.getName());

        // The listeners are replaced on each fill, so a recycled holder reports the team it shows
        // now and not an earlier one.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teamViewTypeInterface.onTeamClick(team);
            }
        });

        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                teamViewTypeInterface.onTeamLongClick(team);
                // Consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

        // The team image file is found by type TEAM and the team ID. team_placeholder fills both
        // fallback slots.
        ImageUtils.loadFileWithAnimation(ImageUtils.makeRequestManager(getFragment()),
                StatsImageUtils.getImage(ImageType.TEAM, team.getID()), holder.picture,
                R.drawable.team_placeholder, R.drawable.team_placeholder,
                ImageUtils.LoadingWithAnimationStrategy.ONCE);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_team;
    }

    class TeamViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container)
        View container;

        @BindView(R.id.picture)
        ImageView picture;

        @BindView(R.id.name)
        TextView name;

        /**
         * Binds container, picture and name from the layout before any fill or animation step
         * reads them.
         */
        TeamViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The host screen implements both callbacks; onTeamLongClick receives the long press, which
     * the row then consumes.
     */
    public interface TeamViewTypeInterface {
        void onTeamClick(Team team);
        void onTeamLongClick(Team team);
    }
}
