/*
 * Stateless shared error listener that forwards task failures to BitmapBackground.logError.
 */
package app.dialog;

import app.task.OnErrorListener;

public final class LogErrorListener implements OnErrorListener {

    public static final LogErrorListener INSTANCE = new LogErrorListener();

    @Override
    public final void onError(Throwable th) {
        BitmapBackground.logError(th);
    }
}
