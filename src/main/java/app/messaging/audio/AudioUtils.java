/*
 * Declares an empty class with no fields or methods.
 */
package app.messaging.audio;

public class AudioUtils {
}
