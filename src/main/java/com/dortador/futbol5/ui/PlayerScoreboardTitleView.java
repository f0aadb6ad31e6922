/*
 * Header row for a player scoreboard with three event captions, inflated from ui_scoreboard_title
 * into this LinearLayout. onFinishInflate binds the captions and fills them with scoreboard event
 * texts from EventsUtils. setMatchScreen swaps in the match event texts and setTextToRight
 * right-aligns all three. Both public methods need binding to have happened, and a later
 * setMatchScreen overrides the captions set at inflation.
 */
package com.dortador.futbol5.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.utils.ScreenUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.utils.EventsUtils;

public class PlayerScoreboardTitleView extends LinearLayout {
    @BindView(R.id.firstEvent)
    TextView firstEvent;
    @BindView(R.id.secondEvent)
    TextView secondEvent;
    @BindView(R.id.thirdEvent)
    TextView thirdEvent;

    public PlayerScoreboardTitleView(Context context) {
        super(context);
        init(context);
    }

    public PlayerScoreboardTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_scoreboard_title, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The default captions are the scoreboard events, each fetched with the flag true and
        // shown by its text.
        firstEvent.setText(EventsUtils.getFirstScoreboardEvent(getContext(), true).getText());
        secondEvent.setText(EventsUtils.getSecondScoreboardEvent(getContext(), true).getText());
        thirdEvent.setText(EventsUtils.getThirdScoreboardEvent(getContext(), true).getText());
    }

    public void setMatchScreen() {
        firstEvent.setText(EventsUtils.getFirstMatchEvent(getContext()).getText());
        secondEvent.setText(EventsUtils.getSecondMatchEvent(getContext()).getText());
        thirdEvent.setText(EventsUtils.getThirdMatchEvent(getContext()).getText());
    }

    /**
     * Gravity.RIGHT, not END, keeps the text on the right even in right-to-left locales, which is
     * why the lint warning is suppressed.
     */
    @SuppressLint("RtlHardcoded")
    public void setTextToRight() {
        firstEvent.setGravity(Gravity.RIGHT);
        // Padding is set on the left only and the other three sides are forced to 0, replacing any
        // padding from the layout. The same dimen is converted again for each view.
        firstEvent.setPadding(ScreenUtils.convertDimenToPixel(R.dimen.player_tittle_padding, getContext()), 0, 0, 0);
        secondEvent.setGravity(Gravity.RIGHT);
        secondEvent.setPadding(ScreenUtils.convertDimenToPixel(R.dimen.player_tittle_padding, getContext()), 0, 0, 0);
        thirdEvent.setGravity(Gravity.RIGHT);
        thirdEvent.setPadding(ScreenUtils.convertDimenToPixel(R.dimen.player_tittle_padding, getContext()), 0, 0, 0);
    }
}
