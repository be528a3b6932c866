/*
 * Gson target for the categories body, with one nested Datum for each category and its index.
 */
package com.dorravia.fullscreenvideostatus.model;

import java.util.List;

/**
 * Body of the categories call: one entry per tab.
 */
public class CatList {
    /**
     * Boxed, so an absent key reads as null rather than 0.
     */
    public Integer totalCategory;
    public List<Datum> data;

    public Integer getTotalCategory() {
        return totalCategory;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        public String category;
        public Integer indexNumber;

        public String getCategory() {
            return category;
        }

        public Integer getIndexNumber() {
            return indexNumber;
        }
    }
}
