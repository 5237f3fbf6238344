// Part of the school stand-in server: one request, its parameters in any letter case.
package stubs.server;

import java.util.Map;
import java.util.TreeMap;

/**
 * One request to the stand-in: its parameters from the query and from a form or multipart body,
 * looked up in any letter case (the app sends StudentId, StudentID and studentid alike).
 */
final class Req {
    final String path;
    final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** The file part of a multipart body, if one was sent. */
    String fileName;
    byte[] file;

    Req(String path) {
        this.path = path;
    }

    /** The value, trimmed; "" when absent. */
    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** An id the app may leave unset: "" also for the texts "null" and "-1" it sends then. */
    String id(String name) {
        String v = p(name);
        return v.equals("null") || v.equals("-1") ? "" : v;
    }
}
