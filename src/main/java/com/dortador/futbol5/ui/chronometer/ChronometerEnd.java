/*
 * Shows the final time of a finished match chronometer and a restart icon. A click on that icon is
 * passed to the ChronometerEndInterface set through setParent. MatchChronometer creates this view
 * when the running chronometer is stopped, gives it the stopped Time, and places it in its frame.
 * saveInstance and restoreInstance carry that Time through a Bundle so the view can be rebuilt
 * with the same value.
 */
package com.dortador.futbol5.ui.chronometer;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.LogUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Time;

public class ChronometerEnd extends RelativeLayout implements LogInterface, MatchChronometerChildrenInterface{

    private TextView finalTime;
    private ImageView restart;

    private ChronometerEndInterface mCallBack;

    /**
     * Stored under MatchChronometer.TAG in the saved Bundle so MatchChronometer knows to rebuild
     * this view rather than a ChronometerRun.
     */
    public static final String TAG_KEY = "chronometerEnd";
    public static final String TIME_KEY = "time";
    private Time time;

    public ChronometerEnd(Context context) {
        super(context);
        init(context);
    }

    public ChronometerEnd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChronometerEnd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_chronometer_end, this, true);
        finalTime = (TextView) findViewById(R.id.finalTime);
        restart = (ImageView) findViewById(R.id.restart);

        // mCallBack is read at click time, so setParent must have been called before the first
        // click.
        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onRestartClick();
            }
        });
    }

    /**
     * time must be non-null, since its text is read at once; the same object is kept for getTime
     * and saveInstance.
     */
    public void setFinalTime(Time time) {
        this.time = time;
        finalTime.setText(time.getTime());
    }

    public Time getTime() { return time; }

    public void setParent(ChronometerEndInterface callBack) {
        mCallBack = callBack;
    }

    @Override
    public Bundle saveInstance() {
        logD("saveInstance", "saveInstance");
        Bundle bundle = new Bundle();
        bundle.putString(MatchChronometer.TAG, TAG_KEY);
        bundle.putParcelable(TIME_KEY, time);
        return bundle;
    }

    @Override
    public void restoreInstance(Bundle instance) {
        // Goes through setFinalTime so the stored Time and the shown text are set together.
        setFinalTime((Time) instance.getParcelable(TIME_KEY));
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
