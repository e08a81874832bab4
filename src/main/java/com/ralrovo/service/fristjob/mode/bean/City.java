/*
 * Mutable record of one city's id, province, names and pinyin forms. It is built either through
 * the empty constructor plus setters, or all at once through the six-argument constructor.
 * Province_id and Province_name have no getters, and Short_pinyin can only be written.
 */
package com.ralrovo.service.fristjob.mode.bean;

/**
 * A city in the location picker, read with Gson from raw/baiducity.json, from the hot-city call, or
 * made locally (headers, recent and searched cities).
 */
public class City {
    private String City_id;
    private String Province_id;
    private String City_pinyin;
    private String City_name;
    private String Short_pinyin;
    private String Province_name;

    public City() {
    }

    /**
     * Takes id, province id, pinyin, name, short pinyin and province name, in that order. All six
     * are Strings, so swapping two arguments still compiles but stores the values in the wrong
     * fields.
     */
    public City(String City_id, String Province_id, String City_pinyin, String City_name, String Short_pinyin, String Province_name) {
        this.City_id = City_id;
        this.Province_id = Province_id;
        this.City_pinyin = City_pinyin;
        this.City_name = City_name;
        this.Short_pinyin = Short_pinyin;
        this.Province_name = Province_name;
    }

    public String getCity_id() {
        return City_id;
    }

    public void setCity_id(String City_id) {
        this.City_id = City_id;
    }

    public String getCity_pinyin() {
        return City_pinyin;
    }

    public void setCity_pinyin(String City_pinyin) {
        this.City_pinyin = City_pinyin;
    }

    public String getCity_name() {
        return City_name;
    }

    public void setCity_name(String City_name) {
        this.City_name = City_name;
    }

    public void setShort_pinyin(String Short_pinyin) {
        this.Short_pinyin = Short_pinyin;
    }
}
