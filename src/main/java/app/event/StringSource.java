/*
 * Declares a single getValue accessor typed to return a String.
 */
package app.event;

public class StringSource {
    public String getValue() {
        throw null;
    }
}
