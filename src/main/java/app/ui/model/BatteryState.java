/*
 * Holds a battery level and turns it into the popup text shown after saving power; buildMessage
 * never reads baseContent.
 */
package app.ui.model;

import app.sdk.lib.ui.model.PopupEntity;
import app.sdk.lib.ui.model.PopupText;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryState {
    public int batteryLevel;
    public final PopupEntity baseContent;

    public BatteryState(PopupEntity baseContent) {
        Intrinsics.checkNotNullParameter(baseContent, "baseContent");
        this.baseContent = baseContent;
    }

    // Picks the result text by battery level; values outside 0..100 get the default text.
    public final PopupText buildMessage() {
        PopupText content = new PopupText("", "", "", null, 0, null);
        // Every branch sets the same title and only the description varies. For example, 15 picks
        // the second text and 5 the last, while 150 fails the first two ranges but passes i > 11,
        // so it gets the same text as 22..100.
        int i = this.batteryLevel;
        if (22 <= i && 100 >= i) {
            content.setTitle("省电成功");
            content.setDescription("已为您省电20%以上");
        } else if (12 <= i && 21 >= i) {
            content.setTitle("省电成功");
            content.setDescription("请及时给手机充电");
        } else if (i < 0 || 11 < i) {
            content.setTitle("省电成功");
            content.setDescription("已为您省电20%以上");
        } else {
            content.setTitle("省电成功");
            content.setDescription("再不充电就要关机了");
        }
        return content;
    }
}
