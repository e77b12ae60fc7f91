/*
 * Checks that ThreadManager sizes its background executor from the device's total memory. Each
 * case fakes ActivityManager's memory info and builds a new ThreadManager. withMemory first clears
 * DeviceInfo's cached memoryLevel and totalMemory, because otherwise the second instance would
 * reuse the level computed for the first.
 */
package app.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.common.device.DeviceInfo;

@RunWith(RobolectricTestRunner.class)
public class ThreadManagerTest {
    private static ThreadManager withMemory(long totalMem) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = totalMem;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        // Without this reset the cached level from an earlier call would win over the new memory
        // info.
        DeviceInfo.memoryLevel = null;
        DeviceInfo.totalMemory = 0;
        return new ThreadManager();
    }

    @Test
    public void theAppsContextSizesTheBackgroundPoolByTheDevicesMemory() {
        assertSame(RuntimeEnvironment.getApplication(), ThreadManager.appContext);

        // 512L << 20 is 512 MiB (536,870,912 bytes), expected as BAD: core size 2, queue capacity
        // 512, keep-alive 2 minutes.
        ThreadManager small = withMemory(512L << 20);
        assertEquals(DeviceInfo.MemoryLevel.BAD, small.memoryLevel);
        assertEquals(2, small.backgroundExecutor.getCorePoolSize());
        // remainingCapacity equals the full capacity only because nothing has been queued on the
        // new executor.
        assertEquals(512, small.backgroundExecutor.getQueue().remainingCapacity());
        assertEquals(2, small.backgroundExecutor.getKeepAliveTime(TimeUnit.MINUTES));

        // 8L << 30 is 8 GiB, expected as BEST: the constant pool sizes, a queue of 1024 and a
        // keep-alive of 3 minutes.
        ThreadManager big = withMemory(8L << 30);
        assertEquals(DeviceInfo.MemoryLevel.BEST, big.memoryLevel);
        assertEquals(ThreadManager.CORE_POOL_SIZE, big.backgroundExecutor.getCorePoolSize());
        assertEquals(1024, big.backgroundExecutor.getQueue().remainingCapacity());
        assertEquals(3, big.backgroundExecutor.getKeepAliveTime(TimeUnit.MINUTES));
        assertEquals(ThreadManager.MAX_POOL_SIZE, big.backgroundExecutor.getMaximumPoolSize());
    }
}
