// Stands for the androidx.databinding.DataBindingComponent the data-binding compiler generates; empty, as the app has no binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
