/*
 * A placeholder view with an image, title, description and an optional button. When inflated from
 * XML, it reads those values as attributes in the constructor and applies them in onFinishInflate
 * after binding. An instance built in code binds right after inflating instead. Visibility changes
 * are passed to the inner container view, and isVisible reads the container.
 */
package com.dortador.futbol5.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.utils.ScreenUtils;
import com.dortador.futbol5.R;

public class EmptyView extends ConstraintLayout {

    /**
     * Kept so that onFinishInflate can apply the XML attribute values once the child views are
     * bound.
     */
    private String title;
    private String description;
    private Drawable drawable;
    private EmptyViewInterface emptyViewInterface;

    @BindView(R.id.container)
    View container;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.description)
    TextView descriptionView;
    @BindView(R.id.emptyImage)
    ImageView imageEmpty;
    @BindView(R.id.circle)
    View background;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.linearLayout)
    View buttonContainer;

    public EmptyView(Context context) {
        super(context);
        init(context);
        // Built in code, onFinishInflate never runs, so the view binds here.
        ButterKnife.bind(this);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by position: description at 0, drawable at 1, title at 2. These
        // positions must match the attribute order in R.styleable.EmptyView.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0);
        try {
            drawable = a.getDrawable(1);
            description = a.getString(0);
            title = a.getString(2);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_empty_view, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Only attributes given in XML replace the layout's default image and text.
        if (drawable != null) setEmptyImage();
        if (title != null) titleView.setText(title);
        if (description != null) descriptionView.setText(description);
    }

    @Override
    public void setVisibility(int visibility) {
        // Applies the visibility to both this view and the inner container, so hide and show also
        // keep them in step when called alone.
        super.setVisibility(visibility);
        hideShow(visibility);
    }

    private void hideShow(int visibility) {
        container.setVisibility(visibility);
    }

    /**
     * Also makes visible again any title or description hidden by hideTitle or hideDescription.
     * Only the container is changed, not this view's own visibility.
     */
    public void show() {
        hideShow(VISIBLE);
        titleView.setVisibility(VISIBLE);
        descriptionView.setVisibility(VISIBLE);
    }

    /**
     * The listener reads the interface field at click time, so a later setButton call replaces the
     * earlier handler. Showing a button hides the circle background and resizes the button
     * container to a square of circle_height_with_button.
     */
    public void setButton(String text, EmptyViewInterface emptyViewInterface) {
        this.emptyViewInterface = emptyViewInterface;
        button.setText(text);
        button.setVisibility(VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EmptyView.this.emptyViewInterface != null) {
                    EmptyView.this.emptyViewInterface.onEmptyViewButtonClick();
                }
            }
        });
        background.setVisibility(GONE);
        // The cast to ConstraintLayout.LayoutParams requires buttonContainer's parent to be a
        // ConstraintLayout.
        LayoutParams params = (LayoutParams) buttonContainer.getLayoutParams();
        params.height = ScreenUtils.convertDimenToPixel(R.dimen.circle_height_with_button, getContext());
        params.width = ScreenUtils.convertDimenToPixel(R.dimen.circle_height_with_button, getContext());
        buttonContainer.setLayoutParams(params);
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(this.title);
        titleView.setVisibility(VISIBLE);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
        descriptionView.setVisibility(VISIBLE);
        this.description = description;
    }

    public void hideTitle() {
        titleView.setVisibility(GONE);
    }

    public void hideDescription() {
        descriptionView.setVisibility(GONE);
    }

    public void setImage(Drawable drawable) {
        this.drawable = drawable;
        setEmptyImage();
    }

    private void setEmptyImage() {
        // The tint is applied to the passed drawable itself, turning it black before it is shown.
        DrawableCompat.setTint(this.drawable, ContextCompat.getColor(getContext(), R.color.black));
        imageEmpty.setImageDrawable(this.drawable);
    }

    public void hide() {
        hideShow(GONE);
    }

    /**
     * Reflects only the inner container, so hide makes this false even though the EmptyView itself
     * stays visible.
     */
    public boolean isVisible() {
        return container.getVisibility() == VISIBLE;
    }

    public interface EmptyViewInterface {
        void onEmptyViewButtonClick();
    }

}
