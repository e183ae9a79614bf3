/*
 * Runs three sample deal rows through SaamaUtil and prints each result column's name, type and
 * payload, plus the weekday and the adjusted start date. Row i takes entry i of deals, priors and
 * volumes, so the three arrays must stay the same length.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.pentaho.di.trans.steps.rules.Rules.Column;

import com.sl.unilever.pea.rules.util.SaamaUtil;

// Does the rules step's part for three rows: calls SaamaUtil as rules would and prints each result.
public class RulesExample {

	public static void main(String[] args) {
		String[] deals = { "Promo", "TPR", "Display" };
		// Per the tests, row 1's padded prior gives BOGO+TPR, and row 0's null prior gives the
		// deal alone.
		String[] priors = { null, " BOGO ", "" };
		double[][] volumes = { { 1, 2, 3, 9, 4 }, { 5, 5, 5, 5, 5 }, { 8, 2, 3, 1, 0 } };
		Date start = new GregorianCalendar(2026, Calendar.DECEMBER, 18).getTime();
		for (int i = 0; i < deals.length; i++) {
			System.out.println("row " + i + ": deal " + deals[i]);
			if (SaamaUtil.containsString(deals[i], "Pro"))
				print(SaamaUtil.excludeRecord());
			if (SaamaUtil.notContainsString(deals[i], "P"))
				print(SaamaUtil.midWeekEvent());
			print(SaamaUtil.mappingException());
			print(SaamaUtil.markRule("rule" + i));
			// Rows 0 and 2 report Y, and row 1 reports N.
			print(SaamaUtil.reportedFlag(i % 2 == 0 ? "Y" : "N"));
			print(SaamaUtil.updateDealStructure("dealStructure", priors[i], deals[i]));
			double[] v = volumes[i];
			System.out.println("  day " + SaamaUtil.calcDayOfWeek(start) + ", adjusted start "
					+ SaamaUtil.calcAdjEventStartDate(start, v[0], v[1], v[2], v[3], v[4]));
		}
	}

	private static void print(Column col) {
		System.out.println("  " + col.getName() + " " + col.getType() + " " + col.getPayload());
	}
}
