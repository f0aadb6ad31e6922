/*
 * Callback ChronometerEnd uses to report a click on its restart icon.
 */
package com.dortador.futbol5.ui.chronometer;

public interface ChronometerEndInterface {
    void onRestartClick();
}
