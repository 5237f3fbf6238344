/*
 * Gson model of a server reply: an error flag and a message.
 */
package com.bradatec.carmineschoolbus;

import com.google.gson.annotations.SerializedName;

class ApiResponse {

    @SerializedName("error")
    boolean error;

    @SerializedName("message")
    String message;

}
