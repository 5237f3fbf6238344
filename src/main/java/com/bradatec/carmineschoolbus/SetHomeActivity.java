/*
 * Lets the user place the active student's pickup or drop point on a map and save it to the
 * server. onCreate wires the save button and asks for the map. onMapReady sets a starting point
 * from the last GPS fix and makes map taps move it. setPoint is the only writer of point, accuracy
 * and the marker, and saveLocation reads that state when the button is pressed. A save is sent
 * only when a point, the active student, the logged-in user and a network connection are all
 * present, and a reply without error closes the screen.
 */
package com.bradatec.carmineschoolbus;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets the active student's pickup or drop point (location). The point starts at the phone's last
 * GPS fix, when there is one, and moves to wherever the map is tapped. The radius sent is the fix's
 * accuracy, at least MIN_DEFAULT_DISTANCE_BUFFER_METERS. Type 0 is pickup, 1 is drop.
 */
public class SetHomeActivity extends AppCompatActivity implements OnMapReadyCallback {

    private UserLocalStore userLocalStore;
    private GoogleMap mMap;
    /**
     * Created on the first setPoint call and only moved after that, so the map never holds more
     * than one marker for the point.
     */
    private Marker homeMarker;
    /**
     * Stays null until the first GPS fix or map tap, and saveLocation refuses to save while it is
     * null.
     */
    private LatLng point;
    /**
     * The accuracy of the point in meters: the fix's accuracy for a GPS point and 0 for a tapped
     * point, so a tapped point is always saved with the minimum radius.
     */
    private float accuracy;
    private TextView pointLabel;
    private EditText addressInput;
    private RadioGroup typeGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_home);
        setTitle("Set Pickup/Drop location");

        userLocalStore = new UserLocalStore(this);
        pointLabel = (TextView) findViewById(R.id.set_home_point);
        addressInput = (EditText) findViewById(R.id.set_home_address);
        typeGroup = (RadioGroup) findViewById(R.id.set_home_type);

        Button save = (Button) findViewById(R.id.set_home_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveLocation();
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.set_home_map);
        // onMapReady runs later, so mMap is null until then; a save pressed before that finds
        // point still null and only shows the toast.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(userLocalStore.getLastMapType());
        Location last = null;
        // getLastKnownLocation throws SecurityException without location permission, and the catch
        // then leaves last null, so no starting point is set.
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Only the GPS provider is asked, and it can return null when it has no fix, which
            // also leaves the map without a starting point.
            last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            // HomeActivity opens this screen only once location access is granted.
        }
        if (last != null) {
            setPoint(new LatLng(last.getLatitude(), last.getLongitude()), last.getAccuracy());
            // The camera moves to zoom 16 only when a fix was found; without one the map keeps its
            // default view.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16));
        }
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                setPoint(latLng, 0);
            }
        });
    }

    /**
     * Stores the point and its accuracy for saveLocation, then creates or moves the marker and
     * shows the coordinates in the label.
     */
    private void setPoint(LatLng latLng, float accuracy) {
        point = latLng;
        this.accuracy = accuracy;
        if (homeMarker == null) {
            homeMarker = mMap.addMarker(new MarkerOptions().position(latLng).title("Pickup/Drop"));
        } else {
            homeMarker.setPosition(latLng);
        }
        // Locale.US keeps a dot as the decimal separator whatever the phone's language, and the
        // six-decimal text also serves as the fallback address.
        pointLabel.setText(String.format(Locale.US, "%.6f, %.6f", latLng.latitude, latLng.longitude));
    }

    private void saveLocation() {
        if (point == null) {
            Toast.makeText(this, "Set Pickup/Drop location by clicking on map!", Toast.LENGTH_SHORT).show();
            return;
        }
        // getActiveStudent is called only when a stored student JSON string exists; otherwise
        // student is null and the save stops below.
        Students student = userLocalStore.getJsonStringStudent() != null ? userLocalStore.getActiveStudent() : null;
        User user = userLocalStore.getLoggedInUser();
        if (student == null || user == null) {
            Toast.makeText(this, "No student selected", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        String address = addressInput.getText().toString().trim();
        if (address.isEmpty()) {
            // With no typed address, the coordinate text from the label is sent as the address.
            address = pointLabel.getText().toString();
        }
        // Only the drop button gives type 1; the pickup button, or no selection (-1), gives type
        // 0.
        int type = typeGroup.getCheckedRadioButtonId() == R.id.set_home_drop ? 1 : 0;
        // A fix reporting 35 m sends 35 when the minimum constant is smaller, and a tapped point
        // (accuracy 0) sends the constant itself.
        float radius = Math.max(accuracy, Constants.MIN_DEFAULT_DISTANCE_BUFFER_METERS);

        Utils.getInterfaceService().saveUserLocation(student.gps_user_email, user.mobile, student.get_id().get$oid(),
                point.latitude, point.longitude, radius, address, type).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                // A non-2xx status or an empty body is treated as an API error, and the screen
                // stays open.
                if (!response.isSuccessful() || apiResponse == null) {
                    Toast.makeText(SetHomeActivity.this, "API Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The server's message is shown either way; on an error flag the screen stays open
                // so the user can change the point and try again.
                Toast.makeText(SetHomeActivity.this, apiResponse.message, Toast.LENGTH_SHORT).show();
                if (!apiResponse.error) {
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, @NonNull Throwable t) {
                call.cancel();
                Toast.makeText(SetHomeActivity.this, "Failed to save location!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
