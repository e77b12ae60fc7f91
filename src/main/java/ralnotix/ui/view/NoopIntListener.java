/*
 * Single shared Function1 over Integer that does nothing with its argument beyond unboxing it and
 * returns Unit.
 */
package ralnotix.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoopIntListener extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final NoopIntListener INSTANCE = new NoopIntListener();

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Integer num) {
        // The unboxing makes a null argument fail with NullPointerException.
        num.intValue();
        return Unit.INSTANCE;
    }

    public NoopIntListener() {
        super(1);
    }
}
