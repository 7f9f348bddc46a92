package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for an app. No layout of this
 * app declares binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
