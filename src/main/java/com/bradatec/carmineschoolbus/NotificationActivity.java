/*
 * Lists the notifications stored in the local database for the selected student. It reads cursor
 * rows into Notificaiton objects held in mDailyEventList, which NotificationsAdapter shares by
 * reference. The options menu can reload the list with only today's rows, delete all rows and
 * reload, or reload everything, and each path closes its own cursor and helper before notifying
 * the adapter. After the first load, onCreate starts an asynchronous cleanup that closes the
 * helper when it finishes.
 */
package com.bradatec.carmineschoolbus;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.ArrayList;

public class NotificationActivity extends AppCompatActivity {

    private static final String TAG = "Notifications";
    private RecyclerView mRecyclerView;
    private NotificationsAdapter mAdapter;
    private ArrayList<Notificaiton> mDailyEventList = new ArrayList<>();
    UserLocalStore userLocalStore = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        userLocalStore = new UserLocalStore(this);

        // This helper stays open after onCreate returns, because the asynchronous cleanup below
        // still uses it and closes it in its callback.
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        Cursor c = dbHelper.getAllNotifications(userLocalStore.getSelectedStudent());
        while (c.moveToNext()) {
            String studentId = c.getString(c.getColumnIndex("student_id"));
            String message = c.getString(c.getColumnIndex("message"));
            String messageType = c.getString(c.getColumnIndex("type"));
            long created_at = c.getLong(c.getColumnIndex("created_at"));

            // Only building the object is inside the try, so a failed column read still ends the
            // loop with an exception.
            try {
                Notificaiton notificaiton = new Notificaiton();
                notificaiton.setStudent_id(studentId);
                notificaiton.setMessageType(messageType);
                notificaiton.setMessage(message);
                notificaiton.setCreated_at(created_at);
                mDailyEventList.add(notificaiton);

            } catch (Exception e) {
                Log.e(TAG, "Error " + e.toString());
            }
        }
        // The cursor is closed right after the read and before the views are set up.
        c.close();

        // initializing our views
        initViews();

        // passing arraylist data to adapter class
        loadNotificationsFromSqlLite();

        // clean up old notifications in the background, then close the database
        dbHelper.deleteLastSevenDaysAgoAsync(new DatabaseHelper.DatabaseHandler<Void>() {
            @Override
            public void onComplete(boolean success, Void result) {
                if ( success )
                    Log.d(TAG, "Deleted last seven days notifications");
                else
                    Log.e(TAG, "Deleted failed for last seven days notifications");
                // Closed here and not after the call, because the work may still be running when
                // the method returns.
                dbHelper.close();
            }
        });
    }

    /**
     * Sets up the recycler view with a vertical list layout.
     */
    private void initViews() {

        mRecyclerView = (RecyclerView) findViewById(R.id.notifications_card_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

    }

    /**
     * The adapter keeps mDailyEventList itself, so the menu actions only need to refill that list
     * and call notifyDataSetChanged.
     */
    private void loadNotificationsFromSqlLite(){
        // Initialize the adapter and provide it the list of
        // notifications to display; refresh the list when needed
        mAdapter = new NotificationsAdapter(getApplicationContext(), mDailyEventList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.notifications_activity_menu, menu);

        MenuItem menuSearch = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) menuSearch.getActionView();
        search(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Replaces the list with only today's rows for the selected student, through a helper that
        // is opened and closed within this branch.
        if ( id == R.id.action_show_todays_notifications){
            mDailyEventList.clear();
            DatabaseHelper dbHelper = new DatabaseHelper(this);
            Cursor c = dbHelper.selectTodaysNotificaitons(userLocalStore.getSelectedStudent());
            while (c.moveToNext()) {
                String student_id = c.getString(c.getColumnIndex("student_id"));
                String message = c.getString(c.getColumnIndex("message"));
                String messageType = c.getString(c.getColumnIndex("type"));

                long created_at = c.getLong(c.getColumnIndex("created_at"));

                try {
                    Notificaiton notificaiton = new Notificaiton();
                    notificaiton.setStudent_id(student_id);
                    notificaiton.setMessage(message);
                    notificaiton.setMessageType(messageType);
                    notificaiton.setCreated_at(created_at);
                    mDailyEventList.add(notificaiton);

                } catch (Exception e) {
                    Log.e(TAG, "Error " + e.toString());
                }
            }
            c.close();
            dbHelper.close();
            mAdapter.notifyDataSetChanged();

        }

        // Deletes the selected student's stored rows, then queries that student again and rebuilds
        // the list from whatever remains.
        if ( id == R.id.action_delete_all_notificaitons ){
            DatabaseHelper dbHelper = new DatabaseHelper(this);
            dbHelper.deleteAllNotifications(userLocalStore.getSelectedStudent());

            mDailyEventList.clear();

            Cursor c = dbHelper.getAllNotifications(userLocalStore.getSelectedStudent());
            while (c.moveToNext()) {
                String studentId = c.getString(c.getColumnIndex("account_id"));
                String messageType = c.getString(c.getColumnIndex("type"));
                String message = c.getString(c.getColumnIndex("message"));
                long created_at = c.getLong(c.getColumnIndex("created_at"));

                try {
                    Notificaiton notificaiton = new Notificaiton();
                    notificaiton.setStudent_id(studentId);
                    notificaiton.setMessage(message);
                    notificaiton.setMessageType(messageType);
                    notificaiton.setCreated_at(created_at);
                    mDailyEventList.add(notificaiton);

                } catch (Exception e) {
                    Log.e(TAG, "Error " + e.toString());
                }
            }
            c.close();
            dbHelper.close();
            mAdapter.notifyDataSetChanged();
        }

        // Reloads all stored rows for the selected student without touching the database contents.
        if ( id == R.id.action_refresh ){

            Toast toast = Toast.makeText(this, "Refreshing...", Toast.LENGTH_SHORT);
            toast.show();

            mDailyEventList.clear();

            DatabaseHelper dbHelper = new DatabaseHelper(this);
            // The "" + concatenation turns a null selected student into the string "null" before
            // the query.
            Cursor  c = dbHelper.getAllNotifications(""+userLocalStore.getSelectedStudent());
            while (c.moveToNext()) {
                String student_id = c.getString(c.getColumnIndex("student_id"));
                String message = c.getString(c.getColumnIndex("message"));
                String messageType = c.getString(c.getColumnIndex("type"));
                long created_at = c.getLong(c.getColumnIndex("created_at"));

                try {
                    Notificaiton notificaiton = new Notificaiton();
                    notificaiton.setStudent_id(student_id);
                    notificaiton.setMessage(message);
                    notificaiton.setMessageType(messageType);
                    notificaiton.setCreated_at(created_at);
                    mDailyEventList.add(notificaiton);

                } catch (Exception e) {
                    Log.e(TAG, "Error " + e.toString());
                }
            }
            c.close();
            dbHelper.close();
            mAdapter.notifyDataSetChanged();
        }

        // Each handled item still falls through to the superclass, so this method returns that
        // call's result.
        return super.onOptionsItemSelected(item);
    }

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Search text goes to the adapter filter, and the guard skips filtering if the
                // menu exists before the adapter does.
                if ( mAdapter != null )
                    mAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    @Override
    public void onStart(){
        super.onStart();

    }
}
