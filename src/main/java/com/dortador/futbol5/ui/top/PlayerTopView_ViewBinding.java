/*
 * Connects the card's child views to its fields by looking up each ID in a source view, and clears
 * those fields on unbind. The one-argument constructor searches the card itself.
 */
package com.dortador.futbol5.ui.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayerTopView_ViewBinding implements Unbinder {
  private PlayerTopView target;

  @UiThread
  public PlayerTopView_ViewBinding(PlayerTopView target) {
    this(target, target);
  }

  @UiThread
  public PlayerTopView_ViewBinding(PlayerTopView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the ID is missing. Typed lookups also throw if the
    // view has another type; background accepts any View.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CardView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profilePicture, "field 'profilePicture'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerTopView target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.name = null;
    target.points = null;
    target.background = null;
    target.profilePicture = null;
  }
}
