package prineren.essms_essms.Config;

import java.io.Serializable;

/**
 * Serializable holder of public event fields; is_allday is a boxed Boolean, so it can be null.
 */
public class Event implements Serializable {

    public String name;
    public String location;
    public String from;
    public String to;
    public String timezone;
    public String email;
    public Boolean is_allday;
}
