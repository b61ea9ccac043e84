/*
 * Looks up a phonetic code in fixed-width tables packed into one shared static string,
 * SetupAllPhoneticCodeStrings.gstrCombinationCodesArrays. The single static method first picks the
 * table keyed by the input's first character. It then walks that table's five-character segments
 * in order, counting how many leading characters each shares with the input. The scan stops at an
 * exact match, at an end marker or after 145 segments, and the outcome is returned as an int
 * array.
 */
package com.example.savanakura;

public class funtionSearchPhoneticTables_V3 {

	
	public static int[] funtionSearchPhoneticTables_V3(String p_strCombinationCodesArrays, String p_strGlyphArrays, String p_gstrPhoneticCharacter, int p_iMatchingString, int p_iMatchingEntry, int p_L, int p_J)
	{
        String strWorkString = "";
        int iBaseTableNumber = 0;
        int iCurrentPhoneticNumber = 0;
        int iCurrentMatchingCount = 0;
        int iHighestSearchMatchingIndex = 0;
        int iHighestSearchMatchCount = 0;
        int iPhonGroupIndex = 0;
        int iIndex = 0;
        int iFirstCharFound = 0;
        int iExactMatchFound = 0;
        
        String strFirstPhoneticCh;

        int iTableLimit = 0;
        
        int[] iArray = new int[5];
        
        
        // Empty input skips the search, and the first four slots then get the fixed values 11, 1,
        // 111 and 222.
        if (!"".equals(p_gstrPhoneticCharacter))
        {
        	strFirstPhoneticCh = p_gstrPhoneticCharacter.substring(0, 1);
	
	        // Find the table (of 53, each 725 characters long) whose first character is the first phonetic character.
	        for (iBaseTableNumber = 0; iBaseTableNumber < 53; iBaseTableNumber++)
	        {
	            // Table n starts at offset n*725, so table 2 starts at 1450. With no match the
	            // loop ends with the offset at 53*725 = 38,425 and the found flag still 0, and
	            // both go into the result.
	            strWorkString = SetupAllPhoneticCodeStrings.gstrCombinationCodesArrays.substring(iPhonGroupIndex, iPhonGroupIndex + 1);
	            if (strWorkString != null && strWorkString.equals(strFirstPhoneticCh))
	            {
	                iFirstCharFound = 1;
	                break;
	            }
	            iPhonGroupIndex = iPhonGroupIndex + 725;
	        }
	
	        if (iFirstCharFound != 0)
	        {
	            // Getting the whole phonetic table from the 53 tables held in gstrCombinationCodesArrays.
	            strWorkString = SetupAllPhoneticCodeStrings.gstrCombinationCodesArrays.substring(iPhonGroupIndex, iPhonGroupIndex + 725);
	            // Every five characters compared until the phonetic codes are matched or the table ends.
	            for (iCurrentPhoneticNumber = 0; iCurrentPhoneticNumber < 145; iCurrentPhoneticNumber++)
	            {
	                // Segment k lies at offset 5k of the table. trim drops surrounding spaces so
	                // shorter codes compare at their real length, and the end marker is recognised
	                // only when all five characters are asterisks.
	                String strPhonSegment = strWorkString.substring(iIndex, iIndex + 5).trim();
	                if (strPhonSegment.equals("*****"))
	                {
	                	// End of the table reached.
	                    iTableLimit = 1;
	                    
	                    break;
	                }
	                int iLengthPhoneticCharacter = p_gstrPhoneticCharacter.length();
	                int iLengthPhoneticString = strPhonSegment.length();
	                iCurrentMatchingCount = 0;
	                int iCompareLength = 0;
	                
	                // The compare length is the shorter of the two lengths.
	                if(iLengthPhoneticCharacter == iLengthPhoneticString)
					{
						iCompareLength = iLengthPhoneticCharacter;
					}
					else
					{
						if(iLengthPhoneticCharacter < iLengthPhoneticString)
						{
							iCompareLength = iLengthPhoneticCharacter;
						}
						else
						{
							iCompareLength = iLengthPhoneticString;
						}
					}
	                
	                
	                // Counts the leading characters that agree and stops at the first difference.
	                // For example, input ka against segment kha compares 2 characters: k matches,
	                // a differs from h, and the count is 1.
	                for (int k = 0; k < iCompareLength; k++)
	                {
	                    if (p_gstrPhoneticCharacter.substring(k, k + 1).equals(strPhonSegment.substring(k, k + 1)))
	                    {
	                    	iCurrentMatchingCount = iCurrentMatchingCount + 1;
	                    }
	                    else
	                    {
	                        break;
	                    }
	                }
	
	                if (iCurrentMatchingCount > iHighestSearchMatchCount)
	                {
	                    iHighestSearchMatchCount = iCurrentMatchingCount;
	                }
	
	                // An exact match needs every input character matched and equal lengths. For
	                // example, ka against kaa counts 2, but the lengths differ, so the scan goes
	                // on.
	                if (iCurrentMatchingCount == p_gstrPhoneticCharacter.length() && iLengthPhoneticCharacter  == iLengthPhoneticString)
	                {
	                    iExactMatchFound = 1;
	                    break;
	                }
	
	                if (iCurrentMatchingCount > iHighestSearchMatchingIndex)
	                {
	                    iHighestSearchMatchingIndex = iCurrentMatchingCount;
	                }
	
	                iIndex = iIndex + 5;
	            }
	            
				// A stop at the end marker always reports no exact match.
				if (iTableLimit == 1)
				{
					iExactMatchFound = 0; 
				}
	        }

	        // Slot 1 holds the segment number where the scan stopped: the matching segment on an
	        // exact match, the end marker's position, 145 after a full scan, or 0 when no table
	        // matched. The fifth slot is always 0.
	        iArray[0] = iPhonGroupIndex;
            iArray[1] = iCurrentPhoneticNumber;
            iArray[2] = iFirstCharFound;
            iArray[3] = iExactMatchFound;
        }
        else
        {
        	iArray[0] = 11;
            iArray[1] = 1;
            iArray[2] = 111;
            iArray[3] = 222;
        }
        
        return iArray;
    }
	
	
}
