/*
 * Callback pair reporting success, or failure with the exception that caused it.
 */
package app.contract;

public interface ResultCallback {
    void onSuccess();

    void onError(Exception cause);
}
