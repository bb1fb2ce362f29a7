// Stand-in for ProtocolLib's ProtocolLibrary.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

public class ProtocolLibrary {

    private static final List<PacketListener> listeners = new CopyOnWriteArrayList<>();

    public static ProtocolManager getProtocolManager() {
        return listeners::add;
    }

    public static int countListeners() {
        return listeners.size();
    }

    public static boolean receive(Player player, PacketType type) {
        PacketEvent event = new PacketEvent(type, player);
        // Every listener sees every packet here, while ProtocolLib delivers only registered types.
        for (PacketListener listener : listeners) {
            listener.onPacketReceiving(event);
        }
        return event.isCancelled();
    }

}
