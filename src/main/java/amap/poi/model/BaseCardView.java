/*
 * Stores the CardContext and position a card receives in attach, and routes owner and view-model
 * lookups through that context. attach calls bindLiveData after storing both, so the context is
 * set when subclasses start observing.
 */
package amap.poi.model;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import app.card.context.CardContext;

/**
 * A card of a CardAdapter's pager: its position, the owner and view models of its context, and the data it observes
 * while it is in the pager.
 */
public abstract class BaseCardView extends FrameLayout {
    private CardContext cardContext;
    private int position;

    public BaseCardView(@NonNull Context context) {
        super(context);
    }

    /** Shows the card at a position of the pager. */
    public void attach(CardContext cardContext, int position) {
        this.cardContext = cardContext;
        this.position = position;
        bindLiveData();
    }

    public int getPosition() {
        return position;
    }

    public LifecycleOwner getOwner() {
        // Fails before attach, while the context is still null.
        return cardContext.getLifecycleOwner();
    }

    public <VM extends ViewModel> VM getViewModel(Class<VM> clazz) {
        return cardContext.getViewModel(clazz);
    }

    /** Starts observing the data the card shows. */
    protected abstract void bindLiveData();

    /** The card left the pager. */
    public void onStop() {
    }
}
