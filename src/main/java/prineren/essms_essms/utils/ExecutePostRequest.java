package prineren.essms_essms.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

/**
 * POSTs to the URL given to execute, off the main thread. The form body is sent when there is
 * one, otherwise the JSON string. The reply text, or the failure, goes back to the listener on the
 * main thread.
 */
public class ExecutePostRequest extends AsyncTask<String, Void, String> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final int requestCode;
    private final RequestBody body;
    private final PostDataExecute listener;
    private String failure;

    public ExecutePostRequest(Context context, int requestCode, RequestBody body, PostDataExecute listener, String json) {
        this.requestCode = requestCode;
        this.body = body != null ? body : RequestBody.create(JSON, json);
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            Request request = new Request.Builder().url(urls[0]).post(body).build();
            Response response = CLIENT.newCall(request).execute();
            String text = response.body().string();
            if (response.isSuccessful()) {
                return text;
            }
            failure = "HTTP " + response.code() + " " + response.message();
        } catch (Exception e) {
            // Also covers a malformed URL, e.g. one built from a missing BaseURL.
            failure = String.valueOf(e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            listener.onPostRequestSuccess(requestCode, result);
        } else {
            listener.onPostRequestFailed(requestCode, failure);
        }
    }
}
