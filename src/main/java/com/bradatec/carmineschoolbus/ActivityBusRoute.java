/*
 * Lists bus routes of one type, taken from the start intent's "type" extra, and lets the user
 * assign a tapped route to the active student. onCreate reads the type and starts the route
 * request. init builds the list and adapter that the asynchronous reply later fills through
 * showBusRoutes. Two lists are kept: orinal_list holds every route received, and list is what the
 * adapter shows; the search box refills list. A tap sends editStudentRoute for the selected route,
 * and a successful reply makes the activity return RESULT_OK and close.
 */
package com.bradatec.carmineschoolbus;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityBusRoute extends AppCompatActivity {
    private static final String TAG = "Home";
    /**
     * Supplies the logged-in user and the active student whose details go into every request.
     */
    UserLocalStore userLocalStore;

    private ListView list_BusRoute;
    /**
     * Rows currently shown by route_adaptor. The search filter clears and refills it, so item
     * positions index into this list.
     */
    private ArrayList<BusRoute> list;
    /**
     * Full set of routes from the server, kept unfiltered so the search can rebuild list from it.
     */
    private ArrayList<BusRoute> orinal_list;
    private Route_Adaptor route_adaptor;
    private EditText edit_Search;

    /**
     * Route type from the start intent. It appears in the title, is sent as the query type when
     * fetching routes, and is sent as the edit type when changing a route.
     */
    private String type;

    /**
     * Closes the screen when the action bar's up arrow (android.R.id.home) is pressed; other items
     * get the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_route);

        userLocalStore = new UserLocalStore(this);

        orinal_list = new ArrayList<>();
        list_BusRoute = (ListView) findViewById(R.id.list_BusRoute);

        // Shows the up arrow that onOptionsItemSelected turns into finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent start_intent = getIntent();
        if(start_intent!=null){
            type = start_intent.getStringExtra("type");
            getSupportActionBar().setTitle(type + " Bus Route");
            // This runs before init. That works because Retrofit delivers the reply later on the
            // main thread, after onCreate has created list and the adapter.
            onAPICall();
        }

        init();

        list_BusRoute.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is a position in the filtered list, so list rather than orinal_list gives the
                // tapped route.
                Toast.makeText(ActivityBusRoute.this, "Selected "+list.get(i).getName(), Toast.LENGTH_SHORT).show();
                Students student = userLocalStore.getActiveStudent();
                // Only "pickup" and "drop", in any case, send a change; any other type just shows
                // the toast.
                if(type.equalsIgnoreCase("pickup")){
                    Log.d(TAG, "Existing pickup route type="+student.getPickupRoute().getName()+", name="+student.getPickupRoute().getName()+"/"+student.getPickupRoute().getVehicleName());
                    editStudentRouteApi(list.get(i), type);
                    Log.d(TAG, "Changed route to "+student.getPickupRoute().getName()+"/"+student.getPickupRoute().getVehicleName());
                }else if(type.equalsIgnoreCase("drop")){
                    Log.d(TAG, "Existing drop route type="+student.getDropRoute().getName()+", name="+student.getDropRoute().getName()+"/"+student.getDropRoute().getVehicleName());
                    editStudentRouteApi(list.get(i), type);
                    Log.d(TAG, "Changed route to "+student.getDropRoute().getName()+"/"+student.getDropRoute().getVehicleName());
                }
            }
        });

        edit_Search = (EditText)findViewById(R.id.edit_Search);
        edit_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering starts at three characters. A route matches when its vehicle name,
                // start time or end time contains the text, ignoring case; for example, "bus"
                // matches vehicle "BUS 12". Shorter text restores every route.
                if (editable.toString().length() > 2) {
                    list.clear();
                    route_adaptor.notifyDataSetChanged();
                    for (int i = 0; i < orinal_list.size(); i++) {
                        if (orinal_list.get(i).getVehicleName().toLowerCase().contains(editable.toString().toLowerCase()) ||
                                orinal_list.get(i).getStartTime().toLowerCase().contains(editable.toString().toLowerCase()) ||
                                orinal_list.get(i).getEndTime().toLowerCase().contains(editable.toString().toLowerCase())) {
                            list.add(orinal_list.get(i));
                            route_adaptor.notifyDataSetChanged();
                        }
                    }
                } else {
                    list.clear();
                    list.addAll(orinal_list);
                    route_adaptor.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Posts editStudentRoute with the active student's email, school id and student id, the type,
     * and the chosen route's id in both route-id fields. If the body has error false, its message
     * is shown, RESULT_OK is set and the screen finishes. If error is true, the message is shown
     * and the screen stays. A non-2xx reply shows the HTTP status message, and a network failure
     * shows a fixed toast.
     */
    private void editStudentRouteApi(BusRoute pickupRoute, String type) {
        ApiInterface apiService = Utils.getAdminInterfaceService();
        Call<ApiResponse> call = apiService.editStudentRoute(userLocalStore.getActiveStudent().gps_user_email,
                userLocalStore.getActiveStudent().school.get_id().get$oid(),
                userLocalStore.getActiveStudent().get_id().get$oid(),type,
                pickupRoute.get_id().get$oid(),pickupRoute.get_id().get$oid());
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    // The network call was a success and we got a response
                    ApiResponse editResponse = response.body();
                    // A 2xx reply with a null body shows nothing.
                    if (editResponse != null && !editResponse.error) {
                        Toast.makeText(ActivityBusRoute.this, editResponse.message, Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    }else if (editResponse != null) {
                        Toast.makeText(ActivityBusRoute.this, editResponse.message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // the response otherwise was not successful
                    Toast.makeText(ActivityBusRoute.this, response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                call.cancel();
                Log.d(TAG, "Failed URL : " + call.request().url());
                Log.d(TAG, "Failed URL message : " + t.getMessage());
                Toast.makeText(ActivityBusRoute.this, "Failed to change Route!", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Requests routes for the logged-in user's mobile, the active student's GPS email and the
     * type. Only a 2xx reply reaches showBusRoutes; any other status leaves the list empty with no
     * message.
     */
    private void onAPICall() {
        ApiInterface apiService = Utils.getAdminInterfaceService();
        Call<List<BusRoute>> call = apiService.getBusRoutes(userLocalStore.getLoggedInUser().mobile, userLocalStore.getActiveStudent().gps_user_email, type);
        Log.d(TAG, "routes URL: "+call.request().url().toString());
        call.enqueue(new Callback<List<BusRoute>>() {
            @Override
            public void onResponse(@NonNull Call<List<BusRoute>> call, @NonNull Response<List<BusRoute>> response) {
                if (response.body() != null) {
                    Log.d(TAG, "Response : " + response.body().toString()+", status code = "+response.code());
                }
                if (response.isSuccessful()) {
                    // The network call was a success and we got a response
                    List<BusRoute> resultList = response.body();
                    showBusRoutes(resultList, type);
                }
            }

            @Override
            public void onFailure(Call<List<BusRoute>> call, Throwable t) {
                call.cancel();
                Log.d(TAG, "Failed URL : " + call.request().url());
                Log.d(TAG, "Failed URL message : " + t.getMessage());
                Toast.makeText(ActivityBusRoute.this, "Failed to get Routes!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Appends to both lists instead of replacing them, so each call adds its routes again; it is
     * reached once per onAPICall.
     */
    private void showBusRoutes(List<BusRoute> busRoutelist, String type) {
        list.addAll(busRoutelist);
        orinal_list.addAll(busRoutelist);
        route_adaptor.notifyDataSetChanged();
    }

    /**
     * Must run before any reply arrives, because the adapter is bound to this list object and the
     * search and click handlers read it.
     */
    private void init() {
        list = new ArrayList<>();
        route_adaptor = new Route_Adaptor(list, this);
        list_BusRoute.setAdapter(route_adaptor);
    }
}
