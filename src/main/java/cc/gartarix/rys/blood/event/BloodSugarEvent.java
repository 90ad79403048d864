/*
 * Carries one blood sugar reading as a string, fixed at construction.
 */
package cc.gartarix.rys.blood.event;

public class BloodSugarEvent {
    private String value;

    public BloodSugarEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
