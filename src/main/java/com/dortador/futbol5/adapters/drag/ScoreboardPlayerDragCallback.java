/*
 * Hands the adapter interface to the base callback but does not override isLongPressDragEnabled,
 * so long-press behaviour comes from the base class.
 */
package com.dortador.futbol5.adapters.drag;

import com.dortador.androidrz.adapters.drag.AbstractItemTouchHelperCallback;
import com.dortador.androidrz.adapters.drag.ItemTouchHelperAdapterInterface;

public class ScoreboardPlayerDragCallback extends AbstractItemTouchHelperCallback {

  public ScoreboardPlayerDragCallback(ItemTouchHelperAdapterInterface ithai) {
    super(ithai);
  }
}
