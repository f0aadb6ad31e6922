/*
 * Shows a whole number between 0 and 999 with minus and plus buttons, and wraps it in parentheses
 * when the type is PENALTIES. Clicks, setNumber and the first bind all run update(). update()
 * fixes the value, redraws the text, enables or disables each button and reports the value to the
 * listener. The child views are unbound when the view leaves the window and rebound when it
 * returns.
 */
package com.dortador.futbol5.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dortador.futbol5.R;

public class ResultPickerView extends LinearLayout {

    private static final int MAXIMUM = 999;
    private static final int MINIMUM = 0;
    /**
     * Sentinel for "no value yet". update() turns it into MINIMUM, so it is never displayed.
     */
    private static final int NO_RESULT = -1;

    private Unbinder unbinder;
    private int selected = NO_RESULT;
    private ResultPickerType resultPickerType = ResultPickerType.RESULT;

    @BindView(R.id.minus) ImageView minus;
    @BindView(R.id.plus) ImageView plus;
    @BindView(R.id.minusContainer) View minusContainer;
    @BindView(R.id.plusContainer) View plusContainer;
    @BindView(R.id.number) TextView text;

    private ResultListener listener;

    public ResultPickerView(Context context) {
        super(context);
        // A view built in code gets no onFinishInflate call, so binding and the first update()
        // must happen here.
        init(context);
        unbinder = ButterKnife.bind(this);
        update();
    }

    public ResultPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Reads the first attribute of the ResultPickerView styleable as the type, e.g. 1 gives
        // PENALTIES. A missing or unknown value gives RESULT.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ResultPickerView,
                0, 0);
        try {
            resultPickerType = ResultPickerType.getValue(
                    typedArray.getInt(0,
                            ResultPickerType.RESULT.getType()));
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading it fails.
            typedArray.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_result_picker, this, true);
    }

    /**
     * Only stores the type. The text changes on the next update(), e.g. after a click or
     * setNumber.
     */
    public void setType(ResultPickerType resultPickerType) {
        this.resultPickerType = resultPickerType;
    }

    @OnClick(R.id.minusContainer)
    protected void subtract() {
        // There is no lower check here. The minus container is disabled at MINIMUM, so it stops
        // taking clicks at 0.
        selected--;
        update();
    }

    @OnClick(R.id.plusContainer)
    protected void add() {
        selected++;
        update();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // On the XML path the children exist only after inflation finishes, so binding and the
        // first update() happen here.
        unbinder = ButterKnife.bind(this);
        update();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulled because a second unbind() throws. onAttachedToWindow rebinds only when this field
        // is null.
        unbinder.unbind();
        unbinder = null;
    }

    public void setNumber(int number) {
        selected = number;
        update();
    }

    public int getSelected() {
        return selected;
    }

    private void update() {
        // A fresh picker starts at NO_RESULT, so it shows 0 and reports 0 to the listener.
        selected = selected == NO_RESULT ? MINIMUM: selected;
        text.setText(getText());
        // Example: at 0 minus is disabled, at 999 plus is disabled, and at 5 both are enabled.
        // Each icon copies its container's state.
        minusContainer.setEnabled(selected != MINIMUM && selected != NO_RESULT);
        minus.setEnabled(minusContainer.isEnabled());
        plusContainer.setEnabled(selected != MAXIMUM);
        plus.setEnabled(plusContainer.isEnabled());
        // Fires on every update, including the first one after binding, whenever a listener is
        // already set.
        if (listener != null && selected != NO_RESULT) {
            listener.onResultUpdate(selected);
        }
    }

    private String getText() {
        if (resultPickerType == ResultPickerType.PENALTIES) {
            // Penalties are wrapped in parentheses, e.g. 3 shows as "(3)".
            return "(" + selected + ")";
        }
        return String.valueOf(selected);
    }

    public void setOnResultListener(ResultListener listener) {
        this.listener = listener;
    }

    public enum ResultPickerType {

        RESULT(0),
        PENALTIES(1);

        private int type;

        ResultPickerType(int type) {
            this.type = type;
        }


        public int getType() {
            return type;
        }

        /**
         * Linear scan of the constants. An unmatched int falls back to RESULT instead of returning
         * null.
         */
        public static ResultPickerType getValue(int intValue) {
            for (ResultPickerType resultPickerType: ResultPickerType.values()) {
                if (resultPickerType.getType() == intValue) {
                    return resultPickerType;
                }
            }
            return RESULT;
        }
    }

    public interface ResultListener {

        void onResultUpdate(int value);
    }
}
