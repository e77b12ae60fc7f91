/*
 * Reads the path of the launching intent's URI and sends it one of three ways. A path that splits
 * on "/" into at least three parts is checked against AdType: on a match it opens the splash route
 * with adType and secondPath, and otherwise it just finishes. Shorter paths go to DeepLinkRouter.
 * Its callback, RouteCallback, navigates to any non-empty route it returns with isUnlock set, then
 * the activity ends.
 */
package com.qq.deeplink.ui;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.business.module.deeplink.data.AdType;
import com.business.module.deeplink.data.DeepLinkRouter;
import com.common.lib.core.app.base.navigation.NavigationContext;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.base.common.lib.log.vlog.VLog;
import app.ui.core.base.page.BaseActivity;

/**
 * Routes an incoming deep link by its URI path. Every branch finishes the activity, the
 * asynchronous lookup once its route, or none, comes back.
 */
public final class DeepLinkActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    @Override
    public void initView() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        AdType adType = null;
        // A missing URI gives a null path, which the next check treats the same as an empty one.
        String path = data == null ? null : data.getPath();
        if (path == null || path.length() == 0) {
            VLog.scoped("DeepLinkActivity").e("path error, please use right path!");
            finish();
            return;
        }
        VLog.scoped("DeepLinkActivity").d("start parse deeplink path ->" + path);
        // "/adType/secondPath" splits into ["", adType, secondPath]
        List<String> segments = StringsKt.split(path, new String[]{"/"}, false, 0);
        // For example, "/x/y" gives ["", "x", "y"] and takes this branch, while "/x" gives ["",
        // "x"] and goes to the asynchronous lookup; any parts after the third are ignored.
        if (segments.size() >= 3) {
            VLog.scoped("DeepLinkActivity").d("deeplink adType -> " + segments.get(1) + ", secondPath -> " + segments.get(2));
            AdType[] types = AdType.values();
            // Linear scan in enum order where the first AdType whose type equals the second part
            // wins; Objects.equals tolerates a null type.
            for (int i = 0; i < types.length; i++) {
                AdType candidate = types[i];
                if (Objects.equals(candidate.type, segments.get(1))) {
                    adType = candidate;
                    break;
                }
            }
            if (adType != null) {
                ARouter.getInstance().build("/open/fragment/splash").withString("adType", adType.type)
                        .withString("secondPath", segments.get(2)).navigation();
                finish();
                return;
            }
            // A three-part path with no matching AdType is logged and dropped; it is not passed to
            // DeepLinkRouter.
            VLog.scoped("DeepLinkActivity").d("error path ->" + path);
            finish();
            return;
        }
        // Other paths are resolved to a route asynchronously
        DeepLinkRouter.holder.getInstance().queryRoute(path, new RouteCallback());
    }

    /**
     * Invoked by DeepLinkRouter with the route string that the lookup resolved for the path.
     */
    final class RouteCallback extends Lambda<Unit> implements Function1<String, Unit> {

        public RouteCallback() {
            super(1);
        }

        @Override
        public Unit invoke(String router) {
            // An empty route means no match, so nothing navigates and the activity only finishes.
            if (router.length() > 0) {
                NavigationContext navigationContext = new NavigationContext(DeepLinkActivity.this);
                Postcard postCard = navigationContext.router.build(router);
                // Every route reached through this lookup carries isUnlock set to true.
                postCard.withBoolean("isUnlock", true);
                DeepLinkActivity.this.finish();
                postCard.navigation(navigationContext.getBaseContext());
            } else {
                DeepLinkActivity.this.finish();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Holds no members; the marker argument only gives the constructor its signature.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
