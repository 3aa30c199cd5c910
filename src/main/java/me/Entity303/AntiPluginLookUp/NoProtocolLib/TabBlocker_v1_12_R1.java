/*
 * Attaches a per-player channel handler to the player's Netty pipeline, reaching that pipeline
 * through a chain of typed accessors that each call a member looked up at run time. The static
 * initializer fills an integer table, splits one embedded string into encoded parts, decodes those
 * with XOR, AES or Blowfish, and copies some results into member references. That order is
 * required, because each step reads the arrays the previous step built. Each accessor lazily
 * bootstraps a constant call site through resolveCallSite, caches the call site or its linkage
 * error in a shared atomic array, and invokes the target with an exact method type.
 */
package me.Entity303.AntiPluginLookUp.NoProtocolLib;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelPipeline;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.Entity303.AntiPluginLookUp.Main.aplu;

import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.NetworkManager;
import net.minecraft.server.v1_12_R1.PlayerConnection;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class TabBlocker_v1_12_R1 extends TabBlocker {

    /**
     * Filled by initConstants, where each entry works out to its own index (0 through 10), so
     * constants[n] stands wherever the integer n is needed: array sizes, indices, and the cipher
     * mode.
     */
    private static int[] constants;
    /**
     * Eleven Base64 pieces split out of the embedded string; set to null once decodedStrings is
     * built, so nothing may read it afterwards.
     */
    private static String[] encodedParts;
    /**
     * Nine strings: slots 0 and 1 are the two names passed with the handler in inject, slot 2 is
     * the separator used to split member references, and slots 3 to 8 are copied into memberRefs.
     */
    private static String[] decodedStrings;
    /**
     * Six references, indexed by the call-site name "0" to "5"; each splits into owner class,
     * member name, descriptor or classTable index, and a marker whose length picks the kind of
     * lookup.
     */
    private static String[] memberRefs;
    /**
     * Value types for field getters and setters, selected by the numeric third part of a member
     * reference.
     */
    private static Class[] classTable;

    static {
        // Order matters: every later initializer indexes through constants, the decoder needs
        // encodedParts, and initMemberRefs copies from decodedStrings.
        initConstants();
        initEncodedParts();
        initDecodedStrings();
        initMemberRefs();
    }

    private static void initDecodedStrings() {
        // Slots 0 to 4 pair encoded parts as ciphertext at an even index and key at the next odd
        // index, slot 5 uses part 10 with an inline key, and slots 6 to 8 use inline ciphertext; a
        // failed decryption leaves null here, which only fails later when the string is used.
        decodedStrings = new String[constants[9]];
        decodedStrings[constants[0]] = xorDecode(encodedParts[constants[0]], encodedParts[constants[1]]);
        decodedStrings[constants[1]] = xorDecode(encodedParts[constants[2]], encodedParts[constants[3]]);
        decodedStrings[constants[2]] = decryptAes(encodedParts[constants[4]], encodedParts[constants[5]]);
        decodedStrings[constants[3]] = xorDecode(encodedParts[constants[6]], encodedParts[constants[7]]);
        decodedStrings[constants[4]] = decryptAes(encodedParts[constants[8]], encodedParts[constants[9]]);
        decodedStrings[constants[5]] = decryptBlowfish(encodedParts[constants[10]], "QbMht");
        decodedStrings[constants[6]] = xorDecode("BjUxfzgBPiAyJwk2MX8mDSIzNCdGJnQOZFoPF2B7ODwkKDAaEyo/Ow0zMTg6Bmoka31BHCs0IUc9LD8wCyIkNyFHIyAjIw0iaidkN2F3DgdZfws0IR8/NzoYCT4kNjAaa38pLQ==", 
            "hPEQU"
        );
        decodedStrings[constants[7]] = decryptAes("dUDNfNyTFHqx+lhEtOUIKFtbjoN0NAoCkYuYYFVoc9SuRRBOTrMwamK5tMm9A6txQlOu5T3JsupMf7ODhVJ1WD/0JrJN0oUN9AyRxdBpfnQsgaH+EO6vzl+lEsqMJ0xRBm05hj036TtUVmn5cX1Vcg==", 
            "jaKcH"
        );
        decodedStrings[constants[8]] = decryptAes("Kfoe9oRgZ1Y7Kk0BBHf66zi9YtSYzcwIbx4HOpZXwdOGGAyiP9eCiha4IlizWbvgAdncH+r3RSqxiydVNV6X2vWG5BUPM8DSD0YpwUPVJdI=", 
            "IZmMR"
        );
        encodedParts = null;
    }

    public TabBlocker_v1_12_R1(aplu plugin) {
        super(plugin);
    }

    @Override
    public void inject(Player player) {
        // The cast requires a CraftBukkit player; any other Player implementation throws
        // ClassCastException before anything is injected.
        CraftPlayer craftPlayer = (CraftPlayer) player;
        // Read inside out: CraftPlayer to EntityPlayer to PlayerConnection to NetworkManager to
        // Channel to ChannelPipeline, and then the handler is added using decodedStrings slots 0
        // and 1 as the two names.
        addHandlerBefore(getPipeline(getChannel(getNetworkManager(getPlayerConnection(getHandle(craftPlayer))))), decodedStrings[constants[0]], decodedStrings[constants[1]], new TabBlocker_v1_12_R1$1(this, player));
    }

    // Bootstrap method: turns an encoded member reference into a constant call site.
    private static CallSite resolveCallSite(MethodHandles.Lookup lookup, String index, MethodType type) throws IllegalAccessException, NoSuchMethodException {
        try {
            // The call-site name is parsed as the memberRefs index, and the reference is split on
            // the decoded separator.
            String[] parts = memberRefs[Integer.parseInt(index)].split(decodedStrings[constants[2]]);
            Class<?> ownerClass = Class.forName(parts[constants[0]]);
            String memberName = parts[constants[1]];
            MethodHandle handle = null;
            // Kind by marker length, for example: 2 means virtual method, 1 or less means static
            // method, 3 an instance getter, 4 a static getter, 5 an instance setter, and 6 or more
            // a static setter.
            int kind = parts[constants[3]].length();
            if (isLessOrEqual(kind, constants[2])) {
                // For methods, the third part is a JVM descriptor resolved with this class's
                // loader.
                MethodType methodType = MethodType.fromMethodDescriptorString(parts[constants[2]], TabBlocker_v1_12_R1.class.getClassLoader());
                if (isEqual(kind, constants[2])) {
                    handle = lookup.findVirtual(ownerClass, memberName, methodType);
                } else {
                    handle = lookup.findStatic(ownerClass, memberName, methodType);
                }
            } else {
                // For fields, the third part is an index into classTable, so only 0 or 1 are
                // valid.
                Class valueType = classTable[Integer.parseInt(parts[constants[2]])];
                if (isEqual(kind, constants[3])) {
                    handle = lookup.findGetter(ownerClass, memberName, valueType);
                }else if (isEqual(kind, constants[4])) {
                    handle = lookup.findStaticGetter(ownerClass, memberName, valueType);
                }else if (isEqual(kind, constants[5])) {
                    handle = lookup.findSetter(ownerClass, memberName, valueType);
                } else {
                    handle = lookup.findStaticSetter(ownerClass, memberName, valueType);
                }
            }
            return new ConstantCallSite(handle);
        }catch (Exception e) {
            // On any failure a null call site is returned, which Linkage.site turns into a
            // BootstrapMethodError.
            e.printStackTrace();
        }
        return null;
    }

    private static void initMemberRefs() {
        // Each slot i is reached by call-site name "i"; the assignments are deliberately out of
        // order, for example decodedStrings slot 8 becomes memberRefs slot 1.
        memberRefs = new String[constants[6]];
        memberRefs[constants[0]] = decodedStrings[constants[3]];
        memberRefs[constants[2]] = decodedStrings[constants[4]];
        memberRefs[constants[4]] = decodedStrings[constants[5]];
        memberRefs[constants[3]] = decodedStrings[constants[6]];
        memberRefs[constants[5]] = decodedStrings[constants[7]];
        memberRefs[constants[1]] = decodedStrings[constants[8]];

        classTable = new Class[constants[2]];
        classTable[constants[1]] = Channel.class;
        classTable[constants[0]] = PlayerConnection.class;
    }

    private static String decryptAes(String encrypted, String key) {
        String decodedString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(digest, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 2 is Cipher.DECRYPT_MODE, and the SHA-256 digest gives a 32-byte AES key; the
            // bare "AES" transformation takes the provider's default mode and padding.
            cipher.init(constants[2], secretKeySpec);
            decodedString = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }return decodedString;
    }

    private static String decryptBlowfish(String encrypted, String key) {
        String decodedString = null;
        try {
            // The MD5 digest gives a 16-byte Blowfish key; decryption otherwise mirrors
            // decryptAes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[2], secretKeySpec);
            decodedString = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }return decodedString;
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
	int keyIndex = constants[0];
        char[] keyChars = key.toCharArray();
	// The key repeats: with a five-character key, decoded character 7 is XORed with key character
	// 7 % 5 = 2.
	for (char c : encoded.toCharArray()) output.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        return String.valueOf(output);
    }

    private static void initEncodedParts() {
        String fileName = "TabBlocker_v1_12_R1\u00e4PDQLOhI4CgAwGSg5DSM=\u00f6LUhQw\u00f6NjMKEQ==\u00f6WCfdU\u00f6SYnbwO6GbT1/kzlFLbfdvA==\u00f6AouAX\u00f6ECdeFiENPAlWJxEpHhYhFWYzECUXJhUUFBA4FRQtFy1KGSAdChUeKwstSlAIEykGGWsVKR4fayo8AhEqHnM8EiUPKV8UJRcvXyswCyEeH381IR9XKhw8BAFrGiARFiocJF87LBgmHh0oMSkeHCgcOktRCBAnXxYhDTwJVycRKR4WIRVnMxAlFyYVFBQQOBUULRctS0I8AQ==\u00f6yHpxD\u00f6/XdaKMnJPW/RFgZq2C+au7njsXv5cCS/IgqIQpm3CEWgw02XIjq1fPGqBR8XbldXIHeiLrvGNe3VKi5CetcCzA==\u00f6hVHUk\u00f62yVlQ698JmhGcXaQu8vTQlDNvtsf9GxSU9fo1UnZ6/IK57TCphZRig21Fqf21iW2PglTdbZfNIwHeGXzQgLn7zhSkTMwvAcs\u00fc.java";
        // Takes the text after the first ä up to the last ü and splits it on ö, giving eleven
        // parts; the class-name prefix must not contain ä.
        encodedParts = fileName.substring(fileName.indexOf("\u00e4") + constants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static void initConstants() {
        constants = new int[11];
        // Shifts bind tighter than XOR. The left side is 43 ^ (37 << 1) = 43 ^ 74 = 97, and the
        // right side is 26 ^ 123 ^ -1 = ~97, so 97 & ~97 = 0.
        constants[0] = (0x7e ^ 0x55 ^ (0x2b ^ 0xe)
                << " ".length()) & ((0xba ^ 0xb7) << " ".length() ^ (0x36 ^ 0x4d) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = " ".length() << " ".length();
        constants[3] = "   ".length();
        constants[4] = " ".length() << (" ".length() << " ".length());
        constants[5] = 0xc4 ^ 0xc1;
        constants[6] = "   ".length() << " ".length();
        constants[7] = 0x74 ^ 0x73;
        constants[8] = " ".length() << "   ".length();
        // (25 << 1) ^ 59 = 50 ^ 59 = 9.
        constants[9] = (0x88 ^ 0x91) << " ".length() ^ (0x84 ^ 0xbf);
        // 155 ^ (79 << 1) = 155 ^ 158 = 5, and 5 << 1 = 10.
        constants[10] = (95 + 94 - 38 + 4 ^ (0x8f ^ 0xc0)
                << " ".length()) << " ".length();
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isLessOrEqual(int a, int b) {
        return a <= b;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static ChannelPipeline addHandlerBefore(ChannelPipeline pipeline, String baseName, String name, ChannelHandler handler) {
        // Slot 0 of the cache holds this call site; only the first call links it.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null)
            try {
                // Name "0" selects memberRefs slot 0, and the supplied type must equal the
                // resolved target's type exactly, or Linkage.site rejects it.
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "0", addHandlerBeforeType()), (LinkageError)null);
            } catch (LinkageError err) {
                linked = Linkage.keep(0, (Object)null, err);
            }
        try {
            // invokeExact only works if the argument types and the result cast match
            // addHandlerBeforeType exactly.
            return (ChannelPipeline) ((CallSite)linked.get()).getTarget().invokeExact(pipeline, baseName, name, handler);
        } catch (Throwable thrown) {
            // Rethrows the target's exception unchanged, checked or not.
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 caches the bootstrap handle itself, which all six call sites share.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null)
            try {
                // The lookup comes from this class, so it can find the private resolveCallSite.
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(TabBlocker_v1_12_R1.class, "resolveCallSite", bootstrapType()), (LinkageError)null);
            } catch (ReflectiveOperationException ex) {
                linked = Linkage.keep(1, (Object)null, Linkage.failure(ex));
            } catch (LinkageError err) {
                linked = Linkage.keep(1, (Object)null, err);
            }
        return (MethodHandle)linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] params = { MethodHandles.Lookup.class, String.class, MethodType.class };
        return MethodType.methodType(CallSite.class, params);
    }

    private static MethodType addHandlerBeforeType() {
        Class<?>[] params = { ChannelPipeline.class, String.class, String.class, ChannelHandler.class };
        return MethodType.methodType(ChannelPipeline.class, params);
    }

    private static ChannelPipeline getPipeline(Channel channel) {
        // Same lazy pattern as addHandlerBefore, using cache slot 2 and memberRefs slot 1.
        Linkage linked = Linkage.cells.get(2);
        if (linked == null)
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1", getPipelineType()), (LinkageError)null);
            } catch (LinkageError err) {
                linked = Linkage.keep(2, (Object)null, err);
            }
        try {
            return (ChannelPipeline) ((CallSite)linked.get()).getTarget().invokeExact(channel);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType getPipelineType() {
        Class<?>[] params = { Channel.class };
        return MethodType.methodType(ChannelPipeline.class, params);
    }

    private static Channel getChannel(NetworkManager networkManager) {
        // Cache slot 3, memberRefs slot 2.
        Linkage linked = Linkage.cells.get(3);
        if (linked == null)
            try {
                linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "2", getChannelType()), (LinkageError)null);
            } catch (LinkageError err) {
                linked = Linkage.keep(3, (Object)null, err);
            }
        try {
            return (Channel) ((CallSite)linked.get()).getTarget().invokeExact(networkManager);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType getChannelType() {
        Class<?>[] params = { NetworkManager.class };
        return MethodType.methodType(Channel.class, params);
    }

    private static NetworkManager getNetworkManager(PlayerConnection playerConnection) {
        // Cache slot 4, memberRefs slot 3.
        Linkage linked = Linkage.cells.get(4);
        if (linked == null)
            try {
                linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "3", getNetworkManagerType()), (LinkageError)null);
            } catch (LinkageError err) {
                linked = Linkage.keep(4, (Object)null, err);
            }
        try {
            return (NetworkManager) ((CallSite)linked.get()).getTarget().invokeExact(playerConnection);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType getNetworkManagerType() {
        Class<?>[] params = { PlayerConnection.class };
        return MethodType.methodType(NetworkManager.class, params);
    }

    private static PlayerConnection getPlayerConnection(EntityPlayer entityPlayer) {
        // Cache slot 5, memberRefs slot 4.
        Linkage linked = Linkage.cells.get(5);
        if (linked == null)
            try {
                linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "4", getPlayerConnectionType()), (LinkageError)null);
            } catch (LinkageError err) {
                linked = Linkage.keep(5, (Object)null, err);
            }
        try {
            return (PlayerConnection) ((CallSite)linked.get()).getTarget().invokeExact(entityPlayer);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType getPlayerConnectionType() {
        Class<?>[] params = { EntityPlayer.class };
        return MethodType.methodType(PlayerConnection.class, params);
    }

    private static EntityPlayer getHandle(CraftPlayer craftPlayer) {
        // Cache slot 6, memberRefs slot 5; this is the first accessor called by inject.
        Linkage linked = Linkage.cells.get(6);
        if (linked == null)
            try {
                linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "5", getHandleType()), (LinkageError)null);
            } catch (LinkageError err) {
                linked = Linkage.keep(6, (Object)null, err);
            }
        try {
            return (EntityPlayer) ((CallSite)linked.get()).getTarget().invokeExact(craftPlayer);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType getHandleType() {
        Class<?>[] params = { CraftPlayer.class };
        return MethodType.methodType(EntityPlayer.class, params);
    }

    // Caches the linked call sites (or the linkage error) per call-site slot.
    private static final class Linkage {
        /**
         * Seven slots: slots 0 and 2 to 6 hold call sites, and slot 1 holds the bootstrap handle.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(7);

        final Object value;

        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // Only the first writer's entry is stored; a thread that loses the race gets the
            // winner's entry back, so every caller sees one result per slot.
            Linkage.cells.compareAndSet(cell, (Linkage)null, new Linkage(value, error));
            return Linkage.cells.get(cell);
        }

        Object get() {
            // A cached linkage error is thrown again on every later call; linking is never
            // retried.
            if (this.error != null)
                throw this.error;
            return this.value;
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                // The arguments are the lookup, the call-site name, and the expected MethodType.
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite))
                    throw new ClassCastException();
                // args[2] is that MethodType; a mismatch here would otherwise surface later as a
                // failure of invokeExact.
                if (!((CallSite)result).getTarget().type().equals(args[2]))
                    throw new WrongMethodTypeException();
                return result;
            } catch (Error err) {
                // Errors pass through unchanged; any other throwable, including the
                // ClassCastException for a null result, becomes a BootstrapMethodError.
                throw err;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                Object result = bootstrap.invokeWithArguments(args);
                Class<?> type = (Class<?>)args[2];
                return MethodHandles.identity(type).invoke(result);
            } catch (Error err) {
                throw err;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException ex) {
            // Maps reflective exceptions onto the matching linkage errors and keeps the original
            // cause, so bootstrapHandle can cache a LinkageError.
            if (ex.getCause() instanceof LinkageError)
                return (LinkageError)ex.getCause();
            LinkageError err = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException)
                err = new IllegalAccessError(ex.getMessage());
            if (ex instanceof NoSuchMethodException)
                err = new NoSuchMethodError(ex.getMessage());
            if (ex instanceof NoSuchFieldException)
                err = new NoSuchFieldError(ex.getMessage());
            err.initCause((ex.getCause() == null) ? ex : ex.getCause());
            return err;
        }

        static <T extends Throwable> RuntimeException pass(Throwable x) throws T {
            // The cast to T is erased, so any Throwable escapes without being declared; the return
            // type only lets callers write throw, and the method never returns.
            throw (T)x;
        }
    }
}
