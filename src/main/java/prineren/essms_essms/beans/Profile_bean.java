/*
 * Holds one student's profile, attendance summary, parent and guardian contacts, transport
 * allocation and login and session identifiers, all as plain Strings. Each field has a getter and
 * a setter. None of them validates, parses or defaults anything, so a field never set reads back
 * as null. Callers fill an instance through the setters, or by writing the public attendance
 * fields directly, and read it back later. The class ties no field to any other. The one static
 * field, LastAttendance, belongs to the class rather than to any instance, so the last value
 * stored is what every reader sees.
 */
package prineren.essms_essms.beans;

/**
 * No constructor is declared, so Java supplies the no-argument one and every instance field starts
 * as null.
 */
public class Profile_bean {
    /**
     * Static, so two profiles held at once still share one value, and setting it for one student
     * overwrites it for all of them.
     */
    public static String LastAttendance;
    /**
     * Public, so callers may assign these fields directly or through the setters; both paths write
     * the same field. Nothing here derives one from another: setting PresentDays to "18" and
     * TotalDays to "20" leaves AttPercentage at whatever was last stored.
     */
    public String PresentDays, TotalDays, AbsentDays, AttPercentage;
  /**
   * Private, so these are reachable only through their accessors, unlike the fields declared
   * without a modifier below.
   */
  private String StudentId, AdmissionNo, SchoolId, Password;

    private String UserId, DeviceId, SessionId;
    private String StudentName, StudentFileName, ClassSec, Fname, AdmDate, FatherMobile, status, TotalFamilyInvoicedAmount;
    private String dates, holiday;

    /**
     * Fields with no access modifier are package-private: any class in prineren.essms_essms.beans
     * can read or write them without calling the accessors.
     */
    String Board,SessionName,student_dob;
    String Section, Father, Mother, MotherTongueName, FOrganization, MOrganization;
    /**
     * SessionID is a separate field from SessionId above. A value stored with setSessionID is
     * returned only by getSessionID, and never by getSessionId.
     */
    private String FQualification, MQualification, SessionID;
    String NationalityName, BloodGroupName, Gender, EthencityName, AdmissionCategory, Transport;
    String CategoryName, ReligionName, RollNo, Student_Caste, EmergencyContactNo1, AuthenticationID, StreamName;
    String Guardian, FatherEmail, MotherEmail, MotherMobile, GuardianEmail, GuardianMobile, GOrganization, loginInStaus;
    String cAddress, pAddress;
    private String Student_DateofAdmission, NoOfStudent;
    /**
     * SchoolID is a separate field from SchoolId above. setSchoolID and setSchoolId write
     * different fields, and each getter returns only its own.
     */
    String SchoolID, ClassMateFileName, AllocationPeriod,ClassName;

    String PickUpVehicle, PickUpRoute, PickUpStop, DropVehicle, DropRoute, DropStop, GQualification, cAddress2, pAddress2;

    /**
     * Returns whatever any caller last stored, or null if setLastAttendance was never called.
     */
    public static String getLastAttendance() {
        return LastAttendance;
    }

    /**
     * Writing here changes the value for every profile in the process, not just the one the caller
     * has in hand.
     */
    public static void setLastAttendance(String lastAttendance) {
        LastAttendance = lastAttendance;
    }

    public String getPresentDays() {
        return PresentDays;
    }

    public void setPresentDays(String presentDays) {
        PresentDays = presentDays;
    }

    public String getTotalDays() {
        return TotalDays;
    }

    public void setTotalDays(String totalDays) {
        TotalDays = totalDays;
    }

    public String getAbsentDays() {
        return AbsentDays;
    }

    public void setAbsentDays(String absentDays) {
        AbsentDays = absentDays;
    }

    public String getAttPercentage() {
        return AttPercentage;
    }

    public void setAttPercentage(String attPercentage) {
        AttPercentage = attPercentage;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getAdmissionNo() {
        return AdmissionNo;
    }

    public void setAdmissionNo(String admissionNo) {
        AdmissionNo = admissionNo;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getStudentFileName() {
        return StudentFileName;
    }

    public void setStudentFileName(String studentFileName) {
        StudentFileName = studentFileName;
    }

    public String getClassSec() {
        return ClassSec;
    }

    public void setClassSec(String classSec) {
        ClassSec = classSec;
    }

    public String getFname() {
        return Fname;
    }

    public void setFname(String fname) {
        Fname = fname;
    }

    public String getAdmDate() {
        return AdmDate;
    }

    public void setAdmDate(String admDate) {
        AdmDate = admDate;
    }

    public String getFatherMobile() {
        return FatherMobile;
    }

    public void setFatherMobile(String fatherMobile) {
        FatherMobile = fatherMobile;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The parameter has exactly the field's name, so the this. prefix is what reaches the field;
     * without it the parameter would be assigned to itself and the field would stay null.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalFamilyInvoicedAmount() {
        return TotalFamilyInvoicedAmount;
    }

    public void setTotalFamilyInvoicedAmount(String totalFamilyInvoicedAmount) {
        TotalFamilyInvoicedAmount = totalFamilyInvoicedAmount;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    /**
     * Pairs only with setSessionID; see the note on the SessionID field for how it differs from
     * getSessionId.
     */
    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String sessionID) {
        SessionID = sessionID;
    }

    public String getMQualification() {
        return MQualification;
    }

    public void setMQualification(String mQualification) {
        MQualification = mQualification;
    }

    public String getFQualification() {
        return FQualification;
    }

    public void setFQualification(String fQualification) {
        FQualification = fQualification;
    }

    public String getAuthenticationID() {
        return AuthenticationID;
    }

    public void setAuthenticationID(String authenticationID) {
        AuthenticationID = authenticationID;
    }

    public String getLoginInStaus() {
        return loginInStaus;
    }

    /**
     * As in setStatus, the parameter shadows the field of the same name, so this. is required for
     * the assignment to land.
     */
    public void setLoginInStaus(String loginInStaus) {
        this.loginInStaus = loginInStaus;
    }

    public String getGQualification() {
        return GQualification;
    }

    public void setGQualification(String gQualification) {
        GQualification = gQualification;
    }

    public String getNoOfStudent() {
        return NoOfStudent;
    }

    public void setNoOfStudent(String noOfStudent) {
        NoOfStudent = noOfStudent;
    }

    /**
     * Pairs only with setSchoolID; it does not see a value stored through setSchoolId.
     */
    public String getSchoolID() {
        return SchoolID;
    }

    public void setSchoolID(String schoolID) {
        SchoolID = schoolID;
    }

    public String getClassMateFileName() {
        return ClassMateFileName;
    }

    public void setClassMateFileName(String classMateFileName) {
        ClassMateFileName = classMateFileName;
    }

    public String getAllocationPeriod() {
        return AllocationPeriod;
    }

    public void setAllocationPeriod(String allocationPeriod) {
        AllocationPeriod = allocationPeriod;
    }

    public String getPickUpVehicle() {
        return PickUpVehicle;
    }

    public void setPickUpVehicle(String pickUpVehicle) {
        PickUpVehicle = pickUpVehicle;
    }

    public String getPickUpRoute() {
        return PickUpRoute;
    }

    public void setPickUpRoute(String pickUpRoute) {
        PickUpRoute = pickUpRoute;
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

    public String getDropRoute() {
        return DropRoute;
    }

    public void setDropRoute(String dropRoute) {
        DropRoute = dropRoute;
    }

    public String getDropStop() {
        return DropStop;
    }

    public void setDropStop(String dropStop) {
        DropStop = dropStop;
    }

    public String getStudent_dob() {
        return student_dob;
    }

    /**
     * Same shadowing as setStatus: the parameter and the field share the name student_dob, so
     * this. selects the field.
     */
    public void setStudent_dob(String student_dob) {
        this.student_dob = student_dob;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public String getSessionName() {
        return SessionName;
    }

    public void setSessionName(String sessionName) {
        SessionName = sessionName;
    }

    public String getStreamName() {
        return StreamName;
    }

    public void setStreamName(String streamName) {
        StreamName = streamName;
    }

    public String getRollNo() {
        return RollNo;
    }

    public void setRollNo(String rollNo) {
        RollNo = rollNo;
    }

    public String getBoard() {
        return Board;
    }

    public void setBoard(String board) {
        Board = board;
    }

    public String getMotherTongueName() {
        return MotherTongueName;
    }

    public void setMotherTongueName(String motherTongueName) {
        MotherTongueName = motherTongueName;
    }

    public String getEthencityName() {
        return EthencityName;
    }

    public void setEthencityName(String ethencityName) {
        EthencityName = ethencityName;
    }

    public String getReligionName() {
        return ReligionName;
    }

    public void setReligionName(String religionName) {
        ReligionName = religionName;
    }

    public String getStudent_Caste() {
        return Student_Caste;
    }

    public void setStudent_Caste(String student_Caste) {
        Student_Caste = student_Caste;
    }

    public String getAdmissionCategory() {
        return AdmissionCategory;
    }

    public void setAdmissionCategory(String admissionCategory) {
        AdmissionCategory = admissionCategory;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getBloodGroupName() {
        return BloodGroupName;
    }

    public void setBloodGroupName(String bloodGroupName) {
        BloodGroupName = bloodGroupName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getNationalityName() {
        return NationalityName;
    }

    public void setNationalityName(String nationalityName) {
        NationalityName = nationalityName;
    }

    public String getTransport() {
        return Transport;
    }

    public void setTransport(String transport) {
        Transport = transport;
    }

    public String getEmergencyContactNo1() {
        return EmergencyContactNo1;
    }

    public void setEmergencyContactNo1(String emergencyContactNo1) {
        EmergencyContactNo1 = emergencyContactNo1;
    }

    public String getFather() {
        return Father;
    }

    public void setFather(String father) {
        Father = father;
    }

    public String getMother() {
        return Mother;
    }

    public void setMother(String mother) {
        Mother = mother;
    }

    public String getGuardian() {
        return Guardian;
    }

    public void setGuardian(String guardian) {
        Guardian = guardian;
    }

    public String getFatherEmail() {
        return FatherEmail;
    }

    public void setFatherEmail(String fatherEmail) {
        FatherEmail = fatherEmail;
    }

    public String getFOrganization() {
        return FOrganization;
    }

    public void setFOrganization(String fOrganization) {
        FOrganization = fOrganization;
    }

    public String getMotherEmail() {
        return MotherEmail;
    }

    public void setMotherEmail(String motherEmail) {
        MotherEmail = motherEmail;
    }

    public String getMotherMobile() {
        return MotherMobile;
    }

    public void setMotherMobile(String motherMobile) {
        MotherMobile = motherMobile;
    }

    public String getMOrganization() {
        return MOrganization;
    }

    public void setMOrganization(String mOrganization) {
        MOrganization = mOrganization;
    }

    public String getGuardianEmail() {
        return GuardianEmail;
    }

    public void setGuardianEmail(String guardianEmail) {
        GuardianEmail = guardianEmail;
    }

    public String getGuardianMobile() {
        return GuardianMobile;
    }

    public void setGuardianMobile(String guardianMobile) {
        GuardianMobile = guardianMobile;
    }

    public String getGOrganization() {
        return GOrganization;
    }

    public void setGOrganization(String gOrganization) {
        GOrganization = gOrganization;
    }

    public String getcAddress() {
        return cAddress;
    }

    /**
     * The parameter shadows the field cAddress, so this. is needed. The same holds for cAddress2,
     * pAddress and pAddress2 below.
     */
    public void setcAddress(String cAddress) {
        this.cAddress = cAddress;
    }

    public String getcAddress2() {
        return cAddress2;
    }

    public void setcAddress2(String cAddress2) {
        this.cAddress2 = cAddress2;
    }

    public String getpAddress() {
        return pAddress;
    }

    public void setpAddress(String pAddress) {
        this.pAddress = pAddress;
    }

    public String getpAddress2() {
        return pAddress2;
    }

    public void setpAddress2(String pAddress2) {
        this.pAddress2 = pAddress2;
    }

    public String getStudent_DateofAdmission() {
        return Student_DateofAdmission;
    }

    public void setStudent_DateofAdmission(String student_DateofAdmission) {
        Student_DateofAdmission = student_DateofAdmission;
    }

    public String getDates() {
        return dates;
    }

    /**
     * The value is kept as one String; the class does no splitting or date parsing, and any format
     * inside it is up to the callers.
     */
    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getHoliday() {
        return holiday;
    }

    /**
     * Like dates, this is stored and returned exactly as given, with no check against the dates
     * value.
     */
    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }
}
