/*
 * Hand-built providers for the feed's dependencies, each one asking the next provider or a module
 * method. ViewModelFactoryProvider.get builds a NewsFeedFragment.ViewModelFactory from a Loader, a
 * FeedAnalyser and the activity provider given to NewsFeedModule. Nothing is cached: every get
 * makes a new Loader and a new FeedAnalyser, though all loaders share FeedCache's single queue and
 * cursor.
 */
package newsfeed.ui

import analytics.FeedAnalyser
import com.base.lib.android.common.provider.FragmentActivityProvider
import com.base.lib.android.common.provider.NewsFeedActivityProvider
import javax.inject.Provider

/** The feed's dependencies: its loader and its activity (the graph NewsFeedFragment builds when nothing injected it). */
class NewsFeedModule(channel: String, private val activityProvider: FragmentActivityProvider) {
    fun loader() = FeedCache.Loader()

    /**
     * Returned as the wider NewsFeedActivityProvider type, which the FragmentActivityProvider
     * handed to the module must therefore be.
     */
    fun activityProvider(): NewsFeedActivityProvider = activityProvider
}

class AnalyticsModule {
    fun analyser(source: AnalyserSource): FeedAnalyser = source.get()
}

class LoaderSource(private val module: NewsFeedModule) : Provider<FeedCache.Loader> {
    override fun get() = module.loader()
}

class LoaderProvider(private val source: LoaderSource) : Provider<FeedCache.Loader> {
    override fun get() = source.get()
}

class AnalyserSource : Provider<FeedAnalyser> {
    override fun get() = FeedAnalyser()

    class Holder {
        companion object {
            @JvmField
            val INSTANCE = AnalyserSource()
        }
    }
}

class AnalyserProvider(private val module: AnalyticsModule, private val source: AnalyserSource) : Provider<FeedAnalyser> {
    override fun get() = module.analyser(source)
}

class ActivityProviderSource(private val module: NewsFeedModule) : Provider<NewsFeedActivityProvider> {
    override fun get() = module.activityProvider()
}

class ViewModelFactoryProvider(
    private val loader: Provider<FeedCache.Loader>,
    private val analyser: Provider<FeedAnalyser>,
    private val activityProvider: Provider<NewsFeedActivityProvider>,
) : Provider<NewsFeedFragment.ViewModelFactory> {
    override fun get() = NewsFeedFragment.ViewModelFactory(loader.get(), analyser.get(), activityProvider.get())
}
