/*
 * Loads the server base address and school settings from the USER_PREF shared preferences into
 * static fields, then builds and sends a login GET request against that base address. GetBaseUrl
 * must run first on the same instance, because it is what assigns SaveData. LogIn_eSSMS reads
 * SaveData without setting it, so calling it on a fresh object throws a NullPointerException. The
 * static URL fields are shared across the whole process, so each GetBaseUrl call overwrites them
 * for every reader.
 */
package prineren.essms_essms.beans;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class BaseUrl {
    /**
     * These static fields start empty and are replaced by GetBaseUrl with the stored preference
     * values, which are null when a key is absent.
     */
    public static String UPLOAD_URL = "";
    public static String DOWNLOAD_URL_COLLGEID = "";
    public static String DOWNLOAD_LOGO_URL = "";
    public static String HTTP = "http";

    public static String DOWNLOAD_URL = "";
    public static final String USER_PREF = "USER_PREF";
    String url = "";
    SharedPreferences SaveData;

    public static String ACCOUNT = "Account";
    public static String USER_LOGIN_CONTROLER = "UserLogin";
    public static String USERID = "Userid";
    public static String PASSWORD = "password";
    public static String DEVICEID = "DeviceId";
    public static final String DOWNLOAD_URL_COLLDOCUMENT = "DocsUpload";


    Context myC;

    public String GetBaseUrl(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. Storing the preferences object in SaveData is what
        // LogIn_eSSMS relies on later.
        SaveData = context.getSharedPreferences(USER_PREF, 0);
        String ip = SaveData.getString("BaseURL", null);
        // urlData and SchoolId read the same key, so after this call DOWNLOAD_URL_COLLGEID and
        // DOWNLOAD_LOGO_URL always hold equal values.
        String urlData = SaveData.getString("SchoolId", null);
        String SchoolId = SaveData.getString("SchoolId", null);
        String C1 = SaveData.getString("C1", null);

        UPLOAD_URL = ip;
        DOWNLOAD_URL_COLLGEID = urlData;

        DOWNLOAD_LOGO_URL = SchoolId;
        DOWNLOAD_URL = C1;
        Log.e("BaseURL", ip);
        Log.e("urldata", urlData);
        Log.e("SchoolId", SchoolId);
        return ip;
    }



    public String LogIn_eSSMS( String Userid,String password,String DeviceId) {
        String baseURL = SaveData.getString("BaseURL", null);
        SaveData.getString("SchoolId", null);
        SaveData.getString("SchoolId", null);
        SaveData.getString("C1", null);
        Uri.Builder builder = Uri.parse(baseURL).buildUpon();
        builder
                .appendPath(ACCOUNT)
                .appendPath(USER_LOGIN_CONTROLER)
                .appendQueryParameter(USERID, Userid)
                .appendQueryParameter(PASSWORD, password)
                .appendQueryParameter(DEVICEID, DeviceId);
        String myUrl = builder.build().toString();
        String result = "";
        // A new client is created for each call and shut down in the finally block, so no
        // connections are kept between logins.
        DefaultHttpClient httpClient = new DefaultHttpClient();
        InputStream is = null;
        try {
            // This call blocks the calling thread until the response arrives, so callers must run
            // it off the Android main thread.
            HttpResponse response = httpClient.execute(new HttpGet(myUrl));
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line = null;
            // readLine strips line terminators, so a multi-line body is joined without newlines.
            // For example, a body of a, newline, b becomes "ab".
            while ((line = reader.readLine()) != null) {
                result = result + line;
            }
            is.close();
        } catch (ClientProtocolException e) {
            Log.e("Error", "Login request failed", e);
        } catch (IOException e) {
            Log.e("Error", "Login request failed", e);
        } finally {
            // The stream is closed here even when reading threw. An IOException from this second
            // close is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }





}
