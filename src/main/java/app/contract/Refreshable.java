/*
 * Single-method contract for anything that can be refreshed on request.
 */
package app.contract;

public interface Refreshable {
    void refresh();
}
