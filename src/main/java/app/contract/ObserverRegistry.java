/*
 * Contract for registering, unregistering and reading a MaskProperties observer, with an emptiness
 * check.
 */
package app.contract;

import app.model.MaskProperties;

public interface ObserverRegistry {
    void register(MaskProperties observer);

    void unregister(MaskProperties observer);

    MaskProperties getObserver();

    boolean isEmpty();
}
