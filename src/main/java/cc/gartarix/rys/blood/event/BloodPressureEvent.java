/*
 * Carries one blood pressure reading as strings, set once in the constructor with no setters:
 * high, low and a heart value.
 */
package cc.gartarix.rys.blood.event;

public class BloodPressureEvent {
    private String high;
    private String low;
    private String heart;

    public BloodPressureEvent(String high, String low, String heart) {
        this.high = high;
        this.low = low;
        this.heart = heart;
    }

    public String getHigh() {
        return high;
    }

    public String getLow() {
        return low;
    }
}
