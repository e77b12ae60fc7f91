/*
 * Filters ad events: every event other than REWARD is ignored, so the block runs once per reward
 * event.
 */
package shared.magic.camera.ui.dialog.callback

import app.ad.AdEvent

/** Runs its block when the rewarded ad grants the reward. */
class RewardCallback(private val block: () -> Unit) : (AdEvent) -> Unit {
    override fun invoke(event: AdEvent) {
        if (event == AdEvent.REWARD) block()
    }
}
