/*
 * Fills a grid of installed apps for locking, showing each app's icon and label and whether its
 * package name is in the selected set. The square cell size is computed once from the screen width
 * in the constructor and applied to every item view that is created. bindItem sizes the icon from
 * that cell and paints the selected or unselected look. toggleSelection flips one package in the
 * set and refreshes the grid, and setSelectedPackages replaces the set that both use.
 */
package com.ixletra.api.ui.privacyshield.applist;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixletra.api.applock.entity.AppItem;
import com.ixletra.api.adapter.BaseListAdapter;
import com.ixletra.api.resources.DrawableRes;
import com.ixletra.api.resources.LayoutRes;
import com.ixletra.api.resources.ResColor;
import com.ixletra.api.resources.ResDimen;
import com.ixletra.api.resources.ResId;
import com.ixletra.api.utils.DimenUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 隐私空间 应用加解锁列表及显示
 */
public class AppLockAdapter extends BaseListAdapter {

    /**
     * Holds package names; after setSelectedPackages the caller's own set is the one that
     * toggleSelection changes.
     */
    private Set selectedPackages = new HashSet();
    /**
     * 项目布局参数
     */
    private AbsListView.LayoutParams itemLayoutParams = null;
    private Activity activity;
    /**
     * 用来获取应用信息
     */
    private PackageManager packageManager;
    /**
     * 网格项大小
     */
    private int itemSize;
    private Drawable currentIcon;

    /**
     * @param context  上下文对象
     * @param layoutId 网格项布局
     * @param items    应用列表
     */
    public AppLockAdapter(Activity context, int layoutId, AppItem[] items) {
        // 网格项布局
        super(context, layoutId);
        // 网格项应用信息
        setItems(items);
        this.activity = context;
        packageManager = context.getPackageManager();
        // 计算应用网格width
        itemSize = computeItemSize(context);
        // One square params object shared by all item views.
        itemLayoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
    }

    public AppLockAdapter(Activity context, AppItem[] items) {
        this(context, LayoutRes.bdn_item_applock, items);
    }


    /**
     * Screen width minus twice dimen_5 and twice dimen_8, divided by three and truncated; a 1080
     * px width with 10 px and 16 px gives (1080 - 20 - 32) / 3 = 342.
     */
    private int computeItemSize(Activity context) {
        // 计算各间距
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return (int) ((displayMetrics.widthPixels
                - (resources.getDimension(ResDimen.dimen_5) * 2)
                - (resources.getDimension(ResDimen.dimen_8) * 2)) / 3);
    }

    @Override
    protected View createItemView(View view) {
        View itemView = super.createItemView(view);
        // 设置项视图大小
        itemView.setLayoutParams(itemLayoutParams);
        return itemView;
    }

    protected void bindItem(int position, AppItem item) {
        // 调整项图标大小
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getItemView(1).getLayoutParams();
        float density = activity.getResources().getDisplayMetrics().density;
        // The icon is square and smaller than the cell by DimenUtils.dpToPx of 60 at the screen
        // density.
        params.width = params.height = itemSize - DimenUtils.dpToPx(density, 60);
        // -1 is RelativeLayout.TRUE, the value that turns a rule on.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        currentIcon = item.loadIcon(packageManager);
        // A null icon falls back to the launcher drawable.
        if (currentIcon != null) {
            // 图标
            ((ImageView) getItemView(1)).setImageDrawable(currentIcon);
        } else {
            ((ImageView) getItemView(1)).setImageResource(DrawableRes.bdn_ic_launcher);
        }
        // 选中状态
        if (selectedPackages.contains(item.getPackageName())) {
            // 选中
            getItemView(0).setBackgroundColor(activity.getResources().getColor(ResColor.bdn_gray2));

            ((ImageView) getItemView(2)).setImageResource(DrawableRes.bdn_icon_choice_selected);
        } else {
            // 未选中
            getItemView(0).setBackgroundColor(activity.getResources().getColor(ResColor.bdn_white));
            ((ImageView) getItemView(2)).setImageDrawable(null);
        }
        // Both selection branches reset the background and mark, so a reused view never keeps the
        // state of its previous app.
        setItemText(3, item.getLabel());
    }

    @Override
    protected void bindItem(int position, Object item) {
        // Bridges the base class's Object item to the typed binder.
        bindItem(position, (AppItem) item);
    }

    /**
     * 设置选择的包名
     *
     * @param selectedPackages 已选中的包
     */
    public void setSelectedPackages(Set selectedPackages) {
        this.selectedPackages = selectedPackages;
    }

    @Override
    protected int[] getViewIds() {
        // Order matters: the indexes passed to getItemView and setItemText are positions in this
        // array, with 0 background, 1 icon, 2 choice mark and 3 name.
        return new int[]{
                ResId.iv_bg, // 背景
                ResId.iv_app_icon, // 应用图标
                ResId.iv_choice, // 选择图标
                ResId.tv_app_name // 应用名称
        };
    }

    /**
     * 切换应用加密状态并返回当前应用是否加密
     *
     * @param position 应用位置
     * @return 是否加密
     */
    public boolean toggleSelection(int position) {
        AppItem appInfo = (AppItem) getItem(position);
        // 检查是否加密
        String pkgName = appInfo.getPackageName();
        // Returns false when the package was in the set and is removed, and the result of add
        // otherwise, which is true since the package was absent.
        if (selectedPackages.contains(pkgName)) {
            // 加密
            selectedPackages.remove(pkgName);
            notifyDataSetChanged();
            return false;
        } else {
            // 非加密
            boolean added = selectedPackages.add(pkgName);
            notifyDataSetChanged();
            return added;
        }
    }

}
