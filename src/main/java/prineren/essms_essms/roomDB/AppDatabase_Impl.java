/*
 * Concrete Room database for the single RoomDatabaseAdapter table. createOpenHelper supplies a
 * callback that creates, drops, opens and schema-checks the table. On open it keeps the connection
 * and starts invalidation tracking, which DAO calls and clearAllTables then use. recipeDao creates
 * one RoomDBInterface_Impl on its first call and returns that same instance afterwards.
 */
package prineren.essms_essms.roomDB;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
  // volatile so that a DAO set by one thread is fully visible to threads reading it outside the
  // lock.
  private volatile RoomDBInterface _roomDBInterface;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 matches @Database(version = 1); the first string after the delegate equals the
    // value createAllTables stores in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability must stay in step with validateMigration: id is the
        // autoincrement key, MessageID is NOT NULL, and the eight text columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomDatabaseAdapter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MessageID` INTEGER NOT NULL, `UserId` TEXT, `UserType` TEXT, `UserPhotoURL` TEXT, `Attachment_FileName` TEXT, `GroupId` TEXT, `UserName` TEXT, `Message` TEXT, `EntryDate` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row at id 42, however often the tables are created.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"88909944b4af5d2c016dd372274bf946\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; room_master_table is kept.
        _db.execSQL("DROP TABLE IF EXISTS `RoomDatabaseAdapter`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened connection for later transactions and queries, and attaches the
        // invalidation tracker to it before user callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected schema as Column(name, type, notNull, primaryKeyPosition): id is key position 1
        // and non-null, MessageID is non-null, and the other eight columns are nullable and
        // unkeyed.
        final HashMap<String, TableInfo.Column> _columnsRoomDatabaseAdapter = new HashMap<String, TableInfo.Column>(10);
        _columnsRoomDatabaseAdapter.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRoomDatabaseAdapter.put("MessageID", new TableInfo.Column("MessageID", "INTEGER", true, 0));
        _columnsRoomDatabaseAdapter.put("UserId", new TableInfo.Column("UserId", "TEXT", false, 0));
        _columnsRoomDatabaseAdapter.put("UserType", new TableInfo.Column("UserType", "TEXT", false, 0));
        _columnsRoomDatabaseAdapter.put("UserPhotoURL", new TableInfo.Column("UserPhotoURL", "TEXT", false, 0));
        _columnsRoomDatabaseAdapter.put("Attachment_FileName", new TableInfo.Column("Attachment_FileName", "TEXT", false, 0));
        _columnsRoomDatabaseAdapter.put("GroupId", new TableInfo.Column("GroupId", "TEXT", false, 0));
        _columnsRoomDatabaseAdapter.put("UserName", new TableInfo.Column("UserName", "TEXT", false, 0));
        _columnsRoomDatabaseAdapter.put("Message", new TableInfo.Column("Message", "TEXT", false, 0));
        _columnsRoomDatabaseAdapter.put("EntryDate", new TableInfo.Column("EntryDate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomDatabaseAdapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomDatabaseAdapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomDatabaseAdapter = new TableInfo("RoomDatabaseAdapter", _columnsRoomDatabaseAdapter, _foreignKeysRoomDatabaseAdapter, _indicesRoomDatabaseAdapter);
        final TableInfo _existingRoomDatabaseAdapter = TableInfo.read(_db, "RoomDatabaseAdapter");
        // If the table read from disk differs from the expected TableInfo, opening fails with an
        // IllegalStateException that shows both shapes.
        if (! _infoRoomDatabaseAdapter.equals(_existingRoomDatabaseAdapter)) {
          throw new IllegalStateException("Migration didn't properly handle RoomDatabaseAdapter(prineren.essms_essms.roomDB.RoomDatabaseAdapter).\n"
                  + " Expected:\n" + _infoRoomDatabaseAdapter + "\n"
                  + " Found:\n" + _existingRoomDatabaseAdapter);
        }
      }
    }, "88909944b4af5d2c016dd372274bf946", "d0e68be8ffbaa51af5efeddeb00479e9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "RoomDatabaseAdapter");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the DELETE and VACUUM below run
    // synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RoomDatabaseAdapter`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint flushes pages to the main file and
      // VACUUM then compacts it. VACUUM is skipped while an outer transaction is still open, since
      // SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RoomDBInterface recipeDao() {
    // Double-checked locking: the fast path avoids the lock once the field is set, and the null
    // check inside the lock stops two threads from each building a DAO.
    if (_roomDBInterface != null) {
      return _roomDBInterface;
    } else {
      synchronized(this) {
        if(_roomDBInterface == null) {
          _roomDBInterface = new RoomDBInterface_Impl(this);
        }
        return _roomDBInterface;
      }
    }
  }
}
