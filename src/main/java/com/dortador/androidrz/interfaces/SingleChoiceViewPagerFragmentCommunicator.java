/*
 * Pushes a list of SingleChoice items to a page, with or without the index of the selected item.
 */
package com.dortador.androidrz.interfaces;

import com.dortador.androidrz.adapters.data.holder.SingleChoice;

import java.util.List;

public interface SingleChoiceViewPagerFragmentCommunicator {
    void update(List<SingleChoice> items, int itemSelected);
    void update(List<SingleChoice> items);
}
