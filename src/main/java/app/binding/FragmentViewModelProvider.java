/*
 * Extends activity and application ViewModel lookup with one scoped to a fragment.
 */
package app.binding;

import androidx.lifecycle.ViewModel;

public interface FragmentViewModelProvider  extends ActivityViewModelProvider{
    <T extends ViewModel> T getViewModelAtFragment(Class<T> clazz);
}
