/*
 * On a long press in the activity's listView, opens the QR choice dialog and records the pressed
 * position for ProjectActionClickListener. Returning true consumes the press; presses in other
 * lists return false.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fendaro.volunteerapp.BaseApp;

class ProjectItemLongClickListener implements AdapterView.OnItemLongClickListener {


	final ProjectManagerActivity activity;
	ProjectItemLongClickListener(ProjectManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (parent == activity.listView)
		{
			activity.showDialog();
			BaseApp.getInstance().showToast("选择你要生成的二维码！");
			//记录长按的item位置
			activity.unusedCount = position;
			return true;
		}
		return false;
	}
	

}
