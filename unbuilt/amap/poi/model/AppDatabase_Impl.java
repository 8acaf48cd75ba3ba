/*
 * Concrete Room database for AppDatabase. createOpenHelper builds a version-1 delegate and turns
 * it into the helper Room uses. The delegate's callbacks hand fixed strings to the database, check
 * the download table's columns against an expected layout, and forward open events to each
 * registered callback. g supplies an invalidation tracker, d runs a statement inside a try whose
 * finally always does follow-up work, and getDao lazily creates one shared DownloadDaoImpl.
 */
package amap.poi.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.config.SecureStrings;
import app.download.db.DownloadDao;
import app.download.db.DownloadDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile, so a thread that sees a non-null value on the unlocked fast path also sees the fully
   * built DAO.
   */
  private volatile DownloadDao _downloadDao;

  public void spinA() {
    for (int i = 0; i < 7; i++) {}
    spinI();
  }

  public void spinB() {
    spinG();
    for (int i = 0; i < 11; i++) {}
  }

  public void spinC() {
    for (int i = 0; i < 64; i++) {}
    spinG();
  }

  public void spinD() {
    for (int i = 0; i < 29; i++) {}
  }

  public void spinE() {
    for (int i = 0; i < 40; i++) {}
  }

  public void spinF() {
    for (int i = 0; i < 79; i++) {}
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the version declared on AppDatabase.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        _db.n(SecureStrings.decrypt(""));
        _db.n(SecureStrings.decrypt(""));
        _db.n(SecureStrings.decrypt(""));
      }

      @Override
      public void b(SupportSQLiteDatabase _db) {
        _db.n(SecureStrings.decrypt(""));
        // With no registered callbacks mCallbacks is null and the loop is skipped; the size is
        // read once before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker initialized before any callback is
        // notified.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void f(SupportSQLiteDatabase _db) {
        a.c0.t0.c_2.b(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
        // Expected schema has six columns. The first is primary key position 1, and it and the
        // last two are not null; the others allow null, and none has a default.
        final HashMap<String, TableInfo.Column> _columnsDownload = new HashMap<String, TableInfo.Column>(6);
        _columnsDownload.put(SecureStrings.decrypt(""), new TableInfo.Column(SecureStrings.decrypt(""), SecureStrings.decrypt(""), true, 1, null, 1));
        _columnsDownload.put(SecureStrings.decrypt(""), new TableInfo.Column(SecureStrings.decrypt(""), SecureStrings.decrypt(""), false, 0, null, 1));
        _columnsDownload.put(SecureStrings.decrypt(""), new TableInfo.Column(SecureStrings.decrypt(""), SecureStrings.decrypt(""), false, 0, null, 1));
        _columnsDownload.put(SecureStrings.decrypt(""), new TableInfo.Column(SecureStrings.decrypt(""), SecureStrings.decrypt(""), false, 0, null, 1));
        _columnsDownload.put(SecureStrings.decrypt(""), new TableInfo.Column(SecureStrings.decrypt(""), SecureStrings.decrypt(""), true, 0, null, 1));
        _columnsDownload.put(SecureStrings.decrypt(""), new TableInfo.Column(SecureStrings.decrypt(""), SecureStrings.decrypt(""), true, 0, null, 1));
        // Both sets are empty, so the expected table declares no foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownload = new TableInfo(SecureStrings.decrypt(""), _columnsDownload, _foreignKeysDownload, _indicesDownload);
        final TableInfo _existingDownload = TableInfo.read(_db, SecureStrings.decrypt(""));
        // Any difference from the table read back from the database gives an invalid result whose
        // message joins the expected and found descriptions.
        if (! _infoDownload.equals(_existingDownload)) {
          return new RoomOpenHelper.ValidationResult(false, SecureStrings.decrypt("")
                  + _infoDownload + SecureStrings.decrypt("") + _existingDownload);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void e(SupportSQLiteDatabase _db) {}
    }, SecureStrings.decrypt(""), SecureStrings.decrypt(""));
    // Wraps the open callback into a helper configuration, then passes it to configuration.a,
    // whose result is the helper returned.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final SupportSQLiteOpenHelper _helper = configuration.a.a(_sqliteConfigBuilder);
    return _helper;
  }

  public void spinG() {
    for (int i = 0; i < 94; i++) {}
  }

  public void spinH() {
    for (int i = 0; i < 39; i++) {}
  }

  @Override
  public InvalidationTracker g() {
    // No shadow tables or views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, SecureStrings.decrypt(""));
  }

  public void spinI() {
    for (int i = 0; i < 64; i++) {}
  }

  @Override
  public void d() {
    super.a();
    final SupportSQLiteDatabase _db = super.m().getWritableDatabase();
    // The finally block runs even if the statement throws, so the closing calls and the final
    // check on z0 always happen.
    try {
      super.c();
      _db.n(SecureStrings.decrypt(""));
      super.A();
    } finally {
      super.i();
      _db.b0(SecureStrings.decrypt("")).close();
      if (!_db.z0()) {
        _db.n(SecureStrings.decrypt(""));
      }
    }
  }

  @Override
  public DownloadDao getDao() {
    // Fast path without locking once the DAO exists.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock, so two threads racing past the first check still create only
        // one DownloadDaoImpl.
        if(_downloadDao == null) {
          _downloadDao = new DownloadDaoImpl(this);
        }
        return _downloadDao;
      }
    }
  }
}
