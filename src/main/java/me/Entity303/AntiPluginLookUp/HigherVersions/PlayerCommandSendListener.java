package me.Entity303.AntiPluginLookUp.HigherVersions;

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
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.Entity303.AntiPluginLookUp.WhitelistedCommands.WhitelistedCommand;
import me.Entity303.AntiPluginLookUp.WhitelistedCommands.WhitelistedCommandManager;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandSendEvent;

public class PlayerCommandSendListener implements Listener {
    private static int[] ints;
    private static String[] strings;
    private static String[] commandSpecs;
    private static Class[] classCache;
    private static String[] keys;

    static {
        initInts();
        initKeys();
        initStrings();
        initSpecs();
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static String decodeXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = ints[0];
        for (char c : input.toCharArray()) {
            stringBuilder.append((char) (c ^ keyChars[j++ % keyChars.length]));
        }
        return String.valueOf(stringBuilder);
    }

    private static String decryptAes(String input, String key) {
        try {
            SecretKeySpec aesKey = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(ints[2], aesKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Collection<String> getCommands(Player player) {
        Collection<String> commands = new ArrayList<>();
        forEach(commandList(commandManager()), (Consumer<WhitelistedCommand>) whitelistedCommand -> {
            if (isNonZero(isEveryone(whitelistedCommand) ? 1 : 0)) {
                if (isNonZero(requiresPermission(whitelistedCommand) ? 1 : 0)) {
                    if (isNonZero(hasPermission(player, permission(whitelistedCommand)) ? 1 : 0)) {
                        addItem(commands, replace(command(whitelistedCommand), strings[ints[1]], strings[ints[2]]));
                    }
                } else {
                    addItemAgain(commands, replaceAgain(commandAgain(whitelistedCommand), strings[ints[3]], strings[ints[4]]));
                }
            } else if (isNonZero(listContains(worldsOf(whitelistedCommand), normalizeName(worldName(world(player)))) ? 1 : 0)) {
                if (isNonZero(isRestricted(whitelistedCommand) ? 1 : 0)) {
                    if (isNonZero(hasPermissionFor(player, permissionOf(whitelistedCommand)) ? 1 : 0)) {
                        addEntry(commands, replaceIn(commandOf(whitelistedCommand), strings[ints[5]], strings[ints[6]]));
                    }
                } else {
                    addEntryAgain(commands, replaceInAgain(commandOfAgain(whitelistedCommand), strings[ints[7]], strings[ints[8]]));
                }
            }
        });
        return commands;
    }

    private static void initStrings() {
        strings = new String[ints[30]];
        strings[ints[0]] = decryptBlowfish(keys[ints[0]], keys[ints[1]]);
        strings[ints[1]] = decodeXor(keys[ints[2]], keys[ints[3]]);
        strings[ints[2]] = decryptBlowfish(keys[ints[4]], keys[ints[5]]);
        strings[ints[3]] = decryptDes(keys[ints[6]], keys[ints[7]]);
        strings[ints[4]] = decryptAes(keys[ints[8]], keys[ints[9]]);
        strings[ints[5]] = decryptDes(keys[ints[11]], keys[ints[12]]);
        strings[ints[6]] = decryptBlowfish(keys[ints[14]], keys[ints[15]]);
        strings[ints[7]] = decryptAes(keys[ints[16]], keys[ints[13]]);
        strings[ints[8]] = decodeXor(keys[ints[18]], keys[ints[20]]);
        strings[ints[9]] = decryptBlowfish(keys[ints[19]], keys[ints[17]]);
        strings[ints[11]] = decryptAes(keys[ints[10]], keys[ints[21]]);
        strings[ints[12]] = decryptDes("5ZL7p6WOL6GuDejCKsO7NwVDziBOZkDxJNgeVATPRdzb2L21rHPkRKKh07wFq8IwdQeQ3jJqUdv0Sqk9d0283750IxRDDf8jIePFf29doy70BhHAzKlXor/oGEd5SJlvewwzXOEjO/g=", "jcDHP");
        strings[ints[14]] = decodeXor("HRkRSxIHAB0MBFwOAAAeBkUGCRELDgRLIB4KDwACMQQbCBEcDyUAHhYuAAAeBlERAAQiBxccFQBRXkw8HRkRShIHAB0MBF0OGBEZBhJZNRwTEhMXS0g9IA==", "rkvep");
        strings[ints[15]] = decryptDes("7r6OTaqfiDHjrfoYEbeho6L9ekrJ2ARjni06ULn2vGA90DWXH75+9aXwny9Y54UaTw5TuP4D17E=", "ISwlG");
        strings[ints[16]] = decodeXor("EjQgG3wUNDgdfCshJBM8H28kHyIUNDUfFBEnJQ5oUBk8GyQZejobPB96BQ4gETsxQR4SNCAbfRQ0OB19KyEkEzwfbn82OBkjN1U+GTsxVQEMJz8UNUNvACw=", "xUVzR");
        strings[ints[13]] = decodeXor("HSo0M34CPys+fjsiMSZqESQwFzEUI3h6HB0qNDN/Aj8rPn8RPiwxJB4kLH0TGCUxJz0SOXl7Bk0dFA==", "wKBRP");
        strings[ints[18]] = decodeXor("HwMdOEsAFgI1SzYNBzUAFhYCNgtPAw89JBkOUXEpHwMdOEoAFgI1SjYNBzUAFhYCNgtOSzFjMyM=", "ubkYe");
        strings[ints[20]] = decryptBlowfish("ChpfPE62BOHtSbZ4/yCGVs4eVRIzB3H1oqZ+gMg3xO6wHpA7uJsl9Xot+s8TLf7FCY+AbtZ1QeAYh5qmQF2IZoTn6k+exmX9", "MliKv");
        strings[ints[19]] = decodeXor("OytMCRoiJxY1R2Z9TA0aIicyIAExJwwAGzklNzxaASYLOBE6JxE4ETINDSEZNyAGP1oBJgs4ETonETgRMg0NIRk3IAYBFTgvBSkGbCkHOCM+JxYpGD89FikQFSEPIRU4KhF2XH8CCC0CN2EXOB06YS4lByJ1WBoi", "VNbLt");
        strings[ints[17]] = decryptAes("rUdEivGtsNTaa4TwzVhAbzVosZYIpmSpOxFCayjQG/qmdjB3dA5YoyZ5k5QwEphjsQeMUumUzHPGIk+zLf/d+aOiRbyOb2KipMrVI4G0vnDvKo9+UDd1bb3xH4C5K9VgCL8xSPjaTy68hytVbFrAgg==", "rTHwT");
        strings[ints[10]] = decryptDes("TTtPm+pgXoSlELFpblf0mgMgFOGmeP5S6U2XnMO7QVPGorcar3T7JfL3c1FZtENtzjnmJOLx0wA=", "otBra");
        strings[ints[21]] = decryptAes("4dxxa+E9ZTfDPcS5bLI08nx8uUDLGLsK/ts8RN14LijM4Pg260/7qqS6D5SrmcXf", "ZObrl");
        strings[ints[22]] = decryptDes("iuafNxlzbgxo/oGFOieqJu/bPzafUfUvKg7DTtAV8jzZgNC9tu/XGKtkEF2tEnKrX6aVU1GnGODpedCc3HMfVuekkIVIId3z4zsTzYkLVSr2713sZsfIvw==", "pgBwp");
        strings[ints[23]] = decryptDes("Rv+2vYJ7jNM1tAe4NTXM1FLPJJC+LWw6/wcbnwyeNX/aKQBDF/TZNsYARj5DaP5Hr1c6z2GbJ1tZA4DGmpjnwHQmb/5ObntGLZdfe/5X6ptkKn/VTr19nyg4ykFyLPfb", "wIZOF");
        strings[ints[24]] = decryptDes("Aakl5/8ff+CFfJ/0uKND52RLLcXP6Bz+S6RE6qAY6aGa46EUyf/s2ZH8I+SSRVSdgzf+FhXx+gI=", "JsmkP");
        strings[ints[25]] = decryptDes("SUkucWuvgxA9F3RnzJu3gTn69zYQJIcq/jOl5UM+O6PX8CUIYqZdKqpozeHHWSdKoDrZx8ZJsAOpSk01CyfRWw==", "DycPE");
        strings[ints[26]] = decryptAes("fbdSbfTpyYNNb6zBruowH/jLSGG1qjvHq+Jkx8V/XneaFD54MG6hf0OTAgLxpKz6xhcT6yn4781Cz/YqPa2S2BpRu8gCcJOFMuB7FSYPKS+/HlB5CUIlBsH7sO1NjkDP", "UjZUY");
        strings[ints[27]] = decryptAes("KR76il9tC2Cu41JKwO1RqYCuoslMNeYa6xf+DV2wlGu1tjZStw08MWmbHYT5x1tfcv2yDecJacNYOTChsQz11w==", "LjidE");
        strings[ints[28]] = decryptDes("vN6ytq3fMWnUYXAhAtnkZL7JI4VUs1v6ZgjzHfxTSmvVJ6D39HS9WLIqZ7J38PxVsVeae9bz9cc=", "bOzQd");
        strings[ints[29]] = decryptBlowfish("WsOu2mWa6G627kQhM8dRfClFt5wJE0KC8ZIL76FSAF06A/U5ZJnZ/A0AslVyHXxg71LiRZ1F1nhSpiiYbyMU1prOYWlnPFrNrwDJxnbtGkJED2Vm0eCWlyC6L7V0DQqWph4GKq8OlO4=", "urxGa");
        keys = null;
    }

    @EventHandler
    public void onPlayerCommandSend(PlayerCommandSendEvent event) {
        if (isNonZero(hasBypassPermission(getPlayer(event), strings[ints[0]]) ? 1 : 0)) {
            return;
        }
        clear(getEventCommands(event));
        if (isZero(isEnabled() ? 1 : 0)) {
            return;
        }
        addAll(getEventCommands2(event), getCommands(getPlayer2(event)));
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static String decryptDes(String input, String key) {
        try {
            SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), ints[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[2], desKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Resolves a call site from the member spec stored under the numeric site name.
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type) throws NoSuchMethodException, IllegalAccessException {
        try {
            int idx = Integer.parseInt(name);
            String[] spec = commandSpecs[idx].split(strings[ints[9]]);
            Class<?> owner = Class.forName(spec[ints[0]]);
            String nameStr = spec[ints[1]];
            MethodType invocationType = null;
            MethodHandle target;
            int handleTypeLen = spec[ints[3]].length();
            if (isLessOrEqual(handleTypeLen, ints[2])) {
                invocationType = MethodType.fromMethodDescriptorString(spec[ints[2]], PlayerCommandSendListener.class.getClassLoader());
                if (isEqual(handleTypeLen, ints[2])) {
                    target = lookup.findVirtual(owner, nameStr, invocationType);
                } else {
                    target = lookup.findStatic(owner, nameStr, invocationType);
                }
            } else {
                Class fieldType = classCache[Integer.parseInt(spec[ints[2]])];
                if (isEqual(handleTypeLen, ints[3])) {
                    target = lookup.findGetter(owner, nameStr, fieldType);
                } else if (isEqual(handleTypeLen, ints[4])) {
                    target = lookup.findStaticGetter(owner, nameStr, fieldType);
                } else if (isEqual(handleTypeLen, ints[5])) {
                    target = lookup.findSetter(owner, nameStr, fieldType);
                } else {
                    target = lookup.findStaticSetter(owner, nameStr, fieldType);
                }
            }
            return new ConstantCallSite(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initInts() {
        ints = new int[31];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 3;
        ints[4] = 4;
        ints[5] = 5;
        ints[6] = 6;
        ints[7] = 7;
        ints[8] = 8;
        ints[9] = 9;
        ints[10] = 20;
        ints[11] = 10;
        ints[12] = 11;
        ints[13] = 15;
        ints[14] = 12;
        ints[15] = 13;
        ints[16] = 14;
        ints[17] = 19;
        ints[18] = 16;
        ints[19] = 18;
        ints[20] = 17;
        ints[21] = 21;
        ints[22] = 22;
        ints[23] = 23;
        ints[24] = 24;
        ints[25] = 25;
        ints[26] = 26;
        ints[27] = 27;
        ints[28] = 28;
        ints[29] = 29;
        ints[30] = 30;
    }

    private static void initSpecs() {
        commandSpecs = new String[ints[10]];
        commandSpecs[ints[2]] = strings[ints[11]];
        commandSpecs[ints[12]] = strings[ints[12]];
        commandSpecs[ints[13]] = strings[ints[14]];
        commandSpecs[ints[11]] = strings[ints[15]];
        commandSpecs[ints[8]] = strings[ints[16]];
        commandSpecs[ints[0]] = strings[ints[13]];
        commandSpecs[ints[17]] = strings[ints[18]];
        commandSpecs[ints[19]] = strings[ints[20]];
        commandSpecs[ints[1]] = strings[ints[19]];
        commandSpecs[ints[6]] = strings[ints[17]];
        commandSpecs[ints[7]] = strings[ints[10]];
        commandSpecs[ints[18]] = strings[ints[21]];
        commandSpecs[ints[20]] = strings[ints[22]];
        commandSpecs[ints[4]] = strings[ints[23]];
        commandSpecs[ints[14]] = strings[ints[24]];
        commandSpecs[ints[16]] = strings[ints[25]];
        commandSpecs[ints[3]] = strings[ints[26]];
        commandSpecs[ints[5]] = strings[ints[27]];
        commandSpecs[ints[15]] = strings[ints[28]];
        commandSpecs[ints[9]] = strings[ints[29]];
        classCache = new Class[ints[0]];
    }

    // The encrypted string parts are taken from a literal laid out as the file name this class expects.
    private static void initKeys() {
        String fileName = "PlayerCommandSendListener\u00e4kUhI7im5rN2QtCmYkndukQ==\u00f6nXgYI\u00f6FF0=\u00f6JriQD\u00f6+3bU62XsVlM=\u00f6BiUjm\u00f6riGKvJ8G3OY=\u00f6rYTwR\u00f6LomdW894/xzXtspXlanX8Q==\u00f6Lvhaw\u00f6f4+W0d8kuGo=\u00f6jbBlq\u00f6c72iPnT3Uzk=\u00f6wxBVt\u00f6tdnd4oCj2j34CGfbcGnZqg==\u00f6DyedG\u00f6\u00f6CInXU\u00f6jQr/m+uij3Y=\u00f6xMCws\u00f699dorcb3ENCy68Brwbx4OvLAoK+PljDdN/udQR+8dxAW2RH//tKR/At1PbbngSNnPp9OeR/B/U/7N4u1+RsgQDO3BEJr9l2CIojU+IVGsRv5F2r1BFWRAlQo7xDZP0APURkZl/mQfGftOJHrRUixkoFT1sPi0GaSIqPEvAw0wUug0XK2ExmyAcRHe1titKK8sBLwlLbf8NOrHcASzhButQ==\u00f6xPDfj\u00fc.java";
        keys = fileName.substring(fileName.indexOf("\u00e4") + ints[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static String decryptBlowfish(String input, String key) {
        try {
            SecretKeySpec blowfishKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[2], blowfishKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isLessOrEqual(int a, int b) {
        return a <= b;
    }

    private static void forEach(List p0, Consumer p1) {
        Linkage linkage = Linkage.cells.get(0);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(0, Linkage.create(linkHandle(), MethodHandles.lookup(), "0", forEachType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(0, null, error);
            }
        }
        Object object = linkage.get();
        try {
            ((CallSite) object).getTarget().invokeExact(p0, p1);
            return;
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodHandle linkHandle() {
        Linkage linkage = Linkage.cells.get(1);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(1, MethodHandles.lookup().findStatic(PlayerCommandSendListener.class, "bootstrap", bootstrapType()), null);
            } catch (ReflectiveOperationException reflectiveOperationException) {
                linkage = Linkage.keep(1, null, Linkage.failure(reflectiveOperationException));
            } catch (LinkageError error) {
                linkage = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] arrclass = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, arrclass);
    }

    private static MethodType forEachType() {
        Class<?>[] arrclass = new Class[]{List.class, Consumer.class};
        return MethodType.methodType(Void.TYPE, arrclass);
    }

    private static List commandList(WhitelistedCommandManager p0) {
        Linkage linkage = Linkage.cells.get(2);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(2, Linkage.create(linkHandle(), MethodHandles.lookup(), "1", managerListType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(2, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (List) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType managerListType() {
        Class<?>[] arrclass = new Class[]{WhitelistedCommandManager.class};
        return MethodType.methodType(List.class, arrclass);
    }

    private static WhitelistedCommandManager commandManager() {
        Linkage linkage = Linkage.cells.get(3);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(3, Linkage.create(linkHandle(), MethodHandles.lookup(), "2", managerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(3, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (WhitelistedCommandManager) ((CallSite) object).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType managerType() {
        Class<?>[] arrclass = new Class[]{};
        return MethodType.methodType(WhitelistedCommandManager.class, arrclass);
    }

    private static boolean isEveryone(WhitelistedCommand p0) {
        Linkage linkage = Linkage.cells.get(4);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(4, Linkage.create(linkHandle(), MethodHandles.lookup(), "3", commandBoolType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(4, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (boolean) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType commandBoolType() {
        Class<?>[] arrclass = new Class[]{WhitelistedCommand.class};
        return MethodType.methodType(Boolean.TYPE, arrclass);
    }

    private static boolean requiresPermission(WhitelistedCommand p0) {
        Linkage linkage = Linkage.cells.get(5);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(5, Linkage.create(linkHandle(), MethodHandles.lookup(), "4", commandBoolType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(5, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (boolean) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static boolean hasPermission(Player p0, String p1) {
        Linkage linkage = Linkage.cells.get(6);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(6, Linkage.create(linkHandle(), MethodHandles.lookup(), "5", playerStringBoolType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(6, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (boolean) ((CallSite) object).getTarget().invokeExact(p0, p1);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType playerStringBoolType() {
        Class<?>[] arrclass = new Class[]{Player.class, String.class};
        return MethodType.methodType(Boolean.TYPE, arrclass);
    }

    private static String permission(WhitelistedCommand p0) {
        Linkage linkage = Linkage.cells.get(7);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(7, Linkage.create(linkHandle(), MethodHandles.lookup(), "6", commandToStringType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(7, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (String) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType commandToStringType() {
        Class<?>[] arrclass = new Class[]{WhitelistedCommand.class};
        return MethodType.methodType(String.class, arrclass);
    }

    private static boolean addItem(Collection p0, Object p1) {
        Linkage linkage = Linkage.cells.get(8);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(8, Linkage.create(linkHandle(), MethodHandles.lookup(), "7", collectionObjectBoolType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(8, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (boolean) ((CallSite) object).getTarget().invokeExact(p0, p1);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType collectionObjectBoolType() {
        Class<?>[] arrclass = new Class[]{Collection.class, Object.class};
        return MethodType.methodType(Boolean.TYPE, arrclass);
    }

    private static String replace(String p0, String p1, String p2) {
        Linkage linkage = Linkage.cells.get(9);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(9, Linkage.create(linkHandle(), MethodHandles.lookup(), "8", replaceType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(9, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (String) ((CallSite) object).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType replaceType() {
        Class<?>[] arrclass = new Class[]{String.class, String.class, String.class};
        return MethodType.methodType(String.class, arrclass);
    }

    private static String command(WhitelistedCommand p0) {
        Linkage linkage = Linkage.cells.get(10);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(10, Linkage.create(linkHandle(), MethodHandles.lookup(), "9", commandToStringType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(10, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (String) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static boolean addItemAgain(Collection p0, Object p1) {
        Linkage linkage = Linkage.cells.get(11);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(11, Linkage.create(linkHandle(), MethodHandles.lookup(), "7", collectionObjectBoolType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(11, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (boolean) ((CallSite) object).getTarget().invokeExact(p0, p1);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String replaceAgain(String p0, String p1, String p2) {
        Linkage linkage = Linkage.cells.get(12);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(12, Linkage.create(linkHandle(), MethodHandles.lookup(), "8", replaceType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(12, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (String) ((CallSite) object).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String commandAgain(WhitelistedCommand p0) {
        Linkage linkage = Linkage.cells.get(13);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(13, Linkage.create(linkHandle(), MethodHandles.lookup(), "9", commandToStringType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(13, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (String) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static boolean listContains(List p0, Object p1) {
        Linkage linkage = Linkage.cells.get(14);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(14, Linkage.create(linkHandle(), MethodHandles.lookup(), "10", listObjectBoolType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(14, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (boolean) ((CallSite) object).getTarget().invokeExact(p0, p1);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType listObjectBoolType() {
        Class<?>[] arrclass = new Class[]{List.class, Object.class};
        return MethodType.methodType(Boolean.TYPE, arrclass);
    }

    private static List worldsOf(WhitelistedCommand p0) {
        Linkage linkage = Linkage.cells.get(15);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(15, Linkage.create(linkHandle(), MethodHandles.lookup(), "11", commandListType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(15, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (List) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType commandListType() {
        Class<?>[] arrclass = new Class[]{WhitelistedCommand.class};
        return MethodType.methodType(List.class, arrclass);
    }

    private static String normalizeName(String p0) {
        Linkage linkage = Linkage.cells.get(16);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(16, Linkage.create(linkHandle(), MethodHandles.lookup(), "12", stringToStringType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(16, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (String) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType stringToStringType() {
        Class<?>[] arrclass = new Class[]{String.class};
        return MethodType.methodType(String.class, arrclass);
    }

    private static String worldName(World p0) {
        Linkage linkage = Linkage.cells.get(17);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(17, Linkage.create(linkHandle(), MethodHandles.lookup(), "13", worldToStringType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(17, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (String) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType worldToStringType() {
        Class<?>[] arrclass = new Class[]{World.class};
        return MethodType.methodType(String.class, arrclass);
    }

    private static World world(Player p0) {
        Linkage linkage = Linkage.cells.get(18);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(18, Linkage.create(linkHandle(), MethodHandles.lookup(), "14", playerWorldType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(18, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (World) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType playerWorldType() {
        Class<?>[] arrclass = new Class[]{Player.class};
        return MethodType.methodType(World.class, arrclass);
    }

    private static boolean isRestricted(WhitelistedCommand p0) {
        Linkage linkage = Linkage.cells.get(19);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(19, Linkage.create(linkHandle(), MethodHandles.lookup(), "4", commandBoolType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(19, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (boolean) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static boolean hasPermissionFor(Player p0, String p1) {
        Linkage linkage = Linkage.cells.get(20);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(20, Linkage.create(linkHandle(), MethodHandles.lookup(), "5", playerStringBoolType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(20, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (boolean) ((CallSite) object).getTarget().invokeExact(p0, p1);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String permissionOf(WhitelistedCommand p0) {
        Linkage linkage = Linkage.cells.get(21);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(21, Linkage.create(linkHandle(), MethodHandles.lookup(), "6", commandToStringType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(21, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (String) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static boolean addEntry(Collection p0, Object p1) {
        Linkage linkage = Linkage.cells.get(22);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(22, Linkage.create(linkHandle(), MethodHandles.lookup(), "7", collectionObjectBoolType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(22, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (boolean) ((CallSite) object).getTarget().invokeExact(p0, p1);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String replaceIn(String p0, String p1, String p2) {
        Linkage linkage = Linkage.cells.get(23);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(23, Linkage.create(linkHandle(), MethodHandles.lookup(), "8", replaceType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(23, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (String) ((CallSite) object).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String commandOf(WhitelistedCommand p0) {
        Linkage linkage = Linkage.cells.get(24);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(24, Linkage.create(linkHandle(), MethodHandles.lookup(), "9", commandToStringType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(24, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (String) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static boolean addEntryAgain(Collection p0, Object p1) {
        Linkage linkage = Linkage.cells.get(25);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(25, Linkage.create(linkHandle(), MethodHandles.lookup(), "7", collectionObjectBoolType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(25, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (boolean) ((CallSite) object).getTarget().invokeExact(p0, p1);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String replaceInAgain(String p0, String p1, String p2) {
        Linkage linkage = Linkage.cells.get(26);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(26, Linkage.create(linkHandle(), MethodHandles.lookup(), "8", replaceType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(26, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (String) ((CallSite) object).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String commandOfAgain(WhitelistedCommand p0) {
        Linkage linkage = Linkage.cells.get(27);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(27, Linkage.create(linkHandle(), MethodHandles.lookup(), "9", commandToStringType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(27, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (String) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static boolean hasBypassPermission(Player p0, String p1) {
        Linkage linkage = Linkage.cells.get(28);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(28, Linkage.create(linkHandle(), MethodHandles.lookup(), "5", playerStringBoolType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(28, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (boolean) ((CallSite) object).getTarget().invokeExact(p0, p1);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static Player getPlayer(PlayerCommandSendEvent p0) {
        Linkage linkage = Linkage.cells.get(29);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(29, Linkage.create(linkHandle(), MethodHandles.lookup(), "15", eventPlayerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(29, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (Player) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType eventPlayerType() {
        Class<?>[] arrclass = new Class[]{PlayerCommandSendEvent.class};
        return MethodType.methodType(Player.class, arrclass);
    }

    private static void clear(Collection p0) {
        Linkage linkage = Linkage.cells.get(30);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(30, Linkage.create(linkHandle(), MethodHandles.lookup(), "16", clearType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(30, null, error);
            }
        }
        Object object = linkage.get();
        try {
            ((CallSite) object).getTarget().invokeExact(p0);
            return;
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType clearType() {
        Class<?>[] arrclass = new Class[]{Collection.class};
        return MethodType.methodType(Void.TYPE, arrclass);
    }

    private static Collection getEventCommands(PlayerCommandSendEvent p0) {
        Linkage linkage = Linkage.cells.get(31);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(31, Linkage.create(linkHandle(), MethodHandles.lookup(), "17", eventCommandsType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(31, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (Collection) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType eventCommandsType() {
        Class<?>[] arrclass = new Class[]{PlayerCommandSendEvent.class};
        return MethodType.methodType(Collection.class, arrclass);
    }

    private static boolean isEnabled() {
        Linkage linkage = Linkage.cells.get(32);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(32, Linkage.create(linkHandle(), MethodHandles.lookup(), "18", isEnabledType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(32, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (boolean) ((CallSite) object).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType isEnabledType() {
        Class<?>[] arrclass = new Class[]{};
        return MethodType.methodType(Boolean.TYPE, arrclass);
    }

    private static boolean addAll(Collection p0, Collection p1) {
        Linkage linkage = Linkage.cells.get(33);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(33, Linkage.create(linkHandle(), MethodHandles.lookup(), "19", addAllType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(33, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (boolean) ((CallSite) object).getTarget().invokeExact(p0, p1);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType addAllType() {
        Class<?>[] arrclass = new Class[]{Collection.class, Collection.class};
        return MethodType.methodType(Boolean.TYPE, arrclass);
    }

    private static Collection getEventCommands2(PlayerCommandSendEvent p0) {
        Linkage linkage = Linkage.cells.get(34);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(34, Linkage.create(linkHandle(), MethodHandles.lookup(), "17", eventCommandsType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(34, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (Collection) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static Player getPlayer2(PlayerCommandSendEvent p0) {
        Linkage linkage = Linkage.cells.get(35);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(35, Linkage.create(linkHandle(), MethodHandles.lookup(), "15", eventPlayerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(35, null, error);
            }
        }
        Object object = linkage.get();
        try {
            return (Player) ((CallSite) object).getTarget().invokeExact(p0);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Caches each linked call site (or its linkage error) once per slot.
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(36);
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
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        static Object create(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable linkageFailure) {
                throw new BootstrapMethodError(linkageFailure);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable linkageFailure) {
                throw new BootstrapMethodError(linkageFailure);
            }
        }

        static LinkageError failure(ReflectiveOperationException cause) {
            LinkageError linkageFailure;
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError)cause.getCause();
            }
            linkageFailure = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
                linkageFailure = new IllegalAccessError(cause.getMessage());
            }
            if (cause instanceof NoSuchMethodException) {
                linkageFailure = new NoSuchMethodError(cause.getMessage());
            }
            if (cause instanceof NoSuchFieldException) {
                linkageFailure = new NoSuchFieldError(cause.getMessage());
            }
            linkageFailure.initCause(cause.getCause() == null ? cause : cause.getCause());
            return linkageFailure;
        }

        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T)throwable;
        }
    }
}
