/*
 * Function that accepts an Integer and does nothing with it apart from unboxing it.
 */
package app.props.console;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnitIntAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final UnitIntAction INSTANCE = new UnitIntAction();

    public UnitIntAction() {
        super(1);
    }

    @Override
    public Unit invoke(Integer value) {
        // Unboxing makes a null argument throw a NullPointerException; a non-null value is
        // discarded.
        value.intValue();
        return Unit.INSTANCE;
    }
}
