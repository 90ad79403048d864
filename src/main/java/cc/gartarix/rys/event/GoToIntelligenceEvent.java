/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package cc.gartarix.rys.event;

public class GoToIntelligenceEvent {
}
