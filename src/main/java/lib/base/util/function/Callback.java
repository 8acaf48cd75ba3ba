/*
 * A callback handed one value of type T through call.
 */
package lib.base.util.function;

public interface Callback<T> {
    void call(T value);
}
