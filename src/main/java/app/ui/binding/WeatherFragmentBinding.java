/*
 * Binds the 15-day tab's layout by hand. The public constructor has ViewDataBinding.mapBindings
 * walk the root and fill a three-slot array. The private constructor then takes the header
 * TextView and the ViewPager from that array and moves the root's tag over to this binding.
 * Because nothing is bound, every hook is a no-op: no binding is ever pending, invalidating or
 * executing does nothing, and setVariable turns down every variable. setModel only stores the
 * model in a field that no code here reads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.weather.model.Day15ViewModel;

import com.blessing.calendar.R;

/**
 * Data binding of the 15-day tab's layout (bcl_iaazc): the header and the day pager, and the model variable, which
 * no expression of the layout reads (so there is never anything to bind).
 */
public class WeatherFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its tag "layout/bcl_iaazc_0"), so the views take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_Day15Header, 1);
        sViewsWithIds.put(R.id.view_Day15Pager, 2);
    }

    @NonNull
    public final TextView headerView;

    @NonNull
    public final ViewPager viewPager;

    @Nullable
    private Day15ViewModel mModel;

    public WeatherFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 counts the root's slot 0 plus the two view ids, so it must grow with every id
        // added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WeatherFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerView = (TextView) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    public void setModel(@Nullable Day15ViewModel model) {
        this.mModel = model;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
