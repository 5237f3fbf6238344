/*
 * Implements the RoomDBInterface queries against the database passed to the constructor. Writes
 * run inside a Room transaction and commit only when the statement finishes without throwing.
 * Reads bind the group id into a pooled RoomSQLiteQuery, read the cursor, and release both in
 * finally. The insert adapter and the delete statement are built once per instance and reused for
 * every call.
 */
package prineren.essms_essms.roomDB;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class RoomDBInterface_Impl implements RoomDBInterface {
  private final RoomDatabase db;

  private final EntityInsertionAdapter __insertionAdapterOfRoomDatabaseAdapter;

  private final SharedSQLiteStatement __preparedStmtOfClearAllRecipes;

  public RoomDBInterface_Impl(RoomDatabase db) {
    this.db = db;
    // nullif(?, 0) turns an unset id of 0 into NULL, so SQLite assigns the next autoincrement key.
    // A nonzero id is stored as given, and a key clash aborts the insert with an exception.
    this.__insertionAdapterOfRoomDatabaseAdapter = new EntityInsertionAdapter<RoomDatabaseAdapter>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `RoomDatabaseAdapter`(`id`,`MessageID`,`UserId`,`UserType`,`UserPhotoURL`,`Attachment_FileName`,`GroupId`,`UserName`,`Message`,`EntryDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomDatabaseAdapter value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMessageID());
        // Each text column is bound as NULL when its getter returns null, because bindString does
        // not accept null.
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserType());
        }
        if (value.getUserPhotoURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserPhotoURL());
        }
        if (value.getAttachment_FileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAttachment_FileName());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGroupId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserName());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMessage());
        }
        if (value.getEntryDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEntryDate());
        }
      }
    };
    // One shared compiled DELETE, handed out by acquire and returned by release so that repeated
    // calls reuse it.
    this.__preparedStmtOfClearAllRecipes = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RoomDatabaseAdapter where GroupId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RoomDatabaseAdapter repoEntity) {
    db.beginTransaction();
    try {
      __insertionAdapterOfRoomDatabaseAdapter.insert(repoEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void ClearAllRecipes(String MyGroupID) {
    // The statement is acquired before the transaction and released in finally, so it goes back to
    // the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllRecipes.acquire();
    db.beginTransaction();
    try {
      // A null group binds NULL, and GroupId = NULL matches no row in SQL, so
      // ClearAllRecipes(null) deletes nothing.
      if (MyGroupID == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, MyGroupID);
      }
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClearAllRecipes.release(_stmt);
    }
  }

  @Override
  public List<RoomDatabaseAdapter> getAll(String MyGroupID) {
    final String _sql = "SELECT * FROM RoomDatabaseAdapter where GroupId = ?";
    // Takes a pooled query object with one argument slot; it is released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // As with the delete, a null group id matches nothing, so getAll(null) returns an empty list.
    if (MyGroupID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, MyGroupID);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      // Column indexes are looked up by name once before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMessageID = _cursor.getColumnIndexOrThrow("MessageID");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("UserId");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("UserType");
      final int _cursorIndexOfUserPhotoURL = _cursor.getColumnIndexOrThrow("UserPhotoURL");
      final int _cursorIndexOfAttachmentFileName = _cursor.getColumnIndexOrThrow("Attachment_FileName");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("GroupId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("UserName");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("Message");
      final int _cursorIndexOfEntryDate = _cursor.getColumnIndexOrThrow("EntryDate");
      // Sized from the row count so the list does not grow while filling; an empty group gives an
      // empty list, never null.
      final List<RoomDatabaseAdapter> _result = new ArrayList<RoomDatabaseAdapter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomDatabaseAdapter _item;
        _item = new RoomDatabaseAdapter();
        // id is read with getInt to match the entity's int field.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setMessageID(_cursor.getLong(_cursorIndexOfMessageID));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setUserType(_cursor.getString(_cursorIndexOfUserType));
        _item.setUserPhotoURL(_cursor.getString(_cursorIndexOfUserPhotoURL));
        _item.setAttachment_FileName(_cursor.getString(_cursorIndexOfAttachmentFileName));
        _item.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _item.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
        _item.setEntryDate(_cursor.getString(_cursorIndexOfEntryDate));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getLastAccessTime(String MyGroupID) {
    final String _sql = "select max(MessageID) as LastAccessTime FROM RoomDatabaseAdapter where GroupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (MyGroupID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, MyGroupID);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      String _result;
      // max() always yields one row, so moveToFirst succeeds; for a group with no rows that row
      // holds NULL and getString returns null. Example: MessageIDs 5, 9 and 7 give "9".
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
