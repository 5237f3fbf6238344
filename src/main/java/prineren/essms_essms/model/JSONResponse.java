package prineren.essms_essms.model;

//this is the class which maps the JSON response from the server. the variable name in the class must match up with the response key coming from server.
public class JSONResponse {
    /**
     * Maps a response of the form {"android":[ ...Growth objects... ]}.
     */

    private Growth[] android;

    /**
     * Returns the array itself; null when the android key is missing.
     */
    public Growth[] getAndroid() {
        return android;
    }
}
