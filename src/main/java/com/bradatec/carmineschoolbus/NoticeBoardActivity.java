/*
 * Shows the notice board messages for the logged-in user and the active student in a searchable
 * list. getNoticeBoardMessages fetches them with Retrofit, caches the response as JSON in
 * UserLocalStore with a fetch time, and falls back to that cache when the request fails.
 * mDailyEventList is shared by reference with NoticeBoardAdapter, so each fill is followed by
 * notifyDataSetChanged. The empty-state icon and label are hidden at start and shown only when a
 * load finds no messages.
 */
package com.bradatec.carmineschoolbus;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeBoardActivity extends AppCompatActivity {

    private static final String TAG = "NoticeBoard";
    private RecyclerView mRecyclerView;
    private NoticeBoardAdapter mAdapter;
    private ArrayList<NoticeBoardMessage> mDailyEventList = new ArrayList<>();
    UserLocalStore userLocalStore = null;
    ProgressDialog progressDialog;
    ImageView noMessageIcon;
    TextView noMessageLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticeboard);

        userLocalStore = new UserLocalStore(this);

        progressDialog = new ProgressDialog(this);

        // The call is only enqueued here, and Retrofit on Android delivers callbacks on the main
        // thread, so onResponse cannot run before initViews and the adapter setup below have
        // finished.
        getNoticeBoardMessages();

        // initializing our views
        initViews();
        refreshRecyclerViewAdapter();
    }

    /**
     * A null or empty cache changes nothing here, and onFailure then shows the empty state through
     * its own isEmpty check.
     */
    private void getLocalNoticeBoardMessages() {
        String jsonNoticeBoardMessages = userLocalStore.getJsonStringNoticeboard();
        if ( jsonNoticeBoardMessages != null && jsonNoticeBoardMessages.length() > 0 ){
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the List element type so Gson builds
            // NoticeBoardMessage objects and not maps.
            List<NoticeBoardMessage> messagesList = gson.fromJson(jsonNoticeBoardMessages,new TypeToken<List<NoticeBoardMessage>>() {}.getType());
            if ( messagesList != null && messagesList.size() > 0 ) {
                mDailyEventList.addAll(messagesList);
                mAdapter.notifyDataSetChanged();
            }else{
                Log.d(TAG,"No Messages found in getLocalNoticeBoardMessages");
                noMessageLabel.setVisibility(View.VISIBLE);
                noMessageIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart(){
        super.onStart();

    }


    private void getNoticeBoardMessages(){
        mDailyEventList.clear();

        progressDialog.setTitle(getResources().getString(R.string.loading_label));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // getLoggedInUser and getActiveStudent are dereferenced directly, so this screen requires
        // both to be present in the store.
        Call<List<NoticeBoardMessage>> callGetNoticeBoard = Utils.getInterfaceService().getNoticeBoard(userLocalStore.getLoggedInUser().mobile,
                userLocalStore.getActiveStudent().gps_user_email);
        callGetNoticeBoard.enqueue(new Callback<List<NoticeBoardMessage>>() {

            @Override
            public void onResponse(@NonNull Call<List<NoticeBoardMessage>> call, @NonNull Response<List<NoticeBoardMessage>> response) {

                progressDialog.dismiss();

                if (response.isSuccessful()) {
                    List<NoticeBoardMessage> noticeBoardMessages = response.body();

                    Gson gson = new Gson();
                    // The cache is overwritten on every successful response, even an empty one. A
                    // null body serialises to "null", which later parses to a null list and shows
                    // the empty state.
                    String jsonStringMessages = gson.toJson(noticeBoardMessages);
                    userLocalStore.saveJsonStringNoticeboard(jsonStringMessages);
                    // The fetch time is stored in whole seconds since the epoch, not milliseconds.
                    userLocalStore.setLastNoticeBoardApiHitTime(System.currentTimeMillis()/1000);

                    if ( noticeBoardMessages != null && noticeBoardMessages.size() > 0 ) {
                        noMessageLabel.setVisibility(View.GONE);
                        noMessageIcon.setVisibility(View.GONE);
                        // The list was cleared when the request started, so adding here replaces
                        // earlier content instead of duplicating it.
                        mDailyEventList.addAll(noticeBoardMessages);
                        mAdapter.notifyDataSetChanged();
                    }else{
                        Log.d(TAG,"No Messages found in getNoticeBoardMessages");
                        noMessageLabel.setVisibility(View.VISIBLE);
                        noMessageIcon.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<NoticeBoardMessage>> call, Throwable t) {

                call.cancel();

                Log.d(TAG, "Failed URL : " + call.request().url() );
                Log.d(TAG, "Failed URL message : " + t.getMessage() );

                progressDialog.dismiss();

                // On failure the last cached response is shown, and an empty list after that shows
                // the empty-state views.
                getLocalNoticeBoardMessages();
                if ( mDailyEventList.isEmpty() ) {
                    noMessageLabel.setVisibility(View.VISIBLE);
                    noMessageIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity goes away keeps its window
        // from leaking.
        if ( progressDialog != null && progressDialog.isShowing() ) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initViews() {

        mRecyclerView = (RecyclerView) findViewById(R.id.noticeboard_card_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        noMessageIcon = (ImageView)findViewById(R.id.no_message_image);
        noMessageLabel = (TextView)findViewById(R.id.no_message_label);

        // Hidden until a load reports no messages.
        noMessageLabel.setVisibility(View.GONE);
        noMessageIcon.setVisibility(View.GONE);
    }

    private void refreshRecyclerViewAdapter(){
        // Initialize the adapter and provide it the list of
        // messages to display; refresh the list when needed
        mAdapter = new NoticeBoardAdapter(getApplicationContext(), mDailyEventList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.noiceboard_activity_menu, menu);

        MenuItem menuSearch = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) menuSearch.getActionView();
        search(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if ( id == R.id.action_refresh ){
            Toast toast = Toast.makeText(this, "Refreshing ...", Toast.LENGTH_SHORT);
            toast.show();

            // The list is emptied and redrawn at once, so it shows empty while the request is in
            // flight, and getNoticeBoardMessages clears it again before filling it.
            mDailyEventList.clear();
            getNoticeBoardMessages();
            mAdapter.notifyDataSetChanged();
        }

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

                // Typed text is handed straight to the adapter filter, and an empty query restores
                // the full list.
                if ( mAdapter != null )
                    mAdapter.getFilter().filter(newText);

                return true;
            }
        });
    }
}
