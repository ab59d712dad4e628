/*
 * Declares an empty event type that carries no data at all.
 */
package app.event;

public class NoopEvent {
}
