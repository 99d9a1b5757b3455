// Stand-in for Minecraft 26.1: what a command source may do.
package net.minecraft.server.permissions;

public interface PermissionSet {
    boolean hasPermission(Permissions permission);
}
