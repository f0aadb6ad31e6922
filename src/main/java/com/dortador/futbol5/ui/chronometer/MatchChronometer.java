/*
 * Hosts the match clock in a single FrameLayout slot that holds either a ChronometerRun or a
 * ChronometerEnd, swapped by changeView. It begins with a running view, replaces it with an end
 * view showing the final time when stop is called, and returns to a fresh running view on restart.
 * State queries and getTime look at whichever child is currently in the frame. Clicks from either
 * child are forwarded to the MatchChronometerInterface set through setCallBack. saveInstance and
 * restoreInstance pass the current child's Bundle through, using its TAG entry to decide which
 * child to rebuild.
 */
package com.dortador.futbol5.ui.chronometer;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.LogUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Time;

public class MatchChronometer extends FrameLayout implements LogInterface, ChronometerRunInterface, ChronometerEndInterface {

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * Every ChronometerRun placed in the frame is also assigned here, so this field and the
     * current child are the same object whenever the frame shows a run view.
     */
    private ChronometerRun chronometerRun;
    private ChronometerEnd chronometerEnd;

    /**
     * Must be set through setCallBack before a child's button is clicked, since every relay below
     * calls it directly.
     */
    private MatchChronometerInterface mCallBack;

    public MatchChronometer(Context context) {
        super(context);
        init(context);
    }

    public MatchChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        logD("init", "init");
        LayoutInflater.from(context).inflate(R.layout.ui_chronometer, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // frameLayout is bound here rather than in init, so every method that reads or changes the
        // frame depends on onFinishInflate having run.
        ButterKnife.bind(this);
        chronometerRun = new ChronometerRun(getContext());
        chronometerRun.setParent(this);
        changeView(chronometerRun);
    }

    public void stop() {
        if(getCurrentView() instanceof ChronometerRun) {
            ChronometerRun chr = (ChronometerRun) getCurrentView();
            if(chr.getState() != ChronometerState.ENDED) {
                // Stopping first fills the run view's timeStop, which getTime returns once the
                // state is ENDED; that value becomes the end view's final time.
                chronometerRun.stop();
                chronometerEnd = new ChronometerEnd(getContext());
                chronometerEnd.setFinalTime(chronometerRun.getTime());
                chronometerEnd.setParent(this);
                changeView(chronometerEnd);
            }
        }
    }

    public void restart() {
        // A new ChronometerRun starts ENDED, so the next play click starts counting from zero.
        chronometerRun = new ChronometerRun(getContext());
        chronometerRun.setParent(this);
        changeView(chronometerRun);
    }

    public Time getTime() {
        // Returns the running or paused time from the run view, the final time from the end view,
        // and null when the frame is empty or the child has no time.
        if(getCurrentView() instanceof ChronometerRun) {
            if(chronometerRun.getTime() != null) {
                logD("getTime", chronometerRun.getTime().getTime());
                return chronometerRun.getTime();
            }
        } else {
            if(getCurrentView() instanceof ChronometerEnd) {
                if(chronometerEnd.getTime() != null) {
                    logD("getTime", chronometerEnd.getTime().getTime());
                    return chronometerEnd.getTime();
                }
            }
        }
        return null;
    }

    public long getBase() {
        if(getCurrentView() instanceof  ChronometerRun) {
           return chronometerRun.getBase();
        }
        // 0 whenever the end view or nothing is shown.
        return 0;
    }

    public boolean isRunning() {
        if(getCurrentView() instanceof ChronometerRun) {
            ChronometerRun chr = (ChronometerRun) getCurrentView();
            if(chr.getState() == ChronometerState.RUNNING) {
                return true;
            }
        }
        return false;
    }

    public boolean isPaused() {
        if(getCurrentView() instanceof ChronometerRun) {
            ChronometerRun chr = (ChronometerRun) getCurrentView();
            if(chr.getState() == ChronometerState.PAUSED) {
                return true;
            }
        }
        return false;
    }

    public boolean isEnded() {
        // True whenever the frame holds anything other than a running or paused ChronometerRun,
        // including a ChronometerEnd or an empty frame.
        if(getCurrentView() instanceof ChronometerRun) {
            ChronometerRun chr = (ChronometerRun) getCurrentView();
            if(chr.getState() != ChronometerState.ENDED) {
                return false;
            }
        }
        return true;
    }

    private View getCurrentView() {
        // changeView keeps at most one child, so index 0 is the current view or null.
        return frameLayout.getChildAt(0);
    }

    private void changeView(View v) {
        // Removing first keeps the frame at a single child.
        frameLayout.removeAllViews();
        frameLayout.addView(v);
    }

    /**
     * Bundle key, written by both children, whose value names the child that produced the Bundle.
     */
    public static final String TAG = "Tag";

    public Bundle saveInstance() {
        logD("saveInstance", "saveInstance");
        // Both children implement MatchChronometerChildrenInterface, so whichever is shown writes
        // its own Bundle, tagged under TAG.
        return ((MatchChronometerChildrenInterface) getCurrentView()).saveInstance();
    }

    public void setCallBack(MatchChronometerInterface callBack) {
        mCallBack = callBack;
    }

    public void restoreInstance(Bundle instance) {
        logD("restoreInstance", instance.getString(TAG));
        // A tag matching neither child leaves the current view in place; a missing tag makes the
        // string switch throw NullPointerException.
        switch (instance.getString(TAG)) {
            case ChronometerRun.TAG_KEY:
                chronometerRun = new ChronometerRun(getContext());
                // The child is restored before setParent, which works because neither child's
                // restoreInstance calls its callback.
                chronometerRun.restoreInstance(instance);
                chronometerRun.setParent(this);
                changeView(chronometerRun);
                break;
            case ChronometerEnd.TAG_KEY:
                chronometerEnd = new ChronometerEnd(getContext());
                chronometerEnd.restoreInstance(instance);
                chronometerEnd.setParent(this);
                changeView(chronometerEnd);
                break;
        }

    }

    @Override
    public void onRestartClick() {
        mCallBack.onRestartChronometer();
    }

    @Override
    public void onStopClick() {
        mCallBack.onStopChronometer();
    }

    @Override
    public void onStartClick() {
        mCallBack.onStartChronometer();
    }

    @Override
    public void onResumeClick() {
        mCallBack.onResumeChronometer();
    }

    @Override
    public void onPauseClick() {
        mCallBack.onPauseChronometer();
    }

    @Override
    public void logD(String tag, String message) {
        LogUtils.log(this, tag, message);
    }

    @Override
    public void logE(String tag, String message) {
        LogUtils.logError(this, tag, message);
    }
}
