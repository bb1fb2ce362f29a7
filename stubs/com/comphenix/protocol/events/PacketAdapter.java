// Stand-in for ProtocolLib's PacketAdapter.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter implements PacketListener {

    /**
     * Ignores all arguments, while ProtocolLib's adapter stores plugin, priority and types.
     */
    public PacketAdapter(Plugin plugin, ListenerPriority listenerPriority, PacketType... types) {
    }

}
