// Stand-in for a server's player: records and prints what the player is sent, for the console and for tests.
package standin;

import com.comphenix.protocol.events.PacketContainer;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.embedded.EmbeddedChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import org.bukkit.World;
import org.bukkit.entity.Player;

/** Made as a version's CraftPlayer; 1.8 to 1.12 players also get a netty channel (see openChannel). */
public abstract class StandInPlayer implements Player {
    /** A tab request packet from the client (the versions' PacketPlayInTabComplete). */
    public interface TabRequest { String getText(); }

    /** A tab answer packet to the client (the versions' PacketPlayOutTabComplete). */
    public interface TabReply { String[] getSuggestions(); }

    protected final StandInServer server;
    private final String name;
    private final World world;
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<>();
    private final List<List<String>> tabs = new ArrayList<>();
    private final List<PacketContainer> packets = new ArrayList<>();
    private final List<PacketContainer> sentPackets = new ArrayList<>();
    private List<String> commands;
    private EmbeddedChannel channel;

    protected StandInPlayer(StandInServer server, String name, World world) {
        this.server = server;
        this.name = name;
        this.world = world;
        permissions = server.permissions(name);
    }

    public String getName() { return name; }
    public World getWorld() { return world; }
    /**
     * Only permissions granted or given by the server count, where Bukkit also honours operators
     * and permission defaults.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public void sendMessage(String message) {
        messages.add(message);
        print("message: " + message);
    }

    public void grant(String permission) { permissions.add(permission); }
    /** Chat messages the player got. */
    public List<String> getMessages() { return messages; }
    /** Tab completions the player got, one list per answer. */
    public List<List<String>> getTabs() { return tabs; }
    /** 1.13 and later: the command names the server sent on join (null before). */
    public List<String> getCommands() { return commands; }
    /** ProtocolLib packets the player got from the server. */
    public List<PacketContainer> getPackets() { return packets; }
    /** ProtocolLib packets the server got as from this player. */
    public List<PacketContainer> getSentPackets() { return sentPackets; }
    public String toString() { return name; }

    private void print(String what) { System.out.println("[" + name + "] " + what); }

    public void showTab(List<String> suggestions) {
        tabs.add(suggestions);
        print("tab: " + (suggestions.isEmpty() ? "(nothing)" : String.join(", ", suggestions)));
    }

    public void showCommands(List<String> sent) {
        commands = new ArrayList<>(sent);
        print("commands: " + String.join(", ", sent));
    }

    public void receivePacket(PacketContainer packet) {
        packets.add(packet);
        print("packet: " + packet);
    }

    public void sendPacket(PacketContainer packet) {
        sentPackets.add(packet);
        print("sends packet: " + packet);
    }

    /** Makes the player's channel, whose handler "packet_handler" does the server's part. */
    protected EmbeddedChannel openChannel() {
        channel = new EmbeddedChannel();
        channel.pipeline().addLast("packet_handler", new ChannelDuplexHandler() {
            @Override
            public void channelRead(ChannelHandlerContext ctx, Object msg) {
                if (msg instanceof TabRequest r) sendTab(server.suggest(StandInPlayer.this, r.getText()).toArray(new String[0]));
            }

            @Override
            public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) {
                if (msg instanceof TabReply r)
                    showTab(r.getSuggestions() == null ? List.of() : new ArrayList<>(Arrays.asList(r.getSuggestions())));
                else print("packet: " + msg);
                // Writes end here: nothing goes on toward the head of the pipeline or onto a wire.
                promise.setSuccess();
            }
        });
        return channel;
    }

    /** The version's tab request packet (players with a channel). */
    protected Object tabRequest(String text) { throw new UnsupportedOperationException(); }

    /** Sends the server's tab answer: through the version's connection when there is a channel. */
    protected void sendTab(String[] suggestions) { showTab(Arrays.asList(suggestions)); }

    /** A tab press: into the channel as a request, or answered by the server on 1.13 and later. */
    void tab(String text) {
        if (channel != null) channel.writeInbound(tabRequest(text));
        else showTab(server.suggest(this, text));
    }

    /** Empties the channel's queues after an action. */
    void drain() {
        if (channel == null) return;
        channel.runPendingTasks();
        channel.releaseInbound();
        channel.releaseOutbound();
    }
}
