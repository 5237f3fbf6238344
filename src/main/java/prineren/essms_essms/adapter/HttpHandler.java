package prineren.essms_essms.adapter;

import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * Blocking GET, for use off the main thread.
 */
public class HttpHandler {

    /**
     * Returns the reply body, or null when the request fails or the reply is not a success.
     */
    public String makeServiceCall(String url) {
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            String body = response.body().string();
            return response.isSuccessful() ? body : null;
        } catch (Exception e) {
            Log.e("HttpHandler", "GET failed: " + e.getMessage());
            return null;
        }
    }
}
