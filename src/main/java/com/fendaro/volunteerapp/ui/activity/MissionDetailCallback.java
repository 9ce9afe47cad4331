/*
 * Fills MissionActivity's detail screen from the mission JSON and seeds the like, collect and
 * sign-up state that the other MissionActivity callbacks later toggle. onSucceed parses with
 * fastjson and stores the entity and its mission on the activity. It then writes the text fields,
 * copies the counts into imageWidth and imageHeight and the flags into currentState and
 * totalCount, and sets autoLoad. onFailed picks a no-network or no-data view and clears autoLoad.
 * onFinish shows the content when autoLoad is true, and the no-data view otherwise.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionEntity;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.netstate.NetworkUtils;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.Tools;
import com.d.a.f.q;

class MissionDetailCallback implements RequestListener {
	final MissionActivity activity;

	MissionDetailCallback(MissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailed(int i, String s, Object obj, Exception exception,
			int j, long l) {
		// Without a network the error view is shown; with a network, a failed request is treated
		// as no data.
		if (!NetworkUtils.isNetworkAvailable(activity))// 设置无网络判断
			activity.netError();
		else
			activity.nodata();
		// With autoLoad false, onFinish chooses nodata() instead of showContent().
		activity.autoLoad = false;
	}

	@Override
	public void onFinish(int i) {
		if (activity.autoLoad)
			activity.showContent();
		else
			activity.nodata();
	}

	@Override
	public void onSucceed(int i, q<String> response) {
		MyLog.e("------MissionActivity-", response.e());
		try {
			activity.missionEntity = JSONObject.parseObject(response.e(),
					MissionEntity.class);
			if (activity.missionEntity != null) {
				if (activity.missionEntity.isSuccess()
						&& activity.missionEntity.getDataList() != null) {
					activity.mission = activity.missionEntity.getDataList();
					activity.titleText.setText(activity.mission.getSubject());
					activity.dateText.setText("　　"
							+ activity.mission.getDetailInfo());
					// When the summary equals the detail text, limitText and dateText are hidden,
					// so the summary appears only in locationText.
					if (activity.mission.getSummary().equals(
							activity.mission.getDetailInfo())) {
						activity.limitText.setVisibility(View.GONE);
						activity.dateText.setVisibility(View.GONE);
					}
					// When Tools.isNull rejects the deadline string, the label reads 时间未定 instead
					// of a formatted date.
					if (Tools.isNull(activity.mission.getApplyDeadlineString()))// 时间为空
						activity.statusText.setText("截止时间：" + "时间未定");
					else
						activity.statusText.setText("截止时间："
								+ Tools.formatDateString(activity.mission
										.getApplyDeadlineString()));
					// View names don't match their content: addressText gets the start-to-end
					// range, timeText the venue, contactText the venue address, descText the
					// district and locationText the summary.
					activity.addressText.setText(Tools.formatDate(activity.mission
							.getStartDateString())
							+ "---"
							+ Tools.formatDate(activity.mission
									.getEndDateString()));// 格式化时间
					activity.nameText.setText("发布时间："
							+ Tools.formatDateStringM(activity.mission
									.getStartDateString()));// 这里是格式化时间
					activity.timeText.setText("地　　址：" + activity.mission.getVenue());
					activity.contactText.setText(activity.mission
							.getVenueAddress());
					activity.countText.setText("联系人:"
							+ activity.mission.getContactName());
					activity.callText.setText(activity.mission
							.getContactPhone());
					activity.descText.setText("发布组织："
							+ activity.mission.getDistrictName());
					activity.locationText.setText("　　"
							+ activity.mission.getSummary());

					activity.projectIdText.setText("项目ID:"
							+ activity.mission.getMissionId());

					activity.likeCountText.setText(String.valueOf(activity.mission
							.getPraiseNum()));
					// imageWidth and imageHeight hold the praise and collect counts;
					// MissionLikeCallback and MissionCollectCallback adjust them after each
					// toggle.
					activity.imageWidth = activity.mission.getPraiseNum();

					activity.imageHeight = activity.mission.getCollectNum();
					activity.collectCountText.setText(String
							.valueOf(activity.mission.getCollectNum()));

					// durationText shows the number of accepted applications.
					activity.durationText.setText(String
							.valueOf(activity.mission.getApplyAccepted()));

					// currentState and totalCount hold the liked and collected flags, where 0
					// means not set; the icon choices below and the toggle callbacks read them.
					activity.currentState = activity.mission.getIsLiked();
					activity.totalCount = activity.mission.getIsCollected();

					if (activity.mission.isDisabledApply())
						activity.signUpButton
								.setBackgroundResource(R.drawable.signupbuttondi);
					else
						activity.signUpButton
								.setBackgroundResource(R.drawable.signupbutton);

					// This check runs after the disabled-apply check, so a joined mission gets the
					// enabled background even when applying is disabled.
					if (activity.mission.getIsJoined() == 1) {
						activity.signUpButton
								.setBackgroundResource(R.drawable.signupbutton);
						activity.signUpButton.setText("取消报名");
					} else
						activity.signUpButton.setText("报名");

					if (activity.currentState == 0)
						activity.likeButton
								.setImageResource(R.mipmap.dianzan);
					else
						activity.likeButton
								.setImageResource(R.mipmap.dianzanafter);
					if (activity.totalCount == 0)
						activity.collectButton
								.setImageResource(R.mipmap.shoucangbefore);
					else
						activity.collectButton
								.setImageResource(R.mipmap.shoucang);

				}
			}
		} catch (Exception e) {
			// Parse or field errors are only printed. The lines below still run, so the content is
			// shown with whatever fields were set before the error.
			e.printStackTrace();
		}
		activity.showContent();
		// With autoLoad true, onFinish shows the content instead of the no-data view.
		activity.autoLoad = true;

	}
}
