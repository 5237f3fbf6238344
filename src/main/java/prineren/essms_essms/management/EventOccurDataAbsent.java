/*
 * Returns a new list of five fixed staff rows, each with the status "Absent", which
 * StaffContinuoslyAbsent gives to its adapter. The rows use the same five-argument shape as the
 * present rows, with the fourth argument holding the status.
 */
package prineren.essms_essms.management;

import java.util.ArrayList;
import java.util.List;

import prineren.essms_essms.model.AbsentStaffModel;

public final class EventOccurDataAbsent
{

    public static List<AbsentStaffModel> getData()
    {

        List<AbsentStaffModel> EventTimetableList = new ArrayList<>();
        EventTimetableList.add(new AbsentStaffModel("Naveen", "Professor", 1, "Absent", "109"));
        EventTimetableList.add(new AbsentStaffModel("Suresh", "Professor", 1, "Absent", "112"));
        EventTimetableList.add(new AbsentStaffModel("Tarun", "Professor", 1, "Absent", "123"));
        EventTimetableList.add(new AbsentStaffModel("Umesh", "Teacher", 1, "Absent", "114"));
        EventTimetableList.add(new AbsentStaffModel("Kavita", "Coordinater", 1, "Absent", "135"));




        return EventTimetableList;
    }


}
