package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for an app. The app declares no
 * instance binding adapters, so it has no getters; the bindings only pass it through.
 */
public interface DataBindingComponent {
}
