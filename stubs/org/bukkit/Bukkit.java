// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    static final StandInServer server = new StandInServer();

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.players;
    }

    /**
     * Only logs and returns 1, while Bukkit messages permitted users and returns their count.
     */
    public static int broadcast(String message, String permission) {
        server.broadcasts.add(permission + ": " + message);
        return 1;
    }

}
