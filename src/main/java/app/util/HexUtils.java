package app.util;

/** Digits for writing bytes as hex text. */
public class HexUtils {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
}
