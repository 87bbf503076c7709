package com.lorsavel.shdz.bean;

import java.util.List;

/**
 * One page of a paged list. Pages are 1-based; list may be null or empty on an empty page.
 */
public class PagerResult<T> {

    private List<T> list;
    private boolean hasNextPage;
    private boolean isLastPage;

    public List<T> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }
}
