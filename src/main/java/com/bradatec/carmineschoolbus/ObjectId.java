package com.bradatec.carmineschoolbus;

/**
 * A MongoDB object id as the tracking server sends it: {"$oid": "..."}.
 */
class ObjectId {
    String $oid;

    public String get$oid() {
        return $oid;
    }
}
