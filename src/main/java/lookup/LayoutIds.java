/*
 * Maps each layout root tag, in the form "layout/<name>_0", to its integer layout id. The map is
 * filled once, by the static block, when the class loads. Callers look a tag up with get, which
 * yields null for a tag that is not listed.
 */
package lookup;

import java.util.HashMap;

/**
 * Root tag to layout id for the layouts the app mapper handles. The ids are the same literals the
 * mapper keys on.
 */
public final class LayoutIds {
  /**
   * The initial capacity of 14 is the number of entries put below.
   */
  public static final HashMap<String, Integer> keys = new HashMap<String, Integer>(14);

  static {
    keys.put("layout/about_0", 2131427356);
    keys.put("layout/alertdialog___mine_0", 2131427359);
    keys.put("layout/alertdialog_notice_login_ckzh_cwhy_0", 2131427370);
    keys.put("layout/alertdialog_permissions_paishe_0", 2131427371);
    keys.put("layout/alertdialog_permissions_paishe_and_read_write_external_storage_0", 2131427372);
    keys.put("layout/alertdialog_permissions_read_phone_state_0", 2131427373);
    keys.put("layout/alertdialog_permissions_read_write_external_storage_0", 2131427374);
    keys.put("layout/aty___login_aty_0", 2131427379);
    keys.put("layout/aty___theme_aty_0", 2131427387);
    keys.put("layout/aty___theme_aty___rv_item_0", 2131427388);
    keys.put("layout/aty_q71_main_0", 2131427406);
    keys.put("layout/control_panel_aty_jiuge1_0", 2131427407);
    keys.put("layout/control_panel_aty_jiuge2_help_0", 2131427416);
    keys.put("layout/lib_qy_vip_rv_item_0", 2131427631);
  }

  private LayoutIds() {
  }
}
