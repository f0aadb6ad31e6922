/*
 * Shows a match title row: home and away labels plus their two result fields, taken from the
 * ui_match_fact_title layout. Each constructor inflates that layout into this ConstraintLayout.
 * onFinishInflate then binds the four text views through ButterKnife, and setData fills them, so
 * setData relies on binding having run first.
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
import com.dortador.futbol5.domain.Result;
import com.dortador.futbol5.utils.MatchUtils;

public class MatchFactTitleView extends ConstraintLayout {
    @BindView(R.id.home)
    TextView home;
    @BindView(R.id.away)
    TextView away;
    @BindView(R.id.homeResult)
    TextView homeResult;
    @BindView(R.id.awayResult)
    TextView awayResult;

    public MatchFactTitleView(Context context) {
        super(context);
        init(context);
    }

    public MatchFactTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Passing this with true makes the layout's views children of this view rather than a
        // separate tree.
        LayoutInflater.from(context).inflate(R.layout.ui_match_fact_title, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setData(String homeFormat, String awayFormat, Result result) {
        home.setText(homeFormat);
        away.setText(awayFormat);
        // Result formatting is left to MatchUtils.setResult, which receives both result views at
        // once.
        MatchUtils.setResult(homeResult, awayResult, result, getContext());
    }
}
