/*
 * Empty event type; an instance carries no fields, only its class.
 */
package app.event;

public class ResetEvent {
}
