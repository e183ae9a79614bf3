/*
 * Pins down SaamaUtil's behaviour for its result columns, deal-structure merge, text matching,
 * weekday and adjusted start date, all against one fixed Friday start. assertColumn checks all
 * three fields of a Column. day keeps expected dates in START's month.
 */
package com.sl.unilever.pea.rules.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.pentaho.di.trans.steps.rules.Rules.Column;

public class SaamaUtilTest {

	private static final Date START = day(18);

	private static Date day(int dayOfDecember) {
		return new GregorianCalendar(2026, Calendar.DECEMBER, dayOfDecember).getTime();
	}

	private static void assertColumn(String name, String type, Object payload, Column col) {
		assertEquals(name, col.getName());
		assertEquals(type, col.getType());
		assertEquals(payload, col.getPayload());
	}

	@Test
	public void resultColumns() {
		// The type name given has .class appended.
		assertColumn("n", "Integer.class", 7, SaamaUtil.newColumn("n", "Integer", 7));
		assertColumn("excludeRecord", "Boolean.class", true, SaamaUtil.excludeRecord());
		assertColumn("mappingException", "Boolean.class", true, SaamaUtil.mappingException());
		assertColumn("midWeekEvent", "Boolean.class", true, SaamaUtil.midWeekEvent());
		assertColumn("reportedFlag", "String.class", "Y", SaamaUtil.reportedFlag("Y"));
		assertColumn("r1", "String.class", "r1", SaamaUtil.markRule("r1"));
	}

	@Test
	public void updateDealStructure() {
		assertColumn("d", "String.class", "B", SaamaUtil.updateDealStructure("d", null, "B"));
		assertColumn("d", "String.class", "B", SaamaUtil.updateDealStructure("d", "  ", "B"));
		// The prior is trimmed to A and joined with + to the deal, and the deal keeps its leading
		// space.
		assertColumn("d", "String.class", "A+ B", SaamaUtil.updateDealStructure("d", " A ", " B"));
	}

	@Test
	public void containsString() {
		assertTrue(SaamaUtil.containsString("abc", "bc"));
		assertFalse(SaamaUtil.containsString("abc", "x"));
		// The Integer 42 counts as not containing 4, although its text does.
		assertFalse(SaamaUtil.containsString(42, "4"));
		assertTrue(SaamaUtil.notContainsString(42, "4"));
		assertFalse(SaamaUtil.notContainsString("abc", "a"));
	}

	@Test
	public void calcDayOfWeek() {
		assertEquals("FRI", SaamaUtil.calcDayOfWeek(START));
		assertEquals("ERR", SaamaUtil.calcDayOfWeek(null));
	}

	@Test
	public void adjEventStartMovesToWeekOfMaximum() {
		// The largest volume in slot k moves the start by k-2 weeks, so 9 in slot 3 gives one week
		// later, day 25.
		assertEquals(day(25), SaamaUtil.calcAdjEventStartDate(START, 1d, 2d, 3d, 9d, 4d));
		// 8 in slot 0 gives two weeks earlier, day 4, and the null volumes are passed over.
		assertEquals(day(4), SaamaUtil.calcAdjEventStartDate(START,
				new BigDecimal("8"), null, new BigDecimal("3"), new BigDecimal("1"), null));
		// The List overload breaks the tie between the two 5s in favour of the first, so slot 0
		// again gives day 4.
		assertEquals(day(4), SaamaUtil.calcAdjEventStartDate(START, Arrays.asList(5d, 2d, 3d, 5d, 1d)));
	}

	@Test
	public void adjEventStartUnchanged() {
		// A null result means no shift. The third case has its maximum in the middle slot, a
		// zero-week move, and the last case has no start.
		assertNull(SaamaUtil.calcAdjEventStartDate(START, 9d, 2d, null, 3d, 4d));
		assertNull(SaamaUtil.calcAdjEventStartDate(START, 5d, null, 5d, 5d, 5d));
		assertNull(SaamaUtil.calcAdjEventStartDate(START, 1d, 2d, 9d, 3d, 4d));
		assertNull(SaamaUtil.calcAdjEventStartDate(null, 1d, 2d, 3d, 9d, 4d));
	}
}
