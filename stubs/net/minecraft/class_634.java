// Stand-in for the client's network handler: its connection and the player list.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    private final class_2535 connection;
    public final Map<UUID, class_640> playerList = new HashMap<>();

    public class_634(class_2535 connection) {
        this.connection = connection;
    }

    public class_2535 method_48296() {
        return connection;
    }

    public class_640 method_2871(UUID uuid) {
        return playerList.get(uuid);
    }
}
