package me.Entity303.AntiPluginLookUp.Commands;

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
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BlockedCommand {
   private String permission;
   private static String[] keyParts;
   private boolean minecraft;
   private static int[] ints;
   private String message;
   private boolean advertisement;
   private boolean sendMessage;
   private static Class[] classes;
   private String command;
   private static String[] strings;
   private List<String> worlds;
   private static String[] linkNames;
   private boolean bukkit;

   static {
      initConstants();
      initKeyParts();
      initStrings();
      initLinkNames();
   }

   public boolean isGlobal() {
	   return listContains(readWorlds(this), strings[ints[0]]);
   }

   public String getMessage() {
      return readMessage(this);
   }


   public boolean isBukkit() {
      return readBukkit(this);
   }

   public List<String> getWorlds() {
      return readWorldsAlt(this);
   }

   public BlockedCommand(String command, String message, String permission, boolean minecraft, boolean advertisement, boolean sendMessage, boolean bukkit, List<String> worlds) {
      setCommand(this, command);
      setPermission(this, permission);
      setMinecraft(this, minecraft);
      setAdvertisement(this, advertisement);
      setSendMessage(this, sendMessage);
      setBukkit(this, bukkit);
      setMessage(this, message);
      setWorlds(this, worlds);
   }

   public boolean isMinecraft() {
      return readMinecraft(this);
   }

   public String getCommand() {
      return readCommand(this);
   }

   public boolean isSendMessage() {
      return readSendMessage(this);
   }

   public String getPermission() {
      return readPermission(this);
   }

   public boolean isAdvertisement() {
      return readAdvertisement(this);
   }

   private static boolean listContains(List list, Object value) {
      Linkage linked = Linkage.cells.get(0);
      if (linked == null) {
         try {
            linked = Linkage.keep(0, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "0", containsType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(0, null, error);
         }
      }
      try {
         return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(list, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodHandle bootstrapHandle() {
      Linkage linked = Linkage.cells.get(1);
      if (linked == null) {
         try {
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(BlockedCommand.class, "bootstrap", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }
      return (MethodHandle) linked.get();
   }

   private static MethodType bootstrapType() {
      Class<?>[] parameters = new Class<?>[3];
      parameters[0] = MethodHandles.Lookup.class;
      parameters[1] = String.class;
      parameters[2] = MethodType.class;
      return MethodType.methodType(CallSite.class, parameters);
   }

   private static MethodType containsType() {
      Class<?>[] parameters = new Class<?>[2];
      parameters[0] = List.class;
      parameters[1] = Object.class;
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   private static List readWorlds(BlockedCommand instance) {
      Linkage linked = Linkage.cells.get(2);
      if (linked == null) {
         try {
            linked = Linkage.keep(2, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "1", worldsType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(2, null, error);
         }
      }
      try {
         return (List) ((CallSite) linked.get()).getTarget().invokeExact(instance);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType worldsType() {
      Class<?>[] parameters = new Class<?>[1];
      parameters[0] = BlockedCommand.class;
      return MethodType.methodType(List.class, parameters);
   }

   private static String readMessage(BlockedCommand instance) {
      Linkage linked = Linkage.cells.get(3);
      if (linked == null) {
         try {
            linked = Linkage.keep(3, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "2", stringGetterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(3, null, error);
         }
      }
      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(instance);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType stringGetterType() {
      Class<?>[] parameters = new Class<?>[1];
      parameters[0] = BlockedCommand.class;
      return MethodType.methodType(String.class, parameters);
   }

   private static boolean readBukkit(BlockedCommand instance) {
      Linkage linked = Linkage.cells.get(4);
      if (linked == null) {
         try {
            linked = Linkage.keep(4, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "3", booleanGetterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(4, null, error);
         }
      }
      try {
         return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(instance);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType booleanGetterType() {
      Class<?>[] parameters = new Class<?>[1];
      parameters[0] = BlockedCommand.class;
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   private static List readWorldsAlt(BlockedCommand instance) {
      Linkage linked = Linkage.cells.get(5);
      if (linked == null) {
         try {
            linked = Linkage.keep(5, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "1", worldsType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(5, null, error);
         }
      }
      try {
         return (List) ((CallSite) linked.get()).getTarget().invokeExact(instance);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void setCommand(BlockedCommand instance, String value) {
      Linkage linked = Linkage.cells.get(6);
      if (linked == null) {
         try {
            linked = Linkage.keep(6, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "4", stringSetterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(6, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType stringSetterType() {
      Class<?>[] parameters = new Class<?>[2];
      parameters[0] = BlockedCommand.class;
      parameters[1] = String.class;
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static void setPermission(BlockedCommand instance, String value) {
      Linkage linked = Linkage.cells.get(7);
      if (linked == null) {
         try {
            linked = Linkage.keep(7, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "5", stringSetterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(7, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void setMinecraft(BlockedCommand instance, boolean value) {
      Linkage linked = Linkage.cells.get(8);
      if (linked == null) {
         try {
            linked = Linkage.keep(8, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "6", booleanSetterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(8, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType booleanSetterType() {
      Class<?>[] parameters = new Class<?>[2];
      parameters[0] = BlockedCommand.class;
      parameters[1] = Boolean.TYPE;
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static void setAdvertisement(BlockedCommand instance, boolean value) {
      Linkage linked = Linkage.cells.get(9);
      if (linked == null) {
         try {
            linked = Linkage.keep(9, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "7", booleanSetterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(9, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void setSendMessage(BlockedCommand instance, boolean value) {
      Linkage linked = Linkage.cells.get(10);
      if (linked == null) {
         try {
            linked = Linkage.keep(10, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "8", booleanSetterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(10, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void setBukkit(BlockedCommand instance, boolean value) {
      Linkage linked = Linkage.cells.get(11);
      if (linked == null) {
         try {
            linked = Linkage.keep(11, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "9", booleanSetterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(11, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void setMessage(BlockedCommand instance, String value) {
      Linkage linked = Linkage.cells.get(12);
      if (linked == null) {
         try {
            linked = Linkage.keep(12, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "10", stringSetterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(12, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void setWorlds(BlockedCommand instance, List value) {
      Linkage linked = Linkage.cells.get(13);
      if (linked == null) {
         try {
            linked = Linkage.keep(13, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "11", listSetterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(13, null, error);
         }
      }
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType listSetterType() {
      Class<?>[] parameters = new Class<?>[2];
      parameters[0] = BlockedCommand.class;
      parameters[1] = List.class;
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static boolean readMinecraft(BlockedCommand instance) {
      Linkage linked = Linkage.cells.get(14);
      if (linked == null) {
         try {
            linked = Linkage.keep(14, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "12", booleanGetterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(14, null, error);
         }
      }
      try {
         return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(instance);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static String readCommand(BlockedCommand instance) {
      Linkage linked = Linkage.cells.get(15);
      if (linked == null) {
         try {
            linked = Linkage.keep(15, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "13", stringGetterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(15, null, error);
         }
      }
      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(instance);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static boolean readSendMessage(BlockedCommand instance) {
      Linkage linked = Linkage.cells.get(16);
      if (linked == null) {
         try {
            linked = Linkage.keep(16, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "14", booleanGetterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(16, null, error);
         }
      }
      try {
         return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(instance);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static String readPermission(BlockedCommand instance) {
      Linkage linked = Linkage.cells.get(17);
      if (linked == null) {
         try {
            linked = Linkage.keep(17, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "15", stringGetterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(17, null, error);
         }
      }
      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(instance);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static boolean readAdvertisement(BlockedCommand instance) {
      Linkage linked = Linkage.cells.get(18);
      if (linked == null) {
         try {
            linked = Linkage.keep(18, Linkage.linkSite(bootstrapHandle(), MethodHandles.lookup(), "16", booleanGetterType()), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(18, null, error);
         }
      }
      try {
         return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(instance);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   // Links a call site to the method or field described by the linkNames entry at the given index.
   private static CallSite bootstrap(MethodHandles.Lookup lookup, String index, MethodType type) throws IllegalAccessException, NoSuchMethodException {
      CallSite site;
      try {
         String[] parts = linkNames[Integer.parseInt(index)].split(strings[ints[1]]);
         Class<?> owner = Class.forName(parts[ints[0]]);
         String name = parts[ints[1]];
         MethodHandle handle = null;
         int kind = parts[ints[2]].length();
         if (intLessOrEqual(kind, ints[3])) {
            MethodType methodType = MethodType.fromMethodDescriptorString(parts[ints[3]], BlockedCommand.class.getClassLoader());
            if (intEquals(kind, ints[3])) {
               handle = lookup.findVirtual(owner, name, methodType);
            } else {
               handle = lookup.findStatic(owner, name, methodType);
            }
         } else {
            Class fieldType = classes[Integer.parseInt(parts[ints[3]])];
            if (intEquals(kind, ints[2])) {
               handle = lookup.findGetter(owner, name, fieldType);
            } else if (intEquals(kind, ints[4])) {
               handle = lookup.findStaticGetter(owner, name, fieldType);
            } else if (intEquals(kind, ints[5])) {
               handle = lookup.findSetter(owner, name, fieldType);
            } else {
               handle = lookup.findStaticSetter(owner, name, fieldType);
            }
         }

         site = new ConstantCallSite(handle);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }

      return site;
   }

   private static boolean intEquals(int first, int second) {
      return first == second;
   }

   private static boolean intLess(int first, int second) {
      return first < second;
   }

   private static void initLinkNames() {
      linkNames = new String[ints[6]];
      linkNames[ints[7]] = strings[ints[3]];
      linkNames[ints[8]] = strings[ints[2]];
      linkNames[ints[9]] = strings[ints[4]];
      linkNames[ints[10]] = strings[ints[5]];
      linkNames[ints[11]] = strings[ints[12]];
      linkNames[ints[13]] = strings[ints[9]];
      linkNames[ints[1]] = strings[ints[10]];
      linkNames[ints[0]] = strings[ints[14]];
      linkNames[ints[2]] = strings[ints[15]];
      linkNames[ints[16]] = strings[ints[16]];
      linkNames[ints[5]] = strings[ints[7]];
      linkNames[ints[15]] = strings[ints[17]];
      linkNames[ints[3]] = strings[ints[13]];
      linkNames[ints[17]] = strings[ints[11]];
      linkNames[ints[4]] = strings[ints[8]];
      linkNames[ints[14]] = strings[ints[6]];
      linkNames[ints[12]] = strings[ints[18]];
      classes = new Class[ints[2]];
      classes[ints[3]] = List.class;
      classes[ints[1]] = Boolean.TYPE;
      classes[ints[0]] = String.class;
   }

   private static String decryptDes(String text, String key) {
      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         byte[] encoded = text.getBytes(StandardCharsets.UTF_8);
         byte[] keyBytes = Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), ints[10]);
         SecretKeySpec spec = new SecretKeySpec(keyBytes, "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(ints[3], spec);
         byte[] data = Base64.getDecoder().decode(encoded);
         String result = new String(cipher.doFinal(data), StandardCharsets.UTF_8);
         return result;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decryptBlowfish(String text, String key) {
      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         byte[] encoded = text.getBytes(StandardCharsets.UTF_8);
         byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec spec = new SecretKeySpec(keyBytes, "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(ints[3], spec);
         byte[] data = Base64.getDecoder().decode(encoded);
         String result = new String(cipher.doFinal(data), StandardCharsets.UTF_8);
         return result;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initKeyParts() {
      // The parts are read from a literal laid out as the file name the class expects (javac records the real one).
      String fileName = "BlockedCommand\u00e4AxoU\u00f6bvxVX\u00f67MoaZ/szLpzG17rtw0b4Qg==\u00f6ZzHvH\u00f63PJ2pr0gmZyOc8RUwPsIjjH9dvQGIzEmNliBjwk8i1ysxdDt8b/QpcjALMXExDYqCFPE+TEZZsAhiejiswxwsV4gvagaN/we\u00f6pbXSs\u00f64X1T8PYaC+kYTHAnMekblYAG5BTiI1Cjz9S1x5T011vC874FF/fmCApGCuyESFXMigtm/pPMtWiYJC617q/ukEjO3IirjkfTD2ZaIKUNu7U=\u00f6rgBKy\u00f6VzIIya7STQF0mU53cagvT78um8+claldaVES5hFh59axvXPldR4c8CCjSWrukFAaPRSTPOTWEx66jYBLYNDn6mwNq7J9TNWP1GK5yleFmc0=\u00f6ViPES\u00f6BgZlCysfCj83dltQZQ8rHwobIjAMCiUCKgQIHj5rKAwmIyQFBzhgBwcMKCUgDyAkIygKDS90Ng4NLwMgGBAqKSBRUnE9NhgQOA==\u00f6kcKNE\u00fc.java";
      keyParts = fileName.substring(fileName.indexOf("\u00e4") + ints[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
   }

   private static String decryptAes(String text, String key) {
      try {
         MessageDigest digest = MessageDigest.getInstance("SHA-256");
         byte[] encoded = text.getBytes(StandardCharsets.UTF_8);
         byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");
         Cipher cipher = Cipher.getInstance("AES");
         cipher.init(ints[3], spec);
         byte[] data = Base64.getDecoder().decode(encoded);
         String result = new String(cipher.doFinal(data), StandardCharsets.UTF_8);
         return result;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initStrings() {
      String[] decoded = new String[ints[19]];
      decoded[ints[0]] = xorDecode(keyParts[ints[0]], keyParts[ints[1]]);
      decoded[ints[1]] = decryptAes(keyParts[ints[3]], keyParts[ints[2]]);
      decoded[ints[3]] = decryptDes(keyParts[ints[4]], keyParts[ints[5]]);
      decoded[ints[2]] = decryptAes(keyParts[ints[12]], keyParts[ints[9]]);
      decoded[ints[4]] = decryptDes(keyParts[ints[10]], keyParts[ints[14]]);
      decoded[ints[5]] = xorDecode(keyParts[ints[15]], keyParts[ints[16]]);
      decoded[ints[12]] = xorDecode("HS5cAScEIgY9ekB4XAUnBCIiKDwXIhwIJh8gJzRnMyQfKSgeLwFqCxwkES8sFAgdKSQRJRZ+ORU5Hy06AyIdKnNAcRUjLg==", "pKrDI");
      decoded[ints[9]] = decryptAes("EyiVrM8bTaDco0AebM9jdIuUeexboVrVUOUDYsz2eSX4Xm7MrNxnRRGm8WALoJk8D9zp9XiNZB3Gb0aIK+smT0rki2mzv4JHqqP1rfb9CiE=", "NghXQ");
      decoded[ints[10]] = xorDecode("NSp/KiYsJiUWe2h8fy4mLCYBAz0/Jj8jJzckBB9mGyA8Aik2KyJBCjQgMgQtPAw+AiU5ITVVPzc9PQs7Yn1rCC8/", "XOQoH");
      decoded[ints[14]] = decryptBlowfish("h85s22oxLU6IpNB6MERA/F/vwWkOuUf3lshlCXfdhSsAMwRyCg4tkpRaxr31sWufQsvDZH2OizE=", "CcqhU");
      decoded[ints[15]] = decryptDes("id+XgTeecAlP0PDnurl1VW1lpwmhMSndPcNWyhtmKa7bqzrvE/yF6jOqJBE/wp9SGMo175eZtROvl1sKyHov24/roDalRrui", "YkuzE");
      decoded[ints[16]] = decryptAes("OKUegtZPdv27DtfeWjYQvVI3brZBw/zNXobTBUJN9PgNrDcyFK2xceryQswBBuNK1g81spfTYjZPvgmw5QfPn/KfU0ct37ccA0vFBt83NEI=", "OHHNs");
      decoded[ints[7]] = decryptDes("xzYlOBJEA75PaRNBHzXbslXrbUjFj0uBpyfliQjuxhfNC7L1PKgKbUWG9NM72SEGSgBCptwVnh7yDepDoHxP9kCsc/MeM0mLp5Ng4CkzFxc=", "LjAtK");
      decoded[ints[17]] = decryptBlowfish("KLxxytnfGL5uyVGCDCfVXpaazzPMz8evMr2XlHMt+GgM54gNu25xwC3w/dKHW9c3mLQ78S6RRW1YF20C19OShjNaztlEHXK5", "vZErP");
      decoded[ints[13]] = decryptDes("Kh4i7rT3wH9EwW9msdv543chAFf6OyOXsdz6rRtcHWRgalz96DWLgfHHRnEYcvgpconViLII8C6CBW4MJVBqzFJNHkEaOdvO", "AmZsH");
      decoded[ints[11]] = decryptAes("F3NIVKL4IaWcP8ZYhYZyMoomeIcJdQJM/CCuBUf9/e9nVMNl/oFjykTBIO04Dj6k9EylnZ3kYLxlES4iolnx017jwwQ09qEkMI8vlDnQYxI=", "OdaTN");
      decoded[ints[8]] = decryptAes("/h7GUOq8KP5Gx2ZavXC6OTa/+9W5YAQ09zYBroI7fRUr8Ped088v6sXhVQUHGXivw9OL+yKgj4xJeeh0xMvBEZ9mHB8U978yigm8XxmS3WY=", "YtZyh");
      decoded[ints[6]] = decryptAes("6mIc1sk9qZA0tm/lGfHNb2xDWD3ZGO9i+SsdfFD3/PWJ4wNggcjx0hK1O3CL1xEAT4CyTvKkwG4PaWj+3Mif6Wh8VL+nl7Hl0P9B/dqExXc=", "PTkpL");
      decoded[ints[18]] = decryptDes("JL73Ck3ZsxZEQ24MvrJ1/VqEHvEpwZNtJpgYas6LLoywH4fOwiYtBkFVPIzMTlX9DMBv03dIQ3g8kju8ah6ILS67fKtcQ0vA", "fMRMp");
      strings = decoded;
      keyParts = null;
   }

   private static void initConstants() {
      int[] values = new int[20];
      values[0] = 0;
      values[1] = 1;
      values[2] = 3;
      values[3] = 2;
      values[4] = 4;
      values[5] = 5;
      values[6] = 17;
      values[7] = 12;
      values[8] = 16;
      values[9] = 7;
      values[10] = 8;
      values[11] = 15;
      values[12] = 6;
      values[13] = 14;
      values[14] = 9;
      values[15] = 10;
      values[16] = 11;
      values[17] = 13;
      values[18] = 18;
      values[19] = 19;
      ints = values;
   }

   // Base64-decodes the text, then XORs it with the key repeated over its length.
   private static String xorDecode(String text, String key) {
      text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = ints[0];
      char[] chars = text.toCharArray();
      int length = chars.length;
      int i = ints[0];
      if (intLess(i, length)) {
         char decodedChar;
         while(true) {
            char current = chars[i];
            decodedChar = (char)(current ^ keyChars[keyIndex % keyChars.length]);
            result.append(decodedChar);
            ++keyIndex;
            ++i;
            if (!intLess(i, length)) {
               break;
            }
         }
      }

      String value = String.valueOf(result);
      return value;
   }

   private static boolean intLessOrEqual(int first, int second) {
      return first <= second;
   }

   // Caches each linked call site or its linkage error per slot.
   private static final class Linkage {
		static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(19);
		final Object value;
		final LinkageError error;
		Linkage(Object value, LinkageError error) { this.value = value; this.error = error; }

		static Linkage keep(int slot, Object value, LinkageError error) {
			cells.compareAndSet(slot, null, new Linkage(value, error));
			return cells.get(slot);
		}

		Object get() {
			if (this.error != null) {
				throw this.error;
			} else {
				return this.value;
			}
		}

		static Object linkSite(MethodHandle bootstrap, Object... arguments) {
			try {
				Object site = bootstrap.invokeWithArguments(arguments);
				if (!(site instanceof CallSite)) {
					throw new ClassCastException();
				}
				if (!((CallSite) site).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}
				return site;
			} catch (Error e) {
				throw e;
			} catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}

		static Object linkConstant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() < 2) {
					throw new BootstrapMethodError();
				}
				if (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				MethodHandle cast = MethodHandles.identity((Class<?>) arguments[2]);
				return cast.invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error e) {
				throw e;
			} catch (Throwable t) {
				throw new BootstrapMethodError(t);
			}
		}

		static LinkageError failure(ReflectiveOperationException e) {
			if (e.getCause() instanceof LinkageError) {
				return (LinkageError) e.getCause();
			}
			LinkageError error = new IncompatibleClassChangeError(e.getMessage());
			if (e instanceof IllegalAccessException) {
				error = new IllegalAccessError(e.getMessage());
			}
			if (e instanceof NoSuchMethodException) {
				error = new NoSuchMethodError(e.getMessage());
			}
			if (e instanceof NoSuchFieldException) {
				error = new NoSuchFieldError(e.getMessage());
			}
			error.initCause(e.getCause() != null ? e.getCause() : e);
			return error;
		}

		static <T extends Throwable> RuntimeException pass(Throwable e) throws T {
			throw (T) e;
		}
	}
}
