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

import net.minecraft.server.v1_9_R1.Packet;
import net.minecraft.server.v1_9_R1.PacketPlayInTabComplete;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

class TabBlocker_v1_9_R1$1 extends ChannelDuplexHandler {
   private static String[] strings;
   private static String[] siteTable;
   private static Class[] siteTypes;
   private final Player val$player;
   private static String[] rawParts;
   private static int[] ints;
   final TabBlocker_v1_9_R1 this$0;

   private static boolean lessOrEqual(int first, int second) {
      return first <= second;
   }

   private static boolean lessThan(int first, int second) {
      return first < second;
   }

   private static boolean equal(int first, int second) {
      return first == second;
   }

   TabBlocker_v1_9_R1$1(TabBlocker_v1_9_R1 blocker, Player player) {
      this.this$0 = blocker;
      this.val$player = player;
   }

   private static boolean isTrue(int value) {
      return value != 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   @Override
   public void channelRead(ChannelHandlerContext context, Object message) throws Exception {
      if(isTrue(message instanceof Packet ? 1 : 0)) {
         if(isTrue(message instanceof PacketPlayInTabComplete ? 1 : 0)) {
            String text = extractText((PacketPlayInTabComplete)message);
            if(isTrue(textMatches(text, strings[0]) ? 1 : 0) && isZero(playerAllows(getPlayer(this), strings[1]) ? 1 : 0)) {
               if(isZero(textContains(text, strings[2]) ? 1 : 0)) {
                  if(isTrue(isBlockingEnabled() ? 1 : 0)) {
                     if(isTrue(isCommand(getTabSender(getPlugin(getBlocker(this))), text) ? 1 : 0)) {
                        sendTabComplete(getTabSenderForSend(getPluginForSend(getBlockerForSend(this))), getPlayerForSend(this), text);
                        "".length();
                        if(("   ".length() << " ".length() & ("   ".length() << " ".length() ^ -" ".length())) > 0) {
                           return;
                        }
                     } else {
                        sendTabComplete(getTabSenderForBlock(getPluginForBlock(getBlockerForBlock(this))), getPlayerForBlock(this));
                     }
                  }

                  return;
               }

               List names = (List)collectNames(mapStream(filterStream(streamOf(getOnlinePlayers()), (Predicate<Player>)(candidate) -> {
                  return nameMatches(normalizeName(getPlayerName(candidate)), normalizeText(text.substring(text.lastIndexOf(' ') + 1)));
               }), (Function<HumanEntity, String>)HumanEntity::getName), toListCollector());
               if(isPositive(listSize(names))) {
                  sendCustomTabComplete(getTabSenderForList(getPluginForList(getBlockerForList(this))), getPlayerForList(this), (String[])toArray(names, new String[0]));
                  "".length();
                  if(-(0xa ^ 0xe) >= 0) {
                     return;
                  }
               } else {
                  sendCustomTabCompleteForArray(getTabSenderForArray(getPluginForArray(getBlockerForArray(this))), getPlayerForArray(this), (String[])toArrayOf(mapStreamForArray(streamOfForArray(getOnlinePlayersForArray()), (Function<HumanEntity, String>)HumanEntity::getName), (size) -> {
                     return new String[size];
                  }));
               }

               return;
            }
         }
      }

      super.channelRead(context, message);
   }

   private static String extractText(PacketPlayInTabComplete packet) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(0);
      if(linked == null) {
         try {
            linked = Linkage.keep(0, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "0", extractTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(0, (Object)null, error);
         }
      }

      try {
         result = (String)((CallSite)linked.get()).getTarget().invokeExact(packet);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (String)result;
   }

   private static MethodHandle bootstrapHandle() {
      Linkage linked = (Linkage)Linkage.cells.get(1);
      if(linked == null) {
         try {
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(TabBlocker_v1_9_R1$1.class, "bootstrap", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            linked = (Linkage)Linkage.keep(1, (Object)null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(1, (Object)null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType bootstrapType() {
      Class[] types = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
      return MethodType.methodType(CallSite.class, types);
   }

   private static MethodType extractTextType() {
      Class[] types = new Class[]{PacketPlayInTabComplete.class};
      return MethodType.methodType(String.class, types);
   }

   private static boolean textMatches(String value, String suffix) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(2);
      if(linked == null) {
         try {
            linked = Linkage.keep(2, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "1", stringsToBooleanType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(2, (Object)null, error);
         }
      }

      try {
         result = (boolean)((CallSite)linked.get()).getTarget().invokeExact(value, suffix);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return ((Boolean)result).booleanValue();
   }

   private static MethodType stringsToBooleanType() {
      Class[] types = new Class[]{String.class, String.class};
      return MethodType.methodType(Boolean.TYPE, types);
   }

   private static boolean playerAllows(Player player, String permission) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(3);
      if(linked == null) {
         try {
            linked = Linkage.keep(3, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "2", playerStringToBooleanType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(3, (Object)null, error);
         }
      }

      try {
         result = (boolean)((CallSite)linked.get()).getTarget().invokeExact(player, permission);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return ((Boolean)result).booleanValue();
   }

   private static MethodType playerStringToBooleanType() {
      Class[] types = new Class[]{Player.class, String.class};
      return MethodType.methodType(Boolean.TYPE, types);
   }

   private static Player getPlayer(TabBlocker_v1_9_R1$1 handler) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(4);
      if(linked == null) {
         try {
            linked = Linkage.keep(4, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "3", getPlayerType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(4, (Object)null, error);
         }
      }

      try {
         result = (Player)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (Player)result;
   }

   private static MethodType getPlayerType() {
      Class[] types = new Class[]{TabBlocker_v1_9_R1$1.class};
      return MethodType.methodType(Player.class, types);
   }

   private static boolean textContains(String value, CharSequence prefix) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(5);
      if(linked == null) {
         try {
            linked = Linkage.keep(5, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "4", stringCharSequenceToBooleanType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(5, (Object)null, error);
         }
      }

      try {
         result = (boolean)((CallSite)linked.get()).getTarget().invokeExact(value, prefix);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return ((Boolean)result).booleanValue();
   }

   private static MethodType stringCharSequenceToBooleanType() {
      Class[] types = new Class[]{String.class, CharSequence.class};
      return MethodType.methodType(Boolean.TYPE, types);
   }

   private static boolean isBlockingEnabled() {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(6);
      if(linked == null) {
         try {
            linked = Linkage.keep(6, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "5", noArgsBooleanType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(6, (Object)null, error);
         }
      }

      try {
         result = (boolean)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return ((Boolean)result).booleanValue();
   }

   private static MethodType noArgsBooleanType() {
      Class[] types = new Class[0];
      return MethodType.methodType(Boolean.TYPE, types);
   }

   private static boolean isCommand(TabCompleteSender sender, String text) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(7);
      if(linked == null) {
         try {
            linked = Linkage.keep(7, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "6", senderStringToBooleanType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(7, (Object)null, error);
         }
      }

      try {
         result = (boolean)((CallSite)linked.get()).getTarget().invokeExact(sender, text);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return ((Boolean)result).booleanValue();
   }

   private static MethodType senderStringToBooleanType() {
      Class[] types = new Class[]{TabCompleteSender.class, String.class};
      return MethodType.methodType(Boolean.TYPE, types);
   }

   private static TabCompleteSender getTabSender(aplu plugin) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(8);
      if(linked == null) {
         try {
            linked = Linkage.keep(8, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "7", pluginToSenderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(8, (Object)null, error);
         }
      }

      try {
         result = (TabCompleteSender)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (TabCompleteSender)result;
   }

   private static MethodType pluginToSenderType() {
      Class[] types = new Class[]{aplu.class};
      return MethodType.methodType(TabCompleteSender.class, types);
   }

   private static aplu getPlugin(TabBlocker_v1_9_R1 blocker) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(9);
      if(linked == null) {
         try {
            linked = Linkage.keep(9, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "8", blockerToPluginType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(9, (Object)null, error);
         }
      }

      try {
         result = (aplu)((CallSite)linked.get()).getTarget().invokeExact(blocker);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (aplu)result;
   }

   private static MethodType blockerToPluginType() {
      Class[] types = new Class[]{TabBlocker_v1_9_R1.class};
      return MethodType.methodType(aplu.class, types);
   }

   private static TabBlocker_v1_9_R1 getBlocker(TabBlocker_v1_9_R1$1 handler) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(10);
      if(linked == null) {
         try {
            linked = Linkage.keep(10, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "9", holderToBlockerType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(10, (Object)null, error);
         }
      }

      try {
         result = (TabBlocker_v1_9_R1)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (TabBlocker_v1_9_R1)result;
   }

   private static MethodType holderToBlockerType() {
      Class[] types = new Class[]{TabBlocker_v1_9_R1$1.class};
      return MethodType.methodType(TabBlocker_v1_9_R1.class, types);
   }

   private static void sendTabComplete(TabCompleteSender sender, Player player, String text) {
      Linkage linked = (Linkage)Linkage.cells.get(11);
      if(linked == null) {
         try {
            linked = Linkage.keep(11, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "10", sendTabCompleteTextType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(11, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(sender, player, text);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType sendTabCompleteTextType() {
      Class[] types = new Class[]{TabCompleteSender.class, Player.class, String.class};
      return MethodType.methodType(Void.TYPE, types);
   }

   private static TabCompleteSender getTabSenderForSend(aplu plugin) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(12);
      if(linked == null) {
         try {
            linked = Linkage.keep(12, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "7", pluginToSenderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(12, (Object)null, error);
         }
      }

      try {
         result = (TabCompleteSender)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (TabCompleteSender)result;
   }

   private static aplu getPluginForSend(TabBlocker_v1_9_R1 blocker) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(13);
      if(linked == null) {
         try {
            linked = Linkage.keep(13, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "8", blockerToPluginType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(13, (Object)null, error);
         }
      }

      try {
         result = (aplu)((CallSite)linked.get()).getTarget().invokeExact(blocker);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (aplu)result;
   }

   private static TabBlocker_v1_9_R1 getBlockerForSend(TabBlocker_v1_9_R1$1 handler) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(14);
      if(linked == null) {
         try {
            linked = Linkage.keep(14, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "9", holderToBlockerType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(14, (Object)null, error);
         }
      }

      try {
         result = (TabBlocker_v1_9_R1)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (TabBlocker_v1_9_R1)result;
   }

   private static Player getPlayerForSend(TabBlocker_v1_9_R1$1 handler) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(15);
      if(linked == null) {
         try {
            linked = Linkage.keep(15, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "3", getPlayerType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(15, (Object)null, error);
         }
      }

      try {
         result = (Player)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (Player)result;
   }

   private static void sendTabComplete(TabCompleteSender sender, Player player) {
      Linkage linked = (Linkage)Linkage.cells.get(16);
      if(linked == null) {
         try {
            linked = Linkage.keep(16, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "11", sendTabCompleteType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(16, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(sender, player);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType sendTabCompleteType() {
      Class[] types = new Class[]{TabCompleteSender.class, Player.class};
      return MethodType.methodType(Void.TYPE, types);
   }

   private static TabCompleteSender getTabSenderForBlock(aplu plugin) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(17);
      if(linked == null) {
         try {
            linked = Linkage.keep(17, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "7", pluginToSenderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(17, (Object)null, error);
         }
      }

      try {
         result = (TabCompleteSender)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (TabCompleteSender)result;
   }

   private static aplu getPluginForBlock(TabBlocker_v1_9_R1 blocker) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(18);
      if(linked == null) {
         try {
            linked = Linkage.keep(18, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "8", blockerToPluginType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(18, (Object)null, error);
         }
      }

      try {
         result = (aplu)((CallSite)linked.get()).getTarget().invokeExact(blocker);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (aplu)result;
   }

   private static TabBlocker_v1_9_R1 getBlockerForBlock(TabBlocker_v1_9_R1$1 handler) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(19);
      if(linked == null) {
         try {
            linked = Linkage.keep(19, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "9", holderToBlockerType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(19, (Object)null, error);
         }
      }

      try {
         result = (TabBlocker_v1_9_R1)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (TabBlocker_v1_9_R1)result;
   }

   private static Player getPlayerForBlock(TabBlocker_v1_9_R1$1 handler) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(20);
      if(linked == null) {
         try {
            linked = Linkage.keep(20, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "3", getPlayerType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(20, (Object)null, error);
         }
      }

      try {
         result = (Player)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (Player)result;
   }

   private static Object collectNames(Stream stream, Collector collector) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(21);
      if(linked == null) {
         try {
            linked = Linkage.keep(21, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "12", collectType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(21, (Object)null, error);
         }
      }

      try {
         result = ((CallSite)linked.get()).getTarget().invokeExact(stream, collector);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return result;
   }

   private static MethodType collectType() {
      Class[] types = new Class[]{Stream.class, Collector.class};
      return MethodType.methodType(Object.class, types);
   }

   private static Stream mapStream(Stream stream, Function mapper) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(22);
      if(linked == null) {
         try {
            linked = Linkage.keep(22, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "13", mapType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(22, (Object)null, error);
         }
      }

      try {
         result = (Stream)((CallSite)linked.get()).getTarget().invokeExact(stream, mapper);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (Stream)result;
   }

   private static MethodType mapType() {
      Class[] types = new Class[]{Stream.class, Function.class};
      return MethodType.methodType(Stream.class, types);
   }

   private static Stream filterStream(Stream stream, Predicate filter) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(23);
      if(linked == null) {
         try {
            linked = Linkage.keep(23, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "14", filterType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(23, (Object)null, error);
         }
      }

      try {
         result = (Stream)((CallSite)linked.get()).getTarget().invokeExact(stream, filter);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (Stream)result;
   }

   private static MethodType filterType() {
      Class[] types = new Class[]{Stream.class, Predicate.class};
      return MethodType.methodType(Stream.class, types);
   }

   private static Stream streamOf(Collection collection) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(24);
      if(linked == null) {
         try {
            linked = Linkage.keep(24, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "15", streamType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(24, (Object)null, error);
         }
      }

      try {
         result = (Stream)((CallSite)linked.get()).getTarget().invokeExact(collection);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (Stream)result;
   }

   private static MethodType streamType() {
      Class[] types = new Class[]{Collection.class};
      return MethodType.methodType(Stream.class, types);
   }

   private static Collection getOnlinePlayers() {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(25);
      if(linked == null) {
         try {
            linked = Linkage.keep(25, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "16", getOnlinePlayersType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(25, (Object)null, error);
         }
      }

      try {
         result = (Collection)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (Collection)result;
   }

   private static MethodType getOnlinePlayersType() {
      Class[] types = new Class[0];
      return MethodType.methodType(Collection.class, types);
   }

   private static boolean nameMatches(String value, String suffix) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(26);
      if(linked == null) {
         try {
            linked = Linkage.keep(26, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "1", stringsToBooleanType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(26, (Object)null, error);
         }
      }

      try {
         result = (boolean)((CallSite)linked.get()).getTarget().invokeExact(value, suffix);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return ((Boolean)result).booleanValue();
   }

   private static String normalizeName(String value) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(27);
      if(linked == null) {
         try {
            linked = Linkage.keep(27, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "17", stringToStringType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(27, (Object)null, error);
         }
      }

      try {
         result = (String)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (String)result;
   }

   private static MethodType stringToStringType() {
      Class[] types = new Class[]{String.class};
      return MethodType.methodType(String.class, types);
   }

   private static String getPlayerName(Player player) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(28);
      if(linked == null) {
         try {
            linked = Linkage.keep(28, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "18", playerToStringType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(28, (Object)null, error);
         }
      }

      try {
         result = (String)((CallSite)linked.get()).getTarget().invokeExact(player);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (String)result;
   }

   private static MethodType playerToStringType() {
      Class[] types = new Class[]{Player.class};
      return MethodType.methodType(String.class, types);
   }

   private static String normalizeText(String value) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(29);
      if(linked == null) {
         try {
            linked = Linkage.keep(29, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "17", stringToStringType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(29, (Object)null, error);
         }
      }

      try {
         result = (String)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (String)result;
   }

   private static Collector toListCollector() {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(30);
      if(linked == null) {
         try {
            linked = Linkage.keep(30, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "19", toListCollectorType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(30, (Object)null, error);
         }
      }

      try {
         result = (Collector)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (Collector)result;
   }

   private static MethodType toListCollectorType() {
      Class[] types = new Class[0];
      return MethodType.methodType(Collector.class, types);
   }

   private static int listSize(List list) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(31);
      if(linked == null) {
         try {
            linked = Linkage.keep(31, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "20", listToIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(31, (Object)null, error);
         }
      }

      try {
         result = (int)((CallSite)linked.get()).getTarget().invokeExact(list);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return ((Integer)result).intValue();
   }

   private static MethodType listToIntType() {
      Class[] types = new Class[]{List.class};
      return MethodType.methodType(Integer.TYPE, types);
   }

   private static void sendCustomTabComplete(TabCompleteSender sender, Player player, String[] results) {
      Linkage linked = (Linkage)Linkage.cells.get(32);
      if(linked == null) {
         try {
            linked = Linkage.keep(32, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "21", sendCustomTabCompleteType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(32, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(sender, player, results);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType sendCustomTabCompleteType() {
      Class[] types = new Class[]{TabCompleteSender.class, Player.class, String[].class};
      return MethodType.methodType(Void.TYPE, types);
   }

   private static TabCompleteSender getTabSenderForList(aplu plugin) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(33);
      if(linked == null) {
         try {
            linked = Linkage.keep(33, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "7", pluginToSenderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(33, (Object)null, error);
         }
      }

      try {
         result = (TabCompleteSender)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (TabCompleteSender)result;
   }

   private static aplu getPluginForList(TabBlocker_v1_9_R1 blocker) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(34);
      if(linked == null) {
         try {
            linked = Linkage.keep(34, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "8", blockerToPluginType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(34, (Object)null, error);
         }
      }

      try {
         result = (aplu)((CallSite)linked.get()).getTarget().invokeExact(blocker);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (aplu)result;
   }

   private static TabBlocker_v1_9_R1 getBlockerForList(TabBlocker_v1_9_R1$1 handler) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(35);
      if(linked == null) {
         try {
            linked = Linkage.keep(35, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "9", holderToBlockerType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(35, (Object)null, error);
         }
      }

      try {
         result = (TabBlocker_v1_9_R1)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (TabBlocker_v1_9_R1)result;
   }

   private static Player getPlayerForList(TabBlocker_v1_9_R1$1 handler) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(36);
      if(linked == null) {
         try {
            linked = Linkage.keep(36, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "3", getPlayerType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(36, (Object)null, error);
         }
      }

      try {
         result = (Player)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (Player)result;
   }

   private static Object[] toArray(List list, Object[] array) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(37);
      if(linked == null) {
         try {
            linked = Linkage.keep(37, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "22", toArrayType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(37, (Object)null, error);
         }
      }

      try {
         result = (Object[])((CallSite)linked.get()).getTarget().invokeExact(list, array);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (Object[])result;
   }

   private static MethodType toArrayType() {
      Class[] types = new Class[]{List.class, Object[].class};
      return MethodType.methodType(Object[].class, types);
   }

   private static void sendCustomTabCompleteForArray(TabCompleteSender sender, Player player, String[] results) {
      Linkage linked = (Linkage)Linkage.cells.get(38);
      if(linked == null) {
         try {
            linked = Linkage.keep(38, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "21", sendCustomTabCompleteType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(38, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(sender, player, results);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static TabCompleteSender getTabSenderForArray(aplu plugin) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(39);
      if(linked == null) {
         try {
            linked = Linkage.keep(39, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "7", pluginToSenderType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(39, (Object)null, error);
         }
      }

      try {
         result = (TabCompleteSender)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (TabCompleteSender)result;
   }

   private static aplu getPluginForArray(TabBlocker_v1_9_R1 blocker) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(40);
      if(linked == null) {
         try {
            linked = Linkage.keep(40, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "8", blockerToPluginType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(40, (Object)null, error);
         }
      }

      try {
         result = (aplu)((CallSite)linked.get()).getTarget().invokeExact(blocker);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (aplu)result;
   }

   private static TabBlocker_v1_9_R1 getBlockerForArray(TabBlocker_v1_9_R1$1 handler) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(41);
      if(linked == null) {
         try {
            linked = Linkage.keep(41, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "9", holderToBlockerType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(41, (Object)null, error);
         }
      }

      try {
         result = (TabBlocker_v1_9_R1)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (TabBlocker_v1_9_R1)result;
   }

   private static Player getPlayerForArray(TabBlocker_v1_9_R1$1 handler) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(42);
      if(linked == null) {
         try {
            linked = Linkage.keep(42, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "3", getPlayerType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(42, (Object)null, error);
         }
      }

      try {
         result = (Player)((CallSite)linked.get()).getTarget().invokeExact(handler);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (Player)result;
   }

   private static Object[] toArrayOf(Stream stream, IntFunction generator) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(43);
      if(linked == null) {
         try {
            linked = Linkage.keep(43, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "23", toArrayOfType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(43, (Object)null, error);
         }
      }

      try {
         result = (Object[])((CallSite)linked.get()).getTarget().invokeExact(stream, generator);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (Object[])result;
   }

   private static MethodType toArrayOfType() {
      Class[] types = new Class[]{Stream.class, IntFunction.class};
      return MethodType.methodType(Object[].class, types);
   }

   private static Stream mapStreamForArray(Stream stream, Function mapper) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(44);
      if(linked == null) {
         try {
            linked = Linkage.keep(44, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "13", mapType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(44, (Object)null, error);
         }
      }

      try {
         result = (Stream)((CallSite)linked.get()).getTarget().invokeExact(stream, mapper);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (Stream)result;
   }

   private static Stream streamOfForArray(Collection collection) {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(45);
      if(linked == null) {
         try {
            linked = Linkage.keep(45, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "15", streamType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(45, (Object)null, error);
         }
      }

      try {
         result = (Stream)((CallSite)linked.get()).getTarget().invokeExact(collection);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (Stream)result;
   }

   private static Collection getOnlinePlayersForArray() {
      Object result;
      Linkage linked = (Linkage)Linkage.cells.get(46);
      if(linked == null) {
         try {
            linked = Linkage.keep(46, Linkage.makeSite(bootstrapHandle(), MethodHandles.lookup(), "16", getOnlinePlayersType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = (Linkage)Linkage.keep(46, (Object)null, error);
         }
      }

      try {
         result = (Collection)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }

      return (Collection)result;
   }

   // Resolves a call site from the encoded member table; found by name through reflection
   private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type) throws IllegalAccessException, NoSuchMethodException {
      try {
         String[] parts = siteTable[Integer.parseInt(name)].split(strings[ints[3]]);
         Class<?> owner = Class.forName(parts[ints[0]]);
         String memberName = parts[ints[1]];
         MethodHandle handle = null;
         int kind = parts[ints[3]].length();
         if(lessOrEqual(kind, ints[2])) {
            MethodType methodType = MethodType.fromMethodDescriptorString(parts[ints[2]], TabBlocker_v1_9_R1$1.class.getClassLoader());
            if(equal(kind, ints[2])) {
               handle = lookup.findVirtual(owner, memberName, methodType);
               "".length();
               if(" ".length() == 0) {
                  return null;
               }
            } else {
               handle = lookup.findStatic(owner, memberName, methodType);
            }

            "".length();
            if(null != null) {
               return null;
            }
         } else {
            Class fieldType = siteTypes[Integer.parseInt(parts[ints[2]])];
            if(equal(kind, ints[3])) {
               handle = lookup.findGetter(owner, memberName, fieldType);
               "".length();
               if("   ".length() == 0) {
                  return null;
               }
            } else if(equal(kind, ints[4])) {
               handle = lookup.findStaticGetter(owner, memberName, fieldType);
               "".length();
               if(-" ".length() != -" ".length()) {
                  return null;
               }
            } else if(equal(kind, ints[5])) {
               handle = lookup.findSetter(owner, memberName, fieldType);
               "".length();
               if(((0x18 ^ 0x27) & ~(0x25 ^ 0x1a)) != 0) {
                  return null;
               }
            } else {
               handle = lookup.findStaticSetter(owner, memberName, fieldType);
            }
         }

         return new ConstantCallSite(handle);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   private static void initInts() {
      ints = new int[29];
      ints[0] = (0x38 ^ 0xf ^ (0x9f ^ 0x96) << (" ".length() << " ".length())) << (" ".length() << " ".length())
            & ((0x59 ^ 0x20 ^ (0xa0 ^ 0x95) << " ".length()) << (" ".length() << " ".length()) ^ -" ".length());
      ints[1] = " ".length();
      ints[2] = " ".length() << " ".length();
      ints[3] = "   ".length();
      ints[4] = " ".length() << (" ".length() << " ".length());
      ints[5] = (0x6e ^ 0x4f) << " ".length() ^ (0x13 ^ 0x54);
      ints[6] = "   ".length() << "   ".length();
      ints[7] = (0x19 ^ 0x32) << " ".length() ^ (0x1d ^ 0x44);
      ints[8] = (0xa7 ^ 0xac) << " ".length();
      ints[9] = "   ".length() << " ".length();
      ints[10] = 0x6c ^ 0x6b;
      ints[11] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      ints[12] = " ".length() << "   ".length();
      ints[13] = 0x91 ^ 0x98;
      ints[14] = (0x95 ^ 0x90) << " ".length();
      ints[15] = 94 + 69 - 137 + 165 ^ (0x3e ^ 0x67) << " ".length();
      ints[16] = (0xac ^ 0xab) << "   ".length() ^ (0x5c ^ 0x6f);
      ints[17] = "   ".length() << (" ".length() << " ".length());
      ints[18] = 131 + 80 - 178 + 112 ^ (0xc9 ^ 0x88) << " ".length();
      ints[19] = (0x84 ^ 0x83) << " ".length();
      ints[20] = (0x3a ^ 0x1f) << (" ".length() << " ".length()) ^ 103 + 79 - 134 + 83;
      ints[21] = 9 ^ 0x18;
      ints[22] = ((0xc5 ^ 0x9c) << " ".length() ^ 186 + 149 - 326 + 178) << " ".length();
      ints[23] = 0xcb ^ 0xb2 ^ (0x61 ^ 0x7a) << (" ".length() << " ".length());
      ints[24] = (0x7b ^ 0x7e) << (" ".length() << " ".length());
      ints[25] = 0x47 ^ 0x22 ^ (0xbd ^ 0xa2) << (" ".length() << " ".length());
      ints[26] = (131 + 37 - 156 + 147 ^ (0x5f ^ 0x16) << " ".length()) << " ".length();
      ints[27] = 0x90 ^ 0x8b;
      ints[28] = (0x42 ^ 0x45) << (" ".length() << " ".length());
   }

   // The first encrypted strings and their keys are taken from a file name laid out as the class expects it
   private static void initRawParts() {
      String fileName = "TabBlocker\u00e4isaJyWrr2to=\u00f6JfoeM\u00f6OmdtkaYJuBWwfm8tLjxsQQ==\u00f6VbSST\u00f6QVoBL6s1aKI=\u00f6yafOc\u00f63xpcQuuVUwk=\u00f6bnKBQ\u00f64mJQYfqGhpf1NCNQU+y5smzlc0QDqDEsm/OYx1hd5RH47jTT3Icx+ULIOPsndNFw4NzyzlxhwUZCS8VS7Jcezg==\u00f6cmYgZ\u00f6aalpqAmJGKK6LFc9/jMnGFHnWwG+JaB6U+uilp91qgasa815Wh0SG7IAvUki4tYdn2D5o/JbQ0vM7hfBWgvX+BK92CiDxerI\u00f6ECFJk\u00f67xiIUp4+q95G/X5PxQsq/cNhxCSGeo/MB06pUNf//PmK8CpGrOOvpURbYck+4NSjT9cx4dfK5N4hayzGd4iG6+AdTzIN+NcXEQTZ+Y23nkM=\u00f6iWcid\u00fc.java";
      rawParts = fileName.substring(fileName.indexOf("\u00e4") + ints[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
   }

   private static void initStrings() {
      strings = new String[ints[28]];
      strings[ints[0]] = decryptBlowfish(rawParts[ints[0]], rawParts[ints[1]]);
      strings[ints[1]] = decryptAes(rawParts[ints[2]], rawParts[ints[3]]);
      strings[ints[2]] = decryptBlowfish(rawParts[ints[4]], rawParts[ints[5]]);
      strings[ints[3]] = decryptBlowfish(rawParts[ints[9]], rawParts[ints[10]]);
      strings[ints[4]] = decryptDes(rawParts[ints[12]], rawParts[ints[13]]);
      strings[ints[5]] = decryptDes(rawParts[ints[14]], rawParts[ints[16]]);
      strings[ints[9]] = decryptAes(rawParts[ints[17]], rawParts[ints[15]]);
      strings[ints[10]] = decryptAes("jb+W3jdpa4eD790oztLNlj0tgSjKwXqXWQoAF6qNpyVa0+KI9mQwkp5e2jyMsmqS9xW/022i15WooP1kYmhgvw==", "CLrjB");
      strings[ints[12]] = decryptAes("/WuYURsRtnrNW995lwZLNcSqoayuMU18fAGLrekRBjUbE2zmHN82XdobG5kfBfTK+9Kyr9GNpUNC6lf6y4Ye3A==", "UarSp");
      strings[ints[13]] = decryptBlowfish("9Xt8jbH8Y2UCUXn7o0ZP909qG/2k4PakTY3x1IUtcgIL+F+fsHgZbXmZYm9spDSDssmeIkiiDfTIniL2cdZliQ==", "LVQuO");
      strings[ints[14]] = decryptBlowfish("hmll82g6AqWiIpCOszqc2oP/56lfYLRBL4ITUowCWQD8IX2qwDmrNO9nBfwfQ7XSNLk+WvfWd9JR7cQegNzbpg==", "CuIgx");
      strings[ints[16]] = decryptDes("ZzWqFLlMXXhQuNOgKsJLZj0803VqkE6FHiQq4MT46vplCJI7NXpfVSGFDEc/BXbI915B8DU6SNm6rxKvSq/e7BFru6DwyEHpl3gwxQIOL9+TPjouBOBT7g==", "jOwUL");
      strings[ints[17]] = decryptBlowfish("CnPCkaDTVB+dCRUhTtaqgPvCDNJCs7qIzxWHEiyvnkGNjJZnHV59s1tYfiyxRDB98NtC2bYtNz9SrYhSDBXDrEk3BzpbI6+Vt+pT2WgKFQc=", "AFPtW");
      strings[ints[15]] = decryptBlowfish("c0NP87Gs13nSTvxkDiQxJkAswWQwIvgHRtp5ii6POL9LiXXPsBnG0ehoVjFfAIdmoUPNBHznl7ru8wnc6cgknUh/coj6EppxUDjZiJCY+6RtNn9TqY7Ahox3WFBftIwRKFK2ZkZV74kr9ext4eRipQ==", "Ankku");
      strings[ints[19]] = decryptDes("VF7uWorHeNMrrdbsZn4D88BWeTR4QcyDCO31Otwu6tcJYVQAdk4tlIsQTpDEwjLKzrf5unSBy4bAAK6T1xiTkkHpKvUKZnlr", "omGLa");
      strings[ints[7]] = decryptAes("CivdNRZrw+q9YyXYx3i0oTiaw46bEXpeV8cA1cZw1Ov3Z2sUsRrOECab+bYIZr1HndZn79bdCrjJcyEa3/2zV3yqA2TDZ7gZm+80uVxbfd8kIb3TF3T0Ald+XH0tOlB3", "BLEpY");
      strings[ints[11]] = decryptBlowfish("k6JjlmPBsRl7ySHe8cSP4U0Yr2HZZFf+NGTun2qwZ7DMvxW4mSBFtPhS6gfw1PKbbFTA0klY+Ri2EgJpkeynXEanf+ohiE4LHfi3BnQmYu9FMlq+nwxsRWOsderhY/2h", "PsFXg");
      strings[ints[21]] = decryptXor("MyUZOXg1JQE/eAowHTE4Pn4bNxo2MwoqFTg3CmJ+cAgFOSA4awM5OD5rPCwkMCoIY2wvMg==", "YDoXV");
      strings[ints[22]] = decryptDes("W4tjkMJmFnBJBczfgWSWvhTBZ0OE3ixvIXQpOECChnkfYAOousqIfM6Wz8XspOBNmFfqEmSQNgjbNbfz4k+P0/dnvh0fIjbQ0wTB7rhoDf6PvR/ksD2JuA==", "LceaJ");
      strings[ints[18]] = decryptDes("H5DDw+Egx2GDV81B2w7gF0IhZYLbGXTD+GlAaBFAqahSKwKWUdb5VbBVcD83CH8NqAv7GErDLlkSwRx+jRH+36f5aGXPGRV++sa7qXotLS2YdeLbcDbvy+wM+HIeZ32/", "PYQqu");
      strings[ints[24]] = decryptBlowfish("9lyW860EPQ+7rhH10ss5M5u6efWqfRthWKNqU4jHpDYXm0/FDXYteZ6r4NeLfi4om5YrSJKDUW9P735pMqDDkKuRQWFmC7JK971w1GJXTkTarDNvOxi/QkpTIboUBii6YG3H0EXWndaC50OB1B29mWKrBNX1PfESjAQuTgg6EUg=", "oYpEx");
      strings[ints[23]] = decryptAes("FP/q0YidJuxKKSxlGYM6hvdUMJjtAhBaS/X0a+94jUtpDIAWzbK8o3CQWlLex9ICq6qVDqUcgBf1eNTMfNc5/g==", "migGl");
      strings[ints[8]] = decryptBlowfish("24eKAScdXKnXKuWeY+C3UZcXddeQdQEFfJmiKGZOU7HMgPV8xYE/oa4ZHNDYrluxkk82ciIfIfN+s0yxqOBYAR4egchYcmCU2b/eR79+TPplxrPvIdnmfmuUyIaWlIs4fvJ46ijQXWPABLREre/WRT0M9BewzEaN", "AjxvF");
      strings[ints[20]] = decryptBlowfish("bAxGuPtHSJ5VD/kd6djvqG7ACEZK8i4wWXGSxPhVL8BYOTx5u63mw2dWYrFdyDDrpOgNgLM9Tx923PFWiAf3vTIsA2pdh70kehaP5oRdmiGiXeHpognP/p0lPYENevkCcq4BQNtR+io=", "kHVqy");
      strings[ints[6]] = decryptAes("hLZxe+Eu9wHdOjwjXJpS1NS9LHlxWuCyFFliIk0AAvSk/vIsyVmbsHSYdAEH0gbzTArMuYybKgQQhkOv7NHUJCB0fNbU6S2IGTMr6mrVvuUB6799sD5SWF5BhmbqduH5", "ZcLwE");
      strings[ints[25]] = decryptDes("ad75ttUr/rruS0OZjWpwfvJ6bWKwOre+hsUNS4VqxxI=", "mWdcX");
      strings[ints[26]] = decryptAes("LHs4/rfNYvoKWvi/WByAgr4gl4CF6OfNj8JxJyA7AFLvth/lamt5ZpQILeA51JXKxBmYaeJv4nQqi6mycFHNqQb8YCbSbUKdujoXOFDi1cvIdO1E01JEzjMTI8eL9dCpmHEaP3OLjTYPycfogMardBauvI5zDIQQCu17GUMxgWA=", "RkhZx");
      strings[ints[27]] = decryptXor("PSocBmQiPwMLZCQ/GAIrOmU5EzgyKgddLD4nHgI4bWMmDSshKkUSPj4nRQE/OSgeDiU5ZDoVLzMiCQY+MnBDKyA2PQtIPyMiBkg5IzkPBid4GB4VLzYmUV08IQ==", "WKjgJ");
      rawParts = null;
   }

   private static void initSiteTable() {
      siteTable = new String[ints[6]];
      siteTable[ints[7]] = strings[ints[4]];
      siteTable[ints[8]] = strings[ints[5]];
      siteTable[ints[5]] = strings[ints[9]];
      siteTable[ints[1]] = strings[ints[10]];
      siteTable[ints[11]] = strings[ints[12]];
      siteTable[ints[2]] = strings[ints[13]];
      siteTable[ints[4]] = strings[ints[14]];
      siteTable[ints[15]] = strings[ints[16]];
      siteTable[ints[13]] = strings[ints[17]];
      siteTable[ints[10]] = strings[ints[15]];
      siteTable[ints[18]] = strings[ints[19]];
      siteTable[ints[0]] = strings[ints[7]];
      siteTable[ints[20]] = strings[ints[11]];
      siteTable[ints[21]] = strings[ints[21]];
      siteTable[ints[3]] = strings[ints[22]];
      siteTable[ints[9]] = strings[ints[18]];
      siteTable[ints[23]] = strings[ints[24]];
      siteTable[ints[22]] = strings[ints[23]];
      siteTable[ints[12]] = strings[ints[8]];
      siteTable[ints[16]] = strings[ints[20]];
      siteTable[ints[17]] = strings[ints[6]];
      siteTable[ints[24]] = strings[ints[25]];
      siteTable[ints[14]] = strings[ints[26]];
      siteTable[ints[19]] = strings[ints[27]];
      siteTypes = new Class[ints[2]];
      siteTypes[ints[0]] = TabBlocker_v1_9_R1.class;
      siteTypes[ints[1]] = Player.class;
   }

   private static String decryptBlowfish(String encrypted, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(ints[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   private static String decryptAes(String encrypted, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
         Cipher cipher = Cipher.getInstance("AES");
         cipher.init(ints[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   private static String decryptDes(String encrypted, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), ints[12]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(ints[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   private static String decryptXor(String encrypted, String key) {
      encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = ints[0];
      char[] chars = encrypted.toCharArray();
      int length = chars.length;
      int index = ints[0];

      while(lessThan(index, length)) {
         char current = chars[index];
         builder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         "".length();
         ++keyIndex;
         ++index;
         "".length();
         if(-(0xba ^ 0xbe) >= 0) {
            return null;
         }
      }

      return String.valueOf(builder);
   }

   static {
      initInts();
      initRawParts();
      initStrings();
      initSiteTable();
   }

   // Lazily linked call site or handle, one cell per use site
   private static final class Linkage {
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(47);
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static Linkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      Object get() {
         if(error != null) {
            throw error;
         }
         return value;
      }

      static Object makeSite(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if(!(made instanceof CallSite)) {
               throw new ClassCastException();
            }
            if(!((CallSite)made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            }
            return made;
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if(bootstrap.type().parameterCount() < 2
                  || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            }
            return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException thrown) {
         if(thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         }
         LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
         if(thrown instanceof IllegalAccessException) {
            error = new IllegalAccessError(thrown.getMessage());
         }
         if(thrown instanceof NoSuchMethodException) {
            error = new NoSuchMethodError(thrown.getMessage());
         }
         if(thrown instanceof NoSuchFieldException) {
            error = new NoSuchFieldError(thrown.getMessage());
         }
         error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
         return error;
      }

      // Rethrows any throwable without declaring it
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
