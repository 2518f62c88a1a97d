/*
 * Receives a decoded bitmap from an RxJava stream and passes it to the cover activity's
 * setupCoverImage, along with a newly opened stream of the same image's source and the stored
 * target width and height. Mode 0 treats the source as a File, and any other mode treats it as a
 * content Uri.
 */
package app.cover;

import android.graphics.Bitmap;
import android.net.Uri;

import com.q71.q71lib.covertools.ManageMyCoverZDYAty;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class BitmapConsumer implements Consumer {
    public final int mode;
    public final ManageMyCoverZDYAty activity;
    /**
     * Holds either a File or a Uri. The cast in accept depends on mode, so a mode and source that
     * do not match end in a ClassCastException.
     */
    public final Comparable source;
    public final int width;
    public final int height;

    public BitmapConsumer(ManageMyCoverZDYAty activity, Comparable source, int width, int height, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.source = source;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void accept(Object bitmap) {
        switch (this.mode) {
            case 0:
                File file = (File) this.source;
                Bitmap resource = (Bitmap) bitmap;
                int i = ManageMyCoverZDYAty.DEFAULT_MODE;
                InputStream inputStream = null;
                try {
                    // If the file cannot be opened, the stack trace is printed and setupCoverImage
                    // still runs, receiving a null stream.
                    inputStream = new FileInputStream(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.activity.setupCoverImage(resource, inputStream, this.width, this.height);
                break;
            default:
                Uri uri = (Uri) this.source;
                Bitmap resource2 = (Bitmap) bitmap;
                int i2 = ManageMyCoverZDYAty.DEFAULT_MODE;
                InputStream inputStream2 = null;
                try {
                    // The stream is opened through the activity's content resolver. As in the file
                    // branch, a failure leaves it null rather than stopping the hand-off.
                    inputStream2 = this.activity.getContentResolver().openInputStream(uri);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                this.activity.setupCoverImage(resource2, inputStream2, this.width, this.height);
                break;
        }
    }
}
