/*
 * Wraps the whitelisted command list built in onEnable and filters it by the prefix a player has
 * typed.
 */
package me.Entity303.AntiPluginLookUp.WhitelistedCommands;

import java.util.List;
import java.util.stream.Collectors;

public class WhitelistedCommandManager {
    private final List<WhitelistedCommand> whitelistedCommands;

    public WhitelistedCommandManager(List<WhitelistedCommand> whitelistedCommands) {
        // Keeps the caller's list itself, not a copy.
        this.whitelistedCommands = whitelistedCommands;
    }

    public List<WhitelistedCommand> getWhitelistedCommands() {
        return whitelistedCommands;
    }

    /**
     * Case-insensitive prefix: "HE" matches "help", and an empty start returns every entry.
     */
    public List<WhitelistedCommand> getWhitelistedCommands(String start) {
        return whitelistedCommands.stream().filter(command -> command.getCommand().toLowerCase().startsWith(start.toLowerCase())).collect(Collectors.toList());
    }
}
