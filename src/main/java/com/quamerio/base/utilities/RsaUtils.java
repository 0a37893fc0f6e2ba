// SHELL (issue 10)
package com.quamerio.base.utilities;

/** RSA decryption of the pay account keys. */
public class RsaUtils {
	public static String RSADecrypt(String data, String key, String charset) {
		return null;
	}
}
