package com.fendaro.volunteerapp.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.fendaro.volunteerapp.widget.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items; the one in the middle band is the current item. Items are views from
 * the adapter, kept in an off-screen LinearLayout that is drawn shifted by scrollingOffset.
 */
public class WheelView extends View {

    /**
     * Must be odd so one item sits in the middle band, with VISIBLE_ITEMS / 2 = 2 items above and
     * below.
     */
    private static final int VISIBLE_ITEMS = 5;

    boolean scrolling;
    /**
     * Pixels the items are drawn below their resting place; a positive offset shows earlier items.
     */
    int scrollingOffset;
    WheelScroller scroller;

    private WheelViewAdapter viewAdapter;
    private final WheelDataObserver dataObserver = new WheelDataObserver(this);
    private final WheelRecycler recycle = new WheelRecycler(this);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final LinearLayout itemsLayout;
    private final Paint linePaint = new Paint();
    private int itemGravity = Gravity.CENTER_HORIZONTAL;
    private int currentItem;
    /**
     * Item index of the first child of itemsLayout.
     */
    private int firstItem;
    private int itemHeight;
    private boolean cyclic;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(2);
        scroller = new WheelScroller(context, new WheelScrollerCallback(this));
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregisters first so the old adapter no longer notifies this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel(true);
    }

    /**
     * gravity places the items across the wheel, e.g. Gravity.CENTER.
     */
    public void setViewAdapter(WheelViewAdapter adapter, int gravity) {
        itemGravity = gravity;
        setViewAdapter(adapter);
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateWheel(false);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index at once (wrapped on a cyclic wheel, else cut to the items) and tells the
     * changing listeners when the item differs.
     */
    public void setCurrentItem(int index) {
        // Cleared first so the wheel rests exactly on the new item.
        scrollingOffset = 0;
        changeCurrentItem(fitIndex(index));
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    void notifyScrollStarted() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    void notifyScrollFinished() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * Drops the item views (clearCaches) or hands them to the recycler to be filled again. The
     * current item is kept within the adapter's items, so a shorter list moves it to its end.
     */
    void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            recycle.clearAll();
            itemsLayout.removeAllViews();
            scrollingOffset = 0;
        } else {
            // The empty range keeps no child, so every current view goes to the recycler to be
            // filled again.
            recycle.recycleItems(itemsLayout, firstItem, new ItemsRange());
        }
        currentItem = fitIndex(currentItem);
        requestLayout();
        invalidate();
    }

    /**
     * Adds delta to the offset; each whole item the offset passes (rounded) becomes a step of the
     * current item. A non-cyclic wheel stops at its ends and keeps the rest as offset.
     */
    void doScroll(int delta) {
        scrollingOffset += delta;
        int count = getItemsCount();
        int height = getItemHeight();
        // Until the first child is measured the height is 0. The delta then only builds up the
        // offset.
        if (count == 0 || height == 0) {
            return;
        }
        // e.g. height 40 and offset 50 give 1 step, so the target is currentItem - 1 and 10 stays.
        // Offset 70 gives 2 steps and leaves -10.
        int steps = Math.round((float) scrollingOffset / height);
        int target = currentItem - steps;
        // At item 0 with offset 50 the target -1 is cut to 0 and steps become 0, so all 50 px stay
        // as offset.
        if (!cyclic) {
            target = fitIndex(target);
            steps = currentItem - target;
        }
        scrollingOffset -= steps * height;
        changeCurrentItem(fitIndex(target));
    }

    private void changeCurrentItem(int index) {
        int old = currentItem;
        currentItem = index;
        if (old != index) {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onWheelChanged(this, old, index);
            }
        }
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int fitIndex(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            // The double modulo keeps negative indexes positive: -1 with 5 items gives 4.
            return (index % count + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private int getItemHeight() {
        // Taken from the first measured child and never reset, so every item is assumed to be this
        // height.
        if (itemHeight == 0 && itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        return itemHeight;
    }

    /**
     * Fills itemsLayout with the views of the items around the current one, one spare on each
     * side for the offset. Slots outside a non-cyclic wheel get empty views.
     */
    private void buildItems() {
        // e.g. current item 10 gives slots 7 to 13: five visible plus one spare on each side.
        ItemsRange range = new ItemsRange(currentItem - VISIBLE_ITEMS / 2 - 1, VISIBLE_ITEMS + 2);
        firstItem = recycle.recycleItems(itemsLayout, firstItem, range);
        // Nothing was kept, so building restarts at the range start with a single view.
        if (itemsLayout.getChildCount() == 0) {
            firstItem = range.getFirst();
            addItemView(firstItem, false);
        }
        while (firstItem > range.getFirst()) {
            // Prepends at index 0, so firstItem stays the index of the first child.
            addItemView(--firstItem, true);
        }
        // Appends after the last child until the range end is reached.
        for (int i = firstItem + itemsLayout.getChildCount(); i <= range.getLast(); i++) {
            addItemView(i, false);
        }
        itemsLayout.setGravity(itemGravity);
    }

    private void addItemView(int index, boolean atStart) {
        int count = getItemsCount();
        View view;
        // A cyclic wheel wraps every slot to a real item. Otherwise slots before 0 or past the end
        // get empty views, so the first and last items can still reach the middle band.
        if (cyclic || (index >= 0 && index < count)) {
            view = viewAdapter.getItem(fitIndex(index), recycle.getVisibleView(), itemsLayout);
        } else {
            view = viewAdapter.getEmptyItem(recycle.getSpareView(), itemsLayout);
        }
        itemsLayout.addView(view, atStart ? 0 : itemsLayout.getChildCount());
    }

    private void layoutItems(int widthSpec) {
        // An unspecified height lets each child take its natural height.
        itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (getItemsCount() > 0) {
            buildItems();
            // Any given width becomes an upper bound, so the wheel is only as wide as its widest
            // item.
            int mode = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST;
            layoutItems(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), mode));
            width = itemsLayout.getMeasuredWidth();
            // Exactly five item heights, whatever height the parent offered, before resolveSize.
            height = getItemHeight() * VISIBLE_ITEMS;
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0) {
            return;
        }
        // Rebuilt on every draw because scrolling changes currentItem without a new measure.
        buildItems();
        layoutItems(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY));
        int height = getItemHeight();
        int bandTop = (getHeight() - height) / 2;
        canvas.save();
        // Moves the current item's child into the band. With bandTop 80, current 10, firstItem 7
        // and height 40, this is 80 - 120 + offset = -40 + offset.
        canvas.translate(0, bandTop - (currentItem - firstItem) * height + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, bandTop, getWidth(), bandTop, linePaint);
        canvas.drawLine(0, bandTop + height, getWidth(), bandTop + height, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            // Touches are consumed even when disabled or empty, so they never reach views behind
            // the wheel.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Once the finger moves, a scrolling parent can no longer take over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }
}
