/*
 * Carries out the DownloadDao operations against a RoomDatabase. The constructor builds three
 * adapters, for insert, delete and update, that copy DownloadEntity fields into numbered statement
 * slots. The write methods run their adapter inside a bracket of database calls that is closed in
 * finally. The two queries open a cursor, map each row into a fresh DownloadEntity by column
 * index, and release the cursor and statement before returning.
 */
package app.download.db;

import a.c0.f0;
import a.c0.i_2;
import a.c0.j_2;
import a.c0.t0.b_2;
import a.c0.t0.c_2;
import a.e0.a.h_2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.config.SecureStrings;

import java.util.ArrayList;
import java.util.List;

public final class DownloadDaoImpl implements DownloadDao {
    private final RoomDatabase __db;

    private final j_2<DownloadEntity> __insertionAdapterOfDownloadEntity;

    private final i_2<DownloadEntity> __deletionAdapterOfDownloadEntity;

    private final i_2<DownloadEntity> __updateAdapterOfDownloadEntity;

    public DownloadDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadEntity = new j_2<DownloadEntity>(__db) {
            @Override
            public String d() {
                return SecureStrings.decrypt("");
            }

            @Override
            public void g(h_2 stmt, DownloadEntity value) {
                // Slots are 1 entityId, 2 path, 3 url, 4 fileName, 5 status and 6 priority. note
                // gets no slot, so its value is not written.
                stmt.O(1, value.entityId);
                if (value.path == null) {
                    stmt.s0(2);
                } else {
                    stmt.o(2, value.path);
                }
                if (value.url == null) {
                    stmt.s0(3);
                } else {
                    stmt.o(3, value.url);
                }
                if (value.fileName == null) {
                    stmt.s0(4);
                } else {
                    stmt.o(4, value.fileName);
                }
                stmt.O(5, value.status);
                stmt.O(6, value.priority);
            }
        };
        this.__deletionAdapterOfDownloadEntity = new i_2<DownloadEntity>(__db) {
            @Override
            public String d() {
                return SecureStrings.decrypt("");
            }

            @Override
            public void g(h_2 stmt, DownloadEntity value) {
                // Only the key is bound, so of the passed entity only entityId matters.
                stmt.O(1, value.entityId);
            }
        };
        this.__updateAdapterOfDownloadEntity = new i_2<DownloadEntity>(__db) {
            @Override
            public String d() {
                return SecureStrings.decrypt("");
            }

            @Override
            public void g(h_2 stmt, DownloadEntity value) {
                stmt.O(1, value.entityId);
                if (value.path == null) {
                    stmt.s0(2);
                } else {
                    stmt.o(2, value.path);
                }
                if (value.url == null) {
                    stmt.s0(3);
                } else {
                    stmt.o(3, value.url);
                }
                if (value.fileName == null) {
                    stmt.s0(4);
                } else {
                    stmt.o(4, value.fileName);
                }
                stmt.O(5, value.status);
                stmt.O(6, value.priority);
                // entityId is bound a second time at slot 7, after the six column values, as well
                // as at slot 1.
                stmt.O(7, value.entityId);
            }
        };
    }

    @Override
    public void insert(final DownloadEntity... entries) {
        // Each write method uses the same bracket: b(), then c(), then the adapter call. A() is
        // reached only if the adapter returns without throwing.
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfDownloadEntity.j(entries);
            __db.A();
        } finally {
            // This runs even when the adapter throws, so every c() is followed by one i().
            __db.i();
        }
    }

    @Override
    public void delete(final DownloadEntity entity) {
        __db.b();
        __db.c();
        try {
            __deletionAdapterOfDownloadEntity.h(entity);
            __db.A();
        } finally {
            __db.i();
        }
    }

    @Override
    public void update(final DownloadEntity entity) {
        __db.b();
        __db.c();
        try {
            // All six columns are taken from the entity, so a field the caller left unset replaces
            // the stored value. A null string is stored through s0 and an int as it is.
            __updateAdapterOfDownloadEntity.h(entity);
            __db.A();
        } finally {
            __db.i();
        }
    }

    @Override
    public List<DownloadEntity> findByFileName(String fileName) {
        SecureStrings.decrypt("");
        final String _sql = SecureStrings.decrypt("");
        // The 1 here goes with the single argument bound below; getAll passes 0 and binds none.
        final f0 _statement = f0.W0(_sql, 1);
        int _argIndex = 1;
        // A null fileName is bound through s0 rather than skipped, so slot 1 is always filled.
        if (fileName == null) {
            _statement.s0(_argIndex);
        } else {
            _statement.o(_argIndex, fileName);
        }
        __db.b();
        // The cursor is opened before the try, so if this call throws, the finally block has
        // nothing to close.
        final Cursor _cursor = c_2.d(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop, and every row is then
            // read by index.
            final int _cursorIndexOfEntityId = b_2.c(_cursor, SecureStrings.decrypt(""));
            final int _cursorIndexOfPath = b_2.c(_cursor, SecureStrings.decrypt(""));
            final int _cursorIndexOfUrl = b_2.c(_cursor, SecureStrings.decrypt(""));
            final int _cursorIndexOfFileName = b_2.c(_cursor, SecureStrings.decrypt(""));
            final int _cursorIndexOfStatus = b_2.c(_cursor, SecureStrings.decrypt(""));
            final int _cursorIndexOfPriority = b_2.c(_cursor, SecureStrings.decrypt(""));
            // The list is sized from the row count. With no rows the loop never runs, and an empty
            // list, not null, is returned.
            final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadEntity _item;
                // Each row gets a new entity. note keeps its default because it is never read, and
                // the status from the row replaces the initializer value 1.
                _item = new DownloadEntity();
                _item.entityId = _cursor.getInt(_cursorIndexOfEntityId);
                _item.path = _cursor.getString(_cursorIndexOfPath);
                _item.url = _cursor.getString(_cursorIndexOfUrl);
                _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _item.priority = _cursor.getInt(_cursorIndexOfPriority);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both release steps run even if reading a row throws, and the cursor is closed before
            // b1() is called on the statement.
            _cursor.close();
            _statement.b1();
        }
    }

    /**
     * Uses the same mapping as findByFileName with no argument bound, so the query returns one new
     * entity for each row.
     */
    @Override
    public List<DownloadEntity> getAll() {
        SecureStrings.decrypt("");
        final String _sql = SecureStrings.decrypt("");
        final f0 _statement = f0.W0(_sql, 0);
        __db.b();
        final Cursor _cursor = c_2.d(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEntityId = b_2.c(_cursor, SecureStrings.decrypt(""));
            final int _cursorIndexOfPath = b_2.c(_cursor, SecureStrings.decrypt(""));
            final int _cursorIndexOfUrl = b_2.c(_cursor, SecureStrings.decrypt(""));
            final int _cursorIndexOfFileName = b_2.c(_cursor, SecureStrings.decrypt(""));
            final int _cursorIndexOfStatus = b_2.c(_cursor, SecureStrings.decrypt(""));
            final int _cursorIndexOfPriority = b_2.c(_cursor, SecureStrings.decrypt(""));
            final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadEntity _item;
                _item = new DownloadEntity();
                _item.entityId = _cursor.getInt(_cursorIndexOfEntityId);
                _item.path = _cursor.getString(_cursorIndexOfPath);
                _item.url = _cursor.getString(_cursorIndexOfUrl);
                _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _item.priority = _cursor.getInt(_cursorIndexOfPriority);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b1();
        }
    }
}
