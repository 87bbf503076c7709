/*
 * Holds one account response: a page of AccountDetail entries and a list of per-month totals, each
 * set and read through plain accessors with no logic between them.
 */
package com.lorsavel.shdz.bean;

import java.util.List;

public class Account {



    private PagerResult<AccountDetail> pageInfo;

    public PagerResult<AccountDetail> getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PagerResult<AccountDetail> pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * One AccountMonthData per month, in whatever order the list was set.
     */
    private List<AccountMonthData>  monthStatisticsList;

    public List<AccountMonthData> getMonthStatisticsList() {
        return monthStatisticsList;
    }

    public void setMonthStatisticsList(List<AccountMonthData> monthStatisticsList) {
        this.monthStatisticsList = monthStatisticsList;
    }
}
