/*
 * Maps layout resource ids from this module to their generated ViewDataBinding classes for the
 * data binding runtime. A static SparseIntArray turns each R.layout id into a local constant from
 * 1 to 45. getDataBinder switches on that constant, checks that the root view's tag equals the
 * expected "layout/<name>_0" string and constructs the matching binding class. Layout ids missing
 * from the table give null. getLayoutId and convertBrIdToString delegate to the LayoutIdLookup and
 * BrIdLookup tables, and collectDependencies lists the androidx base adapters mapper as the one
 * dependency.
 */
package com.q71.q71lib;

import util.StringHelper;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import lookup.BrIdLookup;
import lookup.LayoutIdLookup;

import app.databinding.ConfirmDialogBinding;
import app.databinding.LoginBinding;
import app.databinding.FeedbackBinding;
import app.databinding.LevelNoticeDialogBinding;
import app.databinding.WebPageBinding;
import app.databinding.SimpleLayoutBinding;
import app.databinding.MessageDetailDialogBinding;
import app.databinding.RatingBinding;
import app.databinding.MessageListBinding;
import app.databinding.WebBrowserBinding;
import app.databinding.UpdateNoticeDialogBinding;
import app.databinding.MsgboxItemBinding;
import app.databinding.MycoverZdyBinding;
import app.databinding.PrivacyPolicyAtyBinding;
import app.databinding.AgreementAlertDialogBinding;
import app.databinding.UserServiceAgreementAtyBinding;
import app.databinding.AdDghyYhqBinding;
import app.databinding.DghyYhqRvItemBinding;
import app.databinding.AdYhqBinding;
import app.databinding.YhqRvItemBinding;
import app.databinding.YuntongbuAdConfirmBinding;
import app.databinding.VipActivityBinding;
import app.databinding.AlertDialogConfirmBinding;
import app.databinding.FragmentMineBinding;
import app.databinding.DghyItemBinding;
import app.databinding.GeneralConfirmBinding;
import app.databinding.QyNormalRvItemBinding;
import app.databinding.ShortcutBinding;
import app.databinding.HyqyRvItemBinding;
import app.databinding.MyCoverDialogBinding;
import app.databinding.VipBottomViewBinding;
import app.databinding.MyCoverItemBinding;
import app.databinding.VipJgbViewBinding;
import app.databinding.ProgressGeneralDialogBinding;
import app.databinding.VipJlhyViewBinding;
import app.databinding.QyjsDialogBinding;
import app.databinding.VipProgressBarViewBinding;
import app.databinding.QyjsVp2ItemBinding;
import app.databinding.VipQyNormalViewBinding;
import app.databinding.UserInfoBinding;
import app.databinding.VipCardBinding;
import app.databinding.ListPageBinding;
import app.databinding.RatingPanelBinding;
import app.databinding.SimpleTextBinding;
import app.databinding.OkayDialogBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * "not a layout of this module". Each constant must stay unique and nonzero, and a new one needs
   * both a put in the static block and a case in getDataBinder.
   */
  private static final int LAYOUT_ALERTDIALOGFANKUI = 1;

  private static final int LAYOUT_ALERTDIALOGMYCOVER = 2;

  private static final int LAYOUT_ALERTDIALOGMYCOVERRVITEM = 3;

  private static final int LAYOUT_ALERTDIALOGTCHGHYH = 4;

  private static final int LAYOUT_ALERTDIALOGVIPATYCZCGNOTICE = 5;

  private static final int LAYOUT_ALERTDIALOGVIPATYJLHY = 6;

  private static final int LAYOUT_ALERTDIALOGZXYHZHCONFIRM = 7;

  private static final int LAYOUT_ALERTDIALOGCONFIRM2TIMES = 8;

  private static final int LAYOUT_ALERTDIALOGCONFIRMGENERAL = 9;

  private static final int LAYOUT_ALERTDIALOGINFOGENERAL = 10;

  private static final int LAYOUT_ALERTDIALOGJIAZUAPP = 11;

  private static final int LAYOUT_ALERTDIALOGPROGRESSGENERAL = 12;

  private static final int LAYOUT_ALERTDIALOGQYJS = 13;

  private static final int LAYOUT_ALERTDIALOGQYJSVP2ITEM = 14;

  private static final int LAYOUT_ATYKHFWATY = 15;

  private static final int LAYOUT_ATYMEMBERSERVICEAGREEMENTATY = 16;

  private static final int LAYOUT_ATYMESSAGEBOXATY = 17;

  private static final int LAYOUT_ATYMESSAGEBOXATYRVITEM = 18;

  private static final int LAYOUT_ATYMESSAGEBOXATYALERTDIALOG = 19;

  private static final int LAYOUT_ATYMYCOVERZIXUANATY = 20;

  private static final int LAYOUT_ATYPRIVACYPOLICYATY = 21;

  private static final int LAYOUT_ATYREQUESTPERMISSIONATYXIEYIHEZHENGCE = 22;

  private static final int LAYOUT_ATYUSERSERVICEAGREEMENTATY = 23;

  private static final int LAYOUT_ATYVIPATY = 24;

  private static final int LAYOUT_ATYVIPATYALERTDIALOGDGHY = 25;

  private static final int LAYOUT_ATYVIPATYALERTDIALOGDGHYYHQRVITEM = 26;

  private static final int LAYOUT_ATYVIPATYALERTDIALOGYHQ = 27;

  private static final int LAYOUT_ATYVIPATYALERTDIALOGYHQRVITEM = 28;

  private static final int LAYOUT_ATYVIPATYRVITEMDGHY = 29;

  private static final int LAYOUT_ATYVIPATYRVITEMQYNORMAL = 30;

  private static final int LAYOUT_ATYVIPATYRVITEMQYVIP = 31;

  private static final int LAYOUT_ATYVIPATYVIEWBOTTOM = 32;

  private static final int LAYOUT_ATYVIPATYVIEWJGB = 33;

  private static final int LAYOUT_ATYVIPATYVIEWJLHY = 34;

  private static final int LAYOUT_ATYVIPATYVIEWPROGRESSBAR = 35;

  private static final int LAYOUT_ATYVIPATYVIEWQYNORMAL = 36;

  private static final int LAYOUT_ATYVIPATYVIEWUSERCARD = 37;

  private static final int LAYOUT_ATYZXYHZHATY = 38;

  private static final int LAYOUT_ATYZXYHZHRVITEM = 39;

  private static final int LAYOUT_LIBLOGININCLUDE = 40;

  private static final int LAYOUT_LIBQ71NORMALPROGRESSBAR = 41;

  private static final int LAYOUT_LIBQ71RATINGBAR = 42;

  private static final int LAYOUT_LIBWEBVIEWATY = 43;

  private static final int LAYOUT_LIBNOTICELOGINETC = 44;

  private static final int LAYOUT_MAINALERTDIALOGNOTICEUPDATE = 45;

  /**
   * The initial capacity of 45 equals the number of puts below; more entries still work because
   * the array grows.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Keys are R.layout ids and values are the local constants. For example,
    // R.layout.alertdialog___fankui stores 1, so getDataBinder takes the first case for that
    // layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alertdialog___fankui, LAYOUT_ALERTDIALOGFANKUI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alertdialog___mycover, LAYOUT_ALERTDIALOGMYCOVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alertdialog___mycover___rvitem, LAYOUT_ALERTDIALOGMYCOVERRVITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alertdialog___tchghyh, LAYOUT_ALERTDIALOGTCHGHYH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alertdialog___vip_aty___czcgnotice, LAYOUT_ALERTDIALOGVIPATYCZCGNOTICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alertdialog___vip_aty___jlhy, LAYOUT_ALERTDIALOGVIPATYJLHY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alertdialog___zxyhzh_confirm, LAYOUT_ALERTDIALOGZXYHZHCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alertdialog_confirm_2times, LAYOUT_ALERTDIALOGCONFIRM2TIMES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alertdialog_confirm_general, LAYOUT_ALERTDIALOGCONFIRMGENERAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alertdialog_info_general, LAYOUT_ALERTDIALOGINFOGENERAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alertdialog_jiazuapp, LAYOUT_ALERTDIALOGJIAZUAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alertdialog_progress_general, LAYOUT_ALERTDIALOGPROGRESSGENERAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alertdialog_qyjs, LAYOUT_ALERTDIALOGQYJS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alertdialog_qyjs_vp2_item, LAYOUT_ALERTDIALOGQYJSVP2ITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___khfw_aty, LAYOUT_ATYKHFWATY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___member_service_agreement_aty, LAYOUT_ATYMEMBERSERVICEAGREEMENTATY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___messagebox_aty, LAYOUT_ATYMESSAGEBOXATY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___messagebox_aty____rv_item, LAYOUT_ATYMESSAGEBOXATYRVITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___messagebox_aty___alertdialog, LAYOUT_ATYMESSAGEBOXATYALERTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___mycover_zixuan_aty, LAYOUT_ATYMYCOVERZIXUANATY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___privacy_policy_aty, LAYOUT_ATYPRIVACYPOLICYATY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___request_permission_aty___xieyihezhengce, LAYOUT_ATYREQUESTPERMISSIONATYXIEYIHEZHENGCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___user_service_agreement_aty, LAYOUT_ATYUSERSERVICEAGREEMENTATY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___vip_aty, LAYOUT_ATYVIPATY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___vip_aty___alertdialog_dghy, LAYOUT_ATYVIPATYALERTDIALOGDGHY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___vip_aty___alertdialog_dghy_yhq_rv_item, LAYOUT_ATYVIPATYALERTDIALOGDGHYYHQRVITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___vip_aty___alertdialog_yhq, LAYOUT_ATYVIPATYALERTDIALOGYHQ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___vip_aty___alertdialog_yhq_rv_item, LAYOUT_ATYVIPATYALERTDIALOGYHQRVITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___vip_aty___rvitem___dghy, LAYOUT_ATYVIPATYRVITEMDGHY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___vip_aty___rvitem___qy_normal, LAYOUT_ATYVIPATYRVITEMQYNORMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___vip_aty___rvitem___qy_vip, LAYOUT_ATYVIPATYRVITEMQYVIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___vip_aty___view___bottom, LAYOUT_ATYVIPATYVIEWBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___vip_aty___view___jgb, LAYOUT_ATYVIPATYVIEWJGB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___vip_aty___view___jlhy, LAYOUT_ATYVIPATYVIEWJLHY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___vip_aty___view___progressbar, LAYOUT_ATYVIPATYVIEWPROGRESSBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___vip_aty___view___qy_normal, LAYOUT_ATYVIPATYVIEWQYNORMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___vip_aty___view___usercard, LAYOUT_ATYVIPATYVIEWUSERCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___zxyhzh_aty, LAYOUT_ATYZXYHZHATY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty___zxyhzh_rv_item, LAYOUT_ATYZXYHZHRVITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib___login_include, LAYOUT_LIBLOGININCLUDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib___q71_normal_progressbar, LAYOUT_LIBQ71NORMALPROGRESSBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib___q71_ratingbar, LAYOUT_LIBQ71RATINGBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib___webview_aty, LAYOUT_LIBWEBVIEWATY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_notice_login_etc, LAYOUT_LIBNOTICELOGINETC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main___alertdialog_noticeupdate, LAYOUT_MAINALERTDIALOGNOTICEUPDATE);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Ids of layouts from other modules are not in the table and come back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only 1 to 45 are ever stored, so any non-positive result means the layout is not handled
    // here and the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is rejected with a RuntimeException before any case is tried, so the type
        // differs from the IllegalArgumentException used for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals against one literal. A tag for the right layout
      // with any other suffix than _0 does not match and throws.
      switch(localizedLayoutId) {
        // Case 1 pairs alertdialog___fankui with FragmentMineBinding. Binding class names in this
        // table do not follow the layout file names, so read the case to find which class a layout
        // produces.
        case  LAYOUT_ALERTDIALOGFANKUI: {
          if ("layout/alertdialog___fankui_0".equals(tag)) {
            return new FragmentMineBinding(view, component);
          }
          // The exception is built from the received tag and a message naming the expected layout.
          // It fires when the id is known but the view carries another layout's tag.
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for alertdialog___fankui is invalid. Received: "));
        }
        case  LAYOUT_ALERTDIALOGMYCOVER: {
          if ("layout/alertdialog___mycover_0".equals(tag)) {
            return new MyCoverDialogBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for alertdialog___mycover is invalid. Received: "));
        }
        // The row layout of the mycover dialog has its own constant, 3, and class, separate from
        // the dialog in case 2.
        case  LAYOUT_ALERTDIALOGMYCOVERRVITEM: {
          if ("layout/alertdialog___mycover___rvitem_0".equals(tag)) {
            return new MyCoverItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for alertdialog___mycover___rvitem is invalid. Received: "));
        }
        // Renaming either the layout or the class means changing the put, the tag literal, the
        // message and the constructor together.
        case  LAYOUT_ALERTDIALOGTCHGHYH: {
          if ("layout/alertdialog___tchghyh_0".equals(tag)) {
            return new UserInfoBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for alertdialog___tchghyh is invalid. Received: "));
        }
        case  LAYOUT_ALERTDIALOGVIPATYCZCGNOTICE: {
          if ("layout/alertdialog___vip_aty___czcgnotice_0".equals(tag)) {
            return new OkayDialogBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for alertdialog___vip_aty___czcgnotice is invalid. Received: "));
        }
        // This jlhy dialog builds RatingPanelBinding. The jlhy view layout in case 34 is a
        // separate entry with VipJlhyViewBinding.
        case  LAYOUT_ALERTDIALOGVIPATYJLHY: {
          if ("layout/alertdialog___vip_aty___jlhy_0".equals(tag)) {
            return new RatingPanelBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for alertdialog___vip_aty___jlhy is invalid. Received: "));
        }
        case  LAYOUT_ALERTDIALOGZXYHZHCONFIRM: {
          if ("layout/alertdialog___zxyhzh_confirm_0".equals(tag)) {
            return new ConfirmDialogBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for alertdialog___zxyhzh_confirm is invalid. Received: "));
        }
        // confirm_2times yields YuntongbuAdConfirmBinding, while the general confirm in case 9
        // yields AlertDialogConfirmBinding.
        case  LAYOUT_ALERTDIALOGCONFIRM2TIMES: {
          if ("layout/alertdialog_confirm_2times_0".equals(tag)) {
            return new YuntongbuAdConfirmBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for alertdialog_confirm_2times is invalid. Received: "));
        }
        case  LAYOUT_ALERTDIALOGCONFIRMGENERAL: {
          if ("layout/alertdialog_confirm_general_0".equals(tag)) {
            return new AlertDialogConfirmBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for alertdialog_confirm_general is invalid. Received: "));
        }
        // alertdialog_info_general builds GeneralConfirmBinding, not AlertDialogConfirmBinding,
        // despite the similar names.
        case  LAYOUT_ALERTDIALOGINFOGENERAL: {
          if ("layout/alertdialog_info_general_0".equals(tag)) {
            return new GeneralConfirmBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for alertdialog_info_general is invalid. Received: "));
        }
        // alertdialog_jiazuapp yields ShortcutBinding.
        case  LAYOUT_ALERTDIALOGJIAZUAPP: {
          if ("layout/alertdialog_jiazuapp_0".equals(tag)) {
            return new ShortcutBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for alertdialog_jiazuapp is invalid. Received: "));
        }
        // This progress dialog layout is distinct from lib___q71_normal_progressbar in case 41,
        // which builds SimpleLayoutBinding.
        case  LAYOUT_ALERTDIALOGPROGRESSGENERAL: {
          if ("layout/alertdialog_progress_general_0".equals(tag)) {
            return new ProgressGeneralDialogBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for alertdialog_progress_general is invalid. Received: "));
        }
        // qyjs and its vp2 item layout are two entries, 13 and 14, each checked against its own
        // tag.
        case  LAYOUT_ALERTDIALOGQYJS: {
          if ("layout/alertdialog_qyjs_0".equals(tag)) {
            return new QyjsDialogBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for alertdialog_qyjs is invalid. Received: "));
        }
        case  LAYOUT_ALERTDIALOGQYJSVP2ITEM: {
          if ("layout/alertdialog_qyjs_vp2_item_0".equals(tag)) {
            return new QyjsVp2ItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for alertdialog_qyjs_vp2_item is invalid. Received: "));
        }
        // Constants 15 to 39 cover the aty___ layouts. aty___khfw_aty builds FeedbackBinding.
        case  LAYOUT_ATYKHFWATY: {
          if ("layout/aty___khfw_aty_0".equals(tag)) {
            return new FeedbackBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___khfw_aty is invalid. Received: "));
        }
        // The member service agreement builds WebPageBinding, while the user service agreement in
        // case 23 has its own UserServiceAgreementAtyBinding.
        case  LAYOUT_ATYMEMBERSERVICEAGREEMENTATY: {
          if ("layout/aty___member_service_agreement_aty_0".equals(tag)) {
            return new WebPageBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___member_service_agreement_aty is invalid. Received: "));
        }
        case  LAYOUT_ATYMESSAGEBOXATY: {
          if ("layout/aty___messagebox_aty_0".equals(tag)) {
            return new MessageListBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___messagebox_aty is invalid. Received: "));
        }
        // This literal has four underscores before rv_item. It must match the layout name
        // character for character, or every inflation of this row throws.
        case  LAYOUT_ATYMESSAGEBOXATYRVITEM: {
          if ("layout/aty___messagebox_aty____rv_item_0".equals(tag)) {
            return new MsgboxItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___messagebox_aty____rv_item is invalid. Received: "));
        }
        case  LAYOUT_ATYMESSAGEBOXATYALERTDIALOG: {
          if ("layout/aty___messagebox_aty___alertdialog_0".equals(tag)) {
            return new MessageDetailDialogBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___messagebox_aty___alertdialog is invalid. Received: "));
        }
        case  LAYOUT_ATYMYCOVERZIXUANATY: {
          if ("layout/aty___mycover_zixuan_aty_0".equals(tag)) {
            return new MycoverZdyBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___mycover_zixuan_aty is invalid. Received: "));
        }
        case  LAYOUT_ATYPRIVACYPOLICYATY: {
          if ("layout/aty___privacy_policy_aty_0".equals(tag)) {
            return new PrivacyPolicyAtyBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___privacy_policy_aty is invalid. Received: "));
        }
        // The xieyihezhengce layout of the request-permission screen builds
        // AgreementAlertDialogBinding.
        case  LAYOUT_ATYREQUESTPERMISSIONATYXIEYIHEZHENGCE: {
          if ("layout/aty___request_permission_aty___xieyihezhengce_0".equals(tag)) {
            return new AgreementAlertDialogBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___request_permission_aty___xieyihezhengce is invalid. Received: "));
        }
        case  LAYOUT_ATYUSERSERVICEAGREEMENTATY: {
          if ("layout/aty___user_service_agreement_aty_0".equals(tag)) {
            return new UserServiceAgreementAtyBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___user_service_agreement_aty is invalid. Received: "));
        }
        // Constant 24 is the main aty___vip_aty layout. Cases 25 to 37 follow in constant order
        // for its dialogs, row items and views.
        case  LAYOUT_ATYVIPATY: {
          if ("layout/aty___vip_aty_0".equals(tag)) {
            return new VipActivityBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___vip_aty is invalid. Received: "));
        }
        case  LAYOUT_ATYVIPATYALERTDIALOGDGHY: {
          if ("layout/aty___vip_aty___alertdialog_dghy_0".equals(tag)) {
            return new AdDghyYhqBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___vip_aty___alertdialog_dghy is invalid. Received: "));
        }
        // dghy_yhq_rv_item (26) and yhq_rv_item (28) are different layouts with different classes,
        // so their tags must not be swapped.
        case  LAYOUT_ATYVIPATYALERTDIALOGDGHYYHQRVITEM: {
          if ("layout/aty___vip_aty___alertdialog_dghy_yhq_rv_item_0".equals(tag)) {
            return new DghyYhqRvItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___vip_aty___alertdialog_dghy_yhq_rv_item is invalid. Received: "));
        }
        case  LAYOUT_ATYVIPATYALERTDIALOGYHQ: {
          if ("layout/aty___vip_aty___alertdialog_yhq_0".equals(tag)) {
            return new AdYhqBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___vip_aty___alertdialog_yhq is invalid. Received: "));
        }
        case  LAYOUT_ATYVIPATYALERTDIALOGYHQRVITEM: {
          if ("layout/aty___vip_aty___alertdialog_yhq_rv_item_0".equals(tag)) {
            return new YhqRvItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___vip_aty___alertdialog_yhq_rv_item is invalid. Received: "));
        }
        case  LAYOUT_ATYVIPATYRVITEMDGHY: {
          if ("layout/aty___vip_aty___rvitem___dghy_0".equals(tag)) {
            return new DghyItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___vip_aty___rvitem___dghy is invalid. Received: "));
        }
        case  LAYOUT_ATYVIPATYRVITEMQYNORMAL: {
          if ("layout/aty___vip_aty___rvitem___qy_normal_0".equals(tag)) {
            return new QyNormalRvItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___vip_aty___rvitem___qy_normal is invalid. Received: "));
        }
        // The qy_vip row builds HyqyRvItemBinding, while the qy_normal row in case 30 builds
        // QyNormalRvItemBinding.
        case  LAYOUT_ATYVIPATYRVITEMQYVIP: {
          if ("layout/aty___vip_aty___rvitem___qy_vip_0".equals(tag)) {
            return new HyqyRvItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___vip_aty___rvitem___qy_vip is invalid. Received: "));
        }
        case  LAYOUT_ATYVIPATYVIEWBOTTOM: {
          if ("layout/aty___vip_aty___view___bottom_0".equals(tag)) {
            return new VipBottomViewBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___vip_aty___view___bottom is invalid. Received: "));
        }
        case  LAYOUT_ATYVIPATYVIEWJGB: {
          if ("layout/aty___vip_aty___view___jgb_0".equals(tag)) {
            return new VipJgbViewBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___vip_aty___view___jgb is invalid. Received: "));
        }
        case  LAYOUT_ATYVIPATYVIEWJLHY: {
          if ("layout/aty___vip_aty___view___jlhy_0".equals(tag)) {
            return new VipJlhyViewBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___vip_aty___view___jlhy is invalid. Received: "));
        }
        case  LAYOUT_ATYVIPATYVIEWPROGRESSBAR: {
          if ("layout/aty___vip_aty___view___progressbar_0".equals(tag)) {
            return new VipProgressBarViewBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___vip_aty___view___progressbar is invalid. Received: "));
        }
        case  LAYOUT_ATYVIPATYVIEWQYNORMAL: {
          if ("layout/aty___vip_aty___view___qy_normal_0".equals(tag)) {
            return new VipQyNormalViewBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___vip_aty___view___qy_normal is invalid. Received: "));
        }
        // usercard, constant 37, closes the VIP block and builds VipCardBinding.
        case  LAYOUT_ATYVIPATYVIEWUSERCARD: {
          if ("layout/aty___vip_aty___view___usercard_0".equals(tag)) {
            return new VipCardBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___vip_aty___view___usercard is invalid. Received: "));
        }
        // aty___zxyhzh_aty builds ListPageBinding, and its row layout in case 39 builds
        // SimpleTextBinding.
        case  LAYOUT_ATYZXYHZHATY: {
          if ("layout/aty___zxyhzh_aty_0".equals(tag)) {
            return new ListPageBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___zxyhzh_aty is invalid. Received: "));
        }
        case  LAYOUT_ATYZXYHZHRVITEM: {
          if ("layout/aty___zxyhzh_rv_item_0".equals(tag)) {
            return new SimpleTextBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for aty___zxyhzh_rv_item is invalid. Received: "));
        }
        // Constants 40 to 43 cover the lib___ layouts. The login include builds LoginBinding.
        case  LAYOUT_LIBLOGININCLUDE: {
          if ("layout/lib___login_include_0".equals(tag)) {
            return new LoginBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for lib___login_include is invalid. Received: "));
        }
        case  LAYOUT_LIBQ71NORMALPROGRESSBAR: {
          if ("layout/lib___q71_normal_progressbar_0".equals(tag)) {
            return new SimpleLayoutBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for lib___q71_normal_progressbar is invalid. Received: "));
        }
        case  LAYOUT_LIBQ71RATINGBAR: {
          if ("layout/lib___q71_ratingbar_0".equals(tag)) {
            return new RatingBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for lib___q71_ratingbar is invalid. Received: "));
        }
        case  LAYOUT_LIBWEBVIEWATY: {
          if ("layout/lib___webview_aty_0".equals(tag)) {
            return new WebBrowserBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for lib___webview_aty is invalid. Received: "));
        }
        // lib_notice_login_etc has a single underscore after lib, unlike cases 40 to 43, and the
        // tag literal keeps that spelling.
        case  LAYOUT_LIBNOTICELOGINETC: {
          if ("layout/lib_notice_login_etc_0".equals(tag)) {
            return new LevelNoticeDialogBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for lib_notice_login_etc is invalid. Received: "));
        }
        // 45 is the highest constant and matches the table capacity. A further layout needs
        // constant 46, a put and a new case.
        case  LAYOUT_MAINALERTDIALOGNOTICEUPDATE: {
          if ("layout/main___alertdialog_noticeupdate_0".equals(tag)) {
            return new UpdateNoticeDialogBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for main___alertdialog_noticeupdate is invalid. Received: "));
        }
      }
    }
    // Reached only when the id is absent from the table, since every matched case either returns
    // or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, which keeps that index access in
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, an untagged first view throws. Otherwise control still reaches the null
    // return.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so callers cannot tell them apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.keys.get(tag);
    // The null check comes before unboxing, so a tag missing from LayoutIdLookup.keys gives 0
    // instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int id) {
    // The id goes straight to BrIdLookup.keys with no default, unlike getLayoutId, so the result
    // is whatever that lookup yields for the id.
    String tmpVal = BrIdLookup.keys.get(id);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency added below. A new list and mapper instance are
    // created on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the androidx mapper has the same simple name as
    // this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
