/*
 * Converts strings to and from uppercase hex ciphertext using DES, with a key built from the key
 * string's bytes. encrypt runs the input bytes through desEncrypt and renders the result with
 * bytesToHex; decrypt reverses this with hexToBytes and desDecrypt. Failures never propagate:
 * encrypt returns null and decrypt logs the error and returns an empty string. Both directions use
 * the platform default charset and the provider's default mode and padding for "DES", so matching
 * output needs matching defaults.
 */
package com.ixletra.api.privatesapce.util;

import com.ixletra.api.utils.Logger;
import com.ixletra.api.utils.StringUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 使用DES加密算法规则加解密字符串类。<BR>
 */
public class DesCipher {

	/**
	 * DES解密方法；<BR>
	 * @param keyString 构造指定密钥字符串数据。<BR>
	 * @param inputString 构造指定须进行DES解密的字符串数据。<BR>
	 * @return 返回使用DES格式解密完成后的字符串数据。<BR>
	 */
	public static final String decrypt(String keyString, String inputString) {
		try {
			// Null or empty input yields the empty string. So does an odd-length or non-hex input,
			// a key shorter than eight bytes, or a failed decryption, since each throws into the
			// catch below.
			if (StringUtils.isNotEmpty(inputString)) {
				byte[] deText = desDecrypt(hexToBytes(inputString.getBytes()),keyString.getBytes());
				return new String(deText);
			}
		} catch (Exception e) {
			Logger.error("DES", e.toString());
		}
		return "";
	}

	/**
	 * DES加密方法；<BR>
	 * 适用于将普通字符串加密后返回对应字符串。<BR>
	 * @param keyString 构造指定密钥字符串数据。<BR>
	 * @param inputString 构造指定须进行DES加密的字符串数据。<BR>
	 * @return 返回使用DES格式加密完成后的字符串数据。<BR>
	 */
	public static final String encrypt(String keyString, String inputString) {
		String deText = null;
		try {
			// A key shorter than eight bytes makes DESKeySpec throw; that, like any other failure
			// including null input, is swallowed and leaves the result null.
			byte[] byteText = desEncrypt(inputString.getBytes(),
					keyString.getBytes());
			deText = bytesToHex(byteText);
		} catch (Exception e) {
		}
		return deText;
	}

	/**
	 * 使用HEX算法转字节码内部使用方法；<BR>
	 * @param bytes 构造指定待转字节数据。<BR>
	 * @return 返回使用HEX算法转字节码后的字节数据。<BR>
	 */
	private static byte[] hexToBytes(byte[] bytes) {
		// Two hex characters make one byte; for example "0AFF" becomes {10, -1}, since 255 cast to
		// byte is -1.
		if (bytes.length % 2 == 0) {
			int temp = bytes.length / 2;
			byte[] newBytes = new byte[temp];
			for (int i = 0; i < bytes.length; i += 2) {
				String tempText = new String(bytes, i, 2);
				newBytes[i / 2] = (byte) Integer.parseInt(tempText, 16);
			}
			return newBytes;
		}
		throw new IllegalArgumentException("长度不是偶数");
	}

	/**
	 * 使用HEX算法加密机制字节码转字符串内部使用方法；<BR>
	 * @param bytes 构造指定待转字节数据。<BR>
	 * @return 返回使用HEX算法加密机制字节码转字符串后的字符串数据。<BR>
	 */
	private static String bytesToHex(byte[] bytes) {
		String resultString = "";
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF maps the signed byte to 0 to 255 before formatting: -1 becomes
			// "ff", and 10 becomes "a", which the branch pads to "0a".
			String stemp = Integer.toHexString(0xFF & bytes[i]);
			if (stemp.length() == 1)
				resultString += "0" + stemp;
			else
				resultString += stemp;
		}
		return resultString.toUpperCase();
	}

	/**
	 * 使用DES加密算法实现将字节码加密内部使用方法；<BR>
	 * @param inputByte 构造指定将进行DES加密的字节数据。<BR>
	 * @param keyString 构造加密所使用的密钥组。<BR>
	 * @return 返回使用DES加密算法处理完成后的字节数据。<BR>
	 */
	private static byte[] desEncrypt(byte[] inputByte, byte[] keyString)
			throws NoSuchAlgorithmException,
			InvalidKeyException, InvalidKeySpecException,
			NoSuchPaddingException, IllegalBlockSizeException,
			BadPaddingException {
		SecureRandom securerandom = new SecureRandom();
		// DESKeySpec takes the first eight key bytes; any extra bytes are ignored.
		DESKeySpec desKeySpec = new DESKeySpec(keyString);
		SecretKey secretKey = SecretKeyFactory.getInstance("DES")
				.generateSecret(desKeySpec);
		Cipher encryptCipher = Cipher.getInstance("DES");
		encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, securerandom);
		return encryptCipher.doFinal(inputByte);
	}

	/**
	 * 使用DES加密算法实现将字节码解密内部使用方法；<BR>
	 * @param inputByte 构造指定将进行DES解密的字节数据。<BR>
	 * @param keyString 构造指定解密所使用的密钥组。<BR>
	 * @return 返回做DES解密处理完毕后的字节数据。<BR>
	 */
	private static byte[] desDecrypt(byte[] inputByte, byte[] keyString)
			throws NoSuchAlgorithmException,
			InvalidKeyException, InvalidKeySpecException,
			NoSuchPaddingException, IllegalBlockSizeException,
			BadPaddingException {
		SecureRandom securerandom = new SecureRandom();
		DESKeySpec desKeySpec = new DESKeySpec(keyString);
		SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(
				desKeySpec);
		Cipher encryptCipher = Cipher.getInstance("DES");
		encryptCipher.init(Cipher.DECRYPT_MODE, key, securerandom);
		return encryptCipher.doFinal(inputByte);
	}
}
