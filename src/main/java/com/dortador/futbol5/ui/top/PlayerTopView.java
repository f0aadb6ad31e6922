/*
 * Renders one ranked player as a card whose inflated layout holds a name, a points label, a round
 * profile picture and a background. Callers configure it through the public init with a style from
 * the decorator factory. That style resizes and recolours the child views first; then the player's
 * name, score for the chosen ranking type and picture are filled in. Show and hide change
 * visibility, and show plays a circular reveal.
 */
package com.dortador.futbol5.ui.top;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.utils.AnimationUtils;
import com.dortador.androidrz.utils.ImageUtils;
import com.dortador.androidrz.utils.ScreenUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.ImageType;
import com.dortador.futbol5.domain.TopType;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.utils.StatsImageUtils;
import com.dortador.futbol5.utils.StatsUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayerTopView extends CardView {

    @BindView(R.id.container)
    CardView container;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.points)
    TextView points;

    @BindView(R.id.background)
    View background;

    @BindView(R.id.profilePicture)
    CircleImageView profilePicture;

    /**
     * Set by the public init and read by decorate, so it must be assigned before decorate runs.
     */
    private PlayerTopDecorator playerTopDecorator;

    public PlayerTopView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PlayerTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Child views are bound here right after inflating, so cards created in code are bound too.
     */
    private void init(Context context) {
        // Inflates the layout with this card as parent and attaches it, so the bound children live
        // inside this view.
        LayoutInflater.from(context).inflate(R.layout.ui_player_top_view, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Stores the style first because decorate reads it. A null style or player makes decorate or
     * setPlayer throw.
     */
    public void init(PlayerTopDecorator playerTopDecorator, PlayerDTO player, TopType topType, boolean isSelected) {
        this.playerTopDecorator = playerTopDecorator;
        decorate(isSelected);
        setPlayer(player, topType);
    }

    public void preparePictureReveal() {
        AnimationUtils.prepareCircularReveal(profilePicture);
    }

    public void hide() {
        // Changes visibility only if the card is not already GONE, so repeated calls do nothing.
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

    public void show() {
        // Any state other than VISIBLE, so INVISIBLE as well as GONE, starts the reveal animation.
        if (getVisibility() != VISIBLE) {
            AnimationUtils.prepareCircularReveal(this);
            AnimationUtils.circularReveal(this);
        }
    }

    private void setPlayer(PlayerDTO player, TopType topType) {
        this.name.setText(player.getName());
        // The score depends on the ranking type, and String.valueOf turns the number into the
        // label text.
        this.points.setText(String.valueOf(StatsUtils.getPlayerTop(player, topType)));
        // The image comes from the file StatsImageUtils gives for this player's ID, using a
        // request manager made from this view. The round player icon is passed both as placeholder
        // and as fallback.
        ImageUtils.loadFileWithAnimation(ImageUtils.makeRequestManager(this), StatsImageUtils.getImage(ImageType.PLAYER,
                player.getID()), this.profilePicture, R.drawable.ic_player_round,
                R.drawable.ic_player_round, ImageUtils.LoadingWithAnimationStrategy.ONCE);
    }

    public void setOnPlayerClick(View.OnClickListener onPlayerClickListener) {
        this.container.setOnClickListener(onPlayerClickListener);
    }

    /**
     * Applies the style's resources. Height, picture size and ring width are converted to pixels
     * through ScreenUtils. Text sizes are read as pixel dimensions and set with COMPLEX_UNIT_PX,
     * so they are not scaled a second time.
     */
    private void decorate(boolean isSelected) {
        //noinspection all
        container.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                ScreenUtils.convertDimenToPixel(playerTopDecorator.getHeight(), getContext())));
        // The picture width resource sets both height and width, which keeps the picture square.
        profilePicture.getLayoutParams().height = ScreenUtils.convertDimenToPixel(playerTopDecorator
                .getPictureWidth(), getContext());
        profilePicture.getLayoutParams().width = ScreenUtils.convertDimenToPixel(playerTopDecorator
                .getPictureWidth(), getContext());
        points.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(playerTopDecorator
                .getPointTextSize()));
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(playerTopDecorator
                .getTextSize()));
        profilePicture.setBorderColor(ResourcesCompat.getColor(getResources(), playerTopDecorator
                .getOuterCircleColor(), null));
        profilePicture.setBorderWidth(ScreenUtils.convertDimenToPixel(playerTopDecorator.getOuterCircleWidth(),
                getContext()));
        // Draws the ring over the picture so the image keeps its full size under the border.
        profilePicture.setBorderOverlay(true);
        // A selected card paints both the picture background and the card background in
        // colorPrimaryLight; otherwise both stay transparent.
        profilePicture.setBackgroundColor(ResourcesCompat.getColor(getResources(),
                isSelected ? R.color.colorPrimaryLight : R.color.transparent, null));
        background.setBackgroundColor(ResourcesCompat.getColor(getResources(),
                !isSelected ? R.color.transparent : R.color.colorPrimaryLight, null));
    }

    @Override
    protected void onFinishInflate() {
        // Cards declared in XML are bound again here once inflation finishes.
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
