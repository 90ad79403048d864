/*
 * Carries one weight value as a string, fixed at construction.
 */
package cc.gartarix.rys.event;

public class WeightEvent {
    private String weight;

    public WeightEvent(String weight) {
        this.weight = weight;
    }

    public String getWeight() {
        return weight;
    }
}
