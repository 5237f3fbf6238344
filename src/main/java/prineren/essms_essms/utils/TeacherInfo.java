package prineren.essms_essms.utils;

/**
 * One teacher of the selected student, with whether the parent picked it as a diary recipient.
 */
public class TeacherInfo {

    private String empno;
    private String teacherName;
    private String studentID;
    private boolean selected;

    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
