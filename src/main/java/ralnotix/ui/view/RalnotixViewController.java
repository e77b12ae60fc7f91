/*
 * Routed controller that holds the lifecycle owner, fragment manager, host, and stage and task
 * presenters as public fields. GameConfigUpdateConsumer reads the two presenter fields directly,
 * and init does nothing with its context.
 */
package ralnotix.ui.view;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mc.cpye.vest.base.IRalnotixViewController;

import app.ralnotix.core.common.host.RalnotixHost;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Route(path = "/vest/ralnotix/view/controller")
public final class RalnotixViewController implements IRalnotixViewController {
    public static final Companion Companion = new Companion(null);
    public androidx.lifecycle.LifecycleOwner listener;
    public FragmentManager navigator;
    public RalnotixHost gameConfig;
    /**
     * Null until assigned; GameConfigUpdateConsumer checks it for null before use.
     */
    public StagePresenter stagePresenter;
    public TaskPresenter taskPresenter;

    @Override
    public void init(Context context) {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
