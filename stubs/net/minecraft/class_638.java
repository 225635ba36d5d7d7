// Stand-in for the client world: one biome, light level and block for all positions, set by the host.
package net.minecraft;

import java.util.Optional;

public class class_638 extends class_1937 {
    public String biome = "plains", dimension = "overworld", block = "Air";
    public long timeOfDay;
    public int blockLight, skyLight, entities;

    public class_6880<class_1959> method_23753(class_2338 pos) {
        return () -> Optional.of(new class_5321<>(new class_2960(biome)));
    }

    public class_5321<class_1937> method_27983() {
        return new class_5321<>(new class_2960(dimension));
    }

    public long method_8532() {
        return timeOfDay;
    }

    public int method_8314(class_1944 type, class_2338 pos) {
        return type == class_1944.field_9282 ? blockLight : skyLight;
    }

    public int method_18120() {
        return entities;
    }

    public class_2680 method_8320(class_2338 pos) {
        return new class_2680(new class_2248(block));
    }
}
