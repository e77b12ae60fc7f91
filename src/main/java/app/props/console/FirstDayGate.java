/*
 * Decides whether the app is still on the same calendar day as its recorded boot time, and caches
 * the answer for three hours. On a cache miss it blocks on the boot time and compares the
 * day-of-year of boot and now in the default calendar. Any gap of one day or more means it is not
 * the first day.
 */
package app.props.console;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.common.base.lib.util.cache.ExpiringValue;
import app.base.common.lib.log.vlog.VLog;
import app.proxy.core.props.AppProxy;
import kotlin.jvm.internal.Intrinsics;

public final class FirstDayGate {
    /**
     * While this value is still valid, repeated calls skip the blocking boot-time lookup. A change
     * of day inside the three hours is only noticed once the cached value expires.
     */
    public static final ExpiringValue<Boolean> cache = new ExpiringValue<>(TimeUnit.HOURS.toMillis(3));

    public static final boolean isFirstDayOfLaunch() {
        boolean firstDay;
        if (cache.get() == null) {
            // blockingGet holds the calling thread until the boot time is available.
            Object bootTime = AppProxy.Companion.getBootTime().blockingGet();
            Intrinsics.checkNotNullExpressionValue(bootTime, "AppProxy.getBootTime().blockingGet()");
            long bootTimeMillis = ((Number) bootTime).longValue();
            long currentTimeMillis = System.currentTimeMillis();
            int dayGap = 0;
            firstDay = true;
            // A boot time under 1000 ms, or one not earlier than now, skips the comparison and
            // leaves dayGap at 0. That makes the result true, so the first day is assumed.
            if (bootTimeMillis >= 1000 && currentTimeMillis > bootTimeMillis) {
                Calendar calendar1 = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(calendar1, "calendar1");
                calendar1.setTimeInMillis(bootTimeMillis);
                Intrinsics.checkNotNullExpressionValue(calendar2, "calendar2");
                calendar2.setTimeInMillis(currentTimeMillis);
                // For example, boot on day 40 and now day 42 gives a gap of 2. Dec 31 to Jan 1 gives 365.
                int startDay = calendar1.get(Calendar.DAY_OF_YEAR);
                int currentDay = calendar2.get(Calendar.DAY_OF_YEAR);
                // A different year counts as a full year apart.
                if (calendar1.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR)) {
                    dayGap = 365;
                } else if (startDay != currentDay) {
                    dayGap = Math.abs(currentDay - startDay);
                }
                StringBuilder sb = new StringBuilder();
                sb.append("DayGap ");
                sb.append(dayGap);
                VLog.scoped("FirstDayGate").debug(sb.toString());
                dayGap = dayGap <= 0 ? 0 : dayGap;
            }
            // For example, boot on day 40 and now on day 40 gives a gap of 0 and returns true,
            // while now on day 41 gives 1 and returns false.
            if (dayGap >= 1) {
                firstDay = false;
            }
            // Stores the result so that calls in the next three hours use the else branch.
            cache.set(Boolean.valueOf(firstDay));
        } else {
            Object cached = cache.get();
            Intrinsics.checkNotNull(cached);
            firstDay = ((Boolean) cached).booleanValue();
        }
        return firstDay;
    }
}
