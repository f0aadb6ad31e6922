/*
 * Changes the shared bottom-option row for player events. The label comes from a player-specific
 * callback instead of the option itself. A long press asks to remove the event, and whether the
 * row is enabled also comes from the callback. The base ChoiceBottomOptionViewType still handles
 * its own binding and receives its own interface. This subclass supplies a different layout and
 * then overrides parts of the base row.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.view.type.ChoiceBottomOptionViewType;
import com.dortador.futbol5.R;

public class PlayerBottomOptionViewType extends ChoiceBottomOptionViewType {

    /**
     * Second callback, separate from the base class's. It resolves labels and enabled state, and
     * handles removals, all keyed by option id.
     */
    private PlayerBottomOptionViewTypeInterface playerBottomOptionViewTypeInterface;

    public PlayerBottomOptionViewType(Fragment fragment, ChoiceBottomOptionViewType.ChoiceBottomOptionViewTypeInterface choiceBottomOptionViewTypeInterface, PlayerBottomOptionViewTypeInterface playerBottomOptionViewTypeInterface) {
        super(fragment, choiceBottomOptionViewTypeInterface);
        this.playerBottomOptionViewTypeInterface = playerBottomOptionViewTypeInterface;
    }

    @Override
    public void fillHolderFromItem(final ChoiceBottomOption item, ChoiceBottomOptionViewHolder holder) {
        // The base bind runs first, so the background, text, long-press listener and enabled state
        // set below replace whatever it applied.
        super.fillHolderFromItem(item, holder);
        ViewCompat.setBackground(holder.getContainer(), ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.touch_item, null));
        // The text shown comes from getScreenName for this option id, overriding the base label.
        holder.getText().setText(playerBottomOptionViewTypeInterface.getScreenName(item.getOptionID()));
        holder.getContainer().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                playerBottomOptionViewTypeInterface.removeEvent(item.getOptionID());
                // Returning true consumes the long press, so a click is not also delivered for the
                // same gesture.
                return true;
            }
        });
        // Enabled state is set last on each bind, so a recycled row reflects the callback's answer
        // for its current option.
        holder.getContainer().setEnabled(playerBottomOptionViewTypeInterface.isEnabled(item.getOptionID()));
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_bottom_option_event;
    }

    public interface PlayerBottomOptionViewTypeInterface {
        String getScreenName(int option);
        void removeEvent(int option);
        boolean isEnabled(int option);
    }
}
