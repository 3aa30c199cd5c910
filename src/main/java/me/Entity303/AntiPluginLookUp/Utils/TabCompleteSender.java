package me.Entity303.AntiPluginLookUp.Utils;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.Collector;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.Entity303.AntiPluginLookUp.WhitelistedCommands.WhitelistedCommand;
import me.Entity303.AntiPluginLookUp.WhitelistedCommands.WhitelistedCommandManager;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class TabCompleteSender {
   public boolean isCommand(String input) {
      return anyMatch(stream(commandList(commandManager())),(whitelistedCommand)-> matches(normalize(command((WhitelistedCommand) whitelistedCommand)),normalizeInput( input)));
   }

   public void sendTabComplete(Player player) {
      sendCustomTabComplete(player, getCommands(player));
   }

   public void sendCustomTabComplete(Player player, String[] args) {

   }


   public void sendTabComplete(Player player, String input) {
      sendCustomTabComplete(player, getCommands(player, input));
   }

   //NOTE: Return only whitelisted tab-completions. Not a player list!
   public String[] getCommands(Player player) {
      List<WhitelistedCommand> whitelistedCommands = new ArrayList<>();
      Iterator iterator = iterator(commandListOf(commandManagerOf()));
      while(hasNext(iterator)) {
         WhitelistedCommand whitelistedCommand = (WhitelistedCommand) next(iterator);
         if(isEveryone(whitelistedCommand)) {
            if(requiresPermission(whitelistedCommand)) {
               if(hasPermission(player, permission(whitelistedCommand))) {
                  addItem(whitelistedCommands, whitelistedCommand);
               }
            } else {
               addItemAgain(whitelistedCommands, whitelistedCommand);
            }
         } else {
            if(listContains(listOf(whitelistedCommand),normalizeName( worldName(world(player))))) {
               if(isRestricted(whitelistedCommand)) {
                  if(hasPermissionFor(player, permissionOf(whitelistedCommand))) {
                     addEntry(whitelistedCommands, whitelistedCommand);
                  }
               } else {
                  addEntryAgain(whitelistedCommands, whitelistedCommand);
               }
            }
         }
      }
      return (String[]) toArray(map(streamOf(whitelistedCommands), (Function<WhitelistedCommand, String>) WhitelistedCommand::getCommand), String[]::new);
   }

   //NOTE: Return only whitelisted tab-completions. Not a player list!
   public String[] getCommands(Player player, String input) {
      input = normalizeArgument(input);
      List<WhitelistedCommand> whitelistedCommands = new ArrayList<>();
      Iterator iterator = iteratorOf(getCommandList(managerOf(), input));
      while(hasNextItem(iterator)) {
         WhitelistedCommand whitelistedCommand = (WhitelistedCommand) nextItem(iterator);
         if(isEveryoneCheck(whitelistedCommand)) {
            if(requiresPermissionCheck(whitelistedCommand)) {
               if(hasPermissionCheck(player, permissionCheck(whitelistedCommand))) {
                  addToList(whitelistedCommands, whitelistedCommand);
               }
            } else {
               addToListAgain(whitelistedCommands, whitelistedCommand);
            }
         } else {
            if(listContainsCheck(listOfCommand(whitelistedCommand),normalizeValue( worldNameOf(worldOf(player))))) {
               if(isRestrictedCheck(whitelistedCommand)) {
                  if(hasPermissionOf(player, permissionOfCommand(whitelistedCommand))) {
                     addCommandEntry(whitelistedCommands, whitelistedCommand);
                  }
               } else {
                  addCommandEntryAgain(whitelistedCommands, whitelistedCommand);
               }
            }
         }
      }
      List<String> commands = (List<String>) collect(mapNames(streamOfNames(whitelistedCommands), (Function<WhitelistedCommand, String>) WhitelistedCommand::getCommand),toListCollector());
      return greaterThanZero( size(commands)) ? (String[]) toArray(commands, new String[intConstants[0]]) : getCommandsFor(this,player);
   }

   private static String[] decodedStrings;

      private static int[] intConstants;
      private static String[] fileParts;
         private static Class[] classCache;
         private static String[] lookupNames;



   private static boolean less(int left, int right) {
      return left < right;
   }

   private static boolean greaterThanZero(int n) {
      return n > 0;
   }

   private static boolean isZero(int n) {
      return n == 0;
   }

   private static boolean isNonZero(int n) {
      return n != 0;
   }

   private static boolean equal(int left, int right) {
      return left == right;
   }

   private static boolean lessOrEqual(int left, int right) {
      return left <= right;
   }

   static {
      TabCompleteSender.initIntConstants();
      TabCompleteSender.initFileParts();
      TabCompleteSender.initStrings();
      TabCompleteSender.initLookupNames();
   }

   private static void initLookupNames() {
      lookupNames = new String[intConstants[6]];
      TabCompleteSender.lookupNames[intConstants[0]] = decodedStrings[intConstants[1]];
      TabCompleteSender.lookupNames[intConstants[7]] = decodedStrings[intConstants[3]];
      TabCompleteSender.lookupNames[intConstants[8]] = decodedStrings[intConstants[2]];
      TabCompleteSender.lookupNames[intConstants[9]] = decodedStrings[intConstants[4]];
      TabCompleteSender.lookupNames[intConstants[10]] = decodedStrings[intConstants[5]];
      TabCompleteSender.lookupNames[intConstants[11]] = decodedStrings[intConstants[12]];
      TabCompleteSender.lookupNames[intConstants[13]] = decodedStrings[intConstants[11]];
      TabCompleteSender.lookupNames[intConstants[14]] = decodedStrings[intConstants[15]];
      TabCompleteSender.lookupNames[intConstants[3]] = decodedStrings[intConstants[16]];
      lookupNames[intConstants[17]] = decodedStrings[intConstants[17]];
      TabCompleteSender.lookupNames[intConstants[18]] = decodedStrings[intConstants[19]];
      TabCompleteSender.lookupNames[intConstants[5]] = decodedStrings[intConstants[20]];
      TabCompleteSender.lookupNames[intConstants[21]] = decodedStrings[intConstants[21]];
      TabCompleteSender.lookupNames[intConstants[22]] = decodedStrings[intConstants[22]];
      TabCompleteSender.lookupNames[intConstants[23]] = decodedStrings[intConstants[13]];
      TabCompleteSender.lookupNames[intConstants[15]] = decodedStrings[intConstants[24]];
      TabCompleteSender.lookupNames[intConstants[20]] = decodedStrings[intConstants[10]];
      TabCompleteSender.lookupNames[intConstants[25]] = decodedStrings[intConstants[26]];
      TabCompleteSender.lookupNames[intConstants[24]] = decodedStrings[intConstants[23]];
      TabCompleteSender.lookupNames[intConstants[19]] = decodedStrings[intConstants[14]];
      TabCompleteSender.lookupNames[intConstants[12]] = decodedStrings[intConstants[18]];
      TabCompleteSender.lookupNames[intConstants[27]] = decodedStrings[intConstants[8]];
      TabCompleteSender.lookupNames[intConstants[1]] = decodedStrings[intConstants[27]];
      TabCompleteSender.lookupNames[intConstants[16]] = decodedStrings[intConstants[7]];
      TabCompleteSender.lookupNames[intConstants[2]] = decodedStrings[intConstants[25]];
      TabCompleteSender.lookupNames[intConstants[4]] = decodedStrings[intConstants[9]];
      TabCompleteSender.lookupNames[intConstants[26]] = decodedStrings[intConstants[6]];
      classCache = new Class[intConstants[0]];
   }

   private static void initFileParts() {
      String fileName = "TabCompleteSender\u00e4P/Lutw7GrDDx/z/6ONmHIg==\u00f6fJLQB\u00f6SIV2cPboEP8q0wdVW/5gNcjJzDhZxPUtUFM1U7ssFhgP7OeWTh8Chrzr1LmNo/bxWUUla4klrleLu0vS7R28L2s9hZuru5Hq\u00f6RPBjv\u00f6yZuv/Ru77Y6LrOG/MMIx2PcpbwnKkulwE6Jz2Ouix9U=\u00f6WUxyI\u00f6kME+pjR+10jKnFSn5JnkRX57ysocWkHQyn84jP46Jj7WB8bqIPOYKRrx8hpHdXqtDqbXXjwJYhrTHRFmbgNeg2xOO9lrJqKayv4xhlo962Op1/hcVo9mdA==\u00f6FpDHn\u00fc.java";
      fileParts = fileName.substring(fileName.indexOf("\u00e4") + intConstants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
   }

   private static void initStrings() {
      decodedStrings = new String[intConstants[28]];
      TabCompleteSender.decodedStrings[intConstants[0]] = TabCompleteSender.decryptAes(TabCompleteSender.fileParts[intConstants[0]],TabCompleteSender.fileParts[intConstants[1]]);
      decodedStrings[intConstants[1]] = decryptDes(TabCompleteSender.fileParts[intConstants[3]],TabCompleteSender.fileParts[intConstants[2]]);
      decodedStrings[intConstants[3]] = decryptAes(TabCompleteSender.fileParts[intConstants[4]],TabCompleteSender.fileParts[intConstants[5]]);
      decodedStrings[intConstants[2]] = decryptBlowfish(TabCompleteSender.fileParts[intConstants[12]],TabCompleteSender.fileParts[intConstants[11]]);
      decodedStrings[intConstants[4]] = decryptDes("B294E9eT5o6lThAPof6tcGMZO9siIKWvWsPJ+y1UMbtrBEt/XO18Wt9nb/SX0KmfSzg8J8EjBj+TjOVmz6VUhDp4DrKGnpmh1WTr3Dg2u+nzl6fms0yh+w0rm/2X514yMTIfIU7ZB1bSrCjmRtw3YAJcyBSyjpWj","nMlJc");
      decodedStrings[intConstants[5]] = decodeXor("PiM1bw8kOjkoGX8GPTMBNWs1JBkfMD8kV3l4HisMJzB9LQw/Nn0SGSM4PCZWayck","QQRAm");
      decodedStrings[intConstants[12]] = decryptBlowfish("id36V51ZjEOd0TThZkM/EM/RepZiX4gmhTXDPjjRl7ZVtU+XhPZMg3jx1jx/UuCdCHm6cloCYvg=","soTml");
      decodedStrings[intConstants[11]] = decryptAes("mxgd1izZxTiXB50x9aG1anLUjl9rpEFCXqB9Us7MIaw/NR25Q/lj/pH6foPtP4DyC8ZGRTVvbQ8BKs4g5FkXbQ==","GgXat");
      TabCompleteSender.decodedStrings[intConstants[15]] = TabCompleteSender.decryptAes("hxeqn0cFTwhqH538i6SaLx4IS0trrTsOscvCk8cRXsIdrEBEdX1mQe9aOFUE76jFqU2wkjTD1g234MOAx4jKpb2HkXb6v2WE1jdjwy3qp5OcB0VAPZlj0sGpqbBhrcYD","gNXHC");
      TabCompleteSender.decodedStrings[intConstants[16]] = TabCompleteSender.decryptDes("N7M2v7RzPf0y4uP3mxs65odGBIvfN1g7RIwGvNsc5s5dD7f6qnnR2qBnUEdVqXG8AF0gI1fPl2KrGcsDR+XHmVsFLp5I/bG5ruVBpDWzQgkAXWYXiZH1Ktm/F8CM3Zy8A1G59czRKif4Pxyb30Zlm65A9XPMB8Gmq3RA3700CRU=","HCDZQ");
      decodedStrings[intConstants[17]] = decryptDes("zTiCDGrUoUxLp7CV61vS8viQYObdPNhqJY4YFglY/wpUX8+l34m1heSZNGIKPTaWzil3Llc9la815PKUIagAHnkBz2xjX91BiTRTl+/NEoLuY905Jd6StQ==","Ulcqo");
      decodedStrings[intConstants[19]] = decryptDes("nHpGTCTg+8iyGbSFND1iH6G+fOuS/xVvD+B20Ngn5mVm/iyg8WKWzfFFU00zffIwSjwYdMWHKwSyaokIfp4DvG9YqPMIUAkZqxYHWLA/gL2IkPgleNB3RE0beuruHrFpv+oNKFwgoCqrncI6aKXR/iNQrw6hULbZsqQkcVhzWK+1x7F77SBH7vZB8w6fgfj7","pPQuE");
      decodedStrings[intConstants[20]] = decryptBlowfish("hCdsn0exlVGwSGm8DDRSTVVyCW4nlnxWZYYKPnXPU6wjz6wJ0hrTe2r+9dhIWHDDsLITyac3kGw=","ERfqE");
      decodedStrings[intConstants[21]] = decryptDes("gS6rA/2i3ITR4dErelpv9jgGawXpniuXZh0E3KK9Ppk25YF5Z3RqHhb8b/JVXZvOuq5WHunUnOMy6JIg9BWAaNbpXxw2b4/kp74CxFynPB67BPhtUPT+18aw2KK5xM7xcmbBQh5Mw7dipcuwrFJh0w==","WlBIP");
      decodedStrings[intConstants[22]] = decryptBlowfish("8L+3XxLST6QGwqqlCF65Uq64i4Cvo2/TE8KkhBourSAn1K9zwKK2NNk0Ja0k81yK","KBVLI");
      decodedStrings[intConstants[13]] = decryptBlowfish("qtj0qxkT8z2b+dLOxScDcwTUkxhSHG8q+0SdVSIlVHoHoiQdZD3bQgSPUyRr5vMBjFTx8fU9bS98929v1Pt1az4RL2kcKQ+J6KR6M3h5XbrnZVN8eSFD6TDDJXEtcOWq","JacOu");
      decodedStrings[intConstants[24]] = decryptBlowfish("7ltTr/uwKMr5HwEGnEbL6uwMS/HOPuPvl+4MCVcaAGgeORguUUviag==","uqiVL");
      decodedStrings[intConstants[10]] = decryptAes("pSvdRvwCD1bCjRvS1nNpw9s2+p3iYsLpJYp3Q6TZDi0TS/VfayRT6GZ5aRzxcf+SiwSO3olLfxcRov9J6m21ag==","UCyOH");
      TabCompleteSender.decodedStrings[intConstants[26]] = TabCompleteSender.decryptBlowfish("+bRRKFulRIJb1Ohjn5OQjRlTj0U4josUGYEWmQJU7qTilLuDuwxcM3zAS1Nascp4iHQoSWWCGGsbWJskQxqp+QcA4lbej1+y","ONBEn");
      decodedStrings[intConstants[23]] = decryptDes("o/cddzDP+8y664MkKZcPTUNDiwdDlr2pGVcBgVMrNcVRJnBjVel4xaBj0CeehNHqTwJYybyd2PEjJ/3P0wv5mtEWasrxsJ6vajh74uYLoir8kh3gX5lFXyyk2EHFV0TJJY0Sja3W/x0=","wMZTl");
      decodedStrings[intConstants[14]] = decryptAes("gEo1+UthaG1VzA2AyJns8XKHR8M+VNhIZNUkwqWvlQt8y2f8+euY6kng852IUVAcJjCGQ3nCTVscVN6UjahyZiWMXGr6Ff02K2sSepXWQrROMgbU0DJNXIa6cTQosvrz","lPgei");
      TabCompleteSender.decodedStrings[intConstants[18]] = TabCompleteSender.decryptDes("zqokCnQowbprpRwUWhc40b6wLquMGAMrHH02htrf8lPvBQ5dTE82ipgewNJVOkuEUJbDek96KaZO65Oczu727R5zw+8o7xqk6/QYraoShiwb30OrfG7KKok1EJRppvjM3+gdwb3S1IA=","pIpAs");
      decodedStrings[intConstants[8]] = decryptAes("iOJYqis9yUzo+e0NoMRjb8Z0gDrgS5dAea/HbtRl6oNb//DIa7jkHPodzkG52Fq/nehzPXfhFNtnXL/0vq5T1shiwhSZvh0YdjzZleum6xM=","ryXls");
      decodedStrings[intConstants[27]] = decryptBlowfish("noNuZcymR9goI1f8WxjQryT3shxAg7nJWfRM3FKEIvdz4xsSfFTQhtY815qS1YNyovovygo7vpw=","CvuJm");
      TabCompleteSender.decodedStrings[intConstants[7]] = TabCompleteSender.decryptBlowfish("XugNu4nAWtpTl9vgJUbIEyt/aUp7/D0uOxGZlxar3QD3NToKVaOOYbdNBHj1ROnv","qrysr");
      TabCompleteSender.decodedStrings[intConstants[25]] = TabCompleteSender.decryptBlowfish("BoPumDiN1/zLtaClMB7vIK5gvCUeC3N1RfC1ty9QTYyRY2UHsABKbtI1QW77qASNcM88ZkmdWT9xBcunfz1NxVl/x13C1oW+Rd1cthgy5Kf13KI4tyq7qa5gvCUeC3N1kFmvQCi/gM7LmlOCBO1aFKvGwKjvSKsyQxC10ejs54oRqHCAuAeseez1h8k5z8ofe4a+0O8WGBs=","YeZpn");
      TabCompleteSender.decodedStrings[intConstants[9]] = decryptDes("PWsu3wPo7ndMisxXdflnJP3rjfW/T+nuyCN/iPRFQYyNR1DbAPakncTSWiMwnCVQcbwlVCGqHXM=","HYHPw");
      TabCompleteSender.decodedStrings[intConstants[6]] = decodeXor("CCooXgkSMyQZH0k9IQQCEyFhIAcGISoCUQA9OycEFTQrSkNOFCACDEg6OhsADixgJwQVNCtLUREu","gXOpk");
      TabCompleteSender.fileParts = null;
   }

   private static void initIntConstants() {
      intConstants = new int[29];
      TabCompleteSender.intConstants[0] = 0;
      TabCompleteSender.intConstants[1] = 1;
      TabCompleteSender.intConstants[2] = 3;
      TabCompleteSender.intConstants[3] = 2;
      TabCompleteSender.intConstants[4] = 4;
      intConstants[5] = 5;
      intConstants[6] = 27;
      TabCompleteSender.intConstants[7] = 24;
      TabCompleteSender.intConstants[8] = 22;
      TabCompleteSender.intConstants[9] = 26;
      TabCompleteSender.intConstants[10] = 17;
      intConstants[11] = 7;
      TabCompleteSender.intConstants[12] = 6;
      TabCompleteSender.intConstants[13] = 15;
      TabCompleteSender.intConstants[14] = 20;
      TabCompleteSender.intConstants[15] = 8;
      intConstants[16] = 9;
      TabCompleteSender.intConstants[17] = 10;
      TabCompleteSender.intConstants[18] = 21;
      intConstants[19] = 11;
      TabCompleteSender.intConstants[20] = 12;
      intConstants[21] = 13;
      TabCompleteSender.intConstants[22] = 14;
      TabCompleteSender.intConstants[23] = 19;
      TabCompleteSender.intConstants[24] = 16;
      TabCompleteSender.intConstants[25] = 25;
      intConstants[26] = 18;
      TabCompleteSender.intConstants[27] = 23;
      TabCompleteSender.intConstants[28] = 28;
   }

   // Resolves an encoded member reference (owner, name, kind, descriptor or field type index) into a constant call site
   private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType methodType) throws NoSuchMethodException, IllegalAccessException {
      try {
         String[] entry = TabCompleteSender.lookupNames[Integer.parseInt(name)].split(decodedStrings[intConstants[0]]);
         Class<?> owner = Class.forName(entry[intConstants[0]]);
         name = entry[intConstants[1]];
         MethodHandle methodHandle = null;
         int kind = entry[intConstants[2]].length();
         if(TabCompleteSender.lessOrEqual(kind,intConstants[3])) {
            methodType = MethodType.fromMethodDescriptorString(entry[intConstants[3]], TabCompleteSender.class.getClassLoader());
            if(TabCompleteSender.equal(kind,intConstants[3])) {
               methodHandle = lookup.findVirtual(owner,name,methodType);
            } else {
               methodHandle = lookup.findStatic(owner,name,methodType);
            }
         } else {
            Class<?> fieldType = TabCompleteSender.classCache[Integer.parseInt(entry[intConstants[3]])];
            if(TabCompleteSender.equal(kind,intConstants[2])) {
               methodHandle = lookup.findGetter(owner,name,fieldType);
            } else if(TabCompleteSender.equal(kind,intConstants[4])) {
               methodHandle = lookup.findStaticGetter(owner,name,fieldType);
            } else if(TabCompleteSender.equal(kind,intConstants[5])) {
               methodHandle = lookup.findSetter(owner,name,fieldType);
            } else {
               methodHandle = lookup.findStaticSetter(owner,name,fieldType);
            }
         }
         return new ConstantCallSite(methodHandle);
      } catch(Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decryptAes(String encrypted, String key) {
      try {
         SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
         Cipher cipher = Cipher.getInstance("AES");
         cipher.init(intConstants[3],secretKeySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch(Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decryptDes(String encrypted, String key) {
      try {
         SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[15]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[3], secretKeySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch(Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decryptBlowfish(String encrypted, String key) {
      try {
         SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),"Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(intConstants[3], secretKeySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
      } catch(Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decodeXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
      StringBuilder sb = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intConstants[0];
      for(char c : encoded.toCharArray()) {
         sb.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
      }
      return String.valueOf(sb);
   }

   private static boolean anyMatch(Stream stream, Predicate predicate) {
      Linkage linkage = Linkage.cells.get(0);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(0,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "0", anyMatchType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(0, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(stream, predicate);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodHandle bootstrapHandle() {
      var linkage = Linkage.cells.get(1);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(1,MethodHandles.lookup().findStatic(TabCompleteSender.class,"bootstrap", bootstrapType()), null);
         } catch(ReflectiveOperationException e) {
            linkage = Linkage.keep(1,null, Linkage.failure(e));
         } catch(LinkageError thrown2) {
            linkage = Linkage.keep(1, null, thrown2);
         }
      }
      return (MethodHandle)linkage.get();
   }

   private static MethodType bootstrapType() {
      return MethodType.methodType(CallSite.class, new Class[] {MethodHandles.Lookup.class, String.class, MethodType.class});
   }

   private static MethodType anyMatchType() {
      return MethodType.methodType(Boolean.TYPE, new Class[] {Stream.class, Predicate.class});
   }

   private static Stream stream(List list) {
      Linkage linkage = Linkage.cells.get(2);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(2,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1", listStreamType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(2, null, thrown4);
         }
      }
      try {
         return (Stream) ((CallSite)linkage.get()).getTarget().invokeExact(list);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType listStreamType() {
      return MethodType.methodType(Stream.class, new Class[] {List.class});
   }

   private static List commandList(WhitelistedCommandManager whitelistedCommandManager) {
      Linkage linkage = Linkage.cells.get(3);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(3,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "2", managerListType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(3, null, thrown4);
         }
      }
      try {
         return (List) ((CallSite)linkage.get()).getTarget().invokeExact(whitelistedCommandManager);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType managerListType() {
      return MethodType.methodType(List.class, new Class[] {WhitelistedCommandManager.class});
   }

   private static WhitelistedCommandManager commandManager() {
      Linkage linkage = Linkage.cells.get(4);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(4,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "3", managerType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(4, null, thrown4);
         }
      }
      try {
         return (WhitelistedCommandManager) ((CallSite)linkage.get()).getTarget().invokeExact();
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType managerType() {
      return MethodType.methodType(WhitelistedCommandManager.class, new Class[0]);
   }

   private static boolean matches(String left, String right) {
      Linkage linkage = Linkage.cells.get(5);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(5,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "4", stringPairBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(5, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(left, right);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType stringPairBoolType() {
      return MethodType.methodType(Boolean.TYPE, new Class[] {String.class, String.class});
   }

   private static String normalize(String string) {
      Linkage linkage = Linkage.cells.get(6);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(6,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "5", stringToStringType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(6, null, thrown4);
         }
      }
      try {
         return (String) ((CallSite)linkage.get()).getTarget().invokeExact(string);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType stringToStringType() {
      return MethodType.methodType(String.class, new Class[] {String.class});
   }

   private static String command(WhitelistedCommand whitelistedCommand) {
      Linkage linkage = Linkage.cells.get(7);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(7,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "6", commandToStringType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(7, null, thrown4);
         }
      }
      try {
         return (String) ((CallSite)linkage.get()).getTarget().invokeExact(whitelistedCommand);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType commandToStringType() {
      return MethodType.methodType(String.class, new Class[] {WhitelistedCommand.class});
   }

   private static String normalizeInput(String string) {
      Linkage linkage = Linkage.cells.get(8);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(8,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "5", stringToStringType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(8, null, thrown4);
         }
      }
      try {
         return (String) ((CallSite)linkage.get()).getTarget().invokeExact(string);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static Iterator iterator(List list) {
      Linkage linkage = Linkage.cells.get(9);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(9,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "7", listIteratorType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(9, null, thrown4);
         }
      }
      try {
         return (Iterator) ((CallSite)linkage.get()).getTarget().invokeExact(list);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType listIteratorType() {
      return MethodType.methodType(Iterator.class, new Class[] {List.class});
   }

   private static List commandListOf(WhitelistedCommandManager whitelistedCommandManager) {
      Linkage linkage = Linkage.cells.get(10);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(10,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "2", managerListType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(10, null, thrown4);
         }
      }
      try {
         return (List) ((CallSite)linkage.get()).getTarget().invokeExact(whitelistedCommandManager);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static WhitelistedCommandManager commandManagerOf() {
      Linkage linkage = Linkage.cells.get(11);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(11,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "3", managerType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(11, null, thrown4);
         }
      }
      try {
         return (WhitelistedCommandManager) ((CallSite)linkage.get()).getTarget().invokeExact();
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean hasNext(Iterator iterator) {
      Linkage linkage = Linkage.cells.get(12);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(12,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "8", iteratorBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(12, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(iterator);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType iteratorBoolType() {
      return MethodType.methodType(Boolean.TYPE, new Class[] {Iterator.class});
   }

   private static Object next(Iterator iterator) {
      Linkage linkage = Linkage.cells.get(13);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(13,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "9", iteratorObjectType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(13, null, thrown4);
         }
      }
      try {
         return (Object) ((CallSite)linkage.get()).getTarget().invokeExact(iterator);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType iteratorObjectType() {
      return MethodType.methodType(Object.class, new Class[] {Iterator.class});
   }

   private static boolean isEveryone(WhitelistedCommand whitelistedCommand) {
      Linkage linkage = Linkage.cells.get(14);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(14,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "10", commandBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(14, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(whitelistedCommand);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType commandBoolType() {
      return MethodType.methodType(Boolean.TYPE, new Class[] {WhitelistedCommand.class});
   }

   private static boolean requiresPermission(WhitelistedCommand whitelistedCommand) {
      Linkage linkage = Linkage.cells.get(15);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(15,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "11", commandBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(15, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(whitelistedCommand);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean hasPermission(Player player, String string) {
      Linkage linkage = Linkage.cells.get(16);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(16,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "12", playerStringBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(16, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(player, string);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType playerStringBoolType() {
      return MethodType.methodType(Boolean.TYPE, new Class[] {Player.class, String.class});
   }

   private static String permission(WhitelistedCommand whitelistedCommand) {
      Linkage linkage = Linkage.cells.get(17);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(17,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "13", commandToStringType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(17, null, thrown4);
         }
      }
      try {
         return (String) ((CallSite)linkage.get()).getTarget().invokeExact(whitelistedCommand);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean addItem(List list, Object object) {
      Linkage linkage = Linkage.cells.get(18);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(18,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "14", listObjectBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(18, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(list, object);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType listObjectBoolType() {
      return MethodType.methodType(Boolean.TYPE, new Class[] {List.class, Object.class});
   }

   private static boolean addItemAgain(List list, Object object) {
      Linkage linkage = Linkage.cells.get(19);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(19,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "14", listObjectBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(19, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(list, object);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean listContains(List list, Object object) {
      Linkage linkage = Linkage.cells.get(20);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(20,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "15", listObjectBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(20, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(list, object);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static List listOf(WhitelistedCommand whitelistedCommand) {
      Linkage linkage = Linkage.cells.get(21);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(21,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "16", commandListType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(21, null, thrown4);
         }
      }
      try {
         return (List) ((CallSite)linkage.get()).getTarget().invokeExact(whitelistedCommand);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType commandListType() {
      return MethodType.methodType(List.class, new Class[] {WhitelistedCommand.class});
   }

   private static String normalizeName(String string) {
      Linkage linkage = Linkage.cells.get(22);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(22,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "5", stringToStringType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(22, null, thrown4);
         }
      }
      try {
         return (String) ((CallSite)linkage.get()).getTarget().invokeExact(string);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static String worldName(World world) {
      Linkage linkage = Linkage.cells.get(23);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(23,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "17", worldToStringType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(23, null, thrown4);
         }
      }
      try {
         return (String) ((CallSite)linkage.get()).getTarget().invokeExact(world);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType worldToStringType() {
      return MethodType.methodType(String.class, new Class[] {World.class});
   }

   private static World world(Player player) {
      Linkage linkage = Linkage.cells.get(24);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(24,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "18", playerWorldType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(24, null, thrown4);
         }
      }
      try {
         return (World) ((CallSite)linkage.get()).getTarget().invokeExact(player);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType playerWorldType() {
      return MethodType.methodType(World.class, new Class[] {Player.class});
   }

   private static boolean isRestricted(WhitelistedCommand whitelistedCommand) {
      Linkage linkage = Linkage.cells.get(25);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(25,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "11", commandBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(25, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(whitelistedCommand);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean hasPermissionFor(Player player, String string) {
      Linkage linkage = Linkage.cells.get(26);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(26,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "12", playerStringBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(26, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(player, string);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static String permissionOf(WhitelistedCommand whitelistedCommand) {
      Linkage linkage = Linkage.cells.get(27);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(27,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "13", commandToStringType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(27, null, thrown4);
         }
      }
      try {
         return (String) ((CallSite)linkage.get()).getTarget().invokeExact(whitelistedCommand);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean addEntry(List list, Object object) {
      Linkage linkage = Linkage.cells.get(28);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(28,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "14", listObjectBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(28, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(list, object);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean addEntryAgain(List list, Object object) {
      Linkage linkage = Linkage.cells.get(29);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(29,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "14", listObjectBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(29, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(list, object);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static Object[] toArray(Stream stream, IntFunction intFunction) {
      Linkage linkage = Linkage.cells.get(30);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(30,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "19", toArrayType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(30, null, thrown4);
         }
      }
      try {
         return (Object[]) ((CallSite)linkage.get()).getTarget().invokeExact(stream, intFunction);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType toArrayType() {
      return MethodType.methodType(Object[].class, new Class[] {Stream.class, IntFunction.class});
   }

   private static Stream map(Stream stream, Function function) {
      Linkage linkage = Linkage.cells.get(31);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(31,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "20", mapType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(31, null, thrown4);
         }
      }
      try {
         return (Stream) ((CallSite)linkage.get()).getTarget().invokeExact(stream, function);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType mapType() {
      return MethodType.methodType(Stream.class, new Class[] {Stream.class, Function.class});
   }

   private static Stream streamOf(List list) {
      Linkage linkage = Linkage.cells.get(32);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(32,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1", listStreamType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(32, null, thrown4);
         }
      }
      try {
         return (Stream) ((CallSite)linkage.get()).getTarget().invokeExact(list);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static String normalizeArgument(String string) {
      Linkage linkage = Linkage.cells.get(33);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(33,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "5", stringToStringType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(33, null, thrown4);
         }
      }
      try {
         return (String) ((CallSite)linkage.get()).getTarget().invokeExact(string);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static Iterator iteratorOf(List list) {
      Linkage linkage = Linkage.cells.get(34);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(34,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "7", listIteratorType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(34, null, thrown4);
         }
      }
      try {
         return (Iterator) ((CallSite)linkage.get()).getTarget().invokeExact(list);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static List getCommandList(WhitelistedCommandManager whitelistedCommandManager, String string) {
      Linkage linkage = Linkage.cells.get(35);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(35,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "21", managerStringListType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(35, null, thrown4);
         }
      }
      try {
         return (List) ((CallSite)linkage.get()).getTarget().invokeExact(whitelistedCommandManager, string);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType managerStringListType() {
      return MethodType.methodType(List.class, new Class[] {WhitelistedCommandManager.class,String.class});
   }

   private static WhitelistedCommandManager managerOf() {
      Linkage linkage = Linkage.cells.get(36);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(36, Linkage.site(bootstrapHandle(),MethodHandles.lookup(),"3", managerType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(36, null, thrown4);
         }
      }
      try {
         return (WhitelistedCommandManager) ((CallSite)linkage.get()).getTarget().invokeExact();
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean hasNextItem(Iterator iterator) {
      Linkage linkage = Linkage.cells.get(37);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(37,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "8", iteratorBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(37, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(iterator);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static Object nextItem(Iterator iterator) {
      Linkage linkage = Linkage.cells.get(38);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(38,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "9", iteratorObjectType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(38, null, thrown4);
         }
      }
      try {
         return (Object) ((CallSite)linkage.get()).getTarget().invokeExact(iterator);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean isEveryoneCheck(WhitelistedCommand whitelistedCommand) {
      Linkage linkage = Linkage.cells.get(39);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(39,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "10", commandBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(39, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(whitelistedCommand);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean requiresPermissionCheck(WhitelistedCommand whitelistedCommand) {
      Linkage linkage = Linkage.cells.get(40);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(40,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "11", commandBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(40, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(whitelistedCommand);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean hasPermissionCheck(Player player, String string) {
      Linkage linkage = Linkage.cells.get(41);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(41,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "12", playerStringBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(41, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(player, string);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static String permissionCheck(WhitelistedCommand whitelistedCommand) {
      Linkage linkage = Linkage.cells.get(42);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(42,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "13", commandToStringType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(42, null, thrown4);
         }
      }
      try {
         return (String) ((CallSite)linkage.get()).getTarget().invokeExact(whitelistedCommand);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean addToList(List list, Object object) {
      Linkage linkage = Linkage.cells.get(43);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(43,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "14", listObjectBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(43, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(list, object);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean addToListAgain(List list, Object object) {
      Linkage linkage = Linkage.cells.get(44);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(44,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "14", listObjectBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(44, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(list, object);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean listContainsCheck(List list, Object object) {
      Linkage linkage = Linkage.cells.get(45);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(45,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "15", listObjectBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(45, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(list, object);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static List listOfCommand(WhitelistedCommand whitelistedCommand) {
      Linkage linkage = Linkage.cells.get(46);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(46,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "16", commandListType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(46, null, thrown4);
         }
      }
      try {
         return (List) ((CallSite)linkage.get()).getTarget().invokeExact(whitelistedCommand);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static String normalizeValue(String string) {
      Linkage linkage = Linkage.cells.get(47);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(47,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "5", stringToStringType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(47, null, thrown4);
         }
      }
      try {
         return (String) ((CallSite)linkage.get()).getTarget().invokeExact(string);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static String worldNameOf(World world) {
      Linkage linkage = Linkage.cells.get(48);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(48,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "17", worldToStringType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(48, null, thrown4);
         }
      }
      try {
         return (String) ((CallSite)linkage.get()).getTarget().invokeExact(world);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static World worldOf(Player player) {
      Linkage linkage = Linkage.cells.get(49);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(49,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "18", playerWorldType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(49, null, thrown4);
         }
      }
      try {
         return (World) ((CallSite)linkage.get()).getTarget().invokeExact(player);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean isRestrictedCheck(WhitelistedCommand whitelistedCommand) {
      Linkage linkage = Linkage.cells.get(50);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(50,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "11", commandBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(50, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(whitelistedCommand);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean hasPermissionOf(Player player, String string) {
      Linkage linkage = Linkage.cells.get(51);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(51,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "12", playerStringBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(51, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(player, string);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static String permissionOfCommand(WhitelistedCommand whitelistedCommand) {
      Linkage linkage = Linkage.cells.get(52);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(52,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "13", commandToStringType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(52, null, thrown4);
         }
      }
      try {
         return (String) ((CallSite)linkage.get()).getTarget().invokeExact(whitelistedCommand);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean addCommandEntry(List list, Object object) {
      Linkage linkage = Linkage.cells.get(53);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(53,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "14", listObjectBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(53, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(list, object);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static boolean addCommandEntryAgain(List list, Object object) {
      Linkage linkage = Linkage.cells.get(54);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(54,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "14", listObjectBoolType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(54, null, thrown4);
         }
      }
      try {
         return (boolean) ((CallSite)linkage.get()).getTarget().invokeExact(list, object);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static Object collect(Stream stream, Collector collector) {
      Linkage linkage = Linkage.cells.get(55);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(55,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "22", collectType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(55, null, thrown4);
         }
      }
      try {
         return (Object) ((CallSite)linkage.get()).getTarget().invokeExact(stream, collector);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType collectType() {
      return MethodType.methodType(Object.class, new Class[] {Stream.class, Collector.class});
   }

   private static Stream mapNames(Stream stream, Function function) {
      Linkage linkage = Linkage.cells.get(56);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(56,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "20", mapType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(56, null, thrown4);
         }
      }
      try {
         return (Stream) ((CallSite)linkage.get()).getTarget().invokeExact(stream, function);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static Stream streamOfNames(List list) {
      Linkage linkage = Linkage.cells.get(57);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(57,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1", listStreamType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(57, null, thrown4);
         }
      }
      try {
         return (Stream) ((CallSite)linkage.get()).getTarget().invokeExact(list);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static Collector toListCollector() {
      Linkage linkage = Linkage.cells.get(58);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(58,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "23", collectorType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(58, null, thrown4);
         }
      }
      try {
         return (Collector) ((CallSite)linkage.get()).getTarget().invokeExact();
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType collectorType() {
      return MethodType.methodType(Collector.class, new Class[0]);
   }

   private static int size(List list) {
      Linkage linkage = Linkage.cells.get(59);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(59,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "24", listIntType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(59, null, thrown4);
         }
      }
      try {
         return (int) ((CallSite)linkage.get()).getTarget().invokeExact(list);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType listIntType() {
      return MethodType.methodType(Integer.TYPE, new Class[] {List.class});
   }

   private static Object[] toArray(List list, Object[] objectArray) {
      Linkage linkage = Linkage.cells.get(60);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(60,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "25", listArrayType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(60, null, thrown4);
         }
      }
      try {
         return (Object[]) ((CallSite)linkage.get()).getTarget().invokeExact(list, objectArray);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType listArrayType() {
      return MethodType.methodType(Object[].class, new Class[] {List.class,Object[].class});
   }

   private static String[] getCommandsFor(TabCompleteSender tabCompleteSender,Player player) {
      Linkage linkage = Linkage.cells.get(61);
      if(linkage == null) {
         try {
            linkage = Linkage.keep(61,Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "26", senderPlayerArrayType()), null);
         } catch(LinkageError thrown4) {
            linkage = Linkage.keep(61, null, thrown4);
         }
      }
      try {
         return (String[]) ((CallSite)linkage.get()).getTarget().invokeExact(tabCompleteSender,player);
      } catch(Throwable e) {
         throw Linkage.pass(e);
      }
   }

   private static MethodType senderPlayerArrayType() {
      return MethodType.methodType(String[].class, new Class[] {TabCompleteSender.class,Player.class});
   }

   // Lazily linked call-site cells, one per site index
   private static final class Linkage {
      static final AtomicReferenceArray<Linkage> cells;
      final Object value;
      final LinkageError error;

      Linkage(Object obj, LinkageError error) {
         this.value = obj;
         this.error = error;
      }

      static Linkage keep(int n, Object obj, LinkageError error) {
         Linkage.cells.compareAndSet(n, null, new Linkage(obj, error));
         return Linkage.cells.get(n);
      }

      Object get() {
         if(this.error != null) throw this.error;
         return this.value;
      }

      static LinkageError failure(ReflectiveOperationException exception) {
         if(exception.getCause() instanceof LinkageError) {
            return (LinkageError) exception.getCause();
         }
         LinkageError linkageError = new IncompatibleClassChangeError(exception.getMessage());
         if(exception instanceof IllegalAccessException) {
            linkageError = new IllegalAccessError(exception.getMessage());
         }
         if(exception instanceof NoSuchMethodException) {
            linkageError = new NoSuchMethodError(exception.getMessage());
         }
         if(exception instanceof NoSuchFieldException) {
            linkageError = new NoSuchFieldError(exception.getMessage());
         }
         linkageError.initCause(exception.getCause() == null ? exception : exception.getCause());
         return linkageError;
      }

      static Object site(MethodHandle methodHandle, Object ... objectArray) {
         try {
            Object object = methodHandle.invokeWithArguments(objectArray);
            if(!(object instanceof CallSite)) throw new ClassCastException();
            if(!((CallSite)object).getTarget().type().equals(objectArray[2]))
               throw new WrongMethodTypeException();
            return object;
         } catch(Error thrown) {
            throw thrown;
         } catch(Throwable e) {
            throw new BootstrapMethodError(e);
         }
      }

      static Object constant(MethodHandle methodHandle, Object ... objectArray) {
         try {
            if(methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class)
               throw new BootstrapMethodError();
            return MethodHandles.identity((Class)objectArray[2]).invoke(methodHandle.invokeWithArguments(objectArray));
         } catch(Error thrown) {
            throw thrown;
         } catch(Throwable e) {
            throw new BootstrapMethodError(e);
         }
      }

      static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
         throw (T)throwable;
      }

      static {
         cells = new AtomicReferenceArray(62);
      }
   }
}
