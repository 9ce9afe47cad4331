// Stand-in for the mCalendarView library (ExpCalendarView), written for this project; not the library itself.
package sun.bob.mcalendarview.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import sun.bob.mcalendarview.b_2;
import sun.bob.mcalendarview.d.a_2;

/** Shows one month (weeks start on Sunday); a horizontal swipe moves to the next or previous month. */
public class ExpCalendarView extends View {
    private static final String WEEK = "日一二三四五六";
    private final Map<String, a_2> marks = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private sun.bob.mcalendarview.b.a_2 dateListener;
    private sun.bob.mcalendarview.b.b_2 monthListener;
    private int year;
    private int month;

    public ExpCalendarView(Context context) {
        this(context, null);
    }

    public ExpCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        a_2 today = sun.bob.mcalendarview.c.b_2.a();
        year = today.a();
        month = today.b();
        paint.setTextAlign(Paint.Align.CENTER);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (monthListener != null && e1 != null && getWidth() > 0) {
                    monthListener.a((e2.getX() - e1.getX()) / getWidth());
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) {
                    return false;
                }
                showMonth(vx < 0 ? 1 : -1);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                a_2 date = dateAt(e.getX(), e.getY());
                if (date != null && dateListener != null) {
                    dateListener.a(ExpCalendarView.this, date);
                }
                return true;
            }
        });
    }

    public ExpCalendarView a(sun.bob.mcalendarview.b.a_2 listener) {
        dateListener = listener;
        return this;
    }

    public ExpCalendarView a(sun.bob.mcalendarview.b.b_2 listener) {
        monthListener = listener;
        return this;
    }

    public ExpCalendarView a(a_2 date) {
        marks.put(key(date.a(), date.b(), date.c()), date);
        invalidate();
        return this;
    }

    private static String key(int y, int m, int d) {
        return y + "-" + m + "-" + d;
    }

    private void showMonth(int step) {
        month += step;
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        invalidate();
        if (monthListener != null) {
            monthListener.a(year, month);
        }
    }

    /** Weekday column (0 = Sunday) of the 1st and the number of days of the shown month. */
    private int[] layoutOfMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return new int[]{c.get(Calendar.DAY_OF_WEEK) - 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)};
    }

    private a_2 dateAt(float x, float y) {
        float cell = getWidth() / 7f;
        float rowH = getHeight() / 7f;
        int row = (int) (y / rowH) - 1;
        int col = (int) (x / cell);
        if (row < 0 || col < 0 || col > 6) {
            return null;
        }
        int[] m = layoutOfMonth();
        int day = row * 7 + col - m[0] + 1;
        if (day < 1 || day > m[1]) {
            return null;
        }
        a_2 marked = marks.get(key(year, month, day));
        return marked != null ? marked : new a_2(year, month, day);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(w, resolveSize(w, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        float rowH = getHeight() / 7f;
        float radius = Math.min(cell, rowH) * 0.4f;
        paint.setTextSize(radius * 0.9f);
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK.substring(i, i + 1), cell * (i + 0.5f), rowH / 2 - textOffset, paint);
        }
        int[] m = layoutOfMonth();
        for (int day = 1; day <= m[1]; day++) {
            int pos = m[0] + day - 1;
            float cx = cell * (pos % 7 + 0.5f);
            float cy = rowH * (pos / 7 + 1.5f);
            a_2 marked = marks.get(key(year, month, day));
            b_2 style = marked == null ? null : marked.d();
            int textColor = Color.BLACK;
            if (style != null && style.a() == b_2.BACKGROUND) {
                paint.setColor(style.b());
                canvas.drawCircle(cx, cy, radius, paint);
                textColor = Color.WHITE;
            } else if (style != null) {
                textColor = style.b();
            }
            paint.setColor(textColor);
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, paint);
        }
    }
}
