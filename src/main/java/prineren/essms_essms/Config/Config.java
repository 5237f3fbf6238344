/*
 * Static message fields that the messaging service overwrites for each incoming data message.
 */
package prineren.essms_essms.Config;

public class Config {

    public static String title = "";
    public static String imageUrl = "";
    public static String Body = "";
    public static String content = "";
    public static String Key_2 = "";

}
