package vip;

/**
 * One VIP benefit as listed on the VIP page and checked by ConfigLoader.shouldSkip: two icon
 * resources, a title and a description.
 */
public final class VipItem {
    public final int iconRes;
    public final int detailIconRes;
    public final String title;
    public final String description;

    public VipItem(int iconRes, int detailIconRes, String title, String description) {
        this.iconRes = iconRes;
        this.detailIconRes = detailIconRes;
        this.title = title;
        this.description = description;
    }
}
