// Stand-in for the dice site's client and site (dice.client.web): the site can't be reached here, so this
// class keeps the accounts, sessions and bets in the program's own process. The accounts that exist at
// start come from stubs/accounts.properties in the working directory; what changes lives for the run only.
package dice.client.web;

import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DiceWebAPImy {
	private static volatile String currency;
	private static volatile String url = "https://dice.invalid/api/web.aspx";
	private static final SecureRandom random = new SecureRandom();
	private static final Map<String, Account> users = load("stubs/accounts.properties");
	private static final Map<String, Account> sessions = new HashMap<>();

	private static class Account {
		String username;
		String password;
		Map<String, BigDecimal> balances = new HashMap<>();
		Map<String, String> addresses = new HashMap<>();

		Account(String username) {
			this.username = username;
		}

		BigDecimal balance(String currency) {
			return balances.getOrDefault(currency, BigDecimal.ZERO.setScale(8));
		}
	}

	public DiceWebAPImy(String currency) {
		setCurrency(currency);
	}

	public void setCurrency(String currency) {
		DiceWebAPImy.currency = currency;
	}

	public void setUrl(String url) {
		DiceWebAPImy.url = url;
	}

	public String getUrl() {
		return url;
	}

	// Each line is user.password=... or user.currency=balance.
	private static Map<String, Account> load(String file) {
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			props.load(in);
		} catch (IOException e) {
			System.out.println(e);
		}
		Map<String, Account> accounts = new HashMap<>();
		for (String key : props.stringPropertyNames()) {
			String user = key.substring(0, key.lastIndexOf('.'));
			String field = key.substring(key.lastIndexOf('.') + 1);
			Account account = accounts.computeIfAbsent(user, Account::new);
			if (field.equals("password")) {
				account.password = props.getProperty(key);
			} else {
				account.balances.put(field, new BigDecimal(props.getProperty(key)).setScale(8));
			}
		}
		return accounts;
	}

	private static Account account(SessionInfo session) {
		return session == null ? null : sessions.get(session.getSessionCookie());
	}

	private static BeginSessionResponse begin(String apiKey, Account account) {
		if (apiKey == null || apiKey.isEmpty() || account == null) {
			return new BeginSessionResponse(null);
		}
		String cookie = new BigInteger(128, random).toString(16);
		sessions.put(cookie, account);
		return new BeginSessionResponse(new SessionInfo(cookie));
	}

	public static synchronized BeginSessionResponse BeginSession(String apiKey, String login, String password) {
		Account account = users.get(login);
		if (account != null && !account.password.equals(password)) {
			account = null;
		}
		return begin(apiKey, account);
	}

	public static synchronized BeginSessionResponse BeginSession(String apiKey) {
		return begin(apiKey, new Account(null));
	}

	public static synchronized CreateUserResponse CreateUser(SessionInfo session, String username, String password) {
		Account account = account(session);
		if (account.username != null) {
			return new CreateUserResponse(true, false, false);
		}
		if (users.containsKey(username)) {
			return new CreateUserResponse(false, true, false);
		}
		account.username = username;
		account.password = password;
		users.put(username, account);
		return new CreateUserResponse(false, false, true);
	}

	public static synchronized BalanceResponse GetBalance(SessionInfo session) {
		Account account = account(session);
		return new BalanceResponse(account == null ? BigDecimal.ZERO : account.balance(currency));
	}

	public static synchronized DepositAddressResponse GetDepositAddress(SessionInfo session, String currency) {
		Account account = account(session);
		if (account == null) {
			return new DepositAddressResponse(null);
		}
		return new DepositAddressResponse(account.addresses.computeIfAbsent(currency, cur -> cur + new BigInteger(130, random).toString(36)));
	}

	// The roll is 0 to 999999; a bet on low..high wins when the roll falls in it and pays
	// payIn x 1000000 / (high - low + 1) x 0.999, rounded down to 8 decimals.
	public static synchronized PlaceBetResponse PlaceBet(SessionInfo session, BigDecimal payIn, int low, int high) {
		Account account = account(session);
		if (account == null) {
			throw new IllegalStateException("No such session");
		}
		BigDecimal balance = account.balance(currency);
		if (payIn.signum() <= 0) {
			throw new IllegalArgumentException("The bet must be above zero");
		}
		if (payIn.compareTo(balance) > 0) {
			throw new IllegalArgumentException("The bet is above the balance");
		}
		if (low < 0 || high > 999999 || low > high) {
			throw new IllegalArgumentException("The range must lie within 0 to 999999");
		}
		long secret = random.nextInt(1000000);
		BigDecimal payOut = BigDecimal.ZERO.setScale(8);
		if (low <= secret && secret <= high) {
			payOut = payIn.multiply(BigDecimal.valueOf(999000)).divide(BigDecimal.valueOf(high - low + 1), 8, RoundingMode.DOWN);
		}
		account.balances.put(currency, balance.subtract(payIn).add(payOut).setScale(8, RoundingMode.DOWN));
		return new PlaceBetResponse(secret, balance, payOut);
	}
}
