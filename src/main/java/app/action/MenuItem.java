/*
 * An entry for PreviewImageAdapter: a type code, plus a first drawable id and an optional second
 * one that the adapter prefers.
 */
package app.action;

public final class MenuItem {
    public int type;
    public Integer iconFirst;
    public final Integer iconSecond;

    public MenuItem(int type, Integer iconFirst, Integer iconSecond) {
        this.type = type;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
    }
}
