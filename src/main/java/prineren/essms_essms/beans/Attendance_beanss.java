/*
 * Holds one diary-upload entry as five Strings: upload ID, student name, upload date, class
 * section and subject. The single constructor sets all five together, and the accessors read or
 * replace them one at a time.
 */
package prineren.essms_essms.beans;

public class Attendance_beanss {

    String DiarySubject;
    String DiaryUploadID;
    String StudentName;
    String UploadDate;
    String Class_Section;


    /**
     * All five parameters are Strings, so arguments are matched only by position: diaryUploadID,
     * studentName, uploadDate, classSection, diarySubject. Swapping two of them compiles and
     * silently stores each in the wrong field.
     */
    public Attendance_beanss(String diaryUploadID, String studentName, String uploadDate, String classSection, String diarySubject) {
        this.DiaryUploadID = diaryUploadID;
        this.StudentName = studentName;
        this.UploadDate = uploadDate;

        this.Class_Section = classSection;
        this.DiarySubject = diarySubject;
    }

    public String getDiaryUploadID() {
        return DiaryUploadID;
    }

    public void setDiaryUploadID(String DiaryUploadID) {
        this.DiaryUploadID = DiaryUploadID;
    }

    public String getUploadDate() {
        return UploadDate;
    }

    public void setUploadDate(String UploadDate) {
        this.UploadDate = UploadDate;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public String getClass_Section() {
        return Class_Section;
    }

    public void setClass_Section(String Class_Section) {
        this.Class_Section = Class_Section;
    }

    public String getDiarySubject() {
        return DiarySubject;
    }

    public void setDiarySubject(String DiarySubject) {
        this.DiarySubject = DiarySubject;
    }

}
