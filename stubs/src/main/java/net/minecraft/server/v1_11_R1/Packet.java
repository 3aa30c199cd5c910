// Stand-in for a Minecraft server class.
package net.minecraft.server.v1_11_R1;

public interface Packet<T> {}
