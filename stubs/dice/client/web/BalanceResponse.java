// Stand-in for the dice site's client (dice.client.web): the site can't be reached here, so DiceWebAPImy plays its part in the program's own process.
package dice.client.web;

import java.math.BigDecimal;

public class BalanceResponse {
	private BigDecimal balance;

	BalanceResponse(BigDecimal balance) {
		this.balance = balance;
	}

	public BigDecimal getBalance() {
		return balance;
	}
}
