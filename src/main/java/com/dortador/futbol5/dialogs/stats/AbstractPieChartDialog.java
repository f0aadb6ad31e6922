/*
 * Shows a bottom-sheet dialog with a pie chart, a title and a scrollable list of color references,
 * and lets the user tap a slice to pull it out from the center. Subclasses supply the data through
 * fillPieChart, usually by calling addSegment once per slice, and also provide a title and a tap
 * handler. On view creation the steps run in order: restore subclass data, build the segments,
 * style the chart, then install the touch listener. On resume the slices sweep in from an empty
 * arc. Selection state lives only in each segment formatter's offset, where a non-zero offset
 * means the slice is selected.
 */
package com.dortador.futbol5.dialogs.stats;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidplot.Plot;
import com.androidplot.PlotListener;
import com.androidplot.pie.PieChart;
import com.androidplot.pie.PieRenderer;
import com.androidplot.pie.Segment;
import com.androidplot.pie.SegmentFormatter;
import com.androidplot.pie.SegmentRegistry;
import com.dortador.androidrz.dialogs.AbstractBottomSheetDialog;
import com.dortador.futbol5.R;
import com.dortador.futbol5.utils.StatsUtils;

public abstract class AbstractPieChartDialog extends AbstractBottomSheetDialog {

    /**
     * Offset given to a selected segment's formatter; any non-zero offset counts as selected when
     * a slice is tapped.
     */
    private static final int SELECTED_SEGMENT_OFFSET = 25;

    @BindView(R.id.pieChart)
    PieChart pieChart;

    @BindView(R.id.references)
    ViewGroup references;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.scrollView)
    ScrollView scrollView;


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        ButterKnife.bind(this, view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restoring runs before fillPieChart so subclasses rebuild their segments from the saved
        // values rather than from unset fields.
        if (savedInstanceState != null) {
            onRestoreData(savedInstanceState);
        }

        ViewCompat.setNestedScrollingEnabled(this.scrollView, true);

        fillPieChart();

        this.pieChart.getBackgroundPaint().setColor(Color.TRANSPARENT);
        this.pieChart.getBorderPaint().setColor(Color.TRANSPARENT);

        // keep the pie solid, without a donut hole
        this.pieChart.addListener(new PlotListener() {
            @Override
            public void onBeforeDraw(Plot source, Canvas canvas) {
                //Nothing to do here
            }

            @Override
            public void onAfterDraw(Plot source, Canvas canvas) {
                // Resets the donut size to zero after each draw; the renderer may be absent, hence
                // the null check.
                if (pieChart.getRenderer(PieRenderer.class) != null) {
                    pieChart.getRenderer(PieRenderer.class).setDonutSize(0, PieRenderer.DonutMode.PERCENT);
                }
            }
        });

        this.title.setText(getTitle());

        // hide segment labels (they're drawn by default)
        SegmentRegistry registry = this.pieChart.getRegistry();
        // Runs after fillPieChart, so it reaches every segment added there; a text size of 0 makes
        // the labels invisible while the references list carries the text.
        for (Segment segment : registry.getSeriesList()) {
            this.getFormatter(segment).getLabelPaint().setTextSize(0);
        }

        // detect segment tap events
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final PointF touchPoint = new PointF(event.getX(), event.getY());
                if (pieChart.getPie().containsPoint(touchPoint) && pieChart.getRenderer(PieRenderer.class) != null) {
                    Segment segment = pieChart.getRenderer(PieRenderer.class).getContainingSegment(touchPoint);
                    if (segment != null) {
                        // Worked case: tapping an unselected slice reads offset 0, so selected is
                        // false, all slices are reset and this one gets the offset. Tapping the
                        // same slice again reads 25, so every slice ends at 0.
                        boolean selected = getFormatter(segment).getOffset() != 0;
                        deselectAll();
                        setSelected(segment, !selected);
                        onTouchSegment(segment);
                        pieChart.redraw();
                    }
                }
                // Returning false leaves the event unconsumed, so the chart's own touch handling
                // is not blocked.
                return false;
            }
        };
        pieChart.setOnTouchListener(listener);
    }

    protected View getSnackBarView() {
        return references;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a renderer there is no arc to animate, so the chart is only redrawn.
        if (pieChart != null && pieChart.getRenderer(PieRenderer.class) != null) {
            setupIntroAnimation();
        } else if (pieChart != null){
            pieChart.redraw();
        }
    }

    /**
     * Sweeps the pie open from 0 to 360 degrees over 1500 ms, easing in and out.
     */
    private void setupIntroAnimation() {
        final PieRenderer renderer = pieChart.getRenderer(PieRenderer.class);
        // start with an empty arc:
        renderer.setExtentDegs(0);

        // then animate the arc with an ValueAnimator...
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedFraction = valueAnimator.getAnimatedFraction();
                float perc = animatedFraction * 100;
                // Reduces to 360 times the fraction; at a fraction of 0.5 the extent is 180
                // degrees, half the pie.
                float extentDegs = 360 * (perc / 100);
                renderer.setExtentDegs(extentDegs);
                pieChart.redraw();
            }
        });
        animator.setDuration(1500);
        animator.start();
    }

    protected PieChart getPieChart() {
        return this.pieChart;
    }

    @SuppressLint("InflateParams")
    protected void addSegment(String text, @ColorRes int color, float percentage, int value, String title) {
        Segment segment = new Segment(title, value);

        // Inflated without a parent and then appended to references.
        LinearLayout reference = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_pie_chart_reference, null, false);
        ((TextView)reference.findViewById(R.id.reference)).setText(getString(R.string.reference_goals_pie_chart, StatsUtils.formatFloatPercentage(percentage), text));
        reference.findViewById(R.id.referenceColor).setBackgroundColor(ResourcesCompat.getColor(this.getResources(), color, null));
        this.references.addView(reference);

        this.pieChart.addSeries(segment, new SegmentFormatter(ResourcesCompat.getColor(this.getResources(), color, null), Color.BLACK, Color.BLACK, Color.BLACK));
    }

    /**
     * Formatter lookup shared by label hiding, tap detection and selection.
     */
    private SegmentFormatter getFormatter(Segment segment) {
        return this.pieChart.getFormatter(segment, PieRenderer.class);
    }

    /**
     * Clears the offset on every segment so at most one slice stays pulled out after a tap.
     */
    private void deselectAll() {
        SegmentRegistry registry = this.pieChart.getRegistry();
        for (Segment segment : registry.getSeriesList()) {
            this.setSelected(segment, false);
        }
    }

    private void setSelected(Segment segment, boolean selected) {
        SegmentFormatter formatter = this.getFormatter(segment);
        if (selected) {
            formatter.setOffset(SELECTED_SEGMENT_OFFSET);
        } else {
            formatter.setOffset(0f);
        }
    }

    protected abstract void fillPieChart();
    protected abstract String getTitle();
    protected abstract void onTouchSegment(Segment segment);

    @Override
    protected int getLayout() {
        return R.layout.dialog_pie_chart;
    }

    /**
     * Empty by default; subclasses read their saved fields here before fillPieChart runs.
     */
    protected void onRestoreData(Bundle savedInstanceState) {
    }
}
