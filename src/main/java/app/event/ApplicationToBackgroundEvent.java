package app.event;

/**
 * Posted when the app goes to the background: no activity of the app is on screen any more.
 * Carries no fields; only its type distinguishes it.
 */
public class ApplicationToBackgroundEvent {
}
