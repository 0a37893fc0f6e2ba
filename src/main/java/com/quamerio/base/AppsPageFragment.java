/*
 * Reads paging data ("count", "current", "pageCount") from a response map. Values are read through
 * AppUtils2.objToInt, and the code treats -1 as a missing value. filterTotalPageInfo and
 * filterCurrentPageInfo return their results. filterPageInfo stores them in currentPage and
 * pageTotal instead, and leaves a field unchanged when its input is missing.
 */
package com.quamerio.base;

import com.quamerio.base.utilities.AppUtils2;
import com.quamerio.base.utilities.LogUtils;

import java.util.Map;

public class AppsPageFragment extends AppsNormalFragment {
    protected boolean pagingEnabled = true;
    protected int currentPage = 0;
    protected int pageTotal = 0;

    public AppsPageFragment(AppsRootFragment parent, int type) {
        super(parent, type);
    }

    /**
     * Computes the total number of pages from "count" and "pageCount".
     * 
     * @param obj
     */
    public Integer filterTotalPageInfo(Map<String, Object> obj) {
        if (obj == null) {
            return 0;
        } else {
            Integer pages;
            int remainder;
            Integer count = AppUtils2.objToInt(obj.get("count"));
            Integer pageCount = AppUtils2.objToInt(obj.get("pageCount"));
            // A zero pageCount is excluded, which also avoids division by zero.
            if (count != -1 && pageCount != -1 && pageCount != 0) {
                // Rounds up: count 25 and pageCount 10 leave remainder 5, giving 2 + 1 = 3 pages,
                // while count 20 gives exactly 2.
                remainder = count % pageCount;
                if(remainder == 0){
                    pages = count / pageCount;
                }else {
                    pages = count / pageCount + 1;
                }
            } else {
                pages = 0;
            }
            return pages;

        }
    }

    public Integer filterCurrentPageInfo(Map<String, Object> obj){
        if (obj == null) {
            return 0;
        } else {
            int current;
            Integer currentNumber = AppUtils2.objToInt(obj.get("current"));
            // A missing "current" is reported as page 0.
            if(currentNumber == -1){
                current = 0;
            }else {
                current = currentNumber;
            }
            return current;
        }
    }

    public void filterPageInfo(Map<String, Object> obj) {
        if (obj != null) {
            Integer count = AppUtils2.objToInt(obj.get("count"));
            Integer current = AppUtils2.objToInt(obj.get("current"));
            Integer pageCount = AppUtils2.objToInt(obj.get("pageCount"));

            // When count or pageCount is missing or pageCount is 0, pageTotal keeps its previous
            // value.
            if (count != -1 && pageCount != -1 && pageCount != 0) {

                if (count % pageCount == 0) {
                    pageTotal = count / pageCount;
                } else {
                    pageTotal = count / pageCount + 1;
                }
            }
            // currentPage is only overwritten by a present value.
            if (current != -1) {
                currentPage = current;
            }
            // Logs the stored pair, for example "(2,3)".
            LogUtils.e("PageInfo", "(" + currentPage + "," + pageTotal + ")");
        }

    }
}
