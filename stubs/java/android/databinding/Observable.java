package android.databinding;

/**
 * Stand-in for the data-binding runtime's Observable (com.android.databinding:library is not served):
 * an object whose changes a binding is told of through its callbacks.
 */
public interface Observable {
    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
