// Stand-in for the mCalendarView library (OnMonthScrollListener), written for this project; not the library itself.
package sun.bob.mcalendarview.b;

public abstract class b_2 {
    /** The shown month changed; month is 1-based. */
    public abstract void a(int year, int month);

    /** A horizontal swipe is in progress, as a fraction of the view's width. */
    public abstract void a(float offset);
}
