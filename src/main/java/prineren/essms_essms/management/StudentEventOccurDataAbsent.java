/*
 * Builds the per-class absent-student rows for the student continuous-absence screen. There is one
 * row per class from Pre Nursery to 12th, followed by a Total row, and each call returns a new
 * list.
 */
package prineren.essms_essms.management;

import java.util.ArrayList;
import java.util.List;

import prineren.essms_essms.model.AbsentStudentModel;

public final class StudentEventOccurDataAbsent
{

    public static List<AbsentStudentModel> getData()
    {

        List<AbsentStudentModel> EventTimetableList = new ArrayList<>();
        // The first value matches the class figure used in StudentEventOccurData, and for Pre
        // Nursery its 30 present plus the 10 here make 40. The 25% here is a literal, not computed
        // from these counts.
        EventTimetableList.add(new AbsentStudentModel("40","10", 1, "25%", "Pre Nursery"));
        EventTimetableList.add(new AbsentStudentModel("40","10", 1, "25%", "Nursery"));
        EventTimetableList.add(new AbsentStudentModel("50","10", 1, "15%", "L.K.G"));
        EventTimetableList.add(new AbsentStudentModel("50","5", 1, "10%", "U.K.G"));
        EventTimetableList.add(new AbsentStudentModel("55","10", 1, "8%", "1st"));
        EventTimetableList.add(new AbsentStudentModel("45","10", 1, "15%", "2nd"));
        EventTimetableList.add(new AbsentStudentModel("45","5", 1, "5%", "3rd"));
        EventTimetableList.add(new AbsentStudentModel("50","7", 1, "10%", "4th"));
        EventTimetableList.add(new AbsentStudentModel("45", "3",1, "6%", "5th"));
        EventTimetableList.add(new AbsentStudentModel("44", "2",1, "4%", "6th"));
        EventTimetableList.add(new AbsentStudentModel("56", "1",1, "1%", "7th"));
        EventTimetableList.add(new AbsentStudentModel("55", "3",1, "4%", "8th"));
        EventTimetableList.add(new AbsentStudentModel("45", "1",1, "1%", "9th"));
        EventTimetableList.add(new AbsentStudentModel("46", "2",1, "3%", "10th"));
        EventTimetableList.add(new AbsentStudentModel("55","11", 1, "30%", "11th"));
        // As in the other rows, the percentage is written in by hand; 4 of 50 would be 8%, and the
        // row stores "7%" as given.
        EventTimetableList.add(new AbsentStudentModel("50","4", 1, "7%", "12th"));
        // The total row is typed in, not summed from the class rows.
        EventTimetableList.add(new AbsentStudentModel("880","80", 1, "10%", "Total :"));



        return EventTimetableList;
    }


}
