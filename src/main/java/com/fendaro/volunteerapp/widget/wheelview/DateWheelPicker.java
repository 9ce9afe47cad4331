/*
 * Shows a year/month/day picker built from three NumericWheelAdapter wheels inside the given
 * FrameLayout. init sets the start position of each wheel and sizes the day wheel by month and
 * leap year. It then adds YearChangeListener, MonthChangeListener and DayChangeListener, which
 * resize the day wheel, update the year/month/day fields and report through the optional listener.
 * formatDate builds its text from the wheel positions, not from the fields.
 */
package com.fendaro.volunteerapp.widget.wheelview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.widget.wheelview.adapter.NumericWheelAdapter;

import java.util.Arrays;
import java.util.List;

public class DateWheelPicker{

    WheelView yearWheel,monthWheel,dayWheel;

    Activity activity;

    OnThreeLevelSelectListener listener;

    private View view;

    /**
     * Year wheel item 0 is minYear; the listeners use this static to turn positions back into
     * years.
     */
    static int minYear = 1956;
    /**
     * Inclusive upper end of the year wheel, 1956..2030 giving 75 items.
     */
    private static int maxYear = 2030;

    int year,month,day;

    public DateWheelPicker(Activity activity, FrameLayout view, int year, int month, int day) {
        this.activity = activity;
        this.view = view;
        view.addView(LayoutInflater.from(activity).inflate(R.layout.wheel_date,null));
        this.year = year;
        this.month = month;
        this.day = day;
        init(year,month,day);
    }

    public String formatDate(){
        StringBuffer sb = new StringBuffer();
        // Positions map back to values, e.g. items 44, 1 and 28 give "2000/2/29".
        sb.append(yearWheel.getCurrentItem() + minYear).append("/").append(monthWheel.getCurrentItem() + 1)
                .append("/").append(dayWheel.getCurrentItem() + 1);
        return sb.toString();
    }

    /**
     * 初始化布局
     */
    public void init( int year, int month, int day){
        // Month numbers kept as strings, so checks use String.valueOf(month); February is in
        // neither list.
        String[] days31 = new String[]{"1","3","5","7","8","10","12"};
        String[] days30 = new String[]{"4","6","9","11"};
        List<String> list31 = Arrays.asList(days31);
        List<String> list30 = Arrays.asList(days30);

        //init year item
        yearWheel = (WheelView) view.findViewById(R.id.wheelview_year);
        yearWheel.setViewAdapter(new NumericWheelAdapter(activity,minYear,maxYear,"%1$s年"));
        yearWheel.setCyclic(false);
        // The year must lie in minYear..maxYear, e.g. 2024 becomes item 68.
        yearWheel.setCurrentItem(year - minYear);

        //init month item
        monthWheel = (WheelView) view.findViewById(R.id.wheelview_month);
        monthWheel.setViewAdapter(new NumericWheelAdapter(activity,1,12,"%1$s月"));
        monthWheel.setCyclic(false);
        monthWheel.setCurrentItem(month-1);

        // init day item
        dayWheel = (WheelView) view.findViewById(R.id.wheelview_day);
        dayWheel.setCyclic(false);

        if(list31.contains(String.valueOf(month))){
            dayWheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 31, "%1$s日"));
        }else if(list30.contains(String.valueOf(month))){
            dayWheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 30, "%1$s日"));
        }else{
            // Gregorian leap rule: 2024 and 2000 give 29 days, 2023 gives 28.
            if((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                dayWheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 29, "%1$s日"));
            else
                dayWheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 28, "%1$s日"));
        }
        // day is 1-based, so day 1 selects item 0.
        dayWheel.setCurrentItem(day - 1);

        // Both listeners share the same month lists, so day counts match the ones chosen here.
        YearChangeListener yearListener = new YearChangeListener(this,list31,list30);
        MonthChangeListener monthListener = new MonthChangeListener(this,list31,list30);

        yearWheel.addChangingListener(yearListener);
        monthWheel.addChangingListener(monthListener);
        dayWheel.addChangingListener(new DayChangeListener(this));
    }

    /**
     * Until this is called, listener is null and the change listeners report nothing.
     */
    public void setListener(OnThreeLevelSelectListener listener) {
        this.listener = listener;
    }
}
