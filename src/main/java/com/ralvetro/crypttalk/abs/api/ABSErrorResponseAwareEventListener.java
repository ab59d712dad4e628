package com.ralvetro.crypttalk.abs.api;

/**
 * Extended variant of the {@link ABSEventListener}, which provides access to
 * the received error response on failed operations.
 *
 */
public interface ABSErrorResponseAwareEventListener<T> extends ABSEventListener<T> {

    /**
     * Gets called when the requested operation failed.
     * @param errCode Error code received in the response.
     * @param errResponse the error response.
     */
    public void onFailed(int errCode, T errResponse);
}
