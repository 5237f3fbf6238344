package com.bradatec.carmineschoolbus;

/**
 * A bus route: an element of the routes reply, and the pickup/drop route of a student. Times are
 * "HH:MM"; imei names the bus's tracker for livemap; featuresAllowed is the route's bit mask.
 */
class BusRoute {
    ObjectId _id;
    String name;
    String vehicleName;
    String startTime;
    String endTime;
    String imei;
    String moushee_name;
    String moushee_mobile;
    long featuresAllowed;

    public ObjectId get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
