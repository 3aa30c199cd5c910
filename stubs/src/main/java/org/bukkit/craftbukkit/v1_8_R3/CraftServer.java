// Stand-in for CraftBukkit's server: the stand-in server, under this version's package name.
package org.bukkit.craftbukkit.v1_8_R3;

public class CraftServer extends standin.StandInServer {}
