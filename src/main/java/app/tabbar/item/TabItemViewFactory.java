/*
 * Singleton factory that turns a Context and TabItemParams into an unattached TabItemView preset
 * with the params' icon resource and title. The view inflates its layout later, when it is
 * attached.
 */
package app.tabbar.item;

import android.content.Context;

import app.common.tabs.factory.TabViewFactory;
import app.kits.core.tab.host.item.TabItemParams;

public final class TabItemViewFactory<T, O, P, R> implements TabViewFactory {
    public static final TabItemViewFactory INSTANCE = new TabItemViewFactory<>();

    @Override
    public Object create(Object contextArg, Object tab, Object paramsArg) {
        // These casts throw ClassCastException if the arguments are not a Context and a
        // TabItemParams.
        Context context = (Context) contextArg;
        TabItemParams params = (TabItemParams) paramsArg;
        // Only icon and name come from the params.
        TabItemView view = new TabItemView(context);
        view.setMResId(params.imageResId);
        view.setMName(params.title);
        return view;
    }

}
