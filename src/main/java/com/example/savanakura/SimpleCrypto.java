/*
 * Encrypts and decrypts text with AES under a key derived from a seed, and writes the cipher text
 * as hex. The same seed and text always give the same hex, which the registration check depends
 * on.
 */
package com.example.savanakura;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Deterministic AES: the key is the first 16 bytes of the seed's SHA-256, and the cipher text is
 * written as upper-case hex. A text of up to 15 characters gives one block, 32 hex characters.
 */
public class SimpleCrypto {

	public static String encrypt(String seed, String cleartext) throws Exception {
		byte[] result = cipher(Cipher.ENCRYPT_MODE, seed).doFinal(cleartext.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : result) {
			// & 0xFF turns a byte such as -1 into 255, so it prints as FF.
			hex.append(String.format("%02X", b & 0xFF));
		}
		return hex.toString();
	}

	public static String decrypt(String seed, String encrypted) throws Exception {
		// length / 2 rounds down, so an odd last hex digit is ignored; a bad digit or bad padding
		// throws.
		byte[] enc = new byte[encrypted.length() / 2];
		for (int i = 0; i < enc.length; i++) {
			enc[i] = (byte) Integer.parseInt(encrypted.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(cipher(Cipher.DECRYPT_MODE, seed).doFinal(enc), "UTF-8");
	}

	private static Cipher cipher(int mode, String seed) throws Exception {
		byte[] key = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"));
		return cipher;
	}
}
