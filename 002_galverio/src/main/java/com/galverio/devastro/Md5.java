/*
 * Hashes the string's UTF-8 bytes with the JDK MD5 digest, giving 32 hex characters.
 */
package com.galverio.devastro;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a string as upper-case hex digits.
 */
public class Md5
{
	public static String getHexStringMd5(String s) throws NoSuchAlgorithmException
	{
		byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest)
		{
			// Masking with 0xff keeps negative bytes from sign-extending, so each byte is exactly
			// two digits.
			hex.append(String.format("%02X", b & 0xff));
		}
		return hex.toString();
	}
}
