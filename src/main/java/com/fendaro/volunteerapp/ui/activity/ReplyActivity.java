/*
 * Shows a single post from ZoneData as a list header with its replies below it, lets the user send
 * a reply, and deletes a reply after a long press. onCreate reads the optional zoneData extra,
 * builds the header, gets the input method service, wires the list and its listeners, and then
 * requests the replies. Every request goes through HttpRequestManager, and a separate listener
 * class holding this activity handles each response. The reply-list request sends only the post
 * id. animateInputBar builds two 300 ms animators that slide the reply bar up by a given distance
 * and back down.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.ReplyAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.ReplyBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ZoneData;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemLongClick;

import java.util.Hashtable;
import java.util.Map;

public class ReplyActivity extends BaseActivity {
	@ViewInject(R.id.public_fg_scrollview)
	ListView listView;
	@ViewInject(R.id.fg_reply_et_content)
	EditText contentEdit;
	@ViewInject(R.id.fg_reviews_list_msg_lay)
	LinearLayout emptyLayout;
	ZoneData zoneData;
	ReplyAdapter adapter;
	LinearLayout headerView;
	@ViewInject(R.id.reply_bar)
	LinearLayout replyBar;
	LinearLayout footerView;
	InputMethodManager inputManager;
	@ViewInject(R.id.list_sv)
	SwipeRefreshLayout refreshLayout;
	ResponBean response;
	@ViewInject(R.id.reply_layout)
	RelativeLayout replyLayout;
	ObjectAnimator showAnimator;
	ObjectAnimator hideAnimator;
	/**
	 * Twenty replies per page, starting at page 1.
	 */
	final int pageSize = 20;
	int pageIndex = 1;
	boolean isLoading = false;
	String inputManagerKey = "inputManager";
	/**
	 * The TypeReference subclass keeps the generic argument of ResponBean<ReplyBean> at runtime
	 * for parsing.
	 */
	final TypeReference<ResponBean<ReplyBean>> responseType = new ReplyTypeReference(
			this);

	/**
	 * The header is built even when zoneData is null; in that case its image, text and click
	 * listeners are simply left unset.
	 */
	private void fillHeader() {
		LayoutInflater inflater = LayoutInflater.from(this);
		headerView = (LinearLayout) inflater.inflate(
				R.layout.head_list_item_news, null);
		SimpleDraweeView portrait = (SimpleDraweeView) headerView
				.findViewById(R.id.public_item_photo);
		TextView userNameView = (TextView) headerView
				.findViewById(R.id.public_item_user_name);
		TextView timeView = (TextView) headerView
				.findViewById(R.id.public_item_updatetime);
		TextView contentView = (TextView) headerView
				.findViewById(R.id.public_item_sd);
		TextView toggleView = (TextView) headerView
				.findViewById(R.id.public_head_toggle);
		SimpleDraweeView picView = (SimpleDraweeView) headerView
				.findViewById(R.id.public_item_picture);
		if (zoneData != null) {
			FrescoHelper.setdraweeView(portrait,
					Uri.parse(zoneData.getPortrait()),
					FrescoHelper.getResizeOptions(150, 150));
			// The picture and the expand toggle get their own click listeners, which hold this
			// activity.
			picView.setOnClickListener(new ReplyImageClickListener(this));
			toggleView.setOnClickListener(new ReplyToggleClickListener(this));
			userNameView.setText(zoneData.getUserName());
			contentView
					.setText(zoneData.getContent());
			timeView.setText(zoneData.getTime());
			// The picture is hidden only when all three sizes are empty; otherwise the largest
			// non-empty one is shown, original before middle before little.
			if (TextUtils.isEmpty(zoneData.getPicOriginal())
					&& TextUtils.isEmpty(zoneData.getPicMiddle())
					&& TextUtils.isEmpty(zoneData.getPicLittle())) {
				picView.setVisibility(View.GONE);
			} else {
				picView.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(zoneData.getPicOriginal())) {
					picView.setImageURI(Uri.parse(zoneData.getPicOriginal()));
				} else if (!TextUtils.isEmpty(zoneData.getPicMiddle())) {
					picView.setImageURI(Uri.parse(zoneData.getPicMiddle()));
				} else if (!TextUtils.isEmpty(zoneData.getPicLittle())) {
					picView.setImageURI(Uri.parse(zoneData.getPicLittle()));
				}
			}
		}

		// The footer is nested inside the header view, not added as a ListView footer, so it
		// always sits directly below the post; -1, -1 means MATCH_PARENT for width and height.
		footerView = (LinearLayout) inflater.inflate(
				R.layout.listview_footer_layout_normal, null);
		headerView.addView(footerView, -1, -1);
	}

	/**
	 * y grows downward, so the show animator moves the bar up: with startY 1000 and distance 600
	 * it runs from 1000 to 400, and hide runs from 400 back to 1000. Each call replaces both
	 * animators.
	 */
	final void animateInputBar(int distance, int startY) {
		showAnimator = ObjectAnimator.ofFloat(replyBar, "y",
				new float[] { startY, startY - distance });
		showAnimator.addListener(new ReplyShowAnimatorListener(this));
		showAnimator.setDuration(300);
		hideAnimator = ObjectAnimator.ofFloat(replyBar, "y", new float[] {
				startY - distance, startY });
		hideAnimator.addListener(new ReplyHideAnimatorListener(this));
		hideAnimator.setDuration(300);
	}

	/**
	 * A new dialog is built for every long press; cancel and the close icon both dismiss it, while
	 * confirm passes the chosen bean on to DeleteReplyClickListener.
	 */
	private void showDeleteDialog(final ReplyBean bean) {
		RelativeLayout dialogLayout = (RelativeLayout) LayoutInflater.from(
				this).inflate(R.layout.dialog, null);
		Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// Set after show(), because AlertDialog builds its own content when it is first shown and
		// would replace a layout set earlier.
		dialog.getWindow().setContentView(dialogLayout);
		TextView deleteText = (TextView) dialogLayout
				.findViewById(R.id.dialog_content);
		deleteText.setText("删除评论！");
		Button cancelBtn = (Button) dialogLayout
				.findViewById(R.id.dialog_cancle);
		cancelBtn
				.setOnClickListener(new ReplyDialogDismissListener(this, dialog));
		Button querenBtn = (Button) dialogLayout.findViewById(R.id.dialog_quer);
		querenBtn
				.setOnClickListener(new DeleteReplyClickListener(this, dialog, bean));
		ImageView deleteImageView = (ImageView) dialogLayout
				.findViewById(R.id.dialog_close);
		deleteImageView
				.setOnClickListener(new ReplyDismissDialogClickListener(this, dialog));
	}

	/**
	 * The request names both the post and the reply; ReplySubmitResponseListener gets the bean so
	 * it can act on that item after the server answers.
	 */
	final void deleteReply(final ReplyBean bean) {
		HttpRequestManager.getInstance().postRequest(this, UrlContents.DELETREPALY_PATH,
				getDeleteParams(zoneData.getWeiboId(), bean.getWeiboId()), true,false,
				new ReplySubmitResponseListener(this, bean));
	}

	
	/**
	 * zoneId is sent as weiboId and reviewId as weiboReplyId, next to the token and the current
	 * user id.
	 */
	private Map<String, String> getDeleteParams(int zoneId, int reviewId) {
		Map<String, String> map = CommonParams.getInstance().getBaseParams();
		map.put("token", BaseApp.getInstance().getToken());
		map.put("weiboId", String.valueOf(zoneId));
		map.put("weiboReplyId", String.valueOf(reviewId));
		map.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
		return map;
	}

	private void initViews() {
		ViewUtils.inject(this);
		setCenter("动态详情");
		setLeftBtn("");
		setRightBtn("");
		// The header goes in before setAdapter, which older ListView versions require.
		listView.addHeaderView(headerView);
		adapter = new ReplyAdapter(this);
		listView.setAdapter(adapter);
		if (zoneData != null && zoneData.getCountReply() != 0) {
			footerView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
		listView.setOnScrollListener(new ReplyScrollListener(this));
		refreshLayout.setOnRefreshListener(new ReplyRefreshListener(this));
		refreshLayout.setColorSchemeResources(R.color.app_main_of,
				R.color.xlistview_header_text);
		replyBar.getViewTreeObserver().addOnGlobalLayoutListener(
				new ReplyLayoutListener(this));
		listView.setOnTouchListener(new ReplyScrollTouchListener(this));
	}

	/**
	 * The content is not read here; getParmas() reads contentEdit when the request is built, and
	 * onClick has already rejected empty text.
	 */
	private void sendReply() {
		vNodata.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		HttpRequestManager.getInstance().postRequest(this, UrlContents.REPLAYWEIBO_PATH,
				getParmas(), false,false, new ReplyPostResponseListener(this));
	}

	final void loadReplies() {
		HttpRequestManager.getInstance().postRequest(this, UrlContents.GETREPLAY_PATH,
				getParmas(pageIndex, pageSize), true,false,
				new ReplyListResponseListener(this));
	}

	
	/**
	 * Builds on the base params and adds the token, the post id and the typed reply text.
	 */
	public Map<String, String> getParmas() {//评论动态参数
		Map<String, String> map = CommonParams.getInstance().getBaseParams();
		map.put("token", BaseApp.getInstance().getToken());
		map.put("weiboId", String.valueOf(zoneData.getWeiboId()));
		map.put("content", contentEdit.getText().toString());//发布评论
		map.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
		return map;
	}

	/**
	 * Starts from a new Hashtable rather than the base params, so the list request carries only
	 * weiboId.
	 */
	public Map<String, String> getParmas(int pageIndex, int pageSize) {//查找评论参数
		Map<String, String> map = new Hashtable<String, String>();
		map.put("weiboId", String.valueOf(zoneData.getWeiboId()));
		return map;
	}

	@Override
	@OnClick({ R.id.reply })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reply:
			// Only a zero-length string is rejected; text made only of spaces passes and is sent.
			if (contentEdit.getText().toString().isEmpty()) {
				BaseApp.getInstance().showToast("内容不能为空！");
				return;
			}
			sendReply();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_reply);
		// Keeps the keyboard hidden when the screen opens, even though it contains an EditText.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The extra is optional, so zoneData stays null when the intent has no extras.
		if (this.getIntent().getExtras() != null) {
			zoneData = (ZoneData) this.getIntent().getExtras().get("zoneData");
		}
		// fillHeader must run before initViews, which adds headerView to the list and changes
		// footerView's visibility.
		fillHeader();
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		initViews();
		loadReplies();
	}

	@OnItemLongClick({ R.id.public_fg_scrollview })
	public boolean onItemLongClick(AdapterView<?> parent, View itemView, int pos,
			long id) {
		// Returning false for another list or an empty adapter leaves the long click unconsumed,
		// so no delete dialog opens.
		if (parent != listView || adapter.getCount() <= 0) {
			return false;
		}
		// position 0 is the list header
		ReplyBean bean = adapter.getItem(pos - 1);
		if (null != bean) {
			showDeleteDialog(bean);
		}
		return true;
	}

}
