/*
 * A callback that takes nothing and returns nothing, run through call.
 */
package framework.function;

public interface Action {
    void call();
}
