/*
 * Reorder callback for a touch helper that hands the adapter interface to its base class and turns
 * on long-press dragging.
 */
package com.dortador.futbol5.adapters.drag;

import com.dortador.androidrz.adapters.drag.AbstractItemTouchHelperCallback;
import com.dortador.androidrz.adapters.drag.ItemTouchHelperAdapterInterface;

public class EventsDragCallback extends AbstractItemTouchHelperCallback {

  public EventsDragCallback(ItemTouchHelperAdapterInterface ithai) {
    super(ithai);
  }

  @Override
  public boolean isLongPressDragEnabled() {
    return true;
  }
}
