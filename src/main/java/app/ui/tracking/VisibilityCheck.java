package app.ui.tracking;

/**
 * Determine if a view is visible on the screen.
 */
public abstract class VisibilityCheck {

    public DebugLogger logger;

    /**
     * Set logger.
     */
    public void setLogger(DebugLogger logger) {
        this.logger = logger;
    }

    /**
     * Get the visibility of the view.
     */
    public abstract boolean isVisible();

}
