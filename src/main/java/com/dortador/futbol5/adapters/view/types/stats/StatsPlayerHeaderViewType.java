/*
 * Renders the header item of a player's stats: the name, a round picture, and buttons for matches
 * and achievements, with each tap forwarded to a StatsPlayerHeaderViewTypeInterface.
 * createViewHolderFromView wraps the view from getLayout in a StatsPlayerHeaderViewHolder.
 * fillHolderFromItem fills it from a PlayerDTO and loads the player's image.
 * makeTopToBottomPrepareAnimation adds the picture to the base animation preparation.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.utils.AnimationUtils;
import com.dortador.androidrz.utils.ImageUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.ImageType;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.utils.StatsImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class StatsPlayerHeaderViewType
        extends AbstractRecyclerViewType<PlayerDTO, StatsPlayerHeaderViewType.StatsPlayerHeaderViewHolder> {

    /**
     * Receives all three tap events; it is read only inside the click listeners, so it is not
     * touched while binding.
     */
    private StatsPlayerHeaderViewTypeInterface statsPlayerHeaderViewTypeInterface;

    public StatsPlayerHeaderViewType(Fragment fragment,
                                   StatsPlayerHeaderViewTypeInterface statsPlayerHeaderViewTypeInterface){
        super(fragment);
        this.statsPlayerHeaderViewTypeInterface = statsPlayerHeaderViewTypeInterface;
    }

    @Override
    protected Class<PlayerDTO> getItemClass() {
        return PlayerDTO.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new StatsPlayerHeaderViewHolder(view);
    }

    @Override
    public void makeTopToBottomPrepareAnimation(PlayerDTO dto, StatsPlayerHeaderViewHolder holder){
        // The base preparation runs first, and then the picture alone is also prepared for a
        // circular reveal.
        super.makeTopToBottomPrepareAnimation(dto, holder);
        AnimationUtils.prepareCircularReveal(holder.playerPicture);
    }

    @Override
    public void fillHolderFromItem(PlayerDTO data, StatsPlayerHeaderViewHolder holder) {
        holder.playerName.setText(data.getName());
        holder.playerPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsPlayerHeaderViewTypeInterface.onPlayerPictureClick();
            }
        });
        // getQuantityString picks the plural form by the played match count: in English, 1 selects
        // the one form, while 0 or 3 select the other form.
        holder.seeMatches.setText(getContext().getResources()
                .getQuantityString(R.plurals.see_matches, data.getPlayedMatches()));
        // Listeners are re-set on each bind, replacing those left on a recycled holder.
        holder.seeMatches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsPlayerHeaderViewTypeInterface.onSeeMatchesClick();
            }
        });
        holder.achievements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsPlayerHeaderViewTypeInterface.onAchievementsClick();
            }
        });
        // Loads the file that StatsImageUtils.getImage gives for the player's ID, through a
        // request manager tied to the fragment, passing the round player icon for both drawable
        // arguments and using the ONCE animation strategy.
        ImageUtils.loadFileWithAnimation(ImageUtils.makeRequestManager(getFragment()),
                StatsImageUtils.getImage(ImageType.PLAYER, data.getID()), holder.playerPicture,
                R.drawable.ic_player_round, R.drawable.ic_player_round,
                ImageUtils.LoadingWithAnimationStrategy.ONCE);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_player_stats_header;
    }

    class StatsPlayerHeaderViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.playerPicture)
        CircleImageView playerPicture;

        @BindView(R.id.playerName)
        TextView playerName;

        @BindView(R.id.achievements)
        Button achievements;

        @BindView(R.id.seeMatches)
        Button seeMatches;

        StatsPlayerHeaderViewHolder(View view){
            super(view);
            // ButterKnife.bind fills the four fields through the matching _ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

    public interface StatsPlayerHeaderViewTypeInterface{
        void onAchievementsClick();
        void onSeeMatchesClick();
        void onPlayerPictureClick();
    }
}
