/*
 * Lets pages register a communicator by position, and lets callers read or set each page's
 * selected item.
 */
package com.dortador.androidrz.interfaces;

public interface SingleChoiceViewPagerDialogInterface {
    void setCommunicator(int position, SingleChoiceViewPagerFragmentCommunicator communicator);
    int getItemSelected(int position);
    void itemSelected(int position, int item);
}
