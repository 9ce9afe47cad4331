/*
 * Pools the item views that a WheelView removes so that they can be reused. recycleItems removes
 * children outside the visible range and files each one as visible (in range, or the wheel is
 * cyclic) or spare. getVisibleView and getSpareView return pooled views first in, first out, and
 * the lists are created only when first needed.
 */
package com.fendaro.volunteerapp.widget.wheelview;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Recycle stores wheel items to reuse.
 * 管理控件
 */
public class WheelRecycler {

    private WheelView wheel;

    private List<View> visibleViews;

    private List<View> spareViews;

    public WheelRecycler(WheelView wheel) {
        this.wheel = wheel;
    }

    /**
     * 获取并删除list中的控件
     */
    private View pollView(List<View> views) {
        View view = null;
        // Returns null when the list was never created or is empty.
        if (views != null && views.size() > 0) {
            view = views.get(0);
            views.remove(0);
        }
        return view;
    }

    /**
     * 将控件添加进list，如果没有list，则创建一个
     */
    private List<View> addToList(View view, List<View> views) {
        if (views == null) {
            views = new LinkedList<>();
        }
        views.add(view);
        return views;
    }

    /**
     * 回收控件
     */
    private void recycleView(View view, int index) {
        int count = wheel.getViewAdapter().getItemsCount();

        // Items beyond the ends of a non-cyclic wheel go to the spare pool; all others go to the
        // visible pool.
        if ((index < 0 || index >= count) && !wheel.isCyclic()) { //超过区域且不能循环滚动
            //如果视图在没有循环选择的范围,我们必须放弃它
            spareViews = addToList(view, spareViews);
        } else { //在范围内或可循环滚动
            while (index < 0) {
                index = count + index;
            }
            index %= count;
            visibleViews = addToList(view, visibleViews);
        }
    }


    /**
     * 存储前面或者后面的wheel items
     *
     * @param layout    the container
     * @param firstItem the top item
     * @param range     the items range
     * @return the top item after recycling
     */
    public int recycleItems(LinearLayout layout, int firstItem, ItemsRange range) {
        // index follows the adapter position of child i, while i moves only past kept children,
        // because removal shifts the next child into slot i.
        int index = firstItem;
        for (int i = 0; i < layout.getChildCount(); ) {
            if (!range.contains(index)) {
                recycleView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                if (i == 0) {
                    // Removing the head moves the first shown item on by one, e.g. firstItem 5
                    // with range 6..8 returns 6.
                    firstItem++;
                }
            } else {
                i++;
            }
            index++;
        }
        return firstItem;
    }

    public View getVisibleView() {
        return pollView(visibleViews);
    }

    public View getSpareView() {
        return pollView(spareViews);
    }

    public void clearAll() {
        if (visibleViews != null) {
            visibleViews.clear();
        }
        if (spareViews != null) {
            spareViews.clear();
        }
    }
}
