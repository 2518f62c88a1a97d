package download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.q71.q71camera.q71_main.Q71MainAty;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.download.DownloadCallback;
import app.init.Callback2;
import app.util2.AppUtils;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import navigation.OpenCallback;

/**
 * Merged listener; {@code kind} picks the role:
 * <ul>
 * <li>0 ({@link #getInstance()}): keeps the Rx subscriptions of each screen until
 * {@link #dispose(Object)}.</li>
 * <li>1 (Q71MainAty, AlertDialog, File): a gallery save waiting for the storage permission;
 * Q71MainAty.onRequestPermissionsResult reads activityRef, dialog and file.</li>
 * <li>10 (Activity, Intent, OpenCallback): a {@link Callback2} run once the member state is
 * loaded: opens the screen of the intent between the callback's prepare and finish.</li>
 * <li>11 (Context, path, DownloadCallback): the package download of AppUtils.downloadApk:
 * passes progress and the end on, opens the installer for the file when done.</li>
 * </ul>
 */
public final class DownloadListener2 implements Callback2, DownloadCallback {
    public static DownloadListener2 instance;

    public final int kind;
    public Object activityRef;
    public Object dialog;
    public Object file;
    public Object context;
    public Object data;
    public Object callback;

    public DownloadListener2(Q71MainAty activity, Object dialog, File file) {
        this.kind = 1;
        this.activityRef = new WeakReference(activity);
        this.dialog = dialog;
        this.file = file;
    }

    public DownloadListener2(int kind, Context context, Object data, Object callback) {
        this.kind = kind;
        this.context = context;
        this.data = data;
        this.callback = callback;
    }

    private DownloadListener2() {
        this.kind = 0;
        this.data = new HashMap<Object, CompositeDisposable>();
    }

    public static synchronized DownloadListener2 getInstance() {
        if (instance == null) {
            instance = new DownloadListener2();
        }
        return instance;
    }

    /** Kind 0: keeps the subscription with the others of its owner. */
    public synchronized void addDisposable(Object owner, Disposable disposable) {
        HashMap<Object, CompositeDisposable> map = (HashMap<Object, CompositeDisposable>) data;
        CompositeDisposable disposables = map.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            map.put(owner, disposables);
        }
        disposables.add(disposable);
    }

    /** Kind 0: ends and forgets the subscriptions of the owner. */
    public synchronized void dispose(Object owner) {
        CompositeDisposable disposables = ((HashMap<Object, CompositeDisposable>) data).remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /** Kind 10: the member state is loaded (on a worker thread); the screen opens on the UI thread. */
    @Override
    public void onFinish() {
        Activity activity = (Activity) context;
        OpenCallback openCallback = (OpenCallback) callback;
        activity.runOnUiThread(() -> {
            openCallback.prepare();
            try {
                if (!activity.isFinishing()) {
                    activity.startActivity((Intent) data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            openCallback.finish();
        });
    }

    @Override
    public void onSuccess() {
        AppUtils.downloading = false;
        try {
            com.google.android.material.sidesheet.a.openFile((Context) context, new File((String) data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((DownloadCallback) callback).onSuccess();
    }

    @Override
    public void onFailed() {
        AppUtils.downloading = false;
        new File((String) data).delete();
        ((DownloadCallback) callback).onFailed();
    }

    @Override
    public void notifyProgress(int progress) {
        ((DownloadCallback) callback).notifyProgress(progress);
    }
}
