package com.mc.cpyr.lib_camera;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.zandroidvck.vckctsjoy.R;

import java.util.ArrayList;
import java.util.List;

import com.mc.cpyr.lib_camera.databinding.CameraAdWaterfallStyleBinding;
import com.mc.cpyr.lib_camera.databinding.WallpaperAddVideoFragmentBinding;
import com.mc.cpyr.lib_camera.databinding.WallpaperDialogUploadTipBinding;
import com.mc.cpyr.lib_camera.databinding.ChangeBgDialogTipsBinding;
import com.mc.cpyr.lib_camera.databinding.ChangeBgDialogImageErrorBinding;
import com.mc.cpyr.lib_camera.databinding.CameraAdStyleBinding;
import com.mc.cpyr.lib_camera.databinding.ChangeBgLayoutNetworkErrorBinding;
import com.mc.cpyr.lib_camera.databinding.CameraHomeAdDialogBinding;
import com.mc.cpyr.lib_camera.databinding.ChangeBgHandleImageAniDialogBinding;
import com.mc.cpyr.lib_camera.databinding.ViewFingerUpDownComponentBinding;
import com.mc.cpyr.lib_camera.databinding.WallpaperAdSettingSuccessDialogBinding;
import com.mc.cpyr.lib_camera.databinding.PreviewViewProgressBtnBinding;
import com.mc.cpyr.lib_camera.databinding.MagicDialogTipsBinding;
import com.mc.cpyr.lib_camera.databinding.CameraAdStyle2Binding;
import com.mc.cpyr.lib_camera.databinding.CameraAdStyle3Binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each resource layout id to a local code from LayoutId; the capacity of 15 matches the 15
   * entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Every value stored must be at least 1, because getDataBinder reads 0 as "not ours". A new
    // layout needs an entry here, a LayoutId constant and a switch case in the single-view
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_ad_style, LayoutId.LAYOUT_CAMERAADSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_ad_style2, LayoutId.LAYOUT_CAMERAADSTYLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_ad_style3, LayoutId.LAYOUT_CAMERAADSTYLE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_ad_waterfall_style, LayoutId.LAYOUT_CAMERAADWATERFALLSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_home_ad_dialog, LayoutId.LAYOUT_CAMERAHOMEADDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_bg_dialog_image_error, LayoutId.LAYOUT_CHANGEBGDIALOGIMAGEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_bg_dialog_tips, LayoutId.LAYOUT_CHANGEBGDIALOGTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_bg_handle_image_ani_dialog, LayoutId.LAYOUT_CHANGEBGHANDLEIMAGEANIDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_bg_layout_network_error, LayoutId.LAYOUT_CHANGEBGLAYOUTNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.magic_dialog_tips, LayoutId.LAYOUT_MAGICDIALOGTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_view_progress_btn, LayoutId.LAYOUT_PREVIEWVIEWPROGRESSBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_finger_up_down_component, LayoutId.LAYOUT_VIEWFINGERUPDOWNCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_ad_setting_success_dialog, LayoutId.LAYOUT_WALLPAPERADSETTINGSUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_add_veido_fragment, LayoutId.LAYOUT_WALLPAPERADDVEIDOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_dialog_upload_tip, LayoutId.LAYOUT_WALLPAPERDIALOGUPLOADTIP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }else {
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
        // Only the first view's tag is checked; a listed layout whose first view has no tag
        // throws.
        Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

    @Override
    public List<DataBinderMapper> collectDependencies() {
      // Only the mappers that exist here.
      ArrayList<DataBinderMapper> result = new ArrayList<>(17);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
      // Unknown layout ids give 0 from the lookup and fall through to return null, which leaves
      // them to other mappers.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
        Object tag = view.getTag();
        if(tag == null) {
          // A listed layout must carry a tag. Without one it fails here, rather than being bound
          // or passed on.
          throw new RuntimeException("view must have a tag");
        } else {
          // The switch is keyed on the local code, not the resource id. Two LayoutId constants
          // sharing a value would not compile as case labels.
          switch(localizedLayoutId) {
            case LayoutId.LAYOUT_CAMERAADSTYLE:
                // The tag must equal "layout/<name>_0" exactly, with the "_0" suffix included. Any
                // other non-null tag is a hard error, not a null return.
                if("layout/camera_ad_style_0".equals(tag)) {
                  return new CameraAdStyleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for camera_ad_style is invalid. Received: " + tag);
            case LayoutId.LAYOUT_CAMERAADSTYLE2:
                if("layout/camera_ad_style2_0".equals(tag)) {
                  return new CameraAdStyle2Binding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for camera_ad_style2 is invalid. Received: " + tag);
            case LayoutId.LAYOUT_CAMERAADSTYLE3:
                if("layout/camera_ad_style3_0".equals(tag)) {
                  return new CameraAdStyle3Binding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for camera_ad_style3 is invalid. Received: " + tag);
            case LayoutId.LAYOUT_CAMERAADWATERFALLSTYLE:
                if("layout/camera_ad_waterfall_style_0".equals(tag)) {
                  return new CameraAdWaterfallStyleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for camera_ad_waterfall_style is invalid. Received: " + tag);
            case LayoutId.LAYOUT_CAMERAHOMEADDIALOG:
                if("layout/camera_home_ad_dialog_0".equals(tag)) {
                  return new CameraHomeAdDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for camera_home_ad_dialog is invalid. Received: " + tag);
            case LayoutId.LAYOUT_CHANGEBGDIALOGIMAGEERROR:
                if("layout/change_bg_dialog_image_error_0".equals(tag)) {
                  return new ChangeBgDialogImageErrorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for change_bg_dialog_image_error is invalid. Received: " + tag);
            case LayoutId.LAYOUT_CHANGEBGDIALOGTIPS:
                if("layout/change_bg_dialog_tips_0".equals(tag)) {
                  return new ChangeBgDialogTipsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for change_bg_dialog_tips is invalid. Received: " + tag);
            case LayoutId.LAYOUT_CHANGEBGHANDLEIMAGEANIDIALOG:
                if("layout/change_bg_handle_image_ani_dialog_0".equals(tag)) {
                  return new ChangeBgHandleImageAniDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for change_bg_handle_image_ani_dialog is invalid. Received: " + tag);
            case LayoutId.LAYOUT_CHANGEBGLAYOUTNETWORKERROR:
                if("layout/change_bg_layout_network_error_0".equals(tag)) {
                  return new ChangeBgLayoutNetworkErrorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for change_bg_layout_network_error is invalid. Received: " + tag);
            case LayoutId.LAYOUT_MAGICDIALOGTIPS:
                if("layout/magic_dialog_tips_0".equals(tag)) {
                  return new MagicDialogTipsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for magic_dialog_tips is invalid. Received: " + tag);
            case LayoutId.LAYOUT_PREVIEWVIEWPROGRESSBTN:
                if("layout/preview_view_progress_btn_0".equals(tag)) {
                  return new PreviewViewProgressBtnBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for preview_view_progress_btn is invalid. Received: " + tag);
            case LayoutId.LAYOUT_VIEWFINGERUPDOWNCOMPONENT:
                if("layout/view_finger_up_down_component_0".equals(tag)) {
                  return new ViewFingerUpDownComponentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_finger_up_down_component is invalid. Received: " + tag);
            case LayoutId.LAYOUT_WALLPAPERADSETTINGSUCCESSDIALOG:
                if("layout/wallpaper_ad_setting_success_dialog_0".equals(tag)) {
                  return new WallpaperAdSettingSuccessDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for wallpaper_ad_setting_success_dialog is invalid. Received: " + tag);
            case LayoutId.LAYOUT_WALLPAPERADDVEIDOFRAGMENT:
                // The tag and lookup key keep the spelling "veido" while the binding class is
                // WallpaperAddVideoFragmentBinding. Renaming one side alone would break the tag
                // match or the R.layout reference.
                if("layout/wallpaper_add_veido_fragment_0".equals(tag)) {
                  return new WallpaperAddVideoFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for wallpaper_add_veido_fragment is invalid. Received: " + tag);
            case LayoutId.LAYOUT_WALLPAPERDIALOGUPLOADTIP:
                if("layout/wallpaper_dialog_upload_tip_0".equals(tag)) {
                  return new WallpaperDialogUploadTipBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for wallpaper_dialog_upload_tip is invalid. Received: " + tag);
          }
        }
      }
      // Reached only when the layout is not in the lookup; every listed code either returns a
      // binding or throws.
      return null;
    }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Codes 1 to 15, unique and non-zero. Only the values matter, not the order of declaration, so
   * 14 appearing above 13 has no effect.
   */
  private static class LayoutId {
    public static final int LAYOUT_CAMERAADSTYLE = 1;
    public static final int LAYOUT_CAMERAADSTYLE2 = 2;
    public static final int LAYOUT_CAMERAADSTYLE3 = 3;
    public static final int LAYOUT_CAMERAADWATERFALLSTYLE = 4;
    public static final int LAYOUT_CAMERAHOMEADDIALOG = 5;
    public static final int LAYOUT_CHANGEBGDIALOGIMAGEERROR = 6;
    public static final int LAYOUT_CHANGEBGDIALOGTIPS = 7;
    public static final int LAYOUT_CHANGEBGHANDLEIMAGEANIDIALOG = 8;
    public static final int LAYOUT_CHANGEBGLAYOUTNETWORKERROR = 9;
    public static final int LAYOUT_MAGICDIALOGTIPS = 10;
    public static final int LAYOUT_PREVIEWVIEWPROGRESSBTN = 11;
    public static final int LAYOUT_VIEWFINGERUPDOWNCOMPONENT = 12;
    public static final int LAYOUT_WALLPAPERADDVEIDOFRAGMENT = 14;
    public static final int LAYOUT_WALLPAPERADSETTINGSUCCESSDIALOG = 13;
    public static final int LAYOUT_WALLPAPERDIALOGUPLOADTIP = 15;
  }
}
