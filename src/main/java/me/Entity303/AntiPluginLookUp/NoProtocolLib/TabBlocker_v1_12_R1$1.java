package me.Entity303.AntiPluginLookUp.NoProtocolLib;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;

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
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.Collector;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.Entity303.AntiPluginLookUp.Main.aplu;
import me.Entity303.AntiPluginLookUp.Utils.TabCompleteSender;

import net.minecraft.server.v1_12_R1.Packet;
import net.minecraft.server.v1_12_R1.PacketPlayInTabComplete;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

class TabBlocker_v1_12_R1$1 extends ChannelDuplexHandler {
   private static String[] strings;
   private static String[] fileParts;
   private static int[] ints;
   private static String[] members;
   private static Class[] classes;
   // both instance fields are resolved by name through the bootstrap method
   final TabBlocker_v1_12_R1 this$0;
   private final Player val$player;

   @Override
   public void channelRead(ChannelHandlerContext ctx, Object packet) throws Exception {
      if (isNonZero(packet instanceof Packet ? 1 : 0)) {
         if (isNonZero(packet instanceof PacketPlayInTabComplete ? 1 : 0)) {
            String message = getTabText((PacketPlayInTabComplete)packet);
            if (isNonZero(startsWith(message, strings[ints[0]]) ? 1 : 0) && isZero(hasPermission(getPlayer(this), strings[ints[1]]) ? 1 : 0)) {
               if (isZero(contains(message, strings[ints[2]]) ? 1 : 0)) {
                  if (isNonZero(isEnabled() ? 1 : 0)) {
                     if (isNonZero(isCommand(getSender(getPlugin(getTabBlocker(this))), message) ? 1 : 0)) {
                        sendTabComplete(getSender2(getPlugin2(getTabBlocker2(this))), getPlayer2(this), message);
                     } else {
                        sendTabComplete(getSender3(getPlugin3(getTabBlocker3(this))), getPlayer3(this));
                     }
                  }
                  return;
               }

               List<String> playerNames = (List<String>)collect(
                  map(
                     filter(
                        stream(getOnlinePlayers()),
                        (Predicate<Player>)player -> nameStartsWith(normalize(getName(player)), normalize2(message.substring(message.lastIndexOf(' ') + 1)))
                     ),
                     (Function<HumanEntity, String>)HumanEntity::getName
                  ),
                  toList()
               );
               if (isPositive(size(playerNames))) {
                  sendCustomTabComplete(
                     getSender4(getPlugin4(getTabBlocker4(this))),
                     getPlayer4(this),
                     (String[])toArray(playerNames, new String[ints[0]])
                  );
               } else {
                  sendCustomTabComplete2(
                     getSender5(getPlugin5(getTabBlocker5(this))),
                     getPlayer5(this),
                     (String[])toArray2(map2(stream2(getOnlinePlayers2()), (Function<HumanEntity, String>)HumanEntity::getName), i -> new String[i])
                  );
               }
               return;
            }
         }
      }

      super.channelRead(ctx, packet);
   }

   private static boolean isZero(int value) {
      return value == ints[0];
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isNonZero(int value) {
      return value != ints[0];
   }

   private static boolean isPositive(int value) {
      return value > ints[0];
   }

   private static boolean isAtMost(int left, int right) {
      return left <= right;
   }

   private static void initStrings() {
      strings = new String[ints[28]];
      strings[ints[0]] = decryptBlowfish(fileParts[ints[0]], fileParts[ints[1]]);
      strings[ints[1]] = decryptAes(fileParts[ints[2]], fileParts[ints[3]]);
      strings[ints[2]] = decryptBlowfish(fileParts[ints[4]], fileParts[ints[5]]);
      strings[ints[3]] = decryptXor(fileParts[ints[9]], fileParts[ints[11]]);
      strings[ints[4]] = decryptDes(fileParts[ints[13]], fileParts[ints[15]]);
      strings[ints[5]] = decryptBlowfish(fileParts[ints[17]], fileParts[ints[16]]);
      strings[ints[9]] = decryptDes(fileParts[ints[8]], fileParts[ints[14]]);
      strings[ints[11]] = decryptAes("b0nRZOc3nAH6QFSD7WAPos/xY4JOW5Gschbc8r2VPayfos/Q8PqeTAAVKWUatOu4KXXmCxhh6xHdCMw2D7iDdSd7pn/10Xb1fA1a7ekCIV4jWal0JR7UYLSkL1V370CT", "orucI");
      strings[ints[13]] = decryptBlowfish("c1GgX8qWtNR7ffqzMHRQAk0rRjWZITyiU5K+2qbqbRcwYzXfIgp8HM1r67qFQkdc41rCVaQBl+Cg6V4Xks95vf+9I71J+BvvJMXOEkQbNbYJhn/80QieD8fQbBxcKpWs", "tGPBn");
      strings[ints[15]] = decryptXor("ODgRFUQnLQ4YRCEtFRELP3c0ABg3OApOBzMpXVwmODgRFUUnLQ4YRTQsCRceOzYJWywnNwQAAz03XF0mODgRFUUnLQ4YRSEtFRELP3Y0ABg3OApPUCQv", "RYgtj");
      strings[ints[17]] = decryptDes("7Q1oTh26QpfM5Hb26qx1rL727vI/vLVJWNh0jvKQ6Kp9j6AlUxmLQnUVUXRbREeYd5fj4FHujQhEI0Bh39cw+pGTurK/S5zcERc2SM01PwMddWm7XMd1ZN3hsOXU/siRBhHBUgSElLA=", "eTpHg");
      strings[ints[16]] = decryptBlowfish("dsj5coN9axpYr5TzO8H4mvwjeDRm8hnXKs3bTP1jO5DELxRLdKLFi38LrH/GyLZSmHpE3T/2jGs=", "hGaNT");
      strings[ints[8]] = decryptDes("E9DvaPQR1PvcIdIMAjJv7y1wQA35gS6Ne4T5iOSYuuZvqf+xRaETYR+LGNDJvtx3Rhj0TiKrnn40n8bm0rlyXiuao7UxahzF", "DlxQA");
      strings[ints[14]] = decryptDes("QqT6LEyqLlCc4kik9xz5DvIz7TFdsr1Mr9MMRil5RKyh97XTR577v38KZOTrLkdMpn/N/69nM6xCMstTs1MyCA==", "lpsHq");
      strings[ints[12]] = decryptXor("DwtNBBsWBxc4RlJdTQAbFgczLQAFBw0NGg0FNjFbNxoKLQZMOgIjNg0DEy0QFgswJBsGCxF7BgcABxUUAC0MLAUOCxckT0oiDDMSTQwWKh4LGkwkGxYHFzhaMgICOBAQVS8rFBQPTC0UDAlMEgEQBw0mTks4WTcD", "bncAu");
      strings[ints[7]] = decryptXor("OxAFAHc9EB0GdwIFAQg3NksQDjclEBoPKmtZPws4JxBcDTg/FlwiMTADIAQoJBQdAjxqWClbLyc=", "QqsaY");
      strings[ints[21]] = decryptXor("JQpNMBg8BhcMRXhcTTQYPAYzGQMvBg05GScENgVYBgAzBxk8AAAaGgQGAVsiKQ0hGRkrBAYHKT5ePEREFz1SUUdyGQIZUjgDAgwTOlVSTxEvCA==", "Hocuv");
      strings[ints[18]] = decryptBlowfish("7WP7V78NNL6yr8Jkgviw2BbOVRAGshSqjex8mbUdDu+GShLOBD2ZsUNQqlbZQv0xMd04N2L3NDAeaFvc+bUKedhwRSGtArXxK8AY/aQ7wQUEjfC1P7jEJN+d+h/FEpcbk3PmemMKf70exkNAqslAiYZqagE6xQPfd8KRc6pd56Y=", "EjKYI");
      strings[ints[20]] = decryptBlowfish("LtA20+2325zVl/Hmh4XVW5KSlxoJg7t8tOe0vJg3ZLSEsUyanpsynECFyajpxEAN2txKfrnlW9NBm+mBTVCei50TSoQOWjPr", "IWNZm");
      strings[ints[19]] = decryptDes("XZwJkxhHPmqK6wWpvpPt11TkNiNZhjHQ3dQjZU7HJcYdMYYJ4IdlzJiEx9o+hyRt5WsEnIKz92zknOsz0C8wQYGVB+oO10X3fLJistcUmt0=", "BGXaJ");
      strings[ints[23]] = decryptAes("Zt8m0WPaiOXanzBCySMBI2WTA9HeOi22+VGDobpoRs98d9aW/z4Shv+rwvsh9S4EQ9LIZLWR5nUQDWNRCfjncvpPzag2fcLt8Q4jzIZHqg4=", "UqnUB");
      strings[ints[24]] = decryptBlowfish("y2EGgbCPdJmqmPbx9/EtaFMsocnib1RCaVHYimNLnOqsJs1BjenbPxIdxtFb2LH/FlXJaEKzzroBWkpUffGY5g==", "GpGMW");
      strings[ints[22]] = decryptXor("KhJ0ID8zHi4cYndEdCQ/Mx4KCSQgHjQpPigcDxV/EgMzCSJpIzsHEigaKgk0MxIJAD8jEihfODQ0NQg8Jhk+X3kLHTsTMGgbOws2aCQuFzgpEGFMC30BLA==", "GwZeQ");
      strings[ints[10]] = decryptBlowfish("BL0hsQszJM9cTg8J4WQnBIkWImfjMFnbASwT+mtEynkagIbUEU+EZCl/fRvbfMat264nr6wVnRw1k+oLRYxG9A==", "PJzXC");
      strings[ints[6]] = decryptAes("6miQXGizdZ9W0Aq0VtbFOanJa3zmmeM2s0r5FNCUPtD2oj65pvRCAlJPFkytHTRlP7/BYKM91XTzXQucvShVl6WTxoUkZP5+jvlt4g9JWGy7A32c8LyEzVIiYuuGf2YCdSZTApLARb0nFGjw4Su7oS93UoC1Qbfc6tYQZcmHY+Q=", "AXWyN");
      strings[ints[25]] = decryptDes("zoJGHdSlL5lgwaWKUEOKRKucyBMqOX1fR6Pddq2HM3c=", "JvWMM");
      strings[ints[26]] = decryptBlowfish("V6eh0ueh3tBqQ3U5N60jOJZxnjRRMQ8klMnRdMMJy/hKgs6TKZ4Ceev7EyQEI1dyBYUdh19UaUY=", "BzQmH");
      strings[ints[27]] = decryptXor("CQxAPAkQABoAVFRaQDgJEAA+FRIDAAA1CAsCOwlJKQgHF0kFGQIMXQMMGioCCg0LC11MQCIUAkssAA0OEBBdSVRLKAANDjQFGx4OCiUBFgwxGUEsEw0FHVYzBQstFgoUBQsNAjcMAB0CFlJUDxE=", "dinyg");
      fileParts = null;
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
      ints[7] = 15;
      ints[8] = 12;
      ints[9] = 6;
      ints[10] = 23;
      ints[11] = 7;
      ints[12] = 14;
      ints[13] = 8;
      ints[14] = 13;
      ints[15] = 9;
      ints[16] = 11;
      ints[17] = 10;
      ints[18] = 17;
      ints[19] = 19;
      ints[20] = 18;
      ints[21] = 16;
      ints[22] = 22;
      ints[23] = 20;
      ints[24] = 21;
      ints[25] = 25;
      ints[26] = 26;
      ints[27] = 27;
      ints[28] = 28;
   }

   private static CallSite bootstrap(MethodHandles.Lookup lookup, String index, MethodType type) throws IllegalAccessException, NoSuchMethodException {
      try {
         String[] parts = members[Integer.parseInt(index)].split(strings[ints[3]]);
         Class<?> owner = Class.forName(parts[ints[0]]);
         String name = parts[ints[1]];
         String unused = null;
         int kind = parts[ints[3]].length();
         if (isAtMost(kind, ints[2])) {
            MethodType methodType = MethodType.fromMethodDescriptorString(parts[ints[2]], TabBlocker_v1_12_R1$1.class.getClassLoader());
            MethodHandle target;
            if (isEqual(kind, ints[2])) {
               target = lookup.findVirtual(owner, name, methodType);
            } else {
               target = lookup.findStatic(owner, name, methodType);
            }

            return new ConstantCallSite(target);
         }

         Class<?> fieldType = classes[Integer.parseInt(parts[ints[2]])];
         if (isEqual(kind, ints[3])) {
            return new ConstantCallSite(lookup.findGetter(owner, name, fieldType));
         } else if (isEqual(kind, ints[4])) {
            return new ConstantCallSite(lookup.findStaticGetter(owner, name, fieldType));
         } else if (isEqual(kind, ints[5])) {
            return new ConstantCallSite(lookup.findSetter(owner, name, fieldType));
         }

         return new ConstantCallSite(lookup.findStaticSetter(owner, name, fieldType));
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initFileParts() {
      String fileName = "TabBlocker_v1_12_R1$1\u00e4zw8pKGuhK18=\u00f6HYpwX\u00f6RFeuGaHl3TObbO9HYrZPmg==\u00f6tlPhT\u00f6bDBGPwI8DtI=\u00f6wtzXH\u00f6bw==\u00f6UaTfW\u00f6f72g+ApaZqpnD7WilXDFprzfY8FAJie86THnL5D0136Kb1pG3FhX7KnrGdbqB49snP6yIyXfPqv+rei/ToJbKA==\u00f6EDVRO\u00f63I6opLCc8b1wzZkHEQIekJFFFI4EuImqs0ejpsJq9oj1SBhtmeC60eOMXb9/zYEDvCNd8TxWQem6gO7svQtfyv2bDo7KgWzjHwdYSgh1il8254o03Vg3Eg==\u00f6kIAJm\u00f6Q9Pg/03FJNid6R1QAUTxpGVFEMblPef7QK9Ftc4KOPtsCfJthuA7FFQ132etUw67ZoHATcG6i2JSMN4qHrdyK5COr2nDVtSb16cgywV4mNY0GaVlHLWpLw==\u00f6hPQan\u00fc.java";
      fileParts = fileName
         .substring(fileName.indexOf("\u00e4") + ints[1], fileName.lastIndexOf("\u00fc"))
         .split("\u00f6");
   }

   private static void initMembers() {
      members = new String[ints[6]];
      members[ints[7]] = strings[ints[4]];
      members[ints[0]] = strings[ints[5]];
      members[ints[8]] = strings[ints[9]];
      members[ints[10]] = strings[ints[11]];
      members[ints[12]] = strings[ints[13]];
      members[ints[14]] = strings[ints[15]];
      members[ints[16]] = strings[ints[17]];
      members[ints[18]] = strings[ints[16]];
      members[ints[19]] = strings[ints[8]];
      members[ints[20]] = strings[ints[14]];
      members[ints[17]] = strings[ints[12]];
      members[ints[4]] = strings[ints[7]];
      members[ints[3]] = strings[ints[21]];
      members[ints[13]] = strings[ints[18]];
      members[ints[22]] = strings[ints[20]];
      members[ints[15]] = strings[ints[19]];
      members[ints[5]] = strings[ints[23]];
      members[ints[21]] = strings[ints[24]];
      members[ints[9]] = strings[ints[22]];
      members[ints[2]] = strings[ints[10]];
      members[ints[24]] = strings[ints[6]];
      members[ints[23]] = strings[ints[25]];
      members[ints[1]] = strings[ints[26]];
      members[ints[11]] = strings[ints[27]];
   }

   private static void initClasses() {
      classes = new Class[ints[2]];
      classes[ints[1]] = Player.class;
      classes[ints[0]] = TabBlocker_v1_12_R1.class;
   }

   private static String decryptBlowfish(String data, String key) {
      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         SecretKeySpec keySpec = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(ints[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decryptXor(String data, String key) {
      data = new String(
         Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8
      );
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = 0;
      char[] chars = data.toCharArray();
      int length = chars.length;

      for (int i = 0; isLess(i, length); i++) {
         char current = chars[i];
         result.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }

      return String.valueOf(result);
   }

   private static String decryptAes(String data, String key) {
      try {
         MessageDigest digest = MessageDigest.getInstance("SHA-256");
         SecretKeySpec keySpec = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
         Cipher cipher = Cipher.getInstance("AES");
         cipher.init(ints[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decryptDes(String data, String key) {
      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), ints[13]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(ints[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   static {
      initInts();
      initFileParts();
      initStrings();
      initMembers();
      initClasses();
   }

   TabBlocker_v1_12_R1$1(TabBlocker_v1_12_R1 tabBlocker, Player player) {
      this.this$0 = tabBlocker;
      this.val$player = player;
   }

   private static MethodHandle handle() {
      Linkage linked = Linkage.cells.get(1);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               1, MethodHandles.lookup().findStatic(TabBlocker_v1_12_R1$1.class, "bootstrap", bootstrapType()), null
            );
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType bootstrapType() {
      Class[] parameters = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   private static MethodType getTabTextType() {
      Class[] parameters = new Class[]{PacketPlayInTabComplete.class};
      return MethodType.methodType(String.class, parameters);
   }

   private static String getTabText(PacketPlayInTabComplete packet) {
      Linkage linked = Linkage.cells.get(0);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               0, Linkage.site(handle(), MethodHandles.lookup(), "0", getTabTextType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(0, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(packet);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType stringsToBooleanType() {
      Class[] parameters = new Class[]{String.class, String.class};
      return MethodType.methodType(boolean.class, parameters);
   }

   private static boolean startsWith(String text, String prefix) {
      Linkage linked = Linkage.cells.get(2);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               2, Linkage.site(handle(), MethodHandles.lookup(), "1", stringsToBooleanType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(2, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, prefix);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType hasPermissionType() {
      Class[] parameters = new Class[]{Player.class, String.class};
      return MethodType.methodType(boolean.class, parameters);
   }

   private static boolean hasPermission(Player player, String permission) {
      Linkage linked = Linkage.cells.get(3);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               3, Linkage.site(handle(), MethodHandles.lookup(), "2", hasPermissionType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(3, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(player, permission);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType getPlayerType() {
      Class[] parameters = new Class[]{TabBlocker_v1_12_R1$1.class};
      return MethodType.methodType(Player.class, parameters);
   }

   private static Player getPlayer(TabBlocker_v1_12_R1$1 handler) {
      Linkage linked = Linkage.cells.get(4);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               4, Linkage.site(handle(), MethodHandles.lookup(), "3", getPlayerType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(4, null, error);
         }
      }

      try {
         return (Player)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType containsType() {
      Class[] parameters = new Class[]{String.class, CharSequence.class};
      return MethodType.methodType(boolean.class, parameters);
   }

   private static boolean contains(String text, CharSequence part) {
      Linkage linked = Linkage.cells.get(5);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               5, Linkage.site(handle(), MethodHandles.lookup(), "4", containsType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(5, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, part);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType isEnabledType() {
      return MethodType.methodType(boolean.class, new Class[0]);
   }

   private static boolean isEnabled() {
      Linkage linked = Linkage.cells.get(6);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               6, Linkage.site(handle(), MethodHandles.lookup(), "5", isEnabledType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(6, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType isCommandType() {
      Class[] parameters = new Class[]{TabCompleteSender.class, String.class};
      return MethodType.methodType(boolean.class, parameters);
   }

   private static boolean isCommand(TabCompleteSender sender, String text) {
      Linkage linked = Linkage.cells.get(7);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               7, Linkage.site(handle(), MethodHandles.lookup(), "6", isCommandType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(7, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(sender, text);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType getSenderType() {
      Class[] parameters = new Class[]{aplu.class};
      return MethodType.methodType(TabCompleteSender.class, parameters);
   }

   private static TabCompleteSender getSender(aplu plugin) {
      Linkage linked = Linkage.cells.get(8);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               8, Linkage.site(handle(), MethodHandles.lookup(), "7", getSenderType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(8, null, error);
         }
      }

      try {
         return (TabCompleteSender)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType getPluginType() {
      Class[] parameters = new Class[]{TabBlocker_v1_12_R1.class};
      return MethodType.methodType(aplu.class, parameters);
   }

   private static aplu getPlugin(TabBlocker_v1_12_R1 blocker) {
      Linkage linked = Linkage.cells.get(9);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               9, Linkage.site(handle(), MethodHandles.lookup(), "8", getPluginType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(9, null, error);
         }
      }

      try {
         return (aplu)((CallSite)linked.get()).getTarget().invokeExact(blocker);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType getTabBlockerType() {
      Class[] parameters = new Class[]{TabBlocker_v1_12_R1$1.class};
      return MethodType.methodType(TabBlocker_v1_12_R1.class, parameters);
   }

   private static TabBlocker_v1_12_R1 getTabBlocker(TabBlocker_v1_12_R1$1 handler) {
      Linkage linked = Linkage.cells.get(10);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               10, Linkage.site(handle(), MethodHandles.lookup(), "9", getTabBlockerType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(10, null, error);
         }
      }

      try {
         return (TabBlocker_v1_12_R1)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType sendTabCompleteTextType() {
      Class[] parameters = new Class[]{TabCompleteSender.class, Player.class, String.class};
      return MethodType.methodType(void.class, parameters);
   }

   private static void sendTabComplete(TabCompleteSender sender, Player player, String text) {
      Linkage linked = Linkage.cells.get(11);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               11, Linkage.site(handle(), MethodHandles.lookup(), "10", sendTabCompleteTextType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(11, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(sender, player, text);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static TabCompleteSender getSender2(aplu plugin) {
      Linkage linked = Linkage.cells.get(12);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               12, Linkage.site(handle(), MethodHandles.lookup(), "7", getSenderType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(12, null, error);
         }
      }

      try {
         return (TabCompleteSender)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static aplu getPlugin2(TabBlocker_v1_12_R1 blocker) {
      Linkage linked = Linkage.cells.get(13);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               13, Linkage.site(handle(), MethodHandles.lookup(), "8", getPluginType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(13, null, error);
         }
      }

      try {
         return (aplu)((CallSite)linked.get()).getTarget().invokeExact(blocker);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static TabBlocker_v1_12_R1 getTabBlocker2(TabBlocker_v1_12_R1$1 handler) {
      Linkage linked = Linkage.cells.get(14);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               14, Linkage.site(handle(), MethodHandles.lookup(), "9", getTabBlockerType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(14, null, error);
         }
      }

      try {
         return (TabBlocker_v1_12_R1)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static Player getPlayer2(TabBlocker_v1_12_R1$1 handler) {
      Linkage linked = Linkage.cells.get(15);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               15, Linkage.site(handle(), MethodHandles.lookup(), "3", getPlayerType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(15, null, error);
         }
      }

      try {
         return (Player)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType sendTabCompleteType() {
      Class[] parameters = new Class[]{TabCompleteSender.class, Player.class};
      return MethodType.methodType(void.class, parameters);
   }

   private static void sendTabComplete(TabCompleteSender sender, Player player) {
      Linkage linked = Linkage.cells.get(16);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               16, Linkage.site(handle(), MethodHandles.lookup(), "11", sendTabCompleteType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(16, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(sender, player);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static TabCompleteSender getSender3(aplu plugin) {
      Linkage linked = Linkage.cells.get(17);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               17, Linkage.site(handle(), MethodHandles.lookup(), "7", getSenderType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(17, null, error);
         }
      }

      try {
         return (TabCompleteSender)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static aplu getPlugin3(TabBlocker_v1_12_R1 blocker) {
      Linkage linked = Linkage.cells.get(18);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               18, Linkage.site(handle(), MethodHandles.lookup(), "8", getPluginType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(18, null, error);
         }
      }

      try {
         return (aplu)((CallSite)linked.get()).getTarget().invokeExact(blocker);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static TabBlocker_v1_12_R1 getTabBlocker3(TabBlocker_v1_12_R1$1 handler) {
      Linkage linked = Linkage.cells.get(19);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               19, Linkage.site(handle(), MethodHandles.lookup(), "9", getTabBlockerType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(19, null, error);
         }
      }

      try {
         return (TabBlocker_v1_12_R1)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static Player getPlayer3(TabBlocker_v1_12_R1$1 handler) {
      Linkage linked = Linkage.cells.get(20);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               20, Linkage.site(handle(), MethodHandles.lookup(), "3", getPlayerType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(20, null, error);
         }
      }

      try {
         return (Player)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType collectType() {
      Class[] parameters = new Class[]{Stream.class, Collector.class};
      return MethodType.methodType(Object.class, parameters);
   }

   private static Object collect(Stream stream, Collector collector) {
      Linkage linked = Linkage.cells.get(21);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               21, Linkage.site(handle(), MethodHandles.lookup(), "12", collectType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(21, null, error);
         }
      }

      try {
         return ((CallSite)linked.get()).getTarget().invokeExact(stream, collector);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType mapType() {
      Class[] parameters = new Class[]{Stream.class, Function.class};
      return MethodType.methodType(Stream.class, parameters);
   }

   private static Stream map(Stream stream, Function mapper) {
      Linkage linked = Linkage.cells.get(22);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               22, Linkage.site(handle(), MethodHandles.lookup(), "13", mapType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(22, null, error);
         }
      }

      try {
         return (Stream)((CallSite)linked.get()).getTarget().invokeExact(stream, mapper);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType filterType() {
      Class[] parameters = new Class[]{Stream.class, Predicate.class};
      return MethodType.methodType(Stream.class, parameters);
   }

   private static Stream filter(Stream stream, Predicate predicate) {
      Linkage linked = Linkage.cells.get(23);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               23, Linkage.site(handle(), MethodHandles.lookup(), "14", filterType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(23, null, error);
         }
      }

      try {
         return (Stream)((CallSite)linked.get()).getTarget().invokeExact(stream, predicate);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType streamType() {
      Class[] parameters = new Class[]{Collection.class};
      return MethodType.methodType(Stream.class, parameters);
   }

   private static Stream stream(Collection collection) {
      Linkage linked = Linkage.cells.get(24);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               24, Linkage.site(handle(), MethodHandles.lookup(), "15", streamType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(24, null, error);
         }
      }

      try {
         return (Stream)((CallSite)linked.get()).getTarget().invokeExact(collection);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType getOnlinePlayersType() {
      return MethodType.methodType(Collection.class, new Class[0]);
   }

   private static Collection getOnlinePlayers() {
      Linkage linked = Linkage.cells.get(25);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               25, Linkage.site(handle(), MethodHandles.lookup(), "16", getOnlinePlayersType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(25, null, error);
         }
      }

      try {
         return (Collection)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static boolean nameStartsWith(String text, String prefix) {
      Linkage linked = Linkage.cells.get(26);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               26, Linkage.site(handle(), MethodHandles.lookup(), "1", stringsToBooleanType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(26, null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(text, prefix);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType normalizeType() {
      Class[] parameters = new Class[]{String.class};
      return MethodType.methodType(String.class, parameters);
   }

   private static String normalize(String text) {
      Linkage linked = Linkage.cells.get(27);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               27, Linkage.site(handle(), MethodHandles.lookup(), "17", normalizeType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(27, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(text);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType getNameType() {
      Class[] parameters = new Class[]{Player.class};
      return MethodType.methodType(String.class, parameters);
   }

   private static String getName(Player player) {
      Linkage linked = Linkage.cells.get(28);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               28, Linkage.site(handle(), MethodHandles.lookup(), "18", getNameType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(28, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(player);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static String normalize2(String text) {
      Linkage linked = Linkage.cells.get(29);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               29, Linkage.site(handle(), MethodHandles.lookup(), "17", normalizeType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(29, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(text);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType toListType() {
      return MethodType.methodType(Collector.class, new Class[0]);
   }

   private static Collector toList() {
      Linkage linked = Linkage.cells.get(30);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               30, Linkage.site(handle(), MethodHandles.lookup(), "19", toListType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(30, null, error);
         }
      }

      try {
         return (Collector)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType sizeType() {
      Class[] parameters = new Class[]{List.class};
      return MethodType.methodType(int.class, parameters);
   }

   private static int size(List list) {
      Linkage linked = Linkage.cells.get(31);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               31, Linkage.site(handle(), MethodHandles.lookup(), "20", sizeType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(31, null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(list);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType sendCustomTabCompleteType() {
      Class[] parameters = new Class[]{TabCompleteSender.class, Player.class, String[].class};
      return MethodType.methodType(void.class, parameters);
   }

   private static void sendCustomTabComplete(TabCompleteSender sender, Player player, String[] texts) {
      Linkage linked = Linkage.cells.get(32);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               32, Linkage.site(handle(), MethodHandles.lookup(), "21", sendCustomTabCompleteType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(32, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(sender, player, texts);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static TabCompleteSender getSender4(aplu plugin) {
      Linkage linked = Linkage.cells.get(33);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               33, Linkage.site(handle(), MethodHandles.lookup(), "7", getSenderType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(33, null, error);
         }
      }

      try {
         return (TabCompleteSender)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static aplu getPlugin4(TabBlocker_v1_12_R1 blocker) {
      Linkage linked = Linkage.cells.get(34);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               34, Linkage.site(handle(), MethodHandles.lookup(), "8", getPluginType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(34, null, error);
         }
      }

      try {
         return (aplu)((CallSite)linked.get()).getTarget().invokeExact(blocker);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static TabBlocker_v1_12_R1 getTabBlocker4(TabBlocker_v1_12_R1$1 handler) {
      Linkage linked = Linkage.cells.get(35);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               35, Linkage.site(handle(), MethodHandles.lookup(), "9", getTabBlockerType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(35, null, error);
         }
      }

      try {
         return (TabBlocker_v1_12_R1)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static Player getPlayer4(TabBlocker_v1_12_R1$1 handler) {
      Linkage linked = Linkage.cells.get(36);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               36, Linkage.site(handle(), MethodHandles.lookup(), "3", getPlayerType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(36, null, error);
         }
      }

      try {
         return (Player)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType toArrayType() {
      Class[] parameters = new Class[]{List.class, Object[].class};
      return MethodType.methodType(Object[].class, parameters);
   }

   private static Object[] toArray(List list, Object[] array) {
      Linkage linked = Linkage.cells.get(37);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               37, Linkage.site(handle(), MethodHandles.lookup(), "22", toArrayType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(37, null, error);
         }
      }

      try {
         return (Object[])((CallSite)linked.get()).getTarget().invokeExact(list, array);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType streamToArrayType() {
      Class[] parameters = new Class[]{Stream.class, IntFunction.class};
      return MethodType.methodType(Object[].class, parameters);
   }

   private static Object[] toArray2(Stream stream, IntFunction generator) {
      Linkage linked = Linkage.cells.get(43);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               43, Linkage.site(handle(), MethodHandles.lookup(), "23", streamToArrayType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(43, null, error);
         }
      }

      try {
         return (Object[])((CallSite)linked.get()).getTarget().invokeExact(stream, generator);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void sendCustomTabComplete2(TabCompleteSender sender, Player player, String[] texts) {
      Linkage linked = Linkage.cells.get(38);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               38, Linkage.site(handle(), MethodHandles.lookup(), "21", sendCustomTabCompleteType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(38, null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(sender, player, texts);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static TabCompleteSender getSender5(aplu plugin) {
      Linkage linked = Linkage.cells.get(39);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               39, Linkage.site(handle(), MethodHandles.lookup(), "7", getSenderType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(39, null, error);
         }
      }

      try {
         return (TabCompleteSender)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static aplu getPlugin5(TabBlocker_v1_12_R1 blocker) {
      Linkage linked = Linkage.cells.get(40);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               40, Linkage.site(handle(), MethodHandles.lookup(), "8", getPluginType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(40, null, error);
         }
      }

      try {
         return (aplu)((CallSite)linked.get()).getTarget().invokeExact(blocker);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static TabBlocker_v1_12_R1 getTabBlocker5(TabBlocker_v1_12_R1$1 handler) {
      Linkage linked = Linkage.cells.get(41);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               41, Linkage.site(handle(), MethodHandles.lookup(), "9", getTabBlockerType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(41, null, error);
         }
      }

      try {
         return (TabBlocker_v1_12_R1)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static Player getPlayer5(TabBlocker_v1_12_R1$1 handler) {
      Linkage linked = Linkage.cells.get(42);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               42, Linkage.site(handle(), MethodHandles.lookup(), "3", getPlayerType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(42, null, error);
         }
      }

      try {
         return (Player)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static Stream stream2(Collection collection) {
      Linkage linked = Linkage.cells.get(45);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               45, Linkage.site(handle(), MethodHandles.lookup(), "15", streamType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(45, null, error);
         }
      }

      try {
         return (Stream)((CallSite)linked.get()).getTarget().invokeExact(collection);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static Collection getOnlinePlayers2() {
      Linkage linked = Linkage.cells.get(46);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               46, Linkage.site(handle(), MethodHandles.lookup(), "16", getOnlinePlayersType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(46, null, error);
         }
      }

      try {
         return (Collection)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static Stream map2(Stream stream, Function mapper) {
      Linkage linked = Linkage.cells.get(44);
      if (linked == null) {
         try {
            linked = Linkage.keep(
               44, Linkage.site(handle(), MethodHandles.lookup(), "13", mapType()), null
            );
         } catch (LinkageError error) {
            linked = Linkage.keep(44, null, error);
         }
      }

      try {
         return (Stream)((CallSite)linked.get()).getTarget().invokeExact(stream, mapper);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static final class Linkage {
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(47);
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static Linkage keep(int cell, Object value, LinkageError error) {
         Linkage created = new Linkage(value, error);
         cells.compareAndSet(cell, null, created);
         return cells.get(cell);
      }

      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() >= 2
               && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
               return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } else {
               throw new BootstrapMethodError();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (made instanceof CallSite) {
               if (((CallSite)made).getTarget().type().equals(arguments[2])) {
                  return made;
               } else {
                  throw new WrongMethodTypeException();
               }
            } else {
               throw new ClassCastException();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
               error = new IllegalAccessError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(thrown.getMessage());
            }

            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
         }
      }

      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
