/*
 * Shows a paged list of missions for one mission type taken from the launching intent, narrowed by
 * three drop-down tabs (district, sort order, filter) and a keyword box. Each filter choice, the
 * swipe gesture and a confirmed search write into the activity's filter fields and call reload,
 * which restarts at page 1. Pulling up calls loadNextPage. Every request builds its body from the
 * same fields through getKeyWordParams, so a field change shows up on the next request. onCreate
 * must inject views first, then create the tab panels, then register them.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.MissionAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.network.ICallback;
import com.fendaro.volunteerapp.pup.view.ExpandTabView;
import com.fendaro.volunteerapp.pup.view.ViewLeft;
import com.fendaro.volunteerapp.pup.view.ViewMiddle;
import com.fendaro.volunteerapp.pup.view.ViewOther;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.AppManager;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.Tools;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MissionTypeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
	/**
	 * Rows asked for per request; also drives the page-advance check in loadNextPage.
	 */
	final int pageSize = 10;
	/**
	 * One-based page number; reload and loadInitialData reset it to 1 and loadNextPage may raise
	 * it.
	 */
	int pageIndex = 1;

	@ViewInject(R.id.expandtab_view)
	public ExpandTabView expandTabView;
	@ViewInject(R.id.iv_delete)
	public ImageView ivdele;
	@ViewInject(R.id.see_invis)
	public LinearLayout invis;
	@ViewInject(R.id.edit)
	public EditText editText;
	@ViewInject(R.id.search)
	public TextView imageSearch;
	/**
	 * Tab panels in the same order as the tab titles, so an index here is also the title index
	 * passed to expandTabView.
	 */
	private ArrayList<View> tabViews = new ArrayList<View>();

	@ViewInject(R.id.mssswiperefreshlayout)
	public SwipeRefreshLayout mRefreshLayout;
	@ViewInject(R.id.mission_list)
	public PullToRefreshListView refreshListView;
	MissionAdapter adapter;
	ViewMiddle middleView;
	ViewLeft leftView;
	ViewOther otherView;
	@ViewInject(R.id.tv_nodata)
	public TextView tvNodata;
	/**
	 * Taken from the intent's "position" extra and used only as the centre title.
	 */
	String position;
	/**
	 * Replaced in onCreate by the intent's "missionType" extra, which is null when the extra is
	 * absent, and sent with every request.
	 */
	private String missionType = "";
	/**
	 * Date-range code from the filter tab; starts at "0".
	 */
	String findDate = "0";
	String isFamily = "0";
	/**
	 * Sort code from the middle tab; starts empty.
	 */
	String intelligentSort = "";
	/**
	 * Mirrors the search box on every text change.
	 */
	private String keyword;
	ResponBean responBean;
	private ListView listView;
	/**
	 * Read once, when the activity object is built.
	 */
	String districtId = CommonParams.getInstance().districtId;
	/**
	 * City known to the location helper when the activity object is built; the left tab overwrites
	 * it.
	 */
	String districtName = LocationHelper.getInstance().getCity();
	// true: the request filters by district name, false: by district id
	boolean byDistrictName = true;

	/**
	 * Matches by reference, not equals. It returns -1 for a view that was never added, for example
	 * leftView gives 0 and any other view gives -1.
	 */
	private int indexOfView(View view) {
		int i = -1;
		for (int j = 0; j < tabViews.size(); j++) {
			if (tabViews.get(j) == view) {
				i = j;
				break;
			}
		}
		return i;
	}

	/**
	 * Must run before initTabs, which adds these panels to tabViews and reads their show text.
	 */
	private void initViewModules() {
		middleView = new ViewMiddle(this);
		leftView = new ViewLeft(this);
		otherView = new ViewOther(this);
	}

	/**
	 * Closes any open drop-down first. A view not in tabViews is ignored, and the title is only
	 * rewritten when it differs.
	 */
	final void setTabTitle(View view, String title) {
		expandTabView.closePopup();
		int index = indexOfView(view);
		if (index >= 0)
			if (!expandTabView.getTitle(index).equals(title))
				expandTabView.setTitle(title, index);
	}

	/**
	 * The label list and tabViews are filled in the same order, left, middle, other, so setValue
	 * pairs each label with its panel.
	 */
	private void initTabs() {
		tabViews.add(leftView);
		tabViews.add(middleView);
		tabViews.add(otherView);
		ArrayList<String> mTextArray = new ArrayList<String>();
		// Falls back to "附近" when Tools.isNull reports no city.
		mTextArray.add(Tools.isNull(LocationHelper.getInstance().getCity()) ? "附近"
				: LocationHelper.getInstance().getCity());
		mTextArray.add("智能排序");
		mTextArray.add("筛选");
		expandTabView.setTitle(leftView.getShowText(), 0);
		expandTabView.setTitle(middleView.getShowText(), 1);
		expandTabView.setTitle(otherView.getShowText(), 2);
		expandTabView.setValue(mTextArray, tabViews);
		// Listeners are bound last, after every panel exists.
		bindTabListeners();
	}

	/**
	 * The anonymous subclass keeps the generic type so fastjson can build ResponBean<MissionBean>.
	 * All three request paths share it.
	 */
	final TypeReference<ResponBean<MissionBean>> responseType = new TypeReference<ResponBean<MissionBean>>() {
	};

	private void initViews() {
		ViewUtils.inject(this);
		setCenter(position);
		setLeftBtn("");
		setRightBtn("", R.mipmap.ic_search, this);
		editText.setTextColor(Color.GRAY);
		this.keyword = editText.getText().toString();
		refreshListView.setOnRefreshListener(this);
		listView = refreshListView.getRefreshableView();
		// The list view is taken from the pull-to-refresh wrapper so the scroll listener and the
		// item-click check see the same ListView.
		listView.setOnScrollListener(new MissionTypeScrollListener(this));
		adapter = new MissionAdapter(this);
		refreshListView.setAdapter(adapter);

		// Posted so the spinner is turned on from the view's message queue rather than directly
		// inside onCreate.
		mRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.setRefreshing(true);
			}
		});
		// The first load waits 200 ms. By then onCreate has returned, so the tab panels and their
		// listeners already exist.
		mRefreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadInitialData();
			}
		}, 200);
		// A swipe on the outer layout always reloads page 1 with the current filters.
		this.mRefreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						reload();
					}
				});
		this.mRefreshLayout.setColorSchemeResources(R.color.main_theme_color,
				R.color.main_theme_color2);
		// An empty box hides the gray overlay; any text shows it through visSearch.
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				keyword = editText.getText().toString();
				if (MissionTypeActivity.this.keyword.length() < 1) {
					invis.setVisibility(View.GONE);
				} else {
					visSearch();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}

			// The overlay is gray at alpha 50 of 255. Tapping it reloads with the current keyword,
			// hides the overlay and turns the search label into "取消". Clicking that label clears
			// the box, and the watcher above then hides the overlay again.
			private void visSearch() {
				invis.setVisibility(View.VISIBLE);
				invis.setBackgroundColor(Color.GRAY);
				invis.getBackground().setAlpha(50);
				invis.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						reload();
						invis.setVisibility(View.GONE);
						imageSearch.setText("取消");
						imageSearch.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								editText.setText("");
								invis.setVisibility(View.GONE);
							}
						});
					}
				});
			}
		});
		// Clearing the text fires onTextChanged with an empty keyword, which hides the overlay.
		ivdele.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.getText().clear();
			}
		});
	}

	/**
	 * Page 1 with the current filters goes through postSwipeList, which is handed the swipe
	 * layout, the adapter and the no-data view.
	 */
	final void reload() {
		pageIndex = 1;
		HttpRequestManager.getInstance().postSwipeList(this,
				UrlContents.MISSION_PATH, getKeyWordParams(pageIndex, pageSize),
				mRefreshLayout, adapter, responseType, true, false, tvNodata);
	}

	/**
	 * Advances only when the adapter holds more rows than all earlier pages together. With
	 * pageIndex 1 and 10 rows, 10 > 0, so page 2 is asked for. With pageIndex 2 and still 10 rows,
	 * 10 > 10 fails, so page 2 is asked for again.
	 */
	private void loadNextPage() {
		if (adapter.getCount() > (pageIndex - 1) * pageSize) {
			pageIndex++;
		}
		HttpRequestManager.getInstance().postPullList(this,
				UrlContents.MISSION_PATH, getKeyWordParams(pageIndex, pageSize),
				refreshListView, adapter, responseType,true, false, tvNodata);
	}

	/**
	 * First load, run once from initViews. It replaces the rows with the parsed missions and shows
	 * tvNodata when the list is null or empty.
	 */
	final void loadInitialData() {
		// Shown before the request whenever the list is still empty.
		if (adapter.getCount() == 0) {
			tvNodata.setVisibility(View.VISIBLE);
		}
		pageIndex = 1;
		HttpRequestManager.getInstance().postRequest(this,
				UrlContents.MISSION_PATH, getKeyWordParams(pageIndex, pageSize),
				true, true, new ICallback() {
					@Override
					public void onSuccess(Object result) {
						// Parsed with the shared responseType, so the rows arrive as MissionBean
						// objects.
						ResponBean<MissionBean> rb = JSON.parseObject(result.toString(), responseType);
						adapter.setItems(rb.getObj());
						List<MissionBean> list = rb.getObj();
						if (list != null && !list.isEmpty()) {
							tvNodata.setVisibility(View.GONE);
						} else {
							tvNodata.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onFailure(String msg) {

					}

					@Override
					public void onComplete() {
						// Stops the spinner that initViews turned on.
						mRefreshLayout.setRefreshing(false);
					}
				});
	}

	/**
	 * Each tab writes its choice into the filter fields, updates its own title and reloads page 1.
	 */
	private void bindTabListeners() {
		leftView.setOnSelectListener(new ViewLeft.OnSelectListener() {
			@Override
			public void getValue(String showText, String value) {
				String city = "";
				// "-1" clears both district fields, so getKeyWordParams sends an empty districtId.
				// "-2" sets the name to "地球" but also switches to id mode, so only the empty
				// districtId is sent. Any other value is a real id, and only its display name is
				// sent, because byDistrictName is set to true.
				if (value.equals("-1")) {
					MissionTypeActivity.this.districtName = "";
					MissionTypeActivity.this.districtId = "";
					city = "附近";
					byDistrictName = false;
				} else if (value.equals("-2")) {
					MissionTypeActivity.this.districtName = "地球";
					MissionTypeActivity.this.districtId = "";
					city = "地球";
					byDistrictName = false;
				} else {
					MissionTypeActivity.this.districtId = value;
					MissionTypeActivity.this.districtName = showText;
					city = showText;
					byDistrictName = true;
				}
				Log.e("districtId", districtId + "-districtName=="
						+ districtName);
				// An empty display text falls back to "附近" as the title.
				setTabTitle(leftView, Tools.isNull(city) ? "附近" : city);
				reload();
			}
		});
		middleView.setOnSelectListener(new ViewMiddle.OnSelectListener() {
			@Override
			public void getValue(String showText, String value) {
				// Value "0" restores the default sort title.
				setTabTitle(middleView, "0".equals(value) ? "智能排序" : showText);
				intelligentSort = value;
				reload();
			}
		});
		otherView.setOnSelectListener(new ViewOther.OnSelectListener() {
			@Override
			public void getValue(String showText, String value) {
				// "-1" and "-2" put back the default "筛选" title; other values show their own text.
				setTabTitle(otherView, ("-1".equals(value)
						|| "-2".equals(value) ? "筛选" : showText));
				String missionType = MissionTypeActivity.this.missionType;
				String findDate =  value;
				String isFamily = "";
				// "-2" resets both the date range and the family code to "0".
				if (value.equals("-2")) {
					findDate = "0";
					isFamily = "0";
				}
				int missionTypeLength = value.length();
				int findDateLength = value.length();
				// isFamily is only "" or "0" at this point, so its test never adds 1, and this
				// branch is taken for any one-character value. For example "3" gives findDate "3"
				// and isFamily "0".
				if ((isFamily.equals("-2") ? 1 : 0) + (findDateLength == 1 ? 1
						: 0) == 1) {
					findDate = value;
					isFamily = "0";
				} else if ((isFamily.equals("-2") ? 1 : 0)
						+ (missionTypeLength == 2 ? 1 : 0) == 1 && !value.equals("-2")) {
					// "1" then the isFamily code; the time range stays.
					findDate = MissionTypeActivity.this.findDate;
					isFamily = value.substring(1);
				}

				// missionType is copied through unchanged; this panel never alters it.
				MissionTypeActivity.this.missionType = missionType;
				MissionTypeActivity.this.findDate = findDate;
				MissionTypeActivity.this.isFamily = isFamily;
				reload();
			}
		});
	}

	/**
	 * Pull-down on the list is left empty; refreshing from the top goes through the
	 * SwipeRefreshLayout instead.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		loadNextPage();
	}

	/**
	 * One press both closes an open drop-down and finishes the activity through AppManager,
	 * without calling super.
	 */
	@Override
	public void onBackPressed() {
		if (expandTabView.getPopupwindow() != null
				&& expandTabView.getPopupwindow().isShowing()) {
			expandTabView.getPopupwindow().dismiss();
		}
		AppManager.getAppManager().finishActivity(this);
	}

	@Override
	@OnClick(value = {R.id.right_btn, R.id.back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if (expandTabView.getPopupwindow() != null
					&& expandTabView.getPopupwindow().isShowing()) {
				expandTabView.getPopupwindow().dismiss();
			}
			AppManager.getAppManager().finishActivity(this);
			break;
		case R.id.btn_navigation_right:
			if (expandTabView.getPopupwindow() != null
					&& expandTabView.getPopupwindow().isShowing()) {
				expandTabView.getPopupwindow().dismiss();
				break;
			}
			Intent intent = new Intent(this, SerachMissionActivity.class);
			intent.putExtra("missionType",missionType);
			startActivity(intent);
			break;

		}
	}

	/**
	 * The intent extras are read before initViews because initViews uses position for the title.
	 * initViewModules must come before initTabs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isNeedNetError = false;
		setContentView(R.layout.activity_mission_type);
		Intent intent = getIntent();
		missionType = intent.getStringExtra("missionType");
		position = intent.getStringExtra("position");
		initViews();
		initViewModules();
		initTabs();
	}

	/**
	 * The position counts one row ahead of the adapter, so a tap at position 1 opens adapter item
	 * 0.
	 */
	@OnItemClick(R.id.mission_list)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only taps on the inner ListView start the mission screen.
		if (parent == listView) {
			Intent intent = new Intent(this, MissionActivity.class);
			MissionBean mission = adapter.getItem(position - 1);
			Bundle bundle = new Bundle();
			bundle.putString("missionId", String.valueOf(mission.getMissionId()));
			bundle.putString("img", mission.getImages());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Exactly one of districtName and districtId is sent. byDistrictName true keeps the name and
	 * drops the id. The keyword is sent as both missionView.subject and keywords.
	 */
	public Map<String, String> getKeyWordParams(int pageIndex, int pageSize) {
		// The shared base parameters come first; the fields below are added on top of them.
		Map<String, String> params = CommonParams.getInstance().getBaseParams();
		params.put("districtName", districtName);
		params.put("districtId", districtId);
		if (byDistrictName) {
			params.remove("districtId");
		} else {
			params.remove("districtName");
		}
		params.put("missionView.subject", keyword);
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
		params.put("missionType", missionType);
		params.put("isFamily", isFamily);
		params.put("intelligentSort", intelligentSort);
		// The current user id is sent with every list request.
		params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
		params.put("findDate", findDate);
		params.put("keywords", keyword);
		MyLog.e("map", "districtName=" + params.get("districtName")
				+ "districtId=" + params.get("districtId")
				+ "missionView.subject=" + params.get("missionView.subject")
				+ "pageIndex=" + params.get("pageIndex") + "missionType="
				+ params.get("missionType") + "isFamily=" + params.get("isFamily")
				+ "intelligentSort=" + params.get("intelligentSort")
				+ "findDate=" + params.get("findDate"));
		return params;
	}

}
