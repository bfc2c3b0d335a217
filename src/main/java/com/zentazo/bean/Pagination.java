package com.zentazo.bean;

public class Pagination {

    public int currentPage;
    public int pageSize;
    // number of items the last request returned
    public int currentPageNum;

    public boolean isLastPage() {
        return currentPageNum < pageSize;
    }
}
