/*
 * Holds the list that Gson reads from the "TotalAtt" key of a response.
 */
package prineren.essms_essms.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GrowthResult {

    @SerializedName("TotalAtt")
    private List<Growth> TotalAtt;

    public List<Growth> getTotalAtt() {
        return TotalAtt;
    }

}
