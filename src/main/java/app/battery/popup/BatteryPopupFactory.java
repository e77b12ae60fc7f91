/*
 * Builds a centered battery popup as a Fragment. createFragment reads the battery level and
 * remaining time from BatteryReader and turns them into a title, three info items, animation
 * ranges and four text slots. It wraps the result in a PopupEntity and puts it, along with the
 * flow path, into the fragment's arguments. Tracking events fire at the start and after assembly,
 * and configure sets the host dialog's placement and dismissal flags.
 */
package app.battery.popup;

import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.Fragment;

import app.kits.core.common.EventTracker;
import core.steps.lib.common.flow.path.FlowPath;
import app.scene.core.common.data.flow.style.LkStyle;
import app.scene.core.feature.dialog.Builder;
import app.scene.core.feature.power.battery.PopupFactory;
import app.scene.core.feature.power.battery.api.PopupParams;
import app.scene.core.ui.recommend.RecommendConfig;
import app.sdk.lib.battery.BatteryReader;
import app.sdk.lib.ui.model.AnimationConfig;
import app.sdk.lib.ui.model.InfoItem;
import app.sdk.lib.ui.model.PopupContent;
import app.sdk.lib.ui.model.PopupEntity;
import app.sdk.lib.ui.model.PopupText;
import app.sdk.lib.ui.popup.BatteryPopupFragment;
import app.ui.model.BatteryState;
import app.util.text.StringUtils;

import cn.zandroidvck.vckctsjoy.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class BatteryPopupFactory implements PopupFactory {
    /**
     * Source of the flow path that createFragment reads on every call.
     */
    public final PopupParams params;

    public BatteryPopupFactory(PopupParams params) {
        this.params = params;
    }

    @Override
    public Fragment createFragment(LkStyle lkStyle, RecommendConfig rcb) {
        // The flow supplies the start event's parameters, the labels for the four initial text
        // slots, and the object stored under "wb:flowPath".
        FlowPath flowSource = this.params.flow();
        EventTracker.track("B_popup_start", flowSource.getParams());
        BatteryReader reader = BatteryReader.INSTANCE;
        // Integer division rounds the level down to a multiple of ten, so 47 becomes 40 and 9
        // becomes 0.
        int targetLevel = (BatteryReader.BatteryLevel.level / 10) * 10;
        long remainingMillis = reader.remainingMillis();
        // A fixed span of 27 hours 13 minutes, which is 97,980,000 ms.
        long millis = TimeUnit.MINUTES.toMillis(13) + TimeUnit.HOURS.toMillis(27);
        // For 10 hours remaining (36,000,000 ms) the gap is 61,980,000 ms, and dividing by 2.75
        // gives about 22,538,182 ms, roughly 6h15m. If the remaining time exceeds the fixed span,
        // the gap is negative and the max below yields one minute.
        long diffMillis = millis - remainingMillis;
        String remainingText = reader.formatDuration(remainingMillis);
        // Estimated saving: a share of the gap to a 27h13m runtime, never below one minute
        String dur = reader.formatDuration(Math.max(Math.round((double) diffMillis / 2.75F), TimeUnit.MINUTES.toMillis(1)));
        String title = "电量即将下降到" + targetLevel + '%';
        InfoItem batteryLifeItem = new InfoItem(remainingText, "电池续航");
        InfoItem savedTimeItem = new InfoItem(dur, "省电时长");
        InfoItem conditionItem = new InfoItem("良好", "电池状况");
        // Packs the rounded-level title, the drawable resource and the three info items built
        // above into the popup's content block.
        PopupContent popupContent = new PopupContent(title, "后台运行大量耗电应用", "一键省电", null, R.mipmap.open__images_pop_dlxj, null, batteryLifeItem, savedTimeItem, conditionItem);
        // These four slots are used only in the first entity. The final entity replaces them with
        // popupText5, popupText6 and the two buildMessage results.
        PopupText popupText = new PopupText("", "", "", flowSource.label(1), 0, null);
        PopupText popupText2 = new PopupText("", "", "", flowSource.label(2), 0, null);
        PopupText popupText3 = new PopupText("", "", "", flowSource.label(3), 0, null);
        PopupText popupText4 = new PopupText("", "", "", flowSource.label(4), 0, null);
        // Three start/end pairs (0–36, 50–108, 110–145) handed to AnimationConfig with the Lottie
        // image folder and JSON path.
        int[] firstRange = new int[2];
        firstRange[0] = 0;
        firstRange[1] = 36;
        int[] secondRange = new int[2];
        secondRange[0] = 50;
        secondRange[1] = 108;
        int[] thirdRange = new int[2];
        thirdRange[0] = 110;
        thirdRange[1] = 145;
        AnimationConfig animationConfig = new AnimationConfig("open/lottieFiles/battery/images", "open/lottieFiles/battery/data.json", firstRange, secondRange, thirdRange);
        PopupEntity entity = new PopupEntity(flowSource.getParams(), popupText, popupText2, popupText3, popupText4, animationConfig, popupContent, 0, false);
        // BatteryState wraps the first entity. Its baseContent later supplies the extras,
        // animation, content and priority for the final entity.
        BatteryState batteryState = new BatteryState(entity);
        batteryState.batteryLevel = BatteryReader.BatteryLevel.level;
        Map<String, String> extras = batteryState.baseContent.extras;
        PopupText popupText5 = new PopupText("", "", "", null, 0, null);
        // Levels 22–100, 12–21 and 0–11 all end with the same rounded title, so only values below
        // 0 or above 100 reach the "发现耗电应用" title. For example, 57 yields "电量即将下降到50%" and 150
        // falls through to the fallback. Every branch sets the same description.
        if (22 > batteryState.batteryLevel || 100 < batteryState.batteryLevel) {
            if (12 > batteryState.batteryLevel || 21 < batteryState.batteryLevel) {
                if (0 > batteryState.batteryLevel || 11 < batteryState.batteryLevel) {
                    popupText5.setTitle("发现耗电应用");
                    popupText5.setDescription("正在优化省电中");
                } else {
                    StringBuilder titleBuilder = StringUtils.of("电量即将下降到");
                    titleBuilder.append((batteryState.batteryLevel / 10) * 10);
                    titleBuilder.append('%');
                    popupText5.setTitle(titleBuilder.toString());
                    popupText5.setDescription("正在优化省电中");
                }
            } else {
                StringBuilder titleBuilder2 = StringUtils.of("电量即将下降到");
                titleBuilder2.append((batteryState.batteryLevel / 10) * 10);
                titleBuilder2.append('%');
                popupText5.setTitle(titleBuilder2.toString());
                popupText5.setDescription("正在优化省电中");
            }
        } else {
            StringBuilder titleBuilder3 = StringUtils.of("电量即将下降到");
            titleBuilder3.append((batteryState.batteryLevel / 10) * 10);
            titleBuilder3.append('%');
            popupText5.setTitle(titleBuilder3.toString());
            popupText5.setDescription("正在优化省电中");
        }
        // Runs the same level cascade again, so the second slot gets text identical to popupText5.
        PopupText popupText6 = new PopupText("", "", "", null, 0, null);
        if (22 > batteryState.batteryLevel || 100 < batteryState.batteryLevel) {
            if (12 > batteryState.batteryLevel || 21 < batteryState.batteryLevel) {
                if (0 > batteryState.batteryLevel || 11 < batteryState.batteryLevel) {
                    popupText6.setTitle("发现耗电应用");
                    popupText6.setDescription("正在优化省电中");
                } else {
                    StringBuilder titleBuilder4 = StringUtils.of("电量即将下降到");
                    titleBuilder4.append((batteryState.batteryLevel / 10) * 10);
                    titleBuilder4.append('%');
                    popupText6.setTitle(titleBuilder4.toString());
                    popupText6.setDescription("正在优化省电中");
                }
            } else {
                StringBuilder titleBuilder5 = StringUtils.of("电量即将下降到");
                titleBuilder5.append((batteryState.batteryLevel / 10) * 10);
                titleBuilder5.append('%');
                popupText6.setTitle(titleBuilder5.toString());
                popupText6.setDescription("正在优化省电中");
            }
        } else {
            StringBuilder titleBuilder6 = StringUtils.of("电量即将下降到");
            titleBuilder6.append((batteryState.batteryLevel / 10) * 10);
            titleBuilder6.append('%');
            popupText6.setTitle(titleBuilder6.toString());
            popupText6.setDescription("正在优化省电中");
        }
        // Called twice to fill the third and fourth slots; what each call returns depends on
        // BatteryState.
        PopupText buildMessage = batteryState.buildMessage();
        PopupText buildMessage2 = batteryState.buildMessage();
        PopupEntity baseContent = batteryState.baseContent;
        // Reuses the wrapped entity's animation, content and priority, but takes the new first and
        // second slots built above.
        PopupEntity buildFinalPopupEntity = new PopupEntity(extras, popupText5, popupText6, buildMessage, buildMessage2, baseContent.animation, baseContent.content, baseContent.priority, false);
        EventTracker.track("B_popup_started", buildFinalPopupEntity.extras);
        // The style is set after the tracking call but before parcelling, so it travels with the
        // entity in the bundle.
        buildFinalPopupEntity.style = lkStyle.style();
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", buildFinalPopupEntity);
        bundle.putSerializable("wb:flowPath", flowSource);
        BatteryPopupFragment batteryPopupFragment = new BatteryPopupFragment();
        batteryPopupFragment.setArguments(bundle);
        return batteryPopupFragment;
    }

    @Override
    public void configure(Builder builder) {
        // Centered with zero margins and mode 1. Both cancelable and dismissOnTouch are off, so
        // the dialog is not dismissed by cancel or by touch.
        builder.gravity = Gravity.CENTER;
        builder.setMargins(0, 0, 0, 0);
        builder.mode = 1;
        builder.cancelable = false;
        builder.dismissOnTouch = false;
    }
}
