/*
 * A clickable strip that shows the applied team, label and season filters. updateView routes each
 * category to one of three text views by its type and fills it with FilterUtils.getAppliedText.
 * initView attaches a click listener to the container that calls back the caller. The fields are
 * bound only in onFinishInflate, so the view must be inflated from XML before either method is
 * called.
 */
package com.dortador.futbol5.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.utils.FilterUtils;

import java.util.List;

public class FilterView extends LinearLayout {

    @BindView(R.id.team)
    TextView team;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.season)
    TextView season;
    @BindView(R.id.container)
    View container;

    public FilterView(Context context) {
        super(context);
        init(context);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_filter, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Types other than 0, 1 and 2 are ignored. If two categories share a type, the later one's
     * text wins. A text view whose type is absent from the list keeps its previous text.
     */
    public void updateView(List<Category> categories) {
        for (Category category : categories) {
            // 0: team, 1: label, 2: season
            switch (category.getType()) {
                case 0:
                    setFilterText(category, team);
                    break;
                case 1:
                    setFilterText(category, label);
                    break;
                case 2:
                    setFilterText(category, season);
                    break;
            }
        }
    }

    /**
     * The listener holds on to the passed interface; calling initView again replaces it.
     */
    public void initView(final FilterViewInterface filterViewInterface) {
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                filterViewInterface.onFilterClick();
            }
        });
    }

    private void setFilterText(Category category, TextView textView) {
        textView.setText(FilterUtils.getAppliedText(category));
    }

    public interface FilterViewInterface {
        void onFilterClick();
    }
}
