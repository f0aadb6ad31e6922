/*
 * Callbacks ChronometerRun uses to report start, resume, pause and stop clicks.
 */
package com.dortador.futbol5.ui.chronometer;

public interface ChronometerRunInterface {
    void onStartClick();
    void onResumeClick();
    void onPauseClick();
    void onStopClick();
}
