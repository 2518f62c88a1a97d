/*
 * Keeps one shared object that stores two collaborators, an optional JSONObject and two flags, all
 * set together by the five-argument a(...), and forwards events through the stored bdP. Callers
 * get the instance from SZ(), which delegates to the nested holder a and creates it on first use.
 * a(c) drops null events, passes the rest to b, then hands the event's Tc() and its string form to
 * bdP. Until a(...) has run, bdO and bdP are null, so b does nothing, no event is forwarded, and
 * Ta() returns null.
 */
package com.kwai.adclient.kscommerciallogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.adclient.kscommerciallogger.model.c;

import org.json.JSONObject;

public final class a_2 {
    private JSONObject bdQ;

    private com.kwai.adclient.kscommerciallogger.a.a bdO;
    private com.kwai.adclient.kscommerciallogger.a.b_2 bdP;

    private boolean isDebug = false;
    private boolean bdR = false;

    /**
     * The byte argument is ignored; this constructor only delegates to the private no-argument one
     * for the holder.
     */
    public a_2(byte unused) {
        this();
    }

    public static a_2 SZ() {
        return a_2.a.SZ();
    }

    /**
     * Replaces all five stored values on every call, so a later call fully overrides an earlier
     * one, including clearing the JSON when null is passed.
     */
    public final void a(@NonNull com.kwai.adclient.kscommerciallogger.a.a logCommonInfo,
            @NonNull com.kwai.adclient.kscommerciallogger.a.b_2 logValueEnqueue, @Nullable JSONObject json,
            boolean isDebug, boolean silent) {
        this.bdO = logCommonInfo;
        this.bdP = logValueEnqueue;
        this.bdQ = json;
        this.isDebug = isDebug;
        this.bdR = silent;
    }

    public final void a(c event) {
        if (event != null) {
            b(event);
            com.kwai.adclient.kscommerciallogger.a.b_2 logSender = this.bdP;
            // Reads the field into a local once, so the null check and the call use the same
            // reference.
            if (logSender != null) {
                logSender.M(event.Tc(), event.toString());
            }
        }
    }

    private void b(@NonNull c event) {
        if (bdO != null) {
            if (event.Td() != null) {
                String value = event.Td().value;
            }
            if (event.Te() != null) {
                event.Te().getValue();
            }
            event.Th();
            b_2.z(event.Tf());
            b_2.z(event.Tg());
        }
    }

    private a_2() {
        this.isDebug = false;
        this.bdR = false;
    }

    public final JSONObject Ta() {
        return this.bdQ;
    }
    public final boolean isDebug() {
        return this.isDebug;
    }
    public final boolean Tb() {
        return this.bdR;
    }

    public static final class a {
        private static a_2 bdS;

        /**
         * Synchronized so concurrent first calls create only one instance; every later call
         * returns that same object.
         */
        public static synchronized a_2 SZ() {
            if (bdS == null) {
                bdS = new a_2((byte) 0);
            }
            return bdS;
        }
    }
}
