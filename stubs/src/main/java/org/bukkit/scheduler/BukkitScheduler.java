// Stand-in for the Bukkit API: only the members the plugin and the stand-in server use.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /** Runs the task on another thread after delayTicks * 50 ms; returns the task id. */
    int scheduleAsyncDelayedTask(Plugin plugin, Runnable task, long delayTicks);
}
