/*
 * Holds process-wide executors: a background pool sized by a device memory level, an unbounded
 * cached pool, a single-thread serial executor and a log queue. The constructor classifies memory
 * from ActivityManager totals and CPU count and caches the results in DeviceInfo's static fields
 * for later instances. appContext must be set before InstanceHolder is first initialized, or no
 * level is computed and the larger background pool is used.
 */
package app.thread;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import app.core.common.concurrent.NamedThreadFactory;
import app.core.common.device.DeviceInfo;

public class ThreadManager {
    /**
     * The JVM initializes this holder once, on first access, so the shared instance is built
     * lazily and exactly once.
     */
    public static class InstanceHolder {
        public static final ThreadManager instance = new ThreadManager();
    }

    //线程池默认相关初始化参数
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * CPU count minus one, clamped to 2..4; for example, 8 CPUs give 4 and 2 CPUs give 2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * For example, 8 CPUs give 17.
     */
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static Context appContext;

    //默认全局后台持续线程池的定义
    public TrackedThreadPool backgroundExecutor;
    public final TrackedThreadPool cachedExecutor;
    public DeviceInfo.MemoryLevel memoryLevel = null;

    public final Executor serialExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(""));

    public final BlockingQueue<String> logQueue = new LinkedBlockingQueue<>();

    public ThreadManager() {
        Context context = appContext;
        if (context != null) {
            DeviceInfo.MemoryLevel level = DeviceInfo.memoryLevel;
            if (level == null) {
                long totalMemory = DeviceInfo.totalMemory;
                if (totalMemory == 0L) {
                    long startMillis = System.currentTimeMillis();
                    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    activityManager.getMemoryInfo(info);
                    DeviceInfo.totalMemory = info.totalMem;
                    DeviceInfo.lowMemoryThreshold = info.threshold;
                    long maxMemory = Runtime.getRuntime().maxMemory();
                    // maxMemory is Long.MAX_VALUE when the heap has no limit, and then the system
                    // memory class is used; otherwise the limit in MiB, so 268435456 bytes gives
                    // 256.
                    DeviceInfo.memoryClass = maxMemory == Long.MAX_VALUE
                            ? activityManager.getMemoryClass() : (int) (maxMemory / 1048576L);
                    Log.i("DeviceInfo", "getTotalMemory cost:" + (System.currentTimeMillis() - startMillis)
                            + ", total_mem:" + DeviceInfo.totalMemory
                            + ", LowMemoryThresold:" + DeviceInfo.lowMemoryThreshold
                            + ", Memory Class:" + DeviceInfo.memoryClass);
                    totalMemory = DeviceInfo.totalMemory;
                }
                int processors = Runtime.getRuntime().availableProcessors();
                // 按总内存 (4G / 3G / 2G / 1G) 和 CPU 核数划分内存等级
                if (totalMemory >= 4294967296L) {
                    DeviceInfo.memoryLevel = DeviceInfo.MemoryLevel.BEST;
                } else if (totalMemory >= 3221225472L) {
                    DeviceInfo.memoryLevel = DeviceInfo.MemoryLevel.HIGH;
                } else if (totalMemory >= 2147483648L) {
                    // Between 2 and 3 GiB the level also depends on cores: 4 or more give HIGH, 2
                    // or 3 give MIDDLE. With zero processors reported, neither middle band sets a
                    // level, so memoryLevel stays null.
                    if (processors >= 4) {
                        DeviceInfo.memoryLevel = DeviceInfo.MemoryLevel.HIGH;
                    } else if (processors >= 2) {
                        DeviceInfo.memoryLevel = DeviceInfo.MemoryLevel.MIDDLE;
                    } else if (processors > 0) {
                        DeviceInfo.memoryLevel = DeviceInfo.MemoryLevel.LOW;
                    }
                } else if (totalMemory >= 1073741824L) {
                    if (processors >= 4) {
                        DeviceInfo.memoryLevel = DeviceInfo.MemoryLevel.MIDDLE;
                    } else if (processors > 0) {
                        DeviceInfo.memoryLevel = DeviceInfo.MemoryLevel.LOW;
                    }
                } else {
                    // Below 1 GiB a total of zero or more is BAD, and only a negative total is
                    // UN_KNOW.
                    DeviceInfo.memoryLevel = totalMemory >= 0L
                            ? DeviceInfo.MemoryLevel.BAD : DeviceInfo.MemoryLevel.UN_KNOW;
                }
                level = DeviceInfo.memoryLevel;
            }
            memoryLevel = level;
        }
        // Levels below 3 get the smaller pool: two core threads, a two-minute keep-alive and a
        // 512-slot queue. A null level falls through to the default pool.
        if (memoryLevel != null && memoryLevel.level < 3) {
            backgroundExecutor = new TrackedThreadPool(2, MAX_POOL_SIZE, 2L, TimeUnit.MINUTES,
                    new LinkedBlockingQueue<>(512),
                    new NamedThreadFactory(""));
        } else {
            // ThreadPoolExecutor adds threads beyond the core size only once this bounded queue is
            // full, and it rejects tasks once the queue and MAX_POOL_SIZE threads are both
            // saturated.
            backgroundExecutor = new TrackedThreadPool(CORE_POOL_SIZE, MAX_POOL_SIZE, 3, TimeUnit.MINUTES,
                    new LinkedBlockingQueue<>(1024),
                    new NamedThreadFactory(""));
        }
        backgroundExecutor.useCoreTimeout = true;
        // Idle core threads also exit after the keep-alive, so an idle pool can shrink to zero
        // threads.
        backgroundExecutor.allowCoreThreadTimeOut(true);
        Schedulers.from(backgroundExecutor);

        // Zero core threads and a SynchronousQueue hand each task to an idle or new thread without
        // queuing, and idle threads end after 60 seconds.
        cachedExecutor = new TrackedThreadPool(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                new NamedThreadFactory(""));

    }

}
