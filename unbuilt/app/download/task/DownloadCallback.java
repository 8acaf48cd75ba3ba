package app.download.task;

import app.download.db.DownloadEntity;
import app.model.Entry;

public interface DownloadCallback {
    void onDbReady(DownloadEntity d);

    void onResult(int state, Entry results, DownloadEntity d);
}
