/*
 * On each join, clears that player's announced flag in every check, so a returning player's
 * exploit use is announced again.
 */
package de.zenviza.crashfix.listener;

import de.zenviza.crashfix.packets.FrequencyListener;

import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    private List<FrequencyListener> list;

    public JoinListener(List<FrequencyListener> list) {
        this.list = list;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        for(FrequencyListener frequencyListener : list) {
            frequencyListener.removePlayer(e.getPlayer());
        }
    }

}
