package com.q71.q71lib.lib_servicelake_client.bean.response;

/**
 * Reply of the member price table: for the month (m), quarter (q), half year (hy) and year (y)
 * tiers, the list price (q71_pamo, q71_paqo, q71_phyo, q71_payo), the sale price (q71_pamd,
 * q71_paqd, q71_phyd, q71_payd) and the member days (q71_am, q71_aq, q71_hy, q71_ay), plus the
 * discount shown (q71_discount). All values come as strings.
 */
public class Q71ResponseCodeHYJGB extends Q71ResponseCode {

    private String q71_pamo;

    private String q71_paqo;

    private String q71_phyo;

    private String q71_payo;

    private String q71_discount;

    private String q71_pamd;

    private String q71_paqd;

    private String q71_phyd;

    private String q71_payd;

    private String q71_am;

    private String q71_aq;

    private String q71_hy;

    private String q71_ay;

    public String getQ71_pamo() {
        return q71_pamo;
    }

    public String getQ71_paqo() {
        return q71_paqo;
    }

    public String getQ71_phyo() {
        return q71_phyo;
    }

    public String getQ71_payo() {
        return q71_payo;
    }

    public String getQ71_discount() {
        return q71_discount;
    }

    public String getQ71_pamd() {
        return q71_pamd;
    }

    public String getQ71_paqd() {
        return q71_paqd;
    }

    public String getQ71_phyd() {
        return q71_phyd;
    }

    public String getQ71_payd() {
        return q71_payd;
    }

    public String getQ71_am() {
        return q71_am;
    }

    public String getQ71_aq() {
        return q71_aq;
    }

    public String getQ71_hy() {
        return q71_hy;
    }

    public String getQ71_ay() {
        return q71_ay;
    }
}
