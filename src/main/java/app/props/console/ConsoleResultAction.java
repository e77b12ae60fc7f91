/*
 * A one-argument Kotlin function (arity 1, hence super(1)) that unboxes the Integer it gets,
 * discards it and returns Unit.
 */
package app.props.console;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Accepts an Integer and ignores it. A null argument throws on unboxing.
 */
public final class ConsoleResultAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final ConsoleResultAction INSTANCE = new ConsoleResultAction();

    public ConsoleResultAction() {
        super(1);
    }

    @Override
    public Unit invoke(Integer value) {
        value.intValue();
        return Unit.INSTANCE;
    }
}
