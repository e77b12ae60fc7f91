/*
 * Serializable group of rounds under one tag, with an overall success flag, start time and cost
 * kept alongside each round's own.
 */
package app.round.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoundState implements Serializable {
    /**
     * 任务集合
     */
    public List<Round> rounds = new ArrayList<>();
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

    /**
     * Clears run results at both levels and blanks every horse's originUrl, while rounds, horses,
     * tags and other settings stay in place.
     */
    public void reset() {
        startTime = cost = 0;
        success = false;
        for (Round r : rounds) {
            r.success = false;
            r.startTime = r.cost = 0;
            for (Horse h : r.horses) {
                h.originUrl = "";
            }
        }
    }
}
