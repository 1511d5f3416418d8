// Stand-in for the dice site's client (dice.client.web): the site can't be reached here, so DiceWebAPImy plays its part in the program's own process.
package dice.client.web;

public class DepositAddressResponse {
	private String depositAddress;

	DepositAddressResponse(String depositAddress) {
		this.depositAddress = depositAddress;
	}

	public String getDepositAddress() {
		return depositAddress;
	}
}
