/*
 * Plugin entry point that, on enable, creates two packet-rate checks and registers a join listener
 * that holds them.
 */
package de.zenviza.crashfix;

import com.comphenix.protocol.PacketType;

import de.zenviza.crashfix.listener.JoinListener;
import de.zenviza.crashfix.packets.FrequencyListener;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        System.out.print("[AntiCrash] AntiCrash by jdoe wird aktiviert.");

        init();
    }

    private void init() {
        List<FrequencyListener> checks = new ArrayList<>();

        // Custom payload packets are cancelled once a player sends 20 since the last snapshot, and
        // that player is also kicked.
        checks.add(new FrequencyListener(this, PacketType.Play.Client.CUSTOM_PAYLOAD , 20, "CUSTOM PAYLOAD", true));
        // Arm animation packets have a limit of 200 per window and are cancelled and announced,
        // but the player is not kicked.
        checks.add(new FrequencyListener(this, PacketType.Play.Client.ARM_ANIMATION, 200, "Boxer", false));

        Bukkit.getPluginManager().registerEvents(new JoinListener(checks), this);
    }

}
