/*
 * Implements the counter database for Room. It builds the SQLite open helper whose callbacks
 * create, drop, validate and open the single item_counter table, registers change tracking for
 * that table, and creates the counter DAO lazily. Room calls createOpenHelper and
 * createInvalidationTracker while building the database. onOpen stores the open database and
 * starts the tracker before registered callbacks run. getCounterDao hands out one shared DAO per
 * database instance.
 */
package com.eldaren.syderio.repo.adapter.repository.counter.rds;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import app.syderio.counter.db.room.ItemCounterDao;
import app.syderio.counter.db.room.ItemCounterDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class SyderioItemCounterRoomDatabase_Impl extends SyderioItemCounterRoomDatabase {
    public volatile ItemCounterDao _itemCounterDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version is 1. The first string after the delegate must equal the identity hash
        // inserted in createAllTables, because the helper compares the stored hash with it on
        // open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Creates item_counter with a primary key over category and index together. It then
            // records the schema hash in room_master_table row 42 with INSERT OR REPLACE, so
            // rerunning keeps a single row.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                ((FrameworkSQLiteDatabase) _db).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS `item_counter` (`category` TEXT NOT NULL, `index` INTEGER NOT NULL, `current_counter` INTEGER NOT NULL, `time` TEXT NOT NULL, PRIMARY KEY(`category`, `index`))");
                ((FrameworkSQLiteDatabase) _db).mDelegate.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((FrameworkSQLiteDatabase) _db).mDelegate.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '44f60b08220b682b64459eeeb5d39200')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                ((FrameworkSQLiteDatabase) _db).mDelegate.execSQL("DROP TABLE IF EXISTS `item_counter`");
                List<RoomDatabase.Callback> _callbacks = SyderioItemCounterRoomDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(SyderioItemCounterRoomDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List<RoomDatabase.Callback> _callbacks = SyderioItemCounterRoomDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(SyderioItemCounterRoomDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before internalInitInvalidationTracker and the callbacks run.
                SyderioItemCounterRoomDatabase_Impl.this.mDatabase = _db;
                SyderioItemCounterRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<RoomDatabase.Callback> _callbacks = SyderioItemCounterRoomDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Registered callbacks are notified in list order, only after the tracker
                        // is ready.
                        SyderioItemCounterRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // After a migration, leftover full-text-search sync triggers are removed.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the existing `item_counter` table with the expected schema
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsItemCounter = new HashMap<String, TableInfo.Column>(4);
                // The fourth argument is the column's place in the primary key (1 for category, 2
                // for index, 0 for non-key columns); all four columns are NOT NULL.
                _columnsItemCounter.put("category", new TableInfo.Column("category", "TEXT", true, 1, null, 1));
                _columnsItemCounter.put("index", new TableInfo.Column("index", "INTEGER", true, 2, null, 1));
                _columnsItemCounter.put("current_counter", new TableInfo.Column("current_counter", "INTEGER", true, 0, null, 1));
                _columnsItemCounter.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysItemCounter = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesItemCounter = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoItemCounter = new TableInfo("item_counter", _columnsItemCounter, _foreignKeysItemCounter, _indicesItemCounter);
                final TableInfo _existingItemCounter = TableInfo.read(_db, "item_counter");
                // Any difference in columns, types, nullability, key order, foreign keys or
                // indices fails validation, and the message prints both layouts.
                if (!_infoItemCounter.equals(_existingItemCounter)) {
                    return new RoomOpenHelper.ValidationResult(false, "item_counter(com.eldaren.syderio.repo.adapter.repository.counter.rds.entity.SyderioItemCounterEntity).\n"
                            + " Expected:\n" + _infoItemCounter + "\n"
                            + " Found:\n" + _existingItemCounter);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "44f60b08220b682b64459eeeb5d39200", "cf518edfd4a0f9afe44d56ac3fcb00af");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A missing context is rejected before the framework helper is built; a null name is
        // passed through, which SQLiteOpenHelper treats as an in-memory database.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new FrameworkSQLiteOpenHelper(_context, _name, _openCallback);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // With no shadow tables or views, only item_counter is watched for changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "item_counter");
    }

    @Override
    public ItemCounterDao getCounterDao() {
        // Double-checked locking: the volatile field lets the fast path skip the lock once set,
        // and the second check inside the lock stops two threads from each building a DAO.
        if (_itemCounterDao != null) {
            return _itemCounterDao;
        } else {
            synchronized(this) {
                if(_itemCounterDao == null) {
                    _itemCounterDao = new ItemCounterDaoImpl(this);
                }
                return _itemCounterDao;
            }
        }
    }
}
