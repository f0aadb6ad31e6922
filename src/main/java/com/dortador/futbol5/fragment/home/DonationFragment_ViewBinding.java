/*
 * Wires DonationFragment's four donation buttons to its click handlers and undoes the wiring on
 * unbind. Each button is looked up as a required view and kept in a field so unbind can reach it.
 * Each is given a DebouncingOnClickListener that forwards to the matching handler.
 */
package com.dortador.futbol5.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class DonationFragment_ViewBinding implements Unbinder {
  private DonationFragment target;

  /**
   * Kept only so unbind can remove the listener and drop the reference; the other three view
   * fields work the same way.
   */
  private View bigDonationView;

  private View hugeDonationView;

  private View mediumDonationView;

  private View smallDonationView;

  @UiThread
  public DonationFragment_ViewBinding(DonationFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the string names the handler in that error message.
    smallDonationView = Utils.findRequiredView(source, R.id.smallDonation, "method 'onSmallDonationClick'");
    view = smallDonationView;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a quick double tap starts a single purchase flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallDonationClick();
      }
    });
    mediumDonationView = Utils.findRequiredView(source, R.id.mediumDonation, "method 'onMediumDonationClick'");
    view = mediumDonationView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediumDonationClick();
      }
    });
    bigDonationView = Utils.findRequiredView(source, R.id.bigDonation, "method 'onBigDonationClick'");
    view = bigDonationView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBigDonationClick();
      }
    });
    hugeDonationView = Utils.findRequiredView(source, R.id.hugeDonation, "method 'onHugeDonationClick'");
    view = hugeDonationView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHugeDonationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener detaches the anonymous classes, which hold the fragment, from views
    // that may outlive the binding.
    smallDonationView.setOnClickListener(null);
    smallDonationView = null;
    mediumDonationView.setOnClickListener(null);
    mediumDonationView = null;
    bigDonationView.setOnClickListener(null);
    bigDonationView = null;
    hugeDonationView.setOnClickListener(null);
    hugeDonationView = null;
  }
}
