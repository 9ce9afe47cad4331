// Stand-in for the mCalendarView library (OnDateClickListener), written for this project; not the library itself.
package sun.bob.mcalendarview.b;

import android.view.View;

public abstract class a_2 {
    public abstract void a(View view, sun.bob.mcalendarview.d.a_2 date);
}
