/*
 * Builds the Column values (name, a type string ending in ".class", payload) that a rules step
 * emits, and supplies helpers for substring tests, weekday codes and an adjusted event start date.
 * The adjusted date comes from five interval values, with position 2 as the base interval. Both
 * five-argument calcAdjEventStartDate overloads pack their values into a list and delegate to the
 * list version, which uses isAllSame and addDays.
 */
package com.sl.unilever.pea.rules.util;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.pentaho.di.trans.steps.rules.Rules.Column;

public class SaamaUtil {

	/**
	 * Calendar.DAY_OF_WEEK runs 1 (SUN) to 7 (SAT), so slot 0 ("ERR") is reached only when
	 * calcDayOfWeek gets a null date.
	 */
	private static String[] dayOfWeek = { "ERR", "SUN", "MON", "TUE", "WED",
			"THU", "FRI", "SAT" };

	public static Column excludeRecord() {
		return newColumn("excludeRecord", "Boolean", true);
	}

	public static Column mappingException() {
		return newColumn("mappingException", "Boolean", true);
	}

	public static Column midWeekEvent() {
		return newColumn("midWeekEvent", "Boolean", true);
	}

	public static Column reportedFlag(String value) {
		return newColumn("reportedFlag", "String", value);
	}

	public static Column markRule(String rulename) {
		return newColumn(rulename, "String", rulename);
	}

	/**
	 * Appends newVal to a trimmed existing value with "+", for example origVal " A " and newVal
	 * "B" give "A+B"; a null or blank origVal yields newVal alone.
	 */
	public static Column updateDealStructure(String newName, String origVal, String newVal) {
		String val = origVal;
		if (val==null || val.trim().isEmpty())
		{
			val = newVal;			
		} else {
			val = val.trim() + "+" + newVal;
		}
		return newColumn(newName, "String", val);
	}

	public static Column newColumn(String name, String type, Object payload) {
		Column col = new Column();
		col.setName(name);
		// The type is stored as text with ".class" appended, so "Boolean" becomes "Boolean.class".
		col.setType(type + ".class");
		col.setPayload(payload);
		return col;
	}

	public static Boolean notContainsString(Object value, String substr) {
		if (containsString(value, substr))
			return false;
		else
			return true;
	}

	/**
	 * Null or non-String values yield false, so notContainsString returns true for them.
	 */
	public static Boolean containsString(Object value, String substr) {
		boolean rv = false;
		if (value != null && value instanceof String) {
			rv = ((String) value).indexOf(substr) >= 0;
		}
		return rv;
	}

	public static String calcDayOfWeek(Date date) {
		int day = 0;
		if (date != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			day = cal.get(Calendar.DAY_OF_WEEK);
		}
		return dayOfWeek[day];
	}

	public static Date calcAdjEventStartDate(Date baseIntervalStartDate, BigDecimal incDollarVolIntvl0, BigDecimal incDollarVolIntvl1, BigDecimal incDollarVolIntvl2, BigDecimal incDollarVolIntvl3, BigDecimal incDollarVolIntvl4) {
		List<Double> incDollarVolIntvlList = new Vector<Double>();
		// Nulls are kept as null entries so every interval stays at its position in the list.
		incDollarVolIntvlList.add(incDollarVolIntvl0!=null ? incDollarVolIntvl0.doubleValue() : null);
		incDollarVolIntvlList.add(incDollarVolIntvl1!=null ? incDollarVolIntvl1.doubleValue() : null);
		incDollarVolIntvlList.add(incDollarVolIntvl2!=null ? incDollarVolIntvl2.doubleValue() : null);
		incDollarVolIntvlList.add(incDollarVolIntvl3!=null ? incDollarVolIntvl3.doubleValue() : null);
		incDollarVolIntvlList.add(incDollarVolIntvl4!=null ? incDollarVolIntvl4.doubleValue() : null);
		return calcAdjEventStartDate(baseIntervalStartDate, incDollarVolIntvlList);
	}

	public static Date calcAdjEventStartDate(Date baseIntervalStartDate, Double incDollarVolIntvl0, Double incDollarVolIntvl1, Double incDollarVolIntvl2, Double incDollarVolIntvl3, Double incDollarVolIntvl4) {
		List<Double> incDollarVolIntvlList = new Vector<Double>();
		incDollarVolIntvlList.add(incDollarVolIntvl0);
		incDollarVolIntvlList.add(incDollarVolIntvl1);
		incDollarVolIntvlList.add(incDollarVolIntvl2);
		incDollarVolIntvlList.add(incDollarVolIntvl3);
		incDollarVolIntvlList.add(incDollarVolIntvl4);
		return calcAdjEventStartDate(baseIntervalStartDate, incDollarVolIntvlList);
	}

	/**
	 * The list needs at least three entries, and position 2 is the base interval. The result is
	 * null when the base value is null, when all non-null values are equal, when
	 * baseIntervalStartDate is null, or when the base holds the maximum.
	 */
	public static Date calcAdjEventStartDate(Date baseIntervalStartDate, List<Double> incDollarVolIntvlList) {
		Date adjEventStartDate = null;
		
		// no need to check on remaining range.
		if (incDollarVolIntvlList.get(2)==null)	return null;
		
		// if all dollar increments are the same, no need to adjust start date
		else if (isAllSame(incDollarVolIntvlList)) return null;  
		else{
			// check all dollar increments and assign max
			double max = Double.NEGATIVE_INFINITY;
			int idx = 0;
			if(baseIntervalStartDate != null) {
				// Starting at -2 maps list positions 0..4 to week offsets -2..+2. For example,
				// values [1,5,3,2,1] put the maximum at position 1, so idx is -1 and the date
				// moves back 7 days.
				int count = -2;
				for (Double incDollarVolIntvl : incDollarVolIntvlList) {
					// The strict comparison keeps the first position on ties, and null entries are
					// skipped.
					if (incDollarVolIntvl!=null && max < incDollarVolIntvl) {
						max = incDollarVolIntvl;
						idx = count;
					}
					count++;
				}
				// no need to adjust start date, if max/largest was found for base interval
				if (idx!=0) {
					adjEventStartDate = addDays(baseIntervalStartDate, 7*idx);
				}
				
			}
		}
		
		return adjEventStartDate;
	}

	private static Date addDays(Date date, int days)
	{
	    Calendar c = Calendar.getInstance();
	    c.setTime(date);
	    // Adding to Calendar.DATE rolls over month and year boundaries, using the default time
	    // zone.
	    c.add(Calendar.DATE, days); 
	    return c.getTime();
	}

	private static boolean isAllSame(List<Double> incDollarVolIntvlList) {
		// The base value is non-null here because the caller returns early otherwise. Null entries
		// are ignored, so [null,4,4,null,4] counts as all the same.
		Double df = incDollarVolIntvlList.get(2); 
		for (Double d : incDollarVolIntvlList) {
		    if (d!=null && df.doubleValue() != d.doubleValue()) {
		        return false;
		    }
		}
		return true;
	}
}
