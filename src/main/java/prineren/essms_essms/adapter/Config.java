/*
 * Holds a fixed class-list request URL and the JSON keys for reading its ClassList array of
 * ClassName and ClassID entries.
 */
package prineren.essms_essms.adapter;

public class Config {

    public static final String DATA_URL = "http://school.example/api/eSSMS_Content/GetClassList?Userid=teacher@school.example&DeviceId=DEVICE_ID&authenticationID=AUTH_ID&UserType=Teacher";
    public static final String JSON_ARRAY = "ClassList";
    public static final String TAG_USERNAME = "ClassName";
    public static final String TAG_NAME = "ClassID";
}
