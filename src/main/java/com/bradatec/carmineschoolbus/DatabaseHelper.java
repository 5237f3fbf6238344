/*
 * Stores per-student notifications in a local SQLite table and offers sync and background versions
 * of insert, delete and query. The constructor opens one writable connection that the data methods
 * reuse, so creating the helper creates or upgrades the schema on the calling thread. Each Async
 * method wraps its sync counterpart in DatabaseAsyncTask, which runs it in the background and
 * reports success to a DatabaseHandler. Timestamps are stored as epoch seconds, so the age-based
 * queries compare seconds as well.
 */
package com.bradatec.carmineschoolbus;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "parentapp.db";
    private static final String NOTIFICATIONS_TABLE_NAME = "notifications";
    public static final int DATABASE_VERSION = 1;
    private static final String TAG = "DatabaseHelper";

    /**
     * Single connection shared by the insert, delete and query methods; it is opened once in the
     * constructor.
     */
    private SQLiteDatabase db;

    /**
     * Callback for the Async methods. success is false when the background work threw a
     * RuntimeException.
     */
    public interface DatabaseHandler<T> {
        void onComplete(boolean success, T result);
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening here runs onCreate on first use, or onUpgrade when the version rises, before the
        // constructor returns.
        db = this.getWritableDatabase();
    }

    /**
     * A failed CREATE is only printed, so later queries would fail with a missing table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String createNotificationsTableQuery = "CREATE TABLE " + NOTIFICATIONS_TABLE_NAME + " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "student_id TEXT," +
                    "type TEXT," +
                    "title TEXT," +
                    "message TEXT," +
                    "read_at INTEGER," +
                    "created_at INTEGER," +
                    "updated_at INTEGER" +
                    ")";

            db.execSQL(createNotificationsTableQuery);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Any rise in DATABASE_VERSION discards every stored notification.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATIONS_TABLE_NAME + ";");
        // Create tables again
        onCreate(db);
    }

    /**
     * The cutoff is 7 × 86,400 = 604,800 seconds before now, matching the seconds stored in
     * created_at.
     */
    public void deleteLastSevenDaysAgo() {
        long seventh = (System.currentTimeMillis() / 1000) - (86400 * 7);
        db.delete(NOTIFICATIONS_TABLE_NAME, "created_at < ?", new String[]{String.valueOf(seventh)});
    }

    @SuppressLint("StaticFieldLeak")
    public void deleteLastSevenDaysAgoAsync(final DatabaseHandler<Void> handler) {
        new DatabaseAsyncTask<Void>(handler) {
            @Override
            protected Void executeMethod() {
                deleteLastSevenDaysAgo();
                return null;
            }
        }.execute();
    }

    /**
     * Inserts a notification for the given student, stamped with the current time.
     */
    public void insertNotification(String student_id, String type, String title, String message) {
        // read_at is never set here, so new rows start with it NULL.
        ContentValues values = new ContentValues();
        Log.d(TAG, "AccountId: " + student_id + ", title: " + title + ", message: " + message);

        values.put("student_id", student_id);
        values.put("type", type);
        values.put("title", title);
        values.put("message", message);

        // Each timestamp is read separately, so created_at and updated_at can differ by a second.
        values.put("created_at", (System.currentTimeMillis() / 1000));
        values.put("updated_at", (System.currentTimeMillis() / 1000));

        // Throws SQLException on failure. In the Async path that is a RuntimeException, so it
        // reaches the handler as success = false.
        db.insertOrThrow(
                NOTIFICATIONS_TABLE_NAME,  // table
                null,                  // nullColumnHack
                values);                 // values
    }

    /**
     * Executes insertNotification() on a background thread.
     */
    @SuppressLint("StaticFieldLeak")
    public void insertNotificationAsync(final String student_id, final String type, final String title, final String message, final DatabaseHandler<Void> handler) {
        new DatabaseAsyncTask<Void>(handler) {
            @Override
            protected Void executeMethod() {
                insertNotification(student_id, type, title, message);
                return null;
            }
        }.execute();
    }

    /**
     * Returns the student's rows newest first, by insertion id; the caller owns and must close the
     * cursor.
     */
    public Cursor getAllNotifications(String accountID) {
        return db.rawQuery("SELECT * FROM " + NOTIFICATIONS_TABLE_NAME + " WHERE student_id = ? ORDER BY _id DESC ", new String[]{String.valueOf(accountID)});
    }

    public void deleteAllNotifications(String accountID) {
        // The student id is bound as a parameter rather than concatenated into the SQL.
        db.execSQL("DELETE FROM " + NOTIFICATIONS_TABLE_NAME + " WHERE student_id = ? ", new Object[]{String.valueOf(accountID)});
        Log.d(TAG, "Deleted rows");
    }

    @SuppressLint("StaticFieldLeak")
    public void deleteAllNotificationsAsync(final String student_id, final DatabaseHandler<Void> handler) {
        new DatabaseAsyncTask<Void>(handler) {
            @Override
            protected Void executeMethod() {
                deleteAllNotifications(student_id);
                return null;
            }
        }.execute();
    }

    public Cursor selectTodaysNotificaitons(String accountID) {
        long last24H = (System.currentTimeMillis() / 1000) - 86000;
        // roughly the last 24 hours
        return db.rawQuery("SELECT * FROM " + NOTIFICATIONS_TABLE_NAME + " WHERE student_id = ? AND created_at > " + last24H + " ORDER BY _id DESC ", new String[]{String.valueOf(accountID)});
    }

    @SuppressLint("StaticFieldLeak")
    public void selectTodaysNotificaitonsAsync(final String student_id, final DatabaseHandler<Void> handler) {
        new DatabaseAsyncTask<Void>(handler) {
            @Override
            protected Void executeMethod() {
                Cursor cursor = selectTodaysNotificaitons(student_id);
                cursor.close();
                return null;
            }
        }.execute();
    }

    /**
     * Runs executeMethod on a background thread and hands the outcome to the handler in
     * onPostExecute. The handler is called without a null check, so it must be non-null.
     */
    private static abstract class DatabaseAsyncTask<T> extends AsyncTask<Void, Void, T> {
        private RuntimeException error;
        private DatabaseHandler<T> handler;

        public DatabaseAsyncTask(DatabaseHandler<T> handler) {
            this.handler = handler;
        }

        protected abstract T executeMethod(); // define this method for the async process


        @Override
        protected T doInBackground(Void... params) {
            // Only RuntimeExceptions are caught; one is kept in error, and the result becomes
            // null.
            try {
                return executeMethod();
            } catch (RuntimeException e) {
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(T result) {
            // call the database handler on the UI thread
            handler.onComplete(error == null, result);
        }
    }
}
