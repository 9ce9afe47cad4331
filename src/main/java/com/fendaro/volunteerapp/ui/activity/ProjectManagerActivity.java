/*
 * Lists the user's projects for attendance and pages through them with the swipe layout and
 * pull-up. A row tap opens the mission screen with the first image available. Row buttons open a
 * QR screen, either to generate a code or to read one. reload and loadNextPage share pageIndex,
 * and both build their request body through getParams.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.MyProjectsData;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.ui.qractivity.EditQRActivity;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.Hashtable;
import java.util.Map;

/**
 * 活动管理
 */
public class ProjectManagerActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2 {
	/**
	 * Rebound from the freshly inflated dialog view each time showDialog runs.
	 */
	Button positiveButton;
	Button negativeButton;
	private Button neutralButton;
	/**
	 * Rows asked for per request; also drives the page-advance check.
	 */
	final int pageSize = 10;
	int pageIndex = 1;
	@ViewInject(R.id.home_online_swiperefreshlayout)
	public SwipeRefreshLayout mRefreshLayout;
	@ViewInject(R.id.project_manager_list)
	public PullToRefreshListView refreshListView;
	GenericListAdapter<MyProjectsData> adapter;
	@ViewInject(R.id.tv_num)
	public TextView tvNum;
	int unusedCount;
	ListView listView;
	/**
	 * The dialog most recently built by showDialog.
	 */
	AlertDialog dialog;

	/**
	 * Keeps the generic type so fastjson can build ResponBean<MyProjectsData>; shared by both
	 * request paths.
	 */
	final TypeReference<ResponBean<MyProjectsData>> responseType = new TypeReference<ResponBean<MyProjectsData>>() {
	};

	/**
	 * Views must be injected before any of them is used below.
	 */
	private void initViews() {
		ViewUtils.inject(this);
		setCenter("活动考勤");
		setLeftBtn("");
		refreshListView.setOnRefreshListener(this);
		listView = refreshListView.getRefreshableView();
		adapter = new MyProjectsAdapter(this, this);
		refreshListView.setAdapter(adapter);

		listView.setOnScrollListener(new ProjectManagerScrollListener(this));
		listView.setOnItemLongClickListener(new ProjectItemLongClickListener(this));
		// Posted so the spinner is turned on from the view's message queue.
		mRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.setRefreshing(true);
			}
		});

		// The first load starts 1000 ms later and goes through the same reload path as a swipe.
		mRefreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				reload();
			}
		}, 1000);
		mRefreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						reload();
					}
				});
		mRefreshLayout.setColorSchemeResources(R.color.main_theme_color,
				R.color.main_theme_color2);
	}

	/**
	 * Resets to page 1 and requests through postSwipeListWithCache, passing tvNum as its text view
	 * and "ProjectManager" as its last argument.
	 */
	final void reload() {
		pageIndex = 1;
		HttpRequestManager.getInstance().postSwipeListWithCache(this,
				UrlContents.PROJECT_MANAGER_PATH, getParams(pageIndex, pageSize),
				mRefreshLayout, adapter, responseType,true, false, tvNum,"ProjectManager");

	}

	/**
	 * Moves on only when the adapter holds more rows than the earlier pages. With pageIndex 1 and
	 * 10 rows, page 2 is asked for. With pageIndex 2 and 10 rows, page 2 is asked for again.
	 */
	private void loadNextPage() {
		if (adapter.getCount() > (pageIndex - 1) * pageSize) {
			pageIndex++;
		}
		HttpRequestManager.getInstance().postPullList(this,
				UrlContents.PROJECT_MANAGER_PATH, getParams(pageIndex, pageSize),
				refreshListView, adapter, responseType,true, false, tvNum);

	}

	/**
	 * The buttons are looked up in the inflated view, not in the activity layout. All three route
	 * to the same clickListener.
	 */
	final void showDialog() {
		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(R.layout.dialog_project_manager, null);
		dialog = new AlertDialog.Builder(this)
				.setView(textEntryView)
				.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		positiveButton = (Button) textEntryView.findViewById(R.id.positiveButton);
		negativeButton = (Button) textEntryView.findViewById(R.id.negativeButton);
		positiveButton.setOnClickListener(clickListener);
		negativeButton.setOnClickListener(clickListener);
		neutralButton = (Button) textEntryView.findViewById(R.id.neutralButton);
		neutralButton.setOnClickListener(clickListener);
	}
	/**
	 * A field initializer, so it already exists before any showDialog call attaches it.
	 */
	private View.OnClickListener clickListener = new ProjectActionClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isNeedNetError = false;
		setContentView(R.layout.activity_project_manager);
		initViews();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		loadNextPage();
	}

	/**
	 * A new Hashtable for each call. Hashtable rejects null values, so the user id and token must
	 * be non-null or put throws NullPointerException.
	 */
	public Map<String, String> getParams(int pageIndex, int pageSize) {
		Map<String, String> params = new Hashtable<String, String>();
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
		params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
		params.put("token", BaseApp.getInstance().getToken());
		// Asks for a fixed set of mission states with method "1".
		params.put("missionState", "26,35,50,100,1000");
		params.put("method", "1");
		MyLog.e("currentUserId", BaseApp.getInstance().getCurrentUserId());
		MyLog.e("token", BaseApp.getInstance().getCurrentUserId());
		return params;
	}

	@Override
	@OnClick(R.id.back)
	public void onClick(View v) {
		// Row buttons carry their MyProjectsData in the view tag. items_generate_qr passes sign "0"
		// and items_read_qr passes sign "1".
		MyProjectsData project= (MyProjectsData) v.getTag();

		// The tag cast above runs for every click routed here. A view whose tag is not a
		// MyProjectsData makes it throw ClassCastException.
		switch (v.getId()) {
		case R.id.items_generate_qr:
			openQrCode(project,"0");
			break;
		case R.id.items_read_qr:
			openQrCode(project,"1");
			break;
		default:
			break;
		}
	}

	/**
	 * The position counts one row ahead of the adapter, so position 1 maps to item 0.
	 */
	@OnItemClick(R.id.project_manager_list)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == listView) {
			Intent intent = new Intent(this, MissionActivity.class);
			MyProjectsData mission = adapter.getItem(position - 1);
			Bundle bundle = new Bundle();
			bundle.putString("missionId", String.valueOf(mission.getMission_id()));
			// Picks the first non-empty image: small, then mid, then big, then images. When all
			// are empty, no "img" extra is sent.
			if (mission.getMissionImgSmall() != null
					&& !mission.getMissionImgSmall().isEmpty()) {
				bundle.putString("img", mission.getMissionImgSmall());
			} else if (mission.getMissionImgMid() != null
					&& !mission.getMissionImgMid().isEmpty()) {
				bundle.putString("img", mission.getMissionImgMid());
			} else if (mission.getMissionImgBig() != null
					&& !mission.getMissionImgBig().isEmpty()) {
				bundle.putString("img", mission.getMissionImgBig());
			} else if (mission.getImages() != null
					&& !mission.getImages().isEmpty()) {
				bundle.putString("img", mission.getImages());
			}
			intent.putExtras(bundle);
			startActivity(intent);
			// Zero resource ids switch off the open animation.
			this.overridePendingTransition(0, 0);
		}
	}

	/**
	 * Without a known city, it only shows a toast and opens nothing. Otherwise content joins
	 * mission id, sign, latitude, longitude, speed and radius with "--". For example, mission 12
	 * with sign "0" gives "12--0--lat--lng--speed--radius".
	 */
	final void openQrCode(MyProjectsData obj,String sign){
		Intent intent = new Intent(this, EditQRActivity.class);
		if(LocationHelper.getInstance().getCity()==null){
			BaseApp.getInstance().showToast("获取不到位置~ ~");
		}else {
			intent.putExtra(
					"content",
					obj.getMission_id() + "--"+sign+"--" + LocationHelper.getInstance().getLatitude() + "--"
							+ LocationHelper.getInstance().getLongitude() + "--"
							+ LocationHelper.getInstance().getSpeed() + "--"
							+ LocationHelper.getInstance().getRadius());
			intent.putExtra("sign",sign);
			intent.putExtra("name",obj.getSubject());
			startActivity(intent);
		}

	}

}
