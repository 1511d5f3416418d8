/*
 * Exercises both login paths: registering a user and then logging in with it, and a failed login
 * that must leave no session and Start disabled.
 */
package branoTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LoginTest {

	@Test
	public void registerCreatesUserThatCanLogIn() {
		Wellcome page = new Wellcome();
		page.username.setText("newcomer");
		page.password.setText("pass1");
		page.register.doClick();
		assertEquals("User created: log in with it", page.answer.getText());
		// The second click registers the same name again, which must now be refused as already
		// taken.
		page.register.doClick();
		assertEquals("The user name is already taken", page.answer.getText());

		new Bot().birth("btc", "newcomer", "pass1", "key");
		assertNotNull(Bot.session);
	}

	@Test
	public void failedLoginLeavesStartDisabled() {
		// empty API key
		new Bot().birth("btc", "dicer", "dicer", "");
		assertNull(Bot.session);

		// Fills in what the Login button would publish, but with a wrong password, before running
		// main.
		Wellcome.username_ = "dicer";
		Wellcome.password_ = "wrong";
		Wellcome.API = "key";
		Wellcome.doLogin = true;
		StartClass.main(new String[0]);
		assertNull(Bot.session);
		assertFalse(StartClass.one.startbutton.isEnabled());
	}
}
