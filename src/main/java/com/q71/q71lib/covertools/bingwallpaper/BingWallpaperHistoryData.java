package com.q71.q71lib.covertools.bingwallpaper;

import java.io.Serializable;

public class BingWallpaperHistoryData implements Serializable {

    private String start_date;

    private String end_date;

    private String url;

    private String copyright;

    private String copyright_link;

    public String getCopyright() {
        return copyright;
    }

    public String getCopyright_link() {
        return copyright_link;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Takes the values in field order with no checks, so nulls are stored exactly as given.
     */
    public BingWallpaperHistoryData(String start_date, String end_date, String url, String copyright, String copyright_link) {
        super();
        this.start_date = start_date;
        this.end_date = end_date;
        this.url = url;
        this.copyright = copyright;
        this.copyright_link = copyright_link;
    }

    public BingWallpaperHistoryData() {}

}
