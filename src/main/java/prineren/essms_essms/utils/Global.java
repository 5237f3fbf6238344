package prineren.essms_essms.utils;

/**
 * Pager positions shared by the list fragments; -1 means none.
 */
public class Global {

    public static int childPagerPos = -1;
    public static int parentPagerPosnrw = -1;
}
