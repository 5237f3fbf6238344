/*
 * Fills the profile labels once in onCreate from the stored user and, when student JSON is stored,
 * from the active student's pickup and drop routes. The image picker's result arrives in
 * onActivityResult. There the chosen URI is stored, with a persistable read grant on KitKat and
 * later, so that showProfileImage can load it again on later launches.
 */
package com.bradatec.carmineschoolbus;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The signed-in parent (UserLocalStore) and the active student's routes. Tapping the photo picks
 * an image, whose address is kept as the profile image path.
 */
public class ProfileActivity extends AppCompatActivity {

    private static final int PICK_IMAGE = 1;
    private UserLocalStore userLocalStore;
    private ImageView profileImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_profile);
        setTitle("Profile");

        userLocalStore = new UserLocalStore(this);
        User user = userLocalStore.getLoggedInUser();
        if (user != null) {
            ((TextView) findViewById(R.id.profile_name)).setText(user.displayName != null && !user.displayName.isEmpty() ? user.displayName : user.name);
            ((TextView) findViewById(R.id.profile_mobile)).setText(user.mobile);
            ((TextView) findViewById(R.id.profile_email)).setText(user.email);
        }
        // The active student is looked up only when student JSON exists; otherwise the student and
        // route labels keep their layout text.
        Students student = userLocalStore.getJsonStringStudent() != null ? userLocalStore.getActiveStudent() : null;
        if (student != null) {
            ((TextView) findViewById(R.id.profile_student)).setText("Student: " + student.name);
            ((TextView) findViewById(R.id.profile_pickup)).setText("Pickup: " + describe(student.getPickupRoute()));
            ((TextView) findViewById(R.id.profile_drop)).setText("Drop: " + describe(student.getDropRoute()));
        }

        profileImage = (ImageView) findViewById(R.id.profile_image);
        showProfileImage();
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From KitKat on, ACTION_OPEN_DOCUMENT is used because its URIs can take a
                // persistable permission; older versions use ACTION_GET_CONTENT.
                Intent pick = new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_GET_CONTENT);
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
            }
        });
    }

    private String describe(BusRoute route) {
        if (route == null) {
            return "-";
        }
        // Example output: "Route 4 (Bus 12) 07:00 to 08:15".
        return route.getName() + " (" + route.getVehicleName() + ") " + route.getStartTime() + " to " + route.getEndTime();
    }

    private void showProfileImage() {
        String path = userLocalStore.getProfileImagePath();
        // An empty stored path means no image has been chosen, so the view keeps its default
        // image.
        if (!path.isEmpty()) {
            profileImage.setImageURI(Uri.parse(path));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The persistable read grant keeps the saved URI readable after this activity and
                // the app are restarted; without it the access given with the result does not
                // last.
                getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // Only the URI string is stored, not the image bytes, so the picture depends on the
            // source document still being available.
            userLocalStore.setProfileImagePath(data.getData().toString());
            showProfileImage();
        }
    }
}
