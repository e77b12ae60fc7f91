/*
 * Shows a battery-state popup for a SceneEntity that must be assigned to entity before
 * onActivityCreated runs. The binding gets a close listener when it is inflated. Once the activity
 * exists, the icon, title and description are bound from entity.content, and a native ad is loaded
 * into adContainer with its events reported using the entity's parameters. When autoCloseSeconds
 * is positive, a timeout later sends button action -1 to a lazily built BtnInterfaceObserver.
 */
package app.ui.model;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwnerKt;

import com.dn.vi.app.scaffold.BtnInterfaceObserver;

import app.ad.AdManager;
import app.ad.AdEvent;
import app.ad.AdObserver;
import app.kits.core.common.EventTracker;
import app.base.helper.timeout.TimeoutCont;
import app.base.ui.BaseBindingFragment;
import app.databinding.OpenLayoutBatteryChangedBBinding;
import app.sdk.lib.ui.model.PopupText;
import app.ui.scene.SceneEntity;
import app.base.common.lib.log.vlog.VLog;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BatteryChangedFragment extends BaseBindingFragment {
  /**
   * Built with this fragment on the first getValue and reused afterwards; in the shown code only
   * the auto-close timeout reads it.
   */
  public final Lazy btnObserver;

  /**
   * Every read below throws UninitializedPropertyAccessException while this is null, so it has to
   * be set before the activity is created.
   */
  public SceneEntity entity;

  @Override
  public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    final OpenLayoutBatteryChangedBBinding binding = (OpenLayoutBatteryChangedBBinding) DataBindingUtil.inflate(inflater,
        cn.zandroidvck.vckctsjoy.R.layout.open_layout_battery_changed_b, container, false, null);
    Intrinsics.checkNotNullExpressionValue(binding,"OpenLayoutBatteryChanged…flater, container, false)");

    // The close icon is wired here at inflation, separately from the data binding done later in
    // onActivityCreated.
    binding.closeIv.setOnClickListener(new CloseClickListener(this));

    return binding;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    final SceneEntity entity = this.entity;

    if (entity == null) {
      Intrinsics.throwUninitializedPropertyAccessException("entity");
      throw null;
    }

    final PopupText content = entity.content;

    ((OpenLayoutBatteryChangedBBinding) getBinding()).setIcon(cn.zandroidvck.vckctsjoy.R.drawable.open_icon_launcher);

    ((OpenLayoutBatteryChangedBBinding) getBinding()).setTitle(content.title);
    ((OpenLayoutBatteryChangedBBinding) getBinding()).setDesc(content.description);

    // The observer reads entity again on each event rather than capturing it. It reports ordinal 1
    // as an ad show and ordinal 2 as an ad click; other ordinals are only logged.
    AdManager.getInstance().showNativeAd("game_clean", ((OpenLayoutBatteryChangedBBinding) getBinding()).adContainer, this, new AdObserver() {

      @Override
      public void onChanged(Object result) {
        AdEvent result2 = (AdEvent) result;
        Intrinsics.checkNotNullParameter(result2, "it");
        VLog.d("CleanAfterFragment", "showAd it:" + result2);
        switch (result2.ordinal()) {
          case 1: {
            SceneEntity current = BatteryChangedFragment.this.entity;
            if (current == null) {
              Intrinsics.throwUninitializedPropertyAccessException("entity");
              throw null;
            }
            EventTracker.report("B_popup_function_level_ad_show", current.eventParam);
            break;
          }
          case 2: {
            SceneEntity current = BatteryChangedFragment.this.entity;
            if (current == null) {
              Intrinsics.throwUninitializedPropertyAccessException("entity");
              throw null;
            }
            EventTracker.report("B_popup_function_level_ad_click", current.eventParam);
            break;
          }
        }
      }
    });

    final SceneEntity interval = this.entity;
    if (interval == null) {
      Intrinsics.throwUninitializedPropertyAccessException("entity");
      throw null;
    }

    // Seconds before the popup closes itself; zero or a negative value skips the auto-close.
    final int time = interval.autoCloseSeconds;
    if (time > 0) {
      if (interval == null) {
        Intrinsics.throwUninitializedPropertyAccessException("entity");
        throw null;
      }

      TimeoutCont timeout = new TimeoutCont(LifecycleOwnerKt.getLifecycleScope(this));
      // Multiplying by 1000L converts seconds to milliseconds in long arithmetic, so 5 becomes
      // 5000 and large values cannot overflow int. The timeout is created on the fragment's
      // lifecycle scope.
      timeout.schedule(time * 1000L, new Runnable() {
        @Override
        public final void run() {
          ((BtnInterfaceObserver) btnObserver.getValue()).onButtonAction(-1);
        }
      });
    }
  }

  @Override
  public void initData() {
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  public BatteryChangedFragment() {
    final class BtnObserverInitializer extends Lambda<BtnInterfaceObserver> implements Function0<BtnInterfaceObserver> {
      @Override
      public BtnInterfaceObserver invoke() {
        return new BtnInterfaceObserver(BatteryChangedFragment.this);
      }

      public BtnObserverInitializer() {
        super(0);
      }
    }
    this.btnObserver = kotlin.LazyKt.lazy(new BtnObserverInitializer());
  }
}
