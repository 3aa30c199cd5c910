/*
 * Handles a Bukkit join event: it obtains the plugin and a TabBlocker from it, takes the joining
 * player, and passes the blocker and the player to one more linked call. Those calls, and
 * getPlugin, go through method handles rather than direct calls. Static initialisation decodes a
 * table of member descriptions, the private bootstrap method turns one description into a constant
 * call site, and the nested Linkage class links each call site once and caches it in a fixed slot.
 * The initialisers must run in their listed order, because each one reads arrays that the previous
 * one filled.
 */
package me.Entity303.AntiPluginLookUp.NoProtocolLib;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.Entity303.AntiPluginLookUp.Main.aplu;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

    public class JoinListener implements Listener {

        private final aplu plugin;
        private static int[] indices;
        /**
         * Field types for getter and setter entries, indexed by the entry's third part parsed as
         * an integer; only index 0 (aplu) exists.
         */
        private static Class[] classes;
        /**
         * Six decoded strings: index 0 is the separator that bootstrap splits entries on, and
         * indexes 1 to 5 are copied into entries.
         */
        private static String[] decrypted;
        /**
         * Encoded inputs for decrypted[0..3]; set to null once initDecrypted has consumed them.
         */
        private static String[] encodedParts;
        /**
         * Member descriptions, looked up by the call-site name ("0" to "4") that each linking
         * method passes to bootstrap.
         */
        private static String[] entries;

        static
        {
            // initEncodedParts must precede initDecrypted, and initDecrypted must precede
            // initEntries, since each reads the array the previous step fills.
            initIndices();
            initEncodedParts();
            initDecrypted();
            initEntries();
        }

        private static void initDecrypted() {
            JoinListener.decrypted = new String[6 ^ 0];
            // Parts are taken in pairs, ciphertext then key: 0/1 by AES, 2/3 by Blowfish, 4/5 and
            // 6/7 by XOR (1 ^ 5 is 4).
            JoinListener.decrypted[0 ^ 0] = decryptAes(JoinListener.encodedParts[0 ^ 0], JoinListener.encodedParts[1 ^ 0]);
            JoinListener.decrypted[1 ^ 0] = decryptBlowfish(JoinListener.encodedParts[2], JoinListener.encodedParts[1 + 2]);
            JoinListener.decrypted[2] = decodeXor(JoinListener.encodedParts[1 ^ 5], JoinListener.encodedParts[5]);
            JoinListener.decrypted[3] = decodeXor(JoinListener.encodedParts[6], JoinListener.encodedParts[1 + 6]);
            // Slots 4 and 5 decode inline literals instead of encodedParts, so they do not depend
            // on the split.
            JoinListener.decrypted[1 + 3] = decodeXor("DCBEMAoVLB4MV1F2RDQKFSw6GREGLAQ5Cw4uPwVKLCQDG0oANQYAXgYgHiEFAwcGGgcKIBhPTEgJBxBLJCseHBAYdlpGSyArHhw0DTANHAotKgUeMRFqJBo0EyoeGgcOKSYcBk4RCxcmDSoJHgETflANHA==",
                    "aEjud");
            JoinListener.decrypted[1 + 4] = decodeXor("KAcLVyAyHgcQNmkQGhwsM1scFSM+EB5XEisUFRwwDRoFFwcxEAINeCAQGCkuJgwJC3hvXCAWMCBaDgwpLBwYVicpAQUNO2glABg7IgdXQzo/",
                    "GulyB");
            // After this, encodedParts is null, so running this method a second time would throw a
            // NullPointerException.
            JoinListener.encodedParts = null;

        }

        private static void initEntries() {
            // Five entries in a reordered mapping: entries[0]=decrypted[2], [1]=decrypted[1],
            // [2]=decrypted[4], [3]=decrypted[3], [4]=decrypted[5].
            JoinListener.entries = new String[1 ^ 4];
            JoinListener.entries[1] = JoinListener.decrypted[1];
            JoinListener.entries[0] = JoinListener.decrypted[2];
            JoinListener.entries[3] = JoinListener.decrypted[3];
            JoinListener.entries[2] = JoinListener.decrypted[1 + 3];
            JoinListener.entries[4 - 0] = JoinListener.decrypted[1 + 4];
            JoinListener.classes = new Class[3 - 2];
            JoinListener.classes[0] = me.Entity303.AntiPluginLookUp.Main.aplu.class;

        }

        private static String decryptAes(String value, String secret) {
            try {
                // SHA-256 turns a secret of any length into 32 bytes, so the key is always a
                // 256-bit AES key.
                SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)), "AES");
                Cipher cipher = Cipher.getInstance("AES");
                // 1 ^ 3 is 2, which is Cipher.DECRYPT_MODE.
                cipher.init(1 ^ 3, key);
                return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            } catch (Exception exception) {
                // A failure yields null, and that null is stored in decrypted. If it lands in slot
                // 0, split(null) later throws inside bootstrap, which then returns a null call
                // site.
                exception.printStackTrace();
                return null;
            }
        }

        /**
         * Base64-decodes the value into UTF-8 text, then XORs each char with the key chars in a
         * cycle. With a 5-char key, the char at index 6 uses keyArray[6 % 5] = keyArray[1]. An
         * empty key with a non-empty value throws an ArithmeticException from i % 0, and this
         * method does not catch it.
         */
        private static String decodeXor(String value, String key) {
            // The XOR works on decoded chars rather than raw bytes, so a multi-byte UTF-8 sequence
            // is combined as a single char.
            value = new String(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

            StringBuilder stringBuilder = new StringBuilder();
            char[] keyArray = key.toCharArray();
            int i = 0 ^ 0;

            for (char character : value.toCharArray()){
                stringBuilder.append((char) (character ^ keyArray[i % keyArray.length]));
                i++;
            }

            return String.valueOf(stringBuilder);
        }

        /**
         * Plain comparisons that bootstrap uses to branch on the length of the kind part.
         */
        private static boolean isEqual(int a, int b) {
            return a == b;
        }

        private static boolean isLess(int a, int b) {
            return a < b;
        }

        private static boolean isLessOrEqual(int a, int b) {
            return a <= b;
        }

        /**
         * Stores the plugin, but neither getPlugin nor onLogin reads this field; both go through
         * linked handles.
         */
        public JoinListener(aplu plugin) {
            this.plugin = plugin;
        }

        // Splits a name laid out like a file name into the encoded string parts.
        private static void initEncodedParts() {
            String name = "JoinListener\u00e4JNVusyslZy9avh2rpux3ug==\u00f6iTobI\u00f6rklSuekQCsTwVgZVNAQpLo8fstdYmU7ReREMIQox8ro4JJvFDJPfxmxUWDLLrsqLoGlR5h/VHVDLb1ZVTl+fjRjqdMAQPP7RlbMun8rDYYBxMsmDf9NE8cHAFTGIHZfME2OknbqQ4Swpp2/oZiu1dXD3q9oJKlRM\u00f6tmjML\u00f6ICB+DDg5LCQwZX12fgg4OSwAJSMqLD4FOSIuBTl4AyoAOzk5KjMmOgEsMmccIiw+BT8+MTUnMz9/ICUjKiw+c2Z3PSgx\u00f6MEPIV\u00f6OyhNLwsiJBcTVmZ+TSsLIiQzBhAxJA0mCjkmNhpLGCIzGAoiIgAFCRokAUQxNy8hBgo1JgYYXz8jCQ8GIndLJgokKkwIED0mCh5KMyMXAxEvYjMGBC8oEVFMAHcbEg==\u00f6VMcje\u00fc.java";
            JoinListener.encodedParts = name.substring(name.indexOf("\u00e4") + 1, name.lastIndexOf("\u00fc")).split("\u00f6");

        }

        /**
         * Resolved through the handle cached in slot 0 for entry "0", not by reading the plugin
         * field.
         */
        public aplu getPlugin() {
            return getPlugin(this);
        }

        private static void initIndices() {
            indices = new int[8];
            // Traced with Java precedence (shift before ^, ^ before &): the left side gives ((5 <<
            // 3) ^ 33) << 1 = 18, the right side gives ((38 ^ 63) << 1) ^ -1 = -51, and 18 & -51 =
            // 0.
            indices[0] = ((40 ^ 45) << 6 - 3 ^ (151 ^ 182)) << 3 - 2 & (((183 ^ 164) << 3 - 2 ^ (255 ^ 192)) << 3 - 2 ^ -(3 - 2));
            indices[1] = 1 ^ 0;
            indices[8 - 6] = 3 ^ 0;
            indices[3] = 1 << 1;
            indices[4] = 1 << 1 + 1;
            // 157 ^ (19 << 3) = 157 ^ 152 = 5, so the whole array becomes {0, 1, 3, 2, 4, 5, 6,
            // 7}.
            indices[5] = (100 + 117 - 162 + 102) ^ (((191 ^ 172) << (2 ^ 1)));
            indices[10 - 4] = (2 ^ 1) << 1;
            indices[103 - 96] = 105 ^ 110;

        }

        @EventHandler
        public void onLogin(PlayerJoinEvent e) {
            // Arguments are evaluated left to right: the plugin is fetched, then the blocker is
            // obtained from it, then the player is read from the event, and finally both go to
            // inject.
            inject(getBlocker(getPluginForJoin(this)), getPlayer(e));
        }

        /**
         * Same scheme as decryptAes, but MD5 gives a 16-byte Blowfish key, and the same failure
         * rule returns null.
         */
        private static String decryptBlowfish(String value, String secret) {
            try {
                SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8)), "Blowfish");
                Cipher cipher = Cipher.getInstance("Blowfish");
                cipher.init(1 ^ 3, key);
                return new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }

        // Resolves an entry (class, member name, descriptor or field class index, kind) to a method handle.
        // The length of the kind part selects the lookup: up to 2 for methods (2 virtual, otherwise static),
        // 3 getter, 4 static getter, 5 setter, otherwise static setter.
        private static CallSite bootstrap(MethodHandles.Lookup caller, String name, MethodType type) throws IllegalAccessException, NoSuchMethodException {
            try {
                // The call-site name must be a decimal index into entries. A non-numeric or
                // out-of-range name is caught below and produces null. split treats decrypted[0]
                // as a regular expression.
                String[] parts = JoinListener.entries[Integer.parseInt(name)].split(JoinListener.decrypted[0 ^ 0]);

                // Class.forName(String) resolves the class through JoinListener's own defining
                // loader.
                Class<?> clazz = Class.forName(parts[0 ^ 0]);
                String methodName = parts[1 ^ 0];
                MethodHandle methodHandle = null;

                int accessType = parts[3].length();

                if (isLessOrEqual(accessType, 2)) {
                    // Types in the descriptor are resolved with JoinListener's class loader, so
                    // both plugin classes and server classes can appear in it.
                    MethodType methodType = MethodType.fromMethodDescriptorString(parts[2], JoinListener.class.getClassLoader());

                    if (isEqual(accessType, 2))
                        methodHandle = caller.findVirtual(clazz, methodName, methodType);
                    else methodHandle = caller.findStatic(clazz, methodName, methodType);
                } else {
                    // parts[2] is parsed as an index into classes; any value other than 0 throws
                    // and is caught below.
                    Class<?> fieldType = JoinListener.classes[Integer.parseInt(parts[2])];

                    if (isEqual(accessType, 3))
                        methodHandle = caller.findGetter(clazz, methodName, fieldType);
                    else if (isEqual(accessType, 1 + 3))
                        methodHandle = caller.findStaticGetter(clazz, methodName, fieldType);
                    else if (isEqual(accessType, 5))
                        methodHandle = caller.findSetter(clazz, methodName, fieldType);
                    else methodHandle = caller.findStaticSetter(clazz, methodName, fieldType);
                }

                return new ConstantCallSite(methodHandle);

            } catch (Exception e) {
                // A null result is rejected by Linkage.bootstrap, which raises ClassCastException
                // and rewraps it as BootstrapMethodError.
                e.printStackTrace();
                return null;
            }

        }

        // Caches the linked call sites and the bootstrap handle, one cell each.
        private static final class Linkage {

            /**
             * Six slots: 0 getPlugin, 1 the bootstrap handle, 2 inject, 3 getBlocker, 4
             * getPluginForJoin, 5 getPlayer.
             */
            static final java.util.concurrent.atomic.AtomicReferenceArray<Linkage> cells =
                    new java.util.concurrent.atomic.AtomicReferenceArray<>(7 - 1);

            /**
             * Holds either a linked value or the error from linking, and get() rethrows the error
             * in preference to the value.
             */
            final Object value;

            final LinkageError error;

            Linkage(Object value, LinkageError error) {
                this.value = value;
                this.error = error;
            }

            /**
             * compareAndSet stores only into an empty slot. If two threads link at the same time,
             * both get back whichever Linkage won, and the loser's result is discarded. A cached
             * error is also permanent, so linking is not retried.
             */
            static Linkage installed(int slot, Object value, LinkageError error) {
                Linkage.cells.compareAndSet(

                        slot, null, new Linkage(value, error));
                return Linkage.cells.get(slot);
            }

            Object get() {
                if (null != this.error) throw this.error;
                return this.value;
            }

            /**
             * Runs a bootstrap handle with (lookup, name, type) and checks that it returned a
             * CallSite whose target type exactly equals the requested type.
             */
            static Object bootstrap(java.lang.invoke.MethodHandle mh, Object... args) {
                try {
                    Object value = mh.invokeWithArguments(args);
                    if (!(value instanceof CallSite))
                        throw new ClassCastException();
                    // An exact match is required because the callers use invokeExact, which fails
                    // on any mismatch between the symbolic type and the target type.
                    if (!((CallSite) value).getTarget().type().equals(args[2]))
                        throw new java.lang.invoke.WrongMethodTypeException();
                    return value;
                } catch (Error error) {

                    throw error;
                } catch (Throwable error) {

                    throw new java.lang.BootstrapMethodError(error);
                }
            }

            /**
             * Requires a handle that takes at least two parameters with Lookup first, invokes it
             * with args, and passes the result through an identity handle typed by the Class in
             * args[2], which casts it to that type.
             */
            static Object loadConstant(java.lang.invoke.MethodHandle mh, Object... args) {
                try {
                    if (mh.type().parameterCount() < (0 ^ 2) || mh.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class)
                        throw new BootstrapMethodError();
                    return java.lang.invoke.MethodHandles.identity((Class) args[5 - 3]).invoke(mh.invokeWithArguments(args));
                } catch (Error error) {

                    throw error;
                } catch (Throwable error) {

                    throw new java.lang.BootstrapMethodError(error);
                }
            }

            /**
             * Maps a reflective failure to the matching LinkageError. An existing LinkageError
             * cause is returned as is.
             */
            static java.lang.LinkageError bindingError(java.lang.ReflectiveOperationException ex) {
                java.lang.Throwable cause = ex.getCause();
                if (cause instanceof java.lang.LinkageError) return (java.lang.LinkageError) cause;
                java.lang.LinkageError error = new java.lang.IncompatibleClassChangeError(ex.getMessage());
                // These checks run in sequence, so the last matching subtype decides the error,
                // and IncompatibleClassChangeError is kept only when none match.
                if (ex instanceof java.lang.IllegalAccessException)
                    error = new java.lang.IllegalAccessError(ex.getMessage());
                if (ex instanceof java.lang.NoSuchMethodException)
                    error = new java.lang.NoSuchMethodError(ex.getMessage());
                if (ex instanceof java.lang.NoSuchFieldException)
                    error = new java.lang.NoSuchFieldError(ex.getMessage());
                // The cause becomes the original cause if there is one, and otherwise the
                // reflective exception itself.
                error.initCause(null == cause ? ex : cause);
                return error;
            }

            /**
             * Rethrows any Throwable, checked or not, through an unchecked generic cast. It never
             * returns, so callers write "throw unwrap(ex)" only to satisfy the compiler.
             */
            static <T extends java.lang.Throwable> RuntimeException unwrap(Throwable e) throws T {
                throw (T) e;
            }
        }

        private static aplu getPlugin(JoinListener object) {

            // On first use, entry "0" is linked with type (JoinListener)aplu. A success or a
            // LinkageError is cached in slot 0.
            Linkage linkage = Linkage.cells.get(2 - 2);
            if (null == linkage)
                try {

                    linkage = Linkage.installed(

                            0, Linkage.bootstrap(

                                    bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
                                    "0", getPluginType()), null);
                } catch (java.lang.LinkageError error) {

                    linkage = Linkage.installed(0, null, error);
                }
            try {
                // The cast to aplu and the JoinListener argument make the symbolic type
                // (JoinListener)aplu, which matches getPluginType exactly as invokeExact requires.
                return (aplu) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(object);
            } catch (Throwable ex) {
                throw Linkage.unwrap(ex);
            }
        }

        private static java.lang.invoke.MethodHandle bootstrapHandle() {

            // The bootstrap handle is shared by every linking method, so it is looked up once and
            // kept in slot 1.
            Linkage linkage = Linkage.cells.get(1 - 0);
            if (null == linkage)
                try {

                    // Looks up the private static bootstrap method of this class with the
                    // signature from bootstrapType.
                    linkage = Linkage.installed(1, java.lang.invoke.MethodHandles.lookup().findStatic(
                            JoinListener.class, "bootstrap", bootstrapType()), null);
                } catch (java.lang.ReflectiveOperationException ex) {

                    // A reflective failure is converted to a LinkageError so that get() can
                    // rethrow it as an unchecked error.
                    linkage = Linkage.installed(1, null, Linkage.bindingError(ex));
                } catch (java.lang.LinkageError error) {

                    linkage = Linkage.installed(1, null, error);
                }
            return (java.lang.invoke.MethodHandle) linkage.get();
        }

        /**
         * (Lookup, String, MethodType)CallSite, the standard bootstrap-method shape, which must
         * match bootstrap's declaration.
         */
        private static java.lang.invoke.MethodType bootstrapType() {

            Class<?>[] parameters = new Class<?>[3];
            parameters[0] = java.lang.invoke.MethodHandles.Lookup.class;
            parameters[1] = java.lang.String.class;
            parameters[2] = java.lang.invoke.MethodType.class;
            return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, parameters);
        }

        /**
         * (JoinListener)aplu, shared by getPlugin and getPluginForJoin.
         */
        private static java.lang.invoke.MethodType getPluginType() {

            Class<?>[] parameters = new Class<?>[3 - 2];
            parameters[0] = JoinListener.class;
            return java.lang.invoke.MethodType.methodType(aplu.class, parameters);
        }

        private static void inject(me.Entity303.AntiPluginLookUp.NoProtocolLib.TabBlocker b, Player p) {

            // Links entry "3" as (TabBlocker, Player)void and caches it in slot 2.
            Linkage linkage = Linkage.cells.get(1 + 1);
            if (null == linkage)
                try {

                    linkage = Linkage.installed(2, Linkage.bootstrap(

                            bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
                            "3", injectType()), null);
                } catch (java.lang.LinkageError error) {

                    linkage = Linkage.installed(2, null, error);
                }
            // The result is not assigned, so the symbolic return type is void, matching
            // injectType.
            try {
                ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(b, p);
            } catch (Throwable ex) {
                throw Linkage.unwrap(ex);
            }
        }

        /**
         * (TabBlocker, Player)void, which the linked target must have exactly.
         */
        private static java.lang.invoke.MethodType injectType() {

            Class<?>[] parameters = new Class<?>[2];
            parameters[0] = TabBlocker.class;
            parameters[1] = Player.class;
            return java.lang.invoke.MethodType.methodType(java.lang.Void.TYPE, parameters);
        }

        private static me.Entity303.AntiPluginLookUp.NoProtocolLib.TabBlocker getBlocker(aplu pl) {

            // Links entry "2" as (aplu)TabBlocker in slot 3 (1 ^ 2 and 7 - 4 are both 3).
            Linkage linkage = Linkage.cells.get(1 ^ 2);
            if (null == linkage)
                try {

                    linkage = Linkage.installed(7 - 4, Linkage.bootstrap(

                            bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
                            "2", getBlockerType()), null);
                } catch (java.lang.LinkageError error) {

                    linkage = Linkage.installed(7 - 4, null, error);
                }
            try {
                return (me.Entity303.AntiPluginLookUp.NoProtocolLib.TabBlocker) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(pl);
            } catch (Throwable ex) {
                throw Linkage.unwrap(ex);
            }
        }

        private static java.lang.invoke.MethodType getBlockerType() {

            Class<?>[] parameters = new Class<?>[1];
            parameters[0] = aplu.class;
            return java.lang.invoke.MethodType.methodType(TabBlocker.class, parameters);
        }

        /**
         * Same type as getPlugin but linked from entry "1" in slot 4, so the two methods can
         * resolve to different members.
         */
        private static aplu getPluginForJoin(JoinListener object) {

            Linkage linkage = Linkage.cells.get(2 + 2);
            if (null == linkage)
                try {

                    linkage = Linkage.installed(2 + 2, Linkage.bootstrap(

                            bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
                            "1", getPluginType()), null);
                } catch (java.lang.LinkageError error) {

                    linkage = Linkage.installed(2 + 2, null, error);
                }
            try {
                return (aplu) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(object);
            } catch (Throwable ex) {
                throw Linkage.unwrap(ex);
            }
        }

        private static Player getPlayer(PlayerJoinEvent object) {

            // Links entry "4" as (PlayerJoinEvent)Player in slot 5.
            Linkage linkage = Linkage.cells.get(10 - 5);
            if (null == linkage)
                try {

                    linkage = Linkage.installed(10 - 5, Linkage.bootstrap(

                            bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(),
                            "4", getPlayerType()), null);
                } catch (java.lang.LinkageError error) {

                    linkage = Linkage.installed(10 - 5, null, error);
                }
            try {
                return (Player) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(object);
            } catch (Throwable ex) {
                throw Linkage.unwrap(ex);
            }
        }

        /**
         * (PlayerJoinEvent)Player, matching the cast and the argument in getPlayer.
         */
        private static java.lang.invoke.MethodType getPlayerType() {

            Class<?>[] parameters = new Class<?>[1];
            parameters[0] = PlayerJoinEvent.class;
            return java.lang.invoke.MethodType.methodType(Player.class, parameters);
        }

    }
