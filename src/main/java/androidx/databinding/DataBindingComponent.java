package androidx.databinding;

/**
 * The per-app component that the data-binding compiler would generate. The app's bindings only
 * pass it through, and no binding adapter needs an instance of its own, so it has no getters.
 */
public interface DataBindingComponent {
}
