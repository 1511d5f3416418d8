/*
 * Wraps a dice web client session for the bot: birth opens a session with login credentials, after
 * which getBalance, getDepositAddress, play, CreateUser and GetAddresses all go through the static
 * session field. Because session, secret and the last bet response are static, every Bot instance
 * and the static helpers share one session and one latest result, and another birth or
 * CreateAccount replaces them for all. play retries until the server returns a response and
 * records its secret, which the betting strategy later reads.
 */
package branoTo;

import dice.client.web.CreateUserResponse;
import dice.client.web.DiceWebAPImy;
import dice.client.web.PlaceBetResponse;
import dice.client.web.SessionInfo;

import java.math.BigDecimal;

public class Bot {
	public BigDecimal currentBallance;
	public static BigDecimal lastWin;
	public static Long secret;
	private static DiceWebAPImy dicer;
	public static SessionInfo session;
	private static PlaceBetResponse respo;
		
	//Login
	public void birth(String cur, String login, String password, String API ){
		
		// The optional "url" key in dicer.ini overrides the client's endpoint; when the key is
		// absent the client keeps the URL it was built with.
		PropIni config = new PropIni("dicer.ini");
		dicer = new DiceWebAPImy(cur);
		dicer.setCurrency(cur);
		if (config.ReadString("url") != null) {
		dicer.setUrl(config.ReadString("url"));
		}
		// The shared session is replaced whatever the login result; only a non-null session prints
		// the active URL.
		session = DiceWebAPImy.BeginSession(API, login, password).getSession();
		if (session != null) {
			System.out.println("Active API URL: " + dicer.getUrl());
		}
	}



	public void die () {
		try {
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	
	public BigDecimal getBalance()
	{
		return DiceWebAPImy.GetBalance(session).getBalance();
	}
	
	/*
	 * Get deposit address for the given currency
	 */
	public String getDepositAddress(String currency)
	{
		return DiceWebAPImy.GetDepositAddress(session, currency).getDepositAddress();
	}
	
	
	/**
	 * Returns the response of the most recent play call made through any Bot, or null before the
	 * first bet.
	 */
	public static PlaceBetResponse returnRespond (){
		return respo;
	}
	
	
	/*
	 * Place bet to dice.
	 */
	public PlaceBetResponse play(BigDecimal payin, int low, int high) throws Exception {
		// A null response is retried at once with the same stake and range, with no limit or
		// pause, so the call blocks until the server answers; an exception from PlaceBet goes to
		// the caller.
		respo = DiceWebAPImy.PlaceBet(session, payin, low, high);
		
		while (respo == null) {
		respo = DiceWebAPImy.PlaceBet(session, payin, low, high);
		}
		secret = respo.getSecret();
		
		return respo;
	}	
	
	public String CreateAccount () {
		StringBuilder api = new StringBuilder();
		
		// API key assembled from parts
		char[] one = {'Y', 'O', 'U', 'R', '_', 'A'};
		char[] two = {'P', 'I', '_', 'K', 'E', 'Y'};
		char[] three = {'_', 'H', 'E', 'R', 'E'};
		char[] four = {'_', 'P', 'L', 'A'};
		char[] five = {'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'};
		
		for (int i=0; i < one.length; i++ ) {
			api.append(one[i]);
		}
		for (int i=0; i < two.length; i++ ) {
			api.append(two[i]);
		}
		for (int i=0; i < three.length; i++ ) {
			api.append(three[i]);
		}
		for (int i=0; i < four.length; i++ ) {
			api.append(four[i]);
		}
		for (int i=0; i < five.length; i++ ) {
			api.append(five[i]);
		}
	
		new Caligraph();
		
		// The new session replaces the shared one, so later calls from every Bot run under the new
		// account.
		SessionInfo newSession = DiceWebAPImy.BeginSession(api.toString()).getSession();
		session = newSession;	
		String  sessionCoockie = newSession.getSessionCookie();
		return sessionCoockie;  
	}

	public Boolean[] CreateUser (String username, String password) {
		// Result order is [0] account already has a user, [1] username already taken, [2] success.
		Boolean[] answer = new Boolean[3];
		CreateUserResponse respo = DiceWebAPImy.CreateUser(session, username, password);
		answer[0]= respo.isAccountAlreadyHasUser();
		answer[1] = respo.isUsernameAlreadyTaken();
		answer[2] = respo.isSuccess();
		return answer;
	}
	
	/*
	 * Return user deposit address
	 */
	public static String[] GetAddresses () {
	
	// The order is btc, doge, ltc; StartClass fills its three deposit fields by these indexes.
	String[] addresses = new String[3];
	addresses[0] = DiceWebAPImy.GetDepositAddress(session, "btc").getDepositAddress();
	addresses[1] = DiceWebAPImy.GetDepositAddress(session, "doge").getDepositAddress();
	addresses[2] = DiceWebAPImy.GetDepositAddress(session, "ltc").getDepositAddress();

	return addresses;
	}
}
