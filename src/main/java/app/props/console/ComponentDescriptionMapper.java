/*
 * Turns a ComponentSpec into a one-line text label for display. For example, package a.b, class C,
 * cl 3 and actions x and y give "a.b:C[cl:3]@(x/y)". The same component with null or empty actions
 * gives "a.b:C[cl:3]".
 */
package app.props.console;

import java.util.Collection;
import java.util.List;

import app.proxy.core.props.online.config.model.ComponentSpec;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComponentDescriptionMapper extends Lambda<CharSequence> implements Function1<ComponentSpec, CharSequence> {
    public static final ComponentDescriptionMapper INSTANCE = new ComponentDescriptionMapper();

    public ComponentDescriptionMapper() {
        super(1);
    }

    @Override
    public CharSequence invoke(ComponentSpec component) {
        String description;
        Intrinsics.checkNotNullParameter(component, "s");
        boolean noActions = false;
        Collection<String> actions = component.getActions();
        // A null list and an empty list are treated alike, so neither one adds an "@(...)" suffix.
        if (actions == null || actions.isEmpty()) {
            noActions = true;
        }
        if (noActions) {
            description = component.getPackageName() + ":" + component.getClassName() + "[cl:" + component.getCl() + "]";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(component.getPackageName());
            sb.append(':');
            sb.append(component.getClassName());
            sb.append("[cl:");
            sb.append(component.getCl());
            sb.append("]@(");
            List<String> actionList = component.getActions();
            // This re-reads the actions and asserts they are non-null, which holds because the
            // empty or null case took the other branch.
            Intrinsics.checkNotNull(actionList);
            // A limit of -1 means there is no cap, so every action is joined with "/" and the
            // "..." truncation marker is never added.
            sb.append(CollectionsKt.joinToString(actionList, "/", "", "", -1, "...", IdentityStringMapper.INSTANCE));
            sb.append(')');
            description = sb.toString();
        }
        return description;
    }
}
