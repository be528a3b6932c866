/*
 * Gson target for one page; the counters are boxed, so a missing key is null rather than 0 and
 * must be checked before unboxing.
 */
package com.dorravia.fullscreenvideostatus.model;

import java.util.List;

/**
 * One page of videos with the page size and the totals.
 */
public class VideoList {
    public List<Datum> data;
    public Integer recordsPage;
    public Integer totalRecords;
    public Integer totalPages;

    public List<Datum> getData() {
        return data;
    }

    public Integer getRecordsPage() {
        return recordsPage;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public Integer getTotalPages() {
        return totalPages;
    }
}
