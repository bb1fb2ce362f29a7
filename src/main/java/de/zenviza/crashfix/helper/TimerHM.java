/*
 * Keeps per-player packet counters in a synchronized weak map. Each entry holds a running count
 * and a snapshot of that count. Callers add one to the count for each packet and copy it into the
 * snapshot on a timer, so the difference is the number of packets since the last snapshot. The get
 * and update methods expect addPlayer to have run first for that player.
 */
package de.zenviza.crashfix.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.entity.Player;

public class TimerHM {

    // Index 0: running packet count, index 1: count at the last scheduler tick
    private final Map<Player, List<Integer>> times = Collections.synchronizedMap(new WeakHashMap<>());

    public void addPlayer(Player p) {
        List<Integer> pal = new ArrayList<>(Arrays.asList(0, 0));
        this.times.put(p, pal);
    }

    public boolean playerExists(Player p) {
        return this.times.containsKey(p);
    }

    private int getValue(Player p, int i) {
        return this.times.get(p).get(i);
    }

    /**
     * When scheduler is true the running count is copied into the snapshot, and when false the
     * count grows by one. Example: with count 7 and snapshot 3, a packet makes the count 8, and a
     * tick then sets the snapshot to 8, so the difference drops back to 0.
     */
    private void updateValue(Player p, boolean scheduler) {
        List<Integer> pal = this.times.get(p);
        if (scheduler) {
            pal.set(1, getValue(p, 0));
        } else {
            pal.set(0, getValue(p, 0) + 1);
        }
        this.times.put(p, pal);
    }

    public void updateCurrentValue(Player p) {
        updateValue(p, false);
    }

    public void updateSchedulerValue(Player p) {
        updateValue(p, true);
    }

    public int getCurrentValue(Player p) {
        return this.times.get(p).get(0);
    }

    public int getSchedulerValue(Player p) {
        return this.times.get(p).get(1);
    }

    public List<Player> getPlayers() {
        return new ArrayList<>(this.times.keySet());
    }

}
