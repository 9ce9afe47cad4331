/*
 * Receives Baidu location fixes on behalf of a LocationHelper and forwards each non-null fix to
 * the helper's callback. It then stops location updates and records the fix both on the helper
 * instance and in LocationHelper's static fields. When the helper has no callback, nothing is
 * forwarded, stopped or stored.
 */
package com.fendaro.volunteerapp.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.utils.MyLog;

class LocationReceiver implements BDLocationListener {

	final LocationHelper locator;

	LocationReceiver(LocationHelper locator) {
		this.locator = locator;
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// The callback runs before the stop and before the static fields are updated, so code
		// inside it still sees the previous fix there.
		if (locator.callback != null) {
			if (bdLocation != null) {
				locator.callback.onLocation(bdLocation.getCity(), bdLocation.getLatitude(), bdLocation.getLongitude(),
						bdLocation.getSpeed(), bdLocation.getRadius());
				if (bdLocation != null)
					locator.stopLocation();
				bdLocation.getPoiList();
				locator.lastLocation = bdLocation;
				LocationHelper.city = bdLocation.getCity();
				LocationHelper.latitude = bdLocation.getLatitude();
				LocationHelper.longitude = bdLocation.getLongitude();
				LocationHelper.speed = bdLocation.getSpeed();
				LocationHelper.radius = bdLocation.getRadius();
				// A fix without a city shows a network hint and the numeric location type code as
				// two toasts; the fix is still stored.
				if (LocationHelper.city == null) {
					BaseApp.getInstance().showToast("获取不位置，请检查网络");
					BaseApp.getInstance().showToast(String.valueOf(bdLocation.getLocType()));
				}
				MyLog.e("位置：", bdLocation.getDistrict());
				MyLog.e(bdLocation.getAddrStr() + "---bdLocation----",
						"城市：" + LocationHelper.city + "           维度：" + bdLocation.getLatitude() + "          经度："
								+ bdLocation.getLongitude() + "          速度：" + bdLocation.getSpeed()
								+ "---------加速度：" + bdLocation.getRadius());
			}
		}
	}
}
