/*
 * Holds one calendar entry, a date plus event, name, holiday and attendance strings, all set in
 * the constructor and read through getters. date_collection_arr is static, so a single list is
 * shared by every user of the class.
 */
package prineren.essms_essms.adapter;

import java.util.ArrayList;
import java.util.Date;

public class Event {

    private String events;
    private String name;
    private String holiday;
    private String Attendance;

    public static ArrayList<Event> date_collection_arr;
    public Date date;
    public Event(Date date, String events,String name,String holiday,String Attendance){
        this.date=date;
        this.events=events;
        this.name=name;
        this.holiday=holiday;
        this.Attendance=Attendance;
    }

    public Date getDate(){
        return date;
    }
    public String getEvents(){
        return events;
    }
    public String getName(){return name;}
    public String getholiday(){return holiday;}
    public String getAttendance(){return Attendance;}



}
