/*
 * Thin wrappers over PinyinConverter: full spelling, or spelling only for text that files under a
 * letter.
 */
package com.sylarix.androidframe.customView.alphabeticalList;

/**
 * 汉字转拼音，同 {@link PinyinConverter}。
 */
public class CharacterParser {

    public static String getSpelling(String text) {
        return PinyinConverter.toPinyin(text);
    }

    /**
     * 可按字母归类的部分：首字符的拼音以字母开头时返回整串拼音，否则返回 ""。
     */
    public static String getAlphaPart(String text) {
        // E.g. "张三" gives "zhangsan", while "1张" gives "". Unlike getSpelling, the input is
        // trimmed before conversion.
        return "#".equals(PinyinConverter.getFirstLetter(text)) ? "" : PinyinConverter.toPinyin(text.trim());
    }
}
