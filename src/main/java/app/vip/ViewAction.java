/*
 * Event kinds carried by EventMessage through the VIP activity's user event stream.
 */
package app.vip;

public enum ViewAction {
    RESETUSER,
    UPDATEVIEWABOUTUSER,
    UPDATEVIEWABOUTUSERCARDINFO,
    UPDATEVIEWABOUTJGB
}
