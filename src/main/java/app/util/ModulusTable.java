package app.util;

public class ModulusTable {

    /**
     * moduli[p] = 10^p: taking a number modulo it keeps its last p decimal digits.
     */
    public static final int[] moduli = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};
}
