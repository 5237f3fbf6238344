// Stand-in for the school directory and ERP server (which can't be had here): see the class comment.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the school directory (vms.portal.example, GetSchoolInfo) and the school's ERP web
 * API, on one local port: the directory answers with this server's own address as BaseURL and C1.
 * Replies are computed from stubs/data/school.json (system property essms.school.data) and what
 * the app posts, kept in memory; files under stubs/data/files/ are served at their relative path.
 *
 * By hand, from the project root, after mvn compile (or javac of this package with Gson 2.8.5):
 * java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar stubs.server.SchoolServer 8099
 *
 * Volley puts query values into URLs unencoded (quotes and braces of JSON in "Data"), which the
 * JDK's HttpServer refuses with 400. So the port is a small relay: it escapes the request line,
 * asks for "Connection: close", and hands each connection to the HttpServer on a second port.
 */
public final class SchoolServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern PART_ATTR = Pattern.compile("[;\\s](name|filename)=\"([^\"]*)\"");

    private final ServerSocket front;
    private final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "school-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Path files;
    private final SchoolData data;
    private final Map<String, SchoolApi.Api> api = new HashMap<>();

    private SchoolServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        front = new ServerSocket(port, 50, loopback);
        Path file = Paths.get(System.getProperty("essms.school.data", "stubs/data/school.json"));
        files = file.toAbsolutePath().getParent().resolve("files").normalize();
        data = new SchoolData(file, url());
        new SchoolApi(data).register(api);
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
        http.createContext("/", this::handle);
        http.setExecutor(threads);
        http.start();
        threads.execute(this::accept);
    }

    /** Starts the stand-in on the port (0 = a free one) of the loopback address. */
    public static SchoolServer start(int port) {
        try {
            return new SchoolServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("school stand-in did not start", e);
        }
    }

    public int port() {
        return front.getLocalPort();
    }

    /** http://127.0.0.1:port, the directory's BaseURL and C1. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        threads.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        SchoolServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("School stand-in at " + server.url() + " (directory: " + server.url()
                + "/api/Schools/GetSchoolInfo?URL=DEMO)");
        Thread.currentThread().join();
    }

    // ---- the relay in front

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                threads.execute(() -> relay(client));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void relay(Socket socket) {
        try (Socket client = socket;
             Socket back = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String line = readLine(in);
            if (line == null) return;
            StringBuilder head = new StringBuilder(escapeTarget(line)).append("\r\n");
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                if (!h.regionMatches(true, 0, "Connection:", 0, 11)) head.append(h).append("\r\n");
            }
            head.append("Connection: close\r\n\r\n");
            OutputStream toBack = back.getOutputStream();
            toBack.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            toBack.flush();
            threads.execute(() -> copy(in, toBack));
            copy(back.getInputStream(), client.getOutputStream());
        } catch (IOException ignored) {
            // the app gave up on the connection
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) return sb.length() == 0 ? null : sb.toString();
            if (c != '\r') sb.append((char) c);
        }
        return sb.toString();
    }

    /** Percent-escapes what java.net.URI refuses in "METHOD target HTTP/1.1" (the target may hold spaces). */
    static String escapeTarget(String line) {
        int a = line.indexOf(' '), b = line.lastIndexOf(' ');
        if (a < 0 || b <= a) return line;
        String target = line.substring(a + 1, b);
        StringBuilder sb = new StringBuilder(line.substring(0, a + 1));
        for (int i = 0; i < target.length(); i++) {
            char c = target.charAt(i);
            boolean escaped = c == '%' && i + 2 < target.length()
                    && Character.digit(target.charAt(i + 1), 16) >= 0 && Character.digit(target.charAt(i + 2), 16) >= 0;
            if (escaped || c < 0x80 && (Character.isLetterOrDigit(c) || "-_.!~*'();/?:@&=+$,".indexOf(c) >= 0)) {
                sb.append(c);
            } else {
                sb.append(String.format("%%%02X", (int) c & 0xFF));
            }
        }
        return sb.append(line.substring(b)).toString();
    }

    private static void copy(InputStream in, OutputStream out) {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // either side closed
        }
    }

    // ---- requests

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            SchoolApi.Api endpoint = api.get(path);
            if (endpoint != null) {
                Req req = read(ex, path);
                Object out;
                synchronized (data) {
                    out = endpoint.handle(req);
                }
                if (out instanceof String) {
                    send(ex, 200, "text/plain; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                serveFile(ex, path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Req read(HttpExchange ex, String path) throws IOException {
        Req req = new Req(path);
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        }
        return req;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String name = null, fileName = null;
            Matcher m = PART_ATTR.matcher(part.substring(0, split));
            while (m.find()) {
                if (m.group(1).equals("name")) name = m.group(2);
                else fileName = m.group(2);
            }
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                req.fileName = fileName;
                req.file = bytes;
            } else if (name != null) {
                req.params.putIfAbsent(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A file the app downloads: uploaded ones first, then those under stubs/data/files/. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (data) {
            bytes = data.uploads.get(path);
        }
        Path file = files.resolve(path.substring(1)).normalize();
        if (bytes == null && file.startsWith(files) && Files.isRegularFile(file)) bytes = Files.readAllBytes(file);
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = path.toLowerCase();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".txt") ? "text/plain; charset=utf-8"
                : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
