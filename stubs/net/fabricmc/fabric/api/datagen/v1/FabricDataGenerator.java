// Stand-in for Fabric API's data generator: it counts the packs created.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
    public int packs;

    public Pack createPack() {
        packs++;
        return new Pack();
    }

    public final class Pack {
    }
}
