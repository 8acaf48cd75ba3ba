/*
 * Hands out the slots given in turn: with A and B, next returns A, B, A, B. It needs at least one
 * slot.
 */
package app.core.feature.ad;

/**
 * Hands out ad slots in turn, one to each page that asks.
 */
public class AdAllotManager<T> {
    private final T[] slots;
    private int next;

    @SafeVarargs
    public AdAllotManager(T... slots) {
        this.slots = slots;
    }

    public T next() {
        T slot = slots[next];
        next = (next + 1) % slots.length;
        return slot;
    }
}
