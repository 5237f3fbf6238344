package prineren.essms_essms;

import stubs.server.SchoolServer;

/**
 * The stand-in servers of the tests, each started once, in this JVM, on a free loopback port; the
 * app is pointed at them through the system properties it reads.
 */
public final class StandIns {
    private static SchoolServer school;

    private StandIns() {
    }

    /** The school directory and ERP stand-in; the app's school lookup (essms.directory.url) goes to it. */
    public static synchronized SchoolServer school() {
        if (school == null) {
            school = SchoolServer.start(0);
        }
        System.setProperty("essms.directory.url", school.url());
        return school;
    }
}
