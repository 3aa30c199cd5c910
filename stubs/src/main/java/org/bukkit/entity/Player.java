// Stand-in for the Bukkit API: only the members the plugin and the stand-in server use.
package org.bukkit.entity;

import org.bukkit.World;

public interface Player extends HumanEntity {
    boolean hasPermission(String permission);
    World getWorld();
    void sendMessage(String message);
}
