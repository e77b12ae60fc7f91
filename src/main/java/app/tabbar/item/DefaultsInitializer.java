/*
 * Zero-argument Kotlin function whose shared INSTANCE builds a new TabItemDefaults on each invoke;
 * TabItemDefaults hands it to LazyKt.lazy so creation waits until first access.
 */
package app.tabbar.item;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultsInitializer extends Lambda<TabItemDefaults> implements Function0<TabItemDefaults> {
    public static final DefaultsInitializer INSTANCE = new DefaultsInitializer();

    @Override
    public TabItemDefaults invoke() {
        return new TabItemDefaults();
    }

    public DefaultsInitializer() {
        super(0);
    }


}
