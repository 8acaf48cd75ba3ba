/*
 * Adapter item that also carries one value of type T, fixed at construction.
 */
package app.recycler.base;

public abstract class ValueAdapterItem<T> extends AdapterItem {

    private final T value;

    public ValueAdapterItem(T value, int type) {
        super(type);
        this.value = value;
    }

    public T getValue() {
        return value;
    }

}
