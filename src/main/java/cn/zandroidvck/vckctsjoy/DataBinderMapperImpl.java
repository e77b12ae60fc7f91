/*
 * Answers data-binding lookups from a static table that maps layout ids to binding constructors.
 * getDataBinder turns a layout id and root view into a new binding, and getLayoutId goes the other
 * way, turning a root tag into an id through reflection on R.layout. Layouts missing from the
 * table get null, multi-root lookups always get null, and no variable ids are known. The bindings'
 * inflate helpers and the fragments that cast their bindings rely on these pairings.
 */
package cn.zandroidvck.vckctsjoy;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.function.BiFunction;

import app.fenriza.databinding.FeatureTipsBinding;
import app.fenriza.databinding.FenriZaListBinding;
import app.fenriza.databinding.FenriZaRecommendBinding;
import app.fenriza.databinding.FenriZaResultBinding;
import app.fenriza.databinding.MagicLayoutResultBinding;
import app.magic.camera.main.databinding.MagicFragmentTabBinding;
import app.main.core.databinding.ActivityMainBinding;
import app.phrase.databinding.PhraseBindingImpl;
import app.ui.kits.widget.databinding.TabItemBinding;
import app.redpacket.ui.databinding.AdsRedPacketLandingDialoigBinding;
import com.mc.cpyr.module_lottery.databinding.LotteryFragmentDialBinding;
import com.mc.cpyr.module_lottery.databinding.LotteryIncludeDialBinding;
import app.wallpaper.databinding.WallpaperFragmentMainBinding;
import app.wallpaper.databinding.WallpaperFragmentTabBinding;
import app.wallpaper.ui.preview.databinding.WallpaperDialogAniBinding;
import app.wallpaper.ui.preview.databinding.WallpaperDialogLockScreenTipBinding;
import com.mc.cpyr.module_wallpaper.databinding.WallpaperFragmentDetailBinding;
import com.mckj.openlib.databinding.OpenItemAboutOpt2Binding;
import com.magic.camera.ui.databinding.MagicFragmentMainBinding;
import com.magic.camera.ui.databinding.MagicLayoutRedCountBinding;
import com.app.changebg.ui.databinding.ChangeBgFragmentTabBinding;
import com.app.common.ui.databinding.ChangeBgThumbnailFragmentBinding;
import com.app.feature.changebg.databinding.ChangeBgFragmentGalleryBinding;
import com.changebg.feature.ui.databinding.ChangeBgActivityMainBinding;
import com.mc.cpyr.module.databinding.ChangeBgFragmentModelShowBinding;
import com.qq.ui.changebg.databinding.ChangeBgActivityEditBinding;
import app.changebg.module.view.databinding.ChangeBgDialogShareBinding;
import com.news.feed.ui.newsfeed.databinding.NfIncNewsFeedListBinding;

/** The app's layouts and their hand-written bindings, as the data-binding compiler would map them. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * One entry per layout id, each a constructor reference taking (component, root view). Putting
     * an id that is already present replaces the earlier entry, so each layout maps to one class.
     */
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new SparseArray<>();

    static {
        BINDINGS.put(R.layout.activity_main, ActivityMainBinding::new);
        // Layout and class names differ here. Lookups use only the id, so this entry is the only
        // link between kits_item_tab and TabItemBinding.
        BINDINGS.put(R.layout.kits_item_tab, TabItemBinding::new);
        BINDINGS.put(R.layout.ads_red_packet_landing_dialoig, AdsRedPacketLandingDialoigBinding::new);
        BINDINGS.put(R.layout.lottery_fragment_dial, LotteryFragmentDialBinding::new);
        BINDINGS.put(R.layout.lottery_include_dial, LotteryIncludeDialBinding::new);
        BINDINGS.put(R.layout.phrase_fragment_phrase, PhraseBindingImpl::new);
        BINDINGS.put(R.layout.open__layout_scenes_summary, app.open.lib.databinding.SummaryLayoutBinding::new);
        BINDINGS.put(R.layout.open_fragment_scenes_current, app.open.lib.databinding.CurrentLayoutBinding::new);
        BINDINGS.put(R.layout.open_fragment_scenes_after, app.databinding.OpenFragmentScenesAfterBinding::new);
        BINDINGS.put(R.layout.open_layout_battery_changed_b, app.databinding.OpenLayoutBatteryChangedBBinding::new);
        // BatteryPopupFragment inflates this layout and casts the result to
        // AnimationLayoutBinding, and AnimationRunner casts it again, so changing this entry
        // breaks both casts.
        BINDINGS.put(R.layout.open_fragment_battery_popup, app.databinding.AnimationLayoutBinding::new);
        BINDINGS.put(R.layout.open_fragment_scenes, app.databinding.OpenFragmentScenesBinding::new);
        BINDINGS.put(R.layout.open_fragment_clean_after, app.core.main.databinding.OpenFragmentCleanAfterBinding::new);
        BINDINGS.put(R.layout.open_fragment_cleaning, app.feature.open.databinding.OpenFragmentCleaningBinding::new);
        // Any cast of this layout's binding to WallpaperFragmentMainBinding depends on this entry.
        BINDINGS.put(R.layout.wallpaper_fragment_main, WallpaperFragmentMainBinding::new);
        // WallpaperFragmentTabBinding.inflate passes this id to DataBindingUtil, so the type it
        // returns comes from this entry.
        BINDINGS.put(R.layout.wallpaper_fragment_tab, WallpaperFragmentTabBinding::new);
        BINDINGS.put(R.layout.wallpaper_fragment_detail, WallpaperFragmentDetailBinding::new);
        // The dialog bindings' own inflate helpers pass these two ids, so their result types come
        // from these two entries.
        BINDINGS.put(R.layout.wallpaper_dialog_lock_screen_tip, WallpaperDialogLockScreenTipBinding::new);
        BINDINGS.put(R.layout.wallpaper_dialog_ani, WallpaperDialogAniBinding::new);
        BINDINGS.put(R.layout.open_fragment_about, com.mckj.openlib.databinding.OpenFragmentAboutBinding::new);
        BINDINGS.put(R.layout.open_item_about_opt2, OpenItemAboutOpt2Binding::new);
        BINDINGS.put(R.layout.magic_fragment_main, MagicFragmentMainBinding::new);
        BINDINGS.put(R.layout.fenri_za_list, FenriZaListBinding::new);
        BINDINGS.put(R.layout.magic_layout_red_count, MagicLayoutRedCountBinding::new);
        BINDINGS.put(R.layout.magic_fragment_tab, MagicFragmentTabBinding::new);
        // Another name mismatch: magic_fragment_result builds FenriZaResultBinding.
        BINDINGS.put(R.layout.magic_fragment_result, FenriZaResultBinding::new);
        BINDINGS.put(R.layout.magic_layout_result, MagicLayoutResultBinding::new);
        BINDINGS.put(R.layout.feature_tips, FeatureTipsBinding::new);
        BINDINGS.put(R.layout.fenri_za_recommend, FenriZaRecommendBinding::new);
        BINDINGS.put(R.layout.change_bg_activity_main, ChangeBgActivityMainBinding::new);
        BINDINGS.put(R.layout.change_bg_fragment_tab, ChangeBgFragmentTabBinding::new);
        BINDINGS.put(R.layout.change_bg_fragment_model_show, ChangeBgFragmentModelShowBinding::new);
        BINDINGS.put(R.layout.change_bg_thumbnail_fragment, ChangeBgThumbnailFragmentBinding::new);
        BINDINGS.put(R.layout.change_bg_fragment_gallery, ChangeBgFragmentGalleryBinding::new);
        BINDINGS.put(R.layout.change_bg_activity_edit, ChangeBgActivityEditBinding::new);
        BINDINGS.put(R.layout.change_bg_dialog_share, ChangeBgDialogShareBinding::new);
        BINDINGS.put(R.layout.nf__inc_news_feed_list, NfIncNewsFeedListBinding::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseArray.get returns null for an id not in the table.
        BiFunction<DataBindingComponent, View, ViewDataBinding> binding = BINDINGS.get(layoutId);
        // Every call builds a new binding object; nothing is cached.
        return binding == null ? null : binding.apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root lookups always return null; every constructor in the table takes a single
        // root view.
        return null;
    }

    /** Layout id of a root tag such as "layout/activity_main_0". */
    @Override
    public int getLayoutId(String tag) {
        // A null tag or a tag without the layout prefix maps to 0.
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        try {
            // Strips the "layout/" prefix (7 characters) and everything from the last underscore,
            // then reads the static int of that name in R.layout. For example,
            // "layout/activity_main_0" gives "activity_main" and so R.layout.activity_main. Only
            // the last underscore is cut, so layout names that contain underscores survive.
            return R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A name with no matching R.layout field, or a field that can't be read, yields 0.
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No variable ids are mapped, so every id converts to null.
        return null;
    }
}
