package prineren.essms_essms.model;

import com.google.gson.annotations.SerializedName;

//this is mapping class to store one JSON object of the growth response; the serialized names must match the JSON keys.
public class Growth {
    /**
     * Primitive int: a missing or null StudentId in the JSON leaves it 0.
     */
    @SerializedName("StudentId")
    private int StudentId;
    /**
     * Boxed Float: absent marks stay null, and unboxing them throws NullPointerException.
     */
    @SerializedName("StudentMarks")
    private Float StudentMarks;

    //getter and setting methods
    public int getStudentId() {
        return StudentId;
    }

    public void setStudentId(int studentId) {
        this.StudentId = studentId;
    }

    public Float getStudentMarks() {
        return StudentMarks;
    }

    public void setStudentMarks(Float StudentMarks) {

        this.StudentMarks = StudentMarks;
    }
}
