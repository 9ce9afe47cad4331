/*
 * Shows one paged list of items for a given type, fetched by POST, with the first page cached per
 * type. Pulling down on the SwipeRefreshLayout reloads from page 1. Pulling up on the
 * PullToRefreshListView loads the next page while hasNextPage is true. Both paths end in initData,
 * which BaseFragment also calls lazily on first visibility. The shared page counter is advanced
 * before a request and rolled back on failure, and tapping a row opens SaveContentActivity with
 * that item.
 */
package com.fendaro.volunteerapp.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.SaveDataAdapter;
import com.fendaro.volunteerapp.bean.bulesave.BuleSaveBean;
import com.fendaro.volunteerapp.bean.bulesave.SaveData;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.network.ParsedResponseCallback;
import com.fendaro.volunteerapp.ui.SaveContentActivity;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.Hashtable;
import java.util.Map;

public class BuleSaveFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
	@ViewInject(R.id.mSaveSwipeRefreshLayout)
	public SwipeRefreshLayout mRefreshLayout;
	@ViewInject(R.id.mSavePullToRefreshListView)
	public PullToRefreshListView refreshListView;
	@ViewInject(R.id.mTextView)
	public TextView tvNum;
	SaveDataAdapter adapter;
	private String type;
	private ListView listView;
	/**
	 * Page most recently requested, starting at 1. onRefresh resets it, pull-up increments it and
	 * failed requests decrement it.
	 */
	int page = 1;
	/**
	 * Taken from the last successful response; gates pull-up loading.
	 */
	boolean hasNextPage = false;

	// 初始化view
	private void initViews(View view) {
		ViewUtils.inject(this, view);

		refreshListView.setOnRefreshListener(this);
		// This list handles only the pull from the end; pull-down refresh belongs to the
		// surrounding SwipeRefreshLayout.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView = refreshListView.getRefreshableView();
		adapter = new SaveDataAdapter(getActivity());
		refreshListView.setAdapter(adapter);
		listView.setOnScrollListener(new OnScrollListener() {
			@SuppressLint("NewApi")
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Swipe refresh is enabled only when the first row sits exactly at the top, so
				// pulling down mid-list scrolls instead of refreshing. If the first row is only
				// partly scrolled, the previous enabled state is kept.
				if (listView.getFirstVisiblePosition() == 0) {

					View firstVisibleItemView = listView.getChildAt(0);
					if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
						if (Build.VERSION.SDK_INT < 11) {
							mRefreshLayout.setEnabled(true);
						} else {
							mRefreshLayout.setEnabled(true);
						}
					}
				} else {
					mRefreshLayout.setEnabled(false);

				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		// Posted to the view's queue, so the spinner turns on after the current setup finishes.
		mRefreshLayout.post(new Runnable() {

			@Override
			public void run() {
				mRefreshLayout.setRefreshing(true);
			}
		});
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				initData();
			}
		});
		mRefreshLayout.setColorSchemeResources(R.color.white, R.color.head_faqiicn_select);
	}

	public static BuleSaveFragment newInstance(String type) {
		BuleSaveFragment fragment = new BuleSaveFragment();
		Bundle args = new Bundle();
		args.putString("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Builds the request for the INVOKE_PATH endpoint: a command name, an empty command type, and
	 * a JSON data string carrying the same command, the type and the page as text (page 2 gives
	 * "page":"2").
	 */
	public Map<String, String> getParmas(int page, String type) {
		Map<String, String> map = new Hashtable<>();
		map.put("cmd", "get_news_list");
		map.put("cmdtype", "");
		JSONObject object = new JSONObject();
		object.put("dt", "get_news_list");
		object.put("type", type);
		object.put("page", page + "");
		map.put("data", object.toString());
		return map;
	}

	@Override
	public void initData() {
		// The cache is keyed per type, so each type keeps its own first page; a null type yields
		// the key "cloudfencenull".
		final String cacheKey = "cloudfence" + type;

		// 默认加载缓存
		BuleSaveBean mCache = (BuleSaveBean) BaseApp.getAppConfig().readCache(cacheKey);
		// Cached items are shown only for page 1, and the network reply then replaces them.
		if (mCache != null && page == 1) {// 初始化有缓存的逻辑
			adapter.setItems(mCache.getData().getArray());
			MyLog.e("mCache-size:", mCache.getData().getArray().size() + "");
		}
		HttpRequestManager.getInstance().postRequest(getActivity(),
				UrlContents.INVOKE_PATH, getParmas(page, type), true, false,
				new ParsedResponseCallback(BuleSaveBean.class) {

					@Override
					protected void onBeforeRequest() {
						super.onBeforeRequest();
					}

					@Override
					protected void onAfterRequest() {
						// Hides the count text and stops both the swipe spinner and the list's
						// end-loading indicator.
						tvNum.setVisibility(View.GONE);
						mRefreshLayout.setRefreshing(false);
						refreshListView.onRefreshComplete();
					}

					@Override
					protected void onResponse(String data) {
						super.onResponse(data);
					}

					@Override
					protected void onError(String httpStatus, String errorMsg) {
						super.onError(httpStatus, errorMsg);
						// Undoes the increment made by onPullUpToRefresh, so the next pull retries
						// the same page; page never drops below 1.
						if (page > 1) page--;
						BaseApp.getInstance().showToast("NETWORK-ERROR");
					}

					@Override
					public void onWarn(String msg, String code) {
						super.onWarn(msg, code);
						if (page > 1) page--;
						BaseApp.getInstance().showToast("SERVER-ERROR");
					}

					@Override
					public void onSuccess(Object bean) {
						BuleSaveBean mSaveBean = (BuleSaveBean) bean;

						// Page 1 replaces the list and sets the adapter on the ListView again,
						// while later pages append. Only page 1 is written to the cache, so it
						// holds the newest first page.
						hasNextPage = mSaveBean.isHasnext();
						if (page == 1) {
							adapter.setItems(mSaveBean.getData().getArray());
							listView.setAdapter(adapter);
						} else {
							adapter.addAllItems(mSaveBean.getData().getArray());
						}

						MyLog.d("CACAC", mSaveBean.getTotal() + "");
						if (page == 1) BaseApp.getAppConfig().saveCache(cacheKey, mSaveBean);
					}
				});

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			type = getArguments().getString("type");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must come before addTitle, which reads it to hide the title bar.
		showTitle = false;
		// addTitle returns rootView, so views are injected from the whole wrapped layout.
		View contentView = addTitle(R.layout.mfragment_save);
		initViews(contentView);
		return contentView;
	}

	@OnItemClick({ R.id.mSavePullToRefreshListView })
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only clicks from the inner list are handled. Subtracting one maps the list position,
		// which counts a leading header row, to the adapter index, so position 1 opens item 0.
		if (parent == listView) {
			Intent intent = new Intent(getActivity(), SaveContentActivity.class);
			SaveData mSave = adapter.getItem(position - 1);
			Bundle bundle = new Bundle();
			bundle.putSerializable("SaveData", mSave);
			intent.putExtras(bundle);
			startActivity(intent);
			// Zero animation resources start the next activity without a transition.
			getActivity().overridePendingTransition(0, 0);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// After page 1 returns hasnext true, a pull requests page 2. With no next page, the
		// indicator is released at once.
		if (hasNextPage) {
			page++;
			initData();
		} else {
			refreshListView.onRefreshComplete();
		}
		MyLog.e("CFACACA", page + "");
	}

}
