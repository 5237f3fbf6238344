package prineren.essms_essms.OfflineMode;

/**
 * This class is used for Offline Mode purpose
 */
public class Notice {

}
