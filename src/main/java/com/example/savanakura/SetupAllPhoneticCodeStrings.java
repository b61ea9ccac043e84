/*
 * Builds both lookup strings once, when the class is first used. It first lists every vowel code
 * and every consonant code, alone and with each vowel, then groups them into one table per first
 * character, in order of first appearance. Because every table has a fixed size, a table's start
 * is its index times 725.
 */
package com.example.savanakura;

/**
 * The phonetic tables that funtionSearchPhoneticTables_V3 searches. gstrCombinationCodesArrays
 * holds 53 tables of 725 characters, each 145 cells of five: the codes that begin with one
 * character, space-padded, then "*****" cells to the table's end. gstrGlyphArrays has the same
 * layout, with each code's Sinhala text in the cell at the same offset.
 */
public class SetupAllPhoneticCodeStrings {

	// Code, independent letter and the sign that it puts on a consonant.
	static final String[] VOWELS = {
		"a", "අ", "",          "aa", "ආ", "\u0DCF",  "ae", "ඇ", "\u0DD0",  "aee", "ඈ", "\u0DD1",
		"i", "ඉ", "\u0DD2",   "ii", "ඊ", "\u0DD3",  "u", "උ", "\u0DD4",   "uu", "ඌ", "\u0DD6",
		"e", "එ", "\u0DD9",   "ee", "ඒ", "\u0DDA",  "ai", "ඓ", "\u0DDB",  "o", "ඔ", "\u0DDC",
		"oo", "ඕ", "\u0DDD",  "au", "ඖ", "\u0DDE" };

	static final String[] CONSONANTS = {
		"k", "ක", "kh", "ඛ", "g", "ග", "gh", "ඝ", "ch", "ච", "j", "ජ", "t", "ට", "T", "ඨ",
		"d", "ඩ", "D", "ඪ", "N", "ණ", "th", "ත", "dh", "ද", "n", "න", "p", "ප", "ph", "ඵ",
		"b", "බ", "bh", "භ", "m", "ම", "y", "ය", "r", "ර", "l", "ල", "w", "ව", "v", "ව",
		"sh", "ශ", "Sh", "ෂ", "s", "ස", "h", "හ", "L", "ළ", "f", "ෆ" };

	static final String HAL = "\u0DCA";

	public static String gstrCombinationCodesArrays;
	public static String gstrGlyphArrays;

	static {
		// Every code with its glyph: the vowels, then each consonant alone and with each vowel.
		java.util.List<String[]> listCodes = new java.util.ArrayList<String[]>();
		for (int v = 0; v < VOWELS.length; v += 3) {
			listCodes.add(new String[] { VOWELS[v], VOWELS[v + 1] });
		}
		for (int c = 0; c < CONSONANTS.length; c += 2) {
			listCodes.add(new String[] { CONSONANTS[c], CONSONANTS[c + 1] + HAL });
			for (int v = 0; v < VOWELS.length; v += 3) {
				// A bare consonant gets the hal sign, so k gives ක්. With a vowel it takes that
				// vowel's sign instead, and the empty sign of a makes ka give ක.
				listCodes.add(new String[] { CONSONANTS[c] + VOWELS[v], CONSONANTS[c + 1] + VOWELS[v + 2] });
			}
		}

		// Yields 28 characters in order of first appearance: a, i, u, e and o, then k, g, c and so
		// on. kh, gh, th, dh, ph, bh and s add nothing, because their first character has already
		// been seen.
		String strFirstCharacters = "";
		for (String[] entry : listCodes) {
			if (strFirstCharacters.indexOf(entry[0].charAt(0)) < 0) {
				strFirstCharacters = strFirstCharacters + entry[0].charAt(0);
			}
		}

		StringBuilder codes = new StringBuilder();
		StringBuilder glyphs = new StringBuilder();
		for (int iTable = 0; iTable < 53; iTable++) {
			int iCells = 0;
			for (String[] entry : listCodes) {
				// Tables 28 to 52 get no codes and hold only filler; the length check keeps charAt
				// in range for them. Entries keep list order, so the k table holds k, ka, kaa and
				// so on, and ka sits at 5*725 + 1*5 = 3630.
				if (iTable < strFirstCharacters.length() && entry[0].charAt(0) == strFirstCharacters.charAt(iTable)) {
					// %-5s pads but never cuts, so a code or glyph longer than five characters
					// would shift every later cell. The longest codes here, such as khaee, are
					// exactly five.
					codes.append(String.format("%-5s", entry[0]));
					glyphs.append(String.format("%-5s", entry[1]));
					iCells++;
				}
			}
			for (; iCells < 145; iCells++) {
				codes.append("*****");
				glyphs.append("*****");
			}
		}
		gstrCombinationCodesArrays = codes.toString();
		gstrGlyphArrays = glyphs.toString();
	}
}
