/*
 * Builds the per-class present-student rows, one for each class from Pre Nursery to 12th, followed
 * by a Total row. Each call returns a new list of 17 rows.
 */
package prineren.essms_essms.management;

import java.util.ArrayList;
import java.util.List;

import prineren.essms_essms.model.PresentStudentModel;

public final class StudentEventOccurData
{

    public static List<PresentStudentModel> getData()
    {

        List<PresentStudentModel> EventTimetableList = new ArrayList<>();
        // The first two values are counts and the fourth is a percentage string; here 30 of 40
        // gives the 75% shown. The percentage is written in by hand, not worked out from the
        // counts, so editing a count leaves its percentage unchanged.
        EventTimetableList.add(new PresentStudentModel("40","30", 1, "75%", "Pre Nursery"));
        EventTimetableList.add(new PresentStudentModel("40","30", 1, "75%", "Nursery"));
        EventTimetableList.add(new PresentStudentModel("50","40", 1, "75%", "L.K.G"));
        EventTimetableList.add(new PresentStudentModel("50","45", 1, "85%", "U.K.G"));
        EventTimetableList.add(new PresentStudentModel("55","40", 1, "65%", "1st"));
        EventTimetableList.add(new PresentStudentModel("45","35", 1, "75%", "2nd"));
        EventTimetableList.add(new PresentStudentModel("45","40", 1, "85%", "3rd"));
        EventTimetableList.add(new PresentStudentModel("50","42", 1, "90%", "4th"));
        EventTimetableList.add(new PresentStudentModel("45", "42",1, "94%", "5th"));
        EventTimetableList.add(new PresentStudentModel("44", "42",1, "95%", "6th"));
        EventTimetableList.add(new PresentStudentModel("56", "55",1, "98%", "7th"));
        EventTimetableList.add(new PresentStudentModel("55", "52",1, "95%", "8th"));
        EventTimetableList.add(new PresentStudentModel("45", "44",1, "99%", "9th"));
        EventTimetableList.add(new PresentStudentModel("46", "44",1, "96%", "10th"));
        EventTimetableList.add(new PresentStudentModel("55","44", 1, "60%", "11th"));
        EventTimetableList.add(new PresentStudentModel("50","46", 1, "80%", "12th"));
        // The Total row's counts and percentage are literals, not sums over the rows above. Its
        // label ends in " :", unlike the class labels.
        EventTimetableList.add(new PresentStudentModel("880","800", 1, "80%", "Total :"));




        return EventTimetableList;
    }


}
