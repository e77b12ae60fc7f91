/*
 * Receives the saved screenshot's file path and hands it to SocialManager as a share request. It
 * builds a base map of image path, platform value and share type, then, when the social agent is
 * supported, copies those entries into a second map that also carries fixed platform and shareTo
 * keys; otherwise it only shows a toast and shares nothing.
 */
package app.sharedialog;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.MapsKt;

import app.base.lib.core.app.config.AppComponentHolder;
import app.base.lib.core.app.di.BaseAppComponent;
import app.common.util.ToastUtils;

import com.mc.cpyr.wxsdk.WXManager;
import com.vimedia.social.SocialManager;

import java.util.HashMap;

/**
 * 分享回调处理
 */
public final class ShareCallback<T> implements Consumer {

    public final int platform;

    public final WXManager wxManager;

    @Override
    public final void accept(Object o) {
        String t = (String) o;
        HashMap hashMap = new HashMap();
        hashMap.put("imagePath", t);
        hashMap.put("type", String.valueOf(this.platform));
        hashMap.put("shareType", "0");
        int shareTo = this.platform;
        // 未安装微信时只提示，否则带上参数调起分享
        if (!SocialManager.getInstance().isSupportSocialAgent(1)) {
            BaseAppComponent baseAppComponent = AppComponentHolder.baseAppComponent;
            ToastUtils.show(baseAppComponent.contextProvider.get(),
                    "\u672a\u5b89\u88c5\u5fae\u4fe1");
        } else {
            // The outer map carries platform "1" and shareTo from the constructor's platform, so a
            // friends click (platform 0) sends shareTo "0" alongside type "0".
            HashMap params = new HashMap(); params.put("platform", "1");
            params.put("shareTo", String.valueOf(shareTo));
            Iterable keys = hashMap.keySet();
            for (String key : (Iterable<String>) keys) {
                // getValue would throw on a missing key, but every key here comes from the same
                // map's keySet, so the lookup always finds a value.
                Object value = MapsKt.getValue(hashMap, key);
                params.put(key, value);
            }
            SocialManager.getInstance().share(params);
        }
    }

    public ShareCallback(int platform, WXManager wXManager) {
        this.platform = platform;
        this.wxManager = wXManager;
    }

}
