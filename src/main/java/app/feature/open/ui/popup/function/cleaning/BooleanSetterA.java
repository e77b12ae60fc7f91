package app.feature.open.ui.popup.function.cleaning;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passes each Boolean to $target.o0Oo0oo. The cast and unboxing throw if p1 is null.
 */
public final class BooleanSetterA extends Lambda implements Function1<Boolean, Unit> {

    public final Oooo.o0oOooOo.o0OO0oO $target;

    public BooleanSetterA(Oooo.o0oOooOo.o0OO0oO target) {
        this.$target = target;
        super(1);
    }

    @Override
    public Unit invoke(Boolean p1) {
        boolean result = ((Boolean) p1).booleanValue();
        this.$target.o0Oo0oo(result);
        return Unit.INSTANCE;
    }
}
