/*
 * Shows one saved player as a row with the name, a round picture and edit and delete icons. Row
 * taps, edit and delete go to the owner's PlayerViewTypeInterface. The picture is loaded through
 * ImageUtils from the image stored for the player's ID, with the round player icon given as the
 * fallback drawable. Before the top-to-bottom entry animation, the picture is put into the
 * starting state of a circular reveal.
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
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.utils.StatsImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayerViewType extends AbstractRecyclerViewType<Player, PlayerViewType.PlayerViewHolder> {

    private PlayerViewTypeInterface playerViewTypeInterface;

    public PlayerViewType(Fragment fragment, PlayerViewTypeInterface playerViewTypeInterface) {
        super(fragment);
        this.playerViewTypeInterface = playerViewTypeInterface;
    }

    @Override
    protected Class<Player> getItemClass() {
        return Player.class;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_player;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new PlayerViewHolder(view);
    }

    @Override
    public void makeTopToBottomPrepareAnimation(Player data, PlayerViewHolder holder) {
        // The base preparation runs first, and only then is the picture readied for its circular
        // reveal.
        super.makeTopToBottomPrepareAnimation(data, holder);

        AnimationUtils.prepareCircularReveal(holder.playerPicture);
    }

    @Override
    public void fillHolderFromItem(final Player player, PlayerViewHolder holder) {
        holder.playerName.setText(player.getName());
        // Row tap, edit and delete each call a different owner method with the player of this
        // fill. The next fill of a recycled holder replaces these listeners.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerViewTypeInterface.onPlayerClick(player);
            }
        });
        holder.editPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerViewTypeInterface.onEditClick(player);
            }
        });
        holder.deletePlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerViewTypeInterface.onDeletePlayerClick(player);
            }
        });

        // The image is found by image type and player ID, so two players with the same name still
        // get separate pictures. The round player icon fills both drawable slots. The request
        // manager is made from the owning fragment.
        ImageUtils.loadFileWithAnimation(ImageUtils.makeRequestManager(getFragment()),
                StatsImageUtils.getImage(ImageType.PLAYER, player.getID()),
                holder.playerPicture,
                R.drawable.ic_player_round,
                R.drawable.ic_player_round,
                ImageUtils.LoadingWithAnimationStrategy.ONCE);
    }

    /**
     * Holder for one player row. Its constructor binds the five annotated fields to the inflated
     * layout through ButterKnife.
     */
    class PlayerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container) View container;

        @BindView(R.id.playerName) TextView playerName;

        @BindView(R.id.editPlayer) ImageView editPlayer;

        @BindView(R.id.deletePlayer) ImageView deletePlayer;

        @BindView(R.id.playerPicture) CircleImageView playerPicture;

        PlayerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the owner of the player list. Each method receives the player of the row that
     * was tapped.
     */
    public interface PlayerViewTypeInterface {

        void onPlayerClick(Player player);

        void onEditClick(Player player);

        void onDeletePlayerClick(Player player);
    }
}
