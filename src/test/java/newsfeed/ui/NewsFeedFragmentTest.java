/*
 * Tests NewsFeedFragment as the fourth tab of MainActivity: its first page of rows, paging and
 * pull-to-refresh, click handling, and what it stores in FeedCache when its view or activity is
 * destroyed. Before each test FeedCache is emptied and getFirst is reset to "1", and the cache
 * test expects values counted from that start. open builds the home screen, selects tab 3, finds
 * the fragment among the activity's fragments and waits for the first load to end. row creates and
 * binds a holder through the adapter itself, so any position can be clicked even if it is not laid
 * out.
 */
package newsfeed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drakeet.multitype.MultiTypeAdapter;
import com.news.feed.ui.newsfeed.databinding.NfIncNewsFeedListBinding;
import com.qq.x.bv.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import video.sdk.VideoContentFragment;

import cn.zandroidvck.vckctsjoy.Await;
import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.net.Api;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedFragmentTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void emptyCache() {
        // FeedCache is static, so entries left by an earlier test would otherwise carry into the
        // next one.
        FeedCache.items.clear();
        FeedCache.INSTANCE.setFirst("1");
    }

    /** The home screen with its news tab selected, once the tab shows rows. */
    private NewsFeedFragment open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Await.until(() -> activity.binding.mainBottomLayout.getTabCount() == 7);
        activity.binding.mainBottomLayout.getTabAt(3).select();
        NewsFeedFragment fragment = (NewsFeedFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewsFeedFragment).findFirst().get();
        // Waiting for rows and for the refresh indicator to stop ensures the first load has fully
        // ended before a test acts.
        Await.until(() -> adapter(fragment).getItemCount() > 0 && !list(fragment).pullToRefresh.isRefreshing());
        return fragment;
    }

    private static NfIncNewsFeedListBinding list(NewsFeedFragment fragment) {
        return (NfIncNewsFeedListBinding) fragment.getBinding();
    }

    private static MultiTypeAdapter adapter(NewsFeedFragment fragment) {
        return (MultiTypeAdapter) list(fragment).recyclerView.getAdapter();
    }

    private static String title(NewsFeedFragment fragment, int position) {
        return ((Feed) adapter(fragment).getItems().get(position)).title;
    }

    private static RecyclerView.ViewHolder row(NewsFeedFragment fragment, int position) {
        MultiTypeAdapter adapter = adapter(fragment);
        // The binder for that position's view type sets the row's text and click listener on this
        // holder, just as it would for a visible row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list(fragment).recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void theNewsTabShowsTheFirstPageEachRowThroughItsBinder() {
        NewsFeedFragment fragment = open();
        MultiTypeAdapter adapter = adapter(fragment);
        assertEquals(10, adapter.getItemCount());
        List<String> binders = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Each view type maps back to its registered binder, and the binder's class name shows
            // which kind of row it produced.
            binders.add(adapter.getTypes().getType(adapter.getItemViewType(i)).getDelegate().getClass().getSimpleName());
            TextView title = row(fragment, i).itemView.findViewById(R.id.nf_title);
            assertEquals(title(fragment, i), title.getText().toString());
        }
        assertEquals(Arrays.asList("FeedHeaderBinder", "CasBinderD", "ContentItemBinder", "FeedBinderA", "FeedBinderB",
                "CasBinderC", "FeedBinderB", "CasBinderD", "CasBinderE", "FeedBinderA"), binders);
        assertEquals("城市地铁新线今日开通运营", title(fragment, 0));
        // Opening the news tab also puts a VideoContentFragment into the same fragment manager.
        assertTrue(fragment.getParentFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VideoContentFragment));
    }

    @Test
    public void theEndOfTheListLoadsTheNextPageAndAPullReplacesTheRows() {
        NewsFeedFragment fragment = open();
        RecyclerView recyclerView = list(fragment).recyclerView;
        // Scrolling to the last of ten rows loads the next page, bringing the count to 20, so the
        // first new row sits at position 10.
        recyclerView.scrollToPosition(9);
        Await.until(() -> adapter(fragment).getItemCount() == 20);
        assertEquals("夜间经济带动消费升级", title(fragment, 10));

        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, in place of a drag gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(list(fragment).pullToRefresh, "mListener");
        pull.onRefresh();
        // The refreshing flag is already set when onRefresh returns; the reload then replaces all
        // twenty rows with a fresh page of ten.
        assertTrue(list(fragment).pullToRefresh.isRefreshing());
        Await.until(() -> adapter(fragment).getItemCount() == 10 && !list(fragment).pullToRefresh.isRefreshing());
        assertEquals("乡村振兴带来新面貌", title(fragment, 0));
    }

    @Test
    public void aClickIsTrackedAndOpensTheArticleUnlessTheFallbackHandlesIt() {
        NewsFeedFragment fragment = open();
        // Row 3 is an article row: its click starts NewsArticleActivity with the
        // news/article/1.html URL and logs feed_click through EventTracker.
        row(fragment, 3).itemView.performClick();
        Intent article = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NewsArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(Api.baseUrl + "news/article/1.html", article.getStringExtra(NewsArticleActivity.URL));
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(l -> l.msg.equals("feed_click")));

        List<Feed> handled = new ArrayList<>();
        // When a fallback handler is set, a click on row 0 goes to the handler and starts no
        // activity.
        fragment.fallbackHandler = (feed, view) -> handled.add(feed);
        row(fragment, 0).itemView.performClick();
        assertEquals(Collections.singletonList(adapter(fragment).getItems().get(0)), handled);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // A handler that throws does not break the click: the fragment falls back to opening the
        // article.
        fragment.fallbackHandler = (feed, view) -> {
            throw new IllegalStateException("no handler");
        };
        row(fragment, 0).itemView.performClick();
        assertEquals(NewsArticleActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void destroyingTheListFetchesOnePageAheadUnlessFiveAreCached() throws Exception {
        NewsFeedFragment fragment = open();
        FragmentManager pages = fragment.getParentFragmentManager();
        // Caches five pages of ten rows each; nCopies repeats a single Feed object.
        List<FeedItem> cached = Collections.nCopies(10, new Feed(new JSONObject().put("title", "cached")));
        for (int i = 0; i < 5; i++) {
            FeedCache.items.add(cached);
        }
        // Detaching destroys the fragment's view. The sleep and idle give any background work time
        // to post back before the checks.
        pages.beginTransaction().detach(fragment).commitNow();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // With five pages already cached, the count stays at 5 while getFirst moves from "1" to
        // "2".
        assertEquals(5, FeedCache.items.size());
        assertEquals("2", FeedCache.INSTANCE.getFirst());
        // The feeds LiveData lost its observers along with the view.
        assertFalse(fragment.getViewModel().feeds.hasObservers());

        // Reattaching shows a cached page instead of loading one, which takes a page off the cache
        // and brings the count from 5 to 4.
        pages.beginTransaction().attach(fragment).commitNow();
        Await.until(() -> "cached".equals(title(fragment, 0)));
        assertEquals(4, FeedCache.items.size());
        // Destroying the activity with four pages cached fetches one more page, restoring the
        // count to 5. The new last page starts with the title that opened the feed's second page
        // in the paging test.
        controller.pause().stop().destroy();
        Await.until(() -> FeedCache.items.size() == 5);
        assertEquals("夜间经济带动消费升级", ((Feed) FeedCache.items.getLast().get(0)).title);
    }
}
