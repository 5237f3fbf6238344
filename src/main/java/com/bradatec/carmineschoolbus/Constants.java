/*
 * Holds app-wide settings: server base URLs, refresh intervals, feature bit masks and route time
 * and distance defaults.
 */
package com.bradatec.carmineschoolbus;

class Constants {
    /**
     * The server root comes from the bus.server.url system property, falling back to the built-in
     * address. Because entity/v1/ is appended directly, an override must end with a slash.
     */
    static final String BASE_URL = System.getProperty("bus.server.url", "http://203.0.113.10/tracking/api/") + "entity/v1/";
    static final String ADMIN_BASE_URL = System.getProperty("bus.server.url", "http://203.0.113.10/tracking/api/") + "entity/admin/v1/";

    public static final String SERVER_IP_ADDRESS = "203.0.113.10";

    public static int GET_STUDENTS_API_HIT_DIFF = 5 * 60;
public static int GET_NOTICEBOARD_API_HIT_DIFF = 10 * 60;
    public static final int GET_STUDENTS_API_HIT_DIFF_MANUAL_REFRESH = 5 * 60;
    static final int MIN_API_HIT_SYNC_SECONDS = 15;
    /**
     * 15 × 8 = 120 seconds.
     */
    static final int START_API_CALL_REFRESH_DIFF_SECONDS = MIN_API_HIT_SYNC_SECONDS * 8;

    static final int ONE_SECOND_MILLS = 1000;
    public static final long MILLS_TO_SECONDS = 1000;

    /**
     * Single-bit masks (1, 4, 16), each testing one bit of a featuresAllowed value.
     */
    public static int BIT_SHOW_SPEED = 1;
    public static int DONT_SHOW_PICKUP_DROP_ROUTE_CHANGE_ACCESS = 4;
    public static int ENABLE_MOUSHEE_CALLING_ACCESS = 16;

    public static int DEFAULT_ALLOW_MAX_ROUTE_TIME_MINUTES = 10;
    public static int DEFAULT_ALLOW_MIN_ROUTE_TIME_MINUTES = 10;
    public static int MIN_DEFAULT_DISTANCE_BUFFER_METERS = 250;
    /**
     * 1000 × 30 = 30,000 milliseconds.
     */
    static final int LIVE_MAP_REFRESH_INTERVAL = ONE_SECOND_MILLS * 30;

    static final int RELAY_MAX_SPEED_LIMIT = 10;
}
