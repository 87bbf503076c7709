package com.lorsavel.shdz.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for money amounts. The doubles are converted through their decimal
 * string form, so 0.1 + 0.2 gives 0.3 and not 0.30000000000000004.
 */
public class ArithUtil {

    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
}
