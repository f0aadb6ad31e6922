/*
 * Fills a player-selection row with a Player: its name plus titular and bench checkboxes whose
 * click listeners toggle the Player's flags. Unlike the checked-change approach, click listeners
 * fire only on user clicks or performClick, not on setChecked. Because of that, the boxes can be
 * set from the model without detaching anything, and each listener must update the model itself
 * for any box it changes in code. The rule kept is that bench implies titular.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Player;

public class SelectPlayerForMatchViewType extends AbstractRecyclerViewType<Player, SelectPlayerForMatchViewType.SelectPlayerForMatchViewHolder> {

    public SelectPlayerForMatchViewType(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected Class<Player> getItemClass() {
        return Player.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new SelectPlayerForMatchViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(final Player player, final SelectPlayerForMatchViewHolder holder) {

        holder.name.setText(player.getName());

        // Safe to call with the listeners from an earlier bind still attached, since setChecked
        // does not trigger click listeners.
        holder.titular.setChecked(player.isTitular());

        holder.bench.setChecked(player.isBench());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the titular box and runs its click listener, so a tap on
                // the row behaves like a tap on the box.
                holder.titular.performClick();
            }
        });

        holder.titular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the model, not the box, so model and box must already agree.
                // Unchecking titular also clears bench in both model and box. Example: titular and
                // bench both on, user taps titular, and both end off.
                player.setTitular(!player.isTitular());
                if(!player.isTitular()){
                    player.setBench(false);
                    holder.bench.setChecked(false);
                }
            }
        });

        // Toggles bench from the model. Turning bench on also turns titular on, so a benched
        // player is always titular.
        holder.bench.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.setBench(!player.isBench());
                if(player.isBench()){
                    // setChecked does not fire the click listener, so keep the model in sync here
                    player.setTitular(true);
                    holder.titular.setChecked(true);
                }
            }
        });

    }


    @Override
    protected int getLayout() {
        return R.layout.view_type_select_player_for_match_view_type;
    }

    class SelectPlayerForMatchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container) View container;

        @BindView(R.id.name) TextView name;

        @BindView(R.id.titular) CheckBox titular;

        @BindView(R.id.bench) CheckBox bench;

        SelectPlayerForMatchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
