/*
 * Formats price strings as yuan amounts with two decimals and returns them as styled text with
 * separate font sizes. The public entry point returns "" for empty input, and formatPriceOrRange
 * then picks a single price or a "~"-separated range. Both paths round through one shared
 * DecimalFormat and split the result at the dot. formatPlainPrice styles the same way but has no
 * yuan sign and no empty check.
 */
package app.valrelin.helper;

import android.support.annotation.IntRange;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Purpose: 价格统一的格式化
 */
public final class PriceFormatter {
    private PriceFormatter() {

    }

    private static final int INTEGER_SIZE = 12;
    private static final int DECIMAL_SIZE = 17;
    private static final String SEPARATOR = "~";

    /**
     * Locale.US symbols fix the decimal separator as '.', which the later split("\\.") relies on
     * to get the whole and decimal parts. The "0.00" pattern forces two decimals, so 12.5 becomes
     * "12.50".
     */
    private static final DecimalFormat FORMAT = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    public static CharSequence formatPrice(String price) {
        return formatPriceWithSize(price, INTEGER_SIZE, DECIMAL_SIZE);
    }

    public static CharSequence formatPriceWithSize(String price, @IntRange(from = 1L) final int integerSize,
                                                   @IntRange(from = 1L) final int decimalSize) {
        if (StringUtils.isEmpty(price)) {
            return "";
        }
        return formatPriceOrRange(price, integerSize, decimalSize);
    }

    private static CharSequence formatPriceOrRange(String price, int integerSize, int decimalSize) {
        if (price.contains(SEPARATOR)) {
            return formatRange(price, integerSize, decimalSize);
        } else {
            return formatSingle(price, integerSize, decimalSize);
        }
    }

    private static CharSequence formatRange(String price, int integerSize, int decimalSize) {
        // For example, "10~20" splits into "10" and "20" and renders as ¥10.00~¥20.00. "10~"
        // leaves one element because split drops trailing empty strings, so only the minimum is
        // shown, through formatSingle.
        String[] priceArray = price.split(SEPARATOR);
        String minString = FORMAT.format(NumberUtils.toDouble(priceArray[0]));
        if (priceArray.length >= 2) {
            String maxString = FORMAT.format(NumberUtils.toDouble(priceArray[1]));
            String[] minParts = minString.split("\\.");
            String[] maxParts = maxString.split("\\.");
            return new SpanUtils().append("¥").setFontSize(integerSize, true).append(minParts[0]).setFontSize(decimalSize, true).append(".").append(minParts[1])
                    .setFontSize(integerSize, true).append("~").append("¥").setFontSize(integerSize, true).append(maxParts[0]).setFontSize(decimalSize, true).append(".")
                    .append(maxParts[1]).setFontSize(integerSize, true).create();
        } else {
            return formatSingle(minString, integerSize, decimalSize);
        }
    }

    private static CharSequence formatSingle(String price, int integerSize, int decimalSize) {
        String formattedPrice = FORMAT.format(NumberUtils.toDouble(price));
        // Each setFontSize styles the segment appended just before it. The yuan sign and the
        // decimal digits get integerSize, and the whole digits get decimalSize. With the defaults,
        // that is 12 for the sign and the cents and 17 for the whole digits.
        String[] parts = formattedPrice.split("\\.");
        return new SpanUtils().append("¥").setFontSize(integerSize, true).append(parts[0]).setFontSize(decimalSize, true).append(".").append(parts[1])
                .setFontSize(integerSize, true).create();
    }

    public static CharSequence formatPlainPrice(String price, int integerSize, int decimalSize) {
        String formattedPrice = FORMAT.format(NumberUtils.toDouble(price));
        String[] parts = formattedPrice.split("\\.");
        return new SpanUtils().append(parts[0]).setFontSize(decimalSize, true).append(".").append(parts[1]).setFontSize(integerSize, true).create();
    }

}
