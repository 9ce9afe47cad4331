/*
 * Shows the two integers passed to a(int, int) in CalendarActivity's header: j followed by 月 in
 * monthText and i followed by 年 in yearText.
 */
package com.fendaro.volunteerapp.ui.activity;

class CalendarMonthListener extends sun.bob.mcalendarview.b.b_2{


	final CalendarActivity activity;
	CalendarMonthListener(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int i, int j) {
		activity.monthText.setText((j)+"月");
		activity.yearText.setText(i+"年");	
	}

	@Override
	public void a(float f) {
	}

}
