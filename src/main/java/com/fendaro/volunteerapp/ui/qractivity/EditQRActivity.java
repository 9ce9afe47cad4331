/*
 * Turns the text passed in the launching intent into a QR code image that the user can restyle and
 * save. onCreate reads content, sign and name. initView then scales the logo, picks the starting
 * colour and calls createQRcode, which encodes once into the matrix field and renders it. Later
 * colour, style and logo clicks re-render only from that cached matrix through renderQrBitmap,
 * which reads the shared styleMode, currentColor, showLogo and logoBitmap fields. Saving hands the
 * shown bitmap to a background task and remembers it, so the same bitmap is not saved twice in a
 * row.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.AppManager;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.qr.SaveImageInBackgroundData;
import com.fendaro.volunteerapp.utils.qr.SaveImageInBackgroundTask;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Random;

/**
 * 编辑二维码
 */
public class EditQRActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Palette shared by all three styles. The simple style cycles through it on each click, the
     * colour-block style picks one per region, and the flower style picks one per dark pixel.
     * Indexes come from modulo 4 or nextInt(4), so its length must stay 4.
     */
    private static final int[] colors = new int[]{0xFF3366CC, 0xFFFD3C3C, 0xFF68228B, 0xEE000000};

    /* 正方形显示宽度 */
    private static final int LOGO_SIZE = 40;

    /**
     * Bitmap last handed to save2File. It is compared with qrBitmap by reference, so any re-render
     * makes a new bitmap that can be saved again.
     */
    private Bitmap savedBitmap = null;
    /**
     * Bitmap currently shown in mQRView; it is null until the first successful render.
     */
    private Bitmap qrBitmap = null;
    /**
     * Encoded modules kept from createQRcode so onClick can re-render without encoding again; it
     * stays null if the first encoding failed.
     */
    private BitMatrix matrix;
    /**
     * 当前色块颜色的索引
     */
    private int colorIndex = 0;
    /**
     * 当前色块颜色
     */
    private int currentColor;
    /**
     * 当前样式
     */
    private int styleMode;
    /**
     * 是否显示Logo
     */
    private boolean showLogo;

    /**
     * Logo scaled to a LOGO_SIZE square in initView. When showLogo is true, renderQrBitmap reads
     * its pixels at offsets 1 to 39.
     */
    private Bitmap logoBitmap;

    /**
     * Intent extras: name is shown under the code, and a sign of exactly "0" switches the starting
     * colour and the text colour to the second palette colour.
     */
    String name;
    String sign;
    @ViewInject(R.id.iv_qr)
    public ImageView mQRView;
    /**
     * 简单
     */
    @ViewInject(R.id.tv_style_simple)
    public ImageView mSimpleStyleBtn;
    /**
     * 色块
     */
    @ViewInject(R.id.tv_style_color)
    public ImageView mColorStyleBtn;
    /**
     * 花朵
     */
    @ViewInject(R.id.tv_style_flower)
    public ImageView mFlowerStyleBtn;
    /**
     * 显示Logo
     */
    @ViewInject(R.id.tv_qr_showlogo)
    public Button mShowLogoBtn;

    @ViewInject(R.id.qr_sign)
    TextView signTextView;


    /**
     * Builds an ARGB bitmap the size of the matrix, with one pixel per matrix cell. Clear cells
     * are white. Inside the centre square the logo is drawn when showLogo is set. Other dark cells
     * get a colour chosen by styleMode: 0 keeps currentColor, 1 uses colour blocks, 2 uses a
     * random palette colour per pixel. The region colours are drawn once per call, so each
     * re-render in style 1 can give different colours.
     */
    private Bitmap renderQrBitmap(BitMatrix matrix, int styleMode) {
        int nFinalWidth = matrix.getWidth();
        int nFinalHeight = matrix.getHeight();
        // Centre of the image. The logo square covers pixels strictly inside plus or minus
        // LOGO_SIZE/2 of it, that is 19 pixels to either side.
        int redColorX = nFinalWidth / 2, redColorY = nFinalHeight / 2;
        int x, y;
        int nResultColor = 0;
        int[] anFinalPixels = new int[nFinalWidth * nFinalHeight];

        /**
         * 色块样式，需要的颜色
         */
        Random random = new Random();
        int colorTL = colors[random.nextInt(4)]; // 左上角颜色
        int colorBL = colors[random.nextInt(4)]; // 左下角颜色
        int colorTR = colors[random.nextInt(4)]; // 右上角颜色
        int colorBR = colors[random.nextInt(4)]; // 右下角颜色
        int colorC = colors[random.nextInt(4)]; // 中间区域颜色

        /**
         * 用来确定色块样式4个区域的坐标
         */
        int bottomLeftEdge = -150;
        // These edges move by one per row, so at row y they are -150+y, 150+y, 150-y and 450-y,
        // which gives diagonal boundaries. For example, at y = 100 a dark pixel at x = 300 meets x
        // >= 250 and lands in the top-right block. At y = 300 both bottom edges are 150, so x =
        // 100 is bottom-left and x = 200 is bottom-right.
        int topRightEdge = 150;
        int topLeftEdge = 150;
        int bottomRightEdge = 450;

        // 循环，画出图片像素点
        for (y = 0; y < nFinalHeight; y++) {
            for (x = 0; x < nFinalWidth; x++) {

                // 画LOGO图片
                if (x > redColorX - LOGO_SIZE / 2 && x < redColorX + LOGO_SIZE / 2 && y > redColorY - LOGO_SIZE / 2
                        && y < redColorY + LOGO_SIZE / 2 && showLogo) {

                    // The offsets map the centre square onto logo coordinates 1 to 39, which lie
                    // inside the 40-pixel scaled logo.
                    nResultColor = logoBitmap.getPixel(x - redColorX + LOGO_SIZE / 2, y - redColorY + LOGO_SIZE / 2);
                    anFinalPixels[y * nFinalWidth + x] = nResultColor;
                } else {
                    if (matrix.get(x, y)) {
                        // The region tests run in order, so a pixel that meets several of them, as
                        // on row 150, takes the first match.
                        if (styleMode == 1) {
                            if (y >= 150 && x <= bottomLeftEdge) { // 左下角
                                currentColor = colorBL;
                            } else if (y <= 150 && x >= topRightEdge) { // 右上角
                                currentColor = colorTR;
                            } else if (y <= 150 && x <= topLeftEdge) { // 左上角
                                currentColor = colorTL;
                            } else if (y >= 150 && x >= bottomRightEdge) { // 右下角
                                currentColor = colorBR;
                            } else { // 中间区域
                                currentColor = colorC;
                            }
                        } else if (styleMode == 2) { // 花朵
                            int num = random.nextInt(4);
                            currentColor = colors[num];
                        }
                        // 简单模式直接使用当前颜色
                        anFinalPixels[y * nFinalWidth + x] = currentColor;
                    } else {
                        nResultColor = 0xFFFFFFFF;
                        anFinalPixels[y * nFinalWidth + x] = nResultColor;
                    }
                }
            }

            /**
             * 每画完一行，移动色块区域的分界线
             */
            bottomLeftEdge++;
            topRightEdge++;
            topLeftEdge--;
            bottomRightEdge--;
        }
        // setPixels expects row-major ARGB data whose stride equals the width, which matches the y
        // * width + x indexing above.
        Bitmap margeBmp = Bitmap.createBitmap(nFinalWidth,
                nFinalHeight, Bitmap.Config.ARGB_8888);
        margeBmp.setPixels(anFinalPixels, 0, nFinalWidth, 0, 0, nFinalWidth, nFinalHeight);
        return margeBmp;
    }

    private void injectViews() {
        ViewUtils.inject(this);
    }

    /**
     * Must run after injectViews, because it writes to the injected views. It resets to the simple
     * style with the logo shown and sets the starting colour from sign. It prepares the scaled
     * logo before the first render, then encodes and renders once.
     */
    private void initView(String content) {

        setLeftBtn("");
        setCenter("编辑二维码");
        setRightBtn("保存");
        // 默认为简单模式
        styleMode = 0;
        showLogo = true;
        mShowLogoBtn.setText("隐藏Logo");
        MyLog.e("样式", sign);
        signTextView.setText(name);

        // Only the exact string "0" selects the second palette colour; null or any other value
        // gives the fourth.
        if (sign != null && sign.equals("0")) {
            currentColor = 0xFFFD3C3C;
            signTextView.setTextColor(0xFFFD3C3C);
        } else {
            currentColor = 0xEE000000;
            signTextView.setTextColor(0xEE000000);
        }
        mSimpleStyleBtn.setBackgroundColor(currentColor);
        // 从resource中获取到LOGO图片，并将图片进行缩放
        Bitmap logoSourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_qr_center);
        Matrix logoMatrix = new Matrix();
        // The scale factors make the decoded logo exactly LOGO_SIZE on each side whatever its
        // source size; a 120-pixel source, for example, gets a factor of 40/120.
        logoMatrix.setScale(LOGO_SIZE / (float) logoSourceBitmap.getWidth(), LOGO_SIZE
                / (float) logoSourceBitmap.getHeight());

        logoBitmap = Bitmap.createBitmap(logoSourceBitmap, 0, 0, logoSourceBitmap.getWidth(),
                logoSourceBitmap.getHeight(), logoMatrix, false);
        createQRcode(content, styleMode);
    }

    private BitMatrix encodeMatrix(String content) throws WriterException {
        MultiFormatWriter qrCodeWriter = new MultiFormatWriter();
        // Requests a 400 by 400 QR matrix, using the UTF-8 and level H hints below.
        BitMatrix matrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, 400, 400, createEncodeHints());
        return matrix;
    }

    private static Hashtable<EncodeHintType, Object> createEncodeHints() {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H is the highest QR error-correction level. It keeps the code readable with part
        // of its area covered, as by the centre logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        return hints;
    }

    /**
     * @param content   二维码内容
     * @param styleMode 样式（简单、花朵、色块），如果为简单，就可以指定颜色
     */
    public void createQRcode(String content, int styleMode) {
        try {
            // The content is turned into bytes with the platform default charset and read back as
            // UTF-8 before encoding.
            matrix = encodeMatrix(new String(content.getBytes(), "utf-8"));
            qrBitmap = renderQrBitmap(matrix, styleMode);
            if (null != qrBitmap) {
                mQRView.setImageBitmap(qrBitmap);
            }
        } catch (WriterException e) {
            // On an encoding failure the assignment to matrix never happens, so matrix and
            // qrBitmap keep their previous values and only a toast is shown.
            e.printStackTrace();
            BaseApp.getInstance().showToast("二维码生成失败！");
        } catch (UnsupportedEncodingException ee) {
            ee.printStackTrace();
        }
    }

    @OnClick({R.id.tv_style_simple, R.id.tv_style_color, R.id.tv_style_flower, R.id.tv_qr_showlogo, R.id.btn_back, R.id.btn_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_style_simple:
                styleMode = 0;
                // colorIndex starts at 0 and is incremented first, so the first click gives
                // colors[1], then 2, 3, 0 and so on. The chosen colour also tints the simple-style
                // button.
                colorIndex++;
                currentColor = colors[colorIndex % 4];
                mSimpleStyleBtn.setBackgroundColor(currentColor);
                break;
            case R.id.tv_style_color:
                // Style and logo clicks only update fields here; the render after the switch
                // applies them.
                styleMode = 1;
                break;
            case R.id.tv_style_flower:
                styleMode = 2;
                break;
            case R.id.tv_qr_showlogo:
                showLogo = !showLogo;
                if (showLogo) {
                    mShowLogoBtn.setText("隐藏Logo");
                } else {
                    mShowLogoBtn.setText("显示Logo");
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_navigation_right:
            case R.id.btn_right:
                // Saving needs a rendered bitmap. A repeat save of the same bitmap object is
                // refused until a re-render replaces it.
                if (qrBitmap == null) {
                    BaseApp.getInstance().showToast("二维码为空，无法保存！");
                    return;
                }

                if (savedBitmap != null && savedBitmap == qrBitmap) {

                    BaseApp.getInstance().showToast("刚刚保存过此二维码");
                    return;
                }
                save2File(qrBitmap);
                // Recorded as soon as save2File has started the task, regardless of how the
                // background save ends.
                savedBitmap = qrBitmap;
                // The return skips the re-render below, so saving leaves qrBitmap unchanged and
                // the identity check stays valid.
                return;
            default:
                break;
        }

        // Every click but save re-renders from the cached matrix, including back, so only style
        // and logo changes are re-encoded cheaply, without encoding the content again.
        if (matrix == null) {
            return;
        }
        qrBitmap = renderQrBitmap(matrix, styleMode);
        mQRView.setImageBitmap(qrBitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedNetError = false;
        setContentView(R.layout.activity_gen_code);
        Intent intent = getIntent();
        String input = intent.getStringExtra("content");
        MyLog.e("内容", input);
        sign = getIntent().getStringExtra("sign");
        name = getIntent().getStringExtra("name");
        // Empty or missing content ends the activity before views are injected, so initView never
        // runs on null content.
        if (TextUtils.isEmpty(input)) {
            BaseApp.getInstance().showToast("内容为空噢！");
            AppManager.getAppManager().finishActivity(this);
            return;
        }
        injectViews();
        initView(input);
    }

    /**
     * Handed to every save task as its finisher.
     */
    Runnable saveFinisher = new SaveSuccessRunnable(this);

    public void save2File(Bitmap qrBitmap) {

        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            BaseApp.getInstance().showToast("无法识别SD卡!");
        }

        SaveImageInBackgroundData mTaskData = new SaveImageInBackgroundData();
        mTaskData.context = this;
        mTaskData.image = qrBitmap;
        // The task data carries this activity, the bitmap, the notification large-icon height in
        // pixels and saveFinisher; the same object goes to both the constructor and execute.
        mTaskData.iconSize = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        mTaskData.finisher = saveFinisher;
        new SaveImageInBackgroundTask(this, mTaskData).execute(mTaskData);
    }

}
