package prineren.essms_essms.adapter;

import android.app.Application;

import net.gotev.uploadservice.UploadService;

/**
 * The app's Application (the manifest's android:name). Keeps itself for code without a Context and
 * sets up the upload library.
 */
public class MyApplication extends Application {

    public static MyApplication myApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        // Upload actions and broadcasts are named after the app's package.
        UploadService.NAMESPACE = getPackageName();
    }
}
