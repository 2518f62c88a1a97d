/*
 * Decodes the image behind a Uri into a Bitmap when an RxJava Observable built from this loader is
 * subscribed. Below Android P it uses MediaStore.Images.Media.getBitmap, and from P on it uses
 * ImageDecoder with the activity's content resolver. A successful decode emits the bitmap once and
 * then completes. Any exception is printed and forwarded to onError.
 */
package app.cover;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.q71.q71lib.covertools.ManageMyCoverZDYAty;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class BitmapLoader implements ObservableOnSubscribe<Bitmap> {
    public final ManageMyCoverZDYAty activity;
    public final Uri uri;

    public BitmapLoader(ManageMyCoverZDYAty activity, Uri uri)
    {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Bitmap bitmap = null;
        Bitmap bitmap2 = null;
        int i = ManageMyCoverZDYAty.DEFAULT_MODE;

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
                } catch (Exception e) {
                    throw e;
                }
                bitmap2 = bitmap;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                bitmap2 = ImageDecoder.decodeBitmap(ImageDecoder.createSource(activity.getContentResolver(), uri));
            }
            // A value and completion are emitted only when one of the two decode paths produced a
            // bitmap.
            if (bitmap2 != null) {
                emitter.onNext(bitmap2);
                emitter.onComplete();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            emitter.onError(e2);
        }
    }
}
