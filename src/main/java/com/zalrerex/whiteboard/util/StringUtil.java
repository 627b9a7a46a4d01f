package com.zalrerex.whiteboard.util;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 *  string tools
 */
public class StringUtil {
	/**
	 * Get the extension starting at the last dot
	 *
	 * @param url
	 * @return eg : .bmp
	 */
	public static String getExtension(String url) {
		if (TextUtils.isEmpty(url))
			return null;
		// If there is no dot, there is no extension.
		int dot = url.lastIndexOf(".");
		if (dot < 0)
			return "";
		return url.substring(dot, url.length());
	}

	public static float getFloat(String value) {
		return getFloat(value, 0);
	}

	/**
	 * On a parse failure this returns 0, not def. For example, getFloat("abc", 5) returns 0, while
	 * getFloat("", 5) returns 5.
	 */
	public static float getFloat(String value, float def) {
		try {
			return TextUtils.isEmpty(value) ? def : Float.parseFloat(value);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Get the host site of the page
	 * 
	 * @param url
	 */
	public static String getHost(String url) {
		if (!TextUtils.isEmpty(url) && url.indexOf("://") >= 0) {
			// If ".com" is absent, the host runs to the next '/' or to the end.
			int start = url.indexOf("://") + 3;
			int end = url.indexOf(".com", start);
			if (end < 0) {
				end = url.indexOf('/', start);
				if (end < 0)
					end = url.length();
			} else {
				end += 4;
			}
			return url.substring(start,
					end);
		}
		return null;
	}

	public static int getInt(String value) {
		return getInt(value, 0);
	}

	/**
	 * As with getFloat, a parse failure returns 0 rather than def.
	 */
	public static int getInt(String value, int def) {
		try {
			return TextUtils.isEmpty(value) ? def : Integer.parseInt(value);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Whether string is included in collection
	 */
	public static boolean isContain(ArrayList<String> strings, String sub) {
		for (int i = 0; i < strings.size(); i++) {
			if (strings.get(i).equals(sub)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * ISO-8859-1 to GB2312 Code Conversion
	 * 
	 * @param str
	 *            strings
	 */
	public static String isoToGB(String str) {
		String strGB = null;
		try {
			// This returns null if the conversion throws. A null str also ends up returning null.
			strGB = new String(str.getBytes("ISO_8859_1"), "GB2312");
		} catch (Exception ea) {
		}
		return strGB;
	}

	/**
	 * Decode the URL-encoded string
	 * 
	 * @param src
	 *            string to decode
	 * @return the decoded string.
	 */
	public static String unescape(String src) {
		// Handles both the %uXXXX and the %XX forms. A '%' too close to the end throws
		// StringIndexOutOfBoundsException, and bad hex throws NumberFormatException.
		StringBuffer tmp = new StringBuffer();
		tmp.ensureCapacity(src.length());
		int lastPos = 0, pos = 0;
		char ch;
		while (lastPos < src.length()) {
			pos = src.indexOf("%", lastPos);
			if (pos == lastPos) {
				if (src.charAt(pos + 1) == 'u') {
					ch = (char) Integer.parseInt(
							src.substring(pos + 2, pos + 6), 16);
					tmp.append(ch);
					lastPos = pos + 6;
				} else {
					ch = (char) Integer.parseInt(src.substring(pos + 1,
							pos + 3), 16);
					tmp.append(ch);
					lastPos = pos + 3;
				}
			} else {
				if (pos == -1) {
					tmp.append(src.substring(lastPos));
					lastPos = src.length();
				} else {
					tmp.append(src.substring(lastPos, pos));
					lastPos = pos;
				}
			}
		}
		return tmp.toString();
	}
}
