/*
 * Stateless Function1 over Integer, shared through INSTANCE, that discards the value and returns
 * Unit; StageActionHandler passes it as a dialog callback.
 */
package ralnotix.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoopIntCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final NoopIntCallback INSTANCE = new NoopIntCallback();

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Integer num) {
        // A null argument throws NullPointerException on this unboxing.
        num.intValue();
        return Unit.INSTANCE;
    }

    public NoopIntCallback() {
        super(1);
    }
}
