/*
 * Checks how AppsPageFragment reads a page map of count, current and pageCount, whose values may
 * be numbers or numeric strings. The fragment is built with no root, so no screen is needed.
 */
package com.quamerio.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The paging rules the list screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppsPageFragmentTest {

	/**
	 * Leaves out every key passed as null, so a test can model a reply that lacks it.
	 */
	private static Map<String, Object> page(Object count, Object current, Object pageCount) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (count != null) map.put("count", count);
		if (current != null) map.put("current", current);
		if (pageCount != null) map.put("pageCount", pageCount);
		return map;
	}

	@Test
	public void totalPagesRoundUpAndNeedBothKeys() {
		AppsPageFragment fragment = new AppsPageFragment(null, 0);
		// 25 items at 10 per page gives 3, because the total rounds up. 20 and 10 given as strings
		// give exactly 2.
		assertEquals(Integer.valueOf(3), fragment.filterTotalPageInfo(page(25, 1, 10)));
		assertEquals(Integer.valueOf(2), fragment.filterTotalPageInfo(page("20", 1, "10")));
		// A page size of 0, a missing count or a null map all yield 0 rather than failing.
		assertEquals(Integer.valueOf(0), fragment.filterTotalPageInfo(page(25, 1, 0)));
		assertEquals(Integer.valueOf(0), fragment.filterTotalPageInfo(page(null, 1, 10)));
		assertEquals(Integer.valueOf(0), fragment.filterTotalPageInfo(null));
	}

	@Test
	public void currentPageDefaultsToZero() {
		AppsPageFragment fragment = new AppsPageFragment(null, 0);
		assertEquals(Integer.valueOf(4), fragment.filterCurrentPageInfo(page(25, 4, 10)));
		assertEquals(Integer.valueOf(0), fragment.filterCurrentPageInfo(page(25, null, 10)));
	}

	@Test
	public void pageInfoKeepsOldValuesForMissingKeys() {
		AppsPageFragment fragment = new AppsPageFragment(null, 0);
		fragment.filterPageInfo(page(25, 2, 10));
		assertEquals(3, fragment.pageTotal);
		assertEquals(2, fragment.currentPage);

		// Absent keys or a zero page size leave the totals from the earlier call unchanged.
		fragment.filterPageInfo(page(null, null, 0));
		assertEquals(3, fragment.pageTotal);
		assertEquals(2, fragment.currentPage);
	}
}
