/*
 * Receives a download's entity when the download starts, then its final state and Entry.
 */
package app.download.task;

import app.download.db.DownloadEntity;
import app.model.Entry;

public interface DownloadCallback {
    void onDbReady(DownloadEntity entity);

    void onResult(int state, Entry entry, DownloadEntity entity);
}
