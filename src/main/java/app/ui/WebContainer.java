package app.ui;

import app.analytics.AnalyticsHost;

/** Host of an in-app pay page; url holds the analytics context of the page's call. */
public class WebContainer {
    public AnalyticsHost url;
}
