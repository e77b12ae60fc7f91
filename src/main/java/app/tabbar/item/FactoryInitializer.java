/*
 * Zero-argument Kotlin function whose shared INSTANCE returns TabItemViewFactory.INSTANCE, typed
 * as a factory turning a Context, a TabLayout tab and TabItemParams into a View. TabItemDefaults
 * passes it to LazyKt.lazy, so the factory is fetched only when that lazy value is first read.
 */
package app.tabbar.item;

import android.content.Context;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.common.tabs.factory.TabViewFactory;
import app.kits.core.tab.host.item.TabItemParams;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryInitializer extends Lambda<TabViewFactory<Context, TabLayout.Tab, TabItemParams, View>> implements Function0<TabViewFactory<Context, TabLayout.Tab, TabItemParams, View>> {
    public static final FactoryInitializer INSTANCE = new FactoryInitializer();

    @Override
    public TabViewFactory<Context, TabLayout.Tab, TabItemParams, View> invoke() {
        return TabItemViewFactory.INSTANCE;
    }

    public FactoryInitializer() {
        // The 0 tells the Lambda base the function takes no arguments, matching Function0.
        super(0);
    }

}
