/*
 * Signs a parent in and prepares the app's stored state, then opens the tracking map or the home
 * screen. There are two sign-in paths. A mobile number goes through authenticate and then
 * getStudents. A sensor id and key go straight to getStudentWithSensor, which writes the user
 * record itself. Both paths use Retrofit enqueue callbacks that write the shared UserLocalStore:
 * user JSON, logged-in and OTP flags, student list JSON, the selected student and the last API hit
 * time. The constructors that take arguments wipe that store and start the request at once; the
 * one-argument constructor only reads it.
 */
package com.bradatec.carmineschoolbus;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallLogin {
    /**
     * Persistent store that every callback below reads and writes; all login state lives here
     * rather than in this object.
     */
    private UserLocalStore userLocalStore;
    private Context mContext;
    private int logo;

    /**
     * Wires up the store without touching the network or clearing data, for callers that only need
     * isLogin, isCallMap or CallHomeScreen.
     */
    public CallLogin(Context context) {
        this.mContext = context;
        this.userLocalStore = new UserLocalStore(mContext);
    }


    /**
     * Stored data is cleared before the request, so a failed or offline login leaves the app with
     * no user and no students.
     */
    public CallLogin(Context context, String mobile) {
        this.mContext = context;
        this.userLocalStore = new UserLocalStore(mContext);
        userLocalStore.clearData();
        callLogin(mobile);
    }

    public void callLogin(String mobile)
    {
         doLogin(mobile);

    }


    /**
     * Skips authenticate entirely: the student fetch with the sensor id and key is the only
     * request, and it also records the user.
     */
    public CallLogin(Context context,String sesId,String skey) {
        this.mContext = context;
        this.userLocalStore = new UserLocalStore(mContext);
        userLocalStore.clearData();
        getStudentwithSensor(sesId,skey);
    }

    /**
     * Mobile-number login. The result arrives asynchronously, so callers cannot read login state
     * right after this returns.
     */
    public void doLogin(final String userMobile) {

        // Offline: shows a toast and returns without changing any stored flag.
        if (!Utils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiInterface interfaceService = Utils.getInterfaceService();
        Call<User> call = interfaceService.authenticate(userMobile);

        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, final Response<User> response) {
                // isSuccessful covers HTTP status only; the body's error flag separately signals a
                // rejected login, and then only the server's message is shown.
                if (response.isSuccessful()) {
                    User mUser = response.body();
                    Log.d(Utils.TAG, "User mobile: " + mUser.mobile + ", name:" + mUser.displayName + ", message: " + mUser.message + ", otp_at=" + mUser.otp_at);

                    // The user is saved and marked logged in and OTP-verified before students
                    // load, and the students are requested with the mobile returned by the server
                    // rather than the typed one.
                    if (!mUser.error) {
                        userLocalStore.saveJsonStringUser(mUser);
                        userLocalStore.setLoggedIn(true);
                        userLocalStore.setOtpVerified(true);
                        getStudents(mUser.mobile);
                    } else {
                        Toast.makeText(mContext, mUser.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx status explicitly marks the user as logged out.
                    userLocalStore.setLoggedIn(false);
                    Toast.makeText(mContext, "API Error", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                call.cancel();
                // Network or conversion failure also marks the user as logged out.
                userLocalStore.setLoggedIn(false);
                Toast.makeText(mContext, "API Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the student list for a mobile and stores it. A spinner blocks the screen until
     * either callback dismisses it.
     */
    private void getStudents(final String mobile) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(mContext.getResources().getString(R.string.loading_label));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The spinner cannot be dismissed by the user, so both onResponse and onFailure must call
        // dismiss.
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface interfaceService = Utils.getInterfaceService();
        final Call<List<Students>> call = interfaceService.getStudents(mobile);
        call.enqueue(new Callback<List<Students>>() {
            @Override
            public void onResponse(@NonNull Call<List<Students>> call,
                                   @NonNull final Response<List<Students>> response) {
                progressDialog.dismiss();
                Log.d(Utils.TAG, "Response : " + response.body());
                // On a non-2xx status nothing is stored and no message is shown.
                if (response.isSuccessful()) {
                    List<Students> students = response.body();
                    // The list is saved before the error check. If the first entry carries the
                    // error flag, clearData then wipes it along with the user and login flags.
                    String json = new Gson().toJson(students);
                    userLocalStore.saveJsonStringStudent(json);
                    if (students != null && students.size() > 0 && students.get(0).error) {
                        // something wrong happened to user.Force logout from App.
                        userLocalStore.clearData();
                        return;
                    }
                    // Picks the first student only when nothing is selected yet, so an earlier
                    // choice survives a refresh.
                    if (students != null && students.size() > 0 && userLocalStore.getSelectedStudent().isEmpty()) {
                        userLocalStore.setSelectedStudent(students.get(0).getStudentId());
                        System.out.println("Set studetis"+students.get(0).getStudentId());
                    }
                    // Records the hit time in whole seconds through integer division; for example,
                    // 90,500 ms becomes 90.
                    userLocalStore.setLastApiHitTime(System.currentTimeMillis() / Constants.MILLS_TO_SECONDS);

                }
            }

            @Override
            public void onFailure(Call<List<Students>> call, Throwable t) {
                // Logs the failing URL and message only; any login flags already set by doLogin
                // stay as they were.
                call.cancel();
                Log.d(Utils.TAG, "Failed URL : " + call.request().url());
                Log.d(Utils.TAG, "Failed URL message : " + t.getMessage());
                progressDialog.dismiss();
            }
        });
    }




    /**
     * Opens the map for whichever route window contains the current time. The active student must
     * have both pickupRoute and dropRoute set.
     */
    public void isCallMap() {
        userLocalStore = new UserLocalStore(mContext);

        String pRouteStartTime = userLocalStore.getActiveStudent().pickupRoute.startTime;
        String pRouteEndTime = userLocalStore.getActiveStudent().pickupRoute.endTime;

        String dRouteStartTime = userLocalStore.getActiveStudent().dropRoute.startTime;
        String dRouteEndTime = userLocalStore.getActiveStudent().dropRoute.endTime;
        // This student-level mask drives showSpeed, while the chosen route's own featuresAllowed
        // is passed on separately.
        long busRouteFeaturesAllowed = userLocalStore.getActiveStudent().featuresAllowed;

        boolean inPickupTimeRange = Utils.inTimeRange(pRouteStartTime, pRouteEndTime, Utils.getCurrentTime());

        String imei, vehicleName, routeDetails, mousheeName, mousheeMobile;
        long featuresAllowed;
        // Pickup is tested first, so if the current time falls in both windows the pickup route
        // wins.
        if (inPickupTimeRange) {
            imei = userLocalStore.getActiveStudent().pickupRoute.imei;
            vehicleName = userLocalStore.getActiveStudent().pickupRoute.vehicleName;
            // Builds text such as "Route A(s to e)" from the route's name and its start and end
            // times.
            routeDetails = "Route " + userLocalStore.getActiveStudent().pickupRoute.name + "(" + userLocalStore.getActiveStudent().pickupRoute.startTime + " to " + userLocalStore.getActiveStudent().pickupRoute.endTime + ")";
            mousheeName = userLocalStore.getActiveStudent().pickupRoute.moushee_name;
            mousheeMobile = userLocalStore.getActiveStudent().pickupRoute.moushee_mobile;
            featuresAllowed = userLocalStore.getActiveStudent().pickupRoute.featuresAllowed;
        } else if (Utils.inTimeRange(dRouteStartTime, dRouteEndTime, Utils.getCurrentTime())) {
            imei = userLocalStore.getActiveStudent().dropRoute.imei;
            vehicleName = userLocalStore.getActiveStudent().dropRoute.vehicleName;
            routeDetails = "Route " + userLocalStore.getActiveStudent().dropRoute.name + "(" + userLocalStore.getActiveStudent().dropRoute.startTime + " to " + userLocalStore.getActiveStudent().dropRoute.endTime + ")";
            mousheeName = userLocalStore.getActiveStudent().dropRoute.moushee_name;
            mousheeMobile = userLocalStore.getActiveStudent().dropRoute.moushee_mobile;
            featuresAllowed = userLocalStore.getActiveStudent().dropRoute.featuresAllowed;
        } else {
            // Outside both windows a dialog lists both time ranges and no map screen starts.
            String timeMessage = "\nYour Pickup Route from " + pRouteStartTime + " to " + pRouteEndTime + "\nYour Drop Route from " + dRouteStartTime + " to " + dRouteEndTime;
            Utils.showDailogMessage(mContext.getResources().getString(R.string.wrong_window_tracking) + timeMessage, mContext);



            return;
        }
        Intent mapIntent = new Intent(mContext, MapsActivity.class);
        mapIntent.putExtra("imei", imei);
        mapIntent.putExtra("vehicleName", vehicleName);
        mapIntent.putExtra("routeDetails", routeDetails);
        // True when the BIT_SHOW_SPEED bit is set in the student-level mask.
        mapIntent.putExtra("showSpeed", Utils.isFeatureEnabled(busRouteFeaturesAllowed, Constants.BIT_SHOW_SPEED));
        mapIntent.putExtra("mousheeName", mousheeName);
        mapIntent.putExtra("mousheeMobile", mousheeMobile);
        mapIntent.putExtra("busRouteFeaturesAllowed", featuresAllowed);
        mContext.startActivity(mapIntent);
    }
    public void CallHomeScreen()
    {
        Intent mapIntent = new Intent(mContext, HomeActivity.class);
        mContext.startActivity(mapIntent);
    }
    /**
     * Login is judged by whether a stored user exists, not by the flag written through
     * setLoggedIn.
     */
    public boolean isLogin()
    {
        return userLocalStore.getLoggedInUser() != null;
    }

    /**
     * Same flow and outcomes as doLogin but authenticates with a sensor id and key. Unlike the
     * constructors, it does not clear stored data first.
     */
    public void loginwithSensor(String sesid,String skey)
    {
        if (!Utils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiInterface interfaceService = Utils.getInterfaceService();
        Call<User> call = interfaceService.authenticatewithSensor(sesid,skey);

        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, final Response<User> response) {
                // Prints the body before the status check, so on an error status this line prints
                // null.
                System.out.println("The Response of the sensor Id "+response.body());
                if (response.isSuccessful()) {
                    User mUser = response.body();
                    Log.d(Utils.TAG, "User mobile: " + mUser.mobile + ", name:" + mUser.displayName + ", message: " + mUser.message + ", otp_at=" + mUser.otp_at);

                    if (!mUser.error) {
                        userLocalStore.saveJsonStringUser(mUser);
                        userLocalStore.setLoggedIn(true);
                        userLocalStore.setOtpVerified(true);
                        getStudents(mUser.mobile);
                    } else {
                        Toast.makeText(mContext, mUser.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    userLocalStore.setLoggedIn(false);
                    Toast.makeText(mContext, "API Error", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                call.cancel();
                userLocalStore.setLoggedIn(false);
                Toast.makeText(mContext, "API Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Fetches students by sensor id and key and, if the first entry is not an error, creates the
     * stored user and login flags itself.
     */
    private void getStudentwithSensor(String sensorId,String sKey) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(mContext.getResources().getString(R.string.loading_label));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface interfaceService = Utils.getInterfaceService();
        final Call<List<Students>> call = interfaceService.getStudentWithSensor(sensorId,sKey);
        call.enqueue(new Callback<List<Students>>() {
            @Override
            public void onResponse(@NonNull Call<List<Students>> call,
                                   @NonNull final Response<List<Students>> response) {
                progressDialog.dismiss();
                Log.d(Utils.TAG, "Response : " + response.body());
                if (response.isSuccessful()) {
                    List<Students> students = response.body();
                    String json = new Gson().toJson(students);
                    userLocalStore.saveJsonStringStudent(json);
                    if (students != null && students.size() > 0 && students.get(0).error) {
                        // something wrong happened to user.Force logout from App.
                        userLocalStore.clearData();
                        return;
                    }
                    // signed in with the father's mobile (sensorId): the module's screens read it from the stored user
                    userLocalStore.saveJsonStringUser(new User(null, null, null, null, sensorId, 0, 0, 0, 0));
                    // The flags are set only after the error check passes, unlike the mobile path,
                    // which sets them before the students load.
                    userLocalStore.setLoggedIn(true);
                    userLocalStore.setOtpVerified(true);
                    if (students != null && students.size() > 0 && userLocalStore.getSelectedStudent().isEmpty()) {
                        userLocalStore.setSelectedStudent(students.get(0).getStudentId());
                        System.out.println("Set studetis"+students.get(0).getStudentId());
                    }
                    userLocalStore.setLastApiHitTime(System.currentTimeMillis() / Constants.MILLS_TO_SECONDS);

                }
            }

            @Override
            public void onFailure(Call<List<Students>> call, Throwable t) {
                // Nothing is stored on failure; after the constructor's clearData the app
                // therefore stays logged out.
                call.cancel();
                Log.d(Utils.TAG, "Failed URL : " + call.request().url());
                Log.d(Utils.TAG, "Failed URL message : " + t.getMessage());
                progressDialog.dismiss();
            }
        });
    }




}
