/*
 * Mutable holder filled through its setters and read by NotificationsAdapter, which shows the
 * message type, the message text and created_at formatted as a date and time.
 */
package com.bradatec.carmineschoolbus;

/**
 * One stored push message of the notifications table (type RFID/Pickup/Drop/INFO); created_at is
 * in epoch seconds.
 */
class Notificaiton {
    private String student_id;
    private String messageType;
    private String message;
    private long created_at;

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }
}
