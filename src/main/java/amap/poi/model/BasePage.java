/*
 * Inflates its layout through ViewBinder in the constructor. create stores the position, calls
 * bindViews then observeData, and forwards the owner's ON_RESUME to onResumed. Each observer added
 * through observe is recorded as a removal; destroy runs them all and stops the forwarding. create
 * and destroy must therefore come in pairs each time the page enters and leaves the pager.
 */
package amap.poi.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.binding.ViewBinder;

/**
 * A page of a pager: the layout of its {@code @LayoutRes}, its owner, view model and position, and the data it observes
 * while it is in the pager.
 */
public abstract class BasePage<VM extends ViewModel> extends FrameLayout {
    private final VM viewModel;
    private final LifecycleOwner owner;
    private final List<Runnable> removals = new ArrayList<>();
    private final LifecycleEventObserver resumeObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            onResumed();
        }
    };
    private int position;

    public BasePage(@NonNull Context context, VM viewModel, LifecycleOwner owner) {
        super(context);
        this.viewModel = viewModel;
        this.owner = owner;
        ViewBinder.INSTANCE.inflateView(this, LayoutInflater.from(context), this, true);
    }

    public VM getViewModel() {
        return viewModel;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    public int getPosition() {
        return position;
    }

    public <T> void observe(LiveData<T> data, Observer<T> observer) {
        // Observing with the owner alone would keep the observer until the owner is destroyed. The
        // recorded removal drops it as soon as the page leaves the pager.
        data.observe(owner, observer);
        removals.add(() -> data.removeObserver(observer));
    }

    /** Looks up the views of the layout. */
    public void bindViews() {
    }

    /** Starts observing the data the page shows. */
    public void observeData() {
    }

    /** The owner resumed. */
    public void onResumed() {
    }

    /** Shows the page at a position of the pager. */
    public void create(int position) {
        this.position = position;
        bindViews();
        observeData();
        // Adding an observer to an already resumed lifecycle delivers ON_RESUME at once, so
        // onResumed also runs right after create.
        owner.getLifecycle().addObserver(resumeObserver);
    }

    /** The page left the pager: stops observing. */
    public void destroy() {
        owner.getLifecycle().removeObserver(resumeObserver);
        for (Runnable removal : removals) {
            removal.run();
        }
        // Cleared so that a later create starts with no stale removals.
        removals.clear();
    }
}
