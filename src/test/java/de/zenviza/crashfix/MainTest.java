/*
 * Runs the plugin on the stub server and stub ProtocolLib, sends bursts of client packets for
 * several players, and checks how many the plugin cancels. It also checks the kick, the notify
 * broadcasts, and what happens after a tick and a rejoin.
 */
package de.zenviza.crashfix;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.PacketType.Play.Client;
import com.comphenix.protocol.ProtocolLibrary;

import java.util.stream.IntStream;

import org.bukkit.StandInServer;
import org.bukkit.StandInServer.StandInPlayer;
import org.junit.Assert;
import org.junit.Test;

public class MainTest {

    /**
     * Sends count packets of the given type for p and returns how many of them came back
     * cancelled.
     */
    private static int cancelled(StandInPlayer p, PacketType type, int count) {
        return (int) IntStream.range(0, count).filter(i -> ProtocolLibrary.receive(p, type)).count();
    }

    @Test
    public void limitsPacketsPerWindow() throws Exception {
        StandInServer server = StandInServer.enablePlugin();
        StandInPlayer hacker = new StandInPlayer("Hacker");
        StandInPlayer boxer = new StandInPlayer("Boxer");
        server.join(boxer);
        // The hacker never joined, and 20 of 25 should still pass.
        Assert.assertEquals(5, cancelled(hacker, Client.CUSTOM_PAYLOAD, 25));
        Assert.assertNotNull(hacker.kickMessage);
        Assert.assertEquals(50, cancelled(boxer, Client.ARM_ANIMATION, 250));
        Assert.assertEquals(0, cancelled(null, Client.CUSTOM_PAYLOAD, 25));
        server.tick();
        // After the tick, 200 of 201 should pass.
        Assert.assertEquals(1, cancelled(boxer, Client.ARM_ANIMATION, 201));
        server.join(boxer);
        Assert.assertEquals(1, cancelled(boxer, Client.ARM_ANIMATION, 1));
        Assert.assertEquals(3, server.broadcasts.stream().filter(b -> b.startsWith("anticrash.notify: ")).count());
    }

}
