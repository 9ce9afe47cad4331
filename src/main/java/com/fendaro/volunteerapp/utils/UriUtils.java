/*
 * Turns an image Uri into a file path. A file Uri gives its own path, and a document Uri from the
 * external storage or media provider is resolved through its document id. Any other content Uri is
 * queried for its data column. Null input and any other Uri give null.
 */
package com.fendaro.volunteerapp.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 描述: 取得图片 Uri 对应的文件路径
 */
public class UriUtils {

    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // The part after the colon becomes either a path under the storage root or an image
            // row id. For example, the id primary:DCIM/a.jpg gives the root plus /DCIM/a.jpg.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Looks up the row in the external images table whose _ID equals the id taken from
                // the document.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
            // A document Uri from any other authority gives null, even when its scheme is content.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Queries the Uri itself with no filter and takes the data column of the first row.
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * Returns the DATA column of the first matching row. It returns null when the query gives no
     * cursor or no rows. The finally block closes the cursor on a return or an exception.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider's result
                // has no DATA column.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
