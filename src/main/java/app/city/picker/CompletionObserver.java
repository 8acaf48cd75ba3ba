/*
 * Task listener that only acts on completion: it tells the view model its load ended, which clears
 * loadTask so startLoad can run a new LocationLoader. Start, cancel and error events go to
 * TaskListenerDefaults.
 */
package app.city.picker;

import app.task.core.TaskListener;
import app.task.core.TaskListenerDefaults;

public final class CompletionObserver implements TaskListener {

    public final CityPickerViewModel viewModel;

    public CompletionObserver(CityPickerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStart() {
        TaskListenerDefaults.onStart(this);
    }
    @Override
    public void onCancel() {
        TaskListenerDefaults.onCancel(this);
    }

    @Override
    public final void onComplete() {
        // Without this call loadTask would stay set, and startLoad would skip every later load.
        viewModel.onLoadFinished();
    }

    @Override
    public void onError(Throwable e) {
        TaskListenerDefaults.onError(this, e);
    }
}
