/*
 * Turns one comma-separated line into six long values, a lowercased key and a text. The
 * constructor first checks the field count, then checks that all six numeric fields parse through
 * isNumeric, and only then parses them. Any failed check leaves every number at zero and both
 * strings empty.
 */
package com.MelvaVel.wallpaper3d.abstractwallpaper.background;

public class signatures {

    long firstValue;
    long secondValue;
    long thirdValue;
    long fourthValue;
    long fifthValue;
    long sixthValue;

    String key;
    String text;

    public signatures (String line)
    {
        // Comma-separated record: six numeric fields, a key and a text; spaces are stripped
        String fields[] = line.split(",");

        // At least eight fields are needed, and any extra fields are ignored. String.split drops
        // trailing empty fields, so a line that ends with an empty text splits into seven fields
        // and takes the fallback.
        if (fields.length>7) {
            // Spaces are removed everywhere, not just trimmed, so "1 2" parses as 12. All six
            // numeric fields must be numbers.
            if (isNumeric(fields[0].replace(" ", "")) &&
                    isNumeric(fields[1].replace(" ", ""))&&
                    isNumeric(fields[2].replace(" ", "")) &&
                    isNumeric(fields[3].replace(" ", "")) &&
                    isNumeric(fields[4].replace(" ", "")) &&
                    isNumeric(fields[5].replace(" ", ""))) {
                firstValue = Long.parseLong(fields[0].replace(" ", ""));
                secondValue = Long.parseLong(fields[1].replace(" ", ""));
                thirdValue = Long.parseLong(fields[2].replace(" ", ""));
                fourthValue = Long.parseLong(fields[3].replace(" ", ""));
                fifthValue = Long.parseLong(fields[4].replace(" ", ""));
                // A parsed 0 or -3 becomes 1. The fallback branches still leave this field at 0.
                if (fifthValue < 1) {
                    fifthValue = 1;
                }
                sixthValue = Long.parseLong(fields[5].replace(" ", ""));

                key = fields[6].replace(" ", "").toLowerCase();
                // Unlike key, text keeps its letter case.
                text = fields[7].replace(" ", "");


            } else {
                firstValue = 0;
                secondValue = 0;
                thirdValue = 0;
                fourthValue = 0;
                fifthValue = 0;
                sixthValue = 0;

                key = "";
                text = "";
            }
        }
        else
        {
            firstValue = 0;
            secondValue = 0;
            thirdValue = 0;
            fourthValue = 0;
            fifthValue = 0;
            sixthValue = 0;

            key = "";
            text = "";
        }
    }

    /**
     * An empty string or a value outside the long range fails here. "+5" is accepted.
     */
    public boolean isNumeric(String str)
    {
        try
        {
            Long.parseLong(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }

}
