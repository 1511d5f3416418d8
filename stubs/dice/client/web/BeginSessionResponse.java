// Stand-in for the dice site's client (dice.client.web): the site can't be reached here, so DiceWebAPImy plays its part in the program's own process.
package dice.client.web;

public class BeginSessionResponse {
	private SessionInfo session;

	BeginSessionResponse(SessionInfo session) {
		this.session = session;
	}

	public SessionInfo getSession() {
		return session;
	}
}
