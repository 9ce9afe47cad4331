/*
 * Finds and ends other apps' low-importance processes. mapProcessesByPackage indexes running
 * processes by each package they host. getIdleAppProcesses matches installed apps against that map
 * and keeps processes ranked below visible importance. killAppProcess ends one such process, but
 * only if it is background or empty. createRotateAnimation stands apart from the rest and builds a
 * continuous rotation.
 */
package com.ixletra.api.optimization.memory;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProcessUtils {

	/**
	 * 获取旋转动画
	 * 
	 * @param duration
	 *            动画持续时间
	 * @param startOffset
	 *            动画启动偏移量
	 * @param fromDegrees
	 *            动画初始角度值
	 * @param toDegrees
	 *            动画结束角度值
	 * @param fillAfter
	 *            动画执行完毕后是否保持结束时的状态
	 * @param repeatCount
	 *            动画重复执行的次数
	 */
	public static RotateAnimation createRotateAnimation(long duration,
			long startOffset, float fromDegrees, float toDegrees,
			boolean fillAfter, int repeatCount) {

		// The pivot is at 0.5 of the view's own width and height, so the view spins about its
		// centre; the linear interpolator keeps the speed constant.
		RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate.setDuration(duration);
		rotate.setRepeatCount(repeatCount);
		rotate.setFillAfter(fillAfter);
		rotate.setStartOffset(startOffset);
		LinearInterpolator lir = new LinearInterpolator();
		rotate.setInterpolator(lir);

		return rotate;
	}

	/**
	 * 得到当前正在运行的过滤过后Applications信息
	 */
	public static List getIdleAppProcesses(Context context) {
		List appInfos = new ArrayList();
		// 获取手机中所有安装的apk应用程序
		PackageManager pkg = context.getPackageManager();
		List<ApplicationInfo> packageInfos = pkg
				.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		if (packageInfos == null || packageInfos.size() <= 0) {
			return appInfos;
		}

		// 将运行中的进程转换为Map类型,以pkgName为key
		Map pkgProcessMap = mapProcessesByPackage(context);
		if (pkgProcessMap == null || pkgProcessMap.isEmpty()) {
			return appInfos;
		}

		try {
			Iterator<ApplicationInfo> it = packageInfos.listIterator();

			while (it.hasNext()) {
				ApplicationInfo ai = it.next();
				// This uses contains rather than equals, so it skips this app's own package and
				// also any package whose name includes it.
				if(ai.packageName.contains(context.getPackageName())){
					continue;
				}

				if(!pkgProcessMap.containsKey(ai.packageName)){
					continue;
				}

				ActivityManager.RunningAppProcessInfo ap = (ActivityManager.RunningAppProcessInfo) pkgProcessMap
						.get(ai.packageName);

				// Importance 100 (foreground) and 200 (visible) are skipped; values above 200,
				// such as 300 for a service or 400 for background, are kept.
				if(ap.importance <= 200){
					continue;
				}

				if (ap.importance < 130) {
					continue;
				}

				// The list holds RunningAppProcessInfo objects, not ApplicationInfo. A process is
				// added once for each installed package it hosts, so it can appear more than once.
				appInfos.add(ap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appInfos;

	}

	/**
	 * 杀死其他运行的进程
	 */
	public static void killAppProcess(Context context,
			ActivityManager.RunningAppProcessInfo ap) {
		try {
			if (ap == null) {
				return;
			}

			// Only EMPTY and BACKGROUND processes are ended; any other importance returns without
			// action.
			if (ap.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY
					&& ap.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
				return;
			}

			// processName is used as the package name passed to killBackgroundProcesses.
			String pkgName = ap.processName;

			ActivityManager am = (ActivityManager) context
					.getSystemService(Service.ACTIVITY_SERVICE);
			if (am != null && !TextUtils.isEmpty(pkgName)) {
				am.killBackgroundProcesses(pkgName);
			}

			if (ap.pid > 0) {
				Process.killProcess(ap.pid);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取出进程通过<pkgName, ActivityManager.RunningAppProcessInfo>
	 */
	public static Map mapProcessesByPackage(Context context) {
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		Map procMap = new HashMap();
		List<ActivityManager.RunningAppProcessInfo> procList = mActivityManager
				.getRunningAppProcesses();
		for (Iterator<ActivityManager.RunningAppProcessInfo> iter = procList
				.iterator(); iter.hasNext();) {
			ActivityManager.RunningAppProcessInfo info = iter.next();
			// A package listed in several processes keeps the last one iterated, since put
			// overwrites the earlier entry.
			for (String item : info.pkgList) {
				procMap.put(item, info);
			}
		}
		return procMap;
	}


}
