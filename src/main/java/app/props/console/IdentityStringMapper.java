/*
 * Function that returns each string it receives unchanged. ComponentDescriptionMapper passes it to
 * joinToString, so actions appear as they are.
 */
package app.props.console;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdentityStringMapper extends Lambda<CharSequence> implements Function1<String, CharSequence> {
    public static final IdentityStringMapper INSTANCE = new IdentityStringMapper();

    public IdentityStringMapper() {
        super(1);
    }

    @Override
    public CharSequence invoke(String str) {
        // A null argument fails here before it is returned.
        Intrinsics.checkNotNullParameter(str, "it");
        return str;
    }
}
