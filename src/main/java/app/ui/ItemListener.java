/*
 * Declares one callback that tells a listener its items have changed.
 */
package app.ui;

public interface ItemListener {
   void notifyChanged();
}
