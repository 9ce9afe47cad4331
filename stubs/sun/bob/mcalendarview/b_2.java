// Stand-in for the mCalendarView library (MarkStyle), written for this project; not the library itself.
package sun.bob.mcalendarview;

public class b_2 {
    /** Style 1 fills the day's background with the colour. */
    public static final int BACKGROUND = 1;
    private final int style;
    private final int color;

    public b_2(int style, int color) {
        this.style = style;
        this.color = color;
    }

    public int a() {
        return style;
    }

    public int b() {
        return color;
    }
}
