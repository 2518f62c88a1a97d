/*
 * Keeps a static map from a layout root tag to its layout resource id, filled once when the class
 * loads; a lookup of a tag not listed returns null from HashMap.get.
 */
package lookup;

import com.q71.q71lib.R;

import java.util.HashMap;

/**
 * Root tag to layout id for the layouts the lib mapper handles.
 */
public final class LayoutIdLookup {
  /**
   * Capacity 45 matches the 45 entries. HashMap rounds it up to a 64-slot table whose resize
   * threshold is 48 at the default 0.75 load factor, so filling the map never rehashes.
   */
  public static final HashMap<String, Integer> keys = new HashMap<String, Integer>(45);

  static {
    // Every key is "layout/", then the layout's resource name, then the suffix "_0"; for example,
    // "layout/aty___vip_aty_0" maps to R.layout.aty___vip_aty. A key that is off by one character
    // is simply never found.
    keys.put("layout/alertdialog___fankui_0", R.layout.alertdialog___fankui);
    keys.put("layout/alertdialog___mycover_0", R.layout.alertdialog___mycover);
    keys.put("layout/alertdialog___mycover___rvitem_0", R.layout.alertdialog___mycover___rvitem);
    keys.put("layout/alertdialog___tchghyh_0", R.layout.alertdialog___tchghyh);
    keys.put("layout/alertdialog___vip_aty___czcgnotice_0", R.layout.alertdialog___vip_aty___czcgnotice);
    keys.put("layout/alertdialog___vip_aty___jlhy_0", R.layout.alertdialog___vip_aty___jlhy);
    keys.put("layout/alertdialog___zxyhzh_confirm_0", R.layout.alertdialog___zxyhzh_confirm);
    keys.put("layout/alertdialog_confirm_2times_0", R.layout.alertdialog_confirm_2times);
    keys.put("layout/alertdialog_confirm_general_0", R.layout.alertdialog_confirm_general);
    keys.put("layout/alertdialog_info_general_0", R.layout.alertdialog_info_general);
    keys.put("layout/alertdialog_jiazuapp_0", R.layout.alertdialog_jiazuapp);
    keys.put("layout/alertdialog_progress_general_0", R.layout.alertdialog_progress_general);
    keys.put("layout/alertdialog_qyjs_0", R.layout.alertdialog_qyjs);
    keys.put("layout/alertdialog_qyjs_vp2_item_0", R.layout.alertdialog_qyjs_vp2_item);
    // The layouts whose names start with aty begin here, after the alertdialog ones.
    keys.put("layout/aty___khfw_aty_0", R.layout.aty___khfw_aty);
    keys.put("layout/aty___member_service_agreement_aty_0", R.layout.aty___member_service_agreement_aty);
    keys.put("layout/aty___messagebox_aty_0", R.layout.aty___messagebox_aty);
    keys.put("layout/aty___messagebox_aty____rv_item_0", R.layout.aty___messagebox_aty____rv_item);
    keys.put("layout/aty___messagebox_aty___alertdialog_0", R.layout.aty___messagebox_aty___alertdialog);
    keys.put("layout/aty___mycover_zixuan_aty_0", R.layout.aty___mycover_zixuan_aty);
    keys.put("layout/aty___privacy_policy_aty_0", R.layout.aty___privacy_policy_aty);
    keys.put("layout/aty___request_permission_aty___xieyihezhengce_0", R.layout.aty___request_permission_aty___xieyihezhengce);
    keys.put("layout/aty___user_service_agreement_aty_0", R.layout.aty___user_service_agreement_aty);
    keys.put("layout/aty___vip_aty_0", R.layout.aty___vip_aty);
    keys.put("layout/aty___vip_aty___alertdialog_dghy_0", R.layout.aty___vip_aty___alertdialog_dghy);
    keys.put("layout/aty___vip_aty___alertdialog_dghy_yhq_rv_item_0", R.layout.aty___vip_aty___alertdialog_dghy_yhq_rv_item);
    keys.put("layout/aty___vip_aty___alertdialog_yhq_0", R.layout.aty___vip_aty___alertdialog_yhq);
    keys.put("layout/aty___vip_aty___alertdialog_yhq_rv_item_0", R.layout.aty___vip_aty___alertdialog_yhq_rv_item);
    keys.put("layout/aty___vip_aty___rvitem___dghy_0", R.layout.aty___vip_aty___rvitem___dghy);
    keys.put("layout/aty___vip_aty___rvitem___qy_normal_0", R.layout.aty___vip_aty___rvitem___qy_normal);
    keys.put("layout/aty___vip_aty___rvitem___qy_vip_0", R.layout.aty___vip_aty___rvitem___qy_vip);
    keys.put("layout/aty___vip_aty___view___bottom_0", R.layout.aty___vip_aty___view___bottom);
    keys.put("layout/aty___vip_aty___view___jgb_0", R.layout.aty___vip_aty___view___jgb);
    keys.put("layout/aty___vip_aty___view___jlhy_0", R.layout.aty___vip_aty___view___jlhy);
    keys.put("layout/aty___vip_aty___view___progressbar_0", R.layout.aty___vip_aty___view___progressbar);
    keys.put("layout/aty___vip_aty___view___qy_normal_0", R.layout.aty___vip_aty___view___qy_normal);
    keys.put("layout/aty___vip_aty___view___usercard_0", R.layout.aty___vip_aty___view___usercard);
    keys.put("layout/aty___zxyhzh_aty_0", R.layout.aty___zxyhzh_aty);
    keys.put("layout/aty___zxyhzh_rv_item_0", R.layout.aty___zxyhzh_rv_item);
    // The layouts whose names start with lib and main follow. The order of the puts does not
    // matter, as the keys are distinct and a HashMap keeps no order.
    keys.put("layout/lib___login_include_0", R.layout.lib___login_include);
    keys.put("layout/lib___q71_normal_progressbar_0", R.layout.lib___q71_normal_progressbar);
    keys.put("layout/lib___q71_ratingbar_0", R.layout.lib___q71_ratingbar);
    keys.put("layout/lib___webview_aty_0", R.layout.lib___webview_aty);
    keys.put("layout/lib_notice_login_etc_0", R.layout.lib_notice_login_etc);
    // A new layout needs its own put here with a key of the same form, or the lookup returns null
    // for its tag.
    keys.put("layout/main___alertdialog_noticeupdate_0", R.layout.main___alertdialog_noticeupdate);
  }

  /**
   * The constructor is private, so the class is used only through its static map.
   */
  private LayoutIdLookup() {
  }
}
