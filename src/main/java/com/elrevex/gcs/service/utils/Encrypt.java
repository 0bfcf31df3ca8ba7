/*
 * Hashes the string's bytes in the platform default charset with MD5. Each of the 16 digest bytes
 * is printed as two hex digits; for a Byte, %02x prints a negative value unsigned, so the result
 * is always 32 characters. A null input throws.
 */
package com.elrevex.gcs.service.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encrypt {

	/**
	 * MD5，32 位小写十六进制
	 */
	public static String getMD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
