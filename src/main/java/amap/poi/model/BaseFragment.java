/*
 * Lets ViewBinder build each tab's view, then hands the created view to
 * onCreatedAfterContextAccess, the hook subclasses override. View models come from the
 * application, from the activity (shared with its other fragments) or from this fragment's own
 * scope.
 */
package amap.poi.model;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ApplicationViewModelProvider;
import app.binding.FragmentViewModelProvider;
import app.binding.ViewBinder;

/**
 * Base of every tab: the layout of its {@code @LayoutRes}, view models and view lookup.
 */
public class BaseFragment<T extends ViewDataBinding> extends Fragment implements FragmentViewModelProvider {
    /** The layout's binding, where the subclass makes one ({@code new XBinding(null, view)} in onCreatedAfterContextAccess). */
    protected T mViewDataBind;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return ViewBinder.INSTANCE.createView(this, inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called from onViewCreated, so requireView and this class's findViewById already work
        // inside the hook.
        onCreatedAfterContextAccess(view, savedInstanceState);
    }

    protected void onCreatedAfterContextAccess(View view, Bundle savedInstanceState) {
    }

    public <V extends View> V findViewById(int id) {
        // requireView throws before onCreateView has returned a view and after the view is
        // destroyed.
        return requireView().findViewById(id);
    }

    @Override
    public <VM extends ViewModel> VM getViewModelAtApplication(Class<VM> clazz) {
        return ((ApplicationViewModelProvider) requireActivity().getApplication()).getViewModelAtApplication(clazz);
    }

    @Override
    public <VM extends ViewModel> VM getViewModelAtActivity(Class<VM> clazz) {
        // Scoped to the host activity, so fragments of the same activity get the same instance of
        // a class.
        return new ViewModelProvider(requireActivity()).get(clazz);
    }

    @Override
    public <VM extends ViewModel> VM getViewModelAtFragment(Class<VM> clazz) {
        return new ViewModelProvider(this).get(clazz);
    }
}
