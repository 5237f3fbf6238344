/*
 * Holds one row of a staff list, filled either all at once by the five-argument constructor or
 * step by step through setters after the empty constructor.
 */
package prineren.essms_essms.model;

/**
 * One row of a staff list: type 0 is a header row, 1 a data row (as AbsentStaffModel). Subclasses
 * use the no-argument constructor and keep their own fields.
 */
public class TotalStaffModel {

    private String mName;
    private String mDescription;
    private int mType;
    private String number;
    private String empcode;
    /**
     * The five-argument constructor never sets this, so it is null unless setImageUrl is called.
     */
    private String ImageUrl;

    /**
     * All strings start null and type starts at 0, the header value, until setType changes it;
     * empcode cannot be set afterwards, so it stays null.
     */
    public TotalStaffModel() {
    }

    public TotalStaffModel(String name, String description, int type, String number, String empcode) {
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

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String drawable_file) {
        ImageUrl = drawable_file;
    }
}
