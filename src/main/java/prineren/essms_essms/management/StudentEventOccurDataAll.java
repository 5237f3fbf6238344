/*
 * Builds one combined row per class from Pre Nursery to 12th, carrying both the present and the
 * absent figures. Each call returns a new list of 16 rows.
 */
package prineren.essms_essms.management;

import java.util.ArrayList;
import java.util.List;

import prineren.essms_essms.model.AllStudentModel;

public final class StudentEventOccurDataAll
{

    public static List<AllStudentModel> getData()
    {

        List<AllStudentModel> EventTimetableList = new ArrayList<>();
        // This row joins the two other student lists: 30 present and 10 absent out of 40. The
        // percentages appear as the bare numbers "75" and "25", where those lists store "75%" and
        // "25%".
        EventTimetableList.add(new AllStudentModel("40", "30",1, "10", "Pre Nursery", "75", "25"));
        EventTimetableList.add(new AllStudentModel("40","30", 1, "10", "Nursery", "75", "25"));
        EventTimetableList.add(new AllStudentModel("50","40", 1, "10", "L.K.G", "75", "15"));
        EventTimetableList.add(new AllStudentModel("50","45", 1, "5", "U.K.G", "85", "10"));
        EventTimetableList.add(new AllStudentModel("55","40", 1, "15", "1st", "65", "8"));
        EventTimetableList.add(new AllStudentModel("45","35", 1, "10", "2nd", "75", "15"));
        EventTimetableList.add(new AllStudentModel("45","40", 1, "5", "3rd", "85", "5"));
        EventTimetableList.add(new AllStudentModel("50","42", 1, "7", "4th", "90", "10"));
        EventTimetableList.add(new AllStudentModel("45", "42",1, "3", "5th", "94", "6"));
        EventTimetableList.add(new AllStudentModel("44", "42",1, "2", "6th", "95", "4"));
        EventTimetableList.add(new AllStudentModel("56", "55",1, "1", "7th", "98", "1"));
        EventTimetableList.add(new AllStudentModel("55", "52",1, "3", "8th", "95", "4"));
        EventTimetableList.add(new AllStudentModel("45", "44",1, "1", "9th", "99", "1"));
        EventTimetableList.add(new AllStudentModel("46", "44",1, "2", "10th", "96", "3"));
        EventTimetableList.add(new AllStudentModel("55","44", 1, "11", "11th", "60", "30"));
        EventTimetableList.add(new AllStudentModel("50","46", 1, "4", "12th", "80", "7"));
        // Unlike the present and absent student lists, this list ends at 12th and has no Total
        // row.
        return EventTimetableList;
    }


}
