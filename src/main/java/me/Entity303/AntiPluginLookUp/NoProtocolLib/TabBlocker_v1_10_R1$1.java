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

import net.minecraft.server.v1_10_R1.Packet;
import net.minecraft.server.v1_10_R1.PacketPlayInTabComplete;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

class TabBlocker_v1_10_R1$1 extends ChannelDuplexHandler {
    final TabBlocker_v1_10_R1 this$0;

    private final org.bukkit.entity.Player val$player;
    private static int[] ints;
    private static Class[] classes = null;
    private static String[] sourceParts = null;
    private static String[] stringMap = null;
    private static String[] strings = null;
    static {
        initInts();
        initSourceParts();
        initStrings();
        initStringMap();
    }
    private static String decodeXor(
        String encoded,
        String keyString
    ) {
        String result = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = keyString.toCharArray();
        int keyIndex = ints[0];
        for (char character : result.toCharArray()) {
            builder.append((char) (character ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return builder.toString();
    }
    private static boolean isTrue(int value) {
        return value != 0;
    }
    private static void initStringMap() {
        stringMap = new String[ints[6]];
        stringMap[ints[2]] = strings[ints[4]];
        stringMap[ints[7]] = strings[ints[5]];
        stringMap[ints[0]] = strings[ints[8]];
        stringMap[ints[9]] = strings[ints[10]];
        stringMap[ints[11]] = strings[ints[12]];
        stringMap[ints[10]] = strings[ints[13]];
        stringMap[ints[14]] = strings[ints[15]];
        stringMap[ints[16]] = strings[ints[17]];
        stringMap[ints[18]] = strings[ints[19]];
        stringMap[ints[15]] = strings[ints[20]];
        stringMap[ints[13]] = strings[ints[11]];
        stringMap[ints[8]] = strings[ints[16]];
        stringMap[ints[1]] = strings[ints[7]];
        stringMap[ints[21]] = strings[ints[14]];
        stringMap[ints[20]] = strings[ints[9]];
        stringMap[ints[3]] = strings[ints[18]];
        stringMap[ints[4]] = strings[ints[22]];
        stringMap[ints[12]] = strings[ints[23]];
        stringMap[ints[5]] = strings[ints[24]];
        stringMap[ints[17]] = strings[ints[21]];
        stringMap[ints[22]] = strings[ints[6]];
        stringMap[ints[24]] = strings[ints[25]];
        stringMap[ints[23]] = strings[ints[26]];
        stringMap[ints[19]] = strings[ints[27]];
        classes = new Class[ints[2]];
        classes[ints[0]] = TabBlocker_v1_10_R1.class;
        classes[ints[1]] = org.bukkit.entity.Player.class;
    }
    private static boolean isPositive(int value) {
        return value > 0;
    }
    private static void initStrings() {
        strings = new String[ints[28]];
        strings[ints[0]] = decryptBlowfish(sourceParts[ints[0]], sourceParts[ints[1]]);
        strings[ints[1]] = decryptAes(sourceParts[ints[2]], sourceParts[ints[3]]);
        strings[ints[2]] = decodeXor(sourceParts[ints[4]], sourceParts[ints[5]]);
        strings[ints[3]] = decodeXor(sourceParts[ints[8]], sourceParts[ints[10]]);
        strings[ints[4]] = decodeXor(sourceParts[ints[12]], sourceParts[ints[13]]);
        strings[ints[5]] = decryptAes(sourceParts[ints[15]], sourceParts[ints[17]]);
        strings[ints[8]] = decryptAes(sourceParts[ints[19]], sourceParts[ints[20]]);
        strings[ints[10]] = decryptAes(sourceParts[ints[11]], sourceParts[ints[16]]);
        strings[ints[12]] = decryptAes(
            "r4pQFvUSJVZYLOW7Wjb/HpI9i2J4ivLMUkuQ4syuEW71zhSiBpSemLUJB9sUbdD8ouWqEZYx0MrLsLneA874+rn7XVZqf3IlJ4HNJZnRIscIAoMTMRyuTBqRaQC2RE3J",
            "hJhPi"
        );
        strings[ints[13]] = decryptDes(
            "T8iHgO4Cqb976VzrB6xUz/3qktCDIneXvFhhmjCzWwqM1byvgUa6gg4WAxjVuDR2E4S7SuFU5qshlSdCJs1EFfWmK1QcSdJs5LQhswkxNeYhIdXfrK6OFWX2gU45TXUGle8CAhjbtEfpv0vHjLRERA==",
            "fSzWJ"
        );
        strings[ints[15]] = decodeXor(
            "Ewo+L2UVCiYpZSofOiclHlE8IQcWHC08CBgYLXRjUCciLz0YRCQvJR5EGzo5EAUvdXEPHQ==",
            "ykHNK"
        );
        strings[ints[17]] = decryptDes(
            "6wSQvYO1W1iMc7xRn4tqgQOV9986+Zkw9UH+gecKvf1s/rJuzIof5BMYQ+HodqlVh9mAUN4XUExLWW30PnBKow==",
            "yXSNF"
        );
        strings[ints[19]] = decodeXor("CCgFMXkXPRo8eRE9ATU2D2cwPzsOLBAkOBA6SSQ4LiAAJG1KYD86NhQoXCUjCyVcIyMQLBI9eCEmHzwyAT0cImxYOg==", "bIsPW");
        strings[ints[20]] = decryptBlowfish(
            "nLD2lARRlumwPWpnjSBaGOqDVMFKz+2R/p6qXSH3KnXQpVmMtb5v8IS5y8Sba9WEBBYr7lGWkVzF4X2YBxYni3uQUdyRt0tkru/O5mmJvtv90dPrDRPu0GuK3MV/qIPYRxaLbsn4114Z9SgzwnMuvG6B62slnSxXzpcWFXGn9j4=",
            "cIAlE"
        );
        strings[ints[11]] = decryptAes(
            "i6MuwmW0WGz+eGGareZnLyY/RCU0m18z7MZIofbz3Qo+6IJQ/s5/RTbRgrDfcxX+42enFUVV+xtw2HikK2ROknRCWxLkMo8rruZagogzotE="
            , "qMJKI"
        );
        strings[ints[16]] = decryptBlowfish(
            "c058nOhB6I47TNl1c+9GzU5xXTj9AczyD2/CO0+cx5iH4YA+ERYkntbYHLKN822xRCzx+hn7BMFrbcyjK9WvztBL4y8Tvxsin2tJ7NMp4hIWTj4PrAAK2P6mMyNUhK8s",
            "ExcCa"
        );
        strings[ints[7]] = decodeXor("HAQnBGUaBD8CZSURIwwlEV8iESoEESIyIgINa00HHAQnBGQaBD8CZCURIwwlEV54P3EAEw==", "veQeK");
        strings[ints[14]] = decodeXor("KAwHFWA3GRgYYDEZAxEvL0MiADwnDBxOOi0sAwYvO1dZOCQjGxBbOzYEHVsoNwMSACctA149IDYrBBotNgQeGnVrNj0eLzQMXhgvLApeOywoCBIAdXgbBw==", "BmqtN");
        strings[ints[9]] = decryptBlowfish(
            "lyWSULk+b6fPbtLERsUHg4YV6f1XrXe+RaAfYd5etmuYOvQEKlIGYERH9+La0ulqFtKK2sKWIlZfbkAn50oBAMEOH5swpj0tK91k3AxP75V7acKnefr8qQ==",
            "RnOZI"
        );
        strings[ints[18]] = decryptBlowfish(
            "v4fXG4J5dg6GRXiawtu6RER/vmElV7KZijeYAIzV3ZwlmRQCx4Iz2tcvRgPd0uNKmNnjmMxGCLJEwmXHNeRgglYXM8xFyqrtH4TOuSyEi7oNgrfY+c6jHA==",
            "CoJDH"
        );
        strings[ints[22]] = decryptBlowfish(
            "SDijt2BcHJ5rrmlv/IwopKFMoUpJBB/r4awTcw2gZugSmWvqVdfdJInWNtj3FO+u0Pm4LaRNjNwsb7XnQ0/+cQ==",
            "bAYbB"
        );
        strings[ints[23]] = decryptDes(
            "VFt2jbMmDXIidf/CibneMeb4bCtCPNzyTHLAZ7yEOpkBaj5HCSIosCdgYIkWR3ZFmowH6rGjZyVb5x2hcEPHq62+PjjoxTOSsn3y/ev90IZ69h9OrAywy3jBPz5z8wsi6hr3Yud8Gmdfv5ujlhFz0aEQuNIEHU6lkSB1pPVCBk0=",
            "AJRwG"
        );
        strings[ints[24]] = decryptBlowfish(
            "UaHuV1QieIztB6FMeCAyoWg4M+uswjMD+DvQgacQ/wljw4/+p5DP/BtVcaizJjdGq12NnZ9knCvFXYcJJvESJ70I69g+X9lL",
            "ePxWt"
        );
        strings[ints[21]] = decryptAes(
            "onnA/9yQJ9IqcV3fq9b5/ayX/OaMSgem5vITbfL1dgE7XPxDAVcktaAoHDHHbXNwK7o/eXDRFD89wYP6scuFSnNznUbHS7oIkLWLf9P3ecQWftYpHvwlgi5jDHDSQfG/TYuXor1OW5YQxyIgU6LN1Q=="
            , "CgEUi"
        );
        strings[ints[6]] = decryptDes(
            "wLFQ8+cCRKJxq08XdZZNFtmhAJoXbvIlnxKDe1KHEzI=",
            "NuAgn"
        );
        strings[ints[25]] = decryptDes(
            "mIV0Ao2rHdZLxmkFT17TbnltjcUtRKPTWYAoM2pD2Hjscqu9Vhd/tpoRVcoJCGJSInUkQQOorqSbdPUVWFRDmCCy/d058+gO",
            "eUrIk"
        );
        strings[ints[26]] = decryptAes(
            "HyYMbg40M8VvjwklLIZdzHXb+sbr9ns/75ssxlVChfo1MdCTjriFec69nOzfmmZvU/5VM4JZRu9yH0aqfb47kJYmB5YEhuJHYZIVQhifvcseDnSZBb4lJCmEUGgrz3RMo+Kc/Y6X8rzEMVzdbw+1NcgCbGnA0qLmCLftwqqTQpI=",
            "GcboE"
        );
        strings[ints[27]] = decryptBlowfish(
            "T7LiJg8HWgLxyXG3CZrVK0hJO8hycrwdN/msggtgVAYfUacB+OaUNMzhlVL10QXD87jbpiWLByapUIm6OLIBfVoV+elNGvSeS0G/iLxQOBPdrkKutecHxg==",
            "byVeH"
        );
        sourceParts = null;
    }
    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class<?>[]{
            java.lang.invoke.MethodHandles.Lookup.class,
            java.lang.String.class,
            java.lang.invoke.MethodType.class
        };
        return MethodType.methodType(
            CallSite.class,
            parameters
        );
    }
    private static MethodHandle bootstrap() {
        Linkage linkage = Linkage.cells.get(1);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    1,
                    MethodHandles.lookup().findStatic(TabBlocker_v1_10_R1$1.class, "createCallSite", bootstrapType()),
                    null
                );
            } catch (ReflectiveOperationException error) {
                linkage = Linkage.store(1, null, Linkage.toError(error));
            } catch (LinkageError error) {
                linkage = Linkage.store(1, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }
    private static boolean isEqual(int first, int second) {
        return first == second;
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
        ints[7] = 16;
        ints[8] = 6;
        ints[9] = 18;
        ints[10] = 7;
        ints[11] = 14;
        ints[12] = 8;
        ints[13] = 9;
        ints[14] = 17;
        ints[15] = 10;
        ints[16] = 15;
        ints[17] = 11;
        ints[18] = 19;
        ints[19] = 12;
        ints[20] = 13;
        ints[21] = 23;
        ints[22] = 20;
        ints[23] = 21;
        ints[24] = 22;
        ints[25] = 25;
        ints[26] = 26;
        ints[27] = 27;
        ints[28] = 28;
    }
    TabBlocker_v1_10_R1$1(
        TabBlocker_v1_10_R1 outer,
        org.bukkit.entity.Player player
    ) {
        super();
        this.this$0 = outer;
        this.val$player = player;
    }
    private static String decryptBlowfish(
        String input,
        String key
    ) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(
                "MD5"
            ).digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    // The encoded string table is carried in a literal laid out as the source file name this class expects
    // (javac records the real file name, so it is not read from the stack trace).
    private static void initSourceParts() {
        String fileName = "TabBlocker_v1_10_R1$1\u00e4wl1IQNyhm24=\u00f6idCCz\u00f62WuwalaT7EP57oZitUgfyw==\u00f6sdppi\u00f6WA==\u00f6xKBIu\u00f6Tg==\u00f6tEtoh\u00f6BR4vZzsfByMgLUQJJj0wHhVmGTULFS07YwINOxk8GAEhOioDAyZzcSYGKT84RQApJz5FPzw7MAQLc2ADUBo+\u00f6jlHIY\u00f6gccd4tDsaPI8NrA6SbrPlQfv8R7SaLKagS7GRzFw/NIb/daQJF4orOK8uie9S2tMFXU54EtIi7Bx6I+rpWPFvw==\u00f6BNczN\u00f6b0MwyJrZbmtpb0PIJ2SowJIB4DkPIJcMYYdrkvPoaQC3s5xpCEMyAgHOqZf/cTPbuoRoE11y0hyzGCT+TI/OtAb9D7sb27lW5+/cyO/zl8kJlQBSBsGwXonFz5bhD3UB\u00f6dwaOA\u00f6lSKm1AJ/NeKkaU4uHpa/2H/AyYNgMN+UY3puIcYPKCmYogW5tLymTu5JZDI72CjFzwpY6+ykUSSrmQiI7VZquQ==\u00f6NhEXm\u00fc.java";
        String encoded = fileName.substring(
            fileName.indexOf("\u00e4") + ints[1],
            fileName.lastIndexOf("\u00fc")
        );
        sourceParts = encoded.split("\u00f6");
    }
    @Override
    public void channelRead(ChannelHandlerContext context, Object message) throws Exception {
        if (isTrue((message instanceof Packet) ? ints[1] : ints[0])) {
            if (isTrue((message instanceof PacketPlayInTabComplete) ? ints[1] : ints[0])) {
                String query = extractText((PacketPlayInTabComplete) message);
                if (isTrue(textMatches(query, strings[ints[0]])?ints[1]:ints[0]) && isZero(playerAllows(getPlayer(this),strings[ints[1]])?ints[1]:ints[0])) {
                    if (isZero(textContains(query, strings[ints[2]]) ? ints[1] : ints[0])) {
                        if (isTrue(isBlockingEnabled() ? ints[1] : ints[0])) {
                            if (isTrue(isCommand(getTabSender(getPlugin(getBlocker(this))),query)?ints[1]:ints[0])) {
                                sendTabComplete(getTabSenderForSend(getPluginForSend(getBlockerForSend(this))),getPlayerForSend(this),query);
                                return;
                            }
                            sendTabComplete(getTabSenderForBlock(getPluginForBlock(getBlockerForBlock(this))), getPlayerForBlock(this));
                        }
                        return;
                    }
                    List<String> completions = (List) collectNames(mapStream(filterStream(streamOf(getOnlinePlayers()), (Predicate<Player>) onlinePlayer -> nameMatches(normalizeName(getPlayerName(onlinePlayer)), normalizeText(query.substring(query.lastIndexOf(' ') + 1)))), (Function<HumanEntity, String>) HumanEntity::getName), toListCollector());
                    if (isPositive(listSize(completions))) {
                        sendCustomTabComplete(getTabSenderForList(getPluginForList(getBlockerForList(this))), getPlayerForList(this), (String[]) toArray(completions, new String[ints[0]]));
                        return;
                    }
                    sendCustomTabCompleteForArray(getTabSenderForArray(getPluginForArray(getBlockerForArray(this))), getPlayerForArray(this), (String[]) toArrayOf(mapStreamForArray(streamOfForArray(getOnlinePlayersForArray()), (Function<HumanEntity, String>) HumanEntity::getName), size -> new String[size]));
                    return;
                }
            }
        }
        super.channelRead(context, message);
    }
    private static boolean isZero(int value) {
        return value == 0;
    }
    private static boolean isLessOrEqual(int first, int second) {
        return first <= second;
    }
    // Resolves an encoded member reference ("owner, name, descriptor or field type, kind") into a call site.
    private static CallSite createCallSite(java.lang.invoke.MethodHandles.Lookup lookup, String nameIdentifier, java.lang.invoke.MethodType methodType) throws IllegalAccessException, NoSuchMethodException {
        try {
            java.lang.Class<?> currentClass;
            java.lang.invoke.MethodHandle methodHandle = null;
            java.lang.String[] data = stringMap[java.lang.Integer.parseInt(nameIdentifier)].split(strings[ints[3]]);
            java.lang.Class<?> owner = java.lang.Class.forName(data[ints[0]]);
            String methodName = data[ints[1]];
            int methodId = data[ints[3]].length();
            if (isLessOrEqual(methodId, ints[2])) {
                java.lang.invoke.MethodType signature = java.lang.invoke.MethodType.fromMethodDescriptorString(data[ints[2]], TabBlocker_v1_10_R1$1.class.getClassLoader());
                if (isEqual(methodId, ints[2])) {
                    methodHandle = lookup.findVirtual(owner, methodName, signature);
                } else {
                    methodHandle = lookup.findStatic(owner, methodName, signature);
                }
            } else {
                currentClass = classes[java.lang.Integer.parseInt(data[ints[2]])];
                if (isEqual(methodId, ints[3])) {
                    methodHandle = lookup.findGetter(owner, methodName, currentClass);
                } else if (isEqual(methodId, ints[4])) {
                    methodHandle = lookup.findStaticGetter(owner, methodName, currentClass);
                } else if (isEqual(methodId, ints[5])) {
                    methodHandle = lookup.findSetter(owner, methodName, currentClass);
                } else {
                    methodHandle = lookup.findStaticSetter(owner, methodName, currentClass);
                }
            }
            return new ConstantCallSite(methodHandle);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String decryptDes(
        String encoded,
        String keyString
    ) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(keyString.getBytes(StandardCharsets.UTF_8)), ints[12]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String decryptAes(
        String input,
        String key
    ) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(
                "SHA-256"
            ).digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(ints[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String extractText(PacketPlayInTabComplete p0)  {
        Linkage linkage = Linkage.cells.get(0);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    0,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "0",
                        extractTextType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(0, null, error);
            }
        }
        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType extractTextType() {
        Class<?>[] parameters = new Class<?>[]{
            PacketPlayInTabComplete.class
        };
        return MethodType.methodType(
            java.lang.String.class,
            parameters
        );
    }
    private static boolean textMatches(String p0,String p1)  {
        Linkage linkage = Linkage.cells.get(2);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    2,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "1",
                        stringsToBooleanType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(2, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(p0,p1);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType stringsToBooleanType() {
        Class<?>[] parameters = new Class<?>[]{
            String.class,
            String.class
        };
        return MethodType.methodType(
            boolean.class,
            parameters
        );
    }
    private static boolean playerAllows(Player p0,String p1)  {
        Linkage linkage = Linkage.cells.get(3);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    3,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "2",
                        playerStringToBooleanType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(3, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(p0,p1);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType playerStringToBooleanType() {
        Class<?>[] parameters = new Class<?>[]{
            Player.class,
            String.class
        };
        return MethodType.methodType(
            boolean.class,
            parameters
        );
    }
    private static Player getPlayer(TabBlocker_v1_10_R1$1 p0)  {
        Linkage linkage = Linkage.cells.get(4);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    4,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "3",
                        getPlayerType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(4, null, error);
            }
        }
        try {
            return (Player)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType getPlayerType() {
        Class<?>[] parameters = new Class<?>[]{
            TabBlocker_v1_10_R1$1.class
        };
        return MethodType.methodType(
            Player.class,
            parameters
        );
    }
    private static boolean textContains(String p0,CharSequence p1)  {
        Linkage linkage = Linkage.cells.get(5);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    5,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "4",
                        stringCharSequenceToBooleanType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(5, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(p0,p1);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType stringCharSequenceToBooleanType() {
        Class<?>[] parameters = new Class<?>[]{
            String.class,
            CharSequence.class
        };
        return MethodType.methodType(
            boolean.class,
            parameters
        );
    }
    private static boolean isBlockingEnabled()  {
        Linkage linkage = Linkage.cells.get(6);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    6,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "5",
                        noArgsBooleanType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(6, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact();
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType noArgsBooleanType() {
        Class<?>[] parameters = new Class<?>[]{
        };
        return MethodType.methodType(
            boolean.class,
            parameters
        );
    }
    private static boolean isCommand(TabCompleteSender p0,String p1)  {
        Linkage linkage = Linkage.cells.get(7);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    7,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "6",
                        senderStringToBooleanType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(7, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(p0,p1);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType senderStringToBooleanType() {
        Class<?>[] parameters = new Class<?>[]{
            TabCompleteSender.class,
            String.class
        };
        return MethodType.methodType(
            boolean.class,
            parameters
        );
    }
    private static TabCompleteSender getTabSender(aplu p0)  {
        Linkage linkage = Linkage.cells.get(8);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    8,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "7",
                        pluginToSenderType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(8, null, error);
            }
        }
        try {
            return (TabCompleteSender)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType pluginToSenderType() {
        Class<?>[] parameters = new Class<?>[]{
            aplu.class
        };
        return MethodType.methodType(
            TabCompleteSender.class,
            parameters
        );
    }
    private static aplu getPlugin(TabBlocker_v1_10_R1 p0)  {
        Linkage linkage = Linkage.cells.get(9);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    9,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "8",
                        blockerToPluginType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(9, null, error);
            }
        }
        try {
            return (aplu)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType blockerToPluginType() {
        Class<?>[] parameters = new Class<?>[]{
            TabBlocker_v1_10_R1.class
        };
        return MethodType.methodType(
            aplu.class,
            parameters
        );
    }
    private static TabBlocker_v1_10_R1 getBlocker(TabBlocker_v1_10_R1$1 p0)  {
        Linkage linkage = Linkage.cells.get(10);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    10,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "9",
                        holderToBlockerType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(10, null, error);
            }
        }
        try {
            return (TabBlocker_v1_10_R1)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType holderToBlockerType() {
        Class<?>[] parameters = new Class<?>[]{
            TabBlocker_v1_10_R1$1.class
        };
        return MethodType.methodType(
            TabBlocker_v1_10_R1.class,
            parameters
        );
    }
    private static void sendTabComplete(TabCompleteSender p0,Player p1,String p2)  {
        Linkage linkage = Linkage.cells.get(11);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    11,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "10",
                        sendTabCompleteTextType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(11, null, error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(p0,p1,p2);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType sendTabCompleteTextType() {
        Class<?>[] parameters = new Class<?>[]{
            TabCompleteSender.class,
            Player.class,
            String.class
        };
        return MethodType.methodType(
            void.class,
            parameters
        );
    }
    private static TabCompleteSender getTabSenderForSend(aplu p0)  {
        Linkage linkage = Linkage.cells.get(12);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    12,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "7",
                        pluginToSenderType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(12, null, error);
            }
        }
        try {
            return (TabCompleteSender)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static aplu getPluginForSend(TabBlocker_v1_10_R1 p0)  {
        Linkage linkage = Linkage.cells.get(13);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    13,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "8",
                        blockerToPluginType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(13, null, error);
            }
        }
        try {
            return (aplu)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static TabBlocker_v1_10_R1 getBlockerForSend(TabBlocker_v1_10_R1$1 p0)  {
        Linkage linkage = Linkage.cells.get(14);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    14,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "9",
                        holderToBlockerType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(14, null, error);
            }
        }
        try {
            return (TabBlocker_v1_10_R1)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static Player getPlayerForSend(TabBlocker_v1_10_R1$1 p0)  {
        Linkage linkage = Linkage.cells.get(15);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    15,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "3",
                        getPlayerType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(15, null, error);
            }
        }
        try {
            return (Player)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static void sendTabComplete(TabCompleteSender p0,Player p1)  {
        Linkage linkage = Linkage.cells.get(16);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    16,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "11",
                        sendTabCompleteType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(16, null, error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(p0,p1);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType sendTabCompleteType() {
        Class<?>[] parameters = new Class<?>[]{
            TabCompleteSender.class,
            Player.class
        };
        return MethodType.methodType(
            void.class,
            parameters
        );
    }
    private static TabCompleteSender getTabSenderForBlock(aplu p0)  {
        Linkage linkage = Linkage.cells.get(17);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    17,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "7",
                        pluginToSenderType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(17, null, error);
            }
        }
        try {
            return (TabCompleteSender)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static aplu getPluginForBlock(TabBlocker_v1_10_R1 p0)  {
        Linkage linkage = Linkage.cells.get(18);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    18,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "8",
                        blockerToPluginType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(18, null, error);
            }
        }
        try {
            return (aplu)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static TabBlocker_v1_10_R1 getBlockerForBlock(TabBlocker_v1_10_R1$1 p0)  {
        Linkage linkage = Linkage.cells.get(19);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    19,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "9",
                        holderToBlockerType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(19, null, error);
            }
        }
        try {
            return (TabBlocker_v1_10_R1)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static Player getPlayerForBlock(TabBlocker_v1_10_R1$1 p0)  {
        Linkage linkage = Linkage.cells.get(20);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    20,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "3",
                        getPlayerType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(20, null, error);
            }
        }
        try {
            return (Player)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static Object collectNames(Stream p0,Collector p1)  {
        Linkage linkage = Linkage.cells.get(21);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    21,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "12",
                        collectType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(21, null, error);
            }
        }
        try {
            return (Object)((CallSite)linkage.get()).getTarget().invokeExact(p0,p1);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType collectType() {
        Class<?>[] parameters = new Class<?>[]{
            Stream.class,
            Collector.class
        };
        return MethodType.methodType(
            Object.class,
            parameters
        );
    }
    private static Stream mapStream(Stream p0,Function p1)  {
        Linkage linkage = Linkage.cells.get(22);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    22,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "13",
                        mapType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(22, null, error);
            }
        }
        try {
            return (Stream)((CallSite)linkage.get()).getTarget().invokeExact(p0,p1);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType mapType() {
        Class<?>[] parameters = new Class<?>[]{
            Stream.class,
            Function.class
        };
        return MethodType.methodType(
            Stream.class,
            parameters
        );
    }
    private static Stream filterStream(Stream p0,Predicate p1)  {
        Linkage linkage = Linkage.cells.get(23);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    23,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "14",
                        filterType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(23, null, error);
            }
        }
        try {
            return (Stream)((CallSite)linkage.get()).getTarget().invokeExact(p0,p1);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType filterType() {
        Class<?>[] parameters = new Class<?>[]{
            Stream.class,
            Predicate.class
        };
        return MethodType.methodType(
            Stream.class,
            parameters
        );
    }
    private static Stream streamOf(Collection p0)  {
        Linkage linkage = Linkage.cells.get(24);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    24,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "15",
                        streamType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(24, null, error);
            }
        }
        try {
            return (Stream)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType streamType() {
        Class<?>[] parameters = new Class<?>[]{
            Collection.class
        };
        return MethodType.methodType(
            Stream.class,
            parameters
        );
    }
    private static Collection getOnlinePlayers()  {
        Linkage linkage = Linkage.cells.get(25);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    25,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "16",
                        getOnlinePlayersType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(25, null, error);
            }
        }
        try {
            return (Collection)((CallSite)linkage.get()).getTarget().invokeExact();
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType getOnlinePlayersType() {
        Class<?>[] parameters = new Class<?>[]{
        };
        return MethodType.methodType(
            Collection.class,
            parameters
        );
    }
    private static boolean nameMatches(String p0,String p1)  {
        Linkage linkage = Linkage.cells.get(26);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    26,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "1",
                        stringsToBooleanType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(26, null, error);
            }
        }
        try {
            return (boolean)((CallSite)linkage.get()).getTarget().invokeExact(p0,p1);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static String normalizeName(String p0)  {
        Linkage linkage = Linkage.cells.get(27);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    27,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "17",
                        stringToStringType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(27, null, error);
            }
        }
        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType stringToStringType() {
        Class<?>[] parameters = new Class<?>[]{
            String.class
        };
        return MethodType.methodType(
            java.lang.String.class,
            parameters
        );
    }
    private static String getPlayerName(Player p0)  {
        Linkage linkage = Linkage.cells.get(28);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    28,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "18",
                        playerToStringType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(28, null, error);
            }
        }
        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType playerToStringType() {
        Class<?>[] parameters = new Class<?>[]{
            Player.class
        };
        return MethodType.methodType(
            java.lang.String.class,
            parameters
        );
    }
    private static String normalizeText(String p0)  {
        Linkage linkage = Linkage.cells.get(29);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    29,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "17",
                        stringToStringType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(29, null, error);
            }
        }
        try {
            return (String)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static Collector toListCollector()  {
        Linkage linkage = Linkage.cells.get(30);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    30,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "19",
                        toListCollectorType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(30, null, error);
            }
        }
        try {
            return (Collector)((CallSite)linkage.get()).getTarget().invokeExact();
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType toListCollectorType() {
        Class<?>[] parameters = new Class<?>[]{
        };
        return MethodType.methodType(
            Collector.class,
            parameters
        );
    }
    private static int listSize(List p0)  {
        Linkage linkage = Linkage.cells.get(31);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    31,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "20",
                        listToIntType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(31, null, error);
            }
        }
        try {
            return (int)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType listToIntType() {
        Class<?>[] parameters = new Class<?>[]{
            List.class
        };
        return MethodType.methodType(
            int.class,
            parameters
        );
    }
    private static void sendCustomTabComplete(TabCompleteSender p0,Player p1,String[] p2)  {
        Linkage linkage = Linkage.cells.get(32);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    32,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "21",
                        sendCustomTabCompleteType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(32, null, error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(p0,p1,p2);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType sendCustomTabCompleteType() {
        Class<?>[] parameters = new Class<?>[]{
            TabCompleteSender.class,
            Player.class,
            String[].class
        };
        return MethodType.methodType(
            void.class,
            parameters
        );
    }
    private static TabCompleteSender getTabSenderForList(aplu p0)  {
        Linkage linkage = Linkage.cells.get(33);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    33,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "7",
                        pluginToSenderType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(33, null, error);
            }
        }
        try {
            return (TabCompleteSender)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static aplu getPluginForList(TabBlocker_v1_10_R1 p0)  {
        Linkage linkage = Linkage.cells.get(34);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    34,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "8",
                        blockerToPluginType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(34, null, error);
            }
        }
        try {
            return (aplu)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static TabBlocker_v1_10_R1 getBlockerForList(TabBlocker_v1_10_R1$1 p0)  {
        Linkage linkage = Linkage.cells.get(35);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    35,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "9",
                        holderToBlockerType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(35, null, error);
            }
        }
        try {
            return (TabBlocker_v1_10_R1)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static Player getPlayerForList(TabBlocker_v1_10_R1$1 p0)  {
        Linkage linkage = Linkage.cells.get(36);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    36,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "3",
                        getPlayerType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(36, null, error);
            }
        }
        try {
            return (Player)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static Object[] toArray(List p0,Object[] p1)  {
        Linkage linkage = Linkage.cells.get(37);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    37,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "22",
                        toArrayType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(37, null, error);
            }
        }
        try {
            return (Object[])((CallSite)linkage.get()).getTarget().invokeExact(p0,p1);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType toArrayType() {
        Class<?>[] parameters = new Class<?>[]{
            List.class,
            Object[].class
        };
        return MethodType.methodType(
            java.lang.Object[].class,
            parameters
        );
    }
    private static void sendCustomTabCompleteForArray(TabCompleteSender p0,Player p1,String[] p2)  {
        Linkage linkage = Linkage.cells.get(38);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    38,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "21",
                        sendCustomTabCompleteType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(38, null, error);
            }
        }
        try {
            ((CallSite)linkage.get()).getTarget().invokeExact(p0,p1,p2);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static TabCompleteSender getTabSenderForArray(aplu p0)  {
        Linkage linkage = Linkage.cells.get(39);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    39,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "7",
                        pluginToSenderType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(39, null, error);
            }
        }
        try {
            return (TabCompleteSender)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static aplu getPluginForArray(TabBlocker_v1_10_R1 p0)  {
        Linkage linkage = Linkage.cells.get(40);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    40,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "8",
                        blockerToPluginType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(40, null, error);
            }
        }
        try {
            return (aplu)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static TabBlocker_v1_10_R1 getBlockerForArray(TabBlocker_v1_10_R1$1 p0)  {
        Linkage linkage = Linkage.cells.get(41);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    41,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "9",
                        holderToBlockerType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(41, null, error);
            }
        }
        try {
            return (TabBlocker_v1_10_R1)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static Player getPlayerForArray(TabBlocker_v1_10_R1$1 p0)  {
        Linkage linkage = Linkage.cells.get(42);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    42,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "3",
                        getPlayerType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(42, null, error);
            }
        }
        try {
            return (Player)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static Object[] toArrayOf(Stream p0,IntFunction p1)  {
        Linkage linkage = Linkage.cells.get(43);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    43,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "23",
                        toArrayOfType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(43, null, error);
            }
        }
        try {
            return (Object[])((CallSite)linkage.get()).getTarget().invokeExact(p0,p1);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static MethodType toArrayOfType() {
        Class<?>[] parameters = new Class<?>[]{
            Stream.class,
            IntFunction.class
        };
        return MethodType.methodType(
            java.lang.Object[].class,
            parameters
        );
    }
    private static Stream mapStreamForArray(Stream p0,Function p1)  {
        Linkage linkage = Linkage.cells.get(44);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    44,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "13",
                        mapType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(44, null, error);
            }
        }
        try {
            return (Stream)((CallSite)linkage.get()).getTarget().invokeExact(p0,p1);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static Stream streamOfForArray(Collection p0)  {
        Linkage linkage = Linkage.cells.get(45);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    45,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "15",
                        streamType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(45, null, error);
            }
        }
        try {
            return (Stream)((CallSite)linkage.get()).getTarget().invokeExact(p0);
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    private static Collection getOnlinePlayersForArray()  {
        Linkage linkage = Linkage.cells.get(46);

        if (linkage == null) {
            try {
                linkage = Linkage.store(
                    46,
                    Linkage.link(
                        bootstrap(),
                        MethodHandles.lookup(),
                        "16",
                        getOnlinePlayersType()
                    ),
                    null
                );
            } catch (LinkageError error) {
                linkage = Linkage.store(46, null, error);
            }
        }
        try {
            return (Collection)((CallSite)linkage.get()).getTarget().invokeExact();
        } catch(Throwable throwable) {
            throw (java.lang.RuntimeException)Linkage.rethrow(throwable);
        }
    }
    // Lazily linked call sites; cell 1 holds the bootstrap handle, the others one call site each.
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(47);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage store(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new Linkage(value, error));
            return cells.get(index);
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object link(MethodHandle bootstrap, Object... arguments) {
            try {
                Object result = bootstrap.invokeWithArguments(arguments);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)result).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (
                    bootstrap.type().parameterCount() < 2 ||
                    bootstrap.type().parameterType(0) != MethodHandles.Lookup.class
                ) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static LinkageError toError(ReflectiveOperationException error) {
            if (error.getCause() instanceof LinkageError) {
                return (LinkageError) error.getCause();
            }
            LinkageError result = new IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) {
                result = new IllegalAccessError(error.getMessage());
            }
            if (error instanceof NoSuchMethodException) {
                result = new NoSuchMethodError(error.getMessage());
            }
            if (error instanceof NoSuchFieldException) {
                result = new NoSuchFieldError(error.getMessage());
            }
            result.initCause(error.getCause() == null ? error : error.getCause());
            return result;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
