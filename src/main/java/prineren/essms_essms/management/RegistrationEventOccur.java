/*
 * Supplies the rows for the Registration screen. There is one RegistrationModel per class from Pre
 * Nursery to 12th, followed by a Total row, in the order they are displayed.
 */
package prineren.essms_essms.management;

import java.util.ArrayList;
import java.util.List;

import prineren.essms_essms.model.RegistrationModel;

public final class RegistrationEventOccur
{

    public static List<RegistrationModel> getData()
    {

        List<RegistrationModel> EventTimetableList = new ArrayList<>();

        // Each row passes its first value twice, then 1, then a count, the class label, and two
        // more counts. All the counts are strings, so nothing here adds them up or checks them.
        EventTimetableList.add(new RegistrationModel("20","20", 1, "10", "Pre Nursery", "10", "25"));
        EventTimetableList.add(new RegistrationModel("20","20", 1, "10", "Nursery", "10", "25"));
        EventTimetableList.add(new RegistrationModel("30","30", 1, "20", "L.K.G", "10", "15"));
        EventTimetableList.add(new RegistrationModel("40","40", 1, "20", "U.K.G", "20", "10"));
        EventTimetableList.add(new RegistrationModel("25","25", 1, "13", "1st", "12", "8"));
        EventTimetableList.add(new RegistrationModel("20","20", 1, "10", "2nd", "10", "15"));
        EventTimetableList.add(new RegistrationModel("35","35", 1, "5", "3rd", "30", "5"));
        EventTimetableList.add(new RegistrationModel("35","35", 1, "5", "4th", "30", "10"));
        EventTimetableList.add(new RegistrationModel("39", "39",1, "9", "5th", "30", "6"));
        EventTimetableList.add(new RegistrationModel("40", "40",1, "20", "6th", "20", "4"));
        EventTimetableList.add(new RegistrationModel("54", "54",1, "4", "7th", "50", "1"));
        EventTimetableList.add(new RegistrationModel("49", "49",1, "9", "8th", "40", "4"));
        EventTimetableList.add(new RegistrationModel("43", "43",1, "3", "9th", "40", "1"));
        EventTimetableList.add(new RegistrationModel("42", "42",1, "2", "10th", "40", "3"));
        EventTimetableList.add(new RegistrationModel("33","33", 1, "3", "11th", "30", "30"));
        EventTimetableList.add(new RegistrationModel("42","42", 1, "2", "12th", "40", "7"));
        // The Total row is written in by hand like the other rows; 480 and 260 are literals, not
        // sums. If a class row changes, this row has to be edited separately.
        EventTimetableList.add(new RegistrationModel("480","480", 1, "260", "Total", "220", "7"));




        return EventTimetableList;
    }


}
