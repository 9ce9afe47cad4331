// Stand-in for the mCalendarView library (DateData), written for this project; not the library itself.
package sun.bob.mcalendarview.d;

import sun.bob.mcalendarview.b_2;

public class a_2 {
    private final int year;
    private final int month;
    private final int day;
    private b_2 style;

    /** month is 1-based */
    public a_2(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int a() {
        return year;
    }

    public int b() {
        return month;
    }

    public int c() {
        return day;
    }

    public a_2 a(b_2 style) {
        this.style = style;
        return this;
    }

    public b_2 d() {
        return style;
    }
}
