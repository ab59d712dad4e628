/*
 * Mutable wrapper for one boolean flag that is set at construction and can be read back.
 */
package app.audio;

public class BooleanHolder {
    public boolean enabled;

    public BooleanHolder(boolean value) {
        this.enabled = value;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
