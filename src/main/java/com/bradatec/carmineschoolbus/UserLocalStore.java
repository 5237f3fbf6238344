/*
 * Keeps the signed-in user's profile, login and OTP flags, cached student and noticeboard JSON,
 * the selected student id, push-token and device strings, map type and API timing stamps in one
 * private SharedPreferences file named by SP_NAME. Each setter opens its own editor and finishes
 * with apply(), so each write is asynchronous and separate from the others. Getters read single
 * keys back and return a fixed default when the key is absent. getLoggedInUser and
 * getActiveStudent rebuild objects from values saved earlier, so they only return real data after
 * the matching save and set calls have run.
 */
package com.bradatec.carmineschoolbus;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class UserLocalStore {

    private static final String SP_NAME = "CS_SCHOOL";
    private SharedPreferences userLocalDatabase = null;
    private final int INCREASE_LOGIN_COUNT = 1;
    private static final String TAG = "SP_LOG";

    public UserLocalStore(Context context) {
        // The file name is fixed, so every instance shares the same preferences whichever Context
        // it is built from; MODE_PRIVATE limits access to this app.
        userLocalDatabase = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * All profile and OTP fields go through one editor, so they become visible together once
     * apply() runs rather than one key at a time.
     */
    public void saveJsonStringUser(User user) {

        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("user_id", user.id);
        spEditor.putInt("user_entity_id", user.entity_id);
        spEditor.putString("user_name", user.name);
        spEditor.putString("user_displayname", user.displayName);
        spEditor.putString("user_descritpion", user.description);
        spEditor.putString("user_brandname", user.brandName);
        spEditor.putString("user_isactive", user.isActive);
        spEditor.putString("user_email", user.email);
        spEditor.putString("user_mobile", user.mobile);
        spEditor.putInt("user_mobile_otp", user.mobile_otp);
        spEditor.putInt("user_email_otp", user.email_otp);
        spEditor.putLong("user_otp_at", user.otp_at);
        spEditor.apply();

    }


    /**
     * Returns null whenever the isLogin flag is false or absent; the flag is stored apart from the
     * profile, so a true flag with no saved profile yields a User made of empty strings and zeros.
     */
    public User getLoggedInUser() {

        if (isLoggedIn()) {


            String user_name = userLocalDatabase.getString("user_name", "");
            String user_displayname = userLocalDatabase.getString("user_displayname", "");
            String user_password = userLocalDatabase.getString("user_passwrod", "");
            String user_email = userLocalDatabase.getString("user_email", "");
            String user_mobile = userLocalDatabase.getString("user_mobile", "");
            int user_id = userLocalDatabase.getInt("user_id", 0);
            int user_mobile_otp = userLocalDatabase.getInt("user_mobile_otp", 0);
            int user_email_otp = userLocalDatabase.getInt("user_email_otp", 0);
            long user_otp_at = userLocalDatabase.getLong("user_otp_at", 0);

            // Arguments are positional: email, password, name, display name, mobile, id, mobile
            // OTP, email OTP, OTP time; this order must match the User constructor.
            User storedUser = new User(
                    user_email,
                    user_password,
                    user_name,
                    user_displayname,
                    user_mobile,
                    user_id,
                    user_mobile_otp,
                    user_email_otp,
                    user_otp_at

            );


            return storedUser;

        } else {
            return null;
        }

    }

    public void setLoggedIn(boolean isLoggin) {

        SharedPreferences.Editor sPE = userLocalDatabase.edit();
        sPE.putBoolean("isLogin", isLoggin);
        sPE.apply();
    }

    public boolean isLoggedIn() {
        if (userLocalDatabase.getBoolean("isLogin", false) == true)
            return true;
        else
            return false;
    }

    /**
     * Whichever of the two pending edits lands last, isLogin ends up either false or removed, and
     * both make isLoggedIn return false.
     */
    void clearData() {
        SharedPreferences.Editor sPE = userLocalDatabase.edit();
        sPE.clear();
        setLoggedIn(false);
        sPE.apply();
    }

    public void setOtpVerified(boolean otpVerified) {

        SharedPreferences.Editor sPE = userLocalDatabase.edit();
        sPE.putBoolean("otp_verified", otpVerified);
        sPE.apply();
    }

    /**
     * Defaults to false, so a fresh install or cleared store counts as unverified.
     */
    public boolean isOtpVerified() {
        if (userLocalDatabase.getBoolean("otp_verified", false) == true)
            return true;
        else
            return false;
    }

    /**
     * Returns 0 when no user has been saved, the same default that getLoggedInUser uses.
     */
    public int getMobileOtp() {
        return userLocalDatabase.getInt("user_mobile_otp", 0);
    }

    public int getEmailOtp() {
        return userLocalDatabase.getInt("user_email_otp", 0);
    }

    public void saveJsonStringStudent(String jsonStringStudent) {

        SharedPreferences.Editor spEditor = userLocalDatabase.edit();

        spEditor.putString("json_students", jsonStringStudent);
        spEditor.apply();

    }

    public String getJsonStringStudent() {
        // A null default lets callers tell an empty cache apart from a cached empty string.
        return userLocalDatabase.getString("json_students", null);
    }


    public void saveJsonStringNoticeboard(String jsonStringNoticeboard) {

        SharedPreferences.Editor spEditor = userLocalDatabase.edit();

        spEditor.putString("noticeboard_messags", jsonStringNoticeboard);
        spEditor.apply();

    }

    public String getJsonStringNoticeboard() {
        return userLocalDatabase.getString("noticeboard_messags", null);
    }


    public String getSelectedStudent() {
        // An empty string means no student has been picked yet, and it matches no student in
        // getActiveStudent.
        return userLocalDatabase.getString("student_id", "");
    }

    public void setSelectedStudent(String student_id) {
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();

        spEditor.putString("student_id", student_id);
        spEditor.apply();

    }

    public String getFcmKey() {
        return userLocalDatabase.getString("student_fcmKey", null);
    }

    public void setFcmKey(String fcmKey) {

        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("student_fcmKey", fcmKey);
        spEditor.apply();
    }

    public String getServerFcmId() {
        // The default is the string "0", not null, when no server id has been stored.
        return userLocalDatabase.getString("std_fcm_server_id", "0");
    }

    public void setServerFcmId(String serverFcmId) {

        SharedPreferences.Editor spEditor = userLocalDatabase.edit();

        spEditor.putString("std_fcm_server_id", serverFcmId);
        spEditor.apply();
    }

    public String getDeviceImei() {
        return userLocalDatabase.getString("std_deviceImei", "");
    }

    public void setDeviceImei(String deviceImei) {

        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("std_deviceImei", deviceImei);
        spEditor.apply();
    }


    public String getDeviceDetails() {
        return userLocalDatabase.getString("std_deviceDetails", "");
    }

    public void setDeviceDetails(String deviceDetails) {

        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("std_deviceDetails", deviceDetails);
        spEditor.apply();
    }

    public void setLastMapType(int type) {

        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putInt("maptype", type);
        spEditor.apply();
    }

    public int getLastMapType() {
        // Map type 1 is used until setLastMapType stores another value.
        return userLocalDatabase.getInt("maptype", 1);
    }


    /**
     * Parses the cached student JSON on every call and scans it in order, returning the first
     * student whose id equals the selected id ignoring case, so "ab12" matches "AB12"; returns
     * null when nothing matches.
     */
    public Students getActiveStudent() {


        Gson gson = new Gson();
        // An anonymous TypeToken subclass keeps the List<Students> generic type, which erasure
        // would otherwise drop, so Gson builds Students objects rather than maps.
        Type arrayTypeApi = new TypeToken<List<Students>>() {
        }.getType();
        List<Students> studentsList = gson.fromJson(getJsonStringStudent(), arrayTypeApi);

        String selectedStudent = getSelectedStudent();

        for (int i = 0; i < studentsList.size(); i++) {

            if (studentsList.get(i).getStudentId().equalsIgnoreCase(selectedStudent)) {
                return studentsList.get(i);
            }

        }
        return null;

    }

    public long getLastApiHitTime() {
        // Returns 0 until a time is stored, which callers can treat as "never called".
        return userLocalDatabase.getLong("lastApiHitTime", 0);
    }

    public void setLastApiHitTime(long time) {

        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putLong("lastApiHitTime", time);
        spEditor.apply();
    }


    public long getLastNoticeBoardApiHitTime() {
        return userLocalDatabase.getLong("lastNBApiHitTime", 0L);
    }

    public void setLastNoticeBoardApiHitTime(long time) {

        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putLong("lastNBApiHitTime", time);
        spEditor.apply();
    }


    public String getProfileImagePath() {
        // An empty string means no profile image path has been saved.
        return userLocalDatabase.getString("std_img_profile", "");
    }

    public void setProfileImagePath(String path) {

        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("std_img_profile", path);
        spEditor.apply();
    }

}
