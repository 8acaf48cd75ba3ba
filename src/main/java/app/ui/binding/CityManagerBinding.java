/*
 * Holds typed references to thirteen views of one layout and binds no data variables to them. A
 * static table gives each view id a slot in the array that mapBindings fills. The private
 * constructor casts each slot to its view type and passes it to the base class. A dirty-flag word,
 * guarded by this object's lock, tracks pending work: it starts with every bit set, invalidateAll
 * sets it to one and requests a rebind, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import amap.poi.model.ActionButtonView;
import amap.poi.model.AnimationView;

import com.third.party.tts.R;

public class CityManagerBinding extends CityManagerBindingBase {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps a view id to its index in the bindings array. Ids use indices 1 to 12, and no id maps
     * to index 0, which the constructor still reads as a ConstraintLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_ActionBar, 1);
        sViewsWithIds.put(R.id.view_Back, 2);
        // From here on the ids come from a different R class than the first two, and every one
        // must still resolve to a view in the same inflated layout.
        sViewsWithIds.put(com.blessing.calendar.R.id.view_Editor, 3);
        sViewsWithIds.put(com.blessing.calendar.R.id.view_Search, 4);
        sViewsWithIds.put(com.blessing.calendar.R.id.layout_GpsRefresh, 5);
        sViewsWithIds.put(com.blessing.calendar.R.id.view_GpsRefreshAnimation, 6);
        sViewsWithIds.put(com.blessing.calendar.R.id.view_RecyclerView, 7);
        sViewsWithIds.put(com.blessing.calendar.R.id.view_Add, 8);
        sViewsWithIds.put(com.blessing.calendar.R.id.tv_city_manager_settings, 9);
        sViewsWithIds.put(com.blessing.calendar.R.id.tv_city_manager_about_us, 10);
        sViewsWithIds.put(com.blessing.calendar.R.id.v_line_vertical, 11);
        sViewsWithIds.put(com.blessing.calendar.R.id.fl_city_manager_ad, 12);
    }

    /**
     * -1 sets all 64 bits, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public CityManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array: one more than the highest index, 12, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings write them
        // with.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0 and schedules a rebind. Because executeBindings only clears the flags, the rebind
     * changes no view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * With no variables and no observed fields, binding only clears the dirty flags, after which
     * hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Any variable id gets true back and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private CityManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observable local fields. Slot casts follow the superclass parameter
        // order, and a view of another type throws ClassCastException. For example, view_Add sits
        // at index 8 and is passed as an ActionButtonView.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[12]
                , (LinearLayout) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (ActionButtonView) bindings[10]
                , (ActionButtonView) bindings[9]
                , (View) bindings[11]
                , (ConstraintLayout) bindings[1]
                , (ActionButtonView) bindings[8]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (AnimationView) bindings[6]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[4]
        );
        // Clears the root layout's tag once mapBindings has already mapped the views.
        this.rootLayout.setTag(null);
        // Ties this binding to the root view through the base class before the first
        // invalidateAll.
        setRootTag(root);
        // invalidateAll
        invalidateAll();
    }

    /**
     * Every field change returns false, so no observable change ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
