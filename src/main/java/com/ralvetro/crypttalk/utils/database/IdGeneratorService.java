/*
 * Interface declaring next(), which returns an int, and a no-argument wipe().
 */
package com.ralvetro.crypttalk.utils.database;

public interface IdGeneratorService {
    int next();
    void wipe();
}
