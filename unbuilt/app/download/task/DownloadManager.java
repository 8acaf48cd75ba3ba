/*
 * Starts file downloads at most once per URL and reports their progress to a DownloadCallback.
 * enqueue records the URL, builds a task and attaches a listener that owns one DownloadEntity.
 * When the download starts, the listener fills that entity and posts onDbReady. When it ends, the
 * listener posts handleEnd, which calls onResult with state 0 on completion or 2 otherwise.
 */
package app.download.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.os.Build;

import app.config.SecureStrings;
import app.download.db.DownloadConstants;
import app.download.db.DownloadEntity;
import app.model.Entry;
import app.util.UnzipUtil;
import c.e.a.c.b0;
import c.u.a.g_2;
import c.u.a.p.j.b_2;

import com.liulishuo.okdownload.core.cause.EndCause;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import r.a.c.f0;
import r.a.c.u;

public class DownloadManager {
    /**
     * Only the failure paths remove a URL, so a completed URL stays here and later enqueues of it
     * are ignored.
     */
    public List<String> urls = new ArrayList<>();

    public static class InstanceHolder {
        private static final DownloadManager INSTANCE = new DownloadManager();

        private InstanceHolder() {
        }

        public static DownloadManager getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    /**
     * Checks and records in one step: a url not yet present is appended before false is returned.
     * Example: with urls = [a], a call with b adds b and returns false, and a second call with b
     * returns true.
     */
    private boolean isAlreadyQueued(String url) {
        boolean result = false;
        for (String local : urls) {
            if (url.equals(local)) {
                result = true;
                break;
            }
        }
        if (!result) {
            urls.add(url);
        }
        return result;
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * A repeated url returns at once with no callback. priority carries the mode code, which
     * handleEnd compares with MODE_LOTTIE.
     */
    public void enqueue(final int priority, final String url, final String path, final String fileName, final DownloadCallback callback) {
        if (isAlreadyQueued(url)) {
            return;
        }
        g_2 task = new g_2.a_2(url, path, fileName)
                .j(false)
                .b();

        // The start and end callbacks share one entity, so onResult receives the same object that
        // onDbReady got, changed in place.
        task.m(new b_2() {
            public final DownloadEntity entity = new DownloadEntity();

            @Override
            public void a(@NonNull final g_2 task) {
                u.m(SecureStrings.decrypt("") + task.toString());
                final File file = task.q();
                if (file == null) {
                    return;
                }
                // The status is 1 while the download runs. The stored path joins directory and
                // name: path "/d" with fileName "x" gives "/d/x" when File.separator is "/".
                entity.status = 1;
                entity.url = task.f();
                entity.priority = priority;
                entity.fileName = fileName;
                entity.path = path + File.separator + fileName;
                f0.c(new ListenerNotifier(entity, callback));
            }

            @Override
            public void b(@NonNull final g_2 task, @NonNull final EndCause cause, @Nullable final Exception realCause) {
                u.m(MessageFormat.format(
                        SecureStrings.decrypt(""),
                        task.toString(),
                        cause.toString(),
                        realCause == null ? SecureStrings.decrypt("") : realCause.getMessage()));

                f0.c(() -> notifyEnded(task, cause, realCause, priority, url, path, fileName, callback));
            }

            private void notifyEnded(final g_2 task, final EndCause cause, final Exception realCause, final int priority, final String url, final String path, final String fileName, final DownloadCallback downloadCallback) {
                DownloadManager.this.handleEnd(task, cause, realCause, priority, url, path, fileName, entity, downloadCallback);
            }

            public void dbReady(DownloadCallback downloadCallback) {
                downloadCallback.onDbReady(entity);
            }
        });
    }

    /**
     * Fills the Entry for onResult: summary holds the url, code holds the mode, and title holds
     * the final file path on success. The state is 0 on COMPLETED and 2 for every other cause.
     */
    private void handleEnd(final g_2 task, final EndCause cause, final Exception realCause, final int priority, final String url, final String path, final String fileName, final DownloadEntity entity, final DownloadCallback downloadCallback) {
        int status = 0;
        Entry entry = new Entry();
        entry.summary = url;
        entry.code = priority;
        if (cause.equals(EndCause.COMPLETED)) {
            if (task.q() != null) {
                entry.title = task.q().getPath();
                // Only mode 3 is unpacked; in modes 1 and 2, title stays the downloaded path.
                if (priority == DownloadConstants.MODE_LOTTIE) {
                    // unpack the downloaded file and report the first extracted file instead
                    String zipName = entry.title + SecureStrings.decrypt("");
                    if (b0.l(zipName)) {
                        try {
                            // Unpacking needs API level 24 (N) or higher. Below that, only a
                            // message is logged and title keeps the downloaded path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                List<File> files = UnzipUtil.unzip(task.q(), b0.C(zipName));
                                b0.p(entry.title);
                                if (files.size() > 0) {
                                    entry.title = files.get(0).getPath();
                                }
                            } else {
                                u.g(SecureStrings.decrypt(""));
                            }
                        } catch (Exception ex) {
                            // An unpacking failure is logged and swallowed, so the result is still
                            // state 0, with title as it was when the exception was thrown.
                            u.k(ex);
                            ex.printStackTrace();
                        }
                    }
                }
            } else {
                entry.title = new StringBuilder().append(path).append(SecureStrings.decrypt("")).append(fileName).toString();
            }
            // On success the shared entity takes the final values and status 0, and the url stays
            // in urls.
            entity.fileName = fileName;
            entity.path = entry.title;
            entity.priority = priority;
            entity.url = url;
            entity.status = 0;
            u.m(SecureStrings.decrypt(""));
        } else if (realCause != null) {
            u.k(realCause);
            status = 2;
            urls.remove(url);
        } else {
            status = 2;
            u.g(SecureStrings.decrypt(""));
            urls.remove(url);
        }
        downloadCallback.onResult(status, entry, entity);
    }
}
