/*
 * Holds one optional drawable resource id for IconAdapter; null selects the adapter's fallback
 * icon.
 */
package app.action;

public final class IconItem {
    public final Integer iconRes;

    public IconItem(Integer iconRes) {
        this.iconRes = iconRes;
    }
}
