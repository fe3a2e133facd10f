/*
 * Forwards to PinyinConverter.toPinyin and adds no behaviour of its own.
 */
package com.sylarix.androidframe.customView.alphabeticalList;

/**
 * 汉字转拼音，同 {@link PinyinConverter}。
 */
public class ChineseUtil {

    public static String getPinyin(String text) {
        return PinyinConverter.toPinyin(text);
    }
}
