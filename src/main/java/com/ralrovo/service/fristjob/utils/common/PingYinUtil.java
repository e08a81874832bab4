package com.ralrovo.service.fristjob.utils.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Pinyin of city names for the city picker's search and letter index. No pinyin library is used:
 * a table holds the toneless reading of each character of the cities in raw/baiducity (with the
 * reading a city name uses, e.g. 长 chang, 重 chong). Any other character is kept as it is.
 */
public class PingYinUtil {
    private static final String TABLE = "北bei京jing上shang海hai天tian津jin重chong庆qing广guang州zhou深shen圳zhen"
            + "杭hang南nan武wu汉han成cheng都du西xi安an苏su长chang沙sha郑zheng青qing岛dao济ji沈shen阳yang大da"
            + "连lian哈ha尔er滨bin春chun厦xia门men福fu合he肥fei昌chang昆kun明ming贵gui宁ning口kou石shi家jia"
            + "庄zhuang太tai原yuan呼hu和he浩hao特te兰lan银yin川chuan乌wu鲁lu木mu齐qi拉la萨sa波bo无wu锡xi"
            + "东dong莞guan佛fo山shan珠zhu温wen市shi";
    private static final Map<Character, String> PINYIN = new HashMap<>();

    static {
        int i = 0;
        while (i < TABLE.length()) {
            char hanzi = TABLE.charAt(i++);
            int start = i;
            while (i < TABLE.length() && TABLE.charAt(i) >= 'a' && TABLE.charAt(i) <= 'z') {
                i++;
            }
            PINYIN.put(hanzi, TABLE.substring(start, i));
        }
    }

    /** Full pinyin, lower case, e.g. "北京" → "beijing". */
    public static String getPingYin(String inputString) {
        StringBuilder sb = new StringBuilder();
        for (char c : inputString.toCharArray()) {
            String pinyin = PINYIN.get(c);
            sb.append(pinyin != null ? pinyin : String.valueOf(c));
        }
        return sb.toString();
    }

    /** First letter of each character's pinyin, e.g. "北京" → "bj"; other characters stay. */
    public static String converterToFirstSpell(String chines) {
        StringBuilder sb = new StringBuilder();
        for (char c : chines.toCharArray()) {
            String pinyin = PINYIN.get(c);
            sb.append(pinyin != null ? pinyin.charAt(0) : c);
        }
        return sb.toString();
    }
}
