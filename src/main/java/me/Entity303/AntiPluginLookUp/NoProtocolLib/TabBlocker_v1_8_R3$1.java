/*
 * Netty handler, one per player on 1.8 servers, that answers tab-complete requests for commands
 * itself and never forwards them, unless the player has aplu.bypass. Text without a space gets the
 * plugin's command reply; text with a space gets online player names.
 */
package me.Entity303.AntiPluginLookUp.NoProtocolLib;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;

import java.util.List;
import java.util.stream.Collectors;

import me.Entity303.AntiPluginLookUp.Utils.TabCompleteSender;

import net.minecraft.server.v1_8_R3.PacketPlayInTabComplete;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

class TabBlocker_v1_8_R3$1 extends ChannelDuplexHandler {
    /**
     * Read at packet time, so the sender chosen in onEnable is the one used.
     */
    final TabBlocker_v1_8_R3 outer;
    private final Player player;

    TabBlocker_v1_8_R3$1(TabBlocker_v1_8_R3 outer, Player player) {
        this.outer = outer;
        this.player = player;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (msg instanceof PacketPlayInTabComplete && ((PacketPlayInTabComplete) msg).getText().startsWith("/") && !this.player.hasPermission("aplu.bypass")) {
            String text = ((PacketPlayInTabComplete) msg).getText();
            TabCompleteSender sender = this.outer.getPlugin().getSender();
            // Both branches return without forwarding, so with TabBlocker switched off the client
            // gets no reply at all.
            if (!text.contains(" ")) {
                if (TabBlocker.isEnabled()) {
                    if (sender.isCommand(text)) {
                        sender.sendTabComplete(this.player, text);
                    } else {
                        sender.sendTabComplete(this.player);
                    }
                }
                return;
            }
            // Case-insensitive prefix on the last word: "/tell al" offers "Alex".
            List<String> matches = Bukkit.getOnlinePlayers().stream().filter(player -> player.getName().toLowerCase().startsWith(text.substring(text.lastIndexOf(' ') + 1).toLowerCase())).map(HumanEntity::getName).collect(Collectors.toList());
            // No match falls back to every online name; the TabBlocker switch is not consulted on
            // this path.
            sender.sendCustomTabComplete(this.player, matches.isEmpty() ? Bukkit.getOnlinePlayers().stream().map(HumanEntity::getName).toArray(String[]::new) : matches.toArray(new String[0]));
            return;
        }
        super.channelRead(ctx, msg);
    }
}
