/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding under one fixed key,
 * carrying ciphertext as Base64 without line breaks. Both methods catch every failure, log it and
 * return "" instead of throwing.
 */
package com.quanovik.gjj.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * com.quanovik.gjj.utils.AES
 * 本地保存及请求字段的AES加解密（Base64文本）
 */
public class AES {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
	private final SecretKeySpec key = new SecretKeySpec("qvk-gjj-store-k1".getBytes(UTF8), "AES");

	/** @return 密文，失败时返回空串 */
	public String encrypt(String plain) {
		try {
			// A fresh Cipher on each call, since Cipher objects keep state between init and
			// doFinal and are not meant for sharing across threads.
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// A null plain throws inside the try block, so it also yields "".
			return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
		} catch (Exception e) {
			Log.e("AES", "encrypt", e);
			return "";
		}
	}

	/** @return 明文，空串或无法解密时返回空串 */
	public String decrypt(String encrypted) {
		// Null or empty input returns "" at once, without logging an error.
		if (encrypted == null || encrypted.length() == 0) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), UTF8);
		} catch (Exception e) {
			Log.e("AES", "decrypt", e);
			return "";
		}
	}
}
