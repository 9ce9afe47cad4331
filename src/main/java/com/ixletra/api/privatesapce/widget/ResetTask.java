package com.ixletra.api.privatesapce.widget;

import java.util.TimerTask;

/**
 * 延迟重置图案设置控件状态的定时任务类。<BR>
 * 
 */
class ResetTask extends TimerTask {
	/**
	 * 显示当前图案设置的控件；<BR>
	 */
	final LockPatternView view;
	/**
	 * 重置后是否恢复控件可触摸状态的标志；<BR>
	 * true：恢复；false：不恢复；
	 */
	private final boolean enableAfterReset;

	/**
	 * 构造指定当前重置任务。 <BR>
	 * @param view 构造指定当前完成图案设置对象。 <BR>
	 * @param enableAfterReset 重置后是否恢复控件可触摸状态的标志。 <BR>
	 */
	ResetTask(LockPatternView view, boolean enableAfterReset) {
		this.view = view;
		this.enableAfterReset = enableAfterReset;
	}

	/**
	 * 任务处理方法。 <BR>
	 */
	@Override
	public void run() {
		// Runs on the Timer thread, so cell state changes off the UI thread and the redraw uses
		// postInvalidate.
		view.resetCells();
		if (enableAfterReset)
			view.enableInput();
		view.postInvalidate();
	}

}
