// Stand-in for Minecraft 26.1: the permission that operator commands need.
package net.minecraft.server.permissions;

public enum Permissions { COMMANDS_ADMIN }
