/*
 * A single shared, stateless Function0 whose invoke does nothing and returns Unit, for places
 * needing a no-op Kotlin callback.
 */
package app.dialog.startup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoopUnitCallback implements Function0<Unit> {
    public static final NoopUnitCallback INSTANCE = new NoopUnitCallback();

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
