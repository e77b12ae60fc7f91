/*
 * Abstract view-binding base for the phrase puzzle screen: it holds typed, public, final
 * references to the views a subclass pulls out of the inflated layout. The constructor takes
 * fifteen views but stores only ten of them as fields. The detail layout, the two rule text views,
 * the scroll layout and the status-bar inset view are accepted but not kept. Callers then reach
 * the screen's recyclers, counters, header and ad container through these fields.
 */
package app.phrase.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tz.gg.pipe.view.AutoInsetView;

public abstract class PhraseBaseBinding extends ViewDataBinding {
  public final FrameLayout adLayout;

  public final RecyclerView answerRecycler;

  public final ConstraintLayout contentLayout;

  public final TextView dayRemainingCountText;

  public final ImageView dayRewardImage;

  public final TextView dayRewardRemainingCountText;

  public final FrameLayout headerLayout;

  public final RecyclerView recycler;

  public final RelativeLayout statusBarLayout;

  public final TextView totalRightCountText;

  /**
   * The parameter order must match the order of the casts in PhraseBindingImpl's private
   * constructor, because views are passed by position. A swap between two views of the same type
   * would compile and silently bind the wrong widget.
   */
  public PhraseBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adlayout, RecyclerView answerrecycler, ConstraintLayout contentlayout,
      TextView dayremainingcounttext, ImageView dayrewardimage, TextView dayrewardremainingcounttext,
      ConstraintLayout detaillayout, FrameLayout headerlayout, RecyclerView recycler,
      RelativeLayout statusbarlayout, AppCompatTextView rulesdetailtext, AppCompatTextView ruletitletext,
      NestedScrollView scrolllayout, AutoInsetView statusbarview, TextView totalrightcounttext) {
    // The binding component, root view and count of observed local fields go to ViewDataBinding,
    // which owns rebind scheduling for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adlayout;
    this.answerRecycler = answerrecycler;
    this.contentLayout = contentlayout;
    this.dayRemainingCountText = dayremainingcounttext;
    this.dayRewardImage = dayrewardimage;
    this.dayRewardRemainingCountText = dayrewardremainingcounttext;
    this.headerLayout = headerlayout;
    this.recycler = recycler;
    this.statusBarLayout = statusbarlayout;
    this.totalRightCountText = totalrightcounttext;
  }
}
