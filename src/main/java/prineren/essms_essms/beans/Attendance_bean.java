/*
 * Carries one row of school-app data from the code that loads it to the code that shows it. The
 * same class holds attendance totals, fee invoices, diary and homework uploads, circulars,
 * notifications, news, meetings and transport details. Every value is stored as a String with no
 * parsing or checks, so counts, percentages, amounts and dates come out exactly as they went in.
 * Each instance is built by one of four constructors that fill a small subset of fields, and the
 * rest stay null until a setter is called. Several look-alike fields are separate storage, so a
 * value written through one accessor is not seen through its look-alike.
 */
package prineren.essms_essms.beans;

/**
 * Because four constructors are declared below, Java supplies no implicit no-argument constructor,
 * so every instance must come from one of them with all of its String arguments given in order.
 */
public class Attendance_bean {

    /**
     * The lower-case totaldays is a separate field from TotalDays, declared a few lines down.
     * getTotaldays and getTotalDays read different fields, so writes and reads must use the same
     * pair of accessors.
     */
    private String totaldays;
    /**
     * This field is separate from AttPercentage, which is declared further down with its own
     * accessors. Neither one is computed from the present or total day counts; each holds only
     * what a setter stored.
     */
    private String AttendancePercentage;
    private String StudentId;
    /**
     * Months, year and MOnno are only stored and returned. Nothing here derives one from another
     * or checks that they agree.
     */
    private String Months;
    private String year;
    private String MOnno;
    private String TotalDays;
    /**
     * The field present is independent of PresentDays, and Absent is independent of AbsentDays.
     * Filling one pair leaves the other null.
     */
    private String present;
    private String Absent;
    private String Attendance;
    private String SessionId;
    private String AdmissionNo;
    private String SchoolId;
    private String StudentFileName;
    /**
     * Three separate class-section slots exist: ClassSec through getClassSec, ClassSection through
     * getClassSection, and Class_Section through getClass_Section. A value set through one is not
     * returned by the other two.
     */
    private String ClassSec;
    /**
     * StuName is separate from StudentName, and the two-argument constructor fills only
     * StudentName, so getStuName stays null for those objects.
     */
    private String StuName;
    /**
     * Because this field is public, outside code can assign it directly without the setter. The
     * getter simply returns whatever was written last by either route.
     */
    public String ClassSection;
    /**
     * InvoiceID and InvoiceId, declared below, are distinct fields whose names differ only in
     * case. getInvoiceID and getInvoiceId each return only their own field.
     */
    private String InvoiceID;
    private String InvoiceNo;
    private String InstallmentDate;
    /**
     * The fee values through CreditUnderApp are kept as text. No arithmetic, rounding or balance
     * check happens here, so a value such as "1500.50" comes back unchanged.
     */
    private String InvoiceAmount;
    private String ReceivedAmount;
    private String ReceivedUnderClearance;
    private String CreditAmount;
    private String CreditUnderApp;
    /**
     * Fields with no access modifier are package-private, so other classes in
     * prineren.essms_essms.beans can read and write them without the accessors.
     */
    String MobileNo;
    String FatherName;
    String ImageName;
    String Email;
    /**
     * EmpRefered, ReferedBy and ReferredBy are three unrelated slots. Each constructor and setter
     * fills only the one it names.
     */
    private String EmpRefered;
    private String FileUrl;
    private String InvoiceId;
    String Entered;
    private String AssignmentId;
    /**
     * ReferedBy is filled by the six-argument constructor and by nothing else in this class.
     */
    private String ReferedBy;
    String DiarySubjectID;
    String DiarySubject;
    String DiaryUploadID;
    String Class_Section;
    String ReplyStatus;
    String newupload;

    /**
     * This getter reads AllocationPeriod, which is declared further down. Instance methods may
     * refer to fields declared later in the class body, so the scattered declaration order here
     * has no effect.
     */
    public String getAllocationPeriod() {
        return AllocationPeriod;
    }

    public void setAllocationPeriod(String allocationPeriod) {
        AllocationPeriod = allocationPeriod;
    }

    String status;

    String DiaryUploadGroupID;

    /**
     * The six pickup and drop strings are independent. Nothing links a stop to its route or
     * vehicle, so callers must set all the parts they need.
     */
    String DropStop;
    String PickUpVehicle;

    String PickUpStop;
    String DropVehicle;

    String PickUpRoute;
    String DropRoute;

    String LogOutStatus;
    private String NotificationType;
    private String NotificationTypeID;
    private String HomeWorkID;
    private String SubjectName;

    /**
     * Both the field and its accessors use this exact spelling, getNotficationDesc and
     * setNotficationDesc, so callers must match it.
     */
    private String NotficationDesc;
    private String NotificationTime;

    public String getPickUpVehicle() {
        return PickUpVehicle;
    }

    public void setPickUpVehicle(String pickUpVehicle) {
        PickUpVehicle = pickUpVehicle;
    }

    public String getPickUpStop() {
        return PickUpStop;
    }

    public void setPickUpStop(String pickUpStop) {
        PickUpStop = pickUpStop;
    }

    public String getDropVehicle() {
        return DropVehicle;
    }

    public void setDropVehicle(String dropVehicle) {
        DropVehicle = dropVehicle;
    }

    public String getPickUpRoute() {
        return PickUpRoute;
    }

    public void setPickUpRoute(String pickUpRoute) {
        PickUpRoute = pickUpRoute;
    }

    public String getDropStop() {
        return DropStop;
    }

    public void setDropStop(String dropStop) {
        DropStop = dropStop;
    }

    public String getDropRoute() {
        return DropRoute;
    }

    public void setDropRoute(String dropRoute) {
        DropRoute = dropRoute;
    }


    public String getLogOutStatus() {
        return LogOutStatus;
    }

    public void setLogOutStatus(String logOutStatus) {
        LogOutStatus = logOutStatus;
    }

    public String getNotificationType() {
        return NotificationType;
    }

    public void setNotificationType(String notificationType) {
        NotificationType = notificationType;
    }

    public String getNotficationDesc() {
        return NotficationDesc;
    }

    public void setNotficationDesc(String notficationDesc) {
        NotficationDesc = notficationDesc;
    }

    public String getNotificationTypeID() {
        return NotificationTypeID;
    }

    public void setNotificationTypeID(String notificationTypeID) {
        NotificationTypeID = notificationTypeID;
    }

    public String getNotificationTime() {
        return NotificationTime;
    }

    public void setNotificationTime(String notificationTime) {
        NotificationTime = notificationTime;
    }


    /**
     * ActiveFrom and ActiveTo are plain strings. Nothing here compares them or checks that one
     * comes before the other.
     */
    String ActiveTo;
    String NewTitle;
    String ActiveFrom;
    String AllocationPeriod;

    /**
     * UnreadCount is a string set from outside. The class never increments or parses it.
     */
    String UnreadCount;
    /**
     * SeenStatus, IsSeen and Isseen are three separate flags. getIsSeen and getIsseen differ only
     * by the case of one letter and read different fields.
     */
    String SeenStatus;
    String IsSeen;
    String Isseen;
    String Message;
    String SentDate;
    String LastAttendance;
    String PresentDays;
    String AbsentDays;
    String AttPercentage;
    String SchDate;
    String SchTime;
    String Agenda;
    String NewsStatus;
    String NewsUploadId;
    private String FileName;

    public String getEnteredBy() {
        return EnteredBy;
    }

    public void setEnteredBy(String enteredBy) {
        EnteredBy = enteredBy;
    }

    /**
     * EnteredBy is public, like IsRead and ClassSection. It is also distinct from the
     * package-private Entered field.
     */
    public String EnteredBy;
    String DiaryDesc;
    String DiarySubj;
    String ReplyRequired;
    /**
     * IsRead is filled by both the seven-argument and the eight-argument constructors, and it can
     * also be assigned directly because it is public.
     */
    public String IsRead;
    String Title;
    String Description;
    /**
     * UploadDate and UploadedDate are separate fields. The two-argument constructor writes
     * UploadedDate while getUploadDate reads UploadDate, so getUploadDate returns null for objects
     * built that way.
     */
    String UploadDate;
    String UploadedDate;
    String ReferredBy;
    String CircularUploadID;
    String StudentName;


    /**
     * This constructor fills only StudentName and UploadedDate. For example, new
     * Attendance_bean("S1", "d1") gives getStudentName() == "S1", and every other getter returns
     * null.
     */
    public Attendance_bean(String StudentName, String UploadedDate) {

        this.StudentName = StudentName;

        this.UploadedDate = UploadedDate;
    }


    public String getDiaryUploadGroupID() {
        return DiaryUploadGroupID;
    }

    public void setDiaryUploadGroupID(String diaryUploadGroupID) {
        DiaryUploadGroupID = diaryUploadGroupID;
    }

    public String getNewupload() {
        return newupload;
    }

    public void setNewupload(String newupload) {
        this.newupload = newupload;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * This constructor takes seven arguments and fills the circular fields. Note the order:
     * ReferredBy comes before uploadDate, and the CircularID argument is stored in
     * CircularUploadID. All parameters are Strings, so two swapped arguments still compile and
     * silently land in the wrong fields.
     */
    public Attendance_bean(String title, String description, String ReferredBy, String uploadDate, String CircularID,String ActiveFrom, String IsRead) {
        Title = title;
        Description = description;
        UploadDate = uploadDate;
        this.ReferredBy = ReferredBy;
        CircularUploadID = CircularID;
        this.ActiveFrom = ActiveFrom;
        this.IsRead = IsRead;


    }

    /**
     * This constructor takes eight arguments and fills the homework fields. Here UploadDate comes
     * before ReferredBy, which is the reverse of the seven-argument form, so callers switching
     * between the two must reorder those arguments.
     */
    public Attendance_bean(String Title, String Description, String UploadDate, String ReferredBy, String ActiveFrom, String HomeWorkID,String SubjectName, String IsRead) {

        this.Title = Title;
        this.Description = Description;
        this.UploadDate = UploadDate;
        this.ReferredBy = ReferredBy;
        this.ActiveFrom = ActiveFrom;
        this.HomeWorkID = HomeWorkID;
        this.SubjectName = SubjectName;
        this.IsRead = IsRead;



    }

    /**
     * This constructor takes six arguments. It stores its fifth argument in ReferedBy, not
     * ReferredBy, so getReferredBy returns null for objects built here. The constructors differ
     * only in argument count (2, 6, 7 and 8), and that count alone picks the overload.
     */
    public Attendance_bean(String title, String description, String uploadDate, String SubjectName, String ReferedBy, String AssignmentId) {
        Title = title;
        Description = description;
        UploadDate = uploadDate;
        this.SubjectName = SubjectName;
        this.ReferedBy = ReferedBy;
        this.AssignmentId = AssignmentId;


    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getUploadDate() {
        return UploadDate;
    }

    public void setUploadDate(String UploadDate) {
        this.UploadDate = UploadDate;
    }

    /**
     * This getter returns only what was set through setReferredBy or the seven- and eight-argument
     * constructors.
     */
    public String getReferredBy() {
        return ReferredBy;
    }

    public void setReferredBy(String ReferredBy) {
        this.ReferredBy = ReferredBy;
    }
    public String getActiveFrom() {
        return ActiveFrom;
    }
    public void setActiveFrom(String ActiveFrom) {
        this.ActiveFrom = ActiveFrom;
    }

    public String getCircularUploadID() {
        return CircularUploadID;
    }

    public void setCircularUploadID(String CircularUploadID) {
        this.CircularUploadID = CircularUploadID;
    }

    public String getIsRead() {
        return this.IsRead;
    }

    public void setIsRead(String IsRead) {
        this.IsRead = IsRead;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    /**
     * The argument named FullFileName is stored unchanged in FileUrl. It is not combined with
     * FileName.
     */
    public void setFileUrl(String FullFileName) {
        this.FileUrl = FullFileName;
    }

    public String getStuName() {
        return StuName;
    }

    public void setStuName(String stuName) {
        StuName = stuName;
    }

    public String getAssignmentId() {
        return AssignmentId;
    }

    public void setAssignmentId(String assignmentId) {
        this.AssignmentId = assignmentId;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String SubjectName) {
        this.SubjectName = SubjectName;
    }

    public String getDiarySubjectID() {
        return DiarySubjectID;
    }

    public void setDiarySubjectID(String DiarySubjectID) {
        this.DiarySubjectID = DiarySubjectID;
    }
    public String getDiarySubject() {
        return DiarySubject;
    }

    public void setDiarySubject(String DiarySubject) {
        this.DiarySubject = DiarySubject;
    }

    public String getDiaryUploadID() {
        return DiaryUploadID;
    }

    public void setDiaryUploadID(String DiaryUploadID) {
        this.DiaryUploadID = DiaryUploadID;
    }

    public String getClass_Section() {
        return Class_Section;
    }

    /**
     * Despite its parameter name, this setter writes Class_Section and leaves the public
     * ClassSection field untouched.
     */
    public void setClass_Section(String ClassSection) {
        this.Class_Section = ClassSection;
    }

    public String getReplyStatus() {
        return ReplyStatus;
    }

    public void setReplyStatus(String ReplyStatus) {
        this.ReplyStatus = ReplyStatus;
    }


    public String getHomeWorkID() {
        return HomeWorkID;
    }

    public void setHomeWorkID(String HomeWorkID) {
        this.HomeWorkID = HomeWorkID;
    }

    public String getMonths() {
        return Months;
    }
    public void setMonths(String months) {
        this.Months = months;
    }


    public String getYear() {
        return year;
    }
    /**
     * year is stored exactly as given. For example, setYear("2x") is accepted without any check.
     */
    public void setYear(String year1) {
        this.year = year1;
    }

    public String getAttendance() {
        return Attendance;
    }

    public void setAttendance(String Attendance) {
        this.Attendance = Attendance;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String SessionId) {
        this.SessionId = SessionId;
    }

    public String getAdmissionNo() {
        return AdmissionNo;
    }

    public void setAdmissionNo(String AdmissionNo) {
        this.AdmissionNo = AdmissionNo;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        this.StudentId = studentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        this.StudentName = studentName;
    }

    public String getStudentFileName() {
        return StudentFileName;
    }

    public void setStudentFileName(String studentFileName) {
        this.StudentFileName = studentFileName;
    }

    public String getClassSec() {
        return ClassSec;
    }

    public void setClassSec(String classSec) {
        this.ClassSec = classSec;
    }

    public String getInvoiceID() {
        return InvoiceID;
    }

    public void setInvoiceID(String InvoiceID) {
        this.InvoiceID = InvoiceID;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String InvoiceNo) {
        this.InvoiceNo = InvoiceNo;
    }

    public String getInstallmentDate() {
        return InstallmentDate;
    }

    public void setInstallmentDate(String InstallmentDate) {
        this.InstallmentDate = InstallmentDate;
    }

    public String getInvoiceAmount() {
        return InvoiceAmount;
    }

    public void setInvoiceAmount(String InvoiceAmount) {
        this.InvoiceAmount = InvoiceAmount;
    }

    public String getReceivedAmount() {
        return ReceivedAmount;
    }

    public void setReceivedAmount(String ReceivedAmount) {
        this.ReceivedAmount = ReceivedAmount;
    }

    public String getReceivedUnderClearance() {
        return ReceivedUnderClearance;
    }

    public void setReceivedUnderClearance(String ReceivedUnderClearance) {
        this.ReceivedUnderClearance = ReceivedUnderClearance;
    }

    public String getCreditAmount() {
        return CreditAmount;
    }

    public void setCreditAmount(String CreditAmount) {
        this.CreditAmount = CreditAmount;
    }

    public String getCreditUnderApp() {
        return CreditUnderApp;
    }

    public void setCreditUnderApp(String CreditUnderApp) {
        this.CreditUnderApp = CreditUnderApp;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String FatherName) {
        this.FatherName = FatherName;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String ImageName) {
        this.ImageName = ImageName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.MobileNo = mobileNo;
    }

    /**
     * This getter returns the public ClassSection field, which getClassSec and getClass_Section
     * never read.
     */
    public String getClassSection() {
        return ClassSection;
    }

    public void setClassSection(String classSection) {
        this.ClassSection = classSection;
    }

    public String getEntered() {
        return Entered;
    }

    public void setEntered(String Entered) {
        this.Entered = Entered;
    }

    /**
     * Isseen is a separate field from IsSeen, which is read by getIsSeen further down.
     */
    public String getIsseen() {
        return Isseen;
    }

    public void setIsseen(String Isseen) {
        this.Isseen = Isseen;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getDiaryDesc() {
        return DiaryDesc;
    }
    public void setDiaryDesc(String DiaryDesc) {
        this.DiaryDesc = DiaryDesc;
    }

    public String getDiarySubj() {
        return DiarySubj;
    }
    public void setDiarySubj(String DiarySubj) {
        this.DiarySubj = DiarySubj;
    }

    public String getReplyRequired() {
        return ReplyRequired;
    }

    public void setReplyRequired(String ReplyRequired) {
        this.ReplyRequired = ReplyRequired;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getSentDate() {
        return SentDate;
    }

    public void setSentDate(String SentDate) {
        this.SentDate = SentDate;
    }

    public String getSeenStatus() {
        return SeenStatus;
    }

    public void setSeenStatus(String SeenStatus) {
        this.SeenStatus = SeenStatus;
    }

    public String getIsSeen() {
        return IsSeen;
    }

    public void setIsSeen(String IsSeen) {
        this.IsSeen = IsSeen;
    }

    public String getUnreadCount() {
        return UnreadCount;
    }

    public void setUnreadCount(String UnreadCount) {
        this.UnreadCount = UnreadCount;
    }

    /**
     * These day counts are strings, so a caller must parse them before doing any arithmetic.
     * Nothing checks that present plus absent equals a total.
     */
    public String getPresentDays() {
        return PresentDays;
    }

    public void setPresentDays(String PresentDays) {
        this.PresentDays = PresentDays;
    }

    public String getAbsentDays() {
        return AbsentDays;
    }

    public void setAbsentDays(String AbsentDays) {
        this.AbsentDays = AbsentDays;
    }

    public String getAttPercentage() {
        return AttPercentage;
    }

    public void setAttPercentage(String AttPercentage) {
        this.AttPercentage = AttPercentage;
    }

    public String getLastAttendance() {
        return LastAttendance;
    }

    public void setLastAttendance(String LastAttendance) {
        this.LastAttendance = LastAttendance;
    }

    public String getAgenda() {
        return Agenda;
    }

    public void setAgenda(String Agenda) {
        this.Agenda = Agenda;
    }

    public String getSchDate() {
        return SchDate;
    }

    public void setSchDate(String SchDate) {
        this.SchDate = SchDate;
    }

    public String getSchTime() {
        return SchTime;
    }

    public void setSchTime(String SchTime) {
        this.SchTime = SchTime;
    }

    public String getNewsUploadId() {
        return NewsUploadId;
    }

    public void setNewsUploadId(String NewsUploadId) {
        this.NewsUploadId = NewsUploadId;
    }

    public String getNewTitle() {
        return NewTitle;
    }

    public void setNewTitle(String NewTitle) {
        this.NewTitle = NewTitle;
    }

    public String getActiveTo() {
        return ActiveTo;
    }

    public void setActiveTo(String ActiveTo) {
        this.ActiveTo = ActiveTo;
    }

    public String getNewsStatus() {
        return NewsStatus;
    }

    public void setNewsStatus(String NewsStatus) {
        this.NewsStatus = NewsStatus;
    }

    public String getInvoiceId() {
        return InvoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.InvoiceId = invoiceId;
    }

    /**
     * The DueDate and DueAmount fields are declared just below these accessors. Declaration order
     * does not matter to instance methods.
     */
    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        this.DueDate = dueDate;
    }

    public String getDueAmount() {
        return DueAmount;
    }

    public void setDueAmount(String dueAmount) {
        this.DueAmount = dueAmount;
    }

    String DueDate;
    String DueAmount;

    public String getSubmissionDate() {
        return SubmissionDate;
    }

    public void setSubmissionDate(String submissionDate) {
        SubmissionDate = submissionDate;
    }

    String SubmissionDate;

    public String getEmpRefered() {
        return EmpRefered;
    }

    public void setEmpRefered(String empRefered) {
        EmpRefered = empRefered;
    }

    /**
     * This getter reads the lower-case totaldays field, not TotalDays.
     */
    public String getTotaldays() {
        return totaldays;
    }

    public void setTotaldays(String totaldays) {
        this.totaldays = totaldays;
    }
    public String getAttendancePercentage() {
        return AttendancePercentage;
    }
    public void setAttendancePercentage(String attendancePercentage) {
        AttendancePercentage = attendancePercentage;
    }
    public String getMOnno() {
        return MOnno;
    }

    public void setMOnno(String mOnno) {
        MOnno = mOnno;
    }

    /**
     * This getter reads TotalDays, a separate field from the one returned by getTotaldays.
     */
    public String getTotalDays() {
        return TotalDays;
    }

    public void setTotalDays(String totalDays) {
        TotalDays = totalDays;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getAbsent() {
        return Absent;
    }

    public void setAbsent(String Absent) {
        this.Absent = Absent;
    }

    /**
     * Only the 16 attendance and student fields appear in this text, from totaldays through
     * ClassSec. Fee, diary, notification, transport and UploadedDate values are left out of log
     * output.
     */
    @Override
    public String toString() {
        // Null fields print as the text null inside quotes. For a bean built with ("S1", "d1"),
        // the output begins Attendance_bean{totaldays='null' and ends StudentName='S1',
        // StudentFileName='null', ClassSec='null'}.
        return "Attendance_bean{" +
                "totaldays='" + totaldays + '\'' +
                ", AttendancePercentage='" + AttendancePercentage + '\'' +
                ", StudentId='" + StudentId + '\'' +
                ", Months='" + Months + '\'' +
                ", year='" + year + '\'' +
                ", MOnno='" + MOnno + '\'' +
                ", TotalDays='" + TotalDays + '\'' +
                ", present='" + present + '\'' +
                ", Absent='" + Absent + '\'' +
                ", Attendance='" + Attendance + '\'' +
                ", SessionId='" + SessionId + '\'' +
                ", AdmissionNo='" + AdmissionNo + '\'' +
                ", SchoolId='" + SchoolId + '\'' +
                ", StudentName='" + StudentName + '\'' +
                ", StudentFileName='" + StudentFileName + '\'' +
                ", ClassSec='" + ClassSec + '\'' +
                '}';
    }


}
