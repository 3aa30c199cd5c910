/*
 * Holds one whitelisted command entry: its command text, a permission, whether that permission is
 * needed, and the worlds it applies to. Every field read and write goes through a private static
 * helper. On first use, that helper builds a constant call site by running linkCallSite on a link
 * spec, caches it in an 11-slot Linkage array, and then invokes its target exactly. The static
 * initializer must run its four steps in order (integer table, name parts, decrypted strings, then
 * link specs and field types) because each step indexes or reads what the one before made.
 * isGlobal reports whether the worlds list contains strings[0].
 */
package me.Entity303.AntiPluginLookUp.WhitelistedCommands;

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

public class WhitelistedCommand {

	/**
	 * Nothing in this class writes these fields directly; the constructor assigns them only
	 * through the linked setter helpers.
	 */
	private boolean permissionNeeded;
	private List<String> worlds;
	private String command;
	private String permission;

	/**
	 * Each argument is stored through its own lazily linked helper. The first construction links
	 * four call sites plus the shared bootstrap handle, and later ones reuse the cached sites. A
	 * linking failure is cached and rethrown unchecked on every later construction.
	 */
	public WhitelistedCommand(final String command, final String permission, final boolean permissionNeeded,
			final List<String> worlds) {
		setCommand(this, command);
		setPermission(this, permission);
		setWorlds(this, worlds);
		setPermissionNeeded(this, permissionNeeded);
	}

	public List<String> getWorlds() {
		return readWorlds(this);
	}

	public String getCommand() {
		return readCommand(this);
	}

	public String getPermission() {
		return readPermission(this);
	}

	/**
	 * Reads the worlds through fetchWorlds (cell 9), not readWorlds, and tests membership through
	 * a linked handle of type (List, Object)boolean.
	 */
	public boolean isGlobal() {
		return worldsContain(fetchWorlds(this), strings[0]);
	}

	public boolean isPermissionNeeded() {
		return readPermissionNeeded(this);
	}

	// Strings and Constants
	private static int[] constants;
	/**
	 * Indexed by the decimal name given to linkCallSite. Each entry is split on strings[1] into a
	 * class name, a member name, a kind marker read only by its length, and a method descriptor or
	 * parameterTypes index.
	 */
	private static String[] linkSpecs;
	/**
	 * Sized constants[11], which works out to 375, though only indices 0 to 10 are filled.
	 */
	private static String[] strings;

	/**
	 * Field types for getter and setter specs: slot 0 String, 1 List, 2 boolean; a field spec's
	 * last part names the slot.
	 */
	private static Class[] parameterTypes;

	/**
	 * The key is the 16-byte MD5 of the key text's UTF-8 bytes, and the cipher text is Base64.
	 * constants[3] is 2, the value of Cipher.DECRYPT_MODE. Any failure prints a stack trace and
	 * returns null, so callers get a null string rather than an exception.
	 */
	private static String decryptBlowfish(String cipherText, String keyText) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] key = md5.digest(keyText.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(key, "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants[3], keySpec);
			byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (final Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}

	/**
	 * Must run first, since every array index and size below comes from this table. The values are
	 * 0, 1, 3, 2, 4, 5, 9, 6, 7, 8, 10 and 375. For example, constants[5] = (0x11 << 1) ^ 0x27 =
	 * 34 ^ 39 = 5, and constants[8] = 7 ^ (64 & ~64) = 7, because shift binds before & and &
	 * before ^.
	 */
	private static void initConstants() {
		constants = new int[12];
		constants[0] = 1 & (1 ^ -1);
		constants[1] = 1;
		constants[2] = 1 + 2;
		constants[3] = 1 << 1;
		constants[4] = 1 << (1 << 1);
		constants[5] = (0xb2 ^ 0xa3) << 1 ^ (2 ^ 0x25);
		constants[6] = 0x32 ^ 0x3b;
		constants[7] = (1 + 2) << 1;
		constants[8] = (0x56 ^ 0x51) ^ 1 << ((1 + 2) << 1) & ~(1 << ((1 + 2) << 1));
		constants[9] = 1 << (1 + 2);
		constants[10] = (0x6d ^ 0x68) << 1;
		constants[11] = 0xe ^ 0x49 ^ (0x9e ^ 0x8d) << (1 << 1);
	}

	private static void initNameParts() {
		// The parts are read from a literal laid out as the file name the class expects (javac records the real one).
		final String fileName = "WhitelistedCommand\u00e4OxsL\u00f6ZwgwR\u00f6knKSq4y9bGE=\u00f6tYlPg\u00f6lijzo/trae2uE6QKQSsmsUGAhQ5oXiF5WGXVwHIoKOQf/XzWmi2dXd2lbYLo2a9dcyVXL5rVlV8Q8igHM0XECrANBr7PCyZNJoldoeqZKdVMgqKIOKYaHQ==\u00f6yCXCI\u00f69JH0p5OPhUl0Q92BK7q1Irdb/GP+Tu9JMe1GlCDjnO50q/MtpK/nk47e3jmzivFB9yjfnm6P2HtVf+owhmElykSuf9vBFu5P3YC1F/XNW3z7q/7xzdIwnyyb8QpIgknP\u00f6rMInK\u00f6OsMoYaLqxw9Eu9CLrIrifxlArlJQfcehqLbKclJJWXxVOYN+M7jqGxeMx3XI2jBsDO3Avs2dW64AYNMBCgWSCk/dgj6iCLQu5+NX010qaJe1HOuHeIWK52IXoFTB2MpH\u00f6GOyGb\u00fc.java";
		final String[] parts = fileName
				.substring(fileName.indexOf("\u00e4") + constants[1],
						fileName.lastIndexOf("\u00fc"))
				.split("\u00f6");
		// Consumed only by initStrings, which clears it afterwards.
		fileNameParts = parts;
	}

	private static String[] fileNameParts;

	/**
	 * Fills strings[0..10], each from a cipher text and a key text, using name parts 0 to 9 or
	 * inline literals. For example, strings[3] is decryptAes of part 6 with part 7 as key. A
	 * failing decrypt leaves null in its slot.
	 */
	private static void initStrings() {
		strings = new String[constants[11]];
		strings[constants[0]] = decodeXor(fileNameParts[constants[0]], fileNameParts[constants[1]]);
		strings[constants[1]] = decryptBlowfish(fileNameParts[constants[3]], fileNameParts[constants[2]]);
		strings[constants[3]] = decryptBlowfish(fileNameParts[constants[4]], fileNameParts[constants[5]]);
		strings[constants[2]] = decryptAes(fileNameParts[constants[7]], fileNameParts[constants[8]]);
		strings[constants[4]] = decryptBlowfish(fileNameParts[constants[9]], fileNameParts[constants[6]]);
		strings[constants[5]] = decryptDesTruncated("V7wFyJC8KnGS6eypig6XCIYkmvn8I11AhKxF/MMOjgh2MX8SRJxA2/yvq9FMe4OZ6mG/anaRysNvh0DIUbzHnq8byXXX23ELGTh0DHoXA/ORjuRtvTDhBA==",
				"hIHAH");
		strings[constants[7]] = decryptBlowfish("aWd/eIDy75O/mYosKEntPOHkf5TS/crQWjLst0l0xIg7INqFVP5BNyS6AIbN6SeNvfz7HApKB4dL+p6eGEBTjkNmKxDJvYdwkiMYHhjkyoV0i0m7C6WYQw==",
				"rtyOt");
		strings[constants[8]] = decryptAes("6dh99OO/opoQC7jJ1nYIAKXjgxHxphCir/zUdVfql59LYzdSRTJiITuRRjCKhh7OyTbGgYcCUB6vK+yYTNP3MrwUyhS3YKk/766QvCqX3lQ/CfADm1hKe1LhgST0iXXp",
				"XyauU");
		strings[constants[9]] = decryptDesTruncated("2bzKK6yJOXQM65azWBb9c3UZpo/JTxIwN25ao3j/eFzRIzT+jzEQLswX5B4lO60vn3EA/UDOvCUJoSY8rsWkhiYZlI+3bTzw7GALL6TyEaqJEzOOjNryPQ==",
				"wwJdB");
		strings[constants[6]] = decryptAes("CMZQuYkOEraBq6L9Q567ukwrPHfAoxuHxFJppRvOH6SOGXH2V2BAcnuvglsplrR3QroeycuVN9UEVZB2Khn37A==",
				"hIQTn");
		strings[constants[10]] = decodeXor("HDN0JwcFPy4bWkFldCMHBT8KDhwWPzQuBh49DxJHJj4zFgwdPykWDBUVNQ8EEDg+EUcmPjMWDB0/KRYMFRU1DwQQOD5YGRQkNwsaAj81DCcUMz4HDUtkYAUOFg==",
				"qVZbi");
		// Once cleared, a second call to initStrings would hit a NullPointerException on
		// fileNameParts.
		fileNameParts = null;
	}

	/**
	 * Must follow initStrings because it copies decrypted strings into the slots linkCallSite
	 * reads. With the table values, specs "0" to "8" hold strings 7, 3, 2, 4, 5, 6, 8, 9 and 10.
	 */
	private static void initLinkSpecs() {
		linkSpecs = new String[constants[6]];
		linkSpecs[constants[3]] = strings[constants[3]];
		linkSpecs[constants[1]] = strings[constants[2]];
		linkSpecs[constants[2]] = strings[constants[4]];
		linkSpecs[constants[4]] = strings[constants[5]];
		linkSpecs[constants[5]] = strings[constants[7]];
		linkSpecs[constants[0]] = strings[constants[8]];
		linkSpecs[constants[7]] = strings[constants[9]];
		linkSpecs[constants[8]] = strings[constants[6]];
		linkSpecs[constants[9]] = strings[constants[10]];
		parameterTypes = new Class[constants[2]];
		parameterTypes[constants[1]] = List.class;
		parameterTypes[constants[3]] = boolean.class;
		parameterTypes[constants[0]] = String.class;
	}

	static {
		// Any exception here fails class initialization, and every later use of the class then
		// fails with NoClassDefFoundError.
		initConstants();
		initNameParts();
		initStrings();
		initLinkSpecs();
	}

	// Encoding Functions

	private static String decryptAes(String cipherText, String keyText) {
		// Same flow as decryptBlowfish, but the key is the 32-byte SHA-256 digest of the key text,
		// so AES runs with a 256-bit key.
		try {
			MessageDigest sha = MessageDigest.getInstance("SHA-256");
			byte[] key = sha.digest(keyText.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(constants[3], keySpec);
			byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (final Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}

	private static String decryptDesTruncated(String cipherText, String keyText) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] key = md5.digest(keyText.getBytes(StandardCharsets.UTF_8));
			// MD5 yields 16 bytes and DES takes an 8-byte key, so only the first constants[9] = 8
			// bytes are kept.
			key = Arrays.copyOf(key, constants[9]);
			SecretKeySpec keySpec = new SecretKeySpec(key, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], keySpec);
			byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (final Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}

	private static String decodeXor(String cipherText, String keyText) {
		// Unlike the cipher helpers, bad Base64 or an empty key is not caught here. An empty key
		// throws ArithmeticException from the modulo by zero.
		cipherText = new String(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		final StringBuilder decoded = new StringBuilder();
		final char[] key = keyText.toCharArray();
		int keyIndex = constants[0];
		for (final char ch : cipherText.toCharArray()) {
			// The key repeats cyclically; with a five-character key, the sixth character is XORed
			// with key[0] again.
			decoded.append((char) (ch ^ key[keyIndex % key.length]));
			keyIndex++;
		}
		return String.valueOf(decoded);
	}

	/**
	 * Comparison wrappers that linkCallSite uses to choose the member kind.
	 */
	private static boolean lessOrEqual(final int a, final int b) {
		return a <= b;
	}

	private static boolean equalsInt(final int a, final int b) {
		return a == b;
	}

	// Resolves a call site from its link spec; the length of the fourth part selects the kind of member
	private static CallSite linkCallSite(final MethodHandles.Lookup lookup, final String name, final MethodType type)
			throws IllegalAccessException, NoSuchMethodException {
		try {
			// The name argument is the decimal spec index the helpers pass, from "0" to "8"; a
			// non-numeric or out-of-range name ends in the catch below.
			final String[] split = linkSpecs[Integer.parseInt(name)]
					.split(strings[constants[1]]);
			final Class<?> cls = Class.forName(split[constants[0]]);
			final String target = split[constants[1]];
			MethodHandle mh = null;
			// With the table values, a third part of length 2 means findVirtual and length 0 or 1
			// means findStatic. For either, the fourth part is a method descriptor resolved with
			// this class's loader.
			final int accessType = split[constants[2]].length();
			if (lessOrEqual(accessType, constants[3])) {
				final MethodType methodType = MethodType.fromMethodDescriptorString(split[constants[3]],
						WhitelistedCommand.class.getClassLoader());
				if (equalsInt(accessType, constants[3])) {
					mh = lookup.findVirtual(cls, target, methodType);
				} else {
					mh = lookup.findStatic(cls, target, methodType);
				}
			} else {
				// For fields, the fourth part is a parameterTypes index. Length 3 gives
				// findGetter, 4 findStaticGetter, 5 findSetter, and anything longer
				// findStaticSetter.
				final Class<?> fieldType = parameterTypes[Integer.parseInt(split[constants[3]])];
				if (equalsInt(accessType, constants[2])) {
					mh = lookup.findGetter(cls, target, fieldType);
				} else if (equalsInt(accessType, constants[4])) {
					mh = lookup.findStaticGetter(cls, target, fieldType);
				} else if (equalsInt(accessType, constants[5])) {
					mh = lookup.findSetter(cls, target, fieldType);
				} else {
					mh = lookup.findStaticSetter(cls, target, fieldType);
				}
			}
			return new ConstantCallSite(mh);
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void setCommand(final WhitelistedCommand instance, final String value) {
		// Cell 0 caches this site, and the first call links spec "0" with type
		// (WhitelistedCommand, String)void. Racing first calls may both link, but keep stores only
		// the first result, so all callers share one site. A LinkageError is cached the same way,
		// and get rethrows it on every later call.
		Linkage link = Linkage.cells.get(0);
		if (link == null) {
			try {
				link = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "0", setterType()), null);
			} catch (LinkageError e) {
				link = Linkage.keep(0, null, e);
			}
		}
		try {
			((CallSite) link.get()).getTarget().invokeExact(instance, value);
		} catch (Throwable th) {
			throw Linkage.pass(th);
		}
	}

	private static void setPermission(final WhitelistedCommand instance, final String value) {
		// Cell 2 with spec "1"; it has the same type as setCommand, so only the spec chooses the
		// target.
		Linkage link = Linkage.cells.get(2);
		if (link == null) {
			try {
				link = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1", setterType()), null);
			} catch (LinkageError e) {
				link = Linkage.keep(2, null, e);
			}
		}
		try {
			((CallSite) link.get()).getTarget().invokeExact(instance, value);
		} catch (Throwable th) {
			throw Linkage.pass(th);
		}
	}

	private static void setWorlds(final WhitelistedCommand instance, final List value) {
		// Cell 3 with spec "2"; the raw List parameter matches List.class in worldsSetterType.
		Linkage link = Linkage.cells.get(3);
		if (link == null) {
			try {
				link = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "2", worldsSetterType()),
						null);
			} catch (LinkageError e) {
				link = Linkage.keep(3, null, e);
			}
		}
		try {
			((CallSite) link.get()).getTarget().invokeExact(instance, value);
		} catch (Throwable th) {
			throw Linkage.pass(th);
		}
	}

	private static void setPermissionNeeded(final WhitelistedCommand instance, final boolean value) {
		// Cell 4 with spec "3"; the parameter is the primitive boolean, so it must stay unboxed
		// for invokeExact.
		Linkage link = Linkage.cells.get(4);
		if (link == null) {
			try {
				link = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "3",
						permissionNeededSetterType()), null);
			} catch (LinkageError e) {
				link = Linkage.keep(4, null, e);
			}
		}
		try {
			((CallSite) link.get()).getTarget().invokeExact(instance, value);
		} catch (Throwable th) {
			throw Linkage.pass(th);
		}
	}

	private static List readWorlds(final WhitelistedCommand instance) {
		// Cell 5 with spec "4". The cast to List fixes the return type invokeExact checks against.
		Linkage link = Linkage.cells.get(5);
		if (link == null) {
			try {
				link = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "4", worldsGetterType()),
						null);
			} catch (LinkageError e) {
				link = Linkage.keep(5, null, e);
			}
		}
		try {
			return (List) ((CallSite) link.get()).getTarget().invokeExact(instance);
		} catch (Throwable th) {
			throw Linkage.pass(th);
		}
	}

	private static String readCommand(final WhitelistedCommand instance) {
		// Cell 6 with spec "5", using the shared stringGetterType.
		Linkage link = Linkage.cells.get(6);
		if (link == null) {
			try {
				link = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "5", stringGetterType()),
						null);
			} catch (LinkageError e) {
				link = Linkage.keep(6, null, e);
			}
		}
		try {
			return (String) ((CallSite) link.get()).getTarget().invokeExact(instance);
		} catch (Throwable th) {
			throw Linkage.pass(th);
		}
	}

	private static String readPermission(final WhitelistedCommand instance) {
		// Cell 7 with spec "6", the same type as readCommand.
		Linkage link = Linkage.cells.get(7);
		if (link == null) {
			try {
				link = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "6", stringGetterType()),
						null);
			} catch (LinkageError e) {
				link = Linkage.keep(7, null, e);
			}
		}
		try {
			return (String) ((CallSite) link.get()).getTarget().invokeExact(instance);
		} catch (Throwable th) {
			throw Linkage.pass(th);
		}
	}

	private static boolean worldsContain(final List worlds, final Object element) {
		// Cell 8 with spec "7"; the element is typed Object so the call matches (List,
		// Object)boolean exactly.
		Linkage link = Linkage.cells.get(8);
		if (link == null) {
			try {
				link = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "7",
						worldsContainsType()), null);
			} catch (LinkageError e) {
				link = Linkage.keep(8, null, e);
			}
		}
		try {
			return (boolean) ((CallSite) link.get()).getTarget().invokeExact(worlds, element);
		} catch (Throwable th) {
			throw Linkage.pass(th);
		}
	}

	private static List fetchWorlds(final WhitelistedCommand instance) {
		// Uses the same spec "4" as readWorlds but its own cell 9, so its first use links a
		// second, separate site.
		Linkage link = Linkage.cells.get(9);
		if (link == null) {
			try {
				link = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "4", worldsGetterType()),
						null);
			} catch (LinkageError e) {
				link = Linkage.keep(9, null, e);
			}
		}
		try {
			return (List) ((CallSite) link.get()).getTarget().invokeExact(instance);
		} catch (Throwable th) {
			throw Linkage.pass(th);
		}
	}

	private static boolean readPermissionNeeded(final WhitelistedCommand instance) {
		// Cell 10 with spec "8"; the cast to boolean matches the handle's primitive return type.
		Linkage link = Linkage.cells.get(10);
		if (link == null) {
			try {
				link = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "8",
						permissionNeededGetterType()), null);
			} catch (LinkageError e) {
				link = Linkage.keep(10, null, e);
			}
		}
		try {
			return (boolean) ((CallSite) link.get()).getTarget().invokeExact(instance);
		} catch (Throwable th) {
			throw Linkage.pass(th);
		}
	}

	private static MethodHandle bootstrapHandle() {
		// Cell 1 caches the handle to linkCallSite that every helper passes to Linkage.site. A
		// reflective failure is turned into the matching LinkageError by failure and cached like
		// any other.
		Linkage link = Linkage.cells.get(1);
		if (link == null) {
			try {
				link = Linkage.keep(1,
						MethodHandles.lookup().findStatic(WhitelistedCommand.class, "linkCallSite",
								bootstrapType()),
						null);
			} catch (ReflectiveOperationException err) {
				link = Linkage.keep(1, null, Linkage.failure(err));
			} catch (LinkageError err) {
				link = Linkage.keep(1, null, err);
			}
		}
		return (MethodHandle) link.get();
	}

	private static MethodType bootstrapType() {
		// Must match linkCallSite's signature, (Lookup, String, MethodType)CallSite, or findStatic
		// fails. The array length is constants[2] = 3.
		final Class<?> ptypes[] = new Class[constants[2]];
		ptypes[constants[0]] = MethodHandles.Lookup.class;
		ptypes[constants[1]] = String.class;
		ptypes[constants[3]] = MethodType.class;
		return MethodType.methodType(CallSite.class, ptypes);
	}

	private static MethodType setterType() {
		// Linkage.site compares the linked target's type with this one, so the spec's member must
		// resolve to exactly (WhitelistedCommand, String)void.
		final Class<?> ptypes[] = new Class[constants[3]];
		ptypes[constants[0]] = WhitelistedCommand.class;
		ptypes[constants[1]] = String.class;
		return MethodType.methodType(void.class, ptypes);
	}

	private static MethodType worldsSetterType() {
		final Class<?> ptypes[] = new Class[constants[3]];
		ptypes[constants[0]] = WhitelistedCommand.class;
		ptypes[constants[1]] = List.class;
		return MethodType.methodType(void.class, ptypes);
	}

	private static MethodType permissionNeededSetterType() {
		final Class<?> ptypes[] = new Class[constants[3]];
		ptypes[constants[0]] = WhitelistedCommand.class;
		ptypes[constants[1]] = boolean.class;
		return MethodType.methodType(void.class, ptypes);
	}

	private static MethodType worldsGetterType() {
		// The array length is constants[1] = 1, so the only parameter is the receiver.
		final Class<?> ptypes[] = new Class[constants[1]];
		ptypes[constants[0]] = WhitelistedCommand.class;
		return MethodType.methodType(List.class, ptypes);
	}

	private static MethodType stringGetterType() {
		final Class<?> ptypes[] = new Class[constants[1]];
		ptypes[constants[0]] = WhitelistedCommand.class;
		return MethodType.methodType(String.class, ptypes);
	}

	private static MethodType worldsContainsType() {
		// Takes the list as the receiver and the element as Object, giving (List, Object)boolean.
		final Class<?> ptypes[] = new Class[constants[3]];
		ptypes[constants[0]] = List.class;
		ptypes[constants[1]] = Object.class;
		return MethodType.methodType(boolean.class, ptypes);
	}

	private static MethodType permissionNeededGetterType() {
		final Class<?> ptypes[] = new Class[constants[1]];
		ptypes[constants[0]] = WhitelistedCommand.class;
		return MethodType.methodType(boolean.class, ptypes);
	}

	// Linkage Helper
	private static final class Linkage {

		/**
		 * Slot 1 holds the bootstrap handle, and slots 0 and 2 to 10 each hold one helper's call
		 * site. A filled slot is never replaced.
		 */
		static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(11);

		/**
		 * value is a MethodHandle or CallSite on success; error is non-null after a failed link,
		 * and value is then null.
		 */
		final Object value;
		final LinkageError error;

		Linkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		static Linkage keep(int index, Object value, LinkageError error) {
			// compareAndSet fills only an empty slot. The loser of a race gets back the winner's
			// entry, which may differ from the arguments passed.
			cells.compareAndSet(index, null, new Linkage(value, error));
			return cells.get(index);
		}

		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		/**
		 * args are the lookup, spec name and expected type. A null or non-CallSite result becomes
		 * ClassCastException, and a target whose type differs from args[2] becomes
		 * WrongMethodTypeException. Both are wrapped in BootstrapMethodError, while Errors pass
		 * through unchanged.
		 */
		static Object site(MethodHandle bootstrap, Object... args) {
			try {
				Object value = bootstrap.invokeWithArguments(args);
				if (value instanceof CallSite) {
					if (((CallSite) value).getTarget().type().equals(args[2])) {
						return value;
					}
					throw new WrongMethodTypeException();
				}
				throw new ClassCastException();
			} catch (Error e) {
				throw e;
			} catch (Throwable e) {
				throw new BootstrapMethodError(e);
			}
		}

		static Object constant(MethodHandle bootstrap, Object... args) {
			try {
				// Requires a bootstrap of at least two parameters whose first is Lookup. The
				// result is passed through an identity handle of class args[2], which checks it
				// against that type.
				if (bootstrap.type().parameterCount() >= 2
						&& bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
					return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
				}
				throw new BootstrapMethodError();
			} catch (Error e) {
				throw e;
			} catch (Throwable e) {
				throw new BootstrapMethodError(e);
			}
		}

		static LinkageError failure(ReflectiveOperationException e) {
			// A LinkageError cause is returned as is. Otherwise the error type follows the
			// exception: IllegalAccessException maps to IllegalAccessError, NoSuchMethodException
			// to NoSuchMethodError, NoSuchFieldException to NoSuchFieldError, and anything else to
			// IncompatibleClassChangeError.
			if (e.getCause() instanceof LinkageError) {
				return (LinkageError) e.getCause();
			}
			LinkageError ret = new IncompatibleClassChangeError(e.getMessage());
			if (e instanceof IllegalAccessException) {
				ret = new IllegalAccessError(e.getMessage());
			}
			if (e instanceof NoSuchMethodException) {
				ret = new NoSuchMethodError(e.getMessage());
			}
			if (e instanceof NoSuchFieldException) {
				ret = new NoSuchFieldError(e.getMessage());
			}
			ret.initCause(e.getCause() == null ? e : e.getCause());
			return ret;
		}

		/**
		 * Erasure makes the cast to T unchecked, so t is thrown as is, checked or not. It never
		 * returns, and the RuntimeException return type only lets callers write "throw
		 * Linkage.pass(th)".
		 */
		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
			throw (T) t;
		}
	}
}
