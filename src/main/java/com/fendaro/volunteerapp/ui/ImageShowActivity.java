/*
 * Shows one image from the "img" extra and lets a long press open a bottom menu whose only visible
 * action saves the picture. Saving takes a bitmap from the view and hands it, with saveFinisher,
 * to SaveImageInBackgroundTask. When the task finishes, saveFinisher shows a toast and a dialog
 * offering to open an image viewer. Touches close the menu. isSaved, lastWidth and lastHeight are
 * shared between the long-press handler, the menu's dismiss listener and the save path.
 */
package com.fendaro.volunteerapp.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.utils.qr.SaveImageInBackgroundData;
import com.fendaro.volunteerapp.utils.qr.SaveImageInBackgroundTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ImageShowActivity extends BaseActivity {
    /**
     * From the "img" extra; null leaves the view empty and makes save2File stop with a toast.
     */
    String imagePath;
    PopupWindow popupWindow;

    @ViewInject(R.id.image_zoom)
    SimpleDraweeView imageView;
    Button forwardButton;
    Button saveButton;

    /**
     * Size of the image view when the menu was last opened; the dismiss listener sets both back to
     * 0.
     */
    int lastWidth, lastHeight;
    /**
     * Set by saveFinisher after a completed save and cleared whenever the menu reopens.
     */
    boolean isSaved;

    /**
     * inject must run first so that imageView is filled before loadImage and the listeners use it.
     */
    private void initView() {
        ViewUtils.inject(this);
        loadImage();
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // The menu reopens only when the view size has changed since the last long press,
                // or when the width is still 0; a closed menu clears the size it was opened at.
                // Each reopening resets isSaved so the image can be saved again.
                if ((imageView.getWidth() != 0 && imageView.getHeight() != 0)
                        && (lastWidth != imageView.getWidth() || lastHeight != imageView
                        .getHeight())) {
                    lastWidth = imageView.getWidth();
                    lastHeight = imageView.getHeight();
                    isSaved = false;
                    showPopup();
                } else if (imageView.getWidth() == 0) {
                    lastWidth = imageView.getWidth();
                    lastHeight = imageView.getHeight();
                    isSaved = false;
                    showPopup();
                }
                // The long press is consumed even when the menu stays closed.
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Returning false lets the touch reach the view's own handling, so long presses
                // are still detected.
                return false;
            }
        });
    }

    /**
     * The aspect ratio fixes height from width: a 600 px wide view gets a height of 600 / 0.66,
     * about 909 px.
     */
    private void loadImage() {
        if (imagePath != null) {
            imageView.setImageURI(Uri.parse(imagePath));
            imageView.setAspectRatio(0.66f);
        }
    }

    /**
     * Builds a new menu from pop_menu on each call. The album entry and the forward button are
     * hidden, leaving only save and cancel. The dismiss listener sets the stored size to zero, so
     * the next long press opens the menu again.
     */
    final void showPopup() {
        View pop = getLayoutInflater().inflate(R.layout.pop_menu, null);
        forwardButton = (Button) pop.findViewById(R.id.take_photo_menu);
        TextView tr = (TextView) pop.findViewById(R.id.album_menu);
        tr.setVisibility(View.GONE);
        forwardButton.setText("转发");
        saveButton = (Button) pop.findViewById(R.id.cancel_menu);
        forwardButton.setVisibility(View.GONE);
        saveButton.setText("保存到手机");
        forwardButton.setOnClickListener(popupClickListener);
        saveButton.setOnClickListener(popupClickListener);
        popupWindow = new PopupWindow(pop,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popup_menu_anim_style);
        popupWindow.showAtLocation((View) findViewById(R.id.image_zoom),
                Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lastWidth = 0;
                lastHeight = 0;
            }
        });
        Button cancleBtn = (Button) pop.findViewById(R.id.cancel_popup);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Closing the menu first also sets the stored size to zero through the dismiss listener.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow.dismiss();

            switch (v.getId()) {
                case R.id.take_photo_menu:
                    break;
                case R.id.cancel_menu:
                    if (!isSaved) {
                        Bitmap bm = null;
                        // Below API 19, or when the view holds no BitmapDrawable (a drawee's
                        // hierarchy), the bitmap comes from the drawing cache. Otherwise it is the
                        // BitmapDrawable's own bitmap.
                        if (Build.VERSION.SDK_INT < 19
                                || !(imageView.getDrawable() instanceof BitmapDrawable)) {
                            imageView.buildDrawingCache();
                            bm = imageView.getDrawingCache();
                        } else {
                            bm = ((BitmapDrawable) (imageView
                                    .getDrawable())).getBitmap();
                        }
                        // A null bitmap, a save that threw, or an image already saved all fall
                        // through to finish below.
                        if (null != bm) {
                            try {
                                save2File(bm);
                                // The screen stays open for the finisher's dialog.
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(ImageShowActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // Runs when no save was started, so the screen closes right after the save
                    // button.
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Only touches that no child view consumed arrive here. The menu is closed and its reference
     * cleared; showPopup builds a new one each time anyway.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        return super.onTouchEvent(event);
    }

    /**
     * When external storage is not mounted, this shows a toast and still starts the task. iconSize
     * is the platform's large notification icon height in pixels. The screen stays open until the
     * task calls saveFinisher.
     */
    public void save2File(Bitmap bitmap) {
        if (imagePath == null) {
            BaseApp.getInstance().showToast("图片为空");
            return;
        }
        // Make sure there is media to save to.
        if (!Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()))
            BaseApp.getInstance().showToast("无法识别SD卡!");
        SaveImageInBackgroundData mSavingData = new SaveImageInBackgroundData();
        mSavingData.context = this;
        mSavingData.image = bitmap;
        mSavingData.iconSize = getResources().getDimensionPixelSize(
                android.R.dimen.notification_large_icon_height);
        mSavingData.finisher = saveFinisher;
        new SaveImageInBackgroundTask(this, mSavingData)
                .execute(new SaveImageInBackgroundData[]{mSavingData});
    }

    Runnable saveFinisher = new Runnable() {
        @Override
        public void run() {
            BaseApp.getInstance().showToast("保存成功");
            AlertDialog.Builder builder = new AlertDialog.Builder(ImageShowActivity.this);
            builder.setMessage("保存成功,是否立即前往查看");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    Intent in = new Intent();
                    in.setAction(Intent.ACTION_VIEW);
                    in.setType("image/*");
                    startActivity(in);
                }
            }).setNegativeButton("取消", null)
                    .setCancelable(true).create().show();
            isSaved = true;
        }
    };

    /**
     * Both flags must be cleared before setContentView so the base layout hides the title bar and
     * skips the network tip. imagePath must be read before initView, which loads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedTitle = false;
        isNeedNetError = false;
        setContentView(R.layout.v_imageshow);
        imagePath = getIntent().getStringExtra("img");
        initView();
    }
}
