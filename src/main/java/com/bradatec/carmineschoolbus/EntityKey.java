/*
 * Holds a key's $binary and $type strings; getEntityKey and setEntityKey read and write $binary.
 */
package com.bradatec.carmineschoolbus;

class EntityKey {
    String $binary;
    String $type;

    public String getEntityKey() {
        return $binary;
    }

    public void setEntityKey(String binary) {
        this.$binary = binary;
    }

    public String get$type() {
        return $type;
    }

    public void set$type(String type) {
        this.$type = type;
    }
}
