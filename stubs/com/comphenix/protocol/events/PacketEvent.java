// Stand-in for ProtocolLib's PacketEvent.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.entity.Player;

public class PacketEvent {

    private PacketType type;
    private Player player;
    private boolean cancelled;

    public PacketEvent(PacketType type, Player player) {
        this.type = type;
        this.player = player;
    }

    public PacketType getPacketType() {
        return type;
    }

    public Player getPlayer() {
        return player;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public boolean isCancelled() {
        return cancelled;
    }

}
