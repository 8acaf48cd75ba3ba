/*
 * Holds the city manager screen's views as public final fields for a binding subclass to fill. The
 * subclass finds each view in the inflated layout and passes them all through the protected
 * constructor. That constructor hands the binding component, root view and local field count to
 * ViewDataBinding, then stores each view once. Callers then reach the action bar buttons, the GPS
 * refresh row and its animation, the city list and the search field directly through these fields
 * instead of looking them up by id.
 */
package app.ui.binding;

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

/**
 * The views of the city manager's layout (activity_city_manager), in the order CityManagerBinding hands them over.
 */
public abstract class CityManagerBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout flCityManagerAd;
    @NonNull
    public final LinearLayout layoutGpsRefresh;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ActionButtonView tvCityManagerAboutUs;
    @NonNull
    public final ActionButtonView tvCityManagerSettings;
    @NonNull
    public final View vLineVertical;
    @NonNull
    public final ConstraintLayout viewActionBar;
    @NonNull
    public final ActionButtonView viewAdd;
    @NonNull
    public final ImageView viewBack;
    @NonNull
    public final TextView viewEditor;
    @NonNull
    public final AnimationView viewGpsRefreshAnimation;
    @NonNull
    public final RecyclerView viewRecyclerView;
    @NonNull
    public final TextView viewSearch;

    /**
     * Several parameters share a type: three ActionButtonView, two ConstraintLayout and two
     * TextView. A caller that swaps two of them still compiles but binds the wrong view to a
     * field, so the argument order must match this list exactly.
     */
    protected CityManagerBindingBase(@Nullable DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout flCityManagerAd, LinearLayout layoutGpsRefresh, ConstraintLayout rootLayout,
            ActionButtonView tvCityManagerAboutUs, ActionButtonView tvCityManagerSettings, View vLineVertical,
            ConstraintLayout viewActionBar, ActionButtonView viewAdd, ImageView viewBack, TextView viewEditor,
            AnimationView viewGpsRefreshAnimation, RecyclerView viewRecyclerView, TextView viewSearch) {
        super(bindingComponent, root, localFieldCount);
        this.flCityManagerAd = flCityManagerAd;
        this.layoutGpsRefresh = layoutGpsRefresh;
        this.rootLayout = rootLayout;
        this.tvCityManagerAboutUs = tvCityManagerAboutUs;
        this.tvCityManagerSettings = tvCityManagerSettings;
        this.vLineVertical = vLineVertical;
        this.viewActionBar = viewActionBar;
        this.viewAdd = viewAdd;
        this.viewBack = viewBack;
        this.viewEditor = viewEditor;
        this.viewGpsRefreshAnimation = viewGpsRefreshAnimation;
        this.viewRecyclerView = viewRecyclerView;
        this.viewSearch = viewSearch;
    }
}
