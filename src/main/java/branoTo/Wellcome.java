/*
 * Everything here happens on Swing events. The Login listener publishes the typed values through
 * static fields and closes the window. The Register listener asks a new Bot for an account and a
 * user and reports the outcome in a label. The currency box is static, so every instance shares it
 * and its choice outlives the window.
 */
package branoTo;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Login window. Login hands the fields to StartClass.main through the static fields; Register
 * makes a new account with a user.
 */
public class Wellcome {
	/**
	 * Declared volatile, so the true written on the event thread after the three values below is
	 * seen by other threads together with those values.
	 */
	static volatile boolean doLogin = false;
	static String username_;
	static String password_;
	static String API;
	static JComboBox<String> currenctBox = new JComboBox<String>(new String[] {"btc", "doge", "ltc"});
	static {
		// Runs once when the class loads. A name not in the list leaves btc selected, because a
		// non-editable JComboBox ignores unknown items.
		currenctBox.setSelectedItem(StartClass.currencyName);
	}
	JFrame frame = new JFrame("Dicer login");
	JTextField username = new JTextField(20);
	JPasswordField password = new JPasswordField(20);
	JTextField apiKey = new JTextField(20);
	JButton login = new JButton("Login");
	JButton register = new JButton("Register");
	JLabel answer = new JLabel(" ");

	public Wellcome() {
		login.addActionListener(event -> {
			username_ = username.getText();
			password_ = new String(password.getPassword());
			API = apiKey.getText();
			doLogin = true;
			frame.dispose();
		});
		register.addActionListener(event -> {
			Bot bot = new Bot();
			bot.CreateAccount();
			Boolean[] created = bot.CreateUser(username.getText(), new String(password.getPassword()));
			// Index 2 is checked first, then 1, then 0; if none is true, the label keeps its
			// previous text.
			if (created[2]) {
				answer.setText("User created: log in with it");
			} else if (created[1]) {
				answer.setText("The user name is already taken");
			} else if (created[0]) {
				answer.setText("The account already has a user");
			}
		});
		frame.setLayout(new GridLayout(0, 2));
		frame.add(new JLabel("User name"));
		frame.add(username);
		frame.add(new JLabel("Password"));
		frame.add(password);
		frame.add(new JLabel("API key"));
		frame.add(apiKey);
		frame.add(new JLabel("Currency"));
		frame.add(currenctBox);
		frame.add(login);
		frame.add(register);
		frame.add(answer);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
	}

	public void showFrame() {
		frame.setVisible(true);
	}
}
