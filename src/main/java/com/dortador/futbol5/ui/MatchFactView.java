/*
 * Displays one match statistic: a caption in the data view, with the home and away values beside
 * it, from the ui_match_fact layout. Views are bound in onFinishInflate, after which either
 * setData overload can fill them.
 */
package com.dortador.futbol5.ui;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.futbol5.R;
import com.dortador.futbol5.utils.StatsUtils;

public class MatchFactView extends ConstraintLayout {
    @BindView(R.id.data)
    TextView data;
    @BindView(R.id.home)
    TextView home;
    @BindView(R.id.away)
    TextView away;

    public MatchFactView(Context context) {
        super(context);
        init(context);
    }

    public MatchFactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_match_fact, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Whole-number values are shown as plain digits, so 3 and 0 become "3" and "0".
     */
    public void setData(String dataStr, int homeStr, int awayStr) {
        data.setText(dataStr);
        home.setText(String.valueOf(homeStr));
        away.setText(String.valueOf(awayStr));
    }

    /**
     * Float values go through StatsUtils.formatFloatPercentage. Java picks this overload whenever
     * either number is a float, so setData(s, 2, 0.5f) lands here with 2 widened to 2.0f.
     */
    public void setData(String dataStr, float homeStr, float awayStr) {
        data.setText(dataStr);
        home.setText(StatsUtils.formatFloatPercentage(homeStr));
        away.setText(StatsUtils.formatFloatPercentage(awayStr));
    }
}
