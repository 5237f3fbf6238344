package com.bradatec.carmineschoolbus;

/**
 * The livemap reply: where the bus's tracker last was (lat, lng), its speed in km/h and the time
 * of that fix in epoch seconds (0 when none). An error arrives with error set and message.
 */
class Device {
    boolean error;
    String message;
    double lat;
    double lng;
    float speed;
    long time;
}
