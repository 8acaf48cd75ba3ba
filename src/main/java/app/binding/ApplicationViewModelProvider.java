/*
 * Declares lookup of an application-scoped ViewModel by its class.
 */
package app.binding;

import androidx.lifecycle.ViewModel;

public interface ApplicationViewModelProvider {
    <T extends ViewModel> T getViewModelAtApplication(Class<T> clazz);
}
