/*
 * A CardContext built from two parts passed in: any lifecycle owner, used for observing, and a
 * fragment-side provider whose getViewModelAtActivity answers every view model request.
 */
package app.card.context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import app.binding.FragmentViewModelProvider;

/**
 * The cards of a fragment's pager: observed for the fragment's view, with the view models of its activity.
 */
public class FragmentCardContext implements CardContext {
    private final LifecycleOwner owner;
    private final FragmentViewModelProvider fragment;

    public FragmentCardContext(LifecycleOwner owner, FragmentViewModelProvider fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return owner;
    }

    @Override
    public <VM extends ViewModel> VM getViewModel(Class<VM> clazz) {
        return fragment.getViewModelAtActivity(clazz);
    }
}
