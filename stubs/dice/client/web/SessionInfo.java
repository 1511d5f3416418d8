// Stand-in for the dice site's client (dice.client.web): the site can't be reached here, so DiceWebAPImy plays its part in the program's own process.
package dice.client.web;

public class SessionInfo {
	private String sessionCookie;

	SessionInfo(String sessionCookie) {
		this.sessionCookie = sessionCookie;
	}

	public String getSessionCookie() {
		return sessionCookie;
	}
}
