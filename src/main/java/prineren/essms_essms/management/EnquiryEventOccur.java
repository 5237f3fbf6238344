/*
 * Supplies fixed enquiry figures for EnquiryActivity. getData builds a new ArrayList on each call,
 * with one EnquiryModel per class from Pre Nursery through 12th, then a final row labelled "Total
 * :".
 */
package prineren.essms_essms.management;

import java.util.ArrayList;
import java.util.List;

import prineren.essms_essms.model.EnquiryModel;

public final class EnquiryEventOccur {

    public static List<EnquiryModel> getData() {
        List<EnquiryModel> data = new ArrayList<>();


        // Arguments follow the EnquiryModel constructor order; the fifth string is the class
        // label, and the int is 1 in every row.
        data.add(new EnquiryModel("40", "30", 1,"10", "Pre Nursery", "20","25"));
        data.add(new EnquiryModel("40", "30", 1,"10", "Nursery", "20","25"));
        data.add(new EnquiryModel("50", "40", 1,"10", "L.K.G", "30","15"));
        data.add(new EnquiryModel("50", "45", 1,"5", "U.K.G", "40","10"));
        data.add(new EnquiryModel("55", "40", 1,"15", "1st", "25","8"));
        data.add(new EnquiryModel("45", "35", 1,"10", "2nd", "20","15"));
        data.add(new EnquiryModel("45", "40", 1,"5", "3rd", "35","5"));
        data.add(new EnquiryModel("50", "42", 1,"7", "4th", "35","10"));
        data.add(new EnquiryModel("45", "42", 1,"3", "5th", "39","6"));
        data.add(new EnquiryModel("44", "42", 1,"2", "6th", "40","4"));
        data.add(new EnquiryModel("56", "55", 1,"1", "7th", "54","1"));
        data.add(new EnquiryModel("55", "52", 1,"3", "8th", "49","4"));
        data.add(new EnquiryModel("45", "44", 1,"1", "9th", "43","1"));
        data.add(new EnquiryModel("46", "44", 1,"2", "10th", "42","3"));
        data.add(new EnquiryModel("55", "44", 1,"11", "11th", "33","30"));
        data.add(new EnquiryModel("50", "46", 1,"4", "12th", "42","7"));
        // The totals row holds literal values, not sums of the rows above, so editing a class row
        // does not change it.
        data.add(new EnquiryModel("620", "580", 1,"100", "Total :", "480","7"));

        return data;
    }


}
