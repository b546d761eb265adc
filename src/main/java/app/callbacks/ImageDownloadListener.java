/*
 * Saves an image that the UPI payment page's WebView offers for download as a base64 data URL. The
 * bytes are decoded and written as order_<orderId>.png into the pictures area. On Android 10 (Q)
 * and later this goes through MediaStore; before that it is a plain file in the public Pictures
 * directory. Success and each failure are reported with a toast.
 */
package app.callbacks;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.DownloadListener;

import com.zalrano.capitalboosts.UpiPaymentActivity;

import java.io.IOException;

public final class ImageDownloadListener implements DownloadListener {
    public final UpiPaymentActivity activity;

    public ImageDownloadListener(UpiPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Context context = activity.getApplicationContext();
        // A URL with no comma throws ArrayIndexOutOfBoundsException, and bad base64 throws
        // IllegalArgumentException; both are reported below, as an IOException is.
        try {
            // The URL is a data URL; the base64 image data follows the comma
            byte[] binaryData = Base64.decode(url.split(",")[1], Base64.DEFAULT);
            
            // From Q on, MediaStore is used for shared storage. The row is inserted with
            // IS_PENDING set so the gallery hides it until the bytes are written.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
                ContentValues values = new ContentValues();
                // The name comes from the activity's orderId; for example, orderId 42 gives
                // order_42.png.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, "order_" + activity.orderId + ".png");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                // RELATIVE_PATH places the file under Pictures/OrderImages.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, android.os.Environment.DIRECTORY_PICTURES + "/OrderImages");
                values.put(MediaStore.MediaColumns.IS_PENDING, true);
                
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null uri means the insert failed. The method then returns without showing any
                // toast.
                if (uri != null) {
                    try (java.io.OutputStream fos = context.getContentResolver().openOutputStream(uri)) {
                        fos.write(binaryData);
                        values.clear();
                        // Clearing IS_PENDING makes the finished image visible to other apps.
                        values.put(MediaStore.MediaColumns.IS_PENDING, false);
                        context.getContentResolver().update(uri, values, null, null);
                        android.widget.Toast.makeText(context, "Image saved to gallery", android.widget.Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        // A failed write deletes the pending entry, so no hidden row is left.
                        context.getContentResolver().delete(uri, null, null);
                        // Rethrown so the outer catch shows its error toast.
                        throw e;
                    }
                }
            } else {
                // Before Q the file goes straight into Pictures, without the OrderImages
                // subfolder. FileOutputStream replaces any existing file with the same name.
                java.io.File storageDir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
                java.io.File imageFile = new java.io.File(storageDir, "order_" + activity.orderId + ".png");
                try (java.io.FileOutputStream fos = new java.io.FileOutputStream(imageFile)) {
                    fos.write(binaryData);
                    android.widget.Toast.makeText(context, "Image saved to gallery", android.widget.Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    android.widget.Toast.makeText(context, "Error saving image: " + e.getMessage(), android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        } catch (IOException | RuntimeException e) {
            android.widget.Toast.makeText(context, "Error decoding base64 data: " + e.getMessage(), android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
