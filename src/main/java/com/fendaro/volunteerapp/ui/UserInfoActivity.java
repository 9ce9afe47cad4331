/*
 * Shows the signed-in user's profile from values held by BaseApp, requests the user's ranking from
 * the server, and lets the user replace the avatar. The avatar dialog's buttons share
 * dialogClickListener; launchImagePicker starts the camera (request 101) or the gallery (request
 * 100), onActivityResult decodes a small preview bitmap, handleSelectedBitmap turns away oversized
 * ones, and uploadAvatar posts the picture as Base64 JPEG. The views are static fields and the
 * live instance is kept in a static field, so code outside the instance can reach them. imagePath
 * and avatarBitmap carry state between these steps.
 */
package com.fendaro.volunteerapp.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.BaseBean;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.netstate.NetworkUtils;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.activity.UpdateActivity;
import com.fendaro.volunteerapp.utils.BaseAlbumDirFactory;
import com.fendaro.volunteerapp.utils.BitmapUtils;
import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.StorageDirFactory;
import com.fendaro.volunteerapp.utils.UriUtils;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import it.sauronsoftware.base64.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 服务人个人资料
 *
 */
public class UserInfoActivity extends BaseActivity {
	/**
	 * Static view fields outlive any single instance; each ViewUtils.inject call in initData
	 * rebinds them to the newest screen.
	 */
	@ViewInject(R.id.tv_username)
	public static TextView username;
	@ViewInject(R.id.tv_realname)
	public static TextView name;
	@ViewInject(R.id.tv_sex)
	public static TextView gender;
	@ViewInject(R.id.tv_mail)
	public static TextView email;
	@ViewInject(R.id.tv_phone)
	public static TextView number;
	@ViewInject(R.id.tv_area)
	public static TextView home;
	@ViewInject(R.id.tv_service_time)
	public static TextView servTime;
	@ViewInject(R.id.my_rank)
	public static TextView rank;
	@ViewInject(R.id.progress_bar)
	public static ProgressBar progressBar;
	@ViewInject(R.id.rl_mygift)
	public RelativeLayout rlmyGift;
	@ViewInject(R.id.tv_upd)
	public static TextView tv_up;
	@ViewInject(R.id.rl_mypoint)
	public RelativeLayout rlmyPoint;
	@ViewInject(R.id.rl_mynews)
	public RelativeLayout rlmyNews;
	@ViewInject(R.id.rl_myset)
	public RelativeLayout rlmySet;
	@ViewInject(R.id.iv_avatar)
	public static ImageView avatar;
	@ViewInject(R.id.iv_user)
	public static SimpleDraweeView iconUser;

	/**
	 * Last decoded avatar preview; recycled and cleared in onDestroy.
	 */
	Bitmap avatarBitmap = null;
	/**
	 * Written as a side effect of changeScaleH and changeScaleW.
	 */
	int scaledWidth, scaledHeight;
	/**
	 * Set in onCreate and returned by getUserInfoActivity; nothing in this class clears it.
	 */
	private static UserInfoActivity instance;
	static BaseBean defaultResponse = new BaseBean();
	Button albumButton, cameraButton;
	private Button cancelButton;
	/**
	 * Path of the picture to upload: the camera's output file or the gallery's resolved path. It
	 * is cleared when a new pick starts or an image is rejected, and buildUploadParams reads it.
	 */
	private String imagePath;
	AlertDialog avatarDialog;
	String tempPath;
	/**
	 * One listener is shared by the album, camera and cancel buttons of the avatar dialog.
	 */
	private View.OnClickListener dialogClickListener = new UserInfoDialogClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isNeedNetError = false;
		setContentView(R.layout.activity_user_info);
		instance = this;
		// initData injects the views before the ranking request is sent.
		initData();
		loadRanking();
	}

	private void loadRanking() {
		// Posts getParma's params to the ranking URL, with UserInfoCallback receiving the reply.
		HttpRequestManager.getInstance().postNoContext(UrlContents.PAIMING_PATH,
				getParma(), true, false, new UserInfoCallback(this));
	}

	private void initData() {
		ViewUtils.inject(this);
		setCenter("个人资料");
		setLeftBtn("");
		setRightBtn(R.drawable.settings_img);
		progressBar.setVisibility(View.VISIBLE);
		// The fields are filled only when a user name is stored; otherwise the views keep their
		// layout text.
		if (BaseApp.getInstance().getUserName() != null) {

			name.setText(BaseApp.getInstance().getAccount());
			username.setText(BaseApp.getInstance().getUserName());
			// Gender codes: 0 unknown, 1 male, 2 female; any other value leaves the view's text
			// untouched.
			if (BaseApp.getInstance().getGender() == 0) {
				gender.setText("未知");
			} else if (BaseApp.getInstance().getGender() == 1) {
				gender.setText("男");
			} else if (BaseApp.getInstance().getGender() == 2) {
				gender.setText("女");
			}
			email.setText(BaseApp.getInstance().getEmail());
			number.setText(BaseApp.getInstance().getMobile());
			home.setText(BaseApp.getInstance().getAreaName());
			// The stored value is divided by 60 and shown as whole hours, so 150 shows as 2小时
			// because integer division drops the remainder.
			servTime.setText(String.format("%d小时",
					BaseApp.getInstance().getServiceTime() / 60));

			iconUser.setImageURI(Uri.parse(BaseApp.getInstance().getIcon()));
			MyLog.e("-getIcon-----:", BaseApp.getInstance().getIcon());
		}
	}

	@Override
	@OnClick({ R.id.tv_upd, R.id.iv_user, R.id.rl_right })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_navigation_right:
			startActivity(new Intent(this, UpdateActivity.class));
			break;
		case R.id.tv_upd://更换头像
			showAvatarDialog();
			break;
		case R.id.iv_user://点击头像
			// Opens the image viewer with the current icon URL in the "img" extra.
			Intent intent = new Intent(this, ImageShowActivity.class);
			intent.putExtra("img", BaseApp.getInstance().getIcon());
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * Starts from the common base params and adds the current user id twice, as currentUserId and
	 * userId, plus the token.
	 */
	public Map<String, String> getParma() {
		Map<String, String> params = CommonParams.getInstance().getBaseParams();
		params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
		params.put("userId", BaseApp.getInstance().getCurrentUserId());
		params.put("token", BaseApp.getInstance().getToken());
		return params;
	}

	/**
	 * Height of the largest 4:3 box that fits the screen. On 1920 wide by 1080 high, 1080/3*4 =
	 * 1440 < 1920, so the height is 1080; on 1080 wide by 1920 high, 2560 is not below 1080, so
	 * the height is 1080/4*3 = 810.
	 */
	public int changeScaleH() {
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		if (height / 3 * 4 < width) {
			scaledHeight = height;
		} else {
			scaledHeight = width / 4 * 3;
		}
		return scaledHeight;
	}

	/**
	 * Width of the same 4:3 box: 1440 in the landscape example and the full 1080 in the portrait
	 * one; integer division truncates before each multiply.
	 */
	public int changeScaleW() {
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		if (height / 3 * 4 < width) {
			scaledWidth = height / 3 * 4;
		} else {
			scaledWidth = width;
		}
		return scaledWidth;
	}

	/**
	 * 根据手机像素转化 将dip或dp值转换为px值，保证尺寸大小不变
	 *
	 * @param dipValue dp值
	 * @return px值
	 */
	public int dip2px(float dipValue) {
		final float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 60dp at density 1.33 is 79.8,
		// plus 0.5 gives 80.3, stored as 80.
		return (int) (dipValue * scale + 0.5f);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks are ignored, so imagePath keeps whatever launchImagePicker set.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 101:// 拍摄 返回
					// imagePath was set to the camera's target file before launch; it is null when
					// that file could not be created.
					if (imagePath != null)
					{
						String originalPath = imagePath;
						// Decoded down toward a 60dp square for the preview; buildUploadParams
						// later reads the full file again from imagePath.
						avatarBitmap = BitmapUtils.decodeSampledBitmapFromFd(imagePath, dip2px(60), dip2px(60));
						handleSelectedBitmap(avatarBitmap, true);
					}
					break;
				case 100:// 相册 返回
					// API 19 and later resolve the returned URI through UriUtils, and older
					// versions query the media store in selectImage. Each branch resolves the path
					// twice, once to decode and once for imagePath.
					if (android.os.Build.VERSION.SDK_INT >= 19) {
						avatarBitmap = BitmapUtils.decodeSampledBitmapFromFd(UriUtils.getImageAbsolutePath(this, data.getData()),
								dip2px(60), dip2px(60));
						imagePath = UriUtils.getImageAbsolutePath(this, data.getData());
					} else {
						avatarBitmap = BitmapUtils.decodeSampledBitmapFromFd(selectImage(this, data), dip2px(60), dip2px(60));
						imagePath = selectImage(this, data);
					}
					handleSelectedBitmap(avatarBitmap, true);
					break;
			}
		}
	}

	/**
	 * Queries the picked content URI for its DATA column and returns the file path from the first
	 * row.
	 */
	public static String selectImage(Context context, Intent data) {
		Uri selectedImage = data.getData();
		String[] filePathColumn = { MediaStore.Images.Media.DATA };

		Cursor cursor = context.getContentResolver().query(selectedImage,
				filePathColumn, null, null, null);
		int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String picturePath = cursor.getString(columnIndex);
		cursor.close();

		return picturePath;
	}

	private void handleSelectedBitmap(Bitmap bitmap, boolean upload) {
		// getRowBytes is the byte size of a single pixel row, compared with 700 KB; a null bitmap
		// goes to the upload branch.
		if (bitmap != null && bitmap.getRowBytes() > (700 * 1024)) {
			BaseApp.getInstance().showToast("图片过大");
			// When an image is turned away, the bitmap currently shown is recycled and imagePath
			// cleared, so the rejected path is not uploaded later.
			BitmapDrawable drawable = (BitmapDrawable) iconUser.getDrawable();
			if (drawable != null && !drawable.getBitmap().isRecycled())
			{
				drawable.getBitmap().recycle();
			}
			imagePath = null;

		} else {
			uploadAvatar(imagePath, bitmap);
		}
	}

	/**
	 * 上传头像
	 *
	 * @param path 图片文件路径
	 * @param bitmap 选中的头像图片
	 */
	private void uploadAvatar(String path, Bitmap bitmap) {
		// The preview appears before the network check; with no network the Fresco view reloads
		// the stored icon at 150x150, replacing it.
		iconUser.setImageBitmap(bitmap);
		if (!NetworkUtils.isNetworkAvailable(this)) {
			BaseApp.getInstance().showToast("请检查网络！");
			String iconStr = BaseApp.getInstance().getIcon();
			FrescoHelper.setdraweeView(iconUser, Uri.parse(iconStr), FrescoHelper.getResizeOptions(150, 150));
		} else {
			String iconStr = UrlContents.SENDICON_PATH;
			loading("正在修改头像...");
			// AvatarUploadCallback gets the preview bitmap along with the reply.
			Map<String, String> data = buildUploadParams(path);
			HttpRequestManager.getInstance().postNoContext(iconStr, data, true, false, new AvatarUploadCallback(this,bitmap));
		}

	}

	private Map<String, String> buildUploadParams(String path) {
		// Reads the full file at path, not the small preview, compresses it to at most 1 MB of
		// JPEG and puts it Base64-encoded in the "image" param.
		Bitmap bm = BitmapFactory.decodeFile(path);

		byte[] bytes = compressBitmap(bm, 1 * 1024 * 1024);
		Map<String, String> data = CommonParams.getInstance().getBaseParams();
		data.put("image", new String(Base64.encode(bytes)));
		data.put("token", BaseApp.getInstance().getToken());
		data.put("currentUserId", BaseApp.getInstance().getCurrentUserId());

		// Recycled once the bytes are encoded, since only the Base64 string is sent.
		bm.recycle();
		return data;
	}

	/**
	 * Encodes at quality 100; while the result exceeds maxLength it re-encodes at 100, then 90, 80
	 * and so on. Example: a 1.5 MB first pass with a 1 MB limit is redone at 100, then 90, until a
	 * pass fits.
	 */
	public static byte[] compressBitmap(Bitmap bitmap, int maxLength){
		byte[] maxBufferarray;
		ByteArrayOutputStream fos;

		fos = new ByteArrayOutputStream();

		int option = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		while(fos.toByteArray().length > maxLength){
			fos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, option, fos);
			option -= 10;
		}

		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// toByteArray still works after close, because closing a ByteArrayOutputStream has no
		// effect.
		maxBufferarray = fos.toByteArray();

		return maxBufferarray;
	}

	/*
	 * 弹出上传头像的dialog
	 */
	private void showAvatarDialog() {
		LayoutInflater factory = LayoutInflater.from(this);
		View view = factory.inflate(R.layout.alertdialog, null);
		// A new dialog is built on every call and replaces the avatarDialog reference.
		avatarDialog = new AlertDialog.Builder(this).setView(view).create();
		avatarDialog.setCanceledOnTouchOutside(true);
		albumButton = (Button) view.findViewById(R.id.btn_pickPhotoNormal);
		TextView title = (TextView) view.findViewById(R.id.tv_icon_title);
		title.setVisibility(View.VISIBLE);
		title.setText("更换头像");
		title.setTextColor(getResources().getColor(R.color.blue));
		cameraButton = (Button) view.findViewById(R.id.btn_takePhoto);
		albumButton.setOnClickListener(dialogClickListener);
		cameraButton.setOnClickListener(dialogClickListener);
		cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(dialogClickListener);
		avatarDialog.show();
	}

	void launchImagePicker(int requestCode) {
		Intent intent = null;
		// Cleared first so that, if the camera file cannot be made, imagePath stays null, which
		// onActivityResult checks for request 101.
		imagePath = null;
		switch (requestCode) {
			case 101:
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				try {
					// The camera writes its photo to this file through EXTRA_OUTPUT, so the path
					// is kept in imagePath instead of being read from the result intent.
					photoFile = createImageFile();
					imagePath = photoFile.getAbsolutePath();
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(photoFile));
				} catch (Exception ex) {
				}
				break;
			case 100:
				intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				break;
		}
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Supplies the album directory used by createImageFile.
	 */
	private StorageDirFactory albumDirFactory = new BaseAlbumDirFactory();
	/**
	 * Target file of the last camera launch.
	 */
	File photoFile = null;

	private File createImageFile() {
		// Names the file IMG_ plus a timestamp and an underscore, with createTempFile adding a
		// unique suffix and .jpg, in the "volunteer" album directory; returns null if creation
		// fails.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String imageFileName = "IMG_" + timeStamp + "_";
		File albumF = albumDirFactory.getAlbumStorageDir("volunteer");
		File imageF = null;
		try {
			imageF = File.createTempFile(imageFileName, ".jpg", albumF);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return imageF;
	}

	public static UserInfoActivity getUserInfoActivity(){
		return instance;
	}
	/**
	 * 将图片旋转90度
	 * @param bitmap 原始图片
	 * @return 旋转后的图片
	 */
	public static Bitmap rotateBitMap(Bitmap bitmap) {
		// Builds a new bitmap from the whole source, rotated 90 degrees with filtering on.
		Matrix matrix = new Matrix();
		matrix.reset();
		matrix.postRotate(90);

		//根据原始图片生成一个新的图片
		Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);

		//清理以前的内存占用
		if (bitmap.isRecycled()) {
			bitmap.recycle();
		}

		return bitmap2;
	}

	/**
	 * 释放内存空间
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycling frees the pixel memory; the reference is then cleared so nothing reaches the
		// recycled bitmap.
		if (avatarBitmap != null) {
			avatarBitmap.recycle();
		}
		avatarBitmap = null;

	}
}
