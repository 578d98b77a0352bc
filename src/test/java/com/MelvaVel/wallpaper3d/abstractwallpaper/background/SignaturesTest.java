/*
 * Builds a signatures record from a comma-separated line and joins its six numbers, key and text
 * for comparison. Spaces are stripped, the fifth value is raised to 1 when lower, only the key is
 * lowercased and fields past the eighth are dropped. A short line or any unreadable number yields
 * zeros and empty strings.
 */
package com.MelvaVel.wallpaper3d.abstractwallpaper.background;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SignaturesTest {

    static String fields(signatures record) {
        return record.firstValue + "," + record.secondValue + "," + record.thirdValue + "," + record.fourthValue + ","
                + record.fifthValue + "," + record.sixthValue + "," + record.key + "," + record.text;
    }

    @Test
    public void aRecordLosesItsSpacesKeepsTheFifthAtOneAndLowercasesOnlyTheKey() {
        // 30 00 becomes 3000, -2 becomes 1, Ad Mob becomes admob, and the ninth field, more, is
        // ignored.
        assertEquals("5,3,3000,0,1,10,admob,Unit/ID", fields(new signatures(" 5,3 ,30 00,0,-2,1 0,Ad Mob,Unit/ ID,more")));
        assertEquals("1,2,3,4,7,6,unity,g#p", fields(new signatures("1,2,3,4,7,6,UNITY,g#p")));
    }

    @Test
    public void aShortOrBadRecordGivesZeros() {
        // Seven fields, a letter, a blank or an empty number each make the whole record fall back
        // to zeros.
        for (String record : new String[] {"", "1,2,3,4,5,6,admob", "x,2,3,4,5,6,admob,id", "1,2,3, ,5,6,admob,id", "1,2,3,4,x,6,admob,id", "1,2,3,4,5,,admob,id"}) {
            assertEquals(record, "0,0,0,0,0,0,,", fields(new signatures(record)));
        }
    }
}
