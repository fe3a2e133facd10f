/*
 * Upper-cases the pinyin so keys compare regardless of case, e.g. "张三" gives "ZHANGSAN".
 */
package com.sylarix.androidframe.customView.alphabeticalList;

/**
 * 字母列表的排序键：文字的大写拼音，按字典序比较。
 */
public class AlphabetUtils {

    public static String getSortKey(String text) {
        return PinyinConverter.toPinyin(text).toUpperCase();
    }
}
