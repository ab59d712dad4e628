package app.event;

/**
 * Posted when the app goes to the foreground: an activity of the app is on screen again. Carries
 * no fields; only its type distinguishes it.
 */
public class ApplicationToForegroundEvent {
}
