/*
 * Shows a news feed in a vertical list with pull-to-refresh, backed by a lazily created
 * NewsFeedViewModel. onCreate builds the view model factory and analyser by hand when they were
 * not set beforehand. onActivityCreated registers the row binders, observes the view model's feeds
 * and loading state, starts analytics and asks for a first refresh. Clicks are tracked, then
 * passed to an optional fallback handler or opened directly. onDestroyView may prefetch feeds into
 * the shared FeedCache and stops analytics, so vmFactory and analyse must be set before the view
 * model or any of these callbacks are used.
 */
package newsfeed.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.FeedAnalyser;

import cn.zandroidvck.vckctsjoy.R;

import com.drakeet.multitype.MultiTypeAdapter;
import com.base.lib.android.common.provider.FragmentActivityProvider;
import com.base.lib.android.common.provider.NewsFeedActivityProvider;
import com.base.lib.android.ui.BindingMessages;
import app.base.common.lib.log.vlog.VLog;
import com.content.feed.model.ContentItem;
import com.content.feed.view.binder.ContentItemBinder;
import com.drakeet.multitype.ClassLinkerBridge;
import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.Type;
import com.news.feed.core.Config;
import com.news.feed.ui.newsfeed.binder.CasBinderC;
import com.news.feed.ui.newsfeed.binder.CasBinderD;
import com.news.feed.ui.newsfeed.binder.CasBinderE;
import com.news.feed.ui.newsfeed.binder.FeedBinderA;
import com.news.feed.ui.newsfeed.binder.FeedBinderB;
import com.news.feed.ui.newsfeed.binder.FeedClassLinker;
import com.news.feed.ui.newsfeed.binder.FeedDelegate;
import com.news.feed.ui.newsfeed.binder.FeedHeaderBinder;
import com.news.feed.ui.newsfeed.databinding.NfIncNewsFeedListBinding;
import com.tz.gg.pipe.view.loadingstate.SwipeRefreshLoadingStateLayout;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import javax.inject.Provider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final
class NewsFeedFragment
	extends BindingMessages
	implements FeedHandler
{
	/**
	 * Read only when the view model is first requested; if it is still null then, an
	 * UninitializedPropertyAccessException is thrown.
	 */
	public NewsFeedFragment.ViewModelFactory vmFactory;
	/**
	 * Optional; when set, it receives clicks in place of the default opener.
	 */
	public FeedHandler fallbackHandler;
	/**
	 * Needed by onFeedClick, onActivityCreated and onDestroyView; onCreate fills it, and
	 * vmFactory, when it is null.
	 */
	public FeedAnalyser analyse;
	public final Lazy viewModel;

	public static final NewsFeedFragment.Companion Companion;

	/**
	 * The first call runs ViewModelInitializer; later calls return the cached instance.
	 */
	public final NewsFeedViewModel getViewModel()
	{
		return (NewsFeedViewModel)this.viewModel.getValue();
	}

	public NewsFeedFragment()
	{
		// Reads vmFactory when invoked, not when the fragment is built, so a factory assigned in
		// onCreate is seen.
		class ViewModelInitializer
			extends Lambda<NewsFeedViewModel> implements Function0<NewsFeedViewModel> {
			@Override
			public NewsFeedViewModel invoke() {
				NewsFeedFragment fragment = NewsFeedFragment.this;
				NewsFeedFragment.ViewModelFactory vmFactory = fragment.vmFactory;
				if (vmFactory == null) {
					Intrinsics.throwUninitializedPropertyAccessException("vmFactory");
				}

				final ViewModelStore store = fragment.getViewModelStore();
				ViewModelProvider.Factory factory = vmFactory;
				// The null check mirrors the provider's own rule that a view model class needs a
				// canonical name.
				String canonicalName = NewsFeedViewModel.class.getCanonicalName();
				if (canonicalName == null) {
					throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
				} else {
					Class modelClass = NewsFeedViewModel.class;
					// This is the same key the provider's single-argument get builds, so any
					// default lookup of this class in this store yields this instance.
					String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
					// The store keeps the view model under the default key, so it survives
					// configuration changes.
					ViewModel viewModel = new ViewModelProvider(store, factory).get(key, modelClass);

					return (NewsFeedViewModel)viewModel;
				}
			}

			/**
			 * Arity 0 matches Function0.
			 */
			public ViewModelInitializer() {
				super(0);
			}
		}

		// LazyKt.lazy with only an initializer is synchronized, so the initializer runs at most
		// once even across threads.
		this.viewModel = LazyKt.lazy(new ViewModelInitializer());
	}

	@Override
	public void onFeedClick(Feed feed, View view)
	{
		Intrinsics.checkNotNullParameter(feed, "feed");

		{
			// Every click is tracked before routing, whichever path then opens the feed.
			FeedAnalyser analyser = this.analyse;
			if (this.analyse == null) {
				Intrinsics.throwUninitializedPropertyAccessException("analyse");
			}

			analyser.track();
		}

		// If the fallback handler throws, the exception is dropped and the feed is opened by
		// NewsFeedActions instead.
		if (this.fallbackHandler != null) {
			try {
				FeedHandler handler = this.fallbackHandler;
				if (handler != null) {
					handler.onFeedClick(feed, view);
				}

				return;
			} catch (Exception ignored) {
			}
		}

		// requireActivity throws IllegalStateException when the fragment is not attached.
		NewsFeedActions.Companion.open(this.requireActivity(), feed);
	}

	@Override
	public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container)
	{
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// false leaves the inflated root unattached to container.
		NfIncNewsFeedListBinding nfIncNewsFeedList = NfIncNewsFeedListBinding.inflate(inflater, container, false);
		Intrinsics.checkNotNullExpressionValue(nfIncNewsFeedList, "NfIncNewsFeedListBinding…flater, container, false)");
		return nfIncNewsFeedList;
	}

	@Override
	public void onActivityCreated(Bundle
	savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		VLog.Scoped logger = VLog.scoped("kl");
		Intrinsics.checkNotNullExpressionValue(logger, "VLog.scoped(TAG)");
		logger.d("newsFeed created");
		// The adapter is shared with the scroll listener and the feeds observer created below.
		final MultiTypeAdapter adapter = new MultiTypeAdapter();
		SwipeRefreshLoadingStateLayout pullToRefresh = ((NfIncNewsFeedListBinding)this.getBinding()).pullToRefresh;
		pullToRefresh.setOnRefreshListener(new RefreshListener(this));
		pullToRefresh.setColorSchemeColors(new int[]{ContextCompat.getColor(pullToRefresh.getContext(), R.color.primaryColor)});
		UrlOpener urlOpener = new UrlOpener(this);
		ViewHolderProvider provider = new ViewHolderProvider<>(this);
		// ContentItem rows have a single binder, so no linker is needed.
		adapter.register(ContentItem.class, new ContentItemBinder(this, provider));

		// header rows: every binder is registered for the header class, the linker picks one per item
		KClass headerClass = Reflection.getOrCreateKotlinClass(FeedHeader.class);
		// The Kotlin class is mapped back to the Java class that register expects.
		Class clazz = JvmClassMappingKt.getJavaClass(headerClass);
		ItemViewBinder[] headerBinders = new ItemViewBinder[]{new FeedHeaderBinder(this, provider), new CasBinderD(this, provider), new CasBinderE(this, provider)};
		HeaderClassLinker headerClassLinker = HeaderClassLinker.INSTANCE;
		// Each binder becomes its own type, attached to the adapter; the linker picks one per item.
		adapter.register(clazz).to(headerBinders).withKotlinClassLinker(headerClassLinker);

		// feed rows: same scheme with the feed binders
		FeedDelegate delegate = new FeedDelegate();
		Intrinsics.checkNotNullParameter(adapter, "adapter");
		Intrinsics.checkNotNullParameter(urlOpener, "urlOpener");
		KClass feedClass = Reflection.getOrCreateKotlinClass(Feed.class);
		clazz = JvmClassMappingKt.getJavaClass(feedClass);
		ItemViewBinder[] feedBinders = new ItemViewBinder[]{new FeedBinderA(urlOpener), new FeedBinderB(urlOpener), new CasBinderC(urlOpener), new CasBinderD(urlOpener), new CasBinderE(urlOpener)};
		// The linker chooses a binder class per Feed item using the delegate, so the class it
		// returns must be one of the five in feedBinders.
		FeedClassLinker classLinker = new FeedClassLinker(delegate);
		adapter.register(clazz).to(feedBinders).withKotlinClassLinker(classLinker);

		RecyclerView recyclerView = ((NfIncNewsFeedListBinding)this.getBinding()).recyclerView;
		Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
		// Vertical and not reversed, so item 0 is at the top.
		recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext(), RecyclerView.VERTICAL, false));
		recyclerView.setAdapter(adapter);
		DividerItemDecoration itemDecoration = new DividerItemDecoration(this.requireContext(), DividerItemDecoration.VERTICAL);
		// The long literal is narrowed to int, keeping its low 32 bits as the divider colour.
		itemDecoration.setDrawable(new DividerDrawable((int) 4294111986L));
		recyclerView.addItemDecoration(itemDecoration);
		recyclerView.addOnScrollListener(new ScrollListener(recyclerView, this, adapter));
		// Both observers are tied to the view lifecycle, so they detach when the view is destroyed
		// and do not pile up when it is recreated.
		this.getViewModel().feeds.observe(this.getViewLifecycleOwner(), new FeedsObserver<>(this, adapter));
		this.getViewModel().loading.observe(this.getViewLifecycleOwner(), new LoadingObserver<>(this));
		FeedAnalyser analyser = this.analyse;
		if (this.analyse == null) {
			Intrinsics.throwUninitializedPropertyAccessException("analyse");
		}

		// Starts the analytics session that stop("") in onDestroyView ends.
		analyser.start("");

		// Any exception in the try, whether from showing the spinner or from the first refresh,
		// leads to one more refresh(true) without the spinner.
		try {
			SwipeRefreshLoadingStateLayout refreshLayout = ((NfIncNewsFeedListBinding)this.getBinding()).pullToRefresh;
			Intrinsics.checkNotNullExpressionValue(refreshLayout, "binding.pullToRefresh");
			refreshLayout.setRefreshing(true);
			this.getViewModel().refresh(true);
		} catch (Exception e) {
			this.getViewModel().refresh(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A null analyser is taken to mean nothing was injected, and vmFactory is set only in this
		// branch too.
		if (this.analyse == null) {
			FragmentActivity activity = this.requireActivity();
			Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
			FragmentActivityProvider activityProvider = new FragmentActivityProvider(activity);
			// wires the injected dependencies by hand when they are missing
			NewsFeedModule module = new NewsFeedModule("", activityProvider);
			Preconditions.checkBuilderRequirement(module, NewsFeedModule.class);
			AnalyticsModule analyticsModule = new AnalyticsModule();
			LoaderSource loaderSource = new LoaderSource(module);
			Provider loaderProvider = new LoaderProvider(loaderSource);
			// DoubleCheck.provider caches the first get() result; the instanceof test avoids
			// wrapping an already cached provider twice.
			if (!(loaderProvider instanceof DoubleCheck)) {
				loaderProvider = DoubleCheck.provider(loaderProvider);
			}
			AnalyserSource analyserSource = AnalyserSource.Holder.INSTANCE;
			Provider analyserProvider = new AnalyserProvider(analyticsModule, analyserSource);
			if (!(analyserProvider instanceof DoubleCheck)) {
				analyserProvider = DoubleCheck.provider(analyserProvider);
			}
			ActivityProviderSource activityProviderSource = new ActivityProviderSource(module);
			Provider factoryProvider = new ViewModelFactoryProvider(loaderProvider, analyserProvider, activityProviderSource);
			// The factory is built once from the cached loader and analyser providers.
			this.vmFactory = (NewsFeedFragment.ViewModelFactory) (!(factoryProvider instanceof DoubleCheck) ? DoubleCheck.provider(factoryProvider) : factoryProvider).get();
			// This uses the same cached analyser provider that was handed to the factory provider.
			this.analyse = (FeedAnalyser)analyserProvider.get();
			VLog.Scoped logger = VLog.scoped("kl");
			Intrinsics.checkNotNullExpressionValue(logger, "VLog.scoped(TAG)");
			logger.d("newsFeed not inited? may state restored!");
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		FeedCache cache = FeedCache.INSTANCE;
		// The cache's list is shared, so its size is read under its lock.
		LinkedList<List<FeedItem>> items = FeedCache.items;
		// loads more feeds unless five lists are already cached
		preload: {
			synchronized (items) {
				// For example, with 5 cached lists no request is made; with 4, one request is
				// made.
				if (items.size() >= 5) {
					break preload;
				}
			}

			// The network request runs outside the lock, so the size may change before results
			// arrive.
			Config config = Config.INSTANCE;
			String lex1 = config.getFirst();
			String lsn = config.getSecond();
			String msn = config.getThird();
			// Query values come from Config and the cache, and each raw response is mapped by
			// FeedMapper.
			Observable result = cache.getService().getFeeds(lex1.toString(), lsn, cache.getFirst(), cache.getSecond(), msn).map(FeedMapper.INSTANCE);
			Intrinsics.checkNotNullExpressionValue(result, "server.getFeeds(lsn.toSt…map rawFeed\n            }");
			// The subscribeBy arguments are onError, onComplete and onNext, so ErrorHandler
			// handles failures, completion does nothing and Completer receives each mapped result.
			SubscribersKt.subscribeBy(result, ErrorHandler.INSTANCE, () -> kotlin.Unit.INSTANCE, Completer.INSTANCE);
		}

		FeedAnalyser analyser = this.analyse;
		if (this.analyse == null) {
			Intrinsics.throwUninitializedPropertyAccessException("analyse");
		}

		// Runs whether or not a prefetch was started.
		analyser.stop("");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Forwarded on every resume, including the first.
		this.getViewModel().resume();
	}

	@Override
	public void onShown() {
	}

	@Override
	public void onHidden() {
	}

	static {
		// Created once, when the class is initialised.
		Companion = new NewsFeedFragment.Companion((DefaultConstructorMarker)null);
	}

	/**
	 * Hands its three dependencies to every view model it creates.
	 */
	public static final class ViewModelFactory
		extends ViewModelProvider.NewInstanceFactory
	{
		public final FeedCache.Loader loader;
		public final FeedAnalyser analyse;
		public final NewsFeedActivityProvider activityProvider;

		@Override
		public <T extends ViewModel> T create(Class<T> modelClass)
		{
			Intrinsics.checkNotNullParameter(modelClass, "modelClass");
			// A NewsFeedViewModel is returned whatever modelClass is passed in.
			return (T)(new NewsFeedViewModel(this.loader, this.analyse, this.activityProvider));
		}

		/**
		 * All three arguments must be non-null or Intrinsics throws.
		 */
		public ViewModelFactory(FeedCache.Loader loader, FeedAnalyser analyse, NewsFeedActivityProvider activityProvider)
		{
			super();
			Intrinsics.checkNotNullParameter(loader, "loader");
			Intrinsics.checkNotNullParameter(analyse, "analyse");
			Intrinsics.checkNotNullParameter(activityProvider, "activityProvider");
			this.loader = loader;
			this.analyse = analyse;
			this.activityProvider = activityProvider;
		}
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
