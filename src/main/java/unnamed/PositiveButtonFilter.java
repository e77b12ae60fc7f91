/*
 * An RxJava Predicate for streams of dialog button ids. It passes only BUTTON_POSITIVE (-1) and
 * drops the negative and neutral buttons.
 */
package unnamed;

import android.content.DialogInterface;

import io.reactivex.rxjava3.functions.Predicate;

/** Lets only "go on" (DialogInterface.BUTTON_POSITIVE) through. */
public final class PositiveButtonFilter implements Predicate<Integer> {
    /**
     * Holds no state, so one shared instance serves every stream.
     */
    public static final PositiveButtonFilter INSTANCE = new PositiveButtonFilter();

    @Override
    public boolean test(Integer which) {
        // which is unboxed here, so a null Integer throws NullPointerException.
        return which == DialogInterface.BUTTON_POSITIVE;
    }
}
