/*
 * Receives the chronometer's restart, stop, start, resume and pause events relayed by
 * MatchChronometer.
 */
package com.dortador.futbol5.ui.chronometer;

public interface MatchChronometerInterface {
    void onRestartChronometer();
    void onStopChronometer();
    void onStartChronometer();
    void onResumeChronometer();
    void onPauseChronometer();
}
