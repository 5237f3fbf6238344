/*
 * Builds the full staff list for the total-employee screen. It writes out the nine rows of
 * EventOccurData in the same order, followed by the five rows of EventOccurDataAbsent, for 14
 * rows. The data is copied as literals, so a change in either of those lists is not picked up
 * here.
 */
package prineren.essms_essms.management;

import java.util.ArrayList;
import java.util.List;

import prineren.essms_essms.model.TotalEmployeEventTimetable;
import prineren.essms_essms.model.TotalStaffModel;

public final class TotalEventOccurData
{

    public static List<TotalStaffModel> getData()
    {

        List<TotalStaffModel> EventTimetableList = new ArrayList<>();
        EventTimetableList.add(new TotalStaffModel("Kiran", "Professor", 1, "Present", "101"));
        EventTimetableList.add(new TotalStaffModel("Rohan", "Professor", 1, "Present", "102"));
        EventTimetableList.add(new TotalStaffModel("Sunil", "Professor", 1, "Present", "103"));
        // The list holds TotalStaffModel, so TotalEmployeEventTimetable must be a subtype of it.
        // This row passes null in both text positions and 0 where the other rows pass 1.
        EventTimetableList.add(new TotalEmployeEventTimetable("Manoj", null, 0, null));
        EventTimetableList.add(new TotalStaffModel("Anil", "Teacher", 1, "Present", "104"));
        EventTimetableList.add(new TotalStaffModel("Meera", "Coordinater", 1, "Present", "105"));
        EventTimetableList.add(new TotalStaffModel("Gopal", "Teacher", 1, "Present", "106"));
        EventTimetableList.add(new TotalStaffModel("Harish", "Teacher", 1, "Present", "107"));
        EventTimetableList.add(new TotalStaffModel("Jaswant", "Teacher", 1, "Present", "108"));
        // From here the rows repeat EventOccurDataAbsent, with the same names and ids 109, 112,
        // 123, 114 and 135.
        EventTimetableList.add(new TotalStaffModel("Naveen", "Professor", 1, "Absent", "109"));
        EventTimetableList.add(new TotalStaffModel("Suresh", "Professor", 1, "Absent", "112"));
        EventTimetableList.add(new TotalStaffModel("Tarun", "Professor", 1, "Absent", "123"));
        EventTimetableList.add(new TotalStaffModel("Umesh", "Teacher", 1, "Absent", "114"));
        EventTimetableList.add(new TotalStaffModel("Kavita", "Coordinater", 1, "Absent", "135"));



        return EventTimetableList;
    }


}
