/*
 * Holds a fixed section-list request URL and the JSON keys for its SectionsList array. Each
 * instance also loads default preferences from MyApplication.myApplication, which must already
 * hold a Context.
 */
package prineren.essms_essms.adapter;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Configsection {
    public static final String DATA_URL = "http://school.example/api/eSSMS_Content/GetSectionList?Userid=teacher@school.example&DeviceId=DEVICE_ID&authenticationID=AUTH_ID&UserType=Teacher";
    public static final String JSON_ARRAY = "SectionsList";

    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyApplication.myApplication);
    SharedPreferences.Editor editor1 = pref.edit();
    public static final String TAG_USERNAME = "SectionName";
    public static final String TAG_NAME = "SectionID";
}
