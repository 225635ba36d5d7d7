// Stand-in for the client player: position, rotation, and the messages sent to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_746 {
    private static final class_2350[] HORIZONTAL = {
        class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034
    };

    public class_243 pos;
    public float yaw, pitch;
    private final UUID uuid = UUID.randomUUID();
    public final List<String> messages = new ArrayList<>();

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    /** Quarter turns of the yaw, as the game counts them: 0 south, 90 west, 180 north, 270 east. */
    public class_2350 method_5735() {
        return HORIZONTAL[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }

    public class_243 method_73189() {
        return pos;
    }

    public float method_36455() {
        return pitch;
    }

    public float method_36454() {
        return yaw;
    }

    public UUID method_5667() {
        return uuid;
    }

    /**
     * Records and prints the line, where the game shows it in chat or above the hotbar.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        String line = (overlay ? "overlay: " : "chat: ") + message.getString();
        messages.add(line);
        System.out.println(line);
    }
}
