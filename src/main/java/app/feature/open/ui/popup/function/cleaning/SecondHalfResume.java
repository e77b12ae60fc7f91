/*
 * The same bridge for another step: invoking it hands the Boolean to the continuation it was built
 * with.
 */
package app.feature.open.ui.popup.function.cleaning;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passes each Boolean to $target.resumeWith. The cast and unboxing throw if p1 is null.
 */
public final class SecondHalfResume extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final kotlin.coroutines.Continuation $target;

    public SecondHalfResume(kotlin.coroutines.Continuation target) {
        super(1);
        this.$target = target;
    }

    @Override
    public Unit invoke(Boolean p1) {
        boolean result = ((Boolean) p1).booleanValue();
        // A raw Boolean resumes as success; resuming twice is not allowed.
        this.$target.resumeWith(result);
        return Unit.INSTANCE;
    }
}
