/*
 * Fills PlayersFragment's empty view, ad banner and ad container from the layout when constructed,
 * and sets all three to null in unbind.
 */
package com.dortador.futbol5.fragment.players;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.EmptyView;

/**
 * Binds the empty view and the ad banner with its container.
 */
public class PlayersFragment_ViewBinding implements Unbinder {
  private PlayersFragment target;

  @UiThread
  public PlayersFragment_ViewBinding(PlayersFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // The container is looked up as a plain View with no type check, unlike the two lookups above,
    // but a missing id still throws.
    target.adContainer = Utils.findRequiredView(source, R.id.adContainer, "field 'adContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind throws at the check above instead
    // of clearing twice.
    this.target = null;

    target.emptyView = null;
    target.adView = null;
    target.adContainer = null;
  }
}
