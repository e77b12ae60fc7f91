package ads.loader

/** Stand-in for the ad SDK's status of a full-screen ad. */
enum class AdStatus { Loading, Showing, ReadyCanClose, SdkNotInited }
