/*
 * Supplies a value of type T on each call, taking no arguments.
 */
package sdk.base.util.function;

public interface Provider<T> {
    T call();
}
