/*
 * Declares the storage operations for DownloadEntity rows: insert one or more, select by fileName
 * or select all, and delete or update a single entity.
 */
package app.download.db;

import a.c0.b_2;
import a.c0.f_2;
import a.c0.q0;
import a.c0.r_2;
import a.c0.y;

import java.util.List;

@b_2
public interface DownloadDao {
    @r_2(onConflict = 1)
    void insert(DownloadEntity... entries);

    @y("select * from DownloadEntity where fileName = :fileName")
    List<DownloadEntity> findByFileName(String fileName);

    @y("select * from DownloadEntity")
    List<DownloadEntity> getAll();

    @f_2
    void delete(DownloadEntity entity);

    @q0
    void update(DownloadEntity entity);
}
