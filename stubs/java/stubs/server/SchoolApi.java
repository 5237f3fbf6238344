// Part of the school stand-in server: its endpoints.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Month;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import static stubs.server.SchoolData.date;
import static stubs.server.SchoolData.parseDay;
import static stubs.server.SchoolData.rows;
import static stubs.server.SchoolData.s;
import static stubs.server.SchoolData.show;
import static stubs.server.SchoolData.strings;

/**
 * The endpoints: one method each, keyed by the exact path the app sends. Each reply carries the
 * wrapping object and every key the app reads (a missing key aborts the app's whole list).
 */
final class SchoolApi {
    interface Api {
        Object handle(Req r);
    }

    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");
    private final SchoolData d;

    SchoolApi(SchoolData d) {
        this.d = d;
    }

    void register(Map<String, Api> m) {
        m.put("/api/Schools/GetSchoolInfo", this::schoolInfo);
        m.put("/Account/UserLogin", this::login);
        m.put("/api/eSSMS_Content/GetStudentList", this::studentList);
        m.put("/api/eSSMS_Content/RegisterUserMobileToken", this::registerToken);
        m.put("/api/eSSMS_Content/GetSocialMedia", this::socialMedia);
        m.put("/api/eSSMS_Content/CheckVersion", this::checkVersion);
        m.put("/api/StudentInfo/NewMarq", this::news);
        m.put("/api/eSSMS_Content/GetNoticeCircularGrid", this::notices);
        m.put("/api/eSSMS_Content/CircularDetailedView", this::notice);
        m.put("/api/eSSMS_Content/GetHomeworkGrid", this::homeworkList);
        m.put("/api/eSSMS_Content/HomeworkDetailedView", this::homework);
        m.put("/api/Teacher/SaveHomework", this::saveHomework);
        m.put("/api/eSSMS_Content/GetAssignmentGrid", this::assignments);
        m.put("/api/eSSMS_Content/AssignmentsDetailedView", this::assignment);
        m.put("/api/eSSMS_Content/GetDiaryGrid", this::diaryList);
        m.put("/api/eSSMS_Content/GetDiaryDetailedView", this::diaryThread);
        m.put("/api/Teacher/GetTeachersbyStud", this::teachersOfStudent);
        m.put("/api/Teacher/SaveDiaryParent", this::saveDiary);
        m.put("/api/StudentInfo/StudentProfile", this::profile);
        m.put("/api/eSSMS_Content/GetStuSyllabus", this::syllabus);
        m.put("/api/StudentInfo/getStuWiseResult", this::reportCards);
        m.put("/Api/StudentInfo/StudWiseSms", this::sms);
        m.put("/api/eSSMS_Content/GetStuPTM", this::ptm);
        m.put("/api/StudentInfo/EmergencyDetails", this::emergency);
        m.put("/api/StudentInfo/getLecturePlan", this::lessonSubjects);
        m.put("/api/StudentInfo/getSubjectTopic", this::lessonTopics);
        m.put("/api/StudentInfo/getTopicDetails", this::lessonResources);
        m.put("/api/eSSMS_Content/StudentPunchData", this::gatePunches);
        m.put("/api/eSSMS_Content/TransportPunchData", this::busPunches);
        m.put("/api/StudentInfo/GetStudentBasicInfo", this::studentSearch);
        m.put("/api/StudentInfo/getEventDetails", this::events);
        m.put("/api/StudentInfo/getLibraryDetails", this::library);
        m.put("/api/StudentInfo/getFeesDetails", this::feeLedger);
        m.put("/api/StudentInfo/getFeesRecipts", this::receipts);
        m.put("/api/eSSMS_Content/GetStuFeeDues", this::dues);
        m.put("/api/StudentInfo/getAttendanceDetails", this::attendanceDetails);
        m.put("/api/eSSMS_Content/GetStuAttendance", this::attendanceSummary);
        m.put("/api/StudentInfo/getLeaveType", this::leaveTypes);
        m.put("/api/StudentInfo/ApplyLeave", this::applyLeave);
        m.put("/api/StudentInfo/getAppliedLeave", this::appliedLeaves);
        m.put("/api/GroupChat/Group", this::groups);
        m.put("/api/GroupChat/LoadChatlog", this::chatLog);
        m.put("/api/GroupChat/GroupChatlog", this::chatPost);
        m.put("/api/eSSMS_Content/GetClassList", this::classList);
        m.put("/api/eSSMS_Content/GetSectionList", this::sectionList);
        m.put("/api/Teacher/CheckAttendancePermission", this::attendancePermission);
        m.put("/api/Teacher/GetStuAttendance", this::classAttendance);
        m.put("/api/Teacher/SaveStuAttendancejson1", this::saveAttendance);
        m.put("/api/ExtraActivities/LoadActivities", this::activities);
        m.put("/api/ExtraActivities/GetUserData", this::activityAttendance);
        m.put("/API/Teacher/LeaveApplyData", this::staffLeaveData);
        m.put("/API/Teacher/HRLeaveApplyIU", this::staffApplyLeave);
        m.put("/API/Teacher/GetHRLeaveApply", this::staffLeaves);
        m.put("/API/TaskManagement/GetMyTask", this::myTasks);
        m.put("/API/TaskManagement/GetTeamTask", this::teamTasks);
        m.put("/API/TaskManagement/CloseTask", this::closeTask);
        m.put("/API/TaskManagement/AddTask", this::addTask);
        m.put("/api/eSSMS_Content/GetEmployeeList", this::employeeList);
        m.put("/api/VisitorManagement/GetVisEmployeeWise", this::myVisitors);
        m.put("/api/VisitorManagement/GetINVisitors", this::visitorsInside);
        m.put("/api/VisitorManagement/NewVisitorLog", this::visitorLog);
        m.put("/api/RequisitionAPI/GetReqRequestStatus", this::requisitions);
    }

    // ---- directory, login, start-up

    private Object schoolInfo(Req r) {
        List<Object> out = new ArrayList<>();
        String asked = bare(r.p("URL"));
        for (String code : strings(d.school, "codes")) {
            if (!asked.isEmpty() && bare(code).equals(asked)) {
                out.add(row("SchoolId", s(d.school, "id"), "SchoolName", s(d.school, "name"), "BaseURL", d.base,
                        "LogoURL", d.url(s(d.school, "logo")), "C1", d.base));
                break;
            }
        }
        return row("SchoolInfo", out);
    }

    private static String bare(String code) {
        return code.toLowerCase(Locale.ROOT).replaceFirst("^https?://", "").replaceFirst("^www\\.", "").replaceAll("/+$", "");
    }

    private Object login(Req r) {
        JsonObject u = d.user(r.p("Userid"));
        boolean ok = u != null && s(u, "password").equals(r.p("password"));
        String id = s(u, "id");
        JsonObject e = d.employee(s(u, "emp"));
        String auth = ok ? d.sessions.computeIfAbsent(id + "|" + r.p("DeviceId"), k -> UUID.randomUUID().toString()) : "";
        return row("UserList", one(row("UserType", ok ? s(u, "type") : "",
                "ImageFileName", ok ? d.url(e != null ? s(e, "photo") : "/Images/photo.png") : "",
                "AuthenticationID", auth, "loginInStaus", ok ? "1" : "0", "UserName", ok ? d.nameOf(id) : "",
                "ImageID", ok ? s(u, "emp") : "", "SchoolID", ok ? s(d.school, "id") : "", "UserID", ok ? id : "")));
    }

    private Object studentList(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject st : d.children(r.p("Userid"))) {
            out.add(row("StudentId", s(st, "id"), "StudentName", s(st, "name"), "ClassSec", d.classSec(st),
                    "StudentFileName", d.url(s(st, "photo")), "FatherMob", s(st.getAsJsonObject("father"), "mobile"),
                    "TransRFID", s(st, "rfid"), "SessionId", s(st, "session"), "AdmissionNo", s(st, "admissionNo"),
                    "SchoolId", s(d.school, "id")));
        }
        return row("StudentInfo", out);
    }

    private Object registerToken(Req r) {
        d.pushTokens.put(r.p("LoginId") + "|" + r.p("DeviceId"), r.p("TokenId"));
        List<JsonObject> children = d.children(r.p("LoginId"));
        return row("StudentInfo", children.isEmpty() ? none() : one(row("StudentId", s(children.get(0), "id"))));
    }

    private Object socialMedia(Req r) {
        List<Object> out = new ArrayList<>();
        if (ourSchool(r.p("SchoolId"))) {
            for (Map.Entry<String, JsonElement> e : d.school.getAsJsonObject("social").entrySet()) {
                out.add(row("SocialMediaType", e.getKey(), "SocialMediaDesc", e.getValue().getAsString()));
            }
        }
        return row("SocialMedia", out);
    }

    private Object checkVersion(Req r) {
        String[] have = r.p("AppVersion").split("\\."), need = s(d.school, "minVersion").split("\\.");
        int cmp = 0;
        for (int i = 0; cmp == 0 && i < Math.max(have.length, need.length); i++) {
            cmp = Integer.compare(number(have, i), number(need, i));
        }
        return row("Permissions", one(row("Permission", String.valueOf(cmp >= 0))));
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Object news(Req r) {
        JsonObject st = pupil(r);
        String emp = d.empOf(r.p("UserId"));
        List<Object> out = new ArrayList<>();
        for (JsonObject n : d.rows("news")) {
            String c = s(n, "classId");
            if (c.isEmpty() || (st != null ? c.equals(s(st, "classId")) : !emp.isEmpty() && d.teaches(emp, c, null))) {
                out.add(row("Title", s(n, "title")));
            }
        }
        return row("NewsMarq", out);
    }

    // ---- notices, homework, assignments, diary

    private Object notices(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : d.rows("notices")) {
            if (shownTo(r, n)) found.add(n);
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject n : page(newestFirst(found), r)) {
            out.add(row("CircularUploadID", s(n, "id"), "Title", s(n, "title"), "Description", s(n, "text"),
                    "ReferredBy", d.empName(s(n, "by")), "UploadDate", show(n, "date"), "ActiveFrom", show(n, "date"),
                    "IsRead", isRead(r, "notice", n)));
        }
        return row("NoticeList", out);
    }

    /** Whether the notice is for the user's role and, where it names classes, the student's class or one the user teaches. */
    private boolean shownTo(Req r, JsonObject n) {
        JsonObject u = d.user(r.p("Userid"));
        JsonObject st = pupil(r);
        String type = r.p("UserType").isEmpty() ? s(u, "type") : r.p("UserType");
        List<String> types = strings(n, "types"), classes = strings(n, "classes");
        return u != null && (types.isEmpty() || types.contains(type))
                && (classes.isEmpty() || (st != null ? classes.contains(s(st, "classId")) : teachesAny(s(u, "emp"), classes)));
    }

    private Object notice(Req r) {
        JsonObject n = d.find("notices", "id", r.p("CircularID"));
        n = markRead(r, "notice", n != null && shownTo(r, n) ? n : null);
        return detail("cirlist", n == null ? null : row("EmpRefered", d.empName(s(n, "by")), "Description", s(n, "text"),
                "Title", s(n, "title"), "ActiveFrom", show(n, "date")), n);
    }

    private Object homeworkList(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : forPupilOrTeacher(r, "homework")) found.add(h);
        List<Object> out = new ArrayList<>();
        for (JsonObject h : page(newestFirst(found), r)) {
            out.add(row("HomeWorkID", s(h, "id"), "Title", s(h, "title"), "Description", s(h, "text"),
                    "SubjectName", h.has("subject") ? s(h, "subject") : d.subjectName(s(h, "subjectId")), "ReferedBy", d.empName(s(h, "by")),
                    "UploadDate", show(h, "date"), "ActiveFrom", show(h, "date"), "IsRead", isRead(r, "homework", h)));
        }
        return row("HomeworkList", out);
    }

    /** A teacher's homework for a class and section they teach (HomeworkUploadSubmit); the subject as typed. */
    private Object saveHomework(Req r) {
        String emp = d.empOf(r.p("UserID"));
        if (emp.isEmpty() || !d.teaches(emp, r.p("ClassID"), r.p("SectionID")) || r.p("Title").isEmpty()) return result("Record Not Saved");
        String id = d.nextId();
        JsonObject h = new JsonObject();
        h.addProperty("id", id);
        h.addProperty("title", r.p("Title"));
        h.addProperty("text", r.p("Description"));
        h.addProperty("subject", r.p("SubjectName"));
        h.addProperty("by", emp);
        h.addProperty("classId", r.p("ClassID"));
        h.addProperty("sectionId", r.p("SectionID"));
        h.addProperty("date", LocalDate.now().toString());
        h.add("files", upload(r, "/HomeworkUpload/", id));
        d.add("homework", h);
        return result("Record Saved Successfully");
    }

    private Object homework(Req r) {
        JsonObject h = markRead(r, "homework", d.find("homework", "id", r.p("HomeworkId")));
        JsonObject st = pupil(r);
        return detail("cirlist", h == null ? null : row("StuName", s(st, "name"), "EmpRefered", d.empName(s(h, "by")),
                "Description", s(h, "text"), "UploadDate", show(h, "date"), "Title", s(h, "title")), h);
    }

    private Object assignments(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject a : page(newestFirst(forPupilOrTeacher(r, "assignments")), r)) {
            out.add(row("AssignmentId", s(a, "id"), "Title", s(a, "title"), "Description", s(a, "text"),
                    "UploadDate", show(a, "date"), "SubjectName", d.subjectName(s(a, "subjectId")),
                    "ReferedBy", d.empName(s(a, "by"))));
        }
        return row("list", out);
    }

    private Object assignment(Req r) {
        JsonObject a = d.find("assignments", "id", r.p("AssignmentID"));
        JsonObject st = pupil(r);
        return detail("assignmentlist", a == null ? null : row("StuName", s(st, "name"), "EmpRefered", d.empName(s(a, "by")),
                "Description", s(a, "text"), "SubmissionDate", show(a, "due"), "Title", s(a, "title")), a);
    }

    /** Rows of the student's class, or for staff (no student) the rows they set. */
    private List<JsonObject> forPupilOrTeacher(Req r, String list) {
        JsonObject st = pupil(r);
        String emp = d.empOf(r.p("Userid"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : d.rows(list)) {
            boolean mine = st != null
                    ? s(row, "classId").equals(s(st, "classId")) && (!row.has("sectionId") || s(row, "sectionId").equals(s(st, "sectionId")))
                    : !emp.isEmpty() && s(row, "by").equals(emp);
            if (mine) out.add(row);
        }
        return out;
    }

    private Object diaryList(Req r) {
        JsonObject u = d.user(r.p("Userid"));
        JsonObject st = pupil(r);
        String emp = s(u, "emp");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : u == null ? Collections.<JsonObject>emptyList() : d.rows("diary")) {
            boolean mine = st != null ? s(e, "studentId").equals(s(st, "id")) || e.has("classId") && sameClassSection(e, st)
                    : !emp.isEmpty() && strings(e, "to").contains(emp) || s(e, "by").equalsIgnoreCase(s(u, "id"));
            if (mine) found.add(e);
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject e : page(newestFirst(found), r)) {
            JsonObject child = d.student(s(e, "studentId"));
            out.add(row("DiaryUploadID", s(e, "id"), "StudentName", s(child, "name"), "UploadedDate", show(e, "date"),
                    "Class_Section", d.classSec(child != null ? child : e), "DiarySubject", s(e, "subject")));
        }
        return row("DiaryGridList", out);
    }

    /** The thread of one diary entry (for the diary detail screen): the entry, then its replies. */
    private Object diaryThread(Req r) {
        JsonObject e = d.find("diary", "id", r.p("DiaryUploadID"));
        List<Object> out = new ArrayList<>();
        if (e != null) {
            out.add(row("EnteredBy", d.nameOf(s(e, "by")), "SentDate", show(e, "date"), "Message", s(e, "text")));
            for (JsonObject m : rows(e.getAsJsonArray("messages"))) {
                out.add(row("EnteredBy", d.nameOf(s(m, "by")), "SentDate", show(m, "date"), "Message", s(m, "text")));
            }
        }
        return row("DiaryDetails", out);
    }

    private Object teachersOfStudent(Req r) {
        JsonObject st = d.student(r.id("studentid"));
        Set<String> emps = new LinkedHashSet<>();
        for (JsonObject t : st == null ? Collections.<JsonObject>emptyList() : d.rows("teaching")) {
            if (sameClassSection(t, st)) emps.add(s(t, "emp"));
        }
        List<Object> out = new ArrayList<>();
        for (String emp : emps) out.add(row("Teacher", d.empName(emp), "EmployeeNo", emp));
        return row("TeacherList", out);
    }

    /** A parent's entry about their child (DiaryUploadParents), or a teacher's to a class and section they teach (UploadDiary: StudentID -1). */
    private Object saveDiary(Req r) {
        JsonObject st = d.student(r.id("StudentID"));
        String teacher = d.empOf(r.p("UserID"));
        boolean toClass = st == null && !teacher.isEmpty() && d.teaches(teacher, r.p("ClassID"), r.p("SectionID"));
        if (st == null && !toClass || r.p("Description").isEmpty() && r.file == null) return result("Record Not Saved");
        String id = d.nextId();
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("studentId", s(st, "id"));
        if (toClass) {
            e.addProperty("classId", r.p("ClassID"));
            e.addProperty("sectionId", r.p("SectionID"));
        }
        e.addProperty("subject", toClass ? r.p("DiarySubject") : "-");
        e.addProperty("by", r.p("UserID"));
        JsonArray to = new JsonArray();
        for (String emp : r.p("EmployeeID").split(",")) if (!emp.trim().isEmpty()) to.add(emp.trim());
        e.add("to", to);
        e.addProperty("date", LocalDate.now().toString());
        e.addProperty("text", r.p("Description"));
        e.addProperty("reply", Boolean.parseBoolean(r.p("ReplyRequired")));
        e.add("messages", new JsonArray());
        e.add("files", upload(r, "/DiaryUpload/", id));
        d.add("diary", e);
        return result("Record Saved Successfully");
    }

    /** The posted file, if any, kept under the folder (served from there) as its paths. */
    private JsonArray upload(Req r, String folder, String id) {
        JsonArray files = new JsonArray();
        if (r.file != null) {
            String name = (r.p("FileName").isEmpty() ? r.fileName : r.p("FileName")).replaceAll("[^A-Za-z0-9._-]", "_");
            String path = folder + id + "_" + name;
            d.uploads.put(path, r.file);
            files.add(path);
        }
        return files;
    }

    // ---- student information

    private Object profile(Req r) {
        JsonObject st = d.student(r.id("StudentId"));
        switch (r.p("optMode")) {
            case "GetStudentInfo":
                return studentInfo(st);
            case "GetTeacherInfo": {
                List<Object> out = new ArrayList<>();
                for (JsonObject t : st == null ? Collections.<JsonObject>emptyList() : d.rows("teaching")) {
                    if (!sameClassSection(t, st)) continue;
                    out.add(row("TeacherName", d.empName(s(t, "emp")), "SubjectName", d.subjectName(s(t, "subjectId")),
                            "IsClassTeacher", s(t, "classTeacher"), "TeacherImage", d.url(s(d.employee(s(t, "emp")), "photo"))));
                }
                return row("TeacherInfo", out);
            }
            case "GetStudentBdayInfo": {
                List<JsonObject> mates = new ArrayList<>();
                for (JsonObject o : st == null ? Collections.<JsonObject>emptyList() : d.rows("students")) {
                    if (sameClassSection(o, st)) mates.add(o);
                }
                return row("Birthdays", birthdays(mates));
            }
            case "GetEmpBdayInfo":
                return row("Birthdays", st == null ? none() : birthdays(d.rows("employees")));
            default:
                return row();
        }
    }

    private Object studentInfo(JsonObject st) {
        List<Object> info = new ArrayList<>(), siblings = new ArrayList<>();
        if (st != null) {
            JsonObject f = st.getAsJsonObject("father"), m = st.getAsJsonObject("mother"), g = st.getAsJsonObject("guardian");
            info.add(row("Student_FirstName", s(st, "name"), "Father_FirstName", s(f, "name"), "Mother_FirstName", s(m, "name"),
                    "Address", s(st, "address"), "AdmissionNo", s(st, "admissionNo"), "AdmissionDate", show(st, "admissionDate"),
                    "Class", d.className(st), "Section", d.sectionName(st), "RollNo", s(st, "rollNo"),
                    "DateOfBirth", show(st, "dob"), "BloodGroup", s(st, "blood"), "Studentimage", d.url(s(st, "photo")),
                    "Father_Email", s(f, "email"), "Fatherimage", d.url(s(f, "photo")), "Father_Mobile", s(f, "mobile"),
                    "Motherimage", d.url(s(m, "photo")), "Mother_Email", s(m, "email"), "Mother_Mobile", s(m, "mobile"),
                    "Guardian_FirstName", s(g, "name"), "Guardian_Mobile", s(g, "mobile"), "Guardianimage", d.url(s(g, "photo"))));
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject u : d.rows("users")) {
                if (strings(u, "children").contains(s(st, "id"))) ids.addAll(strings(u, "children"));
            }
            ids.remove(s(st, "id"));
            for (String id : ids) {
                JsonObject sib = d.student(id);
                siblings.add(row("Sibling_FirstName", s(sib, "name"), "SiblingImage", d.url(s(sib, "photo")),
                        "Sibling_Class", d.className(sib), "Sibling_Section", d.sectionName(sib)));
            }
        }
        return row("StudentInfo", info, "SiblingInfo", siblings);
    }

    /** People (students or employees) by their next birthday, soonest first; DOB as day/month. */
    private List<Object> birthdays(List<JsonObject> people) {
        people.sort(Comparator.comparingLong(p -> daysToBirthday(date(s(p, "dob")))));
        List<Object> out = new ArrayList<>();
        for (JsonObject p : people) {
            LocalDate dob = date(s(p, "dob"));
            out.add(row("FirstName", s(p, "name"), "DOB", dob.getDayOfMonth() + "/" + dob.getMonthValue(),
                    "Image", d.url(s(p, "photo")), "today", daysToBirthday(dob) == 0 ? "1" : "0"));
        }
        return out;
    }

    private static long daysToBirthday(LocalDate dob) {
        LocalDate today = LocalDate.now(), next = dob.withYear(today.getYear());
        return ChronoUnit.DAYS.between(today, next.isBefore(today) ? next.plusYears(1) : next);
    }

    private Object syllabus(Req r) {
        JsonObject st = pupil(r);
        List<Object> out = new ArrayList<>();
        for (JsonObject y : d.rows("syllabus")) {
            if (st != null && s(y, "classId").equals(s(st, "classId"))) {
                out.add(row("SubjectName", d.subjectName(s(y, "subjectId")), "FileName", s(y, "file"), "FileUrl", s(y, "folder")));
            }
        }
        return row("SubjectLists", out);
    }

    private Object reportCards(Req r) {
        JsonObject st = pupil(r);
        List<Object> out = new ArrayList<>();
        for (JsonObject c : ofStudent(st, "reportCards")) {
            out.add(row("StudentName", s(st, "name"), "TitleName", s(c, "title"), "FileURL", d.url(s(c, "file"))));
        }
        return row("StudentResult", out);
    }

    private Object sms(Req r) {
        JsonObject st = pupil(r);
        List<Object> out = new ArrayList<>();
        for (JsonObject m : ofStudent(st, "sms")) {
            String day = s(m, "date");
            out.add(row("SMS_Date", day.isEmpty() ? null : show(date(day)), "SMS_Text", s(m, "text"),
                    "StatusDiscription", s(m, "status"), "MobileNo", s(st.getAsJsonObject("father"), "mobile"),
                    "ClassSection", d.classSec(st), "Name", s(st, "name")));
        }
        return row("SMSDetails", out);
    }

    private Object ptm(Req r) {
        JsonObject st = pupil(r);
        String emp = d.empOf(r.p("Userid"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : d.rows("ptm")) {
            if (st != null ? sameClassSection(p, st) : !emp.isEmpty() && d.teaches(emp, s(p, "classId"), s(p, "sectionId"))) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparing(p -> date(s(p, "date"))));
        List<Object> out = new ArrayList<>();
        for (JsonObject p : found) out.add(row("Agenda", s(p, "agenda"), "SchDate", show(p, "date"), "SchTime", s(p, "time")));
        return row("PtmList", out);
    }

    private Object emergency(Req r) {
        List<Object> out = new ArrayList<>();
        if (ourSchool(r.p("SchoolID"))) {
            for (JsonObject c : rows(d.school.getAsJsonArray("emergency"))) {
                out.add(row("PersonName", s(c, "name"), "Designation", s(c, "designation"), "EmailID", s(c, "email"),
                        "ContactNo", s(c, "phone")));
            }
        }
        return row("EmergencyDetail", out);
    }

    private Object lessonSubjects(Req r) {
        JsonObject st = pupil(r);
        Set<String> subjects = new LinkedHashSet<>();
        for (JsonObject t : st == null ? Collections.<JsonObject>emptyList() : d.rows("teaching")) {
            if (sameClassSection(t, st)) subjects.add(s(t, "subjectId"));
        }
        List<Object> out = new ArrayList<>();
        for (String id : subjects) out.add(row("SubjectId", id, "SubjectName", d.subjectName(id)));
        return row("LecturePlan", out);
    }

    private Object lessonTopics(Req r) {
        JsonObject st = pupil(r);
        List<Object> out = new ArrayList<>();
        for (JsonObject p : d.rows("lessonPlans")) {
            if (st != null && s(p, "classId").equals(s(st, "classId")) && s(p, "subjectId").equals(r.p("SubjectID"))) {
                out.add(row("SubjectPlanId", s(p, "id"), "PlanFor", s(p, "planFor"), "Topic", s(p, "topic")));
            }
        }
        return row("SubjectTopic", out);
    }

    private Object lessonResources(Req r) {
        JsonObject plan = d.find("lessonPlans", "id", r.p("SubjectPlanID"));
        List<Object> out = new ArrayList<>();
        for (JsonObject x : plan == null ? Collections.<JsonObject>emptyList() : rows(plan.getAsJsonArray("resources"))) {
            out.add(row("ResourseType", s(x, "type"), "Topic", s(x, "topic"), "ResourceOutcomes", d.url(s(x, "url"))));
        }
        return row("TopicDetails", out);
    }

    private Object gatePunches(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject p : onDay(pupil(r), "punches", parseDay(r.p("Date")))) {
            out.add(row("PunchIn", s(p, "in"), "PunchOut", s(p, "out")));
        }
        return row("StudentPuchList", out);
    }

    private Object busPunches(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject p : onDay(pupil(r), "transportPunches", parseDay(r.p("date")))) {
            out.add(row("vehicleName", s(p, "vehicle"), "FirstPunch", s(p, "first"), "LastPunch", s(p, "last")));
        }
        return row("TransportPunch", out);
    }

    /** Students whose name holds the Input text (the transport marking search). */
    private Object studentSearch(Req r) {
        String input = r.p("Input").toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (JsonObject st : input.isEmpty() ? Collections.<JsonObject>emptyList() : d.rows("students")) {
            if (s(st, "name").toLowerCase(Locale.ROOT).contains(input)) {
                out.add(row("Name", s(st, "name"), "StudentId", s(st, "id"), "Picture", d.url(s(st, "photo"))));
            }
        }
        return row("StudentInfoObjectlist", out);
    }

    private List<JsonObject> onDay(JsonObject st, String list, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : ofStudent(st, list)) if (date(s(p, "date")).equals(day)) out.add(p);
        return out;
    }

    private Object events(Req r) {
        YearMonth month;
        try {
            month = YearMonth.parse(r.p("Month"));
        } catch (DateTimeParseException e) {
            month = YearMonth.now();
        }
        String mode = r.p("optMode");
        String kind = mode.equals("getListing") ? "event" : mode.equals("getEventListing") ? "holiday" : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : ourSchool(r.p("SchoolId")) ? d.rows("events") : Collections.<JsonObject>emptyList()) {
            if ((kind.isEmpty() || kind.equals(s(e, "kind")))
                    && !date(s(e, "from")).isAfter(month.atEndOfMonth()) && !date(s(e, "to")).isBefore(month.atDay(1))) {
                found.add(e);
            }
        }
        found.sort(Comparator.comparing(e -> date(s(e, "from"))));
        List<Object> out = new ArrayList<>();
        for (JsonObject e : found) out.add(row("holiday", s(e, "title"), "FromDate", show(e, "from"), "ToDate", show(e, "to")));
        return row("EventDetails", out);
    }

    private Object library(Req r) {
        JsonObject st = pupil(r);
        String mode = r.p("optMode");
        List<Object> out = new ArrayList<>();
        for (JsonObject b : ofStudent(st, "library")) {
            boolean returned = !s(b, "returned").isEmpty();
            if (mode.equals("GetIssueInfo") && returned || mode.equals("GetReturnInfo") && !returned) continue;
            String fine = s(b, "fine");
            out.add(row("IssueDate", show(b, "issued"), "DueDate", show(b, "due"), "ReturnDate", show(b, "returned"),
                    "AccessionNo", s(b, "accessionNo"), "BookTitle", s(b, "title"), "StudentName", s(st, "name"),
                    "FineTypeAmount", fine.isEmpty() ? null : fine, "FineDay", s(b, "fineDay")));
        }
        return row("LibraryDetails", out);
    }

    private Object feeLedger(Req r) {
        JsonObject st = pupil(r);
        List<JsonObject> installments = ofStudent(st, "fees");
        installments.sort(Comparator.comparing(f -> date(s(f, "date"))));
        List<Object> out = new ArrayList<>();
        double due = 0, paid = 0;
        for (JsonObject f : installments) {
            double receivable = 0, received = f.get("received").getAsDouble();
            List<Object> heads = new ArrayList<>();
            for (JsonObject h : rows(f.getAsJsonArray("heads"))) {
                receivable += h.get("amount").getAsDouble();
                heads.add(row("HeadName", s(h, "name"), "Amount", h.get("amount").getAsDouble()));
            }
            out.add(row("InstallmentDate", show(f, "date"), "Receivable", receivable, "Received", received,
                    "Netoutstandingamount", receivable - received, "HeadSummary", heads));
            due += receivable;
            paid += received;
        }
        return row("FeeDetail", out, "TotalFeeDetail", st == null ? none()
                : one(row("TotalReceivable", due, "TotalReceived", paid, "TotalNetoutstandingamount", due - paid)));
    }

    private Object receipts(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject c : newestFirst(ofStudent(pupil(r), "receipts"))) {
            out.add(row("FeeReceiptNo", s(c, "no"), "DueAmount", s(c, "amount"), "modeofpayment", s(c, "mode"),
                    "MonthName", s(c, "month"), "FeeReceiptDate", show(c, "date")));
        }
        return row("FeesDetails", out);
    }

    /** Unpaid invoices (the fee dues of FeesDueFragment and FeesActivitys). */
    private Object dues(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject i : ofStudent(pupil(r), "dues")) {
            if (s(i, "status").equals("Paid")) continue;
            out.add(row("InvoiceId", s(i, "invoiceId"), "InvoiceNo", s(i, "invoiceNo"), "DueDate", show(i, "due"),
                    "DueAmount", s(i, "amount"), "Status", s(i, "status"), "Fine", s(i, "fine")));
        }
        return row("DuesList", out);
    }

    // ---- attendance of a student

    private Object attendanceDetails(Req r) {
        JsonObject st = pupil(r);
        List<Object> months = new ArrayList<>(), days = new ArrayList<>();
        LocalDate from = parseDay(r.p("FromDate")), to = parseDay(r.p("ToDate"));
        boolean range = from != null && to != null && from.getYear() > 1900 && !to.isBefore(from);
        if (st != null) {
            TreeMap<LocalDate, String> marks = d.marks(s(st, "id"));
            for (YearMonth m = range ? YearMonth.from(from) : null; m != null && !m.isAfter(YearMonth.from(to)); m = m.plusMonths(1)) {
                int present = 0, half = 0, absent = 0;
                for (String mark : marks.subMap(m.atDay(1), true, m.atEndOfMonth(), true).values()) {
                    if (mark.equals("P")) present++;
                    else if (mark.equals("H")) half++;
                    else absent++;
                }
                int marked = present + half + absent;
                double percent = marked == 0 ? 0 : Math.round((present + half / 2.0) * 1000 / marked) / 10.0;
                months.add(row("Months", m.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH), "MOnno", m.getMonthValue(),
                        "TotalDays", String.valueOf(marked), "present", String.valueOf(present + half),
                        "Absent", String.valueOf(absent), "Attendance", percent));
            }
            YearMonth month = monthNamed(r.p("Month"), range ? from : null, to);
            for (LocalDate day = month == null ? null : month.atDay(1); day != null && !day.isAfter(month.atEndOfMonth()); day = day.plusDays(1)) {
                String mark = marks.get(day);
                days.add(row("Dayss", day + "T00:00:00", "holiday", d.holidayOn(day),
                        "offs", String.valueOf(day.getDayOfWeek() == DayOfWeek.SUNDAY),
                        "Attendance", mark == null ? "-1" : mark.equals("P") ? "2" : mark.equals("H") ? "1" : "0"));
            }
        }
        return row("TotalAtt", months, "MonthAtt", days);
    }

    /** The month named (may, Mar) or numbered: in the asked range if it holds it, else the one nearest this month. */
    private static YearMonth monthNamed(String name, LocalDate from, LocalDate to) {
        Month month = null;
        for (Month m : Month.values()) {
            if (name.length() >= 3 && m.name().startsWith(name.substring(0, 3).toUpperCase(Locale.ROOT))) month = m;
        }
        try {
            if (month == null) month = Month.of(Integer.parseInt(name));
        } catch (RuntimeException e) {
            return null;
        }
        for (YearMonth m = from == null ? null : YearMonth.from(from); m != null && !m.isAfter(YearMonth.from(to)); m = m.plusMonths(1)) {
            if (m.getMonth() == month) return m;
        }
        YearMonth now = YearMonth.now(), m = YearMonth.of(now.getYear(), month);
        long gap = ChronoUnit.MONTHS.between(now, m);
        return gap > 6 ? m.minusYears(1) : gap < -5 ? m.plusYears(1) : m;
    }

    private Object attendanceSummary(Req r) {
        JsonObject st = pupil(r);
        if (st == null) return row("AttList", none());
        TreeMap<LocalDate, String> marks = d.marks(s(st, "id"));
        LocalDate today = LocalDate.now();
        int present = 0, absent = 0, notMarked = 0, weekOff = 0;
        for (String mark : marks.headMap(today, true).values()) {
            if (mark.equals("A")) absent++;
            else present++;
        }
        for (LocalDate day = today.withDayOfMonth(1); !day.isAfter(today); day = day.plusDays(1)) {
            if (day.getDayOfWeek() == DayOfWeek.SUNDAY) weekOff++;
            else if (!marks.containsKey(day) && d.holidayOn(day).isEmpty()) notMarked++;
        }
        String todays = marks.get(today);
        LocalDate last = marks.floorKey(today);
        return row("AttList", one(row("TotalDays", String.valueOf(present + absent), "LastAttendance", show(last),
                "AttPercentage", String.format(Locale.ROOT, "%.2f", present + absent == 0 ? 0.0 : present * 100.0 / (present + absent)),
                "AbsentDays", String.valueOf(absent), "PresentDays", String.valueOf(present),
                "TodaysAtt", todays == null ? "Not Marked" : todays.equals("A") ? "Absent" : todays.equals("H") ? "Half Day" : "Present",
                "NotMarked", String.valueOf(notMarked), "WeekOff", String.valueOf(weekOff))));
    }

    // ---- student leave

    private Object leaveTypes(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject t : d.rows("leaveTypes")) out.add(row("leave", s(t, "name"), "leaveID", s(t, "id")));
        return row("LeaveType", out, "leaveID", out);
    }

    private Object applyLeave(Req r) {
        JsonObject st = pupil(r);
        LocalDate from = parseDay(r.p("FromDate")), to = parseDay(r.p("ToDate"));
        if (st == null) return "Student Not Found";
        if (d.find("leaveTypes", "id", r.p("LeaveID")) == null) return "Please Select Leave Type";
        if (from == null || to == null || to.isBefore(from)) return "Please Select Valid Dates";
        for (JsonObject l : d.rows("studentLeaves")) {
            if (s(l, "studentId").equals(s(st, "id")) && s(l, "leaveId").equals(r.p("LeaveID"))
                    && s(l, "from").equals(show(from)) && s(l, "to").equals(show(to))) return "Leave Applied Successfully";
        }
        JsonObject l = new JsonObject();
        l.addProperty("userId", r.p("UserId"));
        l.addProperty("studentId", s(st, "id"));
        l.addProperty("leaveId", r.p("LeaveID"));
        l.addProperty("from", show(from));
        l.addProperty("to", show(to));
        l.addProperty("remark", r.p("Remark"));
        l.addProperty("status", "Pending");
        d.add("studentLeaves", l);
        return "Leave Applied Successfully";
    }

    private Object appliedLeaves(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject l : d.rows("studentLeaves")) {
            if (!s(l, "userId").equalsIgnoreCase(r.p("UserId"))) continue;
            out.add(0, row("fromDate", s(l, "from"), "toDate", s(l, "to"), "ApplicationRemark", s(l, "remark"),
                    "Status", s(l, "status"), "Name", s(d.student(s(l, "studentId")), "name")));
        }
        return row("LeaveDetail", out);
    }

    // ---- group chat

    private Object groups(Req r) {
        String member = r.id("UrId");
        List<Object> out = new ArrayList<>();
        for (JsonObject g : d.rows("groups")) {
            if (!member.isEmpty() && strings(g, "members").contains(member)) {
                out.add(row("GroupName", s(g, "name"), "GroupID", s(g, "id"), "GroupIcon", d.url(s(g, "icon"))));
            }
        }
        return row("GroupList", out);
    }

    private Object chatLog(Req r) {
        long after;
        try {
            after = Long.parseLong(r.p("LastaccessTimeStamp"));
        } catch (NumberFormatException e) {
            after = 0;
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject m : d.rows("chat")) {
            if (!s(m, "group").equals(r.p("GroupChatId")) || m.get("id").getAsLong() <= after) continue;
            String from = s(m, "from");
            JsonObject photoOf = d.employee(from) != null ? d.employee(from) : d.student(from);
            out.add(row("MessageID", m.get("id").getAsLong(), "GroupID", s(m, "group"), "UserId", from,
                    "UserName", d.nameOf(s(m, "user")), "UserType", s(d.user(s(m, "user")), "type"),
                    "EntryDate", (show(m, "date") + " " + s(m, "time")).trim(), "Message", s(m, "text"),
                    "UserPhotoURL", d.url(photoOf != null ? s(photoOf, "photo") : "/Images/photo.png"), "Attachment_FileName", ""));
        }
        return row("ChatList", out);
    }

    private Object chatPost(Req r) {
        JsonObject g = d.find("groups", "id", r.p("GroupChatId"));
        if (g == null || !strings(g, "members").contains(r.id("UrId")) || r.p("Message").isEmpty()) {
            return result("Message Not Sent");
        }
        long last = 0;
        for (JsonObject m : d.rows("chat")) last = Math.max(last, m.get("id").getAsLong());
        JsonObject m = new JsonObject();
        m.addProperty("id", last + 1);
        m.addProperty("group", s(g, "id"));
        m.addProperty("from", r.id("UrId"));
        m.addProperty("user", r.p("UserId"));
        m.addProperty("date", LocalDate.now().toString());
        m.addProperty("time", LocalTime.now().format(CLOCK));
        m.addProperty("text", r.p("Message"));
        d.add("chat", m);
        return result("Message Sent");
    }

    // ---- class attendance by a teacher, extra activities

    private Object classList(Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (JsonObject t : taughtBy(r)) {
            out.put(s(t, "classId"), row("ClassName", s(d.find("classes", "id", s(t, "classId")), "name"), "ClassID", s(t, "classId")));
        }
        return row("ClassList", new ArrayList<>(out.values()));
    }

    private Object sectionList(Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (JsonObject t : taughtBy(r)) {
            out.put(s(t, "sectionId"), row("SectionName", s(d.find("sections", "id", s(t, "sectionId")), "name"), "SectionID", s(t, "sectionId")));
        }
        return row("SectionsList", new ArrayList<>(out.values()));
    }

    private List<JsonObject> taughtBy(Req r) {
        String emp = d.empOf(r.p("Userid"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : d.rows("teaching")) if (!emp.isEmpty() && s(t, "emp").equals(emp)) out.add(t);
        return out;
    }

    private Object attendancePermission(Req r) {
        String emp = d.empOf(r.p("Userid"));
        boolean ok = !emp.isEmpty() && d.teaches(emp, r.p("ClassID"), r.p("SectionID"));
        return row("Permissions", one(row("Permission", String.valueOf(ok))));
    }

    private Object classAttendance(Req r) {
        String emp = d.empOf(r.p("Userid"));
        LocalDate day = parseDay(r.p("AttDate"));
        if (emp.isEmpty() || !d.teaches(emp, r.p("ClassID"), r.p("SectionID"))) {
            return row("Table", one(row("Column1", "You may not mark attendance of this class_-1")));
        }
        if (day == null || day.isAfter(LocalDate.now())) {
            return row("Table", one(row("Column1", "Attendance cannot be marked for this date_-1")));
        }
        List<JsonObject> pupils = new ArrayList<>();
        for (JsonObject st : d.rows("students")) {
            if (s(st, "classId").equals(r.p("ClassID")) && s(st, "sectionId").equals(r.p("SectionID"))) pupils.add(st);
        }
        pupils.sort(Comparator.comparingInt(st -> Integer.parseInt(s(st, "rollNo"))));
        int present = 0, absent = 0;
        List<Object> out = new ArrayList<>();
        for (JsonObject st : pupils) {
            String mark = d.marks(s(st, "id")).get(day);
            if (mark != null && mark.equals("A")) absent++;
            else if (mark != null) present++;
            out.add(row("Name", s(st, "name"), "FatherName", s(st.getAsJsonObject("father"), "name"),
                    "Status", "A".equals(mark) ? "A" : "P", "AdmissionNo", s(st, "admissionNo"), "StudentId", s(st, "id")));
        }
        return row("Table", one(row("TotalCount", String.valueOf(pupils.size()), "Present", String.valueOf(present),
                "Absent", String.valueOf(absent))), "Table1", out);
    }

    /** Marks of a class (Sid = StudentId) or of an extra activity (Sid = EnrollmentId) for AttDate. */
    private Object saveAttendance(Req r) {
        LocalDate day = parseDay(r.p("AttDate"));
        JsonArray list;
        try {
            list = new JsonParser().parse(r.p("Data")).getAsJsonArray();
        } catch (RuntimeException e) {
            list = null;
        }
        if (day == null || day.isAfter(LocalDate.now()) || list == null) {
            return row("Message", one(row("Alert", "Attendance Not Saved_0")));
        }
        String emp = d.empOf(r.p("Userid"));
        for (JsonElement e : list) {
            String sid = s(e.getAsJsonObject(), "Sid");
            JsonObject st = d.student(sid);
            boolean allowed = st != null ? d.teaches(emp, s(st, "classId"), s(st, "sectionId")) : enrolment(sid) != null;
            if (allowed) d.marks(sid).put(day, s(e.getAsJsonObject(), "St").equals("P") ? "P" : "A");
        }
        return row("Message", one(row("Alert", "Attendance Saved Successfully_1")));
    }

    private JsonObject enrolment(String id) {
        for (JsonObject a : d.rows("activities")) {
            for (JsonObject e : rows(a.getAsJsonArray("enrolments"))) if (s(e, "id").equals(id)) return e;
        }
        return null;
    }

    private Object activities(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject a : ourSchool(r.p("SchoolID")) ? d.rows("activities") : Collections.<JsonObject>emptyList()) {
            out.add(row("Name", s(a, "name"), "ExtraActivitiesId", s(a, "id")));
        }
        return row("ActivityMaster", out);
    }

    private Object activityAttendance(Req r) {
        JsonObject a = d.find("activities", "id", r.p("ActivityId"));
        List<String> kinds = new ArrayList<>();
        for (String k : r.p("UserType1").split(",")) {
            int i = Arrays.asList("1", "2", "3").indexOf(k.trim());
            if (i >= 0) kinds.add(Arrays.asList("Student", "Employee", "External Employee").get(i));
        }
        LocalDate day = parseDay(r.p("AttendanceDate"));
        List<Object> out = new ArrayList<>();
        for (JsonObject e : a == null ? Collections.<JsonObject>emptyList() : rows(a.getAsJsonArray("enrolments"))) {
            if (!kinds.contains(s(e, "type"))) continue;
            String mark = day == null ? null : d.marks(s(e, "id")).get(day);
            out.add(row("StudentName", s(d.student(s(e, "studentId")), "name"), "Status", "A".equals(mark) ? "A" : "P",
                    "EnrollmentId", s(e, "id"), "StudentId", s(e, "studentId"), "User_Type1", s(e, "type"),
                    "ExtEmployeeName", s(e, "extName"), "EmployeeName", d.empName(s(e, "emp")), "ExternalEmployeeId", s(e, "extId")));
        }
        return row("ExternalAttendanceMarking", out);
    }

    // ---- staff leave and tasks

    private Object staffLeaveData(Req r) {
        String emp = d.empOf(r.p("UserId"));
        JsonObject e = d.employee(emp);
        List<Object> balances = new ArrayList<>();
        for (JsonObject a : e == null ? Collections.<JsonObject>emptyList() : d.rows("hrAllotted")) {
            if (!s(a, "emp").equals(emp)) continue;
            balances.add(row("LName", s(d.find("hrLeaveTypes", "id", s(a, "typeId")), "name"), "LeaveType_Id", s(a, "typeId"),
                    "EmployeeId", emp, "Balance", String.format(Locale.ROOT, "%.1f", balance(emp, s(a, "typeId")))));
        }
        return row("LeaveDetails", e == null ? none() : one(row("EmployeeName", s(e, "name"), "AppAuthority1", s(e, "authority"))),
                "LeaveBalance", balances);
    }

    private double balance(String emp, String type) {
        JsonObject allotted = null;
        for (JsonObject a : d.rows("hrAllotted")) if (s(a, "emp").equals(emp) && s(a, "typeId").equals(type)) allotted = a;
        if (allotted == null) return -1;
        double left = allotted.get("days").getAsDouble();
        for (JsonObject l : d.rows("hrLeaves")) {
            if (s(l, "emp").equals(emp) && s(l, "typeId").equals(type) && !s(l, "status").equals("Rejected")) left -= days(l);
        }
        return left;
    }

    private static double days(JsonObject leave) {
        return s(leave, "halfDay").equals("true") ? 0.5
                : ChronoUnit.DAYS.between(date(s(leave, "from")), date(s(leave, "to"))) + 1;
    }

    private Object staffApplyLeave(Req r) {
        String emp = d.empOf(r.p("UserId"));
        String type = r.p("LeaveType");
        LocalDate from = parseDay(r.p("FromDate")), to = parseDay(r.p("ToDate"));
        boolean half = r.p("HDLeave").equals("true");
        if (to == null || to.getYear() <= 1900 || half) to = from;
        if (d.employee(emp) == null || from == null || to.isBefore(from) || balance(emp, type) < 0) {
            return result("Data Not Saved");
        }
        for (JsonObject l : d.rows("hrLeaves")) {
            if (s(l, "emp").equals(emp) && s(l, "typeId").equals(type) && date(s(l, "from")).equals(from)
                    && date(s(l, "to")).equals(to) && !s(l, "status").equals("Rejected")) {
                return result("Leave Applied Successfully");
            }
        }
        JsonObject l = new JsonObject();
        l.addProperty("emp", emp);
        l.addProperty("typeId", type);
        l.addProperty("from", from.toString());
        l.addProperty("to", to.toString());
        l.addProperty("halfDay", half);
        l.addProperty("firstHalf", r.p("FirstHalf").equals("true"));
        l.addProperty("text", r.p("Description"));
        l.addProperty("status", "Pending");
        if (balance(emp, type) < days(l)) return result("Insufficient Leave Balance");
        d.add("hrLeaves", l);
        return result("Leave Applied Successfully");
    }

    private Object staffLeaves(Req r) {
        String emp = d.empOf(r.p("UserId"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject l : d.rows("hrLeaves")) if (!emp.isEmpty() && s(l, "emp").equals(emp)) mine.add(l);
        mine.sort(Comparator.comparing((JsonObject l) -> date(s(l, "from"))).reversed());
        List<Object> out = new ArrayList<>();
        for (JsonObject l : mine) {
            out.add(row("Leave_Type", s(d.find("hrLeaveTypes", "id", s(l, "typeId")), "name"), "FromDate", show(l, "from"),
                    "ToDate", show(l, "to"), "Status", s(l, "status")));
        }
        return row("LeaveApplyDetails", out);
    }

    private Object myTasks(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject t : tasks(r, "to")) {
            out.add(row("TaskName", s(t, "name"), "CategoryName", s(t, "category"), "DelayTime", delay(t), "DueDate", show(t, "due"),
                    "AssignedBy", d.empName(s(t, "by")), "RequiredAttachment", s(t, "attachment"), "TaskId", s(t, "id")));
        }
        return row("MyTask", out);
    }

    private Object teamTasks(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject t : tasks(r, "by")) {
            out.add(row("TaskName", s(t, "name"), "CategoryName", s(t, "category"), "DelayTime", delay(t), "DueDate", show(t, "due"),
                    "EmployeeName", d.empName(s(t, "to"))));
        }
        return row("TeamTask", out);
    }

    /** Open tasks whose assignee ("to") or assigner ("by") is the user. */
    private List<JsonObject> tasks(Req r, String side) {
        String emp = d.empOf(r.p("UserId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : d.rows("tasks")) {
            if (!emp.isEmpty() && s(t, side).equals(emp) && !s(t, "closed").equals("true")) out.add(t);
        }
        return out;
    }

    private static String delay(JsonObject task) {
        return Math.max(0, ChronoUnit.DAYS.between(date(s(task, "due")), LocalDate.now())) + " Days";
    }

    private Object closeTask(Req r) {
        String emp = d.empOf(r.p("UserId"));
        JsonObject t = d.find("tasks", "id", r.p("TaskId"));
        if (t == null || emp.isEmpty() || !(s(t, "to").equals(emp) || s(t, "by").equals(emp))) return result("Task Not Found");
        t.addProperty("closed", r.p("Status").isEmpty() || r.p("Status").equals("true"));
        t.addProperty("remarks", r.p("Remarks"));
        return result("Record Saved Successfully");
    }

    /** A task from the user to an employee (AddTask); due date d/M/yyyy. */
    private Object addTask(Req r) {
        String by = d.empOf(r.p("UserId"));
        LocalDate due = parseDay(r.p("DueDate"));
        if (by.isEmpty() || d.employee(r.p("EmployeeId")) == null || r.p("TaskName").isEmpty() || due == null) {
            return result("Record Not Saved");
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", d.nextId());
        t.addProperty("name", r.p("TaskName"));
        t.addProperty("category", r.p("CategoryName"));
        t.addProperty("due", due.toString());
        t.addProperty("by", by);
        t.addProperty("to", r.p("EmployeeId"));
        t.addProperty("attachment", r.p("RequiredAttachment").equals("true") ? "Yes" : "No");
        t.addProperty("closed", false);
        d.add("tasks", t);
        return result("Record Saved Successfully");
    }

    /** The school's employees other than the user. */
    private Object employeeList(Req r) {
        String emp = d.empOf(r.p("Userid"));
        List<Object> out = new ArrayList<>();
        for (JsonObject e : d.user(r.p("Userid")) == null ? Collections.<JsonObject>emptyList() : d.rows("employees")) {
            if (!s(e, "id").equals(emp)) out.add(row("EmployeeName", s(e, "name"), "EmployeeId", s(e, "id")));
        }
        return row("EmployeeList", out);
    }

    // ---- visitors and requisitions

    private Object myVisitors(Req r) {
        String emp = d.empOf(r.p("UserID"));
        LocalDate day = parseDay(r.p("date"));
        List<Object> out = new ArrayList<>();
        for (JsonObject v : d.rows("visitors")) {
            if (emp.isEmpty() || !s(v, "emp").equals(emp) || !date(s(v, "date")).equals(day)) continue;
            out.add(row("VisitorPhotoID", d.url(s(v, "photo")), "Visitor_Name", s(v, "name"), "Address", s(v, "address"),
                    "Purpose_Name", s(v, "purpose"), "EntryDateTime", show(v, "date") + " " + s(v, "time")));
        }
        return row("VisitorLog", out);
    }

    private Object visitorsInside(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject v : ourSchool(r.p("schoolId")) ? d.rows("visitors") : Collections.<JsonObject>emptyList()) {
            if (!s(v, "out").isEmpty()) continue;
            out.add(row("RecordId", s(v, "id"), "EntryDateTime", show(v, "date") + " " + s(v, "time"), "Visitor_Name", s(v, "name"),
                    "VisitorPhotoID", d.url(s(v, "photo")), "Emp_Name", d.empName(s(v, "emp")), "MobileNo", s(v, "mobile")));
        }
        return row("VisitorLog", out);
    }

    /** optMode=Update: the visitor of RecordId has left. */
    private Object visitorLog(Req r) {
        JsonObject v = d.find("visitors", "id", r.p("RecordId"));
        if (v == null || !r.p("optMode").equals("Update")) return result("Record Not Found");
        if (s(v, "out").isEmpty()) v.addProperty("out", LocalTime.now().format(CLOCK));
        return result("Record Saved Successfully");
    }

    /** Requisitions of the status; of the days fromDate..ToDate (d/M/yyyy) when both are dates. */
    private Object requisitions(Req r) {
        LocalDate from = parseDay(r.p("fromDate")), to = parseDay(r.p("ToDate"));
        List<Object> out = new ArrayList<>();
        for (JsonObject q : newestFirst(d.rows("requisitions"))) {
            if (!s(q, "user").equalsIgnoreCase(r.p("Userid")) || !s(q, "status").equalsIgnoreCase(r.p("Status"))) continue;
            if (from != null && to != null && (date(s(q, "date")).isBefore(from) || date(s(q, "date")).isAfter(to))) continue;
            out.add(row("req_id", s(q, "id"), "RequisitionDate", show(q, "date"), "RequisitionarName", s(q, "name")));
        }
        return row("ReqRequest", out);
    }

    // ---- helpers

    /** The student named by StudentId (any letter case), unless a parent asks about another's child. */
    private JsonObject pupil(Req r) {
        JsonObject st = d.student(r.id("StudentId"));
        JsonObject u = d.user(r.p("Userid"));
        if (st != null && s(u, "type").equals("Parents") && !strings(u, "children").contains(s(st, "id"))) return null;
        return st;
    }

    private List<JsonObject> ofStudent(JsonObject st, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st == null ? Collections.<JsonObject>emptyList() : d.rows(list)) {
            if (s(row, "studentId").equals(s(st, "id"))) out.add(row);
        }
        return out;
    }

    private static boolean sameClassSection(JsonObject row, JsonObject st) {
        return s(row, "classId").equals(s(st, "classId")) && s(row, "sectionId").equals(s(st, "sectionId"));
    }

    private boolean teachesAny(String emp, List<String> classes) {
        for (String c : classes) if (!emp.isEmpty() && d.teaches(emp, c, null)) return true;
        return false;
    }

    private boolean ourSchool(String id) {
        return id.equals(s(d.school, "id"));
    }

    private String isRead(Req r, String kind, JsonObject row) {
        return d.read.contains(r.p("Userid").toLowerCase(Locale.ROOT) + "|" + kind + "|" + s(row, "id")) ? "1" : "0";
    }

    private JsonObject markRead(Req r, String kind, JsonObject row) {
        if (row != null) d.read.add(r.p("Userid").toLowerCase(Locale.ROOT) + "|" + kind + "|" + s(row, "id"));
        return row;
    }

    /** The detail views' shape: {key:{list:[item]}, attachlist:{list:[files]}}. */
    private static Map<String, Object> detail(String key, Map<String, Object> item, JsonObject source) {
        return row(key, row("list", item == null ? none() : one(item)), "attachlist", row("list", attachments(source)));
    }

    /** Attached files as the app downloads them: C1 + FileUrl without its "~". */
    private static List<Object> attachments(JsonObject row) {
        List<Object> out = new ArrayList<>();
        for (String f : strings(row, "files")) out.add(row("FileName", f.substring(f.lastIndexOf('/') + 1), "FileUrl", "~" + f));
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject o) -> date(s(o, "date"))).thenComparing(o -> s(o, "id")).reversed());
        return rows;
    }

    /** Page pageno (0 and 1 both the first) of the school's page size. */
    private List<JsonObject> page(List<JsonObject> rows, Req r) {
        int size = d.school.get("pageSize").getAsInt(), n;
        try {
            n = Math.max(1, Integer.parseInt(r.p("pageno")));
        } catch (NumberFormatException e) {
            n = 1;
        }
        int from = Math.min(rows.size(), (n - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static Map<String, Object> result(String message) {
        return row("ResultInfo", one(row("msgout", message)));
    }

    static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return row;
    }

    private static List<Object> one(Object item) {
        return new ArrayList<>(Collections.singletonList(item));
    }

    /** An empty list (Gson 2.8.5 cannot write Collections.emptyList() on JDK 17). */
    private static List<Object> none() {
        return new ArrayList<>();
    }
}
