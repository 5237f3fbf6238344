/*
 * Runs the app's settings screen. The activity places a preference fragment whose titles come from
 * the logged-in user, and every bound preference then goes through one shared change listener that
 * writes its summary. For the three notification switches, the listener asks the user to confirm.
 * On OK it sends the new state to the server with the stored mobile number. On cancel or network
 * failure it flips the switch back. Static flags shared by the activity, fragment and listener
 * separate the first, programmatic listener call from later user changes:
 * bindPreferenceSummaryToValue clears them after that first call, and back navigation resets them.
 */
package com.bradatec.carmineschoolbus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.RingtonePreference;
import android.preference.SwitchPreference;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Response;

public class SettingsActivity extends AppCompatPreferenceActivity {
    private static final String TAG = SettingsActivity.class.getSimpleName();
     ProgressBar progressBar;
     /**
      * Each switch has a pair of flags. isFirstTime* stays true while the initial bind runs the
      * listener, so the stored value opens no dialog. isSuccess* becomes true only when the user
      * presses OK for a change, and goes back to false on cancel, network failure or back
      * navigation.
      */
     static boolean isFirstTimeAppNotify = true;
     static boolean isSuccessAppNotify;
    static boolean isFirstTimeEmailNotify = true;
    static boolean isSuccessEmailNotify;
    static boolean isFirstTimeSmsNotify = true;
    static boolean isSuccessSmsNotify;
    public SettingsActivity()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The up arrow this shows is handled in onOptionsItemSelected below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The fragment replaces whatever sits in the content root, so the whole screen is the
        // preference hierarchy.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new MainPreferenceFragment()).commit();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after leaving the screen, so the next fragment starts from the first-time state for
        // all three switches.
        isFirstTimeAppNotify = true;
        isSuccessAppNotify = false;
        isFirstTimeSmsNotify = true;
        isSuccessSmsNotify = false;
        isFirstTimeEmailNotify = true;
        isSuccessEmailNotify = false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {

            // Up navigation reuses the back handling, so the flags are reset there and then again
            // by the lines below.
            onBackPressed();
            isFirstTimeAppNotify = true;
            isSuccessAppNotify = false;
            isFirstTimeSmsNotify = true;
            isSuccessSmsNotify = false;
            isFirstTimeEmailNotify = true;
            isSuccessEmailNotify = false;
        }
        // Every item, including home after it has been handled, is passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Mobile number of the logged-in user. It is set when the fragment is created and sent with
     * each alert change, because the static listener has no fragment reference. It is empty until
     * the fragment has run.
     */
    static String mobile="";

    public static class MainPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The preferences must be inflated before the findPreference calls below, which return
            // null for any key not in this resource.
            addPreferencesFromResource(R.xml.preference_settings);
            Preference dname = findPreference(getString(R.string.displayname));

            UserLocalStore userLocalStore = new UserLocalStore(getActivity());
            // The name and mobile become preference titles here; their summaries are set
            // afterwards by the bind calls.
            dname.setTitle(userLocalStore.getLoggedInUser().name);

            Preference mob = findPreference(getString(R.string.register_mobile_label));
            mobile = userLocalStore.getLoggedInUser().mobile;
            mob.setTitle(mobile);

            bindPreferenceSummaryToValue(findPreference(getString(R.string.displayname)));
            bindPreferenceSummaryToValue(findPreference(getString(R.string.register_mobile_label)));
            // These flags must be true before the three switches are bound. Binding runs the
            // listener with the saved value, and a true flag keeps the confirmation dialog closed.
            // Binding then sets each flag false, so later user toggles do prompt.
            isFirstTimeAppNotify = true;
            isFirstTimeSmsNotify = true;
            isFirstTimeEmailNotify = true;
            bindPreferenceSummaryToValue(findPreference("new_app_message"));
            bindPreferenceSummaryToValue(findPreference("new_sms_message"));
            bindPreferenceSummaryToValue(findPreference("new_email_message"));
            // The ringtone value is stored as a URI string; an empty string means silent.
            bindPreferenceSummaryToValue(findPreference(getString(R.string.key_notifications_new_message_ringtone)));


            Preference feedbackPreference = findPreference(getString(R.string.key_send_feedback));
            // Returning true marks the click as handled.
            feedbackPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    sendFeedback(getActivity());
                    return true;
                }
            });

       }
    }

    /**
     * Written by the callbacks in setAlertStatus and returned by that method.
     */
    static boolean responseStatus;
    /**
     * Preferences value change listener which updates the preference's summary value.
     */
    private static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
        // Chooses what to do by preference type, then by key for the switches. The only return is
        // true, so the framework stores the new value. By the time a dialog button runs, the
        // switch therefore already holds the value being confirmed.
        @Override
        public boolean onPreferenceChange(final Preference preference, Object value) {
            // For switches the value is a Boolean, so stringValue is "true" or "false"; for the
            // others it is the stored string.
            String stringValue = value.toString();
            if (preference instanceof ListPreference) {
                // For list preferences, look up the correct display value in
                // the preference's 'entries' list.
                ListPreference listPreference = (ListPreference) preference;
                // findIndexOfValue returns -1 for a value that is not among the entry values, and
                // the summary is then cleared instead of indexing the entries.
                int index = listPreference.findIndexOfValue(stringValue);

                // Set the summary to reflect the new value.
                preference.setSummary(
                        index >= 0
                                ? listPreference.getEntries()[index]
                                : null);

            } else if (preference instanceof RingtonePreference) {
                // For ringtone preferences, look up the correct display value
                // using RingtoneManager.
                if (TextUtils.isEmpty(stringValue)) {
                    // Empty values correspond to 'silent' (no ringtone).
                    preference.setSummary(R.string.pref_ringtone_silent);

                } else {
                    // getRingtone can return null for a URI it cannot resolve; the next check
                    // handles that case.
                    Ringtone ringtone = RingtoneManager.getRingtone(
                            preference.getContext(), Uri.parse(stringValue));

                    if (ringtone == null) {
                        // Fall back to the default summary if there was a lookup error.
                        preference.setSummary(R.string.summary_choose_ringtone);
                    } else {
                        // Set the summary to reflect the new ringtone display
                        // name.
                        String name = ringtone.getTitle(preference.getContext());
                        preference.setSummary(name);
                    }
                }


            } else if (preference instanceof EditTextPreference) {
               // Only the edit-text preference with this key copies its text into the summary; any
               // other edit-text preference keeps its summary.
               if (preference.getKey().equals("key_gallery_name")) {
                    preference.setSummary(stringValue);
                }
            }
            else {
                // The three switch branches follow one pattern and differ only in title string,
                // alert type code ("apn", "sms", "email") and toast text.
                if (preference.getKey().equals("new_app_message")) {
                    String type = "Enable";
                    // Example: a value of true gives "Would you like to Enable <title>?". A value
                    // of false, or anything that is not a case-insensitive "true", gives
                    // "Disable".
                    if(!value.toString().equalsIgnoreCase("true")){
                        type = "Disable";
                    }
                    // Cleared before asking, so the flag is true only after OK is pressed for this
                    // particular change.
                    isSuccessAppNotify = false;
                    // Skipped during the initial bind, while the flag is still true. In that case
                    // no dialog opens and the summary is not touched here.
                    if(!isFirstTimeAppNotify) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                preference.getContext());
                        // Back or an outside tap cannot dismiss the dialog, so the user must pick
                        // OK or Cancel.
                        builder.setCancelable(false);
                        builder.setTitle(preference.getContext().getResources().getString(R.string.app_notification_title));
                        builder.setMessage("Would you like to "+ type + " " + preference.getContext().getResources().getString(R.string.app_notification_title) +"?");
                        builder.setPositiveButton(
                                preference.getContext().getResources().getString(R.string.ok_button),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        isSuccessAppNotify = true;
                                        SwitchPreference switchPreference = (SwitchPreference) preference;
                                        // This runs after the listener has returned true, so
                                        // isChecked is the new value that was just confirmed.
                                        if (switchPreference.isChecked()) {
                                            preference.setSummary("On");
                                        } else {
                                            preference.setSummary("Off");
                                        }

                                        // Sends the confirmed state under the "apn" type with the
                                        // mobile stored at fragment creation. The reply only
                                        // produces a toast; the switch is kept either way.
                                        Utils.getInterfaceService().
                                                setAlert(mobile, "apn", switchPreference.isChecked()).enqueue(new retrofit2.Callback<ApiResponse>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                if (response.isSuccessful()) {
                                                    ApiResponse responseData = response.body();
                                                    // Both branches show the server message, so success
                                                    // and error replies look alike to the user. A
                                                    // non-2xx reply or a null body shows nothing.
                                                    if (responseData != null && !responseData.error) {
                                                        Toast.makeText(preference.getContext(), responseData.message, Toast.LENGTH_SHORT).show();
                                                    } else if (responseData != null) {
                                                        Toast.makeText(preference.getContext(), responseData.message, Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                            @Override
                                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                                // Cancels the call object after the failure has been
                                                // reported.
                                                call.cancel();
                                                isSuccessAppNotify = false;
                                                // A network failure restores the state from before
                                                // the change. For example, a switch turned on is set
                                                // back off with summary Off. setChecked does not
                                                // pass through the change listener, so no new dialog
                                                // opens.
                                                boolean checkStatus = ((SwitchPreference) preference).isChecked();
                                                if(checkStatus){
                                                    ((SwitchPreference) preference).setChecked(false);
                                                   preference.setSummary("Off");
                                                }else{
                                                    ((SwitchPreference) preference).setChecked(true);
                                                    preference.setSummary("On");
                                                }

                                                Log.d(TAG, "FCM onFailure: " + t.getMessage());
                                                // The toast shows after the switch has been
                                                // restored, so the user sees the earlier state.
                                                Toast.makeText(preference.getContext(), "Updated failed Try again! ", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                        builder.setNegativeButton(preference.getContext().getResources().getString(R.string.cancel_button), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel undoes the toggle the framework has already stored,
                                // flipping the switch back and saving the old state. For example,
                                // turning the switch on and pressing Cancel leaves it off with
                                // summary Off.
                                isSuccessAppNotify = false;
                                boolean checkStatus = ((SwitchPreference) preference).isChecked();
                                if(checkStatus){
                                    ((SwitchPreference) preference).setChecked(false);
                                    preference.setSummary("Off");
                                }else{
                                    ((SwitchPreference) preference).setChecked(true);
                                    preference.setSummary("On");
                                }
                                  Toast.makeText(preference.getContext(), "Cancelled Notificaion Settings", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // The dialog shows asynchronously: this listener returns true before
                        // either button can run.
                        builder.create().show();
                    }
                    // Runs on every call for this key, including the initial bind. The cast needs
                    // this preference to be a SwitchPreference. Because the listener runs before
                    // the value is stored, the logged state is the one in place before this
                    // change.
                    SwitchPreference switchPreference = (SwitchPreference) preference;
                    Log.d(TAG, "App Notification : " + switchPreference.isChecked());
                }
                else if (preference.getKey().equals("new_sms_message")) {
                    // Same flow as the app switch, but sent with the "sms" type code.
                    String type = "Enable";
                    if(!value.toString().equalsIgnoreCase("true")){
                        type = "Disable";
                    }
                    isSuccessSmsNotify = false;
                    // As with the app switch, the initial bind skips the dialog.
                    if(!isFirstTimeSmsNotify) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                preference.getContext());
                        builder.setCancelable(false);
                        builder.setTitle(preference.getContext().getResources().getString(R.string.sms_notification_title));
                        builder.setMessage("Would you like to "+ type + " " + preference.getContext().getResources().getString(R.string.sms_notification_title) +"?");
                        builder.setPositiveButton(
                                 preference.getContext().getResources().getString(R.string.ok_button),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Set only once the user has confirmed the SMS change.
                                        isSuccessSmsNotify = true;
                                        SwitchPreference switchPreference = (SwitchPreference) preference;
                                        if (switchPreference.isChecked()) {
                                            preference.setSummary("On");
                                        } else {
                                            preference.setSummary("Off");
                                        }

                                        // The server receives the "sms" type code and the
                                        // confirmed switch state.
                                        Utils.getInterfaceService().
                                                setAlert(mobile, "sms", switchPreference.isChecked()).enqueue(new retrofit2.Callback<ApiResponse>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                if (response.isSuccessful()) {
                                                    ApiResponse responseData = response.body();
                                                    if (responseData != null && !responseData.error) {
                                                        Toast.makeText(preference.getContext(), responseData.message, Toast.LENGTH_SHORT).show();
                                                    } else if (responseData != null) {
                                                        Toast.makeText(preference.getContext(), responseData.message, Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                            @Override
                                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                                call.cancel();
                                                // Restores the SMS switch to its state before the
                                                // change, since the server never received the
                                                // update.
                                                isSuccessSmsNotify = false;
                                                boolean checkStatus = ((SwitchPreference) preference).isChecked();
                                                if(checkStatus){
                                                    ((SwitchPreference) preference).setChecked(false);
                                                    preference.setSummary("Off");
                                                }else{
                                                    ((SwitchPreference) preference).setChecked(true);
                                                    preference.setSummary("On");
                                                }

                                                Log.d(TAG, "FCM onFailure: " + t.getMessage());
                                                Toast.makeText(preference.getContext(), "Updated failed Try again! ", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                        builder.setNegativeButton(preference.getContext().getResources().getString(R.string.cancel_button),new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel flips the SMS switch back to its earlier state and saves
                                // it.
                                isSuccessSmsNotify = false;
                                boolean checkStatus = ((SwitchPreference) preference).isChecked();
                                if(checkStatus){
                                    ((SwitchPreference) preference).setChecked(false);
                                    preference.setSummary("Off");
                                }else{
                                    ((SwitchPreference) preference).setChecked(true);
                                    preference.setSummary("On");
                                }
                                Toast.makeText(preference.getContext(), "Cancelled SMS Settings", Toast.LENGTH_SHORT).show();
                            }
                        });
                        builder.create().show();
                    }


                }
                else if (preference.getKey().equals("new_email_message")) {
                    // Same flow again for email, sent with the "email" type code.
                    String type = "Enable";
                    if(!value.toString().equalsIgnoreCase("true")){
                        type = "Disable";
                    }
                    isSuccessEmailNotify = false;
                    if(!isFirstTimeEmailNotify) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                preference.getContext());
                        builder.setCancelable(false);
                        builder.setTitle(preference.getContext().getResources().getString(R.string.email_notification_title));
                        builder.setMessage("Would you like to "+ type + " " + preference.getContext().getResources().getString(R.string.email_notification_title) +"?");
                        builder.setPositiveButton(
                                preference.getContext().getResources().getString(R.string.ok_button),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Set only once the user has confirmed the email change.
                                        isSuccessEmailNotify = true;
                                        SwitchPreference switchPreference = (SwitchPreference) preference;
                                        if (switchPreference.isChecked()) {
                                            preference.setSummary("On");
                                        } else {
                                            preference.setSummary("Off");
                                        }

                                        // The server receives the "email" type code and the
                                        // confirmed switch state.
                                        Utils.getInterfaceService().
                                                setAlert(mobile, "email", switchPreference.isChecked()).enqueue(new retrofit2.Callback<ApiResponse>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                if (response.isSuccessful()) {
                                                    ApiResponse responseData = response.body();
                                                    if (responseData != null && !responseData.error) {
                                                        Toast.makeText(preference.getContext(), responseData.message, Toast.LENGTH_SHORT).show();
                                                    } else if (responseData != null) {
                                                        Toast.makeText(preference.getContext(), responseData.message, Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                            @Override
                                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                                call.cancel();
                                                // Restores the email switch to its state before the
                                                // change.
                                                isSuccessEmailNotify = false;
                                                boolean checkStatus = ((SwitchPreference) preference).isChecked();
                                                if(checkStatus){
                                                    ((SwitchPreference) preference).setChecked(false);
                                                    preference.setSummary("Off");
                                                }else{
                                                    ((SwitchPreference) preference).setChecked(true);
                                                    preference.setSummary("On");
                                                }

                                                Log.d(TAG, "FCM onFailure: " + t.getMessage());
                                                Toast.makeText(preference.getContext(), "Updated failed Try again! ", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                        builder.setNegativeButton(preference.getContext().getResources().getString(R.string.cancel_button), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel flips the email switch back to its earlier state and
                                // saves it.
                                isSuccessEmailNotify = false;
                                boolean checkStatus = ((SwitchPreference) preference).isChecked();
                                if(checkStatus){
                                    ((SwitchPreference) preference).setChecked(false);
                                    preference.setSummary("Off");
                                }else{
                                    ((SwitchPreference) preference).setChecked(true);
                                    preference.setSummary("On");
                                }
                                Toast.makeText(preference.getContext(), "Cancelled Email Settings", Toast.LENGTH_SHORT).show();
                            }
                        });
                        builder.create().show();
                    }

                }
                else {
                   // Any other preference shows the raw value as its summary. When called from
                   // bind, that is the stored string, or an empty string if nothing is stored.
                   preference.setSummary(stringValue);
                }


            }
            // Returning true lets the framework save the value even on the switch paths still
            // waiting for a dialog answer.
            return true;
        }
    };

    /**
     * Binds a preference's summary to its value. More specifically, when the
     * preference's value is changed, its summary (line of text below the
     * preference title) is updated to reflect the value. The summary is also
     * immediately updated upon calling this method. The exact display format is
     * dependent on the type of preference.
     *
     */
    private static void bindPreferenceSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

        // Trigger the listener immediately with the preference's
        // current value.

            if(preference.getKey().equalsIgnoreCase("new_app_message")){
            // Switch keys are read with getBoolean and a default of false, because their stored
            // value is a boolean and getString would throw ClassCastException. The key match here
            // ignores case, while the listener uses exact equals.
            sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
            PreferenceManager
            .getDefaultSharedPreferences(preference.getContext())
            .getBoolean(preference.getKey(), false));
                // Cleared only after the initial call, so that call skipped the dialog. From here
                // on, user toggles of this switch prompt for confirmation.
                isFirstTimeAppNotify = false;
            }else if(preference.getKey().equalsIgnoreCase("new_sms_message")) {
                sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                        PreferenceManager
                                .getDefaultSharedPreferences(preference.getContext())
                                .getBoolean(preference.getKey(), false));
                // The SMS switch prompts on later toggles once this flag is cleared.
                isFirstTimeSmsNotify = false;
            }else if(preference.getKey().equalsIgnoreCase("new_email_message")) {
                sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                        PreferenceManager
                                .getDefaultSharedPreferences(preference.getContext())
                                .getBoolean(preference.getKey(), false));
                // The email switch prompts on later toggles once this flag is cleared.
                isFirstTimeEmailNotify = false;
            }else{
                // All other keys are read as strings with an empty default. For the ringtone
                // preference, empty means silent.
                sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), ""));
            }


    }

    /**
     * Email client intent to send support mail
     * Appends the necessary device information to email body
     * useful when providing support
     */
    public static void sendFeedback(Context context) {
        // Stays null if the package lookup fails, and EXTRA_TEXT is then null.
        String body = null;
        try {
            body = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Footer lists OS release, app version name, brand, model and manufacturer. The
            // leading blank lines leave room for the user to write above it.
            body = "\n\n-----------------------------\nPlease don't remove this information\n Device OS: Android \n Device OS version: " +
                    Build.VERSION.RELEASE + "\n App Version: " + body + "\n Device Brand: " + Build.BRAND +
                    "\n Device Model: " + Build.MODEL + "\n Device Manufacturer: " + Build.MANUFACTURER;
        } catch (PackageManager.NameNotFoundException e) {
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Query from android app");
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // Shows a chooser each time instead of launching one default email client.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.choose_email_client)));
    }
    /**
     * Queues an alert update and returns responseStatus as it stands when this method returns.
     * enqueue returns before the reply arrives, so this call's callback writes its result later.
     */
    public boolean setAlertStatus(String mob,String alertType,boolean status) {
        Utils.getInterfaceService().
                    setAlert(mob, alertType, status).enqueue(new retrofit2.Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    if (response.isSuccessful()) {
                        ApiResponse responseData = response.body();
                        if (responseData != null && !responseData.error) {
                            // Set to true only for a successful reply whose body has error false.
                            // A null body, a body with error set, or a non-2xx reply leaves the
                            // earlier value unchanged.
                            responseStatus = true;
                        }
                    }
                }
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    call.cancel();
                    // A network failure sets the shared status to false.
                    responseStatus = false;
                    Log.d(TAG, "FCM onFailure: " + t.getMessage());
                }
            });
        return responseStatus;
    }


}
