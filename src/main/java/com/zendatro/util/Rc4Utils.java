/*
 * Joins a sorted map into k=v&k=v text, URL-encodes it, RC4-encrypts it with the app secret, and
 * wraps the lowercase hex as appkey=..&data=...
 */
package com.zendatro.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数拼接(k=v&k=v)与RC4加密(appkey=..&data=十六进制)
 * 
 */
public class Rc4Utils {

	/**
	 * Keys come out in TreeMap order and are never encoded, so {b=2, a=x y} with encode on gives
	 * a=x+y&b=2; a null value prints as "null" when not encoding.
	 */
	public static String joinString(TreeMap<String, String> map, boolean encode) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			String value = entry.getValue();
			sb.append(entry.getKey()).append('=')
					.append(encode ? URLEncoder.encode(value, StandardCharsets.UTF_8) : value);
		}
		return sb.toString();
	}

	public static String doRc4(String appkey, String appSecret, TreeMap<String, String> map) {
		try {
			Cipher cipher = Cipher.getInstance("RC4");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "RC4"));
			byte[] data = cipher.doFinal(joinString(map, true).getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : data) {
				// %x formats a Byte in its own 8-bit width, so -1 prints as ff and 15 as 0f; every
				// byte gives exactly two digits.
				hex.append(String.format("%02x", b));
			}
			return "appkey=" + appkey + "&data=" + hex;
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
