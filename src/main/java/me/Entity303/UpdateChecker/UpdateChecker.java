package me.Entity303.UpdateChecker;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class UpdateChecker {

    private static Class[] types;
    private static int[] ints;
    private static String[] fileParts;
    private static String[] strings;
    private String resourceId;
    private static String[] refs;

    private static String decryptAes(String data, String keySource) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(keySource.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(ints[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    private Plugin plugin;

    public UpdateChecker(Plugin plugin, String resourceId) {
        setPlugin(this, plugin);
        setResourceId(this, resourceId);}
    // The encrypted string data and keys are taken from this literal, laid out as the source file name the class expects
    private static void initFileParts() {
        String fileName = "UpdateChecker\u00e4rIFDI+H3X2lAqEz0lzWnLG0TNaZnvGt3bsOUqNuCwtG7etD3R+rFBl+JPL3QTgpXemitw/sn+om+YfVep8aPng==\u00f6egICw\u00f6KvKHq5vF+hVpmBgsCGPAGIaCuu6sGrsMm5BVRUg2fio=\u00f6hnWMu\u00f62c/uWrfhUlM=\u00f6ZRNFE\u00f6PqgtnOMJRuCjK4zL6VjoKDcppB0jTRUVC4duYGxdl5BGTpdyczbciXn6szF0a2d1MwHdg2GESrokGhGfEgvWFg==\u00f6SEGis\u00f6IJJtFs/wK327mDmAj1mYGTKkX5yFV4YofIACX4MTb0R4jooVdelXqzC/AAGLKOWiyMmoEiUBMBke1vMyR/mWoQeEll8GRe3E\u00f6IWwqP\u00fc.java";
        fileParts = fileName.substring(fileName.indexOf("\u00e4") + ints[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }
    public void getVersion(Consumer<String> consumer) {
        scheduleAsyncDelayedTask(getScheduler(), getPlugin(this), () -> {
                try (InputStream inputStream = openStream((new URL(toString(append(new StringBuilder(strings[ints[0]]), getResourceId(this))))));
                     Scanner scanner = new Scanner(inputStream)) {
                    if (isTrue(hasNextLine(scanner)? 1:0)) {
                        accept(consumer, nextLine(scanner));
                    }

                } catch (IOException ex) {
                    logWarning(getLogger(getPlugin2(this)), toString2(append2(new StringBuilder(strings[ints[1]]), getMessage(ex))));
                }
        }, 3);
    }
    private static boolean lessOrEqual(int a, int b) { return a <= b;}

    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        char[] cs = data.toCharArray();
        int length = cs.length;
        int i = ints[0];
        while (lessThan(i, length)) {
            char c = cs[i];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]) + "");
            keyIndex++;
            i++;
        }
        return String.valueOf(builder);
    }
    private static boolean notSame(Object a, Object b) { return a != b;}
    private static boolean lessThan(int a, int b) { return a < b;}
    private static boolean isTrue(int value) {
        return value != 0;
    }
    // Resolves a call site from the reference table: owner, member name, descriptor and member kind
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type) throws NoSuchMethodException,
            IllegalAccessException {
        try {
            String[] parts = refs[Integer.parseInt(name)].split(strings[ints[2]]);
            Class<?> owner = Class.forName(parts[ints[0]]);
            String memberName = parts[ints[1]];
            MethodHandle handle = null;
            int kind = parts[ints[3]].length();
            if (lessOrEqual(kind, ints[2])) {
                MethodType methodType = MethodType.fromMethodDescriptorString(parts[ints[2]], UpdateChecker.class.getClassLoader());
                if (equal(kind, ints[2])) {
                    handle = lookup.findVirtual(owner, memberName, methodType);
                } else {
                    handle = lookup.findStatic(owner, memberName, methodType);
                }
            } else {
                Class fieldType = types[Integer.parseInt(parts[ints[2]])];
                if (equal(kind, ints[3])) {
                    handle = lookup.findGetter(owner, memberName, fieldType);
                } else if (equal(kind, ints[4])) {
                    handle = lookup.findStaticGetter(owner, memberName, fieldType);
                } else if (equal(kind, ints[5])) {
                    handle = lookup.findSetter(owner, memberName, fieldType);
                } else {
                    handle = lookup.findStaticSetter(owner, memberName, fieldType);
                }
            }

            return new ConstantCallSite(handle);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        strings = new String[ints[21]];
        strings[ints[0]] = decryptAes(fileParts[ints[0]], fileParts[ints[1]]);
        strings[ints[1]] = decryptBlowfish(fileParts[ints[2]], fileParts[ints[3]]);
        strings[ints[2]] = decryptBlowfish(fileParts[ints[4]], fileParts[ints[5]]);
        strings[ints[3]] = decryptAes(fileParts[ints[7]], fileParts[ints[10]]);
        strings[ints[4]] = decryptDes(fileParts[ints[11]], fileParts[ints[13]]);

        strings[ints[5]] = decryptBlowfish("J2eXclfyY//K09EaMy6k92PzqicfQzAK3aT5ze/UtnxlsDToX9mcmWzf+X6ppIOPC+E6u8E8iW8=", "ARUGM");
        strings[ints[7]] = decryptDes("9M9OREXSILeb/Fmua8axRjQuYGJpydkUIDVk5xk9tS/D+ucHGFgECOebYxJhFVLOHwSvgSJZKfOzO/UC0jBvaZUGc4LUigsTbsAPgKh/6FQ=", "OYGlR");
        strings[ints[10]] = xorDecode("PQ0XI00iGAguTQQPACwNMh5bIQ84HwR4S346WzQV", "WlaBc");
        strings[ints[11]] = decryptBlowfish("nzLsjdTD/BFlYaIQYOXh2TZjsueraGu49V2M9ilYAJCIm+qEe0k0bgZ6jP4NbUh2vvfc+MO+ZoxxbRw7vRxgBw==", "TDAoJ");
        strings[ints[13]] = decryptBlowfish("ROgvZhgIHS2YDN+wlUxqYVKoXe4PJY5WQUW5WaxL3I9wvZSMOm1gPzZ1+czrzDe81dFRVXvUfuZUCrsy7S1j3w==", "IkAVO");
        strings[ints[15]] = decryptDes("TvFE2FttW4m7LbZkCMsNqiq9kIGzwEGIgSKb8AG7SaxeZnFPNCGagQ==", "JIknI");
        strings[ints[16]] = decryptAes("iApF9uyANPDQGhz0d2B3cvKBBzkP5WWzN1J4B+LbosvKqgYqu0jRoHYMnC3/1Qlbx7nHhOTDZd8FYxeGJvZ+gA==", "vQjAn");
        strings[ints[9]] = decryptAes("eROOKV6sFnbYU3c5Zq0e6UEbpLK8LuaXF++/jaE32bJF2qhzh/ebYwc+79PXYrdLPbU1BplfaeU66dxtEAkgxA==", "IoAUM");
        strings[ints[12]] = xorDecode("AxEYDUYHFRpCPTs8VAMYDB49GBoMEQNWQEA8BA0eCF8HA0cgHh4ZHDoEHAkJBEtUGh4=", "ipnlh");
        strings[ints[14]] = decryptBlowfish("73ihitFeBMw575eMDgNsrnpjINjo1FHuWWAPeV1sHKLiGEcOK3U2PeN4vb77/UmE98W9Cumls2nYJBmypKpPMKCm59zIecVGSDw54E+pjyw=", "DHPPI");
        strings[ints[17]] = decryptBlowfish("MUv8Y2RFh7OXtWGN+CIUthZyHHJVbfEVeP/SgkMCQtek1TCn5wEQwAIWbE/LOCzu8Y8/AVBJqwY=", "lzjoz");
        strings[ints[8]] = decryptAes("woOssn3/LHw+IVzY406sOqGMqPicU6Oj/Bw1/3eX3J/TxQAL3alCXMzp6ys2BWiDk3kW5EE4YfuUYoYZ5Gkd/A==", "oGqOx");
        strings[ints[18]] = xorDecode("PAtNLAslBxcQVmFdTTwVNQ8XDCY5CwACACNANhkBMBoGKg00DQgMF2seDxwCOABZWV8iHRAaFg==", "Qncie");
        strings[ints[6]] = decryptDes("KU5zUr+zAAK7z89+qMKxNIT0rT4PqTrbYcZnIQpQejwU/T1+Y/Qt6MtcY/dzgw2t80JPWD+oxSRoGN5xllgW1A==", "pBzZi");
        strings[ints[19]] = decryptDes("MlYh0yX/bEqEagt79clLShYhKrvB4Ukwp12XlTHZtNiuBsWDZhJ9qw==", "VRTBx");
        strings[ints[20]] = xorDecode("JiIMdyo8OwAwPGcjCDEtLSUHPDpnEh4yIyAkODogLDQeNS07ahg6ICw0HjUtCCMSNysNNQc4MSw0Pzg7ImpDFSc7N0Q7PSI7Ai1nOTwePiEnfzs1PS45BWIEIzEdOGclMQU+ZxslBTcpKzwOYgJgGVEvPg==", "IPkYH");
        fileParts = null;
    }

    private static String decryptBlowfish(String data, String keySource) {
            try {
                SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(keySource.getBytes(StandardCharsets.UTF_8)), "Blowfish");
                Cipher cipher = Cipher.getInstance("Blowfish");
                cipher.init(ints[2], key);
                return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
    private static String decryptDes(String data, String keySource) {
            try {
                SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(keySource.getBytes(StandardCharsets.UTF_8)), ints[11]), "DES");
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(ints[2], key);
                return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
    private static boolean isNull(Object o) { return o == null;}
    private static void initInts() {
        ints = new int[22];
        ints[0] = (123 + 57 - 117 + 84 ^ (0xe7 ^ 0xa4) << " ".length()) << (" ".length() << " ".length()) & (("   ".length() ^ (0xcf ^ 0xc4) << " ".length()) << (" ".length() << " ".length()) ^ -" ".length());
        ints[1] = " ".length();
        ints[2] = " ".length() << " ".length();
        ints[3] = "   ".length();
        ints[4] = " ".length() << (" ".length() << " ".length());
        ints[5] = 0xb5 ^ 0xb0;
        ints[6] = (0x4f ^ 0x26 ^ "   ".length() << (0x3b ^ 0x3e)) << " ".length();
        ints[7] = "   ".length() << " ".length();
        ints[8] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ints[9] = "   ".length() << (" ".length() << " ".length());
        ints[10] = 0x6c ^ 0x6b;
        ints[11] = " ".length() << "   ".length();
        ints[12] = 0x68 ^ 0x65;
        ints[13] = 0x14 ^ 0x1d;
        ints[14] = (0x33 ^ 0x34) << " ".length();
        ints[15] = (0x7e ^ 0x7b) << " ".length();
        ints[16] = 0xcf ^ 0xc4;
        ints[17] = 0x2d ^ 0x3a ^ "   ".length() << "   ".length();
        ints[18] = 0xaa ^ 0xb9 ^ " ".length() << " ".length();
        ints[19] = 0x67 ^ 0x58 ^ (0xa8 ^ 0xa3) << (" ".length() << " ".length());
        ints[20] = ((0x8f ^ 0x84) << " ".length() ^ (0x4d ^ 0x5e)) << (" ".length() << " ".length());
        ints[21] = 0xbd ^ 0xa8;
    }

    private static boolean equal(int a, int b) { return a == b;}

    private static void initRefs() {
        refs = new String[ints[6]];
        refs[ints[7]] = strings[ints[3]];
        refs[ints[8]] = strings[ints[4]];
        refs[ints[4]] = strings[ints[5]];
        refs[ints[3]] = strings[ints[7]];
        refs[ints[9]] = strings[ints[10]];
        refs[ints[11]] = strings[ints[11]];
        refs[ints[12]] = strings[ints[13]];
        refs[ints[14]] = strings[ints[15]];
        refs[ints[1]] = strings[ints[16]];
        refs[ints[17]] = strings[ints[9]];
        refs[ints[5]] = strings[ints[12]];
        refs[ints[10]] = strings[ints[14]];
        refs[ints[16]] = strings[ints[17]];
        refs[ints[18]] = strings[ints[8]];
        refs[ints[0]] = strings[ints[18]];
        refs[ints[15]] = strings[ints[6]];
        refs[ints[13]] = strings[ints[19]];
        refs[ints[2]] = strings[ints[20]];
        types = new Class[ints[2]];
        types[ints[1]] = String.class;
        types[ints[0]] = Plugin.class;
    }
    private static boolean notNull(Object o) { return o != null;}

    private static < T extends Throwable > RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    private static void setPlugin(UpdateChecker checker, Plugin plugin) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "0", setPluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(checker, plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(UpdateChecker.class, "bootstrap", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = Linkage.keep(1, null, Linkage.failure(ex));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }
    private static MethodType bootstrapType() {
        Class< ? >[] classes = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, classes);
    }
    private static MethodType setPluginType() {
        Class< ? >[] classes = {UpdateChecker.class, Plugin.class};
        return MethodType.methodType(void.class, classes);
    }

    private static void setResourceId(UpdateChecker checker, String resourceId) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1", setResourceIdType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(checker, resourceId);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType setResourceIdType() {
        Class< ? >[] classes = {UpdateChecker.class, String.class};
        return MethodType.methodType(void.class, classes);
    }

    private static int scheduleAsyncDelayedTask(BukkitScheduler scheduler, Plugin plugin, Runnable task, long delay) {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "2", scheduleAsyncDelayedTaskType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(scheduler, plugin, task, delay);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType scheduleAsyncDelayedTaskType() {
        Class< ? >[] classes = {BukkitScheduler.class, Plugin.class, Runnable.class, long.class};
        return MethodType.methodType(int.class, classes);
    }

    private static BukkitScheduler getScheduler() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "3", getSchedulerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (BukkitScheduler) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType getSchedulerType() {
        Class< ? >[] classes = {};
        return MethodType.methodType(BukkitScheduler.class, classes);
    }

    private static Plugin getPlugin(UpdateChecker checker) {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "4", getPluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (Plugin) ((CallSite) linked.get()).getTarget().invokeExact(checker);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType getPluginType() {
        Class< ? >[] classes = {UpdateChecker.class};
        return MethodType.methodType(Plugin.class, classes);
    }

    private static InputStream openStream(URL url) {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "5", openStreamType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (InputStream) ((CallSite) linked.get()).getTarget().invokeExact(url);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static MethodType openStreamType() {
        Class< ? >[] classes = {URL.class};
        return MethodType.methodType(InputStream.class, classes);
    }
    private static String toString(StringBuilder builder) {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "6", toStringType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType toStringType() {
        Class< ? >[] classes = {StringBuilder.class};
        return MethodType.methodType(String.class, classes);
    }

    private static StringBuilder append(StringBuilder builder, String text) {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "7", appendType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType appendType() {
        Class< ? >[] classes = {StringBuilder.class, String.class};
        return MethodType.methodType(StringBuilder.class, classes);
    }

    private static String getResourceId(UpdateChecker checker) {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "8", getResourceIdType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(checker);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType getResourceIdType() {
        Class< ? >[] classes = {UpdateChecker.class};
        return MethodType.methodType(String.class, classes);
    }

    private static boolean hasNextLine(Scanner scanner) {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "9", hasNextLineType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(scanner);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType hasNextLineType() {
        Class< ? >[] classes = {Scanner.class};
        return MethodType.methodType(boolean.class, classes);
    }

    private static void accept(Consumer consumer, Object value) {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "10", acceptType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(consumer, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType acceptType() {
        Class< ? >[] classes = {Consumer.class, Object.class};
        return MethodType.methodType(void.class, classes);
    }

    private static String nextLine(Scanner scanner) {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "11", nextLineType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(scanner);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType nextLineType() {
        Class< ? >[] classes = {Scanner.class};
        return MethodType.methodType(String.class, classes);
    }

    private static void closeScanner(Scanner scanner) {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "12", closeScannerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(scanner);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType closeScannerType() {
        Class< ? >[] classes = {Scanner.class};
        return MethodType.methodType(void.class, classes);
    }

    private static void closeScanner2(Scanner scanner) {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "12", closeScannerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(scanner);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static void addSuppressed(Throwable primary, Throwable suppressed) {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "13", addSuppressedType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(primary, suppressed);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType addSuppressedType() {
        Class< ? >[] classes = {Throwable.class, Throwable.class};
        return MethodType.methodType(void.class, classes);
    }

    private static void closeStream(InputStream stream) {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "14", closeStreamType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(stream);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType closeStreamType() {
        Class< ? >[] classes = {InputStream.class};
        return MethodType.methodType(void.class, classes);
    }

    private static void closeStream2(InputStream stream) {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "14", closeStreamType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(stream);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static void addSuppressed2(Throwable primary, Throwable suppressed) {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "13", addSuppressedType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(primary, suppressed);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static void logWarning(Logger logger, String message) {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "15", logWarningType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(logger, message);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType logWarningType() {
        Class< ? >[] classes = {Logger.class, String.class};
        return MethodType.methodType(void.class, classes);
    }

    private static Logger getLogger(Plugin plugin) {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "16", getLoggerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        try {
            return (Logger) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType getLoggerType() {
        Class< ? >[] classes = {Plugin.class};
        return MethodType.methodType(Logger.class, classes);
    }

    private static Plugin getPlugin2(UpdateChecker checker) {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "4", getPluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        try {
            return (Plugin) ((CallSite) linked.get()).getTarget().invokeExact(checker);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String toString2(StringBuilder builder) {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "6", toStringType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static StringBuilder append2(StringBuilder builder, String text) {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "7", appendType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String getMessage(IOException exception) {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "17", getMessageType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(exception);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType getMessageType() {
        Class< ? >[] classes = {IOException.class};
        return MethodType.methodType(String.class, classes);
    }

    static {
        initInts();
        initFileParts();
        initStrings();
        initRefs();
    }
    // Caches each linked call site, or the linkage error it failed with
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(25);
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
            if (error != null) throw error;
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class< ?>) arguments[2])
                        .invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static LinkageError failure(ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) return (LinkageError) ex.getCause();
            LinkageError error = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) error = new IllegalAccessError(ex.getMessage());
            if (ex instanceof NoSuchMethodException) error = new NoSuchMethodError(ex.getMessage());
            if (ex instanceof NoSuchFieldException) error = new NoSuchFieldError(ex.getMessage());
            error.initCause(ex.getCause() == null ? ex : ex.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
