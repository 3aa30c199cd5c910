/*
 * Sends tab-completion packets to a player through the v1_8_R3 server classes, using three public
 * entry points that share one pipeline. Each one builds a PacketPlayOutTabComplete, turns the
 * CraftPlayer into an EntityPlayer, fetches its PlayerConnection and sends the packet over it.
 * Every step except the packet constructor goes through a private helper. On first use, that
 * helper asks bootstrap to resolve a member named by a decrypted entry and caches the resulting
 * call site in a Linkage cell. The static initializer must build ints, parts, descriptors and
 * entries, in that order, before any helper links.
 */
package me.Entity303.AntiPluginLookUp.Utils;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutTabComplete;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class TabCompleteSender_v1_8_R3 extends TabCompleteSender {
  /**
   * Small integer constants used as indexes, sizes and lookup kinds; every other static
   * initializer reads them, so this array is filled first.
   */
  private static int[] ints;
  
  /**
   * Decrypted strings: slot ints[0] is the pattern bootstrap splits entries on, and the other
   * slots are copied into entries.
   */
  private static String[] descriptors;
  
  /**
   * Pieces cut from the literal in initParts, consumed in pairs of encoded text and key, and
   * cleared once descriptors are built.
   */
  private static String[] parts;
  
  /**
   * Member descriptions, indexed by the string each helper passes to bootstrap ("0" to "4").
   */
  private static String[] entries;
  
  /**
   * Field types for getter and setter lookups, chosen by the number in an entry's field 2.
   */
  private static Class[] classes;
  
  static {
    // Order matters: initParts and the decrypt helpers index through ints, initDescriptors reads
    // parts and then nulls it, and initEntries copies from descriptors.
    initInts();
    initParts();
    initDescriptors();
    initEntries();
  }
  
  // Looks up the member described by entries[index] and binds it as a constant call site.
  private static CallSite bootstrap(MethodHandles.Lookup lookup, String index, MethodType type) throws NoSuchMethodException, IllegalAccessException {
    try {
      // Each entry is split by descriptors[ints[0]]. Field 0 is the owner class name, field 1 is
      // the member name, field 2 is a method descriptor or an index into classes, and the length
      // of field 3 selects the lookup kind.
      String[] entry = entries[Integer.parseInt(index)].split(descriptors[ints[0]]);
      // Class.forName resolves with this class's defining loader, so the owner must be visible to
      // it; a missing class falls into the catch below.
      Class<?> owner = Class.forName(entry[ints[0]]);
      String memberName = entry[ints[1]];
      MethodHandle methodHandle = null;
      // Only the length of field 3 counts, not its content: 2 (ints[3]) means findVirtual, 0 or 1
      // findStatic, 3 a getter, 4 a static getter, ints[5] a setter, and anything else a static
      // setter.
      int kind = entry[ints[2]].length();
      // For example, a field 3 of "ab" has length 2, passes this test and the next, and links a
      // virtual method whose descriptor string is field 2.
      if (lessOrEqual(kind, ints[3])) {
        // Parsing the descriptor with this class's loader lets it name server classes such as
        // PlayerConnection.
        MethodType methodType = MethodType.fromMethodDescriptorString(entry[ints[3]], TabCompleteSender_v1_8_R3.class.getClassLoader());
        if (equal(kind, ints[3])) {
          // A virtual handle takes the receiver as its first parameter, so its type is the owner
          // followed by the descriptor's parameters.
          methodHandle = lookup.findVirtual(owner, memberName, methodType);
          "".length();
          if (-((0x46 ^ 0x43) << " ".length() ^ (9 ^ 6)) >= 0)
            return null; 
        } else {
          methodHandle = lookup.findStatic(owner, memberName, methodType);
        } 
        "".length();
        if (" ".length() << " ".length() == " ".length())
          return null; 
      } else {
        // Field kinds resolve their type through classes, which has a single slot, so field 2 must
        // parse to ints[0].
        Class<?> fieldType = classes[Integer.parseInt(entry[ints[3]])];
        if (equal(kind, ints[2])) {
          // A getter handle takes an owner instance and returns the field value, giving the type
          // (owner)fieldType.
          methodHandle = lookup.findGetter(owner, memberName, fieldType);
          "".length();
          if (((0x2e ^ 0x61 ^ "   ".length() << (0x59 ^ 0x5c)) << " ".length()
              & (((0xe5 ^ 0xa2) << " ".length() ^ 7 + 107 - -9 + 38) << " ".length() ^ -" ".length()))
              > (((0x83 ^ 0xa4) << " ".length() ^ (0xe8 ^ 0x89)) << " ".length()
              & (((0x13 ^ 0xe) << " ".length() ^ (0x4e ^ 0x5b)) << " ".length() ^ -" ".length())))
            return null; 
        } else if (equal(kind, ints[4])) {
          // A static getter takes no arguments and returns fieldType.
          methodHandle = lookup.findStaticGetter(owner, memberName, fieldType);
          "".length();
          if (((0x4e ^ 0x77) & ~(0xa2 ^ 0x9b)
              & ~((0x20 ^ 9) << " ".length() & ~((0x67 ^ 0x4e) << " ".length())))
              == " ".length() << (" ".length() << " ".length()))
            return null; 
        } else if (equal(kind, ints[5])) {
          // A setter takes the owner and a fieldType value and returns void.
          methodHandle = lookup.findSetter(owner, memberName, fieldType);
          "".length();
          if (" ".length() == 0)
            return null; 
        } else {
          // A static setter takes only the new value.
          methodHandle = lookup.findStaticSetter(owner, memberName, fieldType);
        } 
      } 
      // ConstantCallSite fixes the target permanently, so a site cached in a Linkage never needs
      // relinking.
      return new ConstantCallSite(methodHandle);
    } catch (Exception exception) {
      // Any lookup failure, such as a bad index or a malformed entry, is printed and becomes null,
      // which Linkage.site then rejects with a ClassCastException wrapped in a
      // BootstrapMethodError.
      exception.printStackTrace();
      return null;
    } 
  }
  
  private static void initInts() {
    // Eight slots; each index from 0 to 7 is assigned below.
    ints = new int[8];
    ints[0] = (14 + 65 - -18 + 70 ^ (0xe8 ^ 0xc5) << (" ".length() << " ".length())) & (0x11 ^ 0x44 ^ (0xa6 ^ 0x85) << " ".length() ^ -" ".length());
    // The values come from string lengths: ints[1] is 1, ints[2] is 3, ints[3] is 2, ints[4] is 4,
    // ints[6] is 6 and ints[7] is 8.
    ints[1] = " ".length();
    ints[2] = "   ".length();
    ints[3] = " ".length() << " ".length();
    ints[4] = " ".length() << (" ".length() << " ".length());
    ints[5] = (0xa4 ^ 0x9b) << " ".length() ^ (0x2b ^ 0x50);
    ints[6] = "   ".length() << " ".length();
    ints[7] = " ".length() << "   ".length();
  }
  
  private static void initDescriptors() {
    // Six slots (ints[6]), each filled once below.
    descriptors = new String[ints[6]];
    // The six parts are used in order as three pairs, with text first and key second; the third
    // pair goes through xorDecode instead of a cipher.
    descriptors[ints[0]] = decryptDes(parts[ints[0]], parts[ints[1]]);
    descriptors[ints[1]] = decryptDes(parts[ints[3]], parts[ints[2]]);
    descriptors[ints[3]] = xorDecode(parts[ints[4]], parts[ints[5]]);
    // The remaining three descriptors use inline text and key literals; a failed decrypt leaves
    // null in its slot.
    descriptors[ints[2]] = decryptDes("0fIU8WYmxCZ9DDjF9rouIghJO0lD6KYsxGF92fw6ClQSq83OavNrNmiPNwHCNu+ZbVLg4yHCm+XA8WJETfhpZbgfO0DgYSX7kZWfB6jZ4TVxcXOLnbs+7nm/F68/h4uU9fUdpS0lrY0=", "dizzE");
    descriptors[ints[4]] = decryptDes("WYnyl9GLdH/mX12ede9hDiNVXwAmfavXGpu3PYVyhKpPEonY/m8EZ8dJZ6WsE7iEcbXX+BRd5oHEb7TgdYICkF/1b2Q3PB4m", "cMmpj");
    descriptors[ints[5]] = decryptBlowfish("6+SwEYY8nX0Hwa0ouWNwRVv3JJVXJn7XGAchUNdy5Li4V/8wOg6IFABO/EbEJa/54v3BXhSxG/HaeJ1JZp4VymF8zXeLbl53lSreuAxZTmHG28hWAdB4JeH1O80fsWlJmhOlRYFfDAGUoBBqAEpe6w==", "Xtoki");
    // Once parts is dropped, initDescriptors cannot run again, and any later read of parts fails
    // with NullPointerException.
    parts = null;
  }
  
  /**
   * Completions come from the member linked as entry "3", which receives this sender and the
   * player.
   */
  @Override
  public void sendTabComplete(Player player) {
    PacketPlayOutTabComplete packetPlayOutTabComplete = new PacketPlayOutTabComplete(tabCompletions(this, player));
    // The inner calls run first: entry "0" maps the CraftPlayer to an EntityPlayer, entry "1" gets
    // its connection, and entry "2" sends the packet.
    sendTabCompletePacket(getConnection(getHandle((CraftPlayer)player)), packetPlayOutTabComplete);
  }
  
  // Reads the encoded key parts from a literal laid out as the source file name this class expects.
  private static void initParts() {
    // javac records the class's real file name, so the name the parts are cut from is given here
    // as a literal.
    String fileName = "TabCompleteSender_v1_8_R3\u00e4BgW8UpPH8iw=\u00f6TlkLa\u00f6JhLOEz4k9BEphrJhuczQzZUzfNTDQ9H8flyGci3214WAuVKj6y2ZPpN4Xj01nFgDZoSjxA4sieDUm/w1BM7V9lL+j3vin/Hg+crqbb0vYM4rXXMnvsi5ADwwmmhMhXDtk8nFQsFVRgpylnh73uTtg+T3OZkWRp3E6XdF3/2U8WQ=\u00f6ntvxS\u00f6JQ5oHw08AjIjUHhYaBsNPAIWNhYvAigWDCcAEypNHR8vNhBmPyc4ICcGNjYGPA4VPw0sDjQFFXk0fgUxe1EhPxcLBCs3AiYPNWBLBAQ0PUwqHi0xCjxEIzQXIR8/dTMkCj8/EXMnLDsVKUQqOw0vRBUuESEFIWFKEycsOxUpRCo7DS9EFS4RIQUhYVk+HQ==\u00f6HkFZc\u00fc.java";
    // The text between one past the first "ä" and the last "ü" is split on "ö"; in this literal
    // that gives six pieces.
    parts = fileName.substring(fileName.indexOf("ä") + ints[1], fileName.lastIndexOf("ü")).split("ö");
  }
  
  private static boolean lessOrEqual(int left, int right) {
    return (left <= right);
  }
  
  /**
   * Base64-decodes the text, reads the bytes as UTF-8, and XORs each char with the key's chars in
   * a repeating cycle.
   */
  private static String xorDecode(String encoded, String key) {
    encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder stringBuilder = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int keyIndex = ints[0];
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int i = ints[0];
    while (lessThan(i, length)) {
      char ch = chars[i];
      // The key wraps by modulo: with a 5-char key, char 7 is XORed with keyChars[2]; an empty key
      // throws ArithmeticException here.
      stringBuilder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
      "".length();
      keyIndex++;
      i++;
      "".length();
      if (" ".length() >= "   ".length())
        return null; 
    } 
    // An empty decoded text yields an empty string.
    return String.valueOf(stringBuilder);
  }
  
  /**
   * Follows the same pipeline as the other overload, but entry "4" computes the completions from
   * the typed input, and this overload links its own cells, 5 to 8.
   */
  @Override
  public void sendTabComplete(Player player, String input) {
    PacketPlayOutTabComplete packetPlayOutTabComplete = new PacketPlayOutTabComplete(tabCompletionsWithInput(this, player, input));
    sendInputTabCompletePacket(getConnectionForInput(getHandleForInput((CraftPlayer)player)), packetPlayOutTabComplete);
  }
  
  private static void initEntries() {
    // Copies descriptors into entries in a new order; for example, tabCompletions passes "3",
    // which lands on descriptors[1] because ints[2] is 3 and ints[1] is 1. descriptors[ints[0]] is
    // never copied, since it serves as the split pattern.
    entries = new String[ints[5]];
    entries[ints[2]] = descriptors[ints[1]];
    entries[ints[4]] = descriptors[ints[3]];
    entries[ints[3]] = descriptors[ints[2]];
    entries[ints[1]] = descriptors[ints[4]];
    entries[ints[0]] = descriptors[ints[5]];
    classes = new Class[ints[1]];
    classes[ints[0]] = PlayerConnection.class;
  }
  
  private static boolean lessThan(int left, int right) {
    return (left < right);
  }
  
  /**
   * Sends the caller's completions as given, so no completion lookup is linked; only the player,
   * connection and send steps run, in cells 9 to 11.
   */
  @Override
  public void sendCustomTabComplete(Player player, String[] completions) {
    PacketPlayOutTabComplete packetPlayOutTabComplete = new PacketPlayOutTabComplete(completions);
    sendCustomTabCompletePacket(getConnectionForCustom(getHandleForCustom((CraftPlayer)player)), packetPlayOutTabComplete);
  }
  
  /**
   * DES with a key taken from the first 8 (ints[7]) bytes of the MD5 digest of the UTF-8 key
   * string.
   */
  private static String decryptDes(String encrypted, String key) {
    try {
      SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), ints[7]), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      // ints[3] is 2, the value of Cipher.DECRYPT_MODE.
      cipher.init(ints[3], secretKeySpec);
      byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
      return new String(decrypted, StandardCharsets.UTF_8);
    } catch (Exception exception) {
      exception.printStackTrace();
      // Any failure, such as bad Base64, a wrong key or bad padding, is printed and yields null,
      // which the caller stores as it is.
      return null;
    } 
  }
  
  private static boolean equal(int left, int right) {
    return (left == right);
  }
  
  /**
   * Works like decryptDes but with Blowfish, keyed by the full 16-byte MD5 digest.
   */
  private static String decryptBlowfish(String encrypted, String key) {
    try {
      SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
      Cipher cipher = Cipher.getInstance("Blowfish");
      cipher.init(ints[3], secretKeySpec);
      byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
      return new String(decrypted, StandardCharsets.UTF_8);
    } catch (Exception exception) {
      exception.printStackTrace();
      return null;
    } 
  }
  
  /**
   * Links cell 0 on the first call; later calls read the cached Linkage without touching
   * bootstrap.
   */
  private static String[] tabCompletions(TabCompleteSender_v1_8_R3 sender, Player player) {
    Linkage linkage = Linkage.cells.get(0);
    if (linkage == null)
      try {
        // The "3" selects entries[3], and typeTabComplete is the exact type the resolved target
        // must have.
        linkage = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "3", typeTabComplete()), null);
      } catch (LinkageError linkageError) {
        // A link failure is cached too, so every later call rethrows the same error without
        // retrying.
        linkage = Linkage.keep(0, null, linkageError);
      }  
    try {
      CallSite callSite = (CallSite)linkage.get();
      // invokeExact needs the static argument and return types here to match typeTabComplete
      // exactly, hence the explicit String[] cast.
      return (String[])callSite.getTarget().invokeExact(sender, player);
    } catch (Throwable throwable) {
      // pass rethrows whatever the target threw, checked or not, unchanged; the throw keyword here
      // only satisfies the compiler.
      throw Linkage.pass(throwable);
    } 
  }
  
  /**
   * Cell 1 holds the handle to bootstrap itself, which every other helper shares.
   */
  private static MethodHandle bootstrapHandle() {
    Linkage linkage = Linkage.cells.get(1);
    if (linkage == null)
      try {
        linkage = Linkage.keep(1, MethodHandles.lookup().findStatic(TabCompleteSender_v1_8_R3.class, "bootstrap", typeBootstrap()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        // Reflective failures are mapped to the matching LinkageError so they can be cached and
        // rethrown like other link errors.
        linkage = Linkage.keep(1, null, Linkage.failure(reflectiveOperationException));
      } catch (LinkageError linkageError) {
        linkage = Linkage.keep(1, null, linkageError);
      }  
    return (MethodHandle)linkage.get();
  }
  
  /**
   * Must match bootstrap's signature exactly, or findStatic fails.
   */
  private static MethodType typeBootstrap() {
    Class<?>[] parameters = { MethodHandles.Lookup.class, String.class, MethodType.class };
    return MethodType.methodType(CallSite.class, parameters);
  }
  
  private static MethodType typeTabComplete() {
    Class<?>[] parameters = { TabCompleteSender_v1_8_R3.class, Player.class };
    return MethodType.methodType(String[].class, parameters);
  }
  
  /**
   * Linked in cell 2 from entry "2"; sendInputTabCompletePacket and sendCustomTabCompletePacket
   * link the same entry in cells 6 and 9, so each resolves it separately.
   */
  private static void sendTabCompletePacket(PlayerConnection connection, Packet packet) {
    Linkage linkage = Linkage.cells.get(2);
    if (linkage == null)
      try {
        linkage = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "2", typeSendPacket()), null);
      } catch (LinkageError linkageError) {
        linkage = Linkage.keep(2, null, linkageError);
      }  
    try {
      CallSite callSite = (CallSite)linkage.get();
      callSite.getTarget().invokeExact(connection, packet);
    } catch (Throwable throwable) {
      throw Linkage.pass(throwable);
    } 
  }
  
  private static MethodType typeSendPacket() {
    Class<?>[] parameters = { PlayerConnection.class, Packet.class };
    return MethodType.methodType(void.class, parameters);
  }
  
  /**
   * Entry "1", with type (EntityPlayer)PlayerConnection; the same entry is linked again in cells 7
   * and 10.
   */
  private static PlayerConnection getConnection(EntityPlayer entityPlayer) {
    Linkage linkage = Linkage.cells.get(3);
    if (linkage == null)
      try {
        linkage = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1", typeConnection()), null);
      } catch (LinkageError linkageError) {
        linkage = Linkage.keep(3, null, linkageError);
      }  
    try {
      CallSite callSite = (CallSite)linkage.get();
      return (PlayerConnection)callSite.getTarget().invokeExact(entityPlayer);
    } catch (Throwable throwable) {
      throw Linkage.pass(throwable);
    } 
  }
  
  private static MethodType typeConnection() {
    Class<?>[] parameters = { EntityPlayer.class };
    return MethodType.methodType(PlayerConnection.class, parameters);
  }
  
  /**
   * Entry "0", with type (CraftPlayer)EntityPlayer; it is linked again in cells 8 and 11 for the
   * other two entry points.
   */
  private static EntityPlayer getHandle(CraftPlayer craftPlayer) {
    Linkage linkage = Linkage.cells.get(4);
    if (linkage == null)
      try {
        linkage = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "0", typeHandle()), null);
      } catch (LinkageError linkageError) {
        linkage = Linkage.keep(4, null, linkageError);
      }  
    try {
      CallSite callSite = (CallSite)linkage.get();
      return (EntityPlayer)callSite.getTarget().invokeExact(craftPlayer);
    } catch (Throwable throwable) {
      throw Linkage.pass(throwable);
    } 
  }
  
  private static MethodType typeHandle() {
    Class<?>[] parameters = { CraftPlayer.class };
    return MethodType.methodType(EntityPlayer.class, parameters);
  }
  
  /**
   * Entry "4" in cell 5, with type (sender, Player, String)String[].
   */
  private static String[] tabCompletionsWithInput(TabCompleteSender_v1_8_R3 sender, Player player, String input) {
    Linkage linkage = Linkage.cells.get(5);
    if (linkage == null)
      try {
        linkage = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "4", typeTabCompleteWithInput()), null);
      } catch (LinkageError linkageError) {
        linkage = Linkage.keep(5, null, linkageError);
      }  
    try {
      CallSite callSite = (CallSite)linkage.get();
      return (String[])callSite.getTarget().invokeExact(sender, player, input);
    } catch (Throwable throwable) {
      throw Linkage.pass(throwable);
    } 
  }
  
  private static MethodType typeTabCompleteWithInput() {
    Class<?>[] parameters = { TabCompleteSender_v1_8_R3.class, Player.class, String.class };
    return MethodType.methodType(String[].class, parameters);
  }
  
  private static void sendInputTabCompletePacket(PlayerConnection connection, Packet packet) {
    Linkage linkage = Linkage.cells.get(6);
    if (linkage == null)
      try {
        linkage = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "2", typeSendPacket()), null);
      } catch (LinkageError linkageError) {
        linkage = Linkage.keep(6, null, linkageError);
      }  
    try {
      CallSite callSite = (CallSite)linkage.get();
      callSite.getTarget().invokeExact(connection, packet);
    } catch (Throwable throwable) {
      throw Linkage.pass(throwable);
    } 
  }
  
  private static PlayerConnection getConnectionForInput(EntityPlayer entityPlayer) {
    Linkage linkage = Linkage.cells.get(7);
    if (linkage == null)
      try {
        linkage = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1", typeConnection()), null);
      } catch (LinkageError linkageError) {
        linkage = Linkage.keep(7, null, linkageError);
      }  
    try {
      CallSite callSite = (CallSite)linkage.get();
      return (PlayerConnection)callSite.getTarget().invokeExact(entityPlayer);
    } catch (Throwable throwable) {
      throw Linkage.pass(throwable);
    } 
  }
  
  private static EntityPlayer getHandleForInput(CraftPlayer craftPlayer) {
    Linkage linkage = Linkage.cells.get(8);
    if (linkage == null)
      try {
        linkage = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "0", typeHandle()), null);
      } catch (LinkageError linkageError) {
        linkage = Linkage.keep(8, null, linkageError);
      }  
    try {
      CallSite callSite = (CallSite)linkage.get();
      return (EntityPlayer)callSite.getTarget().invokeExact(craftPlayer);
    } catch (Throwable throwable) {
      throw Linkage.pass(throwable);
    } 
  }
  
  private static void sendCustomTabCompletePacket(PlayerConnection connection, Packet packet) {
    Linkage linkage = Linkage.cells.get(9);
    if (linkage == null)
      try {
        linkage = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "2", typeSendPacket()), null);
      } catch (LinkageError linkageError) {
        linkage = Linkage.keep(9, null, linkageError);
      }  
    try {
      CallSite callSite = (CallSite)linkage.get();
      callSite.getTarget().invokeExact(connection, packet);
    } catch (Throwable throwable) {
      throw Linkage.pass(throwable);
    } 
  }
  
  private static PlayerConnection getConnectionForCustom(EntityPlayer entityPlayer) {
    Linkage linkage = Linkage.cells.get(10);
    if (linkage == null)
      try {
        linkage = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1", typeConnection()), null);
      } catch (LinkageError linkageError) {
        linkage = Linkage.keep(10, null, linkageError);
      }  
    try {
      CallSite callSite = (CallSite)linkage.get();
      return (PlayerConnection)callSite.getTarget().invokeExact(entityPlayer);
    } catch (Throwable throwable) {
      throw Linkage.pass(throwable);
    } 
  }
  
  private static EntityPlayer getHandleForCustom(CraftPlayer craftPlayer) {
    Linkage linkage = Linkage.cells.get(11);
    if (linkage == null)
      try {
        linkage = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "0", typeHandle()), null);
      } catch (LinkageError linkageError) {
        linkage = Linkage.keep(11, null, linkageError);
      }  
    try {
      CallSite callSite = (CallSite)linkage.get();
      return (EntityPlayer)callSite.getTarget().invokeExact(craftPlayer);
    } catch (Throwable throwable) {
      throw Linkage.pass(throwable);
    } 
  }
  
  // Caches each lazily linked call site, or the error raised while linking it.
  private static final class Linkage {
    /**
     * The linked call site, or null when linking failed.
     */
    final Object value;
    
    /**
     * Set only when linking failed; get rethrows it.
     */
    final LinkageError error;
    
    /**
     * Twelve cells, one per helper, indexed 0 to 11.
     */
    static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(12);
    
    Linkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }
    
    static Linkage keep(int cell, Object value, LinkageError error) {
      Linkage linkage = new Linkage(value, error);
      // Only the first store into an empty cell takes effect; a thread that loses the race gets
      // the winner's Linkage, so all callers share one call site per cell.
      cells.compareAndSet(cell, null, linkage);
      return cells.get(cell);
    }
    
    /**
     * Rethrows a cached linking error on every use instead of returning null.
     */
    Object get() {
      if (this.error != null)
        throw this.error; 
      return this.value;
    }
    
    /**
     * arguments holds the lookup, the index string and the expected type, in bootstrap's parameter
     * order.
     */
    static Object site(MethodHandle bootstrap, Object... arguments) {
      try {
        Object object = bootstrap.invokeWithArguments(arguments);
        if (!(object instanceof CallSite))
          throw new ClassCastException(); 
        // arguments[2] is the expected MethodType; checking it here turns a mismatched entry into
        // a link error instead of a failure inside invokeExact.
        if (!((CallSite)object).getTarget().type().equals(arguments[2]))
          throw new WrongMethodTypeException(); 
        return object;
      } catch (Error error) {
        throw error;
      } catch (Throwable throwable) {
        // Checked throwables from bootstrap are wrapped as BootstrapMethodError so they fit in a
        // LinkageError cell.
        throw new BootstrapMethodError(throwable);
      } 
    }
    
    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
          throw new BootstrapMethodError(); 
        return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
      } catch (Error error) {
        throw error;
      } catch (Throwable throwable) {
        throw new BootstrapMethodError(throwable);
      } 
    }
    
    /**
     * A LinkageError cause is returned as it is; otherwise the exception type picks
     * IllegalAccessError, NoSuchMethodError or NoSuchFieldError, with IncompatibleClassChangeError
     * for every other type.
     */
    static LinkageError failure(ReflectiveOperationException thrown) {
      if (thrown.getCause() instanceof LinkageError)
        return (LinkageError)thrown.getCause(); 
      LinkageError linkageError = new IncompatibleClassChangeError(thrown.getMessage());
      if (thrown instanceof IllegalAccessException)
        linkageError = new IllegalAccessError(thrown.getMessage()); 
      if (thrown instanceof NoSuchMethodException)
        linkageError = new NoSuchMethodError(thrown.getMessage()); 
      if (thrown instanceof NoSuchFieldException)
        linkageError = new NoSuchFieldError(thrown.getMessage()); 
      // The new error's cause is the original exception, or that exception's own cause when it has
      // one.
      linkageError.initCause((thrown.getCause() == null) ? thrown : thrown.getCause());
      return linkageError;
    }
    
    /**
     * T is inferred as RuntimeException at each call site, so checked throwables pass through
     * without a throws clause; the method never returns normally.
     */
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
