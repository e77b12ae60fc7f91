/*
 * Shows a photo-picker dialog as a three-column grid of device images, with an ad slot and a
 * folder popup that switches which photos are listed. createBinding inflates the layout and stores
 * the binding that every later method reads. onActivityCreated then loads the ad, wires the top
 * bar, reads arguments and requests storage permission; on grant it starts photo loading on the IO
 * dispatcher. The photos LiveData in GalleryViewModel is the one source for the grid: its observer
 * pushes each value into PhotoAdapter, and onFolderSelected replaces that value to show another
 * folder.
 */
package com.mc.cpyr.molule_change_background.view.dialog;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.feature.ad.AdLoadCallback;
import com.app.feature.changebg.adapter.FolderAdapter;
import com.app.feature.changebg.adapter.PhotoAdapter;
import com.app.feature.changebg.adapter.SpacingItemDecoration;
import com.app.feature.changebg.databinding.ChangeBgFragmentGalleryBinding;
import com.app.feature.changebg.image.ImageSize;
import com.app.feature.changebg.model.PhotoFolder;
import com.app.feature.changebg.model.PhotoItem;
import com.app.feature.changebg.ui.gallery.DefaultPhotoLoader;
import com.app.feature.changebg.ui.gallery.GallerySpanSizeLookup;
import com.app.feature.changebg.ui.gallery.PhotoItemClickListener;
import com.app.feature.changebg.ui.popup.FolderPopup;
import com.app.feature.changebg.ui.viewmodel.EditViewModel;
import com.app.feature.changebg.ui.viewmodel.GalleryViewModel;
import com.app.feature.changebg.ui.viewmodel.LoadPhotosTask;
import app.ad.AdConsumer;
import app.base.lib.core.dialog.BaseDialogFragment;
import app.base.common.lib.log.vlog.VLog;
import com.permission.request.PermissionRequester;
import app.ad.AdManager;
import com.toolkit.permission.callback.PermissionCallbackAdapter;
import app.ad.AdContainer;
import app.ad.AdRender;
import app.kits.core.common.EventTracker;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.frame.core.lib.common.util.ScreenUtils;
import io.reactivex.rxjava3.internal.functions.Functions;
import kotlinx.coroutines.Dispatchers;

/**
 * //相册弹窗
 */
@Route(path = "/change/background/gallery")
public final class GalleryDialogFragment extends BaseDialogFragment
    implements FolderPopup.Listener, FolderAdapter.Listener {

  /**
   * Set only in createBinding, and dereferenced without a null check in collapseArrow,
   * onActivityCreated and onFolderSelected, so those must run after the view is created.
   */
  public ChangeBgFragmentGalleryBinding binding;
  /**
   * Lazy so that requireActivity is not called while the fragment is still being constructed and
   * not yet attached.
   */
  public final Lazy activityViewModel;
  public final Lazy galleryViewModel;
  public PhotoAdapter photoAdapter;
  /**
   * Starts empty and is handed to PhotoAdapter as its initial list; later photos arrive through
   * the observer via setData.
   */
  public List<PhotoItem> photoItems;
  public SpacingItemDecoration spacingDecoration; // 添加装饰器成员变量
  public String currentImageUrl;
  public String currentImageName;
  /**
   * Null-checked before dismissal in onFolderSelected, so selecting a folder with no popup shown
   * only updates the list and title.
   */
  public FolderPopup dialog;
  public static final int defaultIndex = 0;
  /**
   * Stays empty unless the arguments carry "jump_type".
   */
  public String jumpType = "";// 默认值

  public GalleryDialogFragment() {
    super();
    photoItems = new ArrayList<>();
    // Scoped to this fragment and built with NewInstanceFactory, so GalleryViewModel needs a
    // no-argument constructor; the first getViewModel call creates it and later calls reuse it.
    galleryViewModel = kotlin.LazyKt.lazy(
        new Function0<GalleryViewModel>() {
          @Override
          public GalleryViewModel invoke() {
            GalleryDialogFragment fragment = GalleryDialogFragment.this;
            return new ViewModelProvider(fragment, new ViewModelProvider.NewInstanceFactory())
                .get(GalleryViewModel.class);
          }
        });
    activityViewModel = kotlin.LazyKt.lazy(
        new Function0<EditViewModel>() {
          @Override
          public EditViewModel invoke() {
            GalleryDialogFragment fragment = GalleryDialogFragment.this;
            // Scoped to the hosting activity, so other screens of that activity get the same
            // EditViewModel instance.
            EditViewModel activity = new ViewModelProvider(fragment.requireActivity(), new ViewModelProvider.NewInstanceFactory())
                .get(EditViewModel.class);
            return activity;
          }
        }
    );
  }

  @Override
  public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container) {
    // Logged on every view creation, including recreation after the view is destroyed.
    EventTracker.INSTANCE.onEvent("Z_backgroud_photo_page_show");
    binding = ChangeBgFragmentGalleryBinding.inflate(inflater, container, false);
    return binding;
  }

  @Override
  public void collapseArrow() {
    ChangeBgFragmentGalleryBinding binding = this.binding;
    // Returns the title arrow to 0 degrees over 300 ms when the folder popup collapses.
    ViewCompat.animate(binding.arrow)
        .setDuration(300)
        .rotation(0.0F)
        .start();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    FrameLayout frameLayout = binding.changeBgPhotoAd;
    // The ad is rendered into the changeBgPhotoAd frame under the "result_msg" placement, with
    // this fragment passed as the owner.
    AdRender adRenderType = new AdRender(true);
    AdManager.getInstance()
        .loadAd("result_msg", AdContainer.of(frameLayout), this, adRenderType,
            new AdConsumer(AdLoadCallback.INSTANCE));
    // Back and title share one listener class, told apart by the integer passed in.
    binding.back.setOnClickListener(
            new GalleryTopBarClickListener(0, this));
    binding.titleLayout.setOnClickListener(
            new GalleryTopBarClickListener(1, this));
    Bundle arguments = getArguments();
    // Without arguments, the image URL and name stay null and jumpType stays empty.
    if (arguments != null) {
      currentImageUrl = arguments.getString("current_image_url", "");
      currentImageName = arguments.getString("current_image_name", "");
      jumpType = arguments.getString("jump_type", "");
    }
    String[] permissionList = {
        Manifest.permission.READ_EXTERNAL_STORAGE
    };
    new PermissionRequester(this)
        .permissions(permissionList)
        .request(new PermissionCallbackAdapter<>(new Function1<Boolean, Unit>() {
          @Override
          public Unit invoke(Boolean aBoolean) {
            // Photos are loaded only after the read-storage permission is granted; otherwise the
            // grid stays empty.
            if (aBoolean) {

              GalleryViewModel galleryViewModel = getViewModel();
              galleryViewModel.launch(Dispatchers.getIO(),
                  new LoadPhotosTask(galleryViewModel, null));
            } else {
              // Short toast saying that without the permission no images can be shown.
              Toast.makeText(requireContext(), "没有权限，无法显示图片", Toast.LENGTH_SHORT).show();
            }
            return Unit.INSTANCE;
          }
        }), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);

    // 初始化RecyclerView和适配器
    photoAdapter = new PhotoAdapter(
        photoItems,
        getViewLifecycleOwner(),
        new ImageSize(null, ScreenUtils.dp2px(requireContext(), 243)),
        DefaultPhotoLoader.INSTANCE
    );
    // Three columns; GallerySpanSizeLookup decides how many of the three each item occupies.
    GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false);

    // 添加 SpanSizeLookup
    layoutManager.setSpanSizeLookup(new GallerySpanSizeLookup(this));

    binding.photoList.setLayoutManager(layoutManager);
    // 添加间距装饰类
    spacingDecoration = new SpacingItemDecoration(ScreenUtils.dp2px(requireContext(), 8), true);
    binding.photoList.addItemDecoration(spacingDecoration);
    binding.photoList.setAdapter(photoAdapter);
    if (photoAdapter != null) {
      // Always reached, since photoAdapter was assigned just above.
      photoAdapter.itemClickListener = new PhotoItemClickListener(this);
    }
    getViewModel().photos.observe(
        getViewLifecycleOwner(),
        new Observer() {
          @Override
          public void onChanged(Object o) {
            // Raw observer, so the value is cast unchecked to List before it reaches the adapter.
            List photoList = (List) o;
            PhotoAdapter adapter = photoAdapter;
            if (adapter != null) {
              adapter.setData(photoList);
            }

          }
        }
    );

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onFolderSelected(final PhotoFolder folder) {
    String TAG = "magic:cam";
    VLog.Scoped logger = VLog.scoped(TAG);
    logger.d("现在的folder = " + folder.name);
    // setValue must be called on the main thread; it fires the observer above, which calls
    // adapter.setData, so switching folders redraws the grid without loading photos again.
    getViewModel().photos.setValue(folder.items);
    // 更新 UI 或进行其他操作
    binding.title.setText(folder.name);

    // 关闭 Dialog
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  @Override
  public int getPopupWidth() {
    // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so these sizes ask the popup to fill
    // its parent in both directions.
    return -1;
  }

  @Override
  public int getPopupHeight() {
    return -1;
  }

  @Override
  public void onDismiss() {

  }

  public final GalleryViewModel getViewModel() {
    return (GalleryViewModel) galleryViewModel.getValue();
  }

}
