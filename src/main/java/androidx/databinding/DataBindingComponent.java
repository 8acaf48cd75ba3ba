package androidx.databinding;

/**
 * Written by hand: an Android build's data-binding compiler generates this interface for the app (with a getter per
 * binding-adapter class that has instance methods; this app has none, so it is empty).
 */
public interface DataBindingComponent {
}
