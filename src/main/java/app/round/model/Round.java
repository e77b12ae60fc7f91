/*
 * Serializable record of one round: its horses, timeout, policy, barrier values and tag as
 * settings, plus success, start time and cost as the results of running it.
 */
package app.round.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Round implements Serializable {
    /**
     * 赛事马
     */
    public List<Horse> horses = new ArrayList<>();
    /**
     * 超时剔除
     */
    public long timeout = 500;
    /***
     * 通过策略
     */
    public int policy = 1;
    /***
     * 道具
     */
    public long[] barriers = new long[0];
    /***
     * 任务标签
     */
    public String tag = "";

    public boolean success;
    /***
     * 开始时间的时间戳
     */
    public long startTime;
    /***
     * 跑完马的时间消耗
     */
    public long cost;

    @Override
    public String toString() {
        // Labels carry an m prefix that the fields lack, and barriers print element by element
        // through Arrays.toString instead of as an array reference.
        return "Round{" +
                "mHorses=" + horses + ", mTimeout=" + timeout + ", mPolicy=" + policy + ", " +
                "mBarriers=" + Arrays.toString(barriers) + ", mTag='" + tag + '\'' + ", mSuccess=" + success + ", mStartTime=" + startTime + ", mCost=" + cost +
                '}';
    }
}
