package com.bradatec.carmineschoolbus;

/**
 * One element of the noticeboard and reports replies. The row shows and the search matches the
 * same message text; created_at is in epoch seconds.
 */
class NoticeBoardMessage {
    String type;
    String message;
    long created_at;

    public String getType() {
        return type;
    }

    public String getMessageBoard() {
        return message;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public long getCreated_at() {
        return created_at;
    }
}
