/*
 * Shared, stateless Function1 over Integer that ignores its argument and returns Unit; callers use
 * INSTANCE.
 */
package ralnotix.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoopIntAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final NoopIntAction INSTANCE = new NoopIntAction();

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Integer num) {
        // Unboxing still throws for a null argument, so only non-null values pass.
        num.intValue();
        return Unit.INSTANCE;
    }

    public NoopIntAction() {
        super(1);
    }
}
