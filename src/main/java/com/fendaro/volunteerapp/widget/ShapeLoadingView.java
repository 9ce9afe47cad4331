/*
 * A View that draws one filled shape (circle, rectangle or triangle) and morphs it into the next
 * one frame by frame. startAnimation sets animating and invalidates. While animating, each onDraw
 * advances progress, draws the in-between path and invalidates again, until the morph ends, moves
 * to the next shape in the cycle circle → rectangle → triangle → circle and clears animating. When
 * not animating, onDraw draws the current shape at rest and resets progress. For the rectangle and
 * triangle it also stores offsetX and offsetY, which the next morph reads. All coordinates are
 * fractions of the view's size, turned into pixels by scaleWidth and scaleHeight.
 */
package com.fendaro.volunteerapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.fendaro.volunteerapp.R;

public class ShapeLoadingView extends View {

    private Paint paint;
    /**
     * Morph position: each frame adds a fixed step, the morph ends at a limit set per shape, and
     * the resting draw resets it to 0.
     */
    private float progress;
    private ShapeType shape = ShapeType.SHAPE_CIRCLE;
    /**
     * Base ratio for the circle's Bezier control points; the circle morph adds progress to it.
     */
    private float controlPointRatio = 0.5522848f;

    /**
     * Set by startAnimation and cleared by onDraw when a morph finishes.
     */
    public boolean animating = false;

    /**
     * Written by the resting rectangle and triangle draws and read by the morph that follows, so
     * each of those morphs uses values from an earlier resting draw of its starting shape.
     */
    private float offsetX = 0f;
    private float offsetY = 0f;

    public ShapeLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ShapeLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ShapeLoadingView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * Turns a fraction of the width into pixels; 0.5 on a 100 px wide view gives 50.
     */
    private float scaleWidth(float ratio) {
        return getWidth() * ratio;
    }

    private float scaleHeight(float ratio) {
        return getHeight() * ratio;
    }

    private void initPaint() {
        paint = new Paint();
        // Fill colour for the first draw; onDraw later sets it for each shape.
        paint.setColor(getResources().getColor(R.color.dark_green));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        setBackgroundColor(getResources().getColor(R.color.green));
    }

    /**
     * Only arms the morph; the frames come from onDraw invalidating itself.
     */
    public void startAnimation() {
        animating = true;
        invalidate();
    }

    public ShapeType getShape() {
        return shape;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while GONE; setVisibility(VISIBLE) invalidates, so drawing resumes when
        // the view is shown again.
        if (getVisibility() == GONE) {
            return;
        }
        switch (shape) {
            case SHAPE_CIRCLE:
                if (animating) {
                    // startingPoint is taken before the step, so frame n uses 0.5523 + 0.12(n−1).
                    // The end check 0.6723 + 0.24(n−1) ≥ 1.9 first holds on frame 7, where
                    // startingPoint ≈ 1.27, and that frame is still drawn.
                    float startingPoint = controlPointRatio + progress;
                    progress += 0.12;
                    if (startingPoint + progress >= 1.9f) {
                        shape = ShapeType.SHAPE_RECT;
                        animating = false;
                    }

                    Path path = new Path();
                    path.moveTo(scaleWidth(0.5f), scaleHeight(0));
                    // A larger startingPoint pushes each control point toward the corners of the
                    // bounding box, so the outline bulges from circle toward square.
                    path.cubicTo(scaleWidth(0.5f + (startingPoint / 2f)), scaleHeight(0), scaleWidth(1), scaleHeight(0.5f - (startingPoint / 2f)), scaleWidth(1), scaleHeight(0.5f));
                    path.cubicTo(scaleWidth(1), scaleWidth(0.5f +  + (startingPoint / 2f)), scaleWidth(0.5f + (startingPoint / 2f)), scaleHeight(1), scaleWidth(0.5f), scaleHeight(1));
                    path.cubicTo(scaleWidth(0.5f - (startingPoint / 2f)), scaleWidth(1), scaleWidth(0), scaleHeight(0.5f + (startingPoint / 2f)), scaleWidth(0), scaleHeight(0.5f));
                    path.cubicTo(scaleWidth(0), scaleWidth(0.5f - (startingPoint / 2f)), scaleWidth(0.5f - (startingPoint / 2f)), scaleHeight(0), scaleWidth(0.5f), scaleHeight(0));
                    path.close();
                    canvas.drawPath(path, paint);
                    // Invalidating from onDraw requests the next frame, which drives the morph
                    // without an animator.
                    invalidate();
                } else {
                    paint.setColor(getResources().getColor(R.color.dark_green));
                    Path path = new Path();
                    // At rest, the control points use the base ratio alone, the same as progress
                    // 0.
                    float oldProgress = controlPointRatio;
                    path.moveTo(scaleWidth(0.5f), scaleHeight(0));
                    path.cubicTo(scaleWidth(0.5f + (oldProgress / 2f)), scaleHeight(0), scaleWidth(1), scaleHeight(oldProgress / 2f), scaleWidth(1), scaleHeight(0.5f));
                    path.cubicTo(scaleWidth(1), scaleWidth(0.5f + (oldProgress / 2f)), scaleWidth(0.5f + (oldProgress / 2f)), scaleHeight(1), scaleWidth(0.5f), scaleHeight(1));
                    path.cubicTo(scaleWidth(0.5f - (oldProgress / 2f)), scaleWidth(1), scaleWidth(0), scaleHeight(0.5f + (oldProgress / 2f)), scaleWidth(0), scaleHeight(0.5f));
                    path.cubicTo(scaleWidth(0), scaleWidth(0.5f - (oldProgress / 2f)), scaleWidth(0.5f - (oldProgress / 2f)), scaleHeight(0), scaleWidth(0.5f), scaleHeight(0));
                    // Resetting here makes each morph start from progress 0.
                    progress = 0;
                    path.close();
                    canvas.drawPath(path, paint);
                }
                break;
            case SHAPE_RECT:
                if (animating) {
                    // Steps of 0.15 first pass 1 on frame 7 (1.05); progress is then clamped to 1,
                    // so the last frame lands exactly on the triangle points.
                    progress += 0.15;

                    if (progress >= 1) {
                        shape = ShapeType.SHAPE_TRIANGLE;
                        animating = false;
                        progress = 1;
                    }

                    Path path = new Path();
                    // As progress rises, the top edge shrinks from both ends toward the middle.
                    // The bottom corners move in by offsetX and up toward offsetY, reaching 3/4 of
                    // the height at progress 1.
                    path.moveTo(scaleWidth(progress * 0.5f), 0);
                    path.lineTo(scaleHeight(1 - progress * 0.5f), 0);
                    float offsetXTemp = offsetX * progress;
                    float offsetYTemp = (scaleHeight(1) - offsetY) * progress;
                    path.lineTo(scaleWidth(1) - offsetXTemp, scaleHeight(1) - offsetYTemp);
                    path.lineTo(scaleWidth(0) + offsetXTemp, scaleHeight(1) - offsetYTemp);
                    path.close();
                    canvas.drawPath(path, paint);
                    invalidate();
                } else {
                    paint.setColor(getResources().getColor(R.color.gray));
                    // Stored for the next rectangle morph: the bottom corners end inset by offsetX
                    // from each side, at 3/4 of the height.
                    offsetX = scaleWidth(0.066987306f);
                    offsetY = scaleHeight(3f / 4 );
                    Path path = new Path();
                    path.moveTo(scaleWidth(0), scaleHeight(0));
                    path.lineTo(scaleWidth(1), scaleHeight(0));
                    path.lineTo(scaleWidth(1), scaleHeight(1));
                    path.lineTo(scaleWidth(0), scaleHeight(1));
                    path.close();
                    progress = 0;
                    canvas.drawPath(path, paint);
                }
                break;
            case SHAPE_TRIANGLE:
                if (animating) {
                    // Steps of 0.1611113 stay under 1 after 6 frames (≈0.967) and pass it on frame
                    // 7 (≈1.128). The clamp below runs before the offsets are computed, so the
                    // last frame uses progress 1.
                    progress += 0.1611113;

                    Path path = new Path();
                    path.moveTo(scaleWidth(0.5f), scaleHeight(0));

                    if (progress >= 1) {
                        shape = ShapeType.SHAPE_CIRCLE;
                        animating = false;
                        progress = 1;
                    }
                    // The control points move outward from the resting offsets as progress grows,
                    // bending the straight sides into curves toward a circle.
                    float offsetXTemp = offsetX - scaleWidth(progress * 0.25555554f) * (float) Math.sqrt(3);

                    float offsetYTemp = offsetY - scaleHeight(progress * 0.25555554f);

                    // Each curve ends on fixed points, (1/2 ± √3/4) of the width at 3/4 of the
                    // height, so only the control points change between frames.
                    path.quadTo(scaleWidth(1) - offsetXTemp, offsetYTemp, scaleWidth((float) (1 / 2f + Math.sqrt(3) / 4)), scaleHeight(3 / 4f));
                    path.quadTo(scaleWidth(0.5f), scaleHeight(3 / 4f + progress * 2 * 0.25555554f), scaleWidth((float) (1 / 2f - Math.sqrt(3) / 4)), scaleHeight(3 / 4f));
                    path.quadTo(offsetXTemp, offsetYTemp, scaleWidth(0.5f), scaleHeight(0));

                    path.close();
                    canvas.drawPath(path, paint);
                    invalidate();
                } else {
                    Path path = new Path();
                    paint.setColor(getResources().getColor(R.color.dark_green));

                    path.moveTo(scaleWidth(0.5f), scaleHeight(0));
                    // Resting triangle: the apex is at the top middle and the base at √3/2 of the
                    // height, which makes it equilateral on a square view.
                    path.lineTo(scaleWidth(1), scaleHeight((float) (Math.sqrt(3) / 2f)));
                    path.lineTo(scaleWidth(0), scaleHeight((float) (Math.sqrt(3) / 2f)));
                    // Stored as the starting control offsets for the next triangle morph.
                    offsetX = scaleWidth(0.28349364f);
                    offsetY = scaleHeight(0.375f);

                    progress = 0;
                    path.close();
                    canvas.drawPath(path, paint);
                }
                break;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Redraws on becoming visible, since onDraw skips drawing while the view is GONE.
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
