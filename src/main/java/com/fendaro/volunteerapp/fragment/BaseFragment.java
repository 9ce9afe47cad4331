/*
 * Base fragment that wraps each screen's content in a shared title-bar layout and switches between
 * content, placeholder and a loading dialog. It also loads data lazily, once the fragment is both
 * visible and attached to a created activity. onCreate builds rootView and contentContainer, and
 * subclasses call addTitle from onCreateView to insert their layout. The title-button setters then
 * work on views found by findTitleViews. onResume and onPause report page start and end to
 * MobclickAgent analytics under the class's simple name.
 */
package com.fendaro.volunteerapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.dialog.LoadingDialogHelper;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment implements OnClickListener {

	/**
	 * Set after initData first runs, so prepareFetchData skips later loads unless forced.
	 */
	protected boolean dataFetched;
	/**
	 * These two flags gate lazy loading. setUserVisibleHint and onActivityCreated each set one and
	 * then retry, so whichever arrives last triggers initData.
	 */
	protected boolean visibleToUser;
	protected boolean activityCreated;
	protected RelativeLayout titleBar;
	private LoadingDialogHelper loadingDialog;
	private View networkErrorView;
	protected FragmentActivity activity;
	protected final String pageName = this.getClass().getSimpleName();
	protected Button leftButton;
	protected TextView centerText;
	protected Button rightButton;
	/**
	 * Read by addTitle, so it must be set before that call; false hides the title bar there.
	 */
	protected boolean showTitle = true;// 是否显示头部
	protected boolean fetchOnCreate = true;

	protected View contentView;
	protected View loadingView;
	protected View placeholderView;
	protected FrameLayout contentContainer;
	protected View rootView;
	/**
	 * Read in onCreate, so a subclass must set it before that runs. When true, rootView is a bare
	 * FrameLayout and titleBar stays null.
	 */
	protected boolean rootIsFrame = false;

	/**
	 * 查找标题相关控件
	 */
	private void findTitleViews() {
		// Looks the controls up under rootView, so this works only after onCreate has built it and
		// the content has been added.
		centerText = (TextView) rootView.findViewById(R.id.center_text);
		leftButton = (Button) rootView.findViewById(R.id.left_button);
		rightButton = (Button) rootView.findViewById(R.id.right_button);
	}

	/**
	 * Inflates the layout with no parent and hands it to addTitle(View). contentContainer must
	 * already have been built by onCreate.
	 */
	public View addTitle(int resId) {
		addTitle(View.inflate(getActivity(), resId, null));
		return rootView;
	}

	public View addTitle(View view) {
		// The null-parent check adds the placeholder only once, because adding a view that already
		// has a parent throws. The placeholder then starts hidden.
		if (placeholderView != null && placeholderView.getParent() == null) {
			contentContainer.addView(placeholderView, -1, -1);
		}
		if (placeholderView != null)
			placeholderView.setVisibility(View.GONE);
		if (!showTitle && titleBar != null) {
			titleBar.setVisibility(View.GONE);
		}
		// Content fills the container (-1 is MATCH_PARENT) and the title views are looked up
		// afterwards. The returned view is rootView, which callers return from onCreateView.
		contentView = view;
		contentContainer.addView(contentView, -1, -1);
		findTitleViews();
		return rootView;
	}

	public  abstract  void  initData();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activityCreated = true;
		prepareFetchData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity can be null here; then no views are built, and later addTitle calls have no
		// container.
		activity = getActivity();
		if (activity != null) {
			if (rootIsFrame) {
				contentContainer = new FrameLayout(activity);
				contentContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				rootView = contentContainer;
			} else {
				rootView = View.inflate(getActivity(), R.layout.ui_title, null);
				titleBar = (RelativeLayout) rootView.findViewById(R.id.titlebar);
				contentContainer = (FrameLayout) rootView.findViewById(R.id.content_container);
			}
			placeholderView = LayoutInflater.from(activity).inflate(R.layout.layout_placeholder, null);
			Log.d("find", getClass().getSimpleName());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
	}

	public boolean prepareFetchData() {
		return prepareFetchData(false);
	}

	public boolean prepareFetchData(boolean forceUpdate) {
		// Loads only when the fragment is visible, the activity is created and data has not been
		// fetched, unless forceUpdate repeats the load; returns whether initData ran. A page made
		// visible before onActivityCreated therefore loads in onActivityCreated.
		if (visibleToUser && activityCreated && (!dataFetched || forceUpdate)) {
			initData();
			dataFetched = true;
			return true;
		}
		return false;
	}

	/**
	 * 顶部标题文字显示
	 */
	public void setCenter(String text) {
		centerText.setVisibility(View.VISIBLE);
		centerText.setText(text);
	}

	/**
	 * 左侧按钮不显示
	 */
	public void setLeftBtn() {
		leftButton.setVisibility(View.GONE);
	}

	public void setLeftBtn(String text) {
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(text);
		leftButton.setOnClickListener(new BackClickListener(this));
	}

	public void setLeftBtn(String text, int icon, OnClickListener listener) {
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(text);
		if (icon > 0) {
			leftButton.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		}
		if (listener == null) {
			// A null listener falls back to a BaseFragmentBackClickListener bound to this
			// fragment.
			leftButton.setOnClickListener(new BaseFragmentBackClickListener(this));
		} else {
			leftButton.setOnClickListener(listener);
		}
	}

	public void setLeftBtn(String text, OnClickListener listener) {
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(text);
		leftButton.setOnClickListener(listener);
	}

	/** 无数据时的显示 */
	public void setNoDataView(int layout) {

	}

	/** 无数据时的显示 */
	public void setNoDataView(String text) {

	}

	/**
	 * 右侧按钮显示
	 */
	public void setRightBtn(int icon) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("");
		rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
		rightButton.setOnClickListener(this);
	}

	public void setRightBtn(String text) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(text);
		rightButton.setOnClickListener(this);
		// Empty or null text hides the button again after it was made visible above.
		if (TextUtils.isEmpty(text)) {
			rightButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 右侧按钮显示
	 */
	public void setRightBtn(String text, int left, int top, int right, int bottom) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(text);
		rightButton.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		rightButton.setOnClickListener(this);
	}

	public void setRightBtn(String text, int icon, OnClickListener listener) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(text);
		rightButton.setOnClickListener(this);
		if (icon > 0) {
			rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
		}
		// This replaces the listener set above, so the given listener, not this fragment, receives
		// clicks.
		rightButton.setOnClickListener(listener);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		visibleToUser = isVisibleToUser;
		prepareFetchData();
	}

	public void showContent() {
		if (contentView != null) {
			contentView.setVisibility(View.VISIBLE);
		}
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
			// The references are cleared after hiding. Later loading and showContent calls then
			// skip these views, and addTitle no longer re-adds the placeholder.
			loadingView = null;
		}
		if (placeholderView != null) {
			placeholderView.setVisibility(View.GONE);
			placeholderView = null;
		}
		if (loadingDialog != null && loadingDialog.getDialog().isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void disProgressBar() {
		if (loadingDialog != null && loadingDialog.getDialog().isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void loading(CharSequence text) {
		if (contentView != null)
			contentView.setVisibility(View.GONE);
		if (loadingView != null)
			loadingView.setVisibility(View.GONE);
		if (placeholderView != null)
			placeholderView.setVisibility(View.GONE);
		// The dialog is created once with the first text. Later calls reuse it, so they keep
		// showing that original text.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialogHelper(activity, text);
			loadingDialog.show();
		} else {
			loadingDialog.show();
		}
	}

	public void showNetworkError() {

	}

	public void hideNetworkError() {
		if (networkErrorView != null)
			networkErrorView.setVisibility(View.GONE);
	}
}
