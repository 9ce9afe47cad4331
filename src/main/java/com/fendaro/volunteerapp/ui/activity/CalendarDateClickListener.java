/*
 * Handles a click on a date in the calendar view. It opens SignUpActivity2 with that date as text
 * and passes on the mission id and flag from the intent that started CalendarActivity, so the
 * sign-up screen gets the same context.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Intent;
import android.view.View;

class CalendarDateClickListener extends sun.bob.mcalendarview.b.a_2 {
    final CalendarActivity activity;

    CalendarDateClickListener(CalendarActivity calendaractivity) {
        activity = calendaractivity;
    }

    public void a(View view, sun.bob.mcalendarview.d.a_2 date) {
        // Joins date.a(), date.b() and date.c() with hyphens in that order. For example, parts 12,
        // 3 and 7 give "12-3-7".
        String dateText = (new StringBuilder()).append(date.a()).append("-").append(date.b()).append("-").append(date.c()).toString();
        Intent intent = new Intent(activity, SignUpActivity2.class);
        intent.putExtra("dateRe", dateText);
        intent.putExtra("missionId", activity.getIntent().getStringExtra("missionId"));
        // If CalendarActivity was started without "flag", 0 is forwarded.
        intent.putExtra("flag", activity.getIntent().getIntExtra("flag", 0));
        activity.startActivity(intent);
    }
}
