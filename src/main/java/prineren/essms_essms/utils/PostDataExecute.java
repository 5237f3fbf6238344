package prineren.essms_essms.utils;

/**
 * Result of an ExecutePostRequest, delivered on the main thread with the request code it was
 * started with.
 */
public interface PostDataExecute {

    void onPostRequestSuccess(int requestCode, String response);

    void onPostRequestFailed(int requestCode, String message);
}
