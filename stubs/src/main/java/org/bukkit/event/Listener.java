// Stand-in for the Bukkit API: only the members the plugin and the stand-in server use.
package org.bukkit.event;

public interface Listener {}
