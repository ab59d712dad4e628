/*
 * Single-method contract for anything that can be dismissed.
 */
package app.contract;

public interface Dismissable {
    void dismiss();
}
