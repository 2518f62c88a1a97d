/*
 * Keeps session tokens and a stored user value in private app preferences, encrypted as Base64
 * text with AES-CBC, and holds a few unrelated helpers: reflective module loading, result-string
 * parsing, a blocking query-id lookup, a member-service POST, random digits and a view cross-fade.
 * A token is saved in two pieces: its last 20 characters go encrypted into the global preferences
 * file, and the leading part goes as plain text into a second file. The getters read both pieces
 * and join them head first. Preference key names come from ConfigReader, and a blank key name
 * makes the save do nothing and the get return "".
 */
package app.util;

import util.StringHelper;

import app.ui.ViewActionRunnable;
import app.net.AppUtils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.gson.Gson;
import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71_main.VIPAty;
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyJLHY;

import app.analytics.AnalyticsHost;
import I3.QueryIdHolder;
import app.network.CommonUtils;
import app.network3.LegacyClientHolder;
import http.HttpCallback;
import config.ConfigReader;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AppHelper {

    /**
     * Its bytes are the IV for both encrypt and decrypt; CBC needs a 16-byte IV, and these 16
     * ASCII characters give exactly 16 bytes.
     */
    private static String q71_mm = "7875596649805933";
    /**
     * Used only while Q71Application.instance is null, for example when code runs before the
     * application object exists.
     */
    private static String q71_aesLy = "AES_KEY_PLACEHOLDER";
    /** The cipher key: the app's q71_store_key setting once the app runs, else the field above. */
    private static String aesKey() {
        Q71Application app = Q71Application.instance;
        return app != null ? app.getString(com.q71.q71camera.R.string.q71_store_key) : q71_aesLy;
    }
    /**
     * Reverses encrypt: Base64-decodes, decrypts with the same key and IV, then reads UTF-8. A
     * null argument, bad Base64, a wrong key or bad padding all throw inside the try and end as
     * "", so callers cannot tell a failure from an empty value.
     */
    public static String decrypt(String encrypted) {
        try {
            if (!"".equals(encrypted.trim())) {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                SecretKeySpec skeySpec = new SecretKeySpec(aesKey().getBytes(), "AES");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(q71_mm.getBytes()));
                //先用base64解密
                byte[] original = cipher.doFinal(Base64.decode(encrypted, 2));
                String originalString = new String(original, "UTF-8");
                return originalString;
            } else {
                return "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("q71Exception", "drive err");
            return "";
        }
    }
    /**
     * Whitespace-only or null input gives "" rather than ciphertext. The key string's bytes must
     * be 16, 24 or 32 long for AES, or init throws and the result is also "".
     */
    public static String encrypt(String strToEncrypt) {
        try {
            if (!"".equals(strToEncrypt.trim())) {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                SecretKeySpec skeySpec = new SecretKeySpec(aesKey().getBytes(), "AES");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(q71_mm.getBytes()));
                String encryptStr = Base64.encodeToString(cipher.doFinal(strToEncrypt.getBytes("UTF-8")), 2);
                //加密后再用base64加密
                return encryptStr;
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("q71Exception", "drive err");
            return "";
        }
    }


    /**
     * Loads the named class and builds it through its no-argument constructor. Every reflective
     * failure is rethrown as a RuntimeException that wraps the cause, and nothing is returned.
     */
    public static void instantiateModule(String className) {
        Class<?> clazz;
        try { clazz = Class.forName(className); } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        Object module = null;
        try { module = clazz.getDeclaredConstructor().newInstance(); } catch (InstantiationException e) {
            throwModuleError(clazz, e);   // 会直接抛异常 → 不会继续执行
        } catch (IllegalAccessException e) {
            throwModuleError(clazz, e);
        } catch (NoSuchMethodException e) {
            throwModuleError(clazz, e);
        } catch (InvocationTargetException e) {
            throwModuleError(clazz, e);
        }
        if (module == null) {
            throw new RuntimeException(StringHelper.withPrefix(module, "Expected instanceof GlideModule, but found: "));
        }
    }

    public static void throwModuleError(Class<?> clazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }

    public static SharedPreferences getGlobalParams(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. Every token getter and setter shares this file for the
        // encrypted tails.
        SharedPreferences sp = context.getSharedPreferences("q71dzy_global_pkgq_sp", 0);
        return sp;
    }

    /**
     * Rebuilds the token stored by saveActToken. For example, a 50-character token comes back as
     * its 30-character plain head plus its 20-character decrypted tail.
     */
    public static String getActToken(Context context) {
        StringBuilder sb = new StringBuilder();
        String prefsKey = ConfigReader.read("SP_ACT_PKGQ");
        if (!"".equals(prefsKey.trim())) {
            SharedPreferences preferences = getGlobalParams(context);
            String stored = preferences.getString(prefsKey, "");
            if (!"".equals(stored.trim())) {
                String tail = decrypt(stored);
                // A tail that fails to decrypt drops the whole token, so a head is never returned
                // alone.
                if ("".equals(tail)) {
                    return "";
                }
                String headKey = ConfigReader.read("SP_ACT_PKGD");
                sb.append("".equals(headKey.trim()) ? "" : context.getSharedPreferences("q71dzy_global_pkgd_sp", 0).getString(headKey, ""));
                sb.append(tail);
            }
        }
        return sb.toString();
    }

    /**
     * Same two-file scheme as getActToken, but reads the SP_RFT_* keys written by
     * saveRefreshToken.
     */
    public static String getRefreshToken(Context context) {
        StringBuilder sb = new StringBuilder();
        String prefsKey = ConfigReader.read("SP_RFT_PKGQ");
        if (!"".equals(prefsKey.trim())) {
            SharedPreferences preferences = getGlobalParams(context);
            String stored = preferences.getString(prefsKey, "");
            if (!"".equals(stored.trim())) {
                String tail = decrypt(stored);
                if ("".equals(tail)) {
                    return "";
                }
                String headKey = ConfigReader.read("SP_RFT_PKGD");
                sb.append("".equals(headKey.trim()) ? "" : context.getSharedPreferences("q71dzy_global_pkgd_sp", 0).getString(headKey, ""));
                sb.append(tail);
            }
        }
        return sb.toString();
    }

    /**
     * The whole value is encrypted, with no head/tail split, so one decrypt restores it. A decrypt
     * failure gives "".
     */
    public static String getStoredYhm(Context context) {
        String prefsKey = ConfigReader.read("SP_Q71_YHM");
        if (!"".equals(prefsKey.trim())) {
            SharedPreferences preferences = getGlobalParams(context);
            String sb = preferences.getString(prefsKey, "");
            if (!"".equals(sb.trim())) {
                return decrypt(sb);
            }
        }
        return "";
    }

    /**
     * Null is stored as encrypt(""), which is "", so getStoredYhm later returns "".
     */
    public static void saveYhm(ContextWrapper context, String yhm) {
        String prefsKey = ConfigReader.read("SP_Q71_YHM");
        if (!"".equals(prefsKey.trim())) {
            yhm = yhm == null ? "" : yhm;
            yhm = encrypt(yhm);
            getGlobalParams(context).edit().putString(prefsKey, yhm).apply();
        }
    }

    /**
     * For a 35-character token the split index is 15: characters 15 to 34 are encrypted into the
     * global file, and characters 0 to 14 go as plain text into the pkgd file. Both writes use
     * apply, so they reach disk asynchronously.
     */
    public static void saveRefreshToken(Context context, String refreshToken) {
        String prefsKey = ConfigReader.read("SP_RFT_PKGQ");
        if (!"".equals(prefsKey.trim())) {
            refreshToken = refreshToken == null ? "" : refreshToken;
            // the last 20 characters are stored encrypted, the rest in plain text in a second file
            int splitHalfIndex = refreshToken.length() - 20;
            // For tokens of 20 characters or fewer, the index is clamped to 0, so the whole token
            // is encrypted and the head is "".
            splitHalfIndex = splitHalfIndex > 0 ? splitHalfIndex : 0;
            String a = refreshToken.substring(splitHalfIndex);
            String b = refreshToken.substring(0, splitHalfIndex);
            a = encrypt(a);
            getGlobalParams(context).edit().putString(prefsKey, a).apply();
            String headKey = ConfigReader.read("SP_RFT_PKGD");
            if (!"".equals(headKey.trim())) {
                // When SP_RFT_PKGD is blank, the head is not saved, and getRefreshToken later
                // returns only the 20-character tail.
                context.getSharedPreferences("q71dzy_global_pkgd_sp", 0).edit().putString(headKey, b).apply();
            }

        }
    }

    /**
     * Mirror of saveRefreshToken for the access token, read back by getActToken.
     */
    public static void saveActToken(Context context, String token) {
        String prefsKey = ConfigReader.read("SP_ACT_PKGQ");
        if (!"".equals(prefsKey.trim())) {
            token = token == null ? "" : token;
            // the last 20 characters are stored encrypted, the rest in plain text in a second file
            int splitHalfIndex = token.length() - 20;
            splitHalfIndex = splitHalfIndex > 0 ? splitHalfIndex : 0;
            String a = token.substring(splitHalfIndex);
            String b = token.substring(0, splitHalfIndex);
            a = encrypt(a);
            getGlobalParams(context).edit().putString(prefsKey, a).apply();
            String headKey = ConfigReader.read("SP_ACT_PKGD");
            if (!"".equals(headKey.trim())) {
                context.getSharedPreferences("q71dzy_global_pkgd_sp", 0).edit().putString(headKey, b).apply();
            }
        }
    }


    /**
     * Parses text such as a={x};b={y}. The key is the text before the first "={", and the value
     * runs from after that prefix up to the last "}" in the segment. A segment without "={" makes
     * substring throw, and a repeated key keeps its last value.
     */
    public static HashMap<String, String> parseResultMap(String result) {
        String[] resultParams = result.split(";");
        HashMap<String, String> resultMap = new HashMap<String, String>();
        for (String resultParam : resultParams) {
            int firstEqualIndex = resultParam.indexOf("={");
            String key = resultParam.substring(0, firstEqualIndex);
            String prefix = StringHelper.concat(key, "={");
            int prefixIndex = resultParam.indexOf(prefix);
            String value = resultParam.substring(prefix.length() + prefixIndex,
                    resultParam.lastIndexOf("}"));
            resultMap.put(key, value);
        }
        return resultMap;
    }

    /**
     * Any Throwable from parsing, including one caused by a null result, is recorded through
     * AppUtils.recordError and replaced by the cancelled-status map.
     */
    public static HashMap<String, String> formatResult(AnalyticsHost host, String result) {
        // Alipay's result status for a cancelled call: code 6001, memo "用户取消".
        HashMap<String, String> fallback = new HashMap<>();
        fallback.put("resultStatus", Integer.toString(6001));
        fallback.put("memo", "用户取消");
        fallback.put("result", "");
        try {
            return parseResultMap(result);
        } catch (Throwable e) {
            AppUtils.recordError(host, "biz", "FormatResultEx", e);
            return fallback;
        }
    }

    /**
     * Returns the cached id after re-initialising the holder with it. Otherwise it starts a query
     * and blocks the calling thread for up to 2 seconds waiting on the holder's lock, then returns
     * whatever id is set by then, which may still be null.
     */
    public static String queryId(Context context) {
        if (QueryIdHolder.acquire(context) == null) {
            return null;
        }
        String str = QueryIdHolder.queryId;
        if (str != null) {
            QueryIdHolder.init(0, str);
            return QueryIdHolder.queryId;
        }
        Object lock = QueryIdHolder.lock;
        // Starting the query while holding the lock means no notify on that lock can run before
        // wait begins, since notify needs the same monitor.
        synchronized (lock) {
            QueryIdHolder.startQuery(0);
            long timeout = SystemClock.uptimeMillis();
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                Log.e("VMS_SDK_Client", "queryId: lock error");
            }
            // An elapsed time of 2000 ms or more means the wait ran out rather than being
            // notified. It is only logged, and the code still goes on.
            if ((SystemClock.uptimeMillis() - timeout) >= 2000L) {
                Log.d("VMS_SDK_Client", "query timeout");
            }
        }
        if (QueryIdHolder.client == null) {
            QueryIdHolder.setupApp(QueryIdHolder.appContext);
        }
        QueryIdHolder.init(0, QueryIdHolder.queryId);
        return QueryIdHolder.queryId;
    }

    /**
     * Takes the text inside braces for a field that appears at the start of the input or right
     * after ';'. For example, "memo" in "resultStatus={9000};memo={ok}" gives "ok". A missing
     * field or any exception gives "?". The lazy match stops at the first '}', and regex
     * characters in fieldName act as pattern syntax.
     */
    public static String extractResultFields(String input, String fieldName) {
        try {
            Pattern fullPattern = Pattern.compile("(^|;)" + fieldName + "=\\{([^}]*?)\\}");
            Matcher matcher = fullPattern.matcher(input);
            if (matcher.find()) {
                return matcher.group(2);
            }
            return "?";
        } catch (Throwable e) {
            CommonUtils.stackTraceToString(e);
            return "?";
        }
    }

    /**
     * Posts only when an access token exists: both tokens go in headers and the body goes as JSON
     * in the q71mcj form field. Without a token, no request is made and the callback's notifyDone
     * runs at once.
     */
    public static void sendMemberRequest(VIPAty activity, RequestBodyJLHY body, LegacyClientHolder callback) {
        String actToken = getActToken(activity);
        if (!actToken.isEmpty()) {
            HashMap<String, String> headers = new HashMap<>(0);
            HashMap<String, String> params = new HashMap<>(0);
            headers.put("Q71-Actoken", actToken);
            headers.put("Q71-Rftoken", getRefreshToken(activity));
            params.put("q71mcj", new Gson().toJson(body));
            AppUtils.postForm("https://203.0.113.10:15933/tongyong/jilihuiyuan", headers, params, new HttpCallback(3, activity, callback));
            return;
        }
        callback.notifyDone();
    }

    /** Returns a string of random decimal digits, or "000000" when the length is outside 1..100. */
    public static String randomDigits(int length) {
        StringBuilder sb = new StringBuilder();
        if (length >= 1 && length <= 100) {
            Random random = new Random(System.nanoTime());
            for (int i = 0; i < length; i++) {
                sb.append(random.nextInt(10));
            }
            return sb.toString();
        }
        return "000000";
    }

    /**
     * Both animations last 300 ms and start together. outView fades out while sliding right by
     * half its width (a 400 px view moves 200 px), and a view not yet laid out has width 0 and
     * does not slide. inView is set to alpha 0 before it becomes visible, so it never shows at
     * full opacity before fading in.
     */
    public static void crossFadeViews(View outView, View inView) {
        float offset = outView.getWidth() / 2.0F;
        inView.setAlpha(0.0F);
        inView.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animator = outView.animate().alpha(0.0F).translationX(offset);
        long duration = 300;
        animator.setDuration(duration).withEndAction(new ViewActionRunnable(outView, 2));
        inView.animate().alpha(1.0F).setDuration(duration);
    }
}
