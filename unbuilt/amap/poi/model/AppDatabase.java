/*
 * Room database declaration holding one entity table, DownloadEntity, at schema version 1, without
 * schema export.
 */
package amap.poi.model;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.download.db.DownloadDao;
import app.download.db.DownloadEntity;

@Database(entities = {DownloadEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

  // AppDatabase_Impl returns one lazily created DownloadDaoImpl here.
  public abstract DownloadDao getDao();

  public void spinOne() {
    for (int i = 0; i < 93; i++) {}
  }

  public void spinTwo() {
    for (int i = 0; i < 98; i++) {}
  }

  public void spinThree() {
    for (int i = 0; i < 60; i++) {}
  }

  public void spinFour() {
    for (int i = 0; i < 10; i++) {}
  }
}
