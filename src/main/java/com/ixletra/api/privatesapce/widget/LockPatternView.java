/*
 * Draws a three-by-three lock pattern grid and turns finger strokes into a string of cell numbers
 * 1 to 9, which it reports to a PatternListener. Cell geometry is built lazily on the first draw
 * from the screen width. Touch events mark cells checked and store, in each cell's link number,
 * the cell selected after it. onDraw walks that chain from the first touched cell to draw the
 * path, and linkCell inserts any unchecked cell lying between two linked ones. Error display and
 * clearing go through scheduleReset, either at once or via ResetTask on a Timer thread.
 */
package com.ixletra.api.privatesapce.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.ixletra.api.privatesapce.util.AngleUtil;
import com.ixletra.api.resources.DrawableRes;
import com.ixletra.api.ui.lock.PatternManager;
import com.ixletra.api.utils.image.BitmapUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 图案设置控件类；<BR>
 * 
 */
public class LockPatternView extends View {
	private final static String TAG = LockPatternView.class.getSimpleName();
	Paint paint = new Paint();
	Bitmap normalBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.bdn_alp_btn_code_lock_default_holo);
	Bitmap greenBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.bdn_alp_indicator_code_lock_point_area_green_holo);
	Bitmap redBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.bdn_alp_indicator_code_lock_point_area_red_holo);
	Bitmap lineBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.bdn_nine_point_line);


	/**
	 * Indexed by cell number minus one, row by row: 0 to 2 top, 3 to 5 middle, 6 to 8 bottom;
	 * entries stay null until initCells runs on the first draw.
	 */
	PatternCell cells[] = new PatternCell[9];
	/**
	 * First cell touched in the current gesture; drawing follows link numbers from it to render
	 * the whole path.
	 */
	PatternCell lastCell = null;

	boolean pendingRedraw = false;

	int cellSize;
	int cellHalfSize;
	int pointSize;
	int pointHalfSize;
	/**
	 * Selected cell numbers as digit characters in selection order, such as "1235"; this is the
	 * string listeners receive.
	 */
	StringBuffer pattern = new StringBuffer();
	private Matrix matrix = new Matrix();
	private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 设置当前控件是否可触摸生效的标志；<BR>
	 * true：生效；false：不生效；
	 */
	private boolean inputEnabled = true;
	/**
	 * 设置延迟时间的时间戳；<BR>
	 * 即延迟超出多少时间之后进行的处理；
	 */
	private long resetDelay = 200;
	/**
	 * 设置当前控件的单元格是否已经进行初始化的标准；<BR>
	 * true：已经初始化；false：尚未进行初始化；
	 */
	private boolean cellsInitialized = false;
	int touchX;
	int touchY;
	/**
	 * 色带触摸结束X轴、Y轴坐标参数数据，为触摸点的落点数据信息；<BR>
	 * 初始值：都为0；
	 */
	private int lastX = 0;
	private int lastY = 0;
	boolean patternActive = false;
	/**
	 * 计时器；<BR>
	 */
	private Timer resetTimer = new Timer();
	/**
	 * 图案设置时延迟处理的任务实现；<BR>
	 */
	private TimerTask resetTask = null;
	int screenWidth;
	int viewWidth;
	/**
	 * 当前控件的图案设置监听事件对象；<BR>
	 */
	private PatternListener listener;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(paint);
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		viewWidth = screenWidth;
	}

	private void drawCells(Canvas canvas) {
		if (lastCell != null) {
			// Lines go first so the cell bitmaps are painted over their ends; linkCell then
			// inserts any skipped middle cell, whose checked state the loop below already shows.
			drawConnection(canvas, lastCell);
			linkCell(lastCell);
		}
		for (PatternCell cell : cells) {
			if (cell.getState() == PatternCell.STATE_CHECKED) {
				canvas.drawBitmap(greenBitmap, cell.getDrawX(), cell.getDrawY(), null);
			} else if (cell.getState() == PatternCell.STATE_ERROR) {
				canvas.drawBitmap(redBitmap, cell.getDrawX(), cell.getDrawY(), null);
			} else {
				// Unchecked cells use the larger normal bitmap at the hit position, which
				// initCells places so that both bitmaps share one center.
				canvas.drawBitmap(normalBitmap, cell.getHitX(), cell.getHitY(), null);
			}
		}
	}

	private void drawDirectionArrow(Canvas canvas, float startX, float startY,
			float endX, float endY) {
		// Rotating by the heading lets the line bitmap be drawn horizontally; from (0,0) to
		// (10,10) the canvas turns 45 degrees, which on screen, with y growing downward, points
		// down and right.
		float rotate = AngleUtil.directionAngle(startX, startY, endX, endY);
		// 以起始点为中心旋转画布
		canvas.rotate(rotate, startX, startY);
		matrix.reset();
		// 先伸长到画布大小，再移动至手触摸点
		matrix.setScale(
				AngleUtil.distance(startX, startY, endX, endY)
						/ lineBitmap.getWidth(), 1);
		// Shifting up by half the bitmap height centers the stretched line on the start point.
		matrix.postTranslate(startX,
				startY - ((float) lineBitmap.getHeight() / 2));
		canvas.drawBitmap(lineBitmap, matrix, linePaint);
		canvas.rotate(-rotate, startX, startY);
	}

	/*
	 * Draw Path and Connection and Direction Arrow.
	 */
	private void drawConnection(Canvas canvas, PatternCell cell) {
		if (cell.hasLink()) {
			// Recursion follows the chain of link numbers and stops at a cell whose link number
			// equals its own number.
			int linkNum = cell.getLinkedNumber();
			drawDirectionArrow(canvas,
					cell.getCenterX(),
					cell.getCenterY(),
					cells[linkNum - 1].getCenterX(),
					cells[linkNum - 1].getCenterY());// draw arrow icon
			drawConnection(canvas, cells[linkNum - 1]);
		}
	}

	/*
	 * Init the Paint for draw Path.
	 */
	private void initPaint(Paint paint) {
		paint.setTextSize(20);
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.MONOSPACE);
	}

	/*
	 * Calc linked number between this cell and linked cell.
	 */
	private void linkCell(PatternCell cell) {
		if (cell.hasLink()) {
			int start = cell.getNumber();
			int end = cell.getLinkedNumber();
			// A cell can lie between two cells on a straight line only if their numbers differ by
			// an even amount and neither end is cell 5.
			if (start == 5 || end == 5 || (end - start) % 2 != 0) {
				// do nothing
			} else {
				int max;
				int num;
				if (end > start) {
					num = start + (end - start) / 2; // middle number
					max = end;
				} else {
					num = end + (start - end) / 2;
					max = start;
				}
				// Rejects midpoints that are not in line: 4 to 8 gives 6 with max 8, and 2 to 6
				// gives 4 with max 6. Pairs such as 1 to 3 (middle 2), 1 to 7 (middle 4) and 3 to
				// 7 (middle 5) pass.
				if (num != 5 && (num % 2 != 0 || max == 8 || max == 6)) {
					// cannot arrive here
				} else {
					// The middle cell is added only if still unchecked: start is relinked to it,
					// it links to end, and its digit goes right after start's digit, so 1 then 3
					// becomes "123".
					if (cells[num - 1].getState() == PatternCell.STATE_NO_CHECK) {
						cells[num - 1].setLinkedNumber(end);
						cells[start - 1].setLinkedNumber(num);
						cells[num - 1].setState(PatternCell.STATE_CHECKED);
						int pWidth = pattern.length();
						for (int i = 0; i < pWidth; i++) {
							// Subtracting 48, the code of '0', turns the digit character back into
							// its cell number.
							if (pattern.charAt(i) - 48 == start) {
								pattern.insert(i + 1, num);
								break;
							}
						}
					}
				}
			}

			linkCell(cells[end - 1]);
		}
	}

	private void initCells(PatternCell[] cells) {
		float rate = 0.21041666666666667f;
		float scale = 1.0f;
		float tmpWidth = screenWidth;
		// Scales so the normal bitmap's width becomes rate times the screen width; on a 1080-pixel
		// screen that is about 227 pixels.
		scale = (tmpWidth * rate) / normalBitmap.getWidth();
		normalBitmap = BitmapUtils.scaleBitmap(normalBitmap, scale);
		greenBitmap = BitmapUtils.scaleBitmap(greenBitmap, scale);
		redBitmap = BitmapUtils.scaleBitmap(redBitmap, scale);
		lineBitmap = BitmapUtils.scaleBitmap(lineBitmap, scale / 3, 1f);
		cellSize = normalBitmap.getWidth();
		cellHalfSize = cellSize / 2;
		pointSize = greenBitmap.getWidth();
		pointHalfSize = pointSize / 2;
		int cCount = cells.length;
		// Three points and four equal gaps span the width: with width 1080 and points 227 pixels
		// wide, padding is (1080 - 681) / 4 = 99.
		int padding = (screenWidth - pointSize * 3) / 4;
		int drawY = (int)((viewWidth - screenWidth) * 0.5) + padding;
		int drawX = padding;
		// Hit rectangles are offset by half the size difference so each cell's hit area and point
		// bitmap share a center.
		int hitX = pointHalfSize + padding - cellHalfSize;
		int hitY = pointHalfSize + drawY - cellHalfSize;
		for (int j = 0; j < cCount; ++j) {
			// Indices 3 and 6 start the second and third rows: x resets and y advances by one
			// point plus one gap.
			if (j == 3 || j == 6) {
				drawY = drawY + pointSize + padding;
				hitY = hitY + pointSize + padding;
				drawX = padding;
				hitX = pointHalfSize + padding - cellHalfSize;
			}
			cells[j] = new PatternCell(this, j + 1, hitX, hitY, drawX, drawY);
			drawX = drawX + pointSize + padding;
			hitX = hitX + pointSize + padding;
		}
		cellsInitialized = true;
	}

	final void resetCells() {
		for (PatternCell cell : cells) {
			if (cell != null) {
				cell.setState(PatternCell.STATE_NO_CHECK);
				cell.setLinkedNumber(cell.getNumber());
			}
		}
		pattern.delete(0, pattern.length());
	}

	/**
	 * 设置当前控件为可触摸有效状态；<BR>
	 */
	public void enableInput() {
		inputEnabled = true;
	}

	/**
	 * 显示错误信息并且重置当前控件状态为可正常使用状态；<BR>
	 */
	public void showErrorAndReset(long duration, boolean enableOnFinish) {
		disableInput();

		for (PatternCell cell : cells) {
			if (cell.state == PatternCell.STATE_CHECKED) {
				cell.state = PatternCell.STATE_ERROR;
			}
		}
		invalidate();
		scheduleReset(duration, enableOnFinish);
	}

	/**
	 * 保存图案密码方法；<BR>
	 * @param context 上下文
	 * @param password 图案密码
	 */
	public void savePassword(Context context, String password) {
		PatternManager.savePassword(2, password);
	}

	/**
	 * 设置图案设置响应监听的外部公用方法；<BR>
	 * 
	 * @param listener 图案设置响应监听接口类 <BR>
	 */
	public void setOnPatternListener(PatternListener listener) {
		this.listener = listener;
	}

	/**
	 * 控件不可触摸；<BR>
	 */
	public void disableInput() {
		inputEnabled = false;
	}

	/**
	 * 设置当前控件的重设响应事件设置方法；<BR>
	 * @param duration 设置延迟或者说是超时设置时间
	 * @param enableOnFinish 重置完成后是否恢复可触摸状态的标志；
	 */
	public void scheduleReset(long duration, boolean enableOnFinish) {
		// Durations of 1 ms or less reset at once on the calling thread. Longer ones replace any
		// pending ResetTask, which runs later on the Timer's thread and so redraws with
		// postInvalidate.
		if (duration > 1) {
			if (resetTask != null) {
				resetTask.cancel();
			}
			postInvalidate();
			resetTask = new ResetTask(this, enableOnFinish);
			resetTimer.schedule(resetTask, duration);
		} else {
			resetCells();
			if (enableOnFinish)
				enableInput();
			invalidate();
		}
	}

	/**
	 * 控件重新设置变更外部公共方法；<BR>
	 */
	public void lockAndReset() {
		disableInput();
		scheduleReset(resetDelay, true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (cellsInitialized) {
			// A finger line is drawn only while all four coordinates are nonzero; ACTION_UP zeroes
			// them to hide it.
			if (touchX != 0 && touchY != 0 && lastX != 0 && lastY != 0) {
				drawDirectionArrow(canvas, lastX, lastY, touchX, touchY);
			}
			drawCells(canvas);

		} else if (screenWidth != 0 && viewWidth != 0) {
			initCells(cells);
			invalidate();
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {

		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = false;
		if (inputEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				int x = (int) event.getX();
				int y = (int) event.getY();

				// A new gesture cancels any pending reset and clears the previous pattern before
				// hit testing.
				if (resetTask != null) {
					resetTask.cancel();
					resetTask = null;
				}
				resetCells();
				for (PatternCell cell : cells) {
					if (cell != null && cell.hitTest(x, y)) {
						cell.setState(PatternCell.STATE_CHECKED);
						lastCell = cell;
						lastX = cell.getCenterX();
						lastY = cell.getCenterY();
						pattern.append(cell.getNumber());
						patternActive = true;
						break;
					}
				}
				// 按下时未处于绘制状态则不消费该事件
				if (patternActive)
					invalidate();
				else
					return false;
				break;
			case MotionEvent.ACTION_UP:
				touchX = 0;
				touchY = 0;
				lastX = 0;
				lastY = 0;
				// The listener is called without a null check, so one must be set before the first
				// completed gesture.
				listener.onPatternComplete(pattern.toString());
				patternActive = false;
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				touchX = (int) event.getX();
				touchY = (int) event.getY();
				for (PatternCell cell : cells) {
					// Only unchecked cells are taken, so a cell appears at most once per gesture;
					// the previously appended cell is then linked to this one.
					if (cell.hitTest(touchX, touchY)
							&& cell.getState() == PatternCell.STATE_NO_CHECK) {
						cell.setState(PatternCell.STATE_CHECKED);
						lastX = cell.getCenterX();
						lastY = cell.getCenterY();
						int pWidth = pattern.length();
						if (pWidth != 0) {
							int preNum = pattern.charAt(pWidth - 1) - 48; // Char
																			// to
																			// Int
							cells[preNum - 1].setLinkedNumber(cell.getNumber());
						}
						pattern.append(cell.getNumber());
						break;
					}
				}
				listener.onPatternChanged(pattern.toString());
				invalidate();
				break;
			default:
				break;
			}
			consumed = true;
		}
		return consumed;
	}

}
