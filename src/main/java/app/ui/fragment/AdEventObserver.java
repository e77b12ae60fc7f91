/*
 * Turns native-ad events for ScenesAfterFragment into tracking reports tagged with the event
 * parameters of the fragment's SceneViewModel. An event with ordinal 1 reports a show and ordinal
 * 2 reports a click; every other event is only logged.
 */
package app.ui.fragment;

import app.ad.AdEvent;
import app.ad.AdObserver;
import app.kits.core.common.EventTracker;
import app.base.common.lib.log.vlog.VLog;

import kotlin.jvm.internal.Intrinsics;

public final class AdEventObserver<T> implements AdObserver {
  public final ScenesAfterFragment owner;

  @Override
  public void onChanged(Object result) {
    AdEvent event = (AdEvent) result;
    Intrinsics.checkNotNullParameter(event, "it");
    VLog.d("ScenesAfterFragment", "showAd it:" + event);
    int i = event.ordinal();
    if (i == 1) {
      EventTracker.report("B_popup_function_level_ad_show", owner.getEntity().getEventParam());
      return;
    }
    if (i != 2) {
      return;
    }
    EventTracker.report("B_popup_function_level_ad_click", owner.getEntity().getEventParam());
  }

  public AdEventObserver(ScenesAfterFragment fragment) {
    owner = fragment;
  }
}
