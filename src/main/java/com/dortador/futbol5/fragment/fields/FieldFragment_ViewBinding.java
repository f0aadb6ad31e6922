/*
 * Binds FieldFragment's view fields to views looked up by ID in the inflated layout, and wires the
 * fav and add buttons to onFavClick and onAddCommentClick through debouncing click listeners. The
 * IDs are required, so a missing view makes the lookup fail. unbind reverses the binding by
 * clearing the fragment's view fields and both listeners, and a second call throws.
 */
package com.dortador.futbol5.fragment.fields;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class FieldFragment_ViewBinding implements Unbinder {
  private FieldFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the fragment's own
   * fields are nulled.
   */
  private View favView;
  private View addCommentView;

  @UiThread
  public FieldFragment_ViewBinding(final FieldFragment target, View source) {
    this.target = target;

    View view;
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fav, "field 'fav' and method 'onFavClick'");
    target.fav = Utils.castView(view, R.id.fav, "field 'fav'", FloatingActionButton.class);
    favView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'addComment' and method 'onAddCommentClick'");
    target.addComment = Utils.castView(view, R.id.add, "field 'addComment'", FloatingActionButton.class);
    addCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FieldFragment target = this.target;
    // A null target means unbind already ran. The target is cleared first, so the bindings can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture = null;
    target.fav = null;
    target.addComment = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;

    favView.setOnClickListener(null);
    favView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
  }
}
