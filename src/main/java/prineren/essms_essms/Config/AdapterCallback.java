/*
 * Callback that hands its implementer the EmergencyContact that was clicked.
 */
package prineren.essms_essms.Config;

import prineren.essms_essms.activity.EmergencyContact;

public interface AdapterCallback {
    void onClickCallback(EmergencyContact model);
}
