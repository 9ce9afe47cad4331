/*
 * Wraps one Baidu LocationClient in a lazily created singleton so the app can start, resume and
 * stop location updates. Each client is built with battery-saving mode, bd09ll coordinates,
 * address lookup and GPS on, and the listener is registered on every client created. stopLocation
 * discards the client, so a later start or resume builds a new one. The getters return the static
 * fields and lastLocation, which nothing in this class assigns.
 */
package com.fendaro.volunteerapp.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.fendaro.volunteerapp.BaseApp;

public class LocationHelper {
	public static String city;
	public static double latitude;
	public static double longitude;
	public static float speed;
	public static float radius;
	public BDLocation lastLocation;

	/**
	 * Built once with this helper and kept for its lifetime, so the same listener is registered on
	 * each rebuilt client and can be unregistered in stopLocation.
	 */
	private BDLocationListener locationListener = new LocationReceiver(this);
	private LocationClient locationClient;
	private static LocationHelper instance;
	LocationCallback callback;

	private LocationHelper() {
		if (locationClient == null) {
			locationClient = new LocationClient(BaseApp.getInstance(), buildOptions());
			locationClient.registerLocationListener(locationListener);
		}
	}

	public static LocationHelper getInstance() {
		if (instance == null) {
			// The second null check under the class lock stops two threads that both passed the
			// first check from creating two clients.
			synchronized (LocationHelper.class) {
				if (instance == null) {
					instance = new LocationHelper();
				}
			}
		}
		return instance;
	}

	private LocationClientOption buildOptions() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Battery_Saving);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setIgnoreKillProcess(true);
		option.setIsNeedAddress(true);
		return option;
	}

	public void startLocation() {
		if (locationClient == null) {
			locationClient = new LocationClient(BaseApp.getInstance(), buildOptions());
			locationClient.registerLocationListener(locationListener);
		}
		locationClient.start();
	}

	public void setCallback(LocationCallback callback) {
		this.callback = callback;
	}

	public void resumeLocation() {
		if (locationClient != null) {
			locationClient.start();
		} else {
			startLocation();
		}
	}

	public void stopLocation() {
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
			// The null client marks the stopped state that startLocation and resumeLocation check.
			locationClient = null;
		}
	}

	public String getCity() {
		return city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getSpeed() {
		return speed;
	}

	public float getRadius() {
		return radius;
	}

	public BDLocation getLastLocation() {
		return lastLocation;
	}
}
