package prineren.essms_essms;

import stubs.server.BusServer;
import stubs.server.SchoolServer;

/**
 * The stand-in servers of the tests, each started once, in this JVM, on a free loopback port; the
 * app is pointed at them through the system properties it reads.
 */
public final class StandIns {
    private static SchoolServer school;
    private static BusServer bus;

    static {
        // Retrofit 2.9 hands its callbacks to the main looper, as on a phone, only when its
        // Platform is first loaded under java.vm.name "Dalvik"; the name is put back at once,
        // before OkHttp (which also reads it) is loaded.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, StandIns.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // MainActivity signs in to the bus server on opening: keep that request on this machine.
        bus();
    }

    private StandIns() {
    }

    /** The school directory and ERP stand-in; the app's school lookup (essms.directory.url) goes to it. */
    public static synchronized SchoolServer school() {
        if (school == null) {
            school = SchoolServer.start(0);
        }
        System.setProperty("essms.directory.url", school.url());
        System.setProperty("essms.invoice.host", school.url());
        System.setProperty("essms.school.host", school.url());
        System.setProperty("essms.portal.host", school.url());
        return school;
    }

    /** The bus tracking stand-in; the bus module's Retrofit base (bus.server.url) goes to it. */
    public static synchronized BusServer bus() {
        if (bus == null) {
            bus = BusServer.start(0);
        }
        System.setProperty("bus.server.url", bus.url());
        return bus;
    }
}
