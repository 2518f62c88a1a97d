/*
 * Static helpers plus an abstract contract for reflective lookups of constructors, field accessors
 * and field names. The helpers don't depend on each other: SHA-1 hex hashing, writing an encrypted
 * token and a login token into shared preferences, in-memory gzip compression and decompression,
 * picking a shadow strategy, syncing a shadow's elevation with its ancestors, and posting an order
 * request whose endpoint depends on the badge type.
 */
package app.network;

import app.net.SharedPrefs;
import app.net.AppUtils;

import shadowview.ShadowStrategy;
import shadowview.ShadowStrategyDefault;
import shadowview.ShadowStrategyBasic;
import shadowview.ShadowView;

import shadowconfig.ShadowConfig;

import config.ConfigReader;

import auth.AuthToken;

import http.HttpCallback;
import order.OrderCallback;

import app.util.AppHelper;

import app.mode.ImageModeHelper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyHygmTongyong;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public abstract class CommonUtils {

    public abstract Constructor findConstructor(Class cls);

    public abstract Method findMethodForField(Class cls, Field field);

    public abstract String[] getFieldNames(Class cls);

    public abstract boolean canSerialize(Class cls);

    /**
     * Hashes the UTF-8 bytes of the input with SHA-1 and renders each digest byte as two lowercase
     * hex digits, so a result is always 40 characters. It returns null when ConfigReader.isBlank
     * accepts the input, and on any exception.
     */
    public static String sha1Hex(String str) {
        try {
            if (ConfigReader.isBlank(str)) {
                return null;
            }
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            instance.update(str.getBytes("UTF-8"));
            byte[] digest = instance.digest();
            StringBuilder sb2 = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero, so byte 0x0a prints as 0a. A negative byte such as
                // -1 prints as ff because %x formats a Byte as its unsigned 8-bit value.
                sb2.append(String.format("%02x", Byte.valueOf(b)));
            }
            return sb2.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Saves the token, encrypted by AppHelper.encrypt, under the key umidtk in the xxxwww_v2 store
     * via SharedPrefs.save. A null context returns without writing. Any throwable is swallowed, so
     * callers get no signal that the write failed.
     */
    public static synchronized void storeUmidToken(Context context, String str) {
        synchronized (CommonUtils.class) {
            try {
                if (!ConfigReader.isBlank("xxxwww_v2")) {
                    if (ConfigReader.isBlank("umidtk")) {
                        return;
                    }
                    if (context == null) {
                        return;
                    }
                    Map hashMap = new HashMap();
                    hashMap.put("umidtk", AppHelper.encrypt(str));
                    SharedPrefs.save(context, "xxxwww_v2", hashMap);
                    return;
                }
                return;
            } catch (Throwable th) {
            }
        }
    }

    public static void stackTraceToString(Throwable th) {
        try {
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            stringWriter.toString();
        } catch (Throwable th2) {
        }
    }

    /**
     * True for primitive types, String, the boxed primitive classes and Void. Every other class,
     * including arrays and enums, gives false.
     */
    public static boolean isSimpleType(Class cls) {
        return cls.isPrimitive() || cls.equals(String.class) || cls.equals(Integer.class) || cls.equals(Long.class) || cls.equals(Double.class) || cls.equals(Float.class) || cls.equals(Boolean.class) || cls.equals(Short.class) || cls.equals(Character.class) || cls.equals(Byte.class) || cls.equals(Void.class);
    }

    /**
     * Compresses the whole array in memory by copying it through a 4096-byte buffer into a GZIP
     * stream backed by a byte array. An empty input still produces a valid gzip header and
     * trailer.
     */
    public static byte[] gzipCompress(byte[] bytes) throws IOException {
        ByteArrayInputStream input = null;
        ByteArrayOutputStream output = null;
        GZIPOutputStream gzip = null;
        try {
            input = new ByteArrayInputStream(bytes);
            output = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(output);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                gzip.write(buffer, 0, read);
            }
            gzip.flush();
            // finish must run before toByteArray so the remaining deflated data and the CRC and
            // length trailer are written. Without it the returned bytes would be incomplete.
            gzip.finish();
            return output.toByteArray();
        } finally {
            // Close errors are ignored
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {
                }
            }
            // Closing after finish only releases the deflater and the underlying stream. The
            // returned array was already copied out.
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Inflates a complete gzip array into memory, up to 4096 bytes per read, until the stream
     * reports its end. Input that doesn't start with a gzip header makes the GZIPInputStream
     * constructor throw an IOException, and truncated data throws during reading. Both propagate
     * after the finally block closes whatever was opened.
     */
    public static byte[] gzipDecompress(byte[] bytes) throws IOException {
        ByteArrayOutputStream output = null;
        GZIPInputStream gzip = null;
        ByteArrayInputStream input = null;
        try {
            input = new ByteArrayInputStream(bytes);
            gzip = new GZIPInputStream(input);
            byte[] buffer = new byte[4096];
            output = new ByteArrayOutputStream();
            int read;
            while ((read = gzip.read(buffer, 0, 4096)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
            return output.toByteArray();
        } finally {
            // Close errors are ignored
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {
                }
            }
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (Exception e) {
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Maps an id to a shadow strategy: 1 gives ShadowStrategyBasic, while 0 and every other value
     * give ShadowStrategyDefault.
     */
    public static ShadowStrategy createShadow(int shadowDrawableId) {
        if (shadowDrawableId == 0) {
            return new ShadowStrategyDefault();
        }
        if (shadowDrawableId != 1) {
            return new ShadowStrategyDefault();
        }
        return new ShadowStrategyBasic();
    }

    /**
     * Posts an order request. With an empty access token, or a badge type whose
     * ImageModeHelper.ordinal is neither 0 nor 1, it calls callback.onRefresh and sends nothing.
     * Otherwise ordinal 0 or 1 picks one of two order endpoints. The access and refresh tokens go
     * in headers, and the body is serialized with Gson into the single form field q71mcj. The
     * response is handled by an HttpCallback built from 1, the context and the caller's callback.
     */
    public static void requestOrder(Context context, RequestBodyHygmTongyong jsonBody, int badgeType, OrderCallback callback) {
        String actToken = AppHelper.getActToken(context);
        // Relies on AppHelper.getActToken returning a non-null string, since isEmpty is called on
        // it directly.
        if (actToken.isEmpty()) {
            callback.onRefresh();
            return;
        }

        int typeIndex = ImageModeHelper.ordinal(badgeType);

        String baseUrl;
        if (typeIndex == 0) {
            baseUrl = "https://203.0.113.10:15933/tongyong/dinggouhuiyuan/alipay/dinggou";
        } else if (typeIndex == 1) {
            baseUrl = "https://203.0.113.10:15933/tongyong/dinggouhuiyuan/weixin/dinggou";
        } else {
            callback.onRefresh();
            return;
        }

        HashMap<String, String> headers = new HashMap<>(0);
        HashMap<String, String> params = new HashMap<>(0);
        headers.put("Q71-Actoken", actToken);
        headers.put("Q71-Rftoken", AppHelper.getRefreshToken(context));
        params.put("q71mcj", new Gson().toJson(jsonBody));

        AppUtils.postFormWithTimeouts(baseUrl, headers, params, 20000L, 20000L, 20000L, 20000L, 20000, 20000, new HttpCallback(1, context, callback));
    }

    /**
     * Adds up the elevation of each ancestor that is a View, walking getParent until the chain
     * reaches a parent that isn't a View. It stores the total in the shadow params and calls
     * updateElevation only when the total changed. Example: parents at 4 and 2 give 6; if
     * parentElevation already holds 6, nothing more happens. A missing or disabled config skips
     * the walk.
     */
    public static void syncShadowElevation(View pView, ShadowView pShadowView) {
        ShadowConfig config = pShadowView.params.config;
        if (config != null && config.enabled) {
            float fSum = 0.0f;
            for (ViewParent colorStateList = pView.getParent(); colorStateList instanceof View; colorStateList = colorStateList.getParent()) {
                fSum += ViewCompat.getElevation((View) colorStateList);
            }
            if (pShadowView.params.parentElevation != fSum) {
                pShadowView.params.parentElevation = fSum;
                pShadowView.updateElevation();
            }
        }
    }

    /**
     * Writes the token into the private preferences file named in the code only when the activity,
     * the token and a non-empty access token are all present. Passing null to putString removes
     * that key, so a null uid, user name or refresh token clears any earlier value. apply updates
     * memory at once and writes to disk in the background.
     */
    public static void saveWeiboToken(Activity pActivity, AuthToken pToken) {
        if (pActivity != null && pToken != null && !TextUtils.isEmpty(pToken.accessToken)) {
            SharedPreferences.Editor editor = pActivity.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE).edit();
            editor.putString("uid", pToken.uid);
            editor.putString("userName", pToken.userName);
            editor.putString("access_token", pToken.accessToken);
            editor.putString("refresh_token", pToken.refreshToken);
            editor.putLong("expires_in", pToken.expiresAt);
            editor.apply();
        }
    }
}
