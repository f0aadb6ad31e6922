/*
 * Lists players for team building as rows with a name and a round picture; tapping a row hands the
 * player object to the fragment's callback. The picture is the file StatsImageUtils resolves for
 * the player's ID. It loads through a request manager built from the hosting fragment, with the
 * round player icon passed in both drawable slots. Before a top-to-bottom entrance animation the
 * picture is also prepared for a circular reveal.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class CreateTeamPlayerViewType extends AbstractRecyclerViewType<Player,
        CreateTeamPlayerViewType.CreateTeamPlayerViewHolder> {

    /**
     * Single callback taking the tapped player; the host decides what selecting it does.
     */
    public interface CreateTeamPlayerViewTypeInterface {

        void clickPlayer(Player player);

    }

    private CreateTeamPlayerViewTypeInterface createTeamPlayerViewTypeInterface;

    public CreateTeamPlayerViewType(Fragment fragment,
                                    CreateTeamPlayerViewTypeInterface createTeamPlayerViewTypeInterface) {
        super(fragment);
        this.createTeamPlayerViewTypeInterface = createTeamPlayerViewTypeInterface;
    }

    @Override
    protected Class<Player> getItemClass() {
        return Player.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new CreateTeamPlayerViewHolder(view);
    }

    @Override
    public void makeTopToBottomPrepareAnimation(Player item, CreateTeamPlayerViewHolder holder) {
        // The base preparation runs first, then only the picture gets the circular-reveal setup.
        super.makeTopToBottomPrepareAnimation(item, holder);
        AnimationUtils.prepareCircularReveal(holder.picture);
    }

    @Override
    public void fillHolderFromItem(final Player player, CreateTeamPlayerViewHolder holder) {
        holder.name.setText(player.getName());
        // The listener captures this player, so rebinding a recycled holder sends its clicks to
        // the new player.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTeamPlayerViewTypeInterface.clickPlayer(player);
            }
        });

        // ImageType.PLAYER plus the player's ID select the image file, and ONCE is the same
        // animation strategy the other rows here use.
        ImageUtils.loadFileWithAnimation(ImageUtils.makeRequestManager(getFragment()),
                StatsImageUtils.getImage(ImageType.PLAYER, player.getID()), holder.picture,
                R.drawable.ic_player_round, R.drawable.ic_player_round,
                ImageUtils.LoadingWithAnimationStrategy.ONCE);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_create_team_player;
    }

    class CreateTeamPlayerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.picture)
        CircleImageView picture;
        @BindView(R.id.container)
        View container;

        CreateTeamPlayerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
