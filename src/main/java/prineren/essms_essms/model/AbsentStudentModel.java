package prineren.essms_essms.model;

/**
 * One row of a class-wise student count list: type 0 is a header row, 1 a data row (as
 * AbsentStaffModel).
 */
public class AbsentStudentModel {

    private String mName;
    private String mDescription;
    private int mType;
    private String number;
    private String empcode;

    public AbsentStudentModel(String name, String description, int type, String number, String empcode) {
        mName = name;
        mDescription = description;
        mType = type;
        this.number = number;
        this.empcode = empcode;
    }

    public String getName() {
        return mName;
    }

    public String getnumber() {
        return number;
    }

    public String getempcode() {
        return empcode;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getType() {
        return mType;
    }
}
