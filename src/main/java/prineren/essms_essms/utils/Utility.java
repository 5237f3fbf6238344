package prineren.essms_essms.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Storage permission check of the upload screens.
 */
public class Utility {

    private static final int STORAGE_PERMISSION_CODE = 123;

    /**
     * True when storage may be read; otherwise asks for it (result comes back to the Activity's
     * onRequestPermissionsResult with code 123) and returns false.
     */
    public static boolean checkPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        return false;
    }
}
