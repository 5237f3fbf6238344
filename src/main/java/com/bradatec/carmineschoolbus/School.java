package com.bradatec.carmineschoolbus;

/**
 * The school a student belongs to, as nested in a student reply: {"_id": {"$oid": "..."}}.
 */
class School {
    ObjectId _id;

    public ObjectId get_id() {
        return _id;
    }
}
