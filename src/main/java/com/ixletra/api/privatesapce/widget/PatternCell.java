package com.ixletra.api.privatesapce.widget;

/**
 * 图案设置单元格类。<BR>
 * 用于执行圆形按钮单元格的绘制和打点操作的画图类；<BR>
 * 
 */
class PatternCell {
	/**
	 * 图片选择单元格的状态变量；<BR>
	 * STATE_NO_CHECK:尚未被选中；<BR>
	 * STATE_CHECKED:已经被选择；<BR>
	 * STATE_ERROR:被选择之后状态有误；<BR>
	 */
	public static final int STATE_NO_CHECK = 0;
	public static final int STATE_CHECKED = 1;
	public static final int STATE_ERROR = 2;
 
	/**
	 * hitX and hitY give the top-left of the cellSize square used for touches and the normal
	 * bitmap. drawX and drawY give the top-left of the pointSize bitmaps. Both squares share one
	 * center.
	 */
	private int hitX;
	private int hitY;
	/**
	 * draw the left-x .<BR>
	 */
	private int drawX;
	/**
	 * draw the up-y .<BR>
	 */
	private int drawY;
	/**
	 * 当前单元格的状态变量；<BR>
	 */
	int state;
	private int linkedNumber;
	private int number;
	final LockPatternView view;

	/**
	 * 单元格类的构造函数。 <BR>
	 * @param number 构造指定单元格的序号。<BR>
	 * @param hitX 构造指定单元格的点击X轴坐标位置。 <BR>
	 * @param hitY 构造指定单元格的点击Y轴坐标位置。 <BR>
	 */
	public PatternCell(LockPatternView view, int number, int hitX, int hitY, int drawX, int drawY) {
		this.view = view;
		this.state = STATE_NO_CHECK;
		this.number = number;
		this.linkedNumber = number;
		this.hitX = hitX;
		this.hitY = hitY;
		this.drawX = drawX;
		this.drawY = drawY;
	}

	/**
	 * 获取当前单元格序号的方法；<BR>
	 * @return 返回当前点击图片的序号。 <BR>
	 */
	public int getNumber() {
		return number;
	}

	/**
	 * 设置单击当前单元格所链接到的单元格方法；<BR>
	 * 
	 * @param linked 链接到的单元格序号。<BR>
	 */
	public void setLinkedNumber(int linked) {
		this.linkedNumber = linked;
	}

	/**
	 * 判断坐标是否落在当前单元格的点击矩形区域内；<BR>
	 * @param tx 构造指定单元格的X轴位置坐标。<BR>
	 * @param ty 构造指定单元格的Y轴位置坐标。<BR>
	 * @return 坐标在点击区域内返回true；<BR>
	 */
	public boolean hitTest(int tx, int ty) {
		// Bounds are strict, so a touch exactly on an edge misses.
		boolean isX = (tx > hitX && tx < hitX + view.cellSize);
		boolean isY = (ty > hitY && ty < hitY + view.cellSize);
		return isX && isY;
	}

	/**
	 * 获取当前单元格的点击区域X轴位置坐标的方法。<BR>
	 * @return 返回当前单元格的点击区域X轴位置坐标。<BR>
	 */
	public int getHitX() {
		return hitX;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * 获取当前单元格的点击区域Y轴位置坐标的方法。<BR>
	 * @return 返回当前单元格的点击区域Y轴位置坐标。<BR>
	 */
	public int getHitY() {
		return hitY;
	}
	
	public int getDrawX() {
		return drawX;
	}

	public int getDrawY() {
		return drawY;
	}
	
	public int getCenterX() {
		return drawX + view.pointHalfSize;
	}
	
	public int getCenterY() {
		return drawY + view.pointHalfSize;
	}

	/**
	 * 判断当前单元格的状态是否链接到某数据的判断方法；<BR>
	 * @return true链接到某一个数据；false未链接到任何数据对象中；<BR>
	 */
	public boolean hasLink() {
		// A cell linked to its own number has no link; resetCells clears links this way.
		return linkedNumber != number;
	}

	/**
	 * 获取当前单元格链接到的单元格方法。<BR>
	 * @return 当前单元格链接到的单元格数据对象。<BR>
	 */
	public int getLinkedNumber() {
		return linkedNumber;
	}

	/**
	 * 获取当前单元格的状态方法。<BR>
	 * @return 返回当前单元格的状态。<BR>
	 */
	public int getState() {
		return state;
	}
}
