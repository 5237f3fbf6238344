package prineren.essms_essms.model;

/**
 * Every accessor is overridden to use the fields declared in this class.
 */
public class TotalEmployeEventTimetable extends TotalStaffModel {

    // Type of different data
    public static final int CITY_TYPE = 0;
    /**
     * Values meant for mType, matching the other models; any int is accepted.
     */
    public static final int EVENT_TYPE = 1;

    //Name of city or event
    private String mName;
    //Description has a event address or date range
    private String mDescription;
    //type of the data city or event
    private int mType;
    private String number;





    //Constructor
    public TotalEmployeEventTimetable(String name, String description, int type,String number) {
        // No explicit super call, so TotalStaffModel needs an accessible no-arg constructor.
        mName = name;
        mDescription = description;
        mType = type;
        this.number = number;

    }

    //Getter method for returning the name of city or event
    @Override
    public String getName() {
        return mName;
    }
    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public String getnumber() {
        return number;
    }
    @Override
    public void setnumber(String number) {
        this.number = number;
    }

    //Getter method for returning the description of city or event
    @Override
    public String getDescription() {
        return mDescription;
    }
    @Override
    public void setDescription(String description) {
        mDescription = description;
    }

    //Getter method for returning the type of city or event
    @Override
    public int getType() {
        return mType;
    }
    @Override
    public void setType(int type) {
        mType = type;
    }

    /**
     * The constructor leaves it out; it stays null until setImageUrl is called.
     */
    private String ImageUrl;
    @Override
    public String getImageUrl() {
        return ImageUrl;
    }

    @Override
    public void setImageUrl(String drawable_file) {
        ImageUrl = drawable_file;
    }




}
