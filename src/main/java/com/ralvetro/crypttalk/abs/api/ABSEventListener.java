package com.ralvetro.crypttalk.abs.api;

/**
 * Generic interface to handle the success or failure of any API operations.
 *
 */
public interface ABSEventListener<T> {

    /**
     * Gets called when the requested operation succeeded.
     * @param result the successful response
     */
    public void onSuccess(T result);

    /**
     * Gets called when the requested operation failed.
     * @param errCode error code.
     */
    public void onFailed(int errCode);

}
