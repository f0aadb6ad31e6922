/*
 * Shows one player of a team as a row with the name, a titular check box, a remove icon and a
 * stats icon, and passes each action to the owner's PlayerTeamViewTypeInterface. The check box
 * state comes from the player when the row is filled. A tap anywhere on the row is forwarded to
 * the check box, so the row and the box report the same titular click.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Player;

public class PlayerTeamViewType extends AbstractRecyclerViewType<Player, PlayerTeamViewType.PlayerTeamViewHolder> {

    private PlayerTeamViewTypeInterface playerTeamViewTypeInterface;

    public PlayerTeamViewType(Fragment fragment, PlayerTeamViewTypeInterface playerTeamViewTypeInterface) {
        super(fragment);
        this.playerTeamViewTypeInterface = playerTeamViewTypeInterface;
    }

    @Override
    protected Class<Player> getItemClass() {
        return Player.class;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_player_team;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new PlayerTeamViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(final Player player, final PlayerTeamViewHolder holder) {
        holder.playerName.setText(player.getName());
        // setChecked fires no click listener, so filling the row never reports a titular click to
        // the owner.
        holder.titular.setChecked(player.isTitular());
        // performClick on the check box toggles it and then runs its click listener. A row tap
        // therefore flips the box and calls onPlayerTitularClick once.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.titular.performClick();
            }
        });
        // The box toggles itself on click. The owner receives only the player, not the new checked
        // state.
        holder.titular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerTeamViewTypeInterface.onPlayerTitularClick(player);
            }
        });
        holder.removePlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerTeamViewTypeInterface.onRemovePlayerClick(player);
            }
        });
        holder.playerStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerTeamViewTypeInterface.onStatsClick(player);
            }
        });
    }

    /**
     * Holder for one team row. ButterKnife.bind in its constructor fills the five annotated fields
     * from the inflated layout.
     */
    class PlayerTeamViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container) View container;

        @BindView(R.id.playerName) TextView playerName;

        @BindView(R.id.titular) CheckBox titular;

        @BindView(R.id.removePlayer) ImageView removePlayer;

        @BindView(R.id.playerStats) ImageView playerStats;

        PlayerTeamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface PlayerTeamViewTypeInterface {

        void onPlayerTitularClick(Player player);

        void onRemovePlayerClick(Player player);

        void onStatsClick(Player player);
    }
}
