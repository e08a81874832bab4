/*
 * Holds a description string and a list of child strings, both public.
 */
package com.ralrovo.service.fristjob.library.menuview.entity;

import java.util.List;

public class FilterType {
    public String desc;
    public List<String> child;
}
