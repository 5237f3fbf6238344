package prineren.essms_essms.beans;

public class Constants {
    // Define your server url
    public static final String UPLOAD_URL = "http://school.example/admin/uploader.php";

}
