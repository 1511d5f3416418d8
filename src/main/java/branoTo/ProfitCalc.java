package branoTo;

/**
 * Estimated profit of a won bet: the site pays bet x 99.9 / chance back.
 */
public class ProfitCalc {

	public static String ProfitCalc(double bet, double chance) {
		return String.format("%.8f", bet * 99.9 / chance - bet);
	}
}
