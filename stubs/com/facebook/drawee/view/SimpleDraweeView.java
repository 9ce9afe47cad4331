// Stand-in for the Fresco library (SimpleDraweeView), written for this project; not the library itself.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.a.a.b_2;
import com.facebook.imagepipeline.d.d;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** An ImageView that loads http, https, file, content and res URIs off the main thread. */
public class SimpleDraweeView extends ImageView {
    /**
     * Loads run on three shared threads with no memory or disk cache, so each set re-reads and
     * re-decodes the source, unlike Fresco, which caches.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private b_2 controller;
    private float aspectRatio;
    /** The latest load; an older one that finishes later is dropped. */
    private Object pending;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri) {
        load(uri, null);
    }

    public b_2 getController() {
        return controller;
    }

    public void setController(b_2 controller) {
        this.controller = controller;
        if (controller != null && controller.request != null) {
            load(controller.request.uri, controller.request.resizeOptions);
        }
    }

    /** width / height */
    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (aspectRatio > 0) {
            // Height always follows width, whatever the layout height says: width 300 at ratio 1.5
            // gives 200. Fresco changes height only when it is 0 or wrap_content, and otherwise
            // derives width from height.
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / aspectRatio));
        }
    }

    private void load(Uri uri, d resize) {
        if (uri == null || uri.getScheme() == null) {
            return;
        }
        Object token = new Object();
        pending = token;
        Context context = getContext().getApplicationContext();
        LOADER.execute(() -> {
            Bitmap bitmap = decode(context, uri, resize);
            if (bitmap != null) {
                MAIN.post(() -> {
                    if (pending == token) {
                        setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private static Bitmap decode(Context context, Uri uri, d resize) {
        byte[] data;
        try (InputStream in = open(context, uri)) {
            data = in.readAllBytes();
        } catch (IOException | RuntimeException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (resize != null && resize.width > 0 && resize.height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= resize.width && options.outHeight / (sample * 2) >= resize.height) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        switch (uri.getScheme()) {
            case "http":
            case "https":
                return new URL(uri.toString()).openStream();
            case "file":
                return new FileInputStream(uri.getPath());
            case "res":
                return context.getResources().openRawResource(Integer.parseInt(uri.getLastPathSegment()));
            default:
                return context.getContentResolver().openInputStream(uri);
        }
    }
}
