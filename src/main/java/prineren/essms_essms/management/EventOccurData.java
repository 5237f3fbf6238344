/*
 * Builds the staff rows that PresentStaff shows. Each call to getData makes a new ArrayList of
 * nine rows, so a caller can change the list without affecting the next call.
 */
package prineren.essms_essms.management;

import java.util.ArrayList;
import java.util.List;

import prineren.essms_essms.model.CityEventTimetable;
import prineren.essms_essms.model.PresentStaffModel;

public final class EventOccurData
{
    public static List<PresentStaffModel> getData()
    {

        List<PresentStaffModel> EventTimetableList = new ArrayList<>();
        EventTimetableList.add(new PresentStaffModel("Kiran", "Professor", 1, "Present", "101"));
        EventTimetableList.add(new PresentStaffModel("Rohan", "Professor", 1, "Present", "102"));
        EventTimetableList.add(new PresentStaffModel("Sunil", "Professor", 1, "Present", "103"));
        // The list holds PresentStaffModel, so CityEventTimetable must be one of its subtypes.
        // This row passes null where the other rows pass text, and 0 where they pass 1.
        EventTimetableList.add(new CityEventTimetable("Manoj", null, 0, null));
        EventTimetableList.add(new PresentStaffModel("Anil", "Teacher", 1, "Present", "104"));
        EventTimetableList.add(new PresentStaffModel("Meera", "Coordinater", 1, "Present", "105"));
        EventTimetableList.add(new PresentStaffModel("Gopal", "Teacher", 1, "Present", "106"));
        EventTimetableList.add(new PresentStaffModel("Harish", "Teacher", 1, "Present", "107"));
        EventTimetableList.add(new PresentStaffModel("Jaswant", "Teacher", 1, "Present", "108"));


        return EventTimetableList;
    }


}
