/*
 * Data-binding class for a layout with a LinearLayout root. It locates sixteen child views by id
 * and passes them, cast to their types, to its base binding class. It declares no variables or
 * observable fields. The dirty flag only records whether a rebind is pending, and executeBindings
 * clears that flag without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import amap.poi.model.ActionBarView;
import amap.poi.model.CurveChartView;
import amap.poi.model.TrendChartView;

import razerdp.library.R;

public class WeatherDetailBinding extends WeatherDetailBaseBinding {

  /**
   * No layouts are included, so mapBindings receives null for includes.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the mapped slots
   * run from 1 to 16, and action_bar's id comes from the imported R class rather than the app's.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_bar, 1);
    sViewsWithIds.put(com.blessing.calendar.R.id.tv_tem_title, 2);
    sViewsWithIds.put(com.blessing.calendar.R.id.tv_tem_desc, 3);
    sViewsWithIds.put(com.blessing.calendar.R.id.days15_curve_view, 4);
    sViewsWithIds.put(com.blessing.calendar.R.id.tv_tem_date1, 5);
    sViewsWithIds.put(com.blessing.calendar.R.id.tv_tem_date2, 6);
    sViewsWithIds.put(com.blessing.calendar.R.id.tv_tem_date3, 7);
    sViewsWithIds.put(com.blessing.calendar.R.id.tv_tem_date4, 8);
    sViewsWithIds.put(com.blessing.calendar.R.id.tv_rain_title, 9);
    sViewsWithIds.put(com.blessing.calendar.R.id.tv_rain_day, 10);
    sViewsWithIds.put(com.blessing.calendar.R.id.tv_rain_desc, 11);
    sViewsWithIds.put(com.blessing.calendar.R.id.days15_trend_view, 12);
    sViewsWithIds.put(com.blessing.calendar.R.id.tv_rain_date1, 13);
    sViewsWithIds.put(com.blessing.calendar.R.id.tv_rain_date2, 14);
    sViewsWithIds.put(com.blessing.calendar.R.id.tv_rain_date3, 15);
    sViewsWithIds.put(com.blessing.calendar.R.id.tv_rain_date4, 16);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1 so the binding counts as pending from construction onward; any nonzero value
   * means pending.
   */
  private long mDirtyFlags = -1L;

  public WeatherDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the array size: the root at index 0 plus the 16 mapped slots. For example,
    // tv_tem_title is stored at index 2 and is passed last to the base constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private WeatherDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
    // handle. The views are picked by slot, not in slot order: the rain date views at slots 13 to
    // 16 come before tv_rain_day at slot 10.
    super(bindingComponent, root, 0
        , (ActionBarView) bindings[1]
        , (CurveChartView) bindings[4]
        , (TrendChartView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the plain tag on the root now that the bindings array has been filled.
    this.rootLayout.setTag(null);
    // Tags the root view with this binding so the binding can be looked up from the view later.
    setRootTag(root);
    // Sets the dirty flag to 1 and requests a rebind, which ends in executeBindings clearing it.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Read under the same lock that invalidateAll and executeBindings use to write it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    // No fields are observed, so a field change never marks the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Resetting to 0 is the whole effect of executeBindings; no view is changed here.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every variable id, even though no variable is stored.
    return true;
  }
}
