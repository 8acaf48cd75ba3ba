package app.ui.tracking;

/**
 * Determine if a view is visible on the screen.
 */
public abstract class VisibilityCheck {

    public DebugLogger listener;

    /**
     * Set listener.
     */
    public void setListener(DebugLogger listener) {
        this.listener = listener;
    }

    /**
     * Get the visibility of the view.
     */
    public abstract boolean isVisible();

}
