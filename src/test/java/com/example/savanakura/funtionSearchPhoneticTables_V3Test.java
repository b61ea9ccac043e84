/*
 * Checks the phonetic table search against the tables that SetupAllPhoneticCodeStrings builds.
 * Exact codes land on their glyph cells, while misses and empty input give fixed results.
 */
package com.example.savanakura;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class funtionSearchPhoneticTables_V3Test {

	static int[] search(String strPhonetic) {
		return funtionSearchPhoneticTables_V3.funtionSearchPhoneticTables_V3(SetupAllPhoneticCodeStrings.gstrCombinationCodesArrays,
				SetupAllPhoneticCodeStrings.gstrGlyphArrays, strPhonetic, 0, 0, 0, 0);
	}

	/** The code cell and the glyph cell that a result points at. */
	static String found(int[] iResult) {
		// This is the same offset rule that the converter uses.
		int iOffset = iResult[0] + iResult[1] * 5;
		return SetupAllPhoneticCodeStrings.gstrCombinationCodesArrays.substring(iOffset, iOffset + 5).trim() + "="
				+ SetupAllPhoneticCodeStrings.gstrGlyphArrays.substring(iOffset, iOffset + 5).trim();
	}

	@Test
	public void exactCodesGiveTheirGlyphs() {
		assertArrayEquals(new int[] { 0, 0, 1, 1, 0 }, search("a"));
		int[] iKa = search("ka");
		// ka is in the k table, whose start is a multiple of 725, and k shares that start.
		assertEquals(0, iKa[0] % 725);
		assertEquals(1, iKa[3]);
		assertEquals("ka=ක", found(iKa));
		assertEquals("kaa=කා", found(search("kaa")));
		assertEquals("k=ක්", found(search("k")));
		assertEquals(iKa[0], search("k")[0]);
	}

	@Test
	public void missesAndEmptyInput() {
		// 53 tables of 725 characters make 38425 in all. 9 starts no code, and the first element
		// of its result equals that length.
		assertEquals(53 * 725, SetupAllPhoneticCodeStrings.gstrCombinationCodesArrays.length());
		assertArrayEquals(new int[] { 53 * 725, 0, 0, 0, 0 }, search("9"));

		int[] iKz = search("kz");
		assertEquals(1, iKz[2]);
		assertEquals(0, iKz[3]);
		assertEquals("*****=*****", found(iKz));

		assertArrayEquals(new int[] { 11, 1, 111, 222, 0 }, search(""));
	}
}
