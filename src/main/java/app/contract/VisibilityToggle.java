/*
 * Contract for setting and reading whether something is visible.
 */
package app.contract;

public interface VisibilityToggle {
    void setVisible(boolean visible);

    boolean isVisible();
}
