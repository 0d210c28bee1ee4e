package androidx.databinding;

/**
 * The component type that the data binding compiler would generate. The app's layouts use no
 * instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
