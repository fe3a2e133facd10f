/*
 * Converts text one char at a time with a single pinyin4j output format, configured once in the
 * static block. getFirstLetter builds on toPinyin to pick a grouping letter, with "#" as the
 * catch-all.
 */
package com.sylarix.androidframe.customView.alphabeticalList;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j）：每个汉字取第一个读音，小写无声调；其它字符原样保留。
 */
public class PinyinConverter {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, e.g. 绿 becomes "lv".
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 整串转拼音，如 "张三a" → "zhangsana"；null 返回 ""。
     */
    public static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] pinyins = null;
            // Only chars of the HAN script are looked up. Everything else is appended unchanged,
            // including a HAN char for which pinyin4j gives no readings or throws.
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    pinyins = null;
                }
            }
            if (pinyins != null && pinyins.length > 0) {
                // Characters with several readings always take the first one pinyin4j lists, with
                // no regard to context.
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 首字母（大写 A-Z）；首字符的拼音不以字母开头时返回 "#"。
     */
    public static String getFirstLetter(String text) {
        // Trimming first stops leading spaces from producing "#". Null and blank input both end up
        // as "#".
        String pinyin = toPinyin(text == null ? null : text.trim());
        if (pinyin.isEmpty()) {
            return "#";
        }
        char first = Character.toUpperCase(pinyin.charAt(0));
        // Any first char outside A-Z gives "#", such as a digit or a HAN char without a reading;
        // e.g. "3号" gives "#".
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
