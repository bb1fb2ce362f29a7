/*
 * Rate-limits one client packet type per player. A ProtocolLib adapter counts each received packet
 * of that type, and an async repeating task snapshots every online player's count. When the count
 * since the last snapshot reaches the limit, the packet is cancelled. The first hit is printed and
 * broadcast to holders of anticrash.notify, and the player is kicked if kick is set. The counters
 * and announced flags are weak maps shared by the packet and scheduler threads.
 */
package de.zenviza.crashfix.packets;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import de.zenviza.crashfix.Main;
import de.zenviza.crashfix.helper.TimerHM;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class FrequencyListener {

    private PacketType pt;
    private int limit;
    private boolean kick;

    private String checkName;

    private Main instance;

    private ProtocolManager pm;

    private TimerHM packets;

    private Map<Player, Boolean> announced;

    public FrequencyListener(Main instance, PacketType pt, int limit, String checkName, boolean kick) {
        this.pt = pt;
        this.limit = limit;
        this.checkName = checkName;
        this.instance = instance;
        this.kick = kick;

        announced = Collections.synchronizedMap(new WeakHashMap<>());

        packets = new TimerHM();

        pm = ProtocolLibrary.getProtocolManager();

        listener();
        updatePackets();
    }

    private void listener() {
        // The adapter is registered from a separately started thread and only listens for the
        // packet type pt.
        new Thread(() -> pm.addPacketListener(new PacketAdapter(instance, ListenerPriority.LOW, pt) {
            @Override
            public void onPacketReceiving(PacketEvent event) {
                if(event.getPacketType() == pt) {
                    if(event.getPlayer() != null) {
                        Player p = event.getPlayer();
                        long diff = getPacketDiff(p);

                        // Example with limit 20: a snapshot of 100 and a count of 120 give a diff
                        // of 20, so this packet is cancelled, while a count of 119 would pass.
                        if (diff >= limit) {
                            event.setCancelled(true);
                            if (!announced.containsKey(p)) {
                                System.out.println("§8[§4AntiCrash§8] §e" + p.getName() + " §rnutzte den §c" + checkName + "-Exploit");
                                Bukkit.broadcast("§8[§4AntiCrash§8] §e" +p.getName() + "§r nutzte den §e" + checkName + "-Exploit§c.", "anticrash.notify");
                                announced.put(p, true);
                            }
                            if (kick) {
                                // The kick is scheduled onto the main server thread with runTask
                                // rather than done inside the packet callback.
                                Bukkit.getScheduler().runTask(instance, () -> p.kickPlayer("§8[§4AntiCrash§8] \n§cDu hast versucht, den §4" + checkName + " §cExploit zu verwenden."));
                            }
                        }
                        // Packets are counted even when cancelled, so a player who keeps flooding
                        // stays over the limit until the next snapshot.
                        packets.updateCurrentValue(p);
                    }
                }
            }
        })).start();
    }

    private void updatePackets() {
        // Starts with no delay and repeats every 10 ticks. A player seen here for the first time
        // is only added, so that player's window starts at the next run.
        Bukkit.getServer().getScheduler().scheduleAsyncRepeatingTask(instance, () -> {
            for(Player p : Bukkit.getOnlinePlayers()) {
                if(packets.playerExists(p)) {
                    packets.updateSchedulerValue(p);
                } else {
                    packets.addPlayer(p);
                }
            }
        }, 0L ,10L);
    }

    /**
     * Returns 0 and registers the player when no counters exist yet, so a player's first counted
     * packet is never blocked.
     */
    private long getPacketDiff(Player p) {
        int diff = 0;

        if(packets.playerExists(p)) {
            diff = packets.getCurrentValue(p) - packets.getSchedulerValue(p);
        } else {
            packets.addPlayer(p);
        }
        return diff;
    }

    public void removePlayer(Player p) {
        announced.remove(p);
    }

}
