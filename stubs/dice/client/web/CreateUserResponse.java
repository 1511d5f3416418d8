// Stand-in for the dice site's client (dice.client.web): the site can't be reached here, so DiceWebAPImy plays its part in the program's own process.
package dice.client.web;

public class CreateUserResponse {
	private boolean accountAlreadyHasUser;
	private boolean usernameAlreadyTaken;
	private boolean success;

	CreateUserResponse(boolean accountAlreadyHasUser, boolean usernameAlreadyTaken, boolean success) {
		this.accountAlreadyHasUser = accountAlreadyHasUser;
		this.usernameAlreadyTaken = usernameAlreadyTaken;
		this.success = success;
	}

	public boolean isAccountAlreadyHasUser() {
		return accountAlreadyHasUser;
	}

	public boolean isUsernameAlreadyTaken() {
		return usernameAlreadyTaken;
	}

	public boolean isSuccess() {
		return success;
	}
}
