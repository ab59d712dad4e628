/*
 * Declares an event type with no fields, constructors or methods.
 */
package app.event;

public class UnusedEvent {
}
