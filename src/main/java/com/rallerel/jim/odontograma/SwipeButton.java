/*
 * Slide-to-start control: a rounded background with a centered INICIAR label, plus a circular
 * person icon that the user drags from the left edge. The touch listener moves the icon with the
 * finger and fades the label. On release the icon either snaps back, or, once its right edge has
 * passed 85% of the width, grows to fill the bar and then opens FichaConsultaActivity on a new
 * task. The active flag tracks the expanded state, so the next release shrinks the icon back.
 * Sizes scale with TokenActivity.heightTotal, which must be set before the view is built.
 */
package com.rallerel.jim.odontograma;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SwipeButton extends RelativeLayout {
    /**
     * Set true when expandButton's animation ends and false when collapseButton's ends; it decides
     * what a release does.
     */
    private boolean active;
    /**
     * Button x captured on the first drag move while this is still 0. The icon only follows the
     * finger once the finger is half an icon width past that point.
     */
    private float initialX;
    private ImageView slidingButton;
    private TextView centerText;
    /**
     * Icon width saved before expanding, so collapseButton can shrink the icon back from full
     * width.
     */
    private int initialButtonWidth;
    private Drawable enabledDrawable;
    private Drawable disabledDrawable;


    public SwipeButton(Context context) {
        super(context);
        // The -1 values mean no style; init does not read attrs or the style arguments.
        init(context, null, -1, -1);
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1, -1);
    }

    public SwipeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, -1);
    }

    @TargetApi(21)
    public SwipeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        RelativeLayout background = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParamsView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsView.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        background.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_button_swipe));
        // Added first, so the sliding icon added later draws on top of it.
        addView(background, layoutParamsView);

        centerText = new TextView(context);
        centerText.setGravity(Gravity.RIGHT);
        final RelativeLayout.LayoutParams layoutParams
                = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        centerText.setText("INICIAR");
        // Sizes use integer division of TokenActivity.heightTotal. With 1920 the text size is 38
        // sp, the left padding 192 px and the icon padding 76 px; if heightTotal is 0, all of them
        // are 0.
        centerText.setTextSize(TokenActivity.heightTotal/50);
        centerText.setTextColor(Color.WHITE);
        centerText.setPadding(TokenActivity.heightTotal/10,(int)(TokenActivity.heightTotal/70.0),(int)(TokenActivity.heightTotal/70.0),TokenActivity.heightTotal/50);
        background.addView(centerText, layoutParams);

        slidingButton = new ImageView(context);
        disabledDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_person_white_48dp);
        enabledDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_person_white_48dp);
        slidingButton.setImageDrawable(disabledDrawable);
        slidingButton.setPadding(TokenActivity.heightTotal/25, TokenActivity.heightTotal/25, TokenActivity.heightTotal/25, TokenActivity.heightTotal/25);
        final RelativeLayout.LayoutParams layoutParamsButton
                = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsButton.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParamsButton.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        slidingButton.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_swipe_button));
        slidingButton.setImageDrawable(disabledDrawable);
        addView(slidingButton, layoutParamsButton);
        // The listener sits on the whole layout, so event x values are relative to this view and
        // match slidingButton's x.
        setOnTouchListener(getButtonTouchListener());
    }

    private OnTouchListener getButtonTouchListener() {
        return new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Returning true for DOWN is what makes the view receive the MOVE and UP events
                // that follow.
                final boolean isHandled;

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isHandled = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        isHandled = true;
                        if (active) {
                            collapseButton();
                        } else {
                            // Read before expanding, while the icon still has its normal width.
                            initialButtonWidth = slidingButton.getWidth();
                            // Example: with a width of 1000 and an icon of 200, the icon's x must
                            // exceed 650 for its right edge to pass the 850 threshold.
                            if (slidingButton.getX() + slidingButton.getWidth() > getWidth() * 0.85) {
                                expandButton();
                            } else {
                                moveButtonBack();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isHandled = true;
                        if (initialX == 0) {
                            initialX = slidingButton.getX();
                        }

                        // Centers the icon under the finger only while it stays right of its start
                        // and fully inside the bar. Label alpha example: icon x 300 with width 200
                        // in a 1000-wide bar gives 1 - 1.3 * 0.5 = 0.35, so the label fades as the
                        // icon nears the right.
                        if (motionEvent.getX() > initialX +  slidingButton.getWidth()/2
                                && motionEvent.getX() + slidingButton.getWidth()/2 < getWidth()) {
                            slidingButton.setX(motionEvent.getX() - slidingButton.getWidth()/2);
                            centerText.setAlpha(1 - 1.3f * (slidingButton.getX() + slidingButton.getWidth()) / getWidth());
                        }
                        // A fast move can jump past the bounds check above; these two blocks pin
                        // the icon to the right end or back to 0.
                        if(motionEvent.getX() + slidingButton.getWidth()/2 > getWidth()
                                && slidingButton.getX() + slidingButton.getWidth()/2 < getWidth()){

                            slidingButton.setX(getWidth() - slidingButton.getWidth());

                        }
                        if(motionEvent.getX() < slidingButton.getWidth()/2
                                && slidingButton.getX() > 0){

                            slidingButton.setX(0);

                        }
                        break;
                    default:
                        isHandled = false;
                }

                return isHandled;
            }
        };
    }

    private void expandButton() {

        // Slides x to 0 while the width grows to the full bar, so the icon ends up covering the
        // whole control.
        final ValueAnimator positionAnimator = ValueAnimator.ofFloat(slidingButton.getX(), 0);

        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                final float x = (float) positionAnimator.getAnimatedValue();
                slidingButton.setX(x);
            }
        });

        final ValueAnimator widthAnimator = ValueAnimator.ofInt(slidingButton.getWidth(), getWidth());

        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                final ViewGroup.LayoutParams layoutParams = slidingButton.getLayoutParams();
                layoutParams.width = (int) widthAnimator.getAnimatedValue();
                slidingButton.setLayoutParams(layoutParams);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // Runs only after both animations finish: marks the button active, then opens
        // FichaConsultaActivity on a cleared task.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                active = true;
                slidingButton.setImageDrawable(enabledDrawable);

                // The cast to Activity just after this requires the view to live in an Activity
                // context.
                Intent i1 = new Intent(getContext(),FichaConsultaActivity.class);
                i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getContext().startActivity(i1);

                ((Activity)getContext()).overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);


            }
        });
        animatorSet.playTogether(positionAnimator, widthAnimator);
        animatorSet.start();
    }

    private void collapseButton() {
        // Shrinks from full width back to initialButtonWidth. x is still 0 from the expand, so the
        // icon returns to its rest position.
        final ValueAnimator widthAnimator = ValueAnimator.ofInt(slidingButton.getWidth(), initialButtonWidth);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                final ViewGroup.LayoutParams layoutParams = slidingButton.getLayoutParams();
                layoutParams.width = (int) widthAnimator.getAnimatedValue();
                slidingButton.setLayoutParams(layoutParams);
            }
        });
        widthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                active = false;
                slidingButton.setImageDrawable(disabledDrawable);
            }

        });

        // Brings the label back to full opacity while the width animates.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(centerText, "alpha", 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, widthAnimator);
        animatorSet.start();
    }



    private void moveButtonBack() {
        // Eased return to x 0 over 200 ms; the other animators here use the default duration of
        // 300 ms.
        final ValueAnimator positionAnimator = ValueAnimator.ofFloat(slidingButton.getX(), 0);
        positionAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                final float x = (float) positionAnimator.getAnimatedValue();
                slidingButton.setX(x);
            }
        });

        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(centerText, "alpha", 1);

        positionAnimator.setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, positionAnimator);
        animatorSet.start();
    }
}
