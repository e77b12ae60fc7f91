/*
 * Listens for native ad events and records tracking events. Ordinal 1 tracks an ad show and
 * ordinal 2 an ad click, each tagged with the event value from the fragment's view model config.
 */
package clean.after.fragment;

import app.kits.core.common.EventTracker;
import app.ad.AdEvent;
import app.ad.AdObserver;
import app.base.common.lib.log.vlog.VLog;

/**
 * Clean after 广告监听
 *
 */
public final class AdResultObserver<T> implements AdObserver {
    public final CleanAfterFragment fragment;

    public AdResultObserver(CleanAfterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AdEvent adResult = (AdEvent) obj;
        VLog.log("CleanAfterFragment", "showAd adResult:" + adResult);
        // Other ordinals, including 0, are only logged.
        int ordinal = adResult.ordinal();
        if (ordinal == 1) {
            EventTracker.track("B_popup_function_level_ad_show", this.fragment.getViewModel().getConfig().eventValue);
        } else if (ordinal == 2) {
            EventTracker.track("B_popup_function_level_ad_click", this.fragment.getViewModel().getConfig().eventValue);
        }
    }
}
