package com.lorrevel.business.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Converts between fen (integer amounts the server uses) and yuan (what the user sees and types),
 * with exact decimal arithmetic.
 */
public class MoneyUtil {

    /**
     * "12345" becomes "123.45", "100" becomes "1.00". A missing amount ("null", empty or not a
     * number) is shown as "0.00".
     */
    public static String fenToYuan(String fen) {
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /**
     * "123.45" becomes "12345", "12.5" becomes "1250"; parts of a fen are rounded half up.
     * Text that is not a number is returned unchanged, so the server rejects what was typed
     * instead of receiving an invented price.
     */
    public static String yuanToFen(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return yuan;
        }
    }
}
