/*
 * Turns a Uri from an image picker into a file path: file Uris give their path directly, and any
 * other Uri is looked up through the content resolver for the image data column.
 */
package ouc.run_exercise.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 相册选图的 Uri 转文件路径。
 */
public class getPhotoFromPhotoAlbum {

    /**
     * file:// 取其路径，content:// 查 MediaStore 的 DATA 列，查不到返回 null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider's result has no data column, so
                // such a Uri ends in an exception rather than in null.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
