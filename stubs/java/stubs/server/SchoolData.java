// Part of the school stand-in server: its data and what the app posts.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in data: stubs/data/school.json as loaded, plus what the app has posted since. Rows the
 * app adds are appended to the loaded lists; attendance marks, sign-ins, push tokens, read marks
 * and uploaded files are kept beside them. Nothing is written back to disk.
 */
final class SchoolData {
    private static final Pattern DAYS = Pattern.compile("T([+-]\\d+)?");
    private static final Pattern MONTH_DAY = Pattern.compile("M([+-]\\d+)-(\\d+)");
    private static final DateTimeFormatter SHOW = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    final JsonObject root;
    final JsonObject school;
    final String base;
    /** Marks per student id or activity enrolment id: "P", "A" or "H" by day. */
    final Map<String, TreeMap<LocalDate, String>> marks = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> pushTokens = new HashMap<>();
    final Set<String> read = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private long lastId = 100000;

    SchoolData(Path file, String base) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(in).getAsJsonObject();
        }
        school = root.getAsJsonObject("school");
        this.base = base;
        JsonObject seeds = root.getAsJsonObject("attendance");
        for (Map.Entry<String, JsonElement> student : seeds.entrySet()) {
            for (Map.Entry<String, JsonElement> month : student.getValue().getAsJsonObject().entrySet()) {
                seedMonth(student.getKey(), month.getKey(), month.getValue().getAsString());
            }
        }
    }

    /** Fills the month's school days (not Sundays or holidays), in order and before today, one letter a day. */
    private void seedMonth(String id, String monthKey, String letters) {
        YearMonth month = monthKey.startsWith("M")
                ? YearMonth.now().plusMonths(Integer.parseInt(monthKey.substring(1)))
                : YearMonth.parse(monthKey);
        LocalDate day = month.atDay(1);
        for (int i = 0; i < letters.length() && day.getMonth() == month.getMonth() && day.isBefore(LocalDate.now()); day = day.plusDays(1)) {
            if (day.getDayOfWeek() == DayOfWeek.SUNDAY || !holidayOn(day).isEmpty()) continue;
            char c = letters.charAt(i++);
            if (c != '-') marks(id).put(day, String.valueOf(c));
        }
    }

    TreeMap<LocalDate, String> marks(String id) {
        return marks.computeIfAbsent(id, k -> new TreeMap<>());
    }

    synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    /** The title of the holiday that day falls in, or "". */
    String holidayOn(LocalDate day) {
        for (JsonObject e : rows("events")) {
            if (s(e, "kind").equals("holiday") && !day.isBefore(date(s(e, "from"))) && !day.isAfter(date(s(e, "to")))) {
                return s(e, "title");
            }
        }
        return "";
    }

    // ---- rows of the data file

    List<JsonObject> rows(String list) {
        return rows(root.getAsJsonArray(list));
    }

    static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    void add(String list, JsonObject row) {
        root.getAsJsonArray(list).add(row);
    }

    JsonObject find(String list, String key, String value) {
        for (JsonObject row : rows(list)) if (s(row, key).equalsIgnoreCase(value)) return row;
        return null;
    }

    /** A field as text: "" when missing or null. */
    static String s(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<String> strings(JsonObject row, String key) {
        List<String> out = new ArrayList<>();
        if (row != null && row.has(key)) for (JsonElement e : row.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    // ---- people

    JsonObject user(String id) {
        return id.isEmpty() ? null : find("users", "id", id);
    }

    JsonObject student(String id) {
        return id.isEmpty() ? null : find("students", "id", id);
    }

    JsonObject employee(String id) {
        return id.isEmpty() ? null : find("employees", "id", id);
    }

    String empOf(String userId) {
        return s(user(userId), "emp");
    }

    List<JsonObject> children(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : strings(user(userId), "children")) out.add(student(id));
        return out;
    }

    /** Display name of a login: the employee's name for staff, the user's own for parents. */
    String nameOf(String userId) {
        JsonObject u = user(userId);
        JsonObject e = employee(s(u, "emp"));
        return e != null ? s(e, "name") : s(u, "name");
    }

    String empName(String empId) {
        return s(employee(empId), "name");
    }

    String className(JsonObject student) {
        return s(find("classes", "id", s(student, "classId")), "name");
    }

    String sectionName(JsonObject student) {
        return s(find("sections", "id", s(student, "sectionId")), "name");
    }

    String classSec(JsonObject student) {
        return className(student) + "-" + sectionName(student);
    }

    String subjectName(String id) {
        return s(find("subjects", "id", id), "name");
    }

    boolean teaches(String emp, String classId, String sectionId) {
        for (JsonObject t : rows("teaching")) {
            if (s(t, "emp").equals(emp) && s(t, "classId").equals(classId)
                    && (sectionId == null || s(t, "sectionId").equals(sectionId))) return true;
        }
        return false;
    }

    // ---- dates and addresses

    /** A data date: yyyy-MM-dd, T±n (days from today) or M±k-d (day d of the month k from this one). */
    static LocalDate date(String v) {
        if (v == null || v.isEmpty()) return null;
        Matcher m = DAYS.matcher(v);
        if (m.matches()) return LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
        m = MONTH_DAY.matcher(v);
        if (m.matches()) {
            YearMonth month = YearMonth.now().plusMonths(Integer.parseInt(m.group(1)));
            return month.atDay(Math.min(Integer.parseInt(m.group(2)), month.lengthOfMonth()));
        }
        return LocalDate.parse(v);
    }

    /** A date as the app sends it: d/M/yyyy, d-M-yyyy or yyyy-M-d, padded or not; null if it is none. */
    static LocalDate parseDay(String v) {
        String[] p = v.trim().split("[-/]");
        if (p.length != 3) return null;
        try {
            return p[0].length() == 4
                    ? LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]))
                    : LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String show(LocalDate d) {
        return d == null ? "" : d.format(SHOW);
    }

    /** A data date field shown as dd/MM/yyyy. */
    static String show(JsonObject row, String key) {
        return show(date(s(row, key)));
    }

    /** An absolute address for a path served by this stand-in (addresses already absolute, and an empty path, stay). */
    String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : base + path;
    }
}
