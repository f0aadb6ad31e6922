/*
 * A match navigator that shows the current position out of a total, with back and next arrows. The
 * position is a zero-based index and is displayed plus one. Each arrow is enabled only when it can
 * move the index. A click moves the index, refreshes the text and arrows, and then notifies the
 * callback. setCallBack must be called before any click, because the handlers call mCallBack
 * directly.
 */
package com.dortador.futbol5.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortador.futbol5.R;

public class ChangeMatchView extends LinearLayout {

    private ChangeMatchViewInterface mCallBack;

    @BindView(R.id.backMatch)
    ImageView previousMatch;
    @BindView(R.id.nextMatch)
    ImageView nextMatch;
    @BindView(R.id.actualMatch)
    TextView currentMatch;

    /**
     * A zero-based index, valid from 0 to totalMatches - 1. It is set from outside only through
     * updateView(int, int).
     */
    private int actualMatch = 0;
    private int totalMatches = 0;

    public ChangeMatchView(Context context) {
        super(context);
        init(context);
    }

    public ChangeMatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_change_match, this, true);
        // Binding right after inflating covers instances created in code, where onFinishInflate
        // does not run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs when the view is inflated from XML and binds the inflated children there.
        ButterKnife.bind(this);
    }

    public int getActualMatch() {
        return actualMatch;
    }

    /**
     * The index is changed and the view refreshed before the callback runs, so a callback reading
     * getActualMatch sees the new index. Nothing happens on the first match.
     */
    @OnClick(R.id.backMatch)
    public void onBackMatchClick() {
        if (!isFirstMatch()) {
            actualMatch--;
            updateView();
            mCallBack.onBackMatchClick();
        }
    }

    @OnClick(R.id.nextMatch)
    public void onNextMatchClick() {
        // On the last match nothing happens and the callback is not called.
        if (!isLastMatch()) {
            actualMatch++;
            updateView();
            mCallBack.onNextMatchClick();
        }
    }

    @OnClick(R.id.actualMatch)
    public void onActualMatchClick() {
        mCallBack.onActualMatchClick();
    }

    public void setCallBack(ChangeMatchViewInterface changeMatchViewInterface) {
        mCallBack = changeMatchViewInterface;

    }

    public void updateView(int actualMatch, int totalMatches) {
        this.actualMatch = actualMatch;
        this.totalMatches = totalMatches;
        updateView();
    }

    private void updateView() {
        // For example, actualMatch 2 and totalMatches 5 pass 3 and 5 to the format string.
        currentMatch.setText(getContext().getString(R.string.actual_match, actualMatch + 1, totalMatches));
        nextMatch.setEnabled(!isLastMatch());
        previousMatch.setEnabled(!isFirstMatch());
    }

    private boolean isFirstMatch() {
        return actualMatch == 0;
    }

    /**
     * True when the index equals totalMatches - 1; for example, index 4 of 5 disables the next
     * arrow.
     */
    private boolean isLastMatch() {
        return actualMatch == totalMatches - 1;
    }

    public interface ChangeMatchViewInterface {
        void onBackMatchClick();

        void onNextMatchClick();

        void onActualMatchClick();
    }
}
