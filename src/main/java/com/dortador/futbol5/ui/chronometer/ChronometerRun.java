/*
 * Runs the match clock on top of an Android Chronometer, moving between ENDED, RUNNING and PAUSED
 * as the play/pause icon is clicked. Each transition is reported to a ChronometerRunInterface.
 * Elapsed time is kept as a negative offset from SystemClock.elapsedRealtime, refreshed on every
 * tick and when pausing. resume, getTime and restoreInstance use it to rebuild the chronometer
 * base as now plus that offset. stop freezes the result in timeStop, and saveInstance writes the
 * state, offset and base into a Bundle that restoreInstance reads back.
 */
package com.dortador.futbol5.ui.chronometer;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.LogUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Time;

public class ChronometerRun extends LinearLayout implements LogInterface, MatchChronometerChildrenInterface, Chronometer.OnChronometerTickListener {

    private Chronometer chronometer;
    private ImageView pauseChronometer;
    private ImageView stopChronometer;

    /**
     * Starts as ENDED in init; only start, resume, pause, stop and restoreInstance change it
     * afterwards.
     */
    private ChronometerState state;

    private ChronometerRunInterface mCallBack;

    // Chronometer base minus the current time, used to restore the base after a pause
    private long mElapsedTime;

    /**
     * Filled by stop and returned by getTime while the state is ENDED; null until stop has run.
     */
    private Time timeStop;

    public static final String ELAPSED_TIME_KEY = "elapsedTime";
    public static final String BASE_KEY = "base";
    public static final String STATE_KEY = "state";

    public static final String TAG_KEY = "chronometerRun";


    public ChronometerRun(Context context) {
        super(context);
        init(context);
    }

    public ChronometerRun(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChronometerRun(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        logD("init", "init");
        LayoutInflater.from(context).inflate(R.layout.ui_chronometer_run, this, true);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        pauseChronometer = (ImageView) findViewById(R.id.pausePlay);
        stopChronometer = (ImageView) findViewById(R.id.stop);

        // A fresh view is ENDED, so the first click on the play/pause icon goes to start.
        state = ChronometerState.ENDED;

        chronometer.setOnChronometerTickListener(this);

        pauseChronometer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (state) {
                    case RUNNING:
                        pause();
                        break;
                    case PAUSED:
                        resume();
                        break;
                    case ENDED:
                        start();
                        break;
                }

            }
        });

        // The icon only notifies mCallBack; halting the clock is left to a call of stop().
        stopChronometer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onStopClick();
            }
        });
    }

    private void start() {
        if(state == ChronometerState.ENDED) {
            logD("start", "start");
            state = ChronometerState.RUNNING;
            chronometer.setVisibility(View.VISIBLE);
            stopChronometer.setVisibility(View.VISIBLE);
            pauseChronometer.setImageResource(R.drawable.ic_pause);
            // Setting the base to now makes the display start from 00:00.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            mCallBack.onStartClick();
        }
    }

    private void resume() {
        if(state != ChronometerState.RUNNING) {
            logD("resume", "resume");
            state = ChronometerState.RUNNING;
            pauseChronometer.setImageResource(R.drawable.ic_pause);
            // Rebuilding the base from the stored offset continues from the paused value: with an
            // offset of -60,000 ms and an elapsedRealtime of 100,000 ms, the base becomes 40,000
            // and the display continues from 01:00.
            chronometer.setBase(SystemClock.elapsedRealtime() + mElapsedTime);
            chronometer.start();
            mCallBack.onResumeClick();
        }
    }

    private void pause() {
        if(state != ChronometerState.PAUSED) {
            logD("pause", "pause");
            state = ChronometerState.PAUSED;
            // Records the offset at the moment of pausing, e.g. started at 10,000 ms and paused at
            // 70,000 ms gives -60,000.
            mElapsedTime = chronometer.getBase() - SystemClock.elapsedRealtime();
            chronometer.stop();
            pauseChronometer.setImageResource(R.drawable.ic_play);
            mCallBack.onPauseClick();
        }

    }

    public ChronometerState getState() {
        return state;
    }

    public void stop() {
        if(state != ChronometerState.ENDED) {
            logD("onStop", "onStop");
            // Re-bases a paused clock so the time read next equals the paused value, not that
            // value plus the length of the pause.
            if(state == ChronometerState.PAUSED) {
                chronometer.setBase(SystemClock.elapsedRealtime() + mElapsedTime);
            }
            // getTime must run before state becomes ENDED, because in ENDED it returns timeStop
            // itself.
            timeStop = getTime();
            state = ChronometerState.ENDED;
            chronometer.stop();
        }
    }

    private long getMinutes() {
        // Whole minutes since the base by integer division: 125,000 ms elapsed gives 2.
        return (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60;
    }

    private long getSeconds() {
        // Seconds past the last whole minute: 125,000 ms elapsed gives 5.
        return ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000) % 60;
    }

    public Time getTime() {

        switch (state) {
            case RUNNING:
            case PAUSED:
                // For a paused clock the base is moved to now plus the offset on each call, so the
                // computed time stays frozen however long the pause lasts.
                if(state == ChronometerState.PAUSED) {
                    chronometer.setBase(SystemClock.elapsedRealtime() + mElapsedTime);
                }
                return new Time(getMinutes(), getSeconds());
            case ENDED:
                return timeStop;
        }

        return null;
    }

    /**
     * Raw base in elapsedRealtime milliseconds; MatchChronometer exposes it through its own
     * getBase.
     */
    public long getBase() {
        return chronometer.getBase();
    }

    public void setParent(ChronometerRunInterface callBack) {
        mCallBack = callBack;
    }

    @Override
    public Bundle saveInstance() {
        logD("saveInstance", "saveInstance");
        Bundle bundle = new Bundle();
        bundle.putString(MatchChronometer.TAG, TAG_KEY);
        bundle.putParcelable(STATE_KEY, state);
        bundle.putLong(ELAPSED_TIME_KEY, mElapsedTime);
        // The base is saved alongside the offset so a running clock can be restored to the exact
        // base; because elapsedRealtime keeps counting, time spent while the view was gone is
        // included.
        bundle.putLong(BASE_KEY, chronometer.getBase());
        return bundle;
    }

    @Override
    public void restoreInstance(Bundle instance) {
        logD("restoreInstance - elapsedTime", instance.getLong(ELAPSED_TIME_KEY) + " ");
        // Relies on ChronometerState's Parcelable form, so the enum's constant order must stay the
        // same between save and restore.
        state = (ChronometerState) instance.getParcelable(STATE_KEY);
        mElapsedTime = instance.getLong(ELAPSED_TIME_KEY);
        // ENDED matches no case, so the view keeps the look init gave it and timeStop stays null.
        switch (state) {
            case PAUSED:
                chronometer.setVisibility(View.VISIBLE);
                stopChronometer.setVisibility(View.VISIBLE);
                chronometer.setBase(SystemClock.elapsedRealtime() + mElapsedTime);
                chronometer.setOnChronometerTickListener(this);
                // The chronometer is not started here, so no tick would paint the text; this call
                // shows the paused value once.
                updateTextChronometer(getMinutes(), getSeconds());
                break;
            case RUNNING:
                pauseChronometer.setImageResource(R.drawable.ic_pause);
                stopChronometer.setVisibility(View.VISIBLE);
                chronometer.setVisibility(View.VISIBLE);
                // Uses the saved base when present, falling back to now plus the offset, which
                // gives the same clock to within the last tick.
                chronometer.setBase(instance.getLong(BASE_KEY, SystemClock.elapsedRealtime() + mElapsedTime));
                chronometer.setOnChronometerTickListener(this);
                chronometer.start();
                break;
        }
    }

    private void updateTextChronometer(long min, long sec) {
        // Pads minutes and seconds to two digits, e.g. 5 and 7 give 05:07; minutes are not wrapped
        // into hours, so 75 minutes shows as 75:00.
        String text = ((min < 10) ? "0" + min : "" + min) + ":" + ((sec < 10) ? "0" + sec : "" + sec);
        chronometer.setText(text);
    }

    @Override
    public void logD(String tag, String message) {
        LogUtils.log(this, tag, message);
    }

    @Override
    public void logE(String tag, String message) {
        LogUtils.logError(this, tag, message);
    }

    @Override
    public void onChronometerTick(Chronometer c) {
        // Refreshes the offset on each tick so saveInstance has a recent value, then replaces the
        // Chronometer's own text with the mm:ss form.
        mElapsedTime = c.getBase() - SystemClock.elapsedRealtime();
        updateTextChronometer(getMinutes(), getSeconds());
    }
}
