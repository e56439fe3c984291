/*
 * Converts hex text to bytes through a 255-entry lookup table filled once in the static block,
 * which also builds an uppercase digit table for the other direction. decode reads characters in
 * pairs, high nibble first, and returns null for null input, odd length or any non-hex character;
 * an empty string gives an empty array.
 */
package app.network.interceptor;

public final class HexCodec {

    /**
     * Indexed by character code 0 to 254; every entry stays -1 except those for 0-9, A-F and a-f.
     */
    public static final byte[] decodeTable = new byte[255];
    public static final char[] hexChars;

    static {
        // Lookup tables between hex digit characters and their values; -1 marks a non-hex character
        int index;
        for (index = 0; index < 255; index += 1)
            decodeTable[index] = -1;

        for (index = '9'; index >= 48; index -= 1)
            decodeTable[index] = (byte)(index - 48);

        for (index = 'F'; index >= 65; index -= 1)
            decodeTable[index] = (byte)((index - 65) + 10);

        for (index = 'f'; index >= 97; index -= 1)
            decodeTable[index] = (byte)((index - 97) + 10);

        hexChars = new char[16];
        for (index = 0; index < 10; index++)
            hexChars[index] = (char)(index + '0');

        for (index = 10; index <= 15; index += 1)
            hexChars[index] = (char)((index + 'A') - 10);
    }

    public static byte[] decode(String s) {
        if (s == null)
            return null;

        int i = s.length();
        if (i % 2 != 0) {
            return null;
        } else {
            byte[] res = new byte[i / 2];
            for (int index = 0; index < res.length; index++) {
                char high = s.charAt(index * 2);
                // Characters at or above the table length count as non-hex instead of indexing
                // past the array.
                byte highNibble = high < decodeTable.length ? decodeTable[high] : -1;
                if (highNibble == -1) {
                    return null;
                }
                char low = s.charAt(index * 2 + 1);
                byte lowNibble = low < decodeTable.length ? decodeTable[low] : -1;
                if (lowNibble == -1) {
                    return null;
                }
                // Example: "F3" gives 15 << 4 | 3 = 243, stored as the signed byte -13.
                res[index] = (byte) (highNibble << 4 | lowNibble);
            }

            return res;
        }
    }
}
