/*
 * Wraps a ProtocolLib PacketContainer whose packet type has been checked, and sends, receives or
 * broadcasts it through a ProtocolManager. Class initialisation decrypts a set of strings and
 * arranges them into a table of member entries. Each library call goes through a private static
 * helper. On first use the helper links a CallSite through bootstrap() from one of those entries,
 * then caches it, or the failure, in its own Linkage cell. The public methods chain these helpers:
 * fetch a ProtocolManager, fetch this wrapper's container, then invoke the linked dispatch target
 * with both.
 */
package me.Entity303.AntiPluginLookUp.Packets;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;

@SuppressWarnings("ALL")
public abstract class AbstractPacket {

    /**
     * Thirteen entries, indexed by the decimal call-site name a helper passes to bootstrap(). Each
     * entry is split on strings[5] into owner class, member name, descriptor or field-type index,
     * and a kind field whose length picks the lookup.
     */
    private static String[] bootstrapNames;

    /**
     * Field types for getter and setter entries, indexed by the number in an entry's third part.
     */
    private static Class[] bootstrapClasses;

    protected PacketContainer handle;

    static {
        // The order matters. Every other step indexes ints, initStrings reads encodedParts, and
        // initNames copies from strings. The fields sit below this block without initialisers, so
        // they keep what the block stores.
        initInts();
        initParts();
        initStrings();
        initNames();
    }

    @Deprecated
    public void recievePacket(Player receiver) {
        try {
            // Resolves through cells 2, 3 and 0. Any Exception is wrapped with message strings[3].
            // Errors such as a cached BootstrapMethodError are not caught and propagate unchanged.
            dispatchRecieve(protocolManagerForRecieve(), receiver, handleOf(this));
        } catch (Exception e) {
            throw new RuntimeException(strings[3], e);
        }
    }

    private static String decryptDes(String ciphertext, String password) {
        try {
            // MD5 yields 16 bytes, and the key keeps the first ints[11] = 8, which is the DES key
            // length.
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), ints[11]);
            SecretKey secretKey = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // ints[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(ints[2], secretKey);

            // The ciphertext is Base64 text and is decoded before decryption. The provider's
            // default mode and padding for "DES" apply.
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and yields null, so the strings slot filled from this call
            // stays null.
            e.printStackTrace();
            return null;
        }
    }

    private static void initNames() {
        // ints[6] is 13, so the indices are 0 to 12.
        bootstrapNames = new String[ints[6]];

        // Each line maps one strings slot in 6..18 to one bootstrapNames index in 0..12, and every
        // index is filled exactly once. For example, bootstrapNames[ints[12] = 9] receives
        // strings[ints[15] = 15].
        bootstrapNames[ints[1]] = strings[ints[7]];
        bootstrapNames[ints[8]] = strings[ints[9]];
        bootstrapNames[ints[10]] = strings[ints[11]];
        bootstrapNames[ints[3]] = strings[ints[12]];
        bootstrapNames[ints[13]] = strings[ints[8]];
        bootstrapNames[ints[4]] = strings[ints[13]];
        bootstrapNames[ints[7]] = strings[ints[10]];
        bootstrapNames[ints[9]] = strings[ints[6]];
        bootstrapNames[ints[0]] = strings[ints[14]];
        bootstrapNames[ints[12]] = strings[ints[15]];
        bootstrapNames[ints[2]] = strings[ints[16]];
        bootstrapNames[ints[5]] = strings[ints[17]];
        bootstrapNames[ints[11]] = strings[ints[18]];

        // ints[1] is 1, so the array holds one class and index 0 is the only valid field-type
        // reference.
        bootstrapClasses = new Class[ints[1]];

        bootstrapClasses[ints[0]] = PacketContainer.class;
    }

    // Resolves a call site from an encoded "owner, member, descriptor, kind" entry of bootstrapNames.
    private static CallSite bootstrap(MethodHandles.Lookup caller, String name, MethodType type) throws IllegalAccessException, NoSuchMethodException {
        try {
            // name is a decimal index. For example, "9" selects bootstrapNames[9], which initNames
            // filled from strings[15].
            String[] parts = bootstrapNames[Integer.parseInt(name)].split(strings[ints[5]]);

            Class<?> clazz = Class.forName(parts[ints[0]]);
            String memberName = parts[ints[1]];
            MethodHandle mh = null;

            // Only the length of the fourth part matters, not its characters.
            int length = parts[ints[3]].length();

            // Lengths 0 to 2 mark method entries, whose third part is a JVM method descriptor
            // parsed with this class's loader.
            if (intLessOrEqual(length, ints[2])) {
                MethodType mt = MethodType.fromMethodDescriptorString(parts[ints[2]], AbstractPacket.class.getClassLoader());

                // A length of 2 looks up an instance method, and lengths 0 or 1 look up a static
                // one.
                if (intEquals(length, ints[2])) {
                    mh = caller.findVirtual(clazz, memberName, mt);
                } else {
                    mh = caller.findStatic(clazz, memberName, mt);
                }
            } else {
                // Field entries store a decimal index in their third part. bootstrapClasses has a
                // single slot, so anything but "0" throws and ends in the catch below.
                Class<?> fieldType = bootstrapClasses[Integer.parseInt(parts[ints[2]])];

                // Length 3 gives an instance getter, 4 a static getter and 5 an instance setter.
                // Any length of 6 or more gives a static setter.
                if (intEquals(length, ints[3])) {
                    mh = caller.findGetter(clazz, memberName, fieldType);
                } else if (intEquals(length, ints[4])) {
                    mh = caller.findStaticGetter(clazz, memberName, fieldType);
                } else if (intEquals(length, ints[5])) {
                    mh = caller.findSetter(clazz, memberName, fieldType);
                } else {
                    mh = caller.findStaticSetter(clazz, memberName, fieldType);
                }
            }

            // A ConstantCallSite never changes target, which is what allows the calling helper to
            // cache it permanently.
            return new ConstantCallSite(mh);
        } catch (Exception e) {
            // A null return makes Linkage.link throw ClassCastException, which it wraps as
            // BootstrapMethodError. The helper then caches that as this call location's permanent
            // failure.
            e.printStackTrace();
            return null;
        }
    }

    public void broadcastPacket() {
        // Uses cells 5, 6 and 4. Nothing is wrapped here, so any throwable from the linked targets
        // reaches the caller as-is.
        broadcast(protocolManagerForBroadcast(), handleOfThis(this));
    }

    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    private static String decryptAes(String ciphertext, String password) {
        try {
            // SHA-256 gives a 32-byte key, so this uses 256-bit AES. As with DES, a failure prints
            // and returns null.
            byte[] key = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKey secretKey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(ints[2], secretKey);

            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String[] encodedParts;

    /**
     * Lookup table for small constants, used as ints[k] instead of literals throughout. Note that
     * ints[k] equals k except at indices 6 to 13. For example, ints[6] is 13 and ints[8] is 10.
     */
    private static int[] ints;

    private static void initInts() {
        ints = new int[20];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 3;
        ints[4] = 4;
        ints[5] = 5;
        ints[6] = 13;
        ints[7] = 6;
        ints[8] = 10;
        ints[9] = 7;
        ints[10] = 12;
        ints[11] = 8;
        ints[12] = 9;
        ints[13] = 11;
        ints[14] = 14;
        ints[15] = 15;
        ints[16] = 16;
        ints[17] = 17;
        ints[18] = 18;
        ints[19] = 19;
    }

    // The encrypted string parts are carried in a literal laid out as the source file name this
    // class expects.
    private static void initParts() {
        // javac records the class's real file name, so the name the parts are cut from is given
        // here as a literal.
        String fileName = "AbstractPacket\u00e4RSjOlvp0e1HMXpisQ7g64DPVsmscP9gxXDSeef/WXDY=\u00f6iaqlx\u00f6iP1ELbYQsdA90G04KNIWxLkcZUi5Xa6YrY2FB4qx9xg=\u00f6LKlVj\u00f6N+FdreKOfoTwPOl6ZVKALmH4iHoBmW3T\u00f6jAYKC\u00f6EZ86vsYfjULAjZXpsyrU0PIPviUXknC/a048Tkj0idt2jpBRRIvW7tj1vurl3/Gk\u00f6pmRIp\u00f6CfflyF36MtOVA0lIvwwQaAvOKr3sSshs7Qi8FB+bWRM=\u00f6ttWRe\u00f6YA==\u00f6ZGOHp\u00f6CDtKkwF21LQhiyCpz8ZXzPTZw+u2r3necG4vG1zyOmkOBiJS7leJRduMo1wz6k2IcTnHg5YaDoBHDeGML1I8PMaSf7Z0zzbG\u00f6FxISl\u00fc.java";

        // The text between the first ä and the last ü, both excluded, is split on ö into 14 parts,
        // indices 0 to 13. initStrings consumes them in (ciphertext, password) pairs.
        encodedParts = fileName.substring(fileName.indexOf("\u00e4") + ints[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static boolean intLess(int a, int b) {
        return a < b;
    }

    public void receivePacket(Player sender) {
        try {
            // Same pattern as recievePacket, but through cells 8, 9 and 7 and with message
            // strings[4].
            dispatchReceive(protocolManagerForReceive(), sender, handleOfReceive(this));
        } catch (Exception e) {
            throw new RuntimeException(strings[4], e);
        }
    }

    private static boolean intLessOrEqual(int a, int b) {
        return a <= b;
    }

    private static String[] strings;

    private static void initStrings() {
        // ints[19] is 19, so the slots are 0 to 18, and each is assigned once below.
        strings = new String[ints[19]];

        // Slots 0 to 6 come from encodedParts pairs, with the index looked up through ints. For
        // example, slot 3 uses parts ints[7] = 6 and ints[9] = 7, and slot 4 uses parts 8 and 9.
        strings[ints[0]] = decryptAes(encodedParts[ints[0]], encodedParts[ints[1]]);
        strings[ints[1]] = decryptDes(encodedParts[ints[2]], encodedParts[ints[3]]);
        strings[ints[2]] = decryptBlowfish(encodedParts[ints[4]], encodedParts[ints[5]]);
        strings[ints[3]] = decryptDes(encodedParts[ints[7]], encodedParts[ints[9]]);
        strings[ints[4]] = decryptAes(encodedParts[ints[11]], encodedParts[ints[12]]);
        // Slot 5 is the only XOR-decoded value. bootstrap() uses it as the separator for every
        // entry.
        strings[ints[5]] = xorDecode(encodedParts[ints[8]], encodedParts[ints[13]]);
        // Slot 6 uses parts 12 and 13. Together with slots 7 to 18 below, slots 6 to 18 are
        // exactly the values initNames copies into bootstrapNames.
        strings[ints[7]] = decryptDes(encodedParts[ints[10]], encodedParts[ints[6]]);
        // From here on, ciphertext and password are inline literals instead of encodedParts.
        strings[ints[9]] = decryptDes("a+TYqMJ+RuO8mDEPi80LikvbLQBa61fmzKrQE8d9MlqXZAYR46h0InfFB1CxnoTD5uiWs3mMIKsl6xulUCnUTCO8b1aP3Qk4j1Kz0br5EkvgZ71OTq7uLKcV2HRk1Bu73VtpAfmVCz5QfatugOfSo1pxxyRwb5swyM1aD//nxRVbCG6N7ViRUg==", "ekkXL");
        strings[ints[11]] = decryptDes("zVZrHRGj1J+exYjesKzLt43akhejHyEuGCOQWi9ryH7IzpnHt57nicXNbLnQyhaq5iZsb9ad9q+lQvO+g+rmc8pIrd/dNkAJVL2pyfjVsHxv5npCYCIWmvhld6d4w9ER11XVrKnqLTy2x3ZP2SGwiHJh7xn0kxLepe+xYJK9sNNdI1yUtoJgcvMp+t8/HQ/5", "pbNbV");
        strings[ints[12]] = decryptDes("j8NN5Os9GVVMULjq6jFr7zSBU0vPHpfID33GgtdqIDYegkwRvsaBP2W03871cW7+O7j7T3Nlv7WwyIEQz21nclk4eEfN4OkT/MPvzGDV35c=", "wiNRg");
        strings[ints[8]] = decryptAes("yCW71OXu6xB+1tU5Gn5oFXUbG+XTCcgH4gLuZfMvZR2oSrN9x11WNeJdh8oApj8Y8Kzw8mEpnZO62KrTSQ40I+dxj3EP7RGq4ojk+GH3E2IGDZSIZmTzgMF5/VqX+g9cnr0X1jvzekfFZfz8lnUelneRpUo9+euCOttqAsfHrTo=", "iFdOk");
        strings[ints[13]] = decryptAes("G8ykiYc3mpWY9y7H8Cxt+HaT6ArTlbXeyd71WbP/JpuPsJhkaMtzB93zCtPut+cfygvfJX525gcU4f6o7CJVV93FQ0ORC0sg6OQ6Wy50myM=", "orPOZ");
        strings[ints[10]] = decryptDes("I1VwphD2gItqV/JSXKg029bFCHV4KPm7JQ6AuQBIoYfOCb7KSIK/UEzrTtjSMsCBO5OPNSYXzVFHCTR3itV3zbveaXMo70DT", "mBTkH");
        strings[ints[6]] = decryptBlowfish("wEn9dxNa/Cdd1V2ax4uvSR3XLSQNZl8GWxqgsLyAu4UI7C+4yD+FcLOSgHASF9RgJNjCdZhQAgTIpqmQreTtYG0XErzTvjuM", "jtjdH");
        strings[ints[14]] = decryptBlowfish("/wd4+qgS6p1aKw6cPIhxksHLAIV1gQDK5nN/hflfP9VGu1juJzQXEU+UWY3hRAzv6ph5hPMgDiALeVSUpwW8ecNpuY4SAHZmKqA3vvN2GG5E1ZD10EoaeUow1t4u25Kx", "tnJOd");
        strings[ints[15]] = decryptDes("W8vQvkMeQXN8nJWP+OhHNGgtsxwyX+0SGL4sTmARZmZOakTBNvKZAjpIaN9P1aQ+/NvMU/UHO4jkx6WbKiKCHriuJZ8tUW+Q+y02FaLURaAFtuu50A3h0Q9PG21N9oIA7CL34kdW7RZSRI6L8pRECIqvt7HQZQpE", "fLcny");
        strings[ints[16]] = decryptAes("QfhIUxmbXlMbBArRLORgJylkceGrd9mszqXdsMjId2qWa8agmUPO+hPxylg7FqUNpBbifvlsqBTs4jRLrIDKMrDgIB9tL8bfzvLFIhZ40aI=", "yyCGf");
        strings[ints[17]] = decryptBlowfish("lNwPSLjOAb/JGsS5XH9EA7XB4hfcQ5EJZr7QIe6cwt9oWrHbZn0zTmGznTQUWnBgxAq3qTBVruZtJnuL7QSHow==", "IvoYh");
        strings[ints[18]] = decryptAes("A/i8uZlEbkFmzVG0zJiy6RmBLt2VvcY11Fbcw0vY2gL3AiRcbTCnwnxj+1Jwd1VRyEiaYNu4t6I4/4f0XUNpiYXCoWemBlsegaif7ykzvSl0ww7RDGUpOQewcqo1QNrAc8Gg2cXOsGQMEfa2fMdxig==", "aWMQy");

        // Released once all pairs are consumed. A second run of initStrings would throw
        // NullPointerException on the first encodedParts access.
        encodedParts = null;
    }

    public PacketContainer getHandle() {
        // Uses cell 10, which links entry "7" rather than the "9" used by the other handle
        // helpers.
        return handleOfGetHandle(this);
    }

    private static String decryptBlowfish(String ciphertext, String password) {
        try {
            // Blowfish takes the full 16-byte MD5 digest as its key.
            byte[] key = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKey secretKey = new SecretKeySpec(key, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[2], secretKey);

            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String ciphertext, String password) {
        // The Base64 bytes are read back as UTF-8 text, so the XOR works on chars, not raw bytes.
        ciphertext = new String(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();

        char[] array = password.toCharArray();

        int index = ints[0];
        char[] cs = ciphertext.toCharArray();
        int i = ints[0];
        int length = cs.length;
        while (intLess(i, length)) {
            char c = cs[i];

            // The password repeats cyclically. With a 5-char password, char 7 is XORed with
            // password[7 % 5] = password[2]. An empty password makes the modulo throw
            // ArithmeticException.
            sb.append((char) (c ^ array[index % array.length]));

            index++;
            i++;
        }
        return String.valueOf(sb);
    }

    protected AbstractPacket(PacketContainer handle, PacketType type) {
        super();

        if (isNull(handle)) {
            // A null container is rejected with message strings[0] before any linked call touches
            // it.
            throw new IllegalArgumentException(strings[ints[0]]);
        } else if (isZero(typeMatches(packetTypeOf(handle), type) ? 1 : 0)) {
            // For a type mismatch, the message is the container's linked id value, then
            // strings[1], then the expected type. All of it is appended through linked
            // StringBuilder calls.
            throw new IllegalArgumentException(sbToString(sbAppend(sbAppendString(sbAppendId(new StringBuilder(), packetIdOf(handle)), strings[ints[1]]), type)));
        }

        // This is reached only after both checks pass, so a rejected container is never stored. It
        // links entry "6" with the shape (AbstractPacket, PacketContainer)void.
        assignHandle(this, handle);
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    public void sendPacket(Player receiver) {
        try {
            // keeps the checked catch clause below legal
            if (false) {
                throw (InvocationTargetException) null;
            }
            // Uses cells 20, 21 and 19. Only an InvocationTargetException is wrapped, with message
            // strings[2]. Linkage.pass rethrows everything else unwrapped.
            dispatchSend(protocolManagerForSend(), receiver, handleOfSend(this));
        } catch (InvocationTargetException e) {
            throw new RuntimeException(strings[ints[2]], e);
        }
    }

    private static void dispatchRecieve(ProtocolManager protocolManager, Player player, PacketContainer packet) {
        Linkage linkage;
        // Cell 0 belongs to this call location alone, and every helper below owns a different
        // cell.
        Linkage _temp = Linkage.cells.get(0);

        // An empty cell means first use, so the call site is linked now. Threads racing here both
        // link, but keep() stores only the first result.
        if (_temp == null) {
            try {
                // Entry "12" must resolve to a target shaped (ProtocolManager, Player,
                // PacketContainer)void, or link() rejects it with WrongMethodTypeException.
                linkage = Linkage.keep(0, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "12", typeOfSendPlayer()), null);
            } catch (LinkageError error) {
                // The failure is cached, so every later call from this location rethrows the same
                // error without linking again.
                linkage = Linkage.keep(0, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(protocolManager, player, packet);
        } catch (Throwable throwable) {
            // pass() rethrows the original throwable unchanged. The throw keyword only satisfies
            // the compiler.
            throw Linkage.pass(throwable);
        }
    }

    private static MethodHandle bootstrapHandle() {
        Linkage linkage;
        // Cell 1 caches the MethodHandle of bootstrap() itself, which every helper passes to
        // Linkage.link.
        Linkage _temp = Linkage.cells.get(1);

        if (_temp == null) {
            try {
                // The type must match bootstrap's (Lookup, String, MethodType)CallSite signature
                // exactly, or findStatic fails.
                linkage = Linkage.keep(1, MethodHandles.lookup().findStatic(AbstractPacket.class, "bootstrap", typeOfBootstrap()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures become the matching LinkageError, so they can be cached and
                // rethrown like any other linkage failure.
                linkage = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linkage = Linkage.keep(1, null, error);
            }
        } else {
            linkage = _temp;
        }
        // get() rethrows a cached failure on every call, which makes it fail in every helper that
        // needs the handle.
        return (MethodHandle) linkage.get();
    }

    private static MethodType typeOfBootstrap() {
        Class<?>[] argumentTypes = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, argumentTypes);
    }

    private static MethodType typeOfSendPlayer() {
        // Shared by the three dispatch helpers, which link entries "12" and "10".
        Class<?>[] argumentTypes = {ProtocolManager.class, Player.class, PacketContainer.class};
        return MethodType.methodType(void.class, argumentTypes);
    }

    private static ProtocolManager protocolManagerForRecieve() {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(2);

        if (_temp == null) {
            try {
                // Entry "8" must be a zero-argument target returning ProtocolManager. Cells 2, 5,
                // 8 and 20 each link "8" independently, on their own first use.
                linkage = Linkage.keep(2, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "8", typeOfProtocolManager()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(2, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            // invokeExact requires this exact call shape. The cast and the empty argument list
            // must match the linked type.
            return (ProtocolManager) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType typeOfProtocolManager() {
        Class<?>[] argumentTypes = {};
        return MethodType.methodType(ProtocolManager.class, argumentTypes);
    }

    private static PacketContainer handleOf(AbstractPacket packet) {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(3);

        if (_temp == null) {
            try {
                // Entry "9" is shared with cells 6, 9 and 21. Each links it separately and takes
                // this wrapper as its only argument.
                linkage = Linkage.keep(3, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "9", typeOfHandle()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(3, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            return (PacketContainer) ((CallSite) linkage.get()).getTarget().invokeExact(packet);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType typeOfHandle() {
        Class<?>[] argumentTypes = {AbstractPacket.class};
        return MethodType.methodType(PacketContainer.class, argumentTypes);
    }

    private static void broadcast(ProtocolManager protocolManager, PacketContainer packet) {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(4);

        if (_temp == null) {
            try {
                // Entry "11" must resolve to (ProtocolManager, PacketContainer)void.
                linkage = Linkage.keep(4, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "11", typeOfBroadcast()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(4, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(protocolManager, packet);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType typeOfBroadcast() {
        Class<?>[] argumentTypes = {ProtocolManager.class, PacketContainer.class};
        return MethodType.methodType(void.class, argumentTypes);
    }

    private static ProtocolManager protocolManagerForBroadcast() {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(5);

        if (_temp == null) {
            try {
                linkage = Linkage.keep(5, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "8", typeOfProtocolManager()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(5, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            return (ProtocolManager) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static PacketContainer handleOfThis(AbstractPacket packet) {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(6);

        if (_temp == null) {
            try {
                // This is the same entry and type as handleOf, but cached in cell 6 for
                // broadcastPacket.
                linkage = Linkage.keep(6, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "9", typeOfHandle()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(6, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            return (PacketContainer) ((CallSite) linkage.get()).getTarget().invokeExact(packet);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static void dispatchReceive(ProtocolManager protocolManager, Player sender, PacketContainer packet) {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(7);

        if (_temp == null) {
            try {
                // This links the same entry "12" as dispatchRecieve but caches it separately in
                // cell 7.
                linkage = Linkage.keep(7, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "12", typeOfSendPlayer()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(7, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(protocolManager, sender, packet);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static ProtocolManager protocolManagerForReceive() {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(8);

        if (_temp == null) {
            try {
                // This links entry "8" again, in cell 8, for receivePacket.
                linkage = Linkage.keep(8, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "8", typeOfProtocolManager()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(8, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            return (ProtocolManager) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static PacketContainer handleOfReceive(AbstractPacket packet) {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(9);

        if (_temp == null) {
            try {
                // This links entry "9" in cell 9 for receivePacket.
                linkage = Linkage.keep(9, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "9", typeOfHandle()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(9, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            return (PacketContainer) ((CallSite) linkage.get()).getTarget().invokeExact(packet);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static PacketContainer handleOfGetHandle(AbstractPacket packet) {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(10);

        if (_temp == null) {
            try {
                linkage = Linkage.keep(10, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "7", typeOfHandle()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(10, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            return (PacketContainer) ((CallSite) linkage.get()).getTarget().invokeExact(packet);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static boolean typeMatches(Object lhs, Object rhs) {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(11);

        if (_temp == null) {
            try {
                // Entry "1" must be an (Object, Object)boolean target. The constructor treats
                // false as a type mismatch.
                linkage = Linkage.keep(11, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "1", typeOfEquals()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(11, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType typeOfEquals() {
        Class<?>[] argumentTypes = {Object.class, Object.class};
        return MethodType.methodType(boolean.class, argumentTypes);
    }

    private static PacketType packetTypeOf(PacketContainer packetContainer) {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(12);

        if (_temp == null) {
            try {
                // Entry "0" must map a PacketContainer to its PacketType.
                linkage = Linkage.keep(12, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "0", typeOfPacketType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(12, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            return (PacketType) ((CallSite) linkage.get()).getTarget().invokeExact(packetContainer);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType typeOfPacketType() {
        Class<?>[] argumentTypes = {PacketContainer.class};
        return MethodType.methodType(PacketType.class, argumentTypes);
    }

    private static String sbToString(StringBuilder stringBuilder) {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(13);

        if (_temp == null) {
            try {
                // Entry "5" turns the message builder into a String.
                linkage = Linkage.keep(13, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "5", typeOfToString()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(13, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(stringBuilder);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType typeOfToString() {
        Class<?>[] argumentTypes = {StringBuilder.class};
        return MethodType.methodType(String.class, argumentTypes);
    }

    private static StringBuilder sbAppend(StringBuilder stringBuilder, Object o) {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(14);

        if (_temp == null) {
            try {
                // Entry "3" must be a (StringBuilder, Object)StringBuilder target. It appends the
                // expected type.
                linkage = Linkage.keep(14, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "3", typeOfAppendObject()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(14, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(stringBuilder, o);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType typeOfAppendObject() {
        Class<?>[] argumentTypes = {StringBuilder.class, Object.class};
        return MethodType.methodType(StringBuilder.class, argumentTypes);
    }

    private static StringBuilder sbAppendString(StringBuilder stringBuilder, String s) {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(15);

        if (_temp == null) {
            try {
                // Entry "4" appends a String, used for strings[1] in the mismatch message.
                linkage = Linkage.keep(15, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "4", typeOfAppendString()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(15, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(stringBuilder, s);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType typeOfAppendString() {
        Class<?>[] argumentTypes = {StringBuilder.class, String.class};
        return MethodType.methodType(StringBuilder.class, argumentTypes);
    }

    private static StringBuilder sbAppendId(StringBuilder stringBuilder, Object o) {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(16);

        if (_temp == null) {
            try {
                // This links the same entry "3" as sbAppend but caches it in cell 16.
                linkage = Linkage.keep(16, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "3", typeOfAppendObject()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(16, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(stringBuilder, o);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static Object packetIdOf(PacketContainer packet) {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(17);

        if (_temp == null) {
            try {
                // Entry "2" returns an Object taken from the container, which becomes the start of
                // the mismatch message.
                linkage = Linkage.keep(17, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "2", typeOfObject()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(17, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(packet);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType typeOfObject() {
        Class<?>[] argumentTypes = {PacketContainer.class};
        return MethodType.methodType(Object.class, argumentTypes);
    }

    private static void assignHandle(AbstractPacket packet, PacketContainer handle) {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(18);

        if (_temp == null) {
            try {
                linkage = Linkage.keep(18, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "6", typeOfAssignHandle()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(18, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(packet, handle);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType typeOfAssignHandle() {
        Class<?>[] argumentTypes = {AbstractPacket.class, PacketContainer.class};
        return MethodType.methodType(void.class, argumentTypes);
    }

    private static void dispatchSend(ProtocolManager protocolManager, Player receiver, PacketContainer packet) {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(19);

        if (_temp == null) {
            try {
                // Entry "10" has the same shape as "12" but is a separate entry, used only by
                // sendPacket.
                linkage = Linkage.keep(19, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "10", typeOfSendPlayer()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(19, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(protocolManager, receiver, packet);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static ProtocolManager protocolManagerForSend() {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(20);

        if (_temp == null) {
            try {
                // Cell 20 links entry "8" for sendPacket.
                linkage = Linkage.keep(20, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "8", typeOfProtocolManager()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(20, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            return (ProtocolManager) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static PacketContainer handleOfSend(AbstractPacket packet) {
        Linkage linkage;
        Linkage _temp = Linkage.cells.get(21);

        if (_temp == null) {
            try {
                // Cell 21 links entry "9" for sendPacket.
                linkage = Linkage.keep(21, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "9", typeOfHandle()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(21, null, error);
            }
        } else {
            linkage = _temp;
        }
        try {
            return (PacketContainer) ((CallSite) linkage.get()).getTarget().invokeExact(packet);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Caches each linked call site (or its linkage failure) per call location.
    private static final class Linkage {
        /**
         * There are 22 slots, one per helper location, numbered 0 to 21. A new helper needs an
         * unused index and a larger array.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray(22);

        /**
         * This holds a CallSite for most cells, but for cell 1 it holds the bootstrap
         * MethodHandle. It is null when error is set.
         */
        final Object value;

        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int index, Object value, LinkageError error) {
            // compareAndSet keeps the first result stored. A losing thread's result is discarded,
            // and both return the stored value.
            cells.compareAndSet(index, null, new Linkage(value, error));
            return cells.get(index);
        }

        Object get() {
            if (error != null) {
                // A stored error is thrown on every call, never cleared.
                throw error;
            }
            return value;
        }

        static Object link(MethodHandle bsm, Object... args) {
            try {
                // args are (lookup, name, type), so args[2] below is the MethodType the caller
                // expects.
                Object ret = bsm.invokeWithArguments(args);
                // A null return from bootstrap also fails this check.
                if (!(ret instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite)ret).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return ret;
            } catch (Error error) {
                // Errors pass through unchanged. Anything else becomes BootstrapMethodError, a
                // LinkageError, which the helpers catch and cache.
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bsm, Object... args) {
            try {
                if (bsm.type().parameterCount() < 2 || bsm.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(bsm.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // An existing LinkageError cause is reused as-is. Otherwise the exception type picks
            // the error: IllegalAccessException gives IllegalAccessError, NoSuchMethodException
            // gives NoSuchMethodError, NoSuchFieldException gives NoSuchFieldError, and anything
            // else gives IncompatibleClassChangeError.
            if (thrown.getCause() instanceof LinkageError) return (LinkageError)thrown.getCause();
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) error = new IllegalAccessError(thrown.getMessage());
            if (thrown instanceof NoSuchMethodException) error = new NoSuchMethodError(thrown.getMessage());
            if (thrown instanceof NoSuchFieldException) error = new NoSuchFieldError(thrown.getMessage());
            // The cause is the original's cause when present, otherwise the original exception.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The unchecked cast is erased, so any throwable, checked or not, leaves unchanged
            // without being declared.
            throw (T)thrown;
        }
    }
}
