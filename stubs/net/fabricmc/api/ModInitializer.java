// Stand-in for Fabric Loader: the "main" entry point of fabric.mod.json.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
