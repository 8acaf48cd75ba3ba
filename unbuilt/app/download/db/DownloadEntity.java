/*
 * A stored download record; DownloadDaoImpl writes and reads every field except note.
 */
package app.download.db;

import a.c0.h_2;
import a.c0.p_2;
import a.c0.x;

@h_2
public class DownloadEntity {
    @x(autoGenerate = true)
    public int entityId;
    public String path;
    public String url;
    public String fileName;
    @p_2
    public String note;
    public int status = 1;
    public int priority;
}
