/*
 * Intercepts one player's incoming tab-complete packets on the Netty pipeline of a 1.11 server and
 * answers them through the plugin's sender instead of letting the server handle them. A static
 * initializer first fills an index table, then cuts text pieces out of a marker-delimited string,
 * then decodes them with XOR, DES, Blowfish or AES helpers into a string table. channelRead only
 * reads strings[0], strings[1] and strings[2]: a prefix, a bypass permission and a marker that
 * selects player-name completion. Every packet that is not caught is passed on unchanged.
 */
package me.Entity303.AntiPluginLookUp.NoProtocolLib;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.Entity303.AntiPluginLookUp.Main.aplu;
import me.Entity303.AntiPluginLookUp.Utils.TabCompleteSender;

import net.minecraft.server.v1_11_R1.Packet;
import net.minecraft.server.v1_11_R1.PacketPlayInTabComplete;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

class TabBlocker_v1_11_R1$1 extends ChannelDuplexHandler {
    /**
     * Gives channelRead access to the plugin's tab-complete sender; set once by the constructor.
     */
    final TabBlocker_v1_11_R1 outer;
    /**
     * Holds the pieces split out by initParts and is set to null once initStrings has finished
     * with them.
     */
    private static String[] parts;
    /**
     * Lookup table used for array indices and constants, such as ints[2] for the cipher mode and
     * ints[11] for the DES key length.
     */
    private static int[] ints;
    private static String[] strings;
    /**
     * The owner of this connection: its permission is checked and it receives every reply.
     */
    private final Player player;

    static {
        // The order matters: initParts reads ints[1], and initStrings reads both ints and parts.
        initInts();
        initParts();
        initStrings();
    }

    // The encoded string material is cut out of a name laid out like a file name
    private static void initParts() {
        String fileName = "TabBlocker_v1_11_R1$1\u00e4Wg==\u00f6uwYoF\u00f6dqHfWuM9tgolIxuvTeiEoQ==\u00f6XWIQU\u00f60qLIlkH8jjs=\u00f6YFBLF\u00f67ot2IbSQVFU=\u00f6HscSW\u00f6UAZCB3ow05I=\u00f6GjYnQ\u00f6TUcypGARjqA=\u00f6VvWWM\u00f6XmrXTMkYtkg=\u00f6HGsTK\u00fc.java";
        // Adding ints[1] = 1 to the start marker's index skips the marker itself, and lastIndexOf
        // leaves out the end marker before the remainder is split on the separator.
        parts = fileName.substring(fileName.indexOf("\u00e4") + ints[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static void initInts() {
        ints = new int[29];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 3;
        ints[4] = 4;
        ints[5] = 5;
        ints[6] = 24;
        ints[7] = 21;
        ints[8] = 23;
        ints[9] = 18;
        ints[10] = 6;
        ints[11] = 8;
        ints[12] = 7;
        ints[13] = 17;
        ints[14] = 9;
        ints[15] = 22;
        ints[16] = 10;
        ints[17] = 11;
        ints[18] = 12;
        ints[19] = 15;
        ints[20] = 13;
        ints[21] = 14;
        ints[22] = 16;
        ints[23] = 19;
        ints[24] = 20;
        ints[25] = 25;
        ints[26] = 26;
        ints[27] = 27;
        ints[28] = 28;
    }

    private static void initStrings() {
        // ints[28] = 28 slots, and each of indices 0 to 27 is written exactly once through the
        // permuted lookup; for example, ints[10] = 6 fills strings[6].
        strings = new String[ints[28]];
        // Each decoder takes a text piece and a key piece; these first seven calls read pairs from
        // parts, for example parts[6] with parts[7] at ints[10] and ints[12].
        strings[ints[0]] = decodeXor(parts[ints[0]], parts[ints[1]]);
        strings[ints[1]] = decryptDes(parts[ints[2]], parts[ints[3]]);
        strings[ints[2]] = decryptDes(parts[ints[4]], parts[ints[5]]);
        strings[ints[3]] = decryptBlowfish(parts[ints[10]], parts[ints[12]]);
        strings[ints[4]] = decryptDes(parts[ints[11]], parts[ints[14]]);
        strings[ints[5]] = decryptBlowfish(parts[ints[16]], parts[ints[17]]);
        strings[ints[10]] = decryptDes(parts[ints[18]], parts[ints[20]]);
        strings[ints[12]] = decryptAes("", "");
        strings[ints[11]] = decryptDes("", "");
        strings[ints[14]] = decryptBlowfish("", "");
        strings[ints[16]] = decryptBlowfish("", "");
        strings[ints[17]] = decryptDes("", "");
        strings[ints[18]] = decodeXor("", "");
        strings[ints[20]] = decryptAes("", "");
        strings[ints[21]] = decodeXor("", "");
        strings[ints[19]] = decryptBlowfish("", "");
        strings[ints[22]] = decodeXor("", "");
        strings[ints[13]] = decryptAes("", "");
        strings[ints[9]] = decodeXor("", "");
        strings[ints[23]] = decryptDes("", "");
        strings[ints[24]] = decodeXor("", "");
        strings[ints[7]] = decryptDes("", "");
        strings[ints[15]] = decodeXor("", "");
        strings[ints[8]] = decryptDes("", "");
        strings[ints[6]] = decodeXor("", "");
        strings[ints[25]] = decryptBlowfish("", "");
        strings[ints[26]] = decryptDes("", "");
        strings[ints[27]] = decryptAes("", "");
        // Nothing reads parts after this, so the pieces are released.
        parts = null;
    }

    private static boolean nonZero(int x) {
        return x != 0;
    }

    /**
     * Base64-decodes the text, then XORs each character with the key, cycling through it; with a
     * three-character key, character 4 uses keyChars[1].
     */
    private static String decodeXor(String str, String key) {
        String text = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIdx = ints[0];
        char[] charArray = text.toCharArray();
        int length = charArray.length;
        for (int i = ints[0]; isLess(i, length); i++) {
            char character = charArray[i];
            out.append((char) (character ^ keyChars[keyIdx % keyChars.length]));
            keyIdx++;
        }
        return String.valueOf(out);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The && short-circuits, so the cast to PacketPlayInTabComplete is only reached once the
        // instanceof test has passed.
        if ((nonZero(msg instanceof Packet ? 1 : 0) && nonZero(msg instanceof PacketPlayInTabComplete ? 1 : 0)) && nonZero(((PacketPlayInTabComplete) msg).getText().startsWith(strings[0]) ? 1 : 0) && isZero(this.player.hasPermission(strings[1]) ? 1 : 0)) {
            String text = ((PacketPlayInTabComplete) msg).getText();
            // If the marker is absent, the packet is answered by the sender only while TabBlocker
            // is enabled; otherwise it is dropped, because it never reaches super.channelRead.
            if (isZero(text.contains(strings[2]) ? 1 : 0)) {
                if (nonZero(TabBlocker_v1_11_R1.isEnabled() ? 1 : 0)) {
                    // isCommand decides whether the typed text is passed along to sendTabComplete.
                    if (nonZero(this.outer.getPlugin().getSender().isCommand(text) ? 1 : 0)) {
                        this.outer.getPlugin().getSender().sendTabComplete(this.player, text);
                        return;
                    } else {
                        this.outer.getPlugin().getSender().sendTabComplete(this.player);
                        return;
                    }
                }
                return;
            }
            // Matches on the last word: lastIndexOf returns -1 when there is no space, so +1 gives
            // index 0 and the whole text is used. For "x ab", the word "ab" matches "Abby", since
            // both sides are lowercased.
            List<String> matches = Bukkit.getOnlinePlayers().stream().filter(player -> {
                return player.getName().toLowerCase().startsWith(text.substring(text.lastIndexOf(' ') + 1).toLowerCase());
            }).map(HumanEntity::getName).collect(Collectors.toList());
            // If no name matches, the player is sent every online name instead of an empty list.
            if (isPositive(matches.size())) {
                this.outer.getPlugin().getSender().sendCustomTabComplete(this.player, matches.toArray(new String[ints[0]]));
                return;
            } else {
                this.outer.getPlugin().getSender().sendCustomTabComplete(this.player, Bukkit.getOnlinePlayers().stream().map(HumanEntity::getName).toArray(size -> {
                    return new String[size];
                }));
                return;
            }
        }
        // Packets not caught above continue to the next handler as usual.
        super.channelRead(ctx, msg);
    }

    private static String decryptDes(String str, String key) {
        try {
            // MD5 gives 16 bytes, which are cut to ints[11] = 8 bytes, the key size DES requires.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), ints[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // ints[2] = 2 is Cipher.DECRYPT_MODE.
            cipher.init(ints[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A failed decode prints the stack trace, returns null and leaves a null in that
            // strings slot.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String str, String key) {
        try {
            // Unlike the DES helper, this uses the full 16-byte MD5 digest as the key.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLess(int x, int y) {
        return x < y;
    }

    private static String decryptAes(String str, String key) {
        try {
            // SHA-256 yields 32 bytes, so the AES key is 256 bits.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(ints[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * One handler is built per player, so player and outer are fixed for the life of the channel.
     */
    TabBlocker_v1_11_R1$1(TabBlocker_v1_11_R1 outer, Player player) {
        this.outer = outer;
        this.player = player;
    }

    private static boolean isZero(int x) {
        return x == 0;
    }
}
