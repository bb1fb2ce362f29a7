// Stand-in for ProtocolLib's PacketType.
package com.comphenix.protocol;

public class PacketType {

    public static class Play {

        public static class Client {

            public static final PacketType CUSTOM_PAYLOAD = new PacketType();
            public static final PacketType ARM_ANIMATION = new PacketType();

        }

    }

}
