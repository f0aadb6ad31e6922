/*
 * Error state for a text-field item: presence, message and whether to display it.
 */
package com.dortador.futbol5.adapters.view.interfaces;

public interface TextFieldViewTypeInterface {

    boolean hasError();
    String getError();
    boolean showError();

}
