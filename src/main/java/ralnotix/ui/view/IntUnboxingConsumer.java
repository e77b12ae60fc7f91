/*
 * Adapts a Function1 over Integer by unboxing the argument and boxing it again before handing it
 * to the wrapped consumer, so the consumer receives the same value.
 */
package ralnotix.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntUnboxingConsumer extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final Function1 $consumer;

    public IntUnboxingConsumer(Function1 function1) {
        super(1);
        this.$consumer = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Integer num) {
        // A null argument throws NullPointerException here, before the wrapped consumer is called.
        invoke(num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int i) {
        this.$consumer.invoke(Integer.valueOf(i));
    }
}
