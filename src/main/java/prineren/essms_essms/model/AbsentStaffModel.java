/*
 * Holds one absent staff entry in plain mutable fields; the constructor fills every field except
 * the image URL, which stays null until setImageUrl is called.
 */
package prineren.essms_essms.model;

public class AbsentStaffModel {

    /**
     * Named values for the type field; neither the constructor nor setType checks that a given
     * type is one of them.
     */
    public static final int CITY_TYPE = 0;
    public static final int EVENT_TYPE = 1;


    private String mName;
    private String mDescription;
    private int mType;
    private String number;
    private String empcode;


    /**
     * Arguments are stored in the order given, with no null or format checks.
     */
    public AbsentStaffModel(String name, String description, int type, String number, String empcode) {
        mName = name;
        mDescription = description;
        mType = type;
        this.number = number;
        this.empcode = empcode;
    }


    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getnumber() {
        return number;
    }

    public void setnumber(String number) {
        this.number = number;
    }

    public String getempcode() {
        return empcode;
    }

    public void setempcode(String empcode) {
        this.empcode = empcode;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }


    /**
     * Declared after the accessors but still an ordinary instance field, null by default.
     */
    private String ImageUrl;
    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String drawable_file) {
        ImageUrl = drawable_file;
    }







}
