/*
 * Base for models that report attribute changes to registered listeners: subclasses call
 * firePropertyChanged with the old and new values. Every method copes with a null listener list.
 * Firing and unregistering do nothing, and registering recreates the list.
 */
package app.model;

import app.binding.PreferencesBinding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObservableModel {

    /**
     * The field is package-visible and annotated, so it can end up null. That is why every method
     * checks it.
     */
    @PreferencesBinding
    List<PropertyChangedListener> listeners;

    public ObservableModel() {
        listeners = new CopyOnWriteArrayList<>();
    }

    protected void firePropertyChanged(final String attribute, final Object oldValue, final Object newValue) {
        // Iteration runs over a copy-on-write snapshot, so listeners may unregister themselves
        // during the callback.
        if (listeners == null) {
            return;
        }
        for (final PropertyChangedListener listener : listeners) {
            listener.onPropertyChanged(this, attribute, oldValue, newValue);
        }
    }

    public void registerPropertyChangedListener(final PropertyChangedListener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        // Duplicates are ignored, so each listener is called once per change.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void unregisterPropertyChangedListener(final PropertyChangedListener listener) {
        if (listeners == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            return;
        }
        listeners.remove(listener);
    }

    public interface PropertyChangedListener {
        void onPropertyChanged(ObservableModel model, String attribute, Object oldValue, Object newValue);
    }
}
