/*
 * Holds one admission row as mutable fields, all Strings except the int type; each getter returns
 * the stored value unchanged and each setter overwrites it, with no validation.
 */
package prineren.essms_essms.model;

public class AdmissionModel {

    /**
     * Named values for mType; nothing here forces a stored type to be one of them.
     */
    public static final int CITY_TYPE = 0;
    public static final int EVENT_TYPE = 1;


    private String mName;
    private String mDescription;
    private int mType;
    private String number;
    private String empcode;
    private String presentper;
    private String absentper;

    /**
     * The no-argument constructor leaves every String field null and the type at 0, which equals
     * CITY_TYPE; callers then fill fields through the setters.
     */
    public  AdmissionModel() {

    }


    /**
     * Argument order matters: name, description, type, number, empcode, presentper, absentper; the
     * image URL is not a parameter and stays null.
     */
    public AdmissionModel(String name, String description, int type, String number, String empcode,String presentper ,String absentper) {
        mName = name;
        mDescription = description;
        mType = type;
        this.number = number;
        this.empcode = empcode;
        this.presentper = presentper;
        this.absentper = absentper;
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

    /**
     * presentper is returned exactly as stored, as a String with no numeric parsing or range
     * check.
     */
    public String getpresentper() {
        return presentper;
    }

    public void setpresentper(String presentper) {
        this.presentper = presentper;
    }

    public String getabsentper() {
        return absentper;
    }

    public void setabsentper(String absentper) {
        this.absentper = absentper;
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
     * Set only through setImageUrl; null until then.
     */
    private String ImageUrl;
    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String drawable_file) {
        ImageUrl = drawable_file;
    }







}
