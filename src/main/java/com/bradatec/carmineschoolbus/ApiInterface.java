package com.bradatec.carmineschoolbus;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {
    String BASE_URL = System.getProperty("bus.server.url", "http://203.0.113.10/tracking/api/") + "entity/v1/";

    /** Location update API **
     * @param gps_user_email
     * @param mobile
     * @param entity_id
     * @param latitude
     * @param longitude
     * @param accuracy
     * @param address
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("location")
    Call<ApiResponse> saveUserLocation(@Field("gps_user_email") String gps_user_email,
                                       @Field("mobile") String mobile,
                                          @Field("id") String entity_id,
                                          @Field("lat") double latitude,
                                          @Field("lng") double longitude,
                                          @Field("radius") float accuracy,
                                          @Field("address") String address,
                                          @Field("type") int type);

    /**
     * Logged in User Data API
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("login/mobile")
    Call<User> authenticate(@Field("mobile") String mobile);

    /**
     * Get Student List of Logged in User Data API
     * @param mobile
     * @return
     */
    @GET("students")
    Call<List<Students>> getStudents(@Query("mobile") String mobile);

    /**
     * Authenticate User Data API with sensor Id
     * @param mobile
     * @param sensor_id
     * @return
     */
    @FormUrlEncoded
    @POST("login/sensorLogin")
    Call<User> authenticatewithSensor(@Field("mobile") String mobile,
                                      @Field("sensor_id") String sensor_id);

    /**
     * Live map API
     * @param imei
     * @param email
     * @param schoolId
     * @return
     */
    @FormUrlEncoded
    @POST("livemap")
    Call<Device> livemap(@Field("imei") String imei, @Field("gps_user_email") String email, @Field("school_id") String schoolId);

    /**
     * Send FCM Id API
     * @param mobile
     * @param fcmkey
     * @param deviceDetails
     * @return
     */
    @FormUrlEncoded
    @POST("fcmRegister")
    Call<ApiResponse> fcmRegister(@Field("mobile") String mobile,
                                  @Field("fcmKey") String fcmkey,
                                  @Field("deviceDetails") String deviceDetails);


    /************
     * @param mobile
     * @param gps_user_email
     * @param type
     * @return
     */
    @GET("routes")
    Call<List<BusRoute>> getBusRoutes(@Query("mobile") String mobile,
                              @Query("email") String gps_user_email,
                              @Query("type") String type);

    /***************
     *
     * @param mobile
     * @param gps_user_email
     * @return
     */
    @GET("noticeboard")
    Call<List<NoticeBoardMessage>> getNoticeBoard(@Query("mobile") String mobile,
                                     @Query("gps_user_email") String gps_user_email);

    /***************
     *
     * @param mobile
     * @param gps_user_email
     * @param date
     * @return
     */
    @GET("reports")
    Call<List<NoticeBoardMessage>> getReports(@Query("mobile") String mobile,
                                                  @Query("gps_user_email") String gps_user_email,
                                                  @Query("date") String date);

    @FormUrlEncoded
    @POST("alert")
    Call<ApiResponse> setAlert(@Field("mobile") String mobile, @Field("type") String type, @Field("status") boolean status);

    @FormUrlEncoded
    @POST("editStudentRoute")
    Call<ApiResponse> editStudentRoute(@Field("gps_user_email") String gps_user_email,
                                        @Field("entity_id") String entity_id,
                                        @Field("student_id") String student_id,
                                        @Field("type") String type,
                                        @Field("pickup_route_id") String pickup_route_id,
                                        @Field("drop_route_id") String drop_route_id);

    /*******
     * Authenticate User Data API with sensor Id
     * @param mobile
     * @param sensor_id
     * @return
     */
    @FormUrlEncoded
    @POST("login/sensorLogin")
    Call<List<Students>> getStudentWithSensor(@Field("mobile") String mobile,
                                      @Field("sensor_id") String sensor_id);


    /*******
     * Test notification
     * @param mobile
     * @param fcmkey
     * @param deviceDetails
     * @return
     */
    @FormUrlEncoded
    @POST("testNotification")
    Call<ApiResponse> testNotification(@Field("mobile") String mobile,
                                  @Field("fcmKey") String fcmkey,
                                  @Field("deviceDetails") String deviceDetails);

}
