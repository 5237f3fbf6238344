package prineren.essms_essms.model;

/**
 * Every accessor is overridden to read and write the fields declared in this class.
 */
public class CityEventTimetable extends PresentStaffModel {

    // Type of different data
    public static final int CITY_TYPE = 0;
    /**
     * Values meant for mType, same numbers as the other models; any int is accepted.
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
    public CityEventTimetable(String name, String description, int type,String number) {
        // No explicit super call, so PresentStaffModel must have an accessible no-arg constructor.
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
     * Not taken by the constructor; stays null until setImageUrl.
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
