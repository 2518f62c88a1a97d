package loaders;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.File;

/**
 * Decodes the image file and emits it once, then completes. A file that does not decode is
 * reported through onError.
 */
public final class FileBitmapLoader implements ObservableOnSubscribe<Bitmap> {
    public final File file;

    public FileBitmapLoader(File file) {
        this.file = file;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            emitter.onError(new IllegalStateException("cannot decode " + file));
            return;
        }
        emitter.onNext(bitmap);
        emitter.onComplete();
    }
}
