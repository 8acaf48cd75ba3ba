/*
 * A callback that takes three values of types A, B and C and returns nothing.
 */
package lib.ui.util.function;

public interface Action3<A, B, C> {
    void call(A a, B b, C c);
}
