/*
 * Looks up the four views of a records row by id and stores them in the holder's fields, and
 * clears them again on unbind. The constructor must run before the holder reads any of those
 * fields, and unbind works only once per binding.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.PlayerStatsView;

public class StatsPlayerRecordsByFieldViewType$StatsPlayerRecordsByFieldViewHolder_ViewBinding implements Unbinder {
    private StatsPlayerRecordsByFieldViewType.StatsPlayerRecordsByFieldViewHolder target;

    @UiThread
    public StatsPlayerRecordsByFieldViewType$StatsPlayerRecordsByFieldViewHolder_ViewBinding(StatsPlayerRecordsByFieldViewType.StatsPlayerRecordsByFieldViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the inflated layout or the view has another
        // type, and the quoted field name appears in that error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.selection = Utils.findRequiredViewAsType(source, R.id.selection, "field 'selection'", TextView.class);
        target.playerStatsView = Utils.findRequiredViewAsType(source, R.id.playerStatsView, "field 'playerStatsView'", PlayerStatsView.class);
        target.seeMatches = Utils.findRequiredViewAsType(source, R.id.seeMatches, "field 'seeMatches'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatsPlayerRecordsByFieldViewType.StatsPlayerRecordsByFieldViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the holder's fields are cleared, so a second unbind call
        // reaches the guard above and throws.
        this.target = null;

        target.title = null;
        target.selection = null;
        target.playerStatsView = null;
        target.seeMatches = null;
    }
}
