package app.ui.model;

import app.ui.scene.SceneContent;
import app.ui.scene.SceneEntity;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryState {
    /**
     * Defaults to 0, which falls into the lowest band (0..11).
     */
    public int level;
    public final SceneEntity baseContent;

    public BatteryState(SceneEntity baseContent) {
        Intrinsics.checkNotNullParameter(baseContent, "baseContent");
        this.baseContent = baseContent;
    }

    // Picks the result text by battery level; values outside 0..100 get the default text.
    public final SceneContent getContent() {
        // Both strings start empty, and every branch overwrites title and description.
        SceneContent content = new SceneContent("", "", null, null, 0, null, 60);
        int i = this.level;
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
