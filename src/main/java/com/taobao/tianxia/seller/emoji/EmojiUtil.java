/*
 * Both public methods walk the string one code point at a time and ask isEmoji about each one.
 * containsEmoji stops at the first hit, while filterEmoji copies every other code point into a new
 * string.
 */
package com.taobao.tianxia.seller.emoji;

/**
 * Finds and removes emoji (pictographs, dingbats, flags, keycap and joiner marks) in typed text;
 * Chinese and other ordinary text is kept.
 */
public class EmojiUtil {

	public static boolean containsEmoji(String source) {
		if (source == null) {
			return false;
		}
		// Stepping by charCount keeps a surrogate pair whole: a code point such as 0x1F600 spans
		// two chars, codePointAt returns it entire, and i advances by 2.
		for (int i = 0; i < source.length();) {
			int codePoint = source.codePointAt(i);
			if (isEmoji(codePoint)) {
				return true;
			}
			i += Character.charCount(codePoint);
		}
		return false;
	}

	public static String filterEmoji(String source) {
		if (source == null) {
			// Null in gives null out, while containsEmoji treats null as having no emoji.
			return null;
		}
		StringBuilder buf = new StringBuilder(source.length());
		for (int i = 0; i < source.length();) {
			int codePoint = source.codePointAt(i);
			if (!isEmoji(codePoint)) {
				buf.appendCodePoint(codePoint);
			}
			i += Character.charCount(codePoint);
		}
		return buf.toString();
	}

	private static boolean isEmoji(int codePoint) {
		return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF) // pictographs, faces, flags
				|| (codePoint >= 0x2600 && codePoint <= 0x27BF) // symbols and dingbats
				|| (codePoint >= 0x2300 && codePoint <= 0x23FF) // technical (watch, hourglass)
				|| (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // arrows and stars
				|| (codePoint >= 0xE0020 && codePoint <= 0xE007F) // tag characters
				|| codePoint == 0x200D || codePoint == 0x20E3 || codePoint == 0xFE0F
				|| codePoint == 0x3030 || codePoint == 0x303D || codePoint == 0x3297
				|| codePoint == 0x3299 || codePoint == 0x00A9 || codePoint == 0x00AE
				|| codePoint == 0x2122;
	}
}
