// Stand-in for the Minecraft server.
package org.bukkit;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, PluginManager, BukkitScheduler {

    public final List<String> broadcasts = new ArrayList<>();
    final Set<Player> players = new HashSet<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Runnable, Long> tasks = new HashMap<>();
    private long ticks;

    public static StandInServer enablePlugin() throws Exception {
        Properties yml = new Properties();
        yml.load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        ((JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance()).onEnable();
        while (ProtocolLibrary.countListeners() < 2) {
            Thread.sleep(1);
        }
        return Bukkit.server;
    }

    public void join(Player player) throws Exception {
        players.add(player);
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class)) {
                    // Calls every @EventHandler method with a join event whatever its parameter
                    // type, unlike Bukkit, which matches the event class.
                    method.invoke(listener, new PlayerJoinEvent(player));
                }
            }
        }
    }

    public void tick() {
        for (Map.Entry<Runnable, Long> task : tasks.entrySet()) {
            if (ticks % task.getValue() == 0) {
                task.getKey().run();
            }
        }
        ticks++;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    @Override
    public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // Ignores delay, so the task runs only on tick() on the caller's thread, unlike Bukkit's
        // async scheduling.
        tasks.put(task, period);
        return tasks.size();
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        // Runs at once and returns null, while Bukkit runs it on a later tick and returns a
        // BukkitTask.
        task.run();
        return null;
    }

    public static class StandInPlayer implements Player {

        private final String name;
        public String kickMessage;

        public StandInPlayer(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void kickPlayer(String message) {
            kickMessage = message;
            Bukkit.server.players.remove(this);
        }

    }

    public static void main(String[] args) throws Exception {
        StandInServer server = enablePlugin();
        StandInPlayer player = new StandInPlayer("Steve");
        server.join(player);
        for (int i = 0; i < 25; i++) {
            ProtocolLibrary.receive(player, PacketType.Play.Client.CUSTOM_PAYLOAD);
        }
        System.out.println(server.broadcasts);
        System.out.println(player.kickMessage);
    }

}
