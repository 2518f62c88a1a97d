/*
 * Holds three string fields from a response and converts two of them into typed values. None of
 * the conversions throws. The timestamp field becomes a Date, falling back to the start of the
 * current day on the AppUtils calendar. The count field becomes an int, falling back to 0. The
 * third field is only stored and returned.
 */
package com.q71.q71lib.lib_servicelake_client.bean.response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.util2.AppUtils;

public class WHJYZInfoTodayJYZ {

    private String q71_dqrqsj;

    private String q71_hqxw;

    private String q71_hqjyz;

    /**
     * Reads the field as epoch milliseconds. A null or non-numeric value such as "abc" is caught
     * and logged, and the result becomes today's date with the time set to 00:00:00.000.
     */
    public Date getDateOfDQRQSJ() {
        try {
            return new Date(Long.parseLong(q71_dqrqsj));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar c = AppUtils.getGmtPlus8Calendar();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public String getStringOfDQRQSJ() {
        // A new formatter is made per call. It formats in the JVM default time zone, not the
        // calendar's.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(getDateOfDQRQSJ());
    }

    /**
     * "12" gives 12. A null value, "1.5" or a number past the int range gives 0, which is
     * indistinguishable from a real "0".
     */
    public int getIntOfHQJYZ() {
        try {
            return Integer.parseInt(q71_hqjyz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getQ71_dqrqsj() {
        return q71_dqrqsj;
    }

    public String getQ71_hqxw() {
        return q71_hqxw;
    }

    public String getQ71_hqjyz() {
        return q71_hqjyz;
    }

    public void setQ71_dqrqsj(String q71_dqrqsj) {
        this.q71_dqrqsj = q71_dqrqsj;
    }

    public void setQ71_hqxw(String q71_hqxw) {
        this.q71_hqxw = q71_hqxw;
    }

    public void setQ71_hqjyz(String q71_hqjyz) {
        this.q71_hqjyz = q71_hqjyz;
    }

}
