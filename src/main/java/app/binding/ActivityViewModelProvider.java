/*
 * Extends application-scoped ViewModel lookup with one scoped to an activity.
 */
package app.binding;

import androidx.lifecycle.ViewModel;

public interface ActivityViewModelProvider   extends ApplicationViewModelProvider{
    <T extends ViewModel> T getViewModelAtActivity(Class<T> clazz);
}
