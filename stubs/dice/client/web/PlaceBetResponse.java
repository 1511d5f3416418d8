// Stand-in for the dice site's client (dice.client.web): the site can't be reached here, so DiceWebAPImy plays its part in the program's own process.
package dice.client.web;

import java.math.BigDecimal;

public class PlaceBetResponse {
	private long secret;
	private BigDecimal startingBalance;
	private BigDecimal payOut;

	PlaceBetResponse(long secret, BigDecimal startingBalance, BigDecimal payOut) {
		this.secret = secret;
		this.startingBalance = startingBalance;
		this.payOut = payOut;
	}

	public long getSecret() {
		return secret;
	}

	public BigDecimal getStartingBalance() {
		return startingBalance;
	}

	public BigDecimal getPayOut() {
		return payOut;
	}
}
