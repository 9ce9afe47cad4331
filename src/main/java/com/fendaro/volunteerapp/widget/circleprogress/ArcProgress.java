/*
 * Draws a progress gauge as two arcs on one oval sized to the view's smaller side. The grey
 * remainder is drawn first, with the blue finished part on top, and the percentage text is
 * centred. setProgress stores the value and invalidates, and onDraw recomputes every angle from
 * it.
 */
package com.fendaro.volunteerapp.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270-degree gauge: the finished part of the arc over the unfinished part, with the progress
 * (0 to 100) written in the middle as a percentage.
 */
public class ArcProgress extends View {

    private static final float ARC_ANGLE = 270f;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        // A 4dp stroke turned into pixels, for example 8 px at density 2; onDraw reads it back to
        // inset the oval.
        arcPaint.setStrokeWidth(4 * density);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * density);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = arcPaint.getStrokeWidth() / 2;
        // Uses the smaller side, so in a non-square view the gauge sits in the top-left square.
        float size = Math.min(getWidth(), getHeight());
        // Insets the oval by half the stroke width so the stroke's outer edge stays inside the
        // square.
        oval.set(half, half, size - half, size - half);
        // Gives 135 degrees, measured clockwise from three o'clock, so the 90-degree gap is
        // centred at the bottom.
        float start = 270 - ARC_ANGLE / 2;
        // For example, progress 40 gives 108 degrees, a blue sweep from 135 to 243 and a grey
        // sweep from 243 to 405. Progress 100 fills all 270 degrees.
        float finished = ARC_ANGLE * progress / 100f;
        arcPaint.setColor(0xFFDDDDDD);
        // The grey arc starts where the blue one ends and covers the rest of the 270 degrees.
        canvas.drawArc(oval, start + finished, ARC_ANGLE - finished, false, arcPaint);
        arcPaint.setColor(0xFF3F8FD2);
        canvas.drawArc(oval, start, finished, false, arcPaint);
        // The baseline is moved down by half of the negated sum of descent and ascent, so the
        // text's vertical centre sits at the centre of the square.
        canvas.drawText(progress + "%", size / 2, size / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
