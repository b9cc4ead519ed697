/*
 * Part of the stand-in for the fund center's server (stubs/server): loan repayment schedules.
 * type "1" is equal instalments (等额本息), "2" equal principal (等额本金); amounts in yuan,
 * yearly rates in percent.
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class LoanCalc {

	/** One month of a schedule. */
	public static class Month {
		public final int term;
		public final double principal;
		public final double interest;
		public final double payment;
		public final double balance;

		Month(int term, double principal, double interest, double balance) {
			this.term = term;
			this.principal = principal;
			this.interest = interest;
			this.payment = principal + interest;
			this.balance = balance;
		}
	}

	public static List<Month> schedule(double amount, int months, double yearRatePercent, String type) {
		double r = yearRatePercent / 100 / 12;
		List<Month> list = new ArrayList<Month>();
		double balance = amount;
		double instalment = r == 0 ? amount / months : amount * r * Math.pow(1 + r, months) / (Math.pow(1 + r, months) - 1);
		for (int k = 1; k <= months; k++) {
			double interest = balance * r;
			double principal = "2".equals(type) ? amount / months : instalment - interest;
			if (k == months) {
				principal = balance;
			}
			balance -= principal;
			list.add(new Month(k, principal, interest, Math.max(balance, 0)));
		}
		return list;
	}

	public static double totalPayment(List<Month> schedule) {
		double sum = 0;
		for (Month m : schedule) {
			sum += m.payment;
		}
		return sum;
	}

	public static String money(double value) {
		return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
