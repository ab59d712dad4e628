/*
 * Callback reporting a new toggle state and whether the user caused it.
 */
package app.contract;

public interface ToggleListener {
    void onToggled(boolean state, boolean fromUser);
}
