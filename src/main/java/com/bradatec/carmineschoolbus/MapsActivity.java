/*
 * Reads its extras once in onCreate and loads the map asynchronously. It polls only while the map
 * is ready and the activity is resumed: whichever of onMapReady and onResume comes second posts
 * the refresh runnable, which fetches the position and re-posts itself, and onPause removes it.
 * Each reply updates the last-updated and speed labels. The first fix places a marker and zooms to
 * it; later fixes animate the marker over two seconds with a spherical interpolator. The map type
 * button cycles through four types and stores the choice in UserLocalStore.
 */
package com.bradatec.carmineschoolbus;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Live map of the route's bus. While the screen is shown it asks livemap where the tracker with the
 * given imei is, every LIVE_MAP_REFRESH_INTERVAL, and glides the bus marker to each new position.
 * Extras: imei, vehicleName, routeDetails, showSpeed, mousheeName, mousheeMobile and
 * busRouteFeaturesAllowed (the route's mask; ENABLE_MOUSHEE_CALLING_ACCESS shows the call button).
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    private static final String TAG = "Maps";
    /**
     * Parallel arrays: MAP_TYPE_NAMES[i] is the label for MAP_TYPES[i], so both must keep the same
     * order and length.
     */
    private static final int[] MAP_TYPES = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_SATELLITE,
            GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_TERRAIN};
    private static final String[] MAP_TYPE_NAMES = {"Normal", "Satellite", "Hybrid", "Terrain"};

    private UserLocalStore userLocalStore;
    private GoogleMap mMap;
    /**
     * Null until the first usable fix; showBus uses it to decide between adding a marker and
     * animating the existing one.
     */
    private Marker busMarker;
    private final Handler handler = new Handler();
    /**
     * True between onResume and onPause, so onMapReady knows whether to start polling.
     */
    private boolean resumed;
    private String imei;
    private String vehicleName;
    private boolean showSpeed;
    private TextView lastUpdatedLabel;
    private TextView speedLabel;
    private Button mapTypeButton;

    /**
     * Each run fetches once and then schedules the next run, so polling continues until onPause
     * removes the callbacks.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            getLiveLocation();
            handler.postDelayed(this, Constants.LIVE_MAP_REFRESH_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        userLocalStore = new UserLocalStore(this);
        Intent intent = getIntent();
        imei = intent.getStringExtra("imei");
        vehicleName = intent.getStringExtra("vehicleName");
        showSpeed = intent.getBooleanExtra("showSpeed", false);
        final String mousheeMobile = intent.getStringExtra("mousheeMobile");
        String mousheeName = intent.getStringExtra("mousheeName");
        // Defaults to 0, so a missing extra sets no feature bits and the call button stays hidden.
        long busRouteFeaturesAllowed = intent.getLongExtra("busRouteFeaturesAllowed", 0);

        setTitle(vehicleName);
        ((TextView) findViewById(R.id.maps_route_details)).setText(intent.getStringExtra("routeDetails"));
        lastUpdatedLabel = (TextView) findViewById(R.id.maps_last_updated);
        speedLabel = (TextView) findViewById(R.id.maps_speed);
        speedLabel.setVisibility(showSpeed ? View.VISIBLE : View.GONE);

        TextView mousheeLabel = (TextView) findViewById(R.id.maps_moushee_name);
        if (mousheeName != null && !mousheeName.isEmpty()) {
            mousheeLabel.setText("Attendant: " + mousheeName);
        }
        Button callMoushee = (Button) findViewById(R.id.maps_call_moushee);
        // The call button appears only when the route's mask allows attendant calls and a
        // non-empty number was passed; otherwise it is hidden.
        if (Utils.isFeatureEnabled(busRouteFeaturesAllowed, Constants.ENABLE_MOUSHEE_CALLING_ACCESS)
                && mousheeMobile != null && !mousheeMobile.isEmpty()) {
            callMoushee.setVisibility(View.VISIBLE);
            callMoushee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mousheeMobile)));
                }
            });
        } else {
            callMoushee.setVisibility(View.GONE);
        }

        mapTypeButton = (Button) findViewById(R.id.maps_map_type);
        mapTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until onMapReady has set the map.
                if (mMap == null) {
                    return;
                }
                // Example: on Satellite (index 1) the next type is MAP_TYPES[2], Hybrid; Terrain
                // (index 3) wraps to index 0, Normal. An unknown current type counts as index 0,
                // so the next type is Satellite.
                int next = MAP_TYPES[(indexOfMapType(mMap.getMapType()) + 1) % MAP_TYPES.length];
                userLocalStore.setLastMapType(next);
                setMapType(next);
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Restores the map type chosen last time from the store.
        setMapType(userLocalStore.getLastMapType());
        if (resumed) {
            // Any queued run is removed before posting, so only one polling chain exists.
            handler.removeCallbacks(refresh);
            handler.post(refresh);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // If the map is not ready yet, onMapReady starts polling instead.
        if (mMap != null) {
            handler.post(refresh);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Stops polling while the screen is hidden; a request already in flight still delivers its
        // reply.
        handler.removeCallbacks(refresh);
    }

    private int indexOfMapType(int type) {
        for (int i = 0; i < MAP_TYPES.length; i++) {
            if (MAP_TYPES[i] == type) {
                return i;
            }
        }
        // A type that is not in the table falls back to index 0, so the label then reads "Normal".
        return 0;
    }

    private void setMapType(int type) {
        // Requires mMap; both callers run only after onMapReady has set it.
        mMap.setMapType(type);
        mapTypeButton.setText("Map: " + MAP_TYPE_NAMES[indexOfMapType(type)]);
    }

    private void getLiveLocation() {
        // Without an imei there is no tracker to ask, so no request is made; polling continues and
        // shows this message on every run.
        if (imei == null || imei.isEmpty()) {
            lastUpdatedLabel.setText("No bus is assigned to this route");
            return;
        }
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        // The active student supplies the tracking account e-mail and the school id sent with the
        // imei; without a student the run does nothing.
        Students student = userLocalStore.getActiveStudent();
        if (student == null) {
            return;
        }
        // The school id is the $oid of the school's ObjectId, or an empty string when the school
        // or its id is missing.
        String schoolId = student.school != null && student.school.get_id() != null ? student.school.get_id().get$oid() : "";
        Utils.getInterfaceService().livemap(imei, student.gps_user_email, schoolId).enqueue(new Callback<Device>() {
            @Override
            public void onResponse(@NonNull Call<Device> call, @NonNull Response<Device> response) {
                Device device = response.body();
                if (!response.isSuccessful() || device == null) {
                    lastUpdatedLabel.setText("Location not available");
                    return;
                }
                if (device.error) {
                    lastUpdatedLabel.setText(device.message);
                    return;
                }
                showBus(device);
            }

            @Override
            public void onFailure(@NonNull Call<Device> call, @NonNull Throwable t) {
                call.cancel();
                Log.d(TAG, "livemap failed: " + t.getMessage());
                lastUpdatedLabel.setText("Location not available");
            }
        });
    }

    private void showBus(Device device) {
        // A time of 0 means there is no fix, so the label reports that and the marker stays where
        // it was.
        if (device.time == 0) {
            lastUpdatedLabel.setText("Location not available");
            return;
        }
        LatLng position = new LatLng(device.lat, device.lng);
        // The fix time is formatted by Utils.lastCheckInTime with Utils.TIMEZONE_SECONDS.
        lastUpdatedLabel.setText("Last updated: " + Utils.lastCheckInTime(device.time, Utils.TIMEZONE_SECONDS));
        if (showSpeed) {
            // Speed is rounded to whole km/h; for example, 37.6 shows as "Speed: 38 km/h".
            speedLabel.setText("Speed: " + Math.round(device.speed) + " km/h");
        }
        if (busMarker == null) {
            busMarker = mMap.addMarker(new MarkerOptions().position(position).title(vehicleName));
            // The first fix moves the camera straight to zoom 15; later fixes only pan with an
            // animation and keep the user's zoom.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
        } else {
            animateMarker(busMarker, position);
            mMap.animateCamera(CameraUpdateFactory.newLatLng(position));
        }
    }

    private void animateMarker(final Marker marker, final LatLng to) {
        // The animation starts from wherever the marker is now, which may be partway through an
        // earlier animation.
        final LatLng from = marker.getPosition();
        final LatLngInterpolator interpolator = new LatLngInterpolator.Spherical();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // The marker slides from its current position to the new fix over 2000 ms as the fraction
        // goes from 0 to 1.
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                marker.setPosition(interpolator.interpolate(animation.getAnimatedFraction(), from, to));
            }
        });
        animator.start();
    }
}
