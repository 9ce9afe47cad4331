/*
 * A FrameLayout that inflates the loading layout and loops a bouncing-shape animation with a text
 * label. onFinishInflate adds the inflated child and schedules the first drop 100 ms later through
 * LoadingAnimationStarter. animateDown and animateUp each build an AnimatorSet and attach a
 * listener to it. The label text and its style come from XML attributes read in the attribute
 * constructors; the one-argument constructor leaves them unset. shapeView, iconView and
 * loadingText are assigned only in onFinishInflate, so the animate methods and setLoadingText need
 * it to have run first.
 */
package com.fendaro.volunteerapp.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;

public class LoadingView extends FrameLayout {

    ShapeLoadingView shapeView;
    private ImageView iconView;
    private TextView loadingText;
    private AnimatorSet animationDownSet;
    private AnimatorSet animationUpSet;
    /**
     * Strength passed to the decelerate and accelerate interpolators; values above 1 make the
     * easing stronger.
     */
    public float interpolationFactor = 1.2f;
    /**
     * Static, so every instance shares it; onFinishInflate overwrites it with 54 dp in pixels
     * before the first drop is scheduled.
     */
    private static float translationOffset = 200;

    private String loadingTextString;
    /**
     * -1 means no style attribute was given, and onFinishInflate then leaves the text appearance
     * alone.
     */
    private int textStyleRes;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        readAttributes(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled right after reading, as the framework requires.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        loadingTextString = a.getString(R.styleable.LoadingView_loadingText);
        textStyleRes = a.getResourceId(R.styleable.LoadingView_loadingTextStyle, -1);
        a.recycle();
    }

    public int dpToPx(final float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 54 dp at density 2.75 is
        // 148.5, plus 0.5 is 149.
        return (int)(dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void animateUp() {
        // The upward bounce moves the shape from translationOffset back to 0 while the icon widens
        // from 0.2 to full width.
        ObjectAnimator translateUp = ObjectAnimator.ofFloat(shapeView, "translationY", translationOffset, 0f);
        ObjectAnimator fadein = ObjectAnimator.ofFloat(iconView, "scaleX", 0.2f, 1f);
        ObjectAnimator rotateUp = null;
        // The rotation depends on the current shape: −120° for the rectangle and 180° for the
        // circle and the triangle.
        switch (shapeView.getShape()) {
            case SHAPE_RECT:
                rotateUp = ObjectAnimator.ofFloat(shapeView, "rotation", 0f,-120f);
                break;
            case SHAPE_CIRCLE:
                rotateUp = ObjectAnimator.ofFloat(shapeView, "rotation", 0f,180f);
                break;
            case SHAPE_TRIANGLE:
                rotateUp = ObjectAnimator.ofFloat(shapeView, "rotation", 0f,180f);
                break;
        }

        // The set's 500 ms duration applies to every child, so fadein runs for 500 ms as well.
        translateUp.setDuration(500);
        rotateUp.setDuration(500);

        // Deceleration slows the shape as it nears the top of the bounce.
        translateUp.setInterpolator(new DecelerateInterpolator(interpolationFactor));
        rotateUp.setInterpolator(new DecelerateInterpolator(interpolationFactor));
        animationUpSet = new AnimatorSet();
        animationUpSet.setDuration(500);
        animationUpSet.playTogether(translateUp, rotateUp, fadein);
        animationUpSet.addListener(new ShowAnimatorListener(this));
        animationUpSet.start();
    }





    public void animateDown() {
        // The drop moves the shape down by translationOffset while the icon narrows to 0.2;
        // acceleration makes it speed up as it falls.
        ObjectAnimator rotateDown = ObjectAnimator.ofFloat(shapeView, "translationY", 0f, translationOffset);
        ObjectAnimator fadeout = ObjectAnimator.ofFloat(iconView, "scaleX", 1f, 0.2f);
        rotateDown.setDuration(500);
        rotateDown.setInterpolator(new AccelerateInterpolator(interpolationFactor));
        animationDownSet = new AnimatorSet();
        animationDownSet.setDuration(500);
        animationDownSet.playTogether(rotateDown, fadeout);
        animationDownSet.addListener(new HideAnimatorListener(this));
        animationDownSet.start();
    }


    public AnimatorSet getAnimationDown() {
        return animationDownSet;
    }

    public AnimatorSet getAnimationUp() {
        return animationUpSet;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflating with a null parent drops the root's layout params, so lp below supplies
        // wrap-content and centering.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, null);
        // Sets the shared drop distance in pixels now that display metrics are available.
        translationOffset = dpToPx(54f);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        shapeView = (ShapeLoadingView) view.findViewById(R.id.loading_shape_view);
        iconView = (ImageView) view.findViewById(R.id.loading_icon_view);
        loadingText = (TextView) view.findViewById(R.id.loading_tv);

        if (textStyleRes != -1) {
            loadingText.setTextAppearance(getContext(), textStyleRes);
        }
        // Applies the XML text, hiding the label when none was given.
        setLoadingText(loadingTextString);

        addView(view, lp);
        postDelayed(new LoadingAnimationStarter(this), 100);
    }

    public void setLoadingText(CharSequence text) {
        // Null or empty text hides the label with GONE, so it takes no space.
        if (TextUtils.isEmpty(text)) {
            loadingText.setVisibility(GONE);
        } else {
            loadingText.setVisibility(VISIBLE);
        }
        loadingText.setText(text);
    }
}
