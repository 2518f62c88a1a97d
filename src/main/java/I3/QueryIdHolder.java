package I3;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import app.ads.SplashAdsController;

/**
 * Client of the device's identifier provider (vivo). A query runs on the worker thread and wakes
 * the caller waiting on {@link #lock}; the observer set up by {@link #setupApp} queries again when
 * the provider's OAID changes.
 */
public final class QueryIdHolder {

    public static final Object lock = new Object();

    public static Context appContext;

    /** The provider observer, set once by setupApp. */
    public static ContentObserver client;

    /** The last identifier read, or null. */
    public static String queryId;

    public static QueryIdHolder instance;

    private static Handler worker;

    private QueryIdHolder() {
    }

    /** The client, or null where the device has no identifier provider. */
    public static synchronized QueryIdHolder acquire(Context context) {
        if (instance == null) {
            if (!isSupported()) {
                return null;
            }
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            HandlerThread thread = new HandlerThread("SqlWorkThread");
            thread.start();
            worker = new Handler(thread.getLooper());
            instance = new QueryIdHolder();
        }
        return instance;
    }

    private static boolean isSupported() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object value = properties.getMethod("get", String.class, String.class)
                    .invoke(null, "persist.sys.identifierid.supported", "0");
            return "1".equals(value);
        } catch (Exception e) {
            return false;
        }
    }

    /** Reads the identifier of the given kind on the worker thread, then wakes the waiting caller. */
    public static void startQuery(final int idType) {
        worker.post(new Runnable() {
            @Override
            public void run() {
                queryId = new SplashAdsController(appContext).getVivoIdentifier(idType, null);
                synchronized (lock) {
                    lock.notify();
                }
            }
        });
    }

    /** Watches the provider's OAID so later calls get a changed identifier. */
    public static synchronized void setupApp(Context context) {
        if (client != null || context == null) {
            return;
        }
        client = new ContentObserver(worker) {
            @Override
            public void onChange(boolean selfChange) {
                startQuery(0);
            }
        };
        context.getContentResolver().registerContentObserver(
                Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, client);
    }

    /** Keeps the identifier handed out for the given kind. */
    public static void init(int idType, String id) {
        if (idType == 0 && id != null) {
            queryId = id;
        }
    }
}
