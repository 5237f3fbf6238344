// Stand-in for the bus tracking server (which can't be had here): see the class comment.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the bus tracking server (Retrofit ApiInterface of com.bradatec.carmineschoolbus):
 * entity/v1/... and entity/admin/v1/... under url(), the value for the system property
 * bus.server.url. Replies come from stubs/data/bus.json (system property essms.bus.data) and what
 * the app posts, kept in memory: changed routes, push registrations, alert switches, home
 * locations, and how far each bus has moved (one stored point per livemap call).
 *
 * By hand: java -cp <classes>:gson-2.8.5.jar stubs.server.BusServer 8098  (from the project root)
 */
public final class BusServer {
    private static final Gson GSON = new Gson();
    private static final String PREFIX = "/tracking/api/entity/";
    private static final DateTimeFormatter REPORT_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");

    private final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "bus-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, JsonObject> schools = new LinkedHashMap<>();
    private final Map<String, JsonObject> parents = new LinkedHashMap<>();
    private final Map<String, JsonObject> students = new LinkedHashMap<>();
    private final Map<String, JsonObject> routes = new LinkedHashMap<>();
    private final List<JsonObject> notices = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final JsonObject positions;
    private final Map<String, Integer> nextPoint = new HashMap<>();
    private final Map<String, String[]> pushKeys = new HashMap<>();
    private final Map<String, Boolean> alerts = new HashMap<>();
    private final Map<String, JsonObject> homes = new HashMap<>();

    private BusServer(int port) throws IOException {
        JsonObject root;
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("essms.bus.data", "stubs/data/bus.json")), StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(in).getAsJsonObject();
        }
        index(root, "schools", "id", schools);
        index(root, "parents", "mobile", parents);
        index(root, "students", "id", students);
        index(root, "routes", "id", routes);
        for (JsonObject r : routes.values()) {
            clock(r, "startTime");
            clock(r, "endTime");
        }
        for (JsonElement e : root.getAsJsonArray("noticeboard")) notices.add(dated(e.getAsJsonObject()));
        for (JsonElement e : root.getAsJsonArray("reports")) reports.add(dated(e.getAsJsonObject()));
        notices.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        reports.sort((a, b) -> Long.compare(a.get("created_at").getAsLong(), b.get("created_at").getAsLong()));
        positions = root.getAsJsonObject("positions");
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 50);
        http.createContext("/", this::handle);
        http.setExecutor(threads);
        http.start();
    }

    /** Starts the stand-in on the port (0 = a free one) of the loopback address. */
    public static BusServer start(int port) {
        try {
            return new BusServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("bus stand-in did not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port/tracking/api/, the value for bus.server.url. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/tracking/api/";
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BusServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8098);
        System.out.println("Bus stand-in at " + server.url() + " (run the app with -Dbus.server.url=" + server.url() + ")");
        Thread.currentThread().join();
    }

    private static void index(JsonObject root, String list, String key, Map<String, JsonObject> into) {
        for (JsonElement e : root.getAsJsonArray(list)) into.put(s(e.getAsJsonObject(), key), e.getAsJsonObject());
    }

    /** Adds created_at (epoch seconds) from "date" (T, T-2 or yyyy-MM-dd) and "time" (HH:MM). */
    private static JsonObject dated(JsonObject m) {
        String d = s(m, "date");
        LocalDate day = d.equals("T") ? LocalDate.now() : d.startsWith("T") ? LocalDate.now().plusDays(Integer.parseInt(d.substring(1))) : LocalDate.parse(d);
        m.addProperty("created_at", day.atTime(LocalTime.parse(s(m, "time"))).atZone(ZoneId.systemDefault()).toEpochSecond());
        return m;
    }

    /** A route time "T+90" or "T-30" is that many minutes from the server's start, as HH:MM. */
    private static void clock(JsonObject route, String key) {
        String t = s(route, key);
        if (t.startsWith("T")) route.addProperty(key, LocalTime.now().plusMinutes(Integer.parseInt(t.substring(1))).format(HH_MM));
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    // ---- requests

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            Object out = null;
            if (path.startsWith(PREFIX)) {
                synchronized (this) {
                    out = answer(path.substring(PREFIX.length()), p);
                }
            }
            if (out == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object answer(String endpoint, Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        switch (endpoint) {
            case "v1/login/mobile": {
                JsonObject parent = parents.get(mobile);
                if (parent == null) return result(true, "This mobile number is not registered");
                JsonObject user = parent.deepCopy();
                user.addProperty("error", false);
                user.addProperty("message", "Code sent to " + mobile);
                user.addProperty("otp_at", System.currentTimeMillis() / 1000);
                return user;
            }
            case "v1/login/sensorLogin":
                return studentList(mobile, p.getOrDefault("sensor_id", ""), "No student with this card for this mobile number");
            case "v1/students":
                return studentList(mobile, null, "No student for this mobile number");
            case "v1/fcmRegister":
                if (!parents.containsKey(mobile)) return result(true, "This mobile number is not registered");
                pushKeys.put(mobile, new String[]{p.getOrDefault("fcmKey", ""), p.getOrDefault("deviceDetails", "")});
                return result(false, "Alerts registered for " + p.getOrDefault("deviceDetails", ""));
            case "v1/testNotification": {
                String[] key = pushKeys.get(mobile);
                if (key == null || !key[0].equals(p.get("fcmKey"))) return result(true, "This device is not registered for alerts");
                return result(false, "Test notification sent to " + key[1]);
            }
            case "v1/alert": {
                String type = p.getOrDefault("type", "");
                if (!parents.containsKey(mobile) || !type.matches("apn|sms|email")) return result(true, "Unknown mobile number or alert type");
                boolean on = Boolean.parseBoolean(p.get("status"));
                Boolean before = alerts.put(mobile + "/" + type, on);
                String name = type.equals("apn") ? "App" : type.equals("sms") ? "SMS" : "E-mail";
                return result(false, name + " alerts " + (on ? "on" : "off") + (before != null && before == on ? " (unchanged)" : ""));
            }
            case "v1/noticeboard": {
                JsonArray out = new JsonArray();
                List<String> schoolIds = schoolsOf(mobile, p.getOrDefault("gps_user_email", ""));
                for (JsonObject n : notices) if (schoolIds.contains(s(n, "school"))) out.add(message(n));
                return out;
            }
            case "v1/reports": {
                JsonArray out = new JsonArray();
                LocalDate day;
                try {
                    day = LocalDate.parse(p.getOrDefault("date", ""), REPORT_DATE);
                } catch (RuntimeException e) {
                    return out;
                }
                List<String> schoolIds = schoolsOf(mobile, p.getOrDefault("gps_user_email", ""));
                for (JsonObject r : reports) {
                    JsonObject st = byStudentId(s(r, "student"));
                    long at = r.get("created_at").getAsLong();
                    if (st != null && s(st, "mobile").equals(mobile) && schoolIds.contains(s(st, "school"))
                            && Instant.ofEpochSecond(at).atZone(ZoneId.systemDefault()).toLocalDate().equals(day)) {
                        out.add(message(r));
                    }
                }
                return out;
            }
            case "v1/livemap": {
                String imei = p.getOrDefault("imei", "");
                JsonArray points = positions.has(imei) ? positions.getAsJsonArray(imei) : null;
                if (points == null || points.size() == 0) return result(true, "No location for this bus yet");
                int i = nextPoint.getOrDefault(imei, 0);
                nextPoint.put(imei, (i + 1) % points.size());
                JsonArray point = points.get(i).getAsJsonArray();
                JsonObject device = result(false, "");
                device.addProperty("lat", point.get(0).getAsDouble());
                device.addProperty("lng", point.get(1).getAsDouble());
                device.addProperty("speed", point.get(2).getAsFloat());
                device.addProperty("time", System.currentTimeMillis() / 1000);
                return device;
            }
            case "v1/location": {
                JsonObject st = students.get(p.getOrDefault("id", ""));
                if (st == null || !s(st, "mobile").equals(mobile)) return result(true, "Unknown student");
                JsonObject home = new JsonObject();
                home.addProperty("lat", Double.parseDouble(p.get("lat")));
                home.addProperty("lng", Double.parseDouble(p.get("lng")));
                home.addProperty("radius", Float.parseFloat(p.get("radius")));
                home.addProperty("address", p.getOrDefault("address", ""));
                JsonObject before = homes.put(s(st, "id") + "/" + p.getOrDefault("type", "0"), home);
                return result(false, before == null ? "Home location saved" : "Home location updated");
            }
            case "admin/v1/routes": {
                JsonArray out = new JsonArray();
                List<String> schoolIds = schoolsOf(mobile, p.getOrDefault("email", ""));
                for (JsonObject r : routes.values()) {
                    if (schoolIds.contains(s(r, "school")) && s(r, "type").equals(p.get("type"))) out.add(route(s(r, "id")));
                }
                return out;
            }
            case "admin/v1/editStudentRoute": {
                JsonObject st = students.get(p.getOrDefault("student_id", ""));
                String type = p.getOrDefault("type", "");
                if (st == null || !s(st, "school").equals(p.get("entity_id"))
                        || !s(schools.get(s(st, "school")), "gps_user_email").equals(p.get("gps_user_email"))) {
                    return result(true, "Unknown student");
                }
                JsonObject r = routes.get(p.getOrDefault(type + "_route_id", ""));
                if (r == null || !s(r, "school").equals(s(st, "school")) || !s(r, "type").equals(type)) {
                    return result(true, "Unknown " + type + " route");
                }
                st.addProperty(type + "Route", s(r, "id"));
                return result(false, (type.equals("pickup") ? "Pickup" : "Drop") + " route changed to " + s(r, "name"));
            }
            default:
                return null;
        }
    }

    /** The students of the mobile (and the card, when sensorId is given); else one error element. */
    private JsonArray studentList(String mobile, String sensorId, String error) {
        JsonArray out = new JsonArray();
        for (JsonObject st : students.values()) {
            if (!mobile.isEmpty() && s(st, "mobile").equals(mobile) && (sensorId == null || s(st, "sensor_id").equalsIgnoreCase(sensorId))) {
                out.add(student(st));
            }
        }
        if (out.size() == 0) out.add(result(true, error));
        return out;
    }

    private JsonObject student(JsonObject st) {
        String schoolId = s(st, "school");
        JsonObject out = result(false, "");
        out.add("_id", oid(s(st, "id")));
        out.addProperty("student_id", s(st, "student_id"));
        out.addProperty("name", s(st, "name"));
        out.addProperty("gps_user_email", s(schools.get(schoolId), "gps_user_email"));
        out.addProperty("featuresAllowed", st.get("featuresAllowed").getAsLong());
        int count = 0;
        for (JsonObject n : notices) if (s(n, "school").equals(schoolId)) count++;
        out.addProperty("nbcount", count);
        JsonObject school = new JsonObject();
        school.add("_id", oid(schoolId));
        out.add("school", school);
        out.add("pickupRoute", route(s(st, "pickupRoute")));
        out.add("dropRoute", route(s(st, "dropRoute")));
        return out;
    }

    private JsonObject route(String id) {
        JsonObject out = routes.get(id).deepCopy();
        out.remove("id");
        out.remove("school");
        out.remove("type");
        out.add("_id", oid(id));
        return out;
    }

    private static JsonObject message(JsonObject m) {
        JsonObject out = new JsonObject();
        out.addProperty("type", s(m, "type"));
        out.addProperty("message", s(m, "message"));
        out.add("created_at", m.get("created_at"));
        return out;
    }

    /** Ids of the schools whose tracking account is gpsEmail and where the mobile has a student. */
    private List<String> schoolsOf(String mobile, String gpsEmail) {
        List<String> out = new ArrayList<>();
        for (JsonObject st : students.values()) {
            String school = s(st, "school");
            if (s(st, "mobile").equals(mobile) && s(schools.get(school), "gps_user_email").equalsIgnoreCase(gpsEmail)) out.add(school);
        }
        return out;
    }

    private JsonObject byStudentId(String studentId) {
        for (JsonObject st : students.values()) if (s(st, "student_id").equals(studentId)) return st;
        return null;
    }

    private static JsonObject oid(String id) {
        JsonObject out = new JsonObject();
        out.addProperty("$oid", id);
        return out;
    }

    private static JsonObject result(boolean error, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", error);
        out.addProperty("message", message);
        return out;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                into.putIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8").trim());
            } catch (IOException | IllegalArgumentException ignored) {
                // a malformed pair is left out
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
