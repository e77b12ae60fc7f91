package app.sharedialog;

import Oooo.oOO0O000.o0Oo0;

import app.base.lib.core.app.config.AppComponentHolder;
import app.base.lib.core.app.di.BaseAppComponent;
import app.base.lib.core.app.di.BaseAppComponentImpl;
import app.common.util.kt.KtHelpers;

import com.mc.cpyr.wxsdk.WXManager;
import com.vimedia.social.SocialManager;

import java.util.HashMap;
import java.util.NoSuchElementException;

import oO00OO.o0oOoo.o0oOoo.o0Oo0oo.OO0O00;

/**
 * 分享回调处理
 */
public final class ShareCallback<T> implements OO0O00 {

    public final int platform;

    public final WXManager wxManager;

    @Override
    public final void o0OO0oO(Object o) {
        String t = (String) o;
        HashMap hashMap = new HashMap();
        hashMap.put("imagePath", t);
        hashMap.put("type", String.valueOf(this.platform));
        hashMap.put("shareType", "0");
        WXManager manager = wxManager;
        int shareTo = this.platform;
        // 未安装微信时只提示，否则带上参数调起分享
        if (!SocialManager.getInstance().isSupportSocialAgent(1)) {
            BaseAppComponent baseAppComponent = AppComponentHolder.baseAppComponent;
            KtHelpers.showToast(((BaseAppComponentImpl) baseAppComponent).contextProvider.get(),
                    "\u672a\u5b89\u88c5\u5fae\u4fe1", 0, "Toast\n        .makeText(\u2026         show()\n        }");
        } else {
            HashMap params = KtHelpers.hashMapOf("platform", "1");
            params.put("shareTo", String.valueOf(shareTo));
            Iterable keys = hashMap.keySet();
            for (String key : (Iterable<String>) keys) {
                Object value;
                if (hashMap instanceof o0Oo0) {
                    value = ((o0Oo0) hashMap).oooO0oo(key);
                } else {
                    value = hashMap.get(key);
                    if (value == null && !hashMap.containsKey(key)) {
                        throw new NoSuchElementException("Key " + key + " is missing in the map.");
                    }
                }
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
