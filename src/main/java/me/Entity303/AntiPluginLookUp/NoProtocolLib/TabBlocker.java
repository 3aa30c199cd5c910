/*
 * Keeps the plugin for a per-player inject hook and returns it through getPlugin by way of a call
 * site that is built at runtime. At class load, the static initializer cuts encoded segments out
 * of a name. It turns them into two strings, one by XOR and one by DES. bootstrap splits the
 * second string with the first to find the owner class, member name, type and access kind, then
 * builds a method handle. Linkage caches each handle or linkage error in one of two atomic cells,
 * so linking happens once and any failure is rethrown on every later call.
 */
package me.Entity303.AntiPluginLookUp.NoProtocolLib;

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

import me.Entity303.AntiPluginLookUp.Main.aplu;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Subclasses supply inject(Player); the base class stores the plugin given to its constructor and
 * hands it out through getPlugin.
 */
public abstract class TabBlocker {
    private static String[] strings;
    /**
     * Filled by initInts, the entries at indexes 0 to 6 evaluate to 0, 1, 3, 2, 4, 5 and 8, and
     * every other static step indexes this array.
     */
    private static int[] ints;
    private final aplu plugin;
    /**
     * Holds the segments only while the class initializes; initDecoded clears it once they are
     * decoded.
     */
    private static String[] parts;
    private static Class[] classes;
    /**
     * decoded[0] is the XOR result that bootstrap uses as its split pattern, and decoded[1] is the
     * DES result that becomes strings[0].
     */
    private static String[] decoded;

    public abstract void inject(Player p);

    // The whitelist switch of the config.
    public static boolean isEnabled() {
        return JavaPlugin.getPlugin(aplu.class).getConfig().getBoolean("whitelist.enabled");
    }

    static {
        // Order matters: ints must exist before any indexing, parts before decoding, and decoded
        // before strings.
        initInts();
        initParts();
        initDecoded();
        initStrings();
    }

    // The encoded strings are stored in a name laid out like a file name, between the marker characters.
    private static void initParts() {
        // Changing this name or its marker characters makes class initialization fail.
        String fileName = "TabBlocker\u00e4Tg==\u00f6tFBeg\u00f6Bf+ZM1Ec3GqFCvNY7W7b64BQCqqcB2uqyRn+xSjaVunODoaDYc+/nuo81ju5r01S+HyojK2eP9kgOHjNS3qBYBPe3IYa9VW9\u00f6TisWE\u00fc.java";
        // With ints[1] = 1, the substring starts just past the first marker and stops before the
        // last one, and initDecoded reads segments 0 to 3 of the split.
        parts = fileName.substring(fileName.indexOf("\u00e4") + ints[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static void initDecoded() {
        decoded = new String[ints[3]];
        // Segment 0 is XORed with segment 1 as the key, and segment 3 is decrypted with a key
        // derived from segment 2; if decryption fails, decoded[1] and so strings[0] are null, and
        // the split in bootstrap throws, which its catch reports.
        decoded[ints[0]] = xorDecode(parts[ints[0]], parts[ints[1]]);
        decoded[ints[1]] = desDecrypt(parts[ints[3]], parts[ints[2]]);
        parts = null;
    }

    private static void initStrings() {
        strings = new String[ints[1]];
        strings[ints[0]] = decoded[ints[1]];
        classes = new Class[ints[1]];
        classes[ints[0]] = aplu.class;
    }

    private static boolean lessOrEqual(int n, int n2) {
        return n <= n2;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    // Bootstrap method; looked up by name in bootstrapHandle().
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType methodType) throws IllegalAccessException, NoSuchMethodException {
        try {
            Object typeInfo;
            int kind = Integer.parseInt(name);
            // decoded[0] is passed to split as a regular expression. The tokens are owner class,
            // member name, a descriptor or a classes index, then the kind marker.
            String[] tokens = TabBlocker.strings[kind].split(decoded[ints[0]]);
            Class<?> owner = Class.forName(tokens[ints[0]]);
            String memberName = tokens[ints[1]];
            MethodHandle methodHandle = null;
            // With ints[2] = 3, the kind is the length of the fourth token; length 2 gives
            // findVirtual, 0 or 1 findStatic, 3 a getter, 4 a static getter, 5 a setter, and
            // anything longer a static setter.
            kind = tokens[ints[2]].length();
            if (lessOrEqual(kind, ints[3])) {
                typeInfo = MethodType.fromMethodDescriptorString(tokens[ints[3]], TabBlocker.class.getClassLoader());
                if (isEqual(kind, ints[3])) {
                    methodHandle = lookup.findVirtual(owner, memberName, (MethodType)typeInfo);
                } else {
                    methodHandle = lookup.findStatic(owner, memberName, (MethodType)typeInfo);
                }
            } else {
                // For field kinds, the third token indexes classes, whose only entry is
                // aplu.class.
                typeInfo = classes[Integer.parseInt(tokens[ints[3]])];
                if (isEqual(kind, ints[2])) {
                    methodHandle = lookup.findGetter(owner, memberName, (Class<?>)typeInfo);
                } else if (isEqual(kind, ints[4])) {
                    methodHandle = lookup.findStaticGetter(owner, memberName, (Class<?>)typeInfo);
                } else if (isEqual(kind, ints[5])) {
                    methodHandle = lookup.findSetter(owner, memberName, (Class<?>)typeInfo);
                } else {
                    methodHandle = lookup.findStaticSetter(owner, memberName, (Class<?>)typeInfo);
                }
            }
            // The target of the constant call site can never change; on any exception the stack
            // trace is printed and null is returned, which Linkage.callSite rejects and wraps in a
            // BootstrapMethodError.
            return new ConstantCallSite(methodHandle);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encoded, String key) {
        // The text is Base64-decoded to UTF-8 before the XOR, and the key repeats: with a
        // three-character key, character 4 is XORed with keyChars[1].
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = ints[0];
        while (isLess(i, length)) {
            char c = chars[i];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }

    private static String desDecrypt(String encoded, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            // MD5 yields 16 bytes and ints[6] = 8 keeps the first eight, the key length DES takes.
            bytes = Arrays.copyOf(bytes, ints[6]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // ints[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(ints[3], secretKeySpec);
            bytes = cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)));
            return new String(bytes, StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public aplu getPlugin() {
        return resolvePlugin(this);
    }

    public TabBlocker(aplu plugin) {
        this.plugin = plugin;
    }

    private static void initInts() {
        ints = new int[7];
        // The left operand works out to 46 and the right operand to ~46, so the AND gives ints[0]
        // = 0.
        ints[0] = (0xEE ^ 0xAF ^ (0x40 ^ 0x6B) << 1) << 1 & (((0xB0 ^ 0xB9) << 2 ^ (0x30 ^ 3)) << 1 ^ -1);
        ints[1] = 0x1F ^ 0x1E;
        ints[2] = 0x75 ^ 0x76;
        ints[3] = 0x1B ^ 0x19;
        ints[4] = 0x2F ^ 0x2B;
        // The left side is 61 << 1 = 122 and the sum is 127, so 122 ^ 127 gives 5.
        ints[5] = (0x80 ^ 0xBD) << 1 ^ 26 + 123 - 60 + 38;
        ints[6] = 0x3C ^ 0x34;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    // Reads the plugin through a lazily bootstrapped call site.
    private static aplu resolvePlugin(TabBlocker tabBlocker) {
        // Cell 0 holds the call site and cell 1 the bootstrap handle. The first call links, and a
        // LinkageError is stored so that later calls rethrow it instead of trying again.
        Linkage linkage = Linkage.cells.get(0);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(ints[0], Linkage.callSite(bootstrapHandle(), MethodHandles.lookup(), "0", pluginType()), null);
            }
            catch (LinkageError linkageError) {
                linkage = Linkage.keep(ints[0], null, linkageError);
            }
        }
        try {
            // invokeExact needs the exact type (TabBlocker)aplu, which Linkage.callSite already
            // checked against pluginType, so the cast to aplu is part of the call's signature.
            return (aplu)((CallSite)linkage.get()).getTarget().invokeExact(tabBlocker);
        }
        catch (Throwable throwable) {
            // pass rethrows the throwable unchanged, checked or not, with no wrapper.
            throw Linkage.pass(throwable);
        }
    }

    private static MethodHandle bootstrapHandle() {
        Linkage linkage = Linkage.cells.get(ints[1]);
        if (linkage == null) {
            try {
                // bootstrapType must match the bootstrap signature; a reflective failure is turned
                // into the matching LinkageError by failure.
                linkage = Linkage.keep(ints[1], MethodHandles.lookup().findStatic(TabBlocker.class, "bootstrap", bootstrapType()), null);
            }
            catch (ReflectiveOperationException reflectiveOperationException) {
                linkage = Linkage.keep(ints[1], null, Linkage.failure(reflectiveOperationException));
            }
            catch (LinkageError linkageError) {
                linkage = Linkage.keep(ints[1], null, linkageError);
            }
        }
        return (MethodHandle)linkage.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType pluginType() {
        Class<?>[] parameters = new Class<?>[]{TabBlocker.class};
        return MethodType.methodType(aplu.class, parameters);
    }

    /**
     * Wraps either a linked value or the error met while linking it, so a cell stays fixed once
     * set.
     */
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // When threads race, only the first stored entry stays, and losers get the winner's
            // entry, so every caller sees the same handle or the same error.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (this.error != null) {
                // A stored error is thrown again on every access; it is not cleared.
                throw this.error;
            }
            return this.value;
        }

        static Object callSite(MethodHandle bootstrap, Object ... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the MethodType passed in by resolvePlugin, and the target's type
                // must equal it exactly.
                if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            }
            catch (Error error) {
                // Errors pass through as they are, and any other throwable is wrapped in
                // BootstrapMethodError.
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle bootstrap, Object ... arguments) {
            try {
                // The bootstrap must take at least two parameters with a Lookup first; its result
                // is passed through an identity handle for the Class at arguments[2], which
                // converts it to that type.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError cause is returned as it is; otherwise the exception type picks
            // IllegalAccessError, NoSuchMethodError, NoSuchFieldError or the default
            // IncompatibleClassChangeError.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError)thrown.getCause();
            }
            LinkageError linkageError = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                linkageError = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                linkageError = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                linkageError = new NoSuchFieldError(thrown.getMessage());
            }
            // The cause of the error is the original exception's cause when it has one, or else
            // the exception itself.
            linkageError.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return linkageError;
        }

        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            // The unchecked cast lets checked throwables escape without being declared; it never
            // returns normally, and the RuntimeException return type lets callers write throw.
            throw (T) throwable;
        }
    }
}
