/*
 * Screen titled 活动日期 (activity dates) that shows a calendar. The current month and year appear in
 * two labels with 月 and 年 suffixes. initViews injects the views and fills the calendar through
 * updateCalendar, then hands a date-click listener and a month listener to the calendar view.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.qr.TextUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

import sun.bob.mcalendarview.views.ExpCalendarView;

public class CalendarActivity extends BaseActivity {
    @ViewInject(R.id.calendarView)
    private ExpCalendarView calendarView;
    @ViewInject(R.id.yearMonthText)
    TextView monthText;
    @ViewInject(R.id.yearText)
    TextView yearText;

    private void initViews() {
        ViewUtils.inject(this);
        setCenter("活动日期");
        setLeftBtn("");
        updateCalendar();
        calendarView.a(new CalendarDateClickListener(this)).a(new CalendarMonthListener(this));
    }


    private ArrayList<String> getDateList() {
        // Returns the string list stored under "dateList" in the launching intent. updateCalendar
        // iterates over it directly.
        return getIntent().getStringArrayListExtra("dateList");
    }

    private void updateCalendar() {
        ArrayList<String> dateList = getDateList();
        sun.bob.mcalendarview.d.a_2 today = sun.bob.mcalendarview.c.b_2.a();// 获取当前天日期对象

        monthText.setText(today.b() + "月");
        yearText.setText(today.a() + "年");

        // 标记当天
        calendarView.a(sun.bob.mcalendarview.c.b_2.a().a(new sun.bob.mcalendarview.b_2(1, Color.rgb(218, 68, 83))));

        // Each date string is split into year, month and day by the TextUtils helpers and handed
        // to the calendar with the opaque light grey 0xFFCCCCCC. Today is handed over with the red
        // rgb(218, 68, 83) instead.
        for (String dateStr : dateList) {
            sun.bob.mcalendarview.d.a_2 date = new sun.bob.mcalendarview.d.a_2(TextUtils.getYearFromString(dateStr), TextUtils.getMonthFromString(dateStr), TextUtils.getDayFromString(dateStr));
            calendarView.a(date.a(new sun.bob.mcalendarview.b_2(1, 0xFFCCCCCC)));
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_calendar);
        initViews();
    }
}
