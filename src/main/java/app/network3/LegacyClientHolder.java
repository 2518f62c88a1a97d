/*
 * Holds a numeric type and one target object, and implements many callback and loader interfaces
 * on them, so each instance works as one of several adapters depending on its constructor and
 * target. Network callbacks forward results to a JsonCallback target or post Message codes 1001,
 * 1006 and 1007 to handlers reached through the target's fields. Glide factory methods build
 * resource or URI loaders from a Resources or ContentResolver target, and a ByteBuffer target
 * serves the header reads. onTick fetches a daily wallpaper page through holders whose target is a
 * jsoup Connection, and getInstance shares one lazily built kind-0 holder.
 */
package app.network3;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.loopj.android.http.AsyncHttpClient;
import com.q71.q71camera.q71_main.LoginAty;
import com.q71.q71lib.lib_servicelake_client.bean.response.CAUserInfo;
import com.q71.q71lib.lib_servicelake_client.bean.response.Q71ResponseCode;
import com.q71.q71lib.lib_servicelake_client.bean.response.Q71ResponseCodeUserInfoTy;

import app.action.AgreementCheckTask;
import app.ads.SplashAdsController;
import app.binding.BindingEntry;
import app.binding.BindingPair;
import app.image.ImageHeaderReader;
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator.RequestListener;
import event.EventMessage;
import storage.AppDirs;
import app.core.AppTaskHandler;
import util.CryptoUtil;
import app.cover.FilePickerCallback;
import app.download.DownloadCallback;
import app.image.ImageUtils;
import app.net.SharedPrefs;
import app.network.CompletionCallback;
import app.network.ResultCallback;
import app.network2.NetworkCallbackHolder;
import app.dialog.ConfirmDialogTask;
import task.DelayedRunnable;
import toast.ToastUtil;
import app.ui.SdkWorker;
import app.update.UpdateDialogManager;
import app.util2.AppUtils;
import app.util2.DialogUtil;
import app.vip.NetworkCheckTask;
import app.vip.PriceSummary;
import app.vip.VipActionTask;
import app.vip.ViewAction;
import coverfile.CoverFileStore;
import app.wallpaper.WallpaperResult;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UriLoader;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import jsbridge.TimeListener;
import net.JsonCallback;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Which interface method works depends on the target's real class: each method casts target
 * without checking, so calling one on a holder whose target does not match throws
 * ClassCastException.
 */
public final class LegacyClientHolder implements JsonCallback, ResultCallback, DownloadCallback, Callback,
        ModelLoaderFactory, UriLoader.LocalUriFetcherFactory, ImageHeaderReader, ObjectConstructor, CompletionCallback, TimeListener {
    /**
     * Shared holder built by getInstance; volatile so the double-checked creation publishes a
     * fully constructed object to other threads.
     */
    public static volatile LegacyClientHolder instance;
    /**
     * Chooses the branch in notifyDone, build and handleUserInfo, and in the int constructor
     * chooses which target is created.
     */
    public final int type;
    /**
     * The adapted object; each method casts it to the class it needs, such as ByteBuffer,
     * AppTaskHandler, SplashAdsController or a jsoup Connection.
     */
    public final Object target;

    /**
     * Turns spaces into %20 and lets URI.toASCIIString percent-encode non-ASCII characters, so a
     * path "a b/é" comes back as "a%20b/%C3%A9"; if the text still is not a valid URI or URL, the
     * original url is returned unchanged.
     */
    public static URL encodeUrl(URL url) {
        try {
            String externalForm = url.toExternalForm().replace(" ", "%20");
            URI uri = new URI(externalForm);
            return new URL(uri.toASCIIString());
        } catch (URISyntaxException | MalformedURLException e) {
            return url;
        }
    }

    /**
     * Builds a kind-14 holder and links a type-0 BindingEntry for the view to the holder's
     * BindingPair in both directions; withListener fills the pair's other slot.
     */
    public static LegacyClientHolder ofView(View view) {
        BindingEntry entry = new BindingEntry(0, view);
        LegacyClientHolder holder = new LegacyClientHolder(14);
        BindingPair pair = (BindingPair) holder.target;
        pair.viewEntry = entry;
        entry.pair = pair;
        return holder;
    }

    /**
     * Only valid on a kind-14 holder such as one from ofView; stores the listener as a type-1
     * entry back-linked to the pair, and returns the pair rather than the holder.
     */
    public BindingPair withListener(RequestListener listener) {
        BindingEntry entry = new BindingEntry(1, listener);
        BindingPair pair = (BindingPair) this.target;
        pair.listenerEntry = entry;
        entry.pair = pair;
        return pair;
    }

    /**
     * The outer check skips locking once the holder exists, and the inner check stops two threads
     * that both saw null from building two holders. Kind 0 falls into the default branch, so the
     * target is an AsyncHttpClient with 30 s timeouts.
     */
    public static LegacyClientHolder getInstance() {
        if (instance == null) {
            synchronized (LegacyClientHolder.class) {
                if (instance == null) {
                    instance = new LegacyClientHolder(0);
                }
            }
        }
        return instance;
    }

    /**
     * Type-8 holder for the header-reading methods; reads start at the buffer's current position
     * and advance it, and the byte order is set on the caller's own buffer.
     */
    public LegacyClientHolder(ByteBuffer byteBuffer) {
        type = 8;
        this.target = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Kind 14 holds a BindingPair and kind 16 a page connection for parseDocument. Every other kind
     * holds an AsyncHttpClient with 30000 ms (30 s) connect and response timeouts.
     */
    public LegacyClientHolder(int kind) {
        this.type = kind;
        switch (kind) {
            case 14:
                target = new BindingPair();
                return;
            case 16:
                target = new HttpConnection();
                return;
            default:
                AsyncHttpClient client = new AsyncHttpClient();
                target = client;
                client.setConnectTimeout(30000);
                client.setResponseTimeout(30000);
                return;
        }
    }

    /**
     * Stores any target as given, so the kind must match the methods later called on the holder.
     */
    public LegacyClientHolder(int kind, Object value) {
        this.type = kind;
        this.target = value;
    }

    /**
     * Type 2 emits true on the refresh subject of the PriceSummary reached through
     * AppTaskHandler.secondary and its DelayedRunnable delegate; type 10 asks the sync
     * NetworkCallbackHolder to update the LoginAty target's footer layout; every other type posts
     * what 1001 to the AgreementCheckTask target's UI handler.
     */
    @Override
    public void notifyDone() {
        switch (type) {
            case 2:
                AppTaskHandler taskHandler = (AppTaskHandler) target;
                NetworkCallbackHolder networkCallback = (NetworkCallbackHolder) taskHandler.secondary;
                VipActionTask vipAction = (VipActionTask) ((DelayedRunnable) networkCallback.delegate).target;
                vipAction.activity.refreshSubject().onNext(true);
                return;
            case 10:
                LoginAty aty = (LoginAty) target;
                NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(aty.getBinding().footerBinding.footerLayout);
                return;
            default:
                Message msg = new Message();
                msg.what = 1001;
                AgreementCheckTask task = (AgreementCheckTask) target;
                task.activity.uiHandler.sendMessage(msg);
                break;
        }
    }


    @Override
    public final int readByte() {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        if (byteBuffer.remaining() < 1) {
            return -1;
        }
        return byteBuffer.get();
    }

    @Override
    public final int readUnsignedShort() {
        // Masks each byte so sign extension cannot reach the result, high byte first: bytes 0x12
        // then 0x34 give 0x1200 | 0x34 = 0x1234 = 4660. At the end of the buffer both reads give
        // -1, which masks to 65535.
        return (((readByte() << 8) & 65280) | (readByte() & 255));
    }

    /**
     * Failure path for a JsonCallback request: has the SplashAdsController target run
     * notifyUpdate.
     */
    @Override
    public void handleFailure() {
        SplashAdsController handler = (SplashAdsController) target;
        handler.notifyUpdate();
    }

    /**
     * Type 6 makes a ResourceLoader over the Resources target that hands resource URIs to the
     * factory's Uri-to-AssetFileDescriptor loader; any other type makes a UriLoader using this
     * holder as its LocalUriFetcherFactory, so its fetchers come from build(Uri).
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
        switch (type) {
            case 6:
                return new ResourceLoader((Resources) target, factory.build(Uri.class, AssetFileDescriptor.class));
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public void teardown() {
    }

    /**
     * Emits a RESETUSER event, stamped with the current time, on the event subject of the
     * PriceSummary reached through the AppTaskHandler target.
     */
    @Override
    public void resetUser() {
        NetworkCallbackHolder callbackHolder = (NetworkCallbackHolder) ((AppTaskHandler) target).secondary;
        PriceSummary summary = ((VipActionTask) ((DelayedRunnable) callbackHolder.delegate).target).activity;
        summary.eventSubject().onNext(new EventMessage(System.currentTimeMillis(), ViewAction.RESETUSER));
    }

    /**
     * A wallpaper page host written in onTick, or the system property q71.wallpaper in its place
     * when that is set (for example a local replacement page).
     */
    static String wallpaperHost(String host) {
        return System.getProperty("q71.wallpaper", host);
    }

    /**
     * Fetches at most one wallpaper reference per day key: it finds the start of the day, stops
     * before 06:00 or when a good file for that day exists, then loads a page and posts the image
     * URL found on it. Each failure is printed and swallowed, so a tick never throws.
     */
    @Override
    public void onTick(long time) {
        String baseUrl = wallpaperHost("https://www4.bing.com");
        SdkWorker worker = (SdkWorker) this.target;
        CoverFileStore fetcher = (CoverFileStore) worker.adapter;
        try {
            // Truncates to midnight in the calendar's zone, so every tick on the same day yields
            // the same key and file name.
            Calendar calendar = AppUtils.getGmtPlus8Calendar();
            calendar.setTimeInMillis(time);
            calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
            calendar.set(java.util.Calendar.MINUTE, 0);
            calendar.set(java.util.Calendar.SECOND, 0);
            calendar.set(java.util.Calendar.MILLISECOND, 0);

            long dayStart = calendar.getTimeInMillis();
            String dayKey = String.valueOf(dayStart);

            // 21600000 ms is 6 hours, so a tick at 05:59 of that day does nothing and one at 06:00
            // or later goes on.
            long threshold = 21600000 + dayStart;
            if (time >= threshold) {
                // An existing file ends the tick when DialogUtil.isUsable accepts it, or when it
                // is over 512 bytes and ImageUtils.isValidImage passes; otherwise it is deleted so
                // the fetch can replace it.
                File file = new File(AppDirs.wallpaperDir, dayKey + ".png");
                if (file.exists()) {
                    if (DialogUtil.isUsable(file)) {
                        return;
                    }
                    if (file.length() > 512 && ImageUtils.isValidImage(file)) {
                        return;
                    }
                    try {
                        file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Sets up the store's load and cache state before any network request is made.
                fetcher.beginLoad();
                CoverFileStore.prepareCache();
                fetcher.markLoading();
                Element document = null;
                try {
                    // First request: the User-Agent is replaced (removed, then added, so one value
                    // is sent) with a desktop browser string, a max body size of 0 lets jsoup read
                    // the whole body without limit, and the timeout is 10000 ms (10 s). Any error
                    // leaves document null.
                    LegacyClientHolder connection = SharedPrefs.connect(wallpaperHost("https://cn.bing.com"));
                    String key = "User-Agent";

                    Connection.Request request = ((Connection) connection.target).request();
                    Validate.notNull(key, "Header name must not be empty");
                    request.removeHeader(key);
                    request.addHeader(key,
                                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/115.0.0.0 Safari/537.36 Edg/115.0.1901.183");

                    request.maxBodySize(0);
                    request.timeout(10000);

                    document = connection.parseDocument();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Falls back to the second host when the first one gives no page.
                if (document == null) {
                    try {
                        // Same header, body size and timeout setup as the first request, aimed at
                        // baseUrl.
                        LegacyClientHolder connection2 = SharedPrefs.connect(baseUrl);

                        String key;

                        key = "User-Agent";

                        Connection.Request request2 = ((Connection) connection2.target).request();
                        Validate.notNull(key, "Header name must not be empty");
                        request2.removeHeader(key);
                        request2.addHeader(key,
                                        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/115.0.0.0 Safari/537.36 Edg/115.0.1901.183");
                        request2.maxBodySize(0);
                        request2.timeout(10000);
                        document = connection2.parseDocument();
                    } catch (Exception e) {
                        e.printStackTrace();
                        baseUrl = wallpaperHost("https://cn.bing.com");
                    }
                } else {
                    // baseUrl ends up naming the host whose page was parsed: the first host here,
                    // or the fallback host when only the second request succeeded; resolveUrl
                    // needs it to resolve the href.
                    baseUrl = wallpaperHost("https://cn.bing.com");
                }

                if (document != null) {
                    String href;

                    try {
                        // Prefers the href of the page's wallpaper download anchor; on an empty
                        // selection the attr call on null throws and the catch leaves href null.
                        Elements elements = document.select("a[download=\"BingWallpaper.jpg\"]");
                        href = (elements.isEmpty() ? null : (Element) elements.get(0)).attr("href");
                    } catch (Exception e) {
                        e.printStackTrace();
                        href = null;
                    }
                    if (href == null) {
                        try {
                            // Second choice is the background preload link's href; if this also
                            // fails, href stays null and nothing is posted.
                            Elements elements = document.select("link[rel=\"preload\"][as=\"image\"][id=\"preloadBg\"]");
                            Element first = elements.isEmpty() ? null : (Element) elements.get(0);
                            href = first.attr("href");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (href != null) {
                        // Resolves href against baseUrl and posts what 1001 to the store's handler
                        // with a WallpaperResult carrying the URL, the day key, and the worker's
                        // FilePickerCallback and AppTaskHandler.
                        String imageUrl = CoverFileStore.resolveUrl(fetcher, baseUrl, href);
                        Message msg = new Message();
                        msg.what = 1001;
                        msg.obj = (new WallpaperResult(imageUrl, dayKey, (FilePickerCallback) worker.target,
                                (AppTaskHandler) worker.layoutManager));
                        fetcher.handler.sendMessage(msg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success needs code "0" and status "success" together; then what 1001 goes to the
     * ConfirmDialogTask host's handler through the DelayedRunnable and NetworkCheckTask chain. Any
     * other code, a parse error, or an empty body (Gson returns null, so getCode throws) ends in
     * notifyUpdate instead.
     */
    @Override
    public void handleResponse(String response, HashMap hashMap) {
        SplashAdsController handler = (SplashAdsController) this.target;
        try {
            Q71ResponseCode code = new Gson().fromJson(response, Q71ResponseCodeUserInfoTy.class);
            if ("0".equals(code.getCode()) && "success".equals(code.getStatus())) {
                Message msg = new Message();
                msg.what = 1001;
                DelayedRunnable runnable = (DelayedRunnable) handler.target;
                NetworkCheckTask task = (NetworkCheckTask) runnable.target;
                ConfirmDialogTask holder = (ConfirmDialogTask) task.target;
                holder.host.handler.sendMessage(msg);
            } else {
                handler.notifyUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.notifyUpdate();
        }
    }

    /**
     * Fetcher source for the UriLoader made in build(MultiModelLoaderFactory): streams the URI
     * through the ContentResolver target, so that holder's target must be a ContentResolver.
     */
    @Override
    public DataFetcher build(Uri uri) {
        return new StreamLocalUriFetcher((ContentResolver) target, uri);
    }

    /**
     * Same message as the default branch of notifyDone: what 1001 to the AgreementCheckTask
     * target's UI handler.
     */
    @Override
    public void notifyLoaded() {
        Message message = new Message();
        message.what = 1001;
        AgreementCheckTask checkTask = (AgreementCheckTask) target;
        checkTask.activity.uiHandler.sendMessage(message);
    }

    /**
     * Type 2 dismisses the AppTaskHandler's dialog, records a claim when allowed, then emits on
     * the claim and event subjects and shows a toast whether or not a claim was recorded. Other
     * types parse userInfo as CAUserInfo JSON and post it under USERINFO_KEY in what 1001 to the
     * LoginAty target's handler.
     */
    @Override
    public void handleUserInfo(String userInfo) {
        Message message;
        HashMap hashMap;
        switch (type) {
            case 2:

                AppTaskHandler taskHandler = (AppTaskHandler) target;
                AlertDialog dialog = (AlertDialog) taskHandler.primary;
                DialogUtil.dismiss(dialog);
                NetworkCallbackHolder callbackHolder = (NetworkCallbackHolder) taskHandler.secondary;
                PriceSummary summary = ((VipActionTask) ((DelayedRunnable) callbackHolder.delegate).target).activity;
                // Both hasRecord and canClaim must hold; then claimCount goes up by one (2 becomes
                // 3), claimDate becomes currentDate, and the record is written with CryptoUtil and
                // saved before vipSubject emits true.
                if (summary.hasRecord()) {
                    if (summary.canClaim()) {
                        int count = summary.vipRecord().claimCount;
                        summary.vipRecord().claimCount = count + 1;
                        summary.vipRecord().claimDate = summary.currentDate;
                        CryptoUtil.write(summary.vipRecord(), 1);
                        summary.saveRecord();
                        summary.vipSubject().onNext(true);
                    }
                }
                ((VipActionTask) ((DelayedRunnable) callbackHolder.delegate).target).activity.claimSubject().onNext(true);
                ((VipActionTask) ((DelayedRunnable) callbackHolder.delegate).target).activity.eventSubject().onNext(new EventMessage(System.currentTimeMillis(), ViewAction.UPDATEVIEWABOUTUSER));
                ToastUtil.show(((VipActionTask) ((DelayedRunnable) callbackHolder.delegate).target).activity, "已领取今日免费会员");

                break;
            default:
                message = new Message();
                message.what = 1001;
                CAUserInfo userInfo2 = new Gson().fromJson(userInfo, CAUserInfo.class);
                hashMap = new HashMap();
                hashMap.put("USERINFO_KEY", userInfo2);
                message.obj = hashMap;
                LoginAty aty = (LoginAty) target;
                aty.handler.sendMessage(message);
                break;
        }
    }

    /**
     * Never yields an object: every call throws JsonIOException with the String target as its
     * message, so Gson reports that failure when it tries to create the type.
     */
    @Override
    public Object construct() {
        throw new JsonIOException((String) target);
    }

    /**
     * Dismisses the dialog of the UpdateDialogManager reached through the DelayedRunnable target.
     */
    @Override
    public void onFailed() {
        NetworkCheckTask task = (NetworkCheckTask) ((DelayedRunnable) target).target;
        UpdateDialogManager manager = (UpdateDialogManager) task.target;
        DialogUtil.dismiss(manager.dialog);
    }

    /**
     * Moves by at most the remaining bytes and returns how many were skipped: with 5 bytes left,
     * skip(8) moves 5 and returns 5. The cast to Buffer calls Buffer.position, so code built on
     * newer JDKs, where ByteBuffer overrides it, still links on runtimes without that override.
     */
    @Override
    public long skip(long count) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        int position = (int) Math.min(byteBuffer.remaining(), count);
        ((Buffer) byteBuffer).position(byteBuffer.position() + position);
        return position;
    }

    /**
     * OkHttp transport failure goes to the target JsonCallback's handleFailure; the exception is
     * not passed on.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        ((JsonCallback) target).handleFailure();
    }

    /**
     * Sends what 1007 to the UpdateDialogManager's handler, then runs a kind-11 DelayedRunnable
     * wrapping this holder on the main thread 200 ms later.
     */
    @Override
    public void onSuccess() {
        Message message = new Message();
        message.what = 1007;
        NetworkCheckTask checkTask = (NetworkCheckTask) ((DelayedRunnable) target).target;
        UpdateDialogManager manager = (UpdateDialogManager) checkTask.target;
        manager.handler.sendMessage(message);
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(11, this), 200L);
    }

    /**
     * Each progress value is boxed into Message.obj under what 1006 and sent to the
     * UpdateDialogManager's handler.
     */
    @Override
    public void notifyProgress(int progress) {
        Message message = new Message();
        message.what = 1006;
        message.obj = (progress);
        NetworkCheckTask checkTask = (NetworkCheckTask) ((DelayedRunnable) target).target;
        UpdateDialogManager manager = (UpdateDialogManager) checkTask.target;
        manager.handler.sendMessage(message);
    }

    /**
     * Copies headers into a map with one value per name (OkHttp's Headers.get returns the last
     * value when a name repeats), reads the body once as a string, and hands both to the target
     * JsonCallback. A missing or unreadable body is passed on as an empty string, so the callback
     * never gets null.
     */
    @Override
    public void onResponse(Call call, Response response) {
        Iterator<String> it = response.headers().names().iterator();
        HashMap hashMap = new HashMap();
        while (it.hasNext()) {
            String str = it.next();
            hashMap.put(str, response.headers().get(str));
        }
        String str2 = "";
        if (response.body() != null) {
            try {
                ResponseBody responseBody = response.body();
                Objects.requireNonNull(responseBody);
                str2 = responseBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((JsonCallback) target).handleResponse(str2, hashMap);
    }

    /**
     * Type 16 only. Fetches the page with a GET and parses it; the charset comes from a BOM, the
     * response, a meta tag or an XML declaration.
     */
    public Document parseDocument() throws IOException {
        return ((Connection) this.target).get();
    }

}
