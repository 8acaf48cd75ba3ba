package app.download.task;

import app.download.db.DownloadEntity;

/**
 * Hands the entity bound to a started download to its callback.
 */
public final class ListenerNotifier implements Runnable {
    public final DownloadEntity entity;
    public final DownloadCallback listener;

    public ListenerNotifier(DownloadEntity entity, DownloadCallback listener) {
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onDbReady(entity);
    }
}
