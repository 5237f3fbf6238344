package prineren.essms_essms.model;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit generates the implementation; each method maps to one HTTP request.
 */
public interface ApiInterface {
    /// GET endpoint "RetrofitAndroidArrayResponse", relative to the Retrofit base URL.
    /// The response is a JSON array, so the call returns a List<Growth>.
    @GET("RetrofitAndroidArrayResponse")
    Call<List<Growth>> getgrowthinfo();
}
