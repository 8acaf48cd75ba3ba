/*
 * Lets cards reach a lifecycle owner and view models without depending on which screen hosts them.
 */
package app.card.context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

/**
 * What the cards of a pager work with: the owner their data is observed for, and the view models they read.
 */
public interface CardContext {
    LifecycleOwner getLifecycleOwner();

    <VM extends ViewModel> VM getViewModel(Class<VM> clazz);
}
