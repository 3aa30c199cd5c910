// Stand-in for CraftBukkit's player: the stand-in player of this version (no server-side handle).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.World;
import standin.StandInPlayer;
import standin.StandInServer;

public class CraftPlayer extends StandInPlayer {
    public CraftPlayer(StandInServer server, String name, World world) { super(server, name, world); }
}
