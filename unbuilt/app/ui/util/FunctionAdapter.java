/*
 * Adapts a Function into a VarargFunction by passing invoke's argument array to apply unchanged.
 */
package app.ui.util;

import sdk.base.core.bridge.VarargFunction;

public class FunctionAdapter<R, W> extends VarargFunction<R, W>{
    public interface Function<R, W> {
        W apply(R... args);
    }

    private final Function<R, W> function;

    public FunctionAdapter(Function<R, W> callback){
        this.function = callback;
    }

    /**
     * 将调用转交给 function
     */
    @Override
    public W invoke(R... rs) {
        return function.apply(rs);
    }

}
