/*
 * Turns Base64 ciphertext back into text with an RSA private key: the key and the data are
 * Base64-decoded, the data is cut into modulus-sized blocks, each block is decrypted on its own,
 * and the joined plaintext is decoded with the given charset.
 */
package com.quamerio.base.utilities;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA decryption of the pay account keys.
 */
public class RsaUtils {
	/**
	 * data: Base64 of the encrypted bytes; key: Base64 of the PKCS#8 RSA private key. Decrypts
	 * block by block (PKCS#1 padding) and reads the result in the charset.
	 */
	public static String RSADecrypt(String data, String key, String charset) throws Exception {
		PrivateKey privateKey = KeyFactory.getInstance("RSA")
				.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
		// The block size in bytes rounds the modulus bits up: a 2048-bit key gives (2048+7)/8 =
		// 256, so 512 bytes of input decrypt as two blocks, and a shorter last block is passed as
		// it is.
		int block = (((RSAPrivateKey) privateKey).getModulus().bitLength() + 7) / 8;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int offset = 0; offset < encrypted.length; offset += block) {
			out.write(cipher.doFinal(encrypted, offset, Math.min(block, encrypted.length - offset)));
		}
		return out.toString(charset);
	}
}
