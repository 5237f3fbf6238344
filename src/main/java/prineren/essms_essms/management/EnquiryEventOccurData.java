/*
 * Supplies eight fixed PresentStaffModel rows, each built from a name, a class label, the int 1, a
 * fourth string and a second name. getData returns a new list on every call, so callers may change
 * it freely.
 */
package prineren.essms_essms.management;

import java.util.ArrayList;
import java.util.List;

import prineren.essms_essms.model.PresentStaffModel;

public final class EnquiryEventOccurData {

    public static List<PresentStaffModel> getData() {
        List<PresentStaffModel> data = new ArrayList<>();

        // This first row passes an empty fourth string where the other seven pass "Student".
        data.add(new PresentStaffModel("Kiran", "5th", 1, "", "Mohan r lal"));
        data.add(new PresentStaffModel("Nikhil", "7th", 1, "Student", "Suresh Verma"));
        data.add(new PresentStaffModel("Rohit", "4th", 1, "Student", "Tarun Verma"));
        data.add(new PresentStaffModel("Anil", "8th", 1, "Student", "Gaurav mehta"));
        data.add(new PresentStaffModel("Meera", "9th", 1, "Student", "Pankaj Iyer"));
        data.add(new PresentStaffModel("Sanjay", "6th", 1, "Student", "Imran Ali"));
        data.add(new PresentStaffModel("Tarun", "5th", 1, "Student", "Vivek Rao"));
        data.add(new PresentStaffModel("Harpreet", "4th", 1, "Student", "Gurdeep"));

        return data;
    }

}
