/*
 * Turns a layout id plus an inflated view into the matching generated binding object for Android
 * data binding. LAYOUT_IDS first maps each supported layout id to a local case number from 1 to
 * 14. getDataBinder then switches on that number and builds a binding only when the view's tag is
 * the exact tag string expected for that case. Unknown ids yield null, and a missing or unexpected
 * tag throws. getLayoutId and convertBrIdToString go the other way, looking values up in the
 * LayoutIds and LayoutNames tables. collectDependencies lists two further mappers so the data
 * binding framework can consult them as well.
 */
package com.q71.q71camera;

import util.StringHelper;

import lookup.LayoutNames;
import lookup.LayoutIds;

import app.binding.HomeBinding;
import app.binding.ScrollBinding;
import app.binding.LinearBinding;
import app.binding.DetailBinding;
import app.binding.ListItemBinding;
import app.binding.ItemBinding;
import app.binding.SettingsItemBinding;
import app.binding.MainPageBinding;
import app.binding.ProgressLayoutBinding;
import app.binding.CardListBinding;
import app.binding.ImageButtonsBindingImpl;
import app.binding.EditorScreenBindingImpl;
import app.binding.FilterPairBindingImpl;
import app.binding.ImageFilterBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for keys that were never put, so 0 means "layout not handled
   * here"; the case numbers therefore start at 1. The capacity of 14 matches the 14 entries below.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(14);

  static {
    LAYOUT_IDS.put(2131427356, 1);
    LAYOUT_IDS.put(2131427359, 2);
    LAYOUT_IDS.put(2131427370, 3);
    LAYOUT_IDS.put(2131427371, 4);
    LAYOUT_IDS.put(2131427372, 5);
    LAYOUT_IDS.put(2131427373, 6);
    LAYOUT_IDS.put(2131427374, 7);
    LAYOUT_IDS.put(2131427379, 8);
    LAYOUT_IDS.put(2131427387, 9);
    LAYOUT_IDS.put(2131427388, 10);
    LAYOUT_IDS.put(2131427406, 11);
    LAYOUT_IDS.put(2131427407, 12);
    LAYOUT_IDS.put(2131427416, 13);
    LAYOUT_IDS.put(2131427631, 14);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Two dependency mappers are returned, so the list is sized for exactly two.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.q71.q71lib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, layoutId 2131427356 gives case 1, while an unregistered id gives 0, skips the
    // whole block and reaches the final return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose view has no tag cannot be matched to any case, so it fails
      // immediately instead of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts only one exact tag string; any other tag, such as one belonging to a
          // different layout, throws with a message built from the received tag by
          // StringHelper.withPrefix.
          if ("layout/about_0".equals(tag)) {
            return new HomeBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.withPrefix(tag, "The tag for about is invalid. Received: "));
        }
        case  2: {
          if ("layout/alertdialog___mine_0".equals(tag)) {
            return new ScrollBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.withPrefix(tag, "The tag for alertdialog___mine is invalid. Received: "));
        }
        case  3: {
          if ("layout/alertdialog_notice_login_ckzh_cwhy_0".equals(tag)) {
            return new LinearBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.withPrefix(tag, "The tag for alertdialog_notice_login_ckzh_cwhy is invalid. Received: "));
        }
        case  4: {
          if ("layout/alertdialog_permissions_paishe_0".equals(tag)) {
            return new DetailBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.withPrefix(tag, "The tag for alertdialog_permissions_paishe is invalid. Received: "));
        }
        case  5: {
          if ("layout/alertdialog_permissions_paishe_and_read_write_external_storage_0".equals(tag)) {
            return new ListItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.withPrefix(tag, "The tag for alertdialog_permissions_paishe_and_read_write_external_storage is invalid. Received: "));
        }
        case  6: {
          if ("layout/alertdialog_permissions_read_phone_state_0".equals(tag)) {
            return new ItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.withPrefix(tag, "The tag for alertdialog_permissions_read_phone_state is invalid. Received: "));
        }
        case  7: {
          if ("layout/alertdialog_permissions_read_write_external_storage_0".equals(tag)) {
            return new SettingsItemBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.withPrefix(tag, "The tag for alertdialog_permissions_read_write_external_storage is invalid. Received: "));
        }
        case  8: {
          if ("layout/aty___login_aty_0".equals(tag)) {
            return new MainPageBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.withPrefix(tag, "The tag for aty___login_aty is invalid. Received: "));
        }
        case  9: {
          if ("layout/aty___theme_aty_0".equals(tag)) {
            return new CardListBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.withPrefix(tag, "The tag for aty___theme_aty is invalid. Received: "));
        }
        case  10: {
          if ("layout/aty___theme_aty___rv_item_0".equals(tag)) {
            return new ImageButtonsBindingImpl(view, component);
          }
          throw new IllegalArgumentException(StringHelper.withPrefix(tag, "The tag for aty___theme_aty___rv_item is invalid. Received: "));
        }
        case  11: {
          if ("layout/aty_q71_main_0".equals(tag)) {
            return new ProgressLayoutBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.withPrefix(tag, "The tag for aty_q71_main is invalid. Received: "));
        }
        case  12: {
          if ("layout/control_panel_aty_jiuge1_0".equals(tag)) {
            return new EditorScreenBindingImpl(view, component);
          }
          throw new IllegalArgumentException(StringHelper.withPrefix(tag, "The tag for control_panel_aty_jiuge1 is invalid. Received: "));
        }
        case  13: {
          if ("layout/control_panel_aty_jiuge2_help_0".equals(tag)) {
            return new FilterPairBindingImpl(view, component);
          }
          throw new IllegalArgumentException(StringHelper.withPrefix(tag, "The tag for control_panel_aty_jiuge2_help is invalid. Received: "));
        }
        case  14: {
          if ("layout/lib_qy_vip_rv_item_0".equals(tag)) {
            return new ImageFilterBinding(view, component);
          }
          throw new IllegalArgumentException(StringHelper.withPrefix(tag, "The tag for lib_qy_vip_rv_item is invalid. Received: "));
        }
      }
    }
    // Reached only for layout ids absent from LAYOUT_IDS.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag is treated like an unknown tag and yields 0, the same value getDataBinder reads
    // as "not handled".
    if (tag == null) {
      return 0;
    }
    // The cast requires every value stored in LayoutIds.keys to be an Integer; a tag with no entry
    // yields 0.
    Integer tmpVal = (Integer) LayoutIds.keys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is rejected before views[0] is read, which would otherwise throw.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked; for a registered layout, a missing tag there throws
      // just as in the single-view method.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // The cast requires the values stored in LayoutNames.keys to be Strings.
    return (String) LayoutNames.keys.get(localId);
  }
}
