package shared.base.kit.common.ext.state

/** A content behind an ad: unlocked once the ad is done with. */
class AdState(val isUnlocked: Boolean, val config: Any?)
