/*
 * Fills a player-selection row with a PlayerDTO: a name plus two checkboxes, titular and bench,
 * that write straight into the DTO. Each bind first detaches the checkbox listeners, sets the
 * boxes from the DTO, then attaches new listeners that close over this DTO and holder. The
 * listeners keep one rule: bench may be checked only while titular is checked. Checking bench
 * forces titular on, and unchecking titular forces bench off.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.dto.PlayerDTO;

/**
 * Player-selection row backed by a PlayerDTO. The model is written from OnCheckedChangeListener,
 * so any setChecked call made while the listeners are attached reaches the DTO.
 */
public class SelectPlayerDtoForMatchViewType extends AbstractRecyclerViewType<PlayerDTO, SelectPlayerDtoForMatchViewType.SelectPlayerForMatchViewHolder> {

    public SelectPlayerDtoForMatchViewType(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected Class<PlayerDTO> getItemClass() {
        return PlayerDTO.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new SelectPlayerForMatchViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(final PlayerDTO player, final SelectPlayerForMatchViewHolder holder) {

        holder.name.setText(player.getName());

        // Detach first: on a recycled holder the old listeners still point at the previous row's
        // DTO, and the setChecked calls below would otherwise write this row's state into that
        // other player.
        holder.titular.setOnCheckedChangeListener(null);
        holder.bench.setOnCheckedChangeListener(null);

        holder.titular.setChecked(player.isTitular());

        holder.bench.setChecked(player.isBench());

        // A tap anywhere on the row flips titular from the DTO's value. The listener is attached
        // by the time of a tap, so the change reaches the DTO.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.titular.setChecked(!player.isTitular());
            }
        });

        // Unchecking titular also clears bench. The bench.setChecked(false) call fires the bench
        // listener only if bench was checked, and that listener then just sets bench false again.
        // Example: titular and bench both on, user unchecks titular, so the DTO ends with titular
        // false and bench false.
        holder.titular.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                player.setTitular(isChecked);
                if(!isChecked){
                    player.setBench(false);
                    holder.bench.setChecked(false);
                }
            }
        });

        // Checking bench pulls titular on. Example: both off, user checks bench, so bench becomes
        // true, titular.setChecked(true) fires the titular listener, and titular becomes true. If
        // titular is already checked, setChecked(true) changes nothing and fires no listener.
        holder.bench.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                player.setBench(isChecked);
                if(isChecked){
                    holder.titular.setChecked(true);
                }
            }
        });

    }


    @Override
    protected int getLayout() {
        return R.layout.view_type_select_player_for_match_view_type;
    }

    /**
     * Its fields are filled by ButterKnife.bind from the annotated view ids when the holder is
     * built.
     */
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
