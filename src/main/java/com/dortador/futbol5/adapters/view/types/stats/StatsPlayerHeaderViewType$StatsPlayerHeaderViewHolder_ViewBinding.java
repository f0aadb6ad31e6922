/*
 * Connects a StatsPlayerHeaderViewHolder to its layout. The constructor looks up the picture, the
 * name and the two buttons in the source view by id and casts each to its field type, and unbind
 * sets all four fields back to null.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class StatsPlayerHeaderViewType$StatsPlayerHeaderViewHolder_ViewBinding implements Unbinder {
  private StatsPlayerHeaderViewType.StatsPlayerHeaderViewHolder target;

  @UiThread
  public StatsPlayerHeaderViewType$StatsPlayerHeaderViewHolder_ViewBinding(StatsPlayerHeaderViewType.StatsPlayerHeaderViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not of the requested class, makes findRequiredViewAsType
    // throw an IllegalStateException naming the field.
    target.playerPicture = Utils.findRequiredViewAsType(source, R.id.playerPicture, "field 'playerPicture'", CircleImageView.class);
    target.playerName = Utils.findRequiredViewAsType(source, R.id.playerName, "field 'playerName'", TextView.class);
    target.achievements = Utils.findRequiredViewAsType(source, R.id.achievements, "field 'achievements'", Button.class);
    target.seeMatches = Utils.findRequiredViewAsType(source, R.id.seeMatches, "field 'seeMatches'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsPlayerHeaderViewType.StatsPlayerHeaderViewHolder target = this.target;
    // Calling unbind twice is rejected because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerPicture = null;
    target.playerName = null;
    target.achievements = null;
    target.seeMatches = null;
  }
}
