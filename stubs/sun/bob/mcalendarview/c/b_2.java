// Stand-in for the mCalendarView library (CurrentCalendar), written for this project; not the library itself.
package sun.bob.mcalendarview.c;

import java.util.Calendar;

import sun.bob.mcalendarview.d.a_2;

public class b_2 {
    public static a_2 a() {
        Calendar c = Calendar.getInstance();
        return new a_2(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }
}
