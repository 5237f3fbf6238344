package com.bradatec.carmineschoolbus;

/**
 * One student of the students / login/sensorLogin replies. An error arrives as a single element
 * with error set and message. student_id is the id kept as the selected student; nbcount is the
 * number of notice board messages.
 */
class Students {
    boolean error;
    String message;
    ObjectId _id;
    String student_id;
    String name;
    String gps_user_email;
    long featuresAllowed;
    int nbcount;
    School school;
    BusRoute pickupRoute;
    BusRoute dropRoute;

    public String getStudentId() {
        return student_id == null ? "" : student_id;
    }

    public int getNbcount() {
        return nbcount;
    }

    public ObjectId get_id() {
        return _id;
    }

    public BusRoute getPickupRoute() {
        return pickupRoute;
    }

    public BusRoute getDropRoute() {
        return dropRoute;
    }
}
