// Stand-in for a Minecraft server class.
package net.minecraft.server.v1_10_R1;

public interface Packet<T> {}
