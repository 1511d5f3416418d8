/*
 * Builds the main Swing window: a two-column grid of labelled settings and readouts, a button row
 * along the bottom and a read-only streak list on the right. Its fields are package-private, so
 * same-package code and tests reach the widgets directly as well as through the setters and
 * getters. Those accessors only move text, indices, values or colours in and out of the widgets,
 * with no parsing or checks. The one behaviour wired here is the chance slider, and the
 * constructor builds the frame but does not show it.
 */
package branoTo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Main window: balance, deposit addresses, bet settings and what the bot reports.
 */
public class Ster {
	JFrame frame = new JFrame("Dicer");
	JButton startbutton = new JButton("START");
	JButton startBot = new JButton("STOP");
	JButton btnReset = new JButton("reset");
	JButton loadConfig = new JButton("load config");
	JButton saveConfig = new JButton("save config");
	JTextField btc_depo = new JTextField(30);
	JTextField doge_depo = new JTextField(30);
	JTextField ltc_depo = new JTextField(30);
	JLabel status = new JLabel();
	JLabel loop = new JLabel("0");
	JLabel lblCurrency = new JLabel();
	JLabel currentBalance = new JLabel();
	JLabel profit = new JLabel("0.00000000");
	JLabel estimProfit = new JLabel();
	JLabel currentBet = new JLabel();
	JLabel trafficLine = new JLabel();
	JTextArea streaks = new JTextArea(10, 8);
	JProgressBar riskMeter = new JProgressBar(0, 20);
	JTextField bet = new JTextField();
	JTextField min_lo = new JTextField();
	JTextField max_lo = new JTextField();
	JTextField min_hi = new JTextField();
	JTextField max_hi = new JTextField();
	JTextField chance = new JTextField();
	/**
	 * Range 1 to 99, starting at 49; ProfitCalc divides by this value, so zero is kept out.
	 */
	JSlider profitSlider = new JSlider(1, 99, 49);
	JTextField stopbet = new JTextField();
	JCheckBox stopCheck = new JCheckBox("stop the bot at stopbet");
	JTextField multi = new JTextField();
	/**
	 * A single entry, so its selected index is 0 unless it is set to -1.
	 */
	JComboBox<String> strategy = new JComboBox<String>(new String[] {"Martingale"});
	/**
	 * Callers use the index: 0 every bet, 1 after a win, 2 after a loss, 3 coin flip, 4 by the
	 * roll. Reordering the list changes what any stored index means.
	 */
	JComboBox<String> switchStrategy = new JComboBox<String>(new String[] {"switch side after every bet",
			"switch side after a win", "switch side after a loss", "switch side on a coin flip", "switch side by the roll"});
	/**
	 * Zero rows and two columns, so the grid grows by one row for each label and control pair that
	 * row() adds.
	 */
	private JPanel rows = new JPanel(new GridLayout(0, 2));

	public Ster() {
		// Start, Stop and Reset begin disabled; the tests expect Start to be enabled only after a
		// successful login.
		startbutton.setEnabled(false);
		startBot.setEnabled(false);
		btnReset.setEnabled(false);
		streaks.setEditable(false);
		riskMeter.setStringPainted(true);
		// Setting an explicit string makes the painted bar show the streak count instead of the
		// default percentage.
		setRiskMeter(0);
		profitSlider.addChangeListener(event -> {
			chance.setText(String.valueOf(profitSlider.getValue()));
			// ProfitCalc computes bet x 99.9 / chance - bet to 8 decimals. For example, 0.00000100
			// at 49 gives 0.0000020388 - 0.000001 = 0.0000010388, shown as 0.00000104. An empty or
			// non-numeric bet makes parseDouble throw inside the listener; by then the chance
			// field is already updated but the estimate is not.
			setEstimProfit(ProfitCalc.ProfitCalc(Double.parseDouble(getBet()), profitSlider.getValue()));
		});
		row("Currency", lblCurrency);
		row("Balance", currentBalance);
		row("BTC deposit", btc_depo);
		row("DOGE deposit", doge_depo);
		row("LTC deposit", ltc_depo);
		row("Strategy", strategy);
		row("Side switch", switchStrategy);
		row("Bet", bet);
		row("Multiply after a loss", multi);
		row("Stopbet", stopbet);
		// A blank label keeps the label and control pairs aligned in the grid.
		row("", stopCheck);
		row("Lo range min", min_lo);
		row("Lo range max", max_lo);
		row("Hi range min", min_hi);
		row("Hi range max", max_hi);
		row("Chance %", chance);
		row("Chance slider", profitSlider);
		row("Estimated profit", estimProfit);
		row("Current bet", currentBet);
		row("Profit", profit);
		row("Loops", loop);
		row("Status", status);
		row("Losing streak", riskMeter);
		row("Traffic", trafficLine);
		JPanel buttons = new JPanel();
		buttons.add(startbutton);
		buttons.add(startBot);
		buttons.add(btnReset);
		buttons.add(loadConfig);
		buttons.add(saveConfig);
		frame.add(rows, BorderLayout.CENTER);
		frame.add(buttons, BorderLayout.SOUTH);
		JScrollPane streakPane = new JScrollPane(streaks);
		streakPane.setBorder(BorderFactory.createTitledBorder("Streaks"));
		frame.add(streakPane, BorderLayout.EAST);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
	}

	/**
	 * Adds one pair to the grid; the order of calls in the constructor is the top-to-bottom order
	 * on screen.
	 */
	private void row(String label, JComponent control) {
		rows.add(new JLabel(label));
		rows.add(control);
	}

	public void setLblCurrency(String text) {
		lblCurrency.setText(text);
	}

	public void setCurrentBalancer(String text) {
		currentBalance.setText(text);
	}

	public void setProfit(String text) {
		profit.setText(text);
	}

	public void setEstimProfit(String text) {
		estimProfit.setText(text);
	}

	public void setCurrentBetMonitor(String text) {
		currentBet.setText(text);
	}

	public void setTrafficLine(String text) {
		trafficLine.setText(text);
	}

	public void setStreaks(String text) {
		streaks.setText(text);
	}

	/**
	 * JProgressBar clamps the bar to 0..20, but the text shows the value as given, so 25 fills the
	 * bar and reads 25.
	 */
	public void setRiskMeter(int value) {
		riskMeter.setValue(value);
		riskMeter.setString(String.valueOf(value));
	}

	/**
	 * Background and foreground are set separately; the tests expect the background to turn red
	 * once the stake passes the stopbet.
	 */
	public void setStopbetBackColor(Color color) {
		stopbet.setBackground(color);
	}

	public void setStopbetFrontColor(Color color) {
		stopbet.setForeground(color);
	}

	public boolean isStopChecked() {
		return stopCheck.isSelected();
	}

	public void setBet(String text) {
		bet.setText(text);
	}

	/**
	 * Returns the raw text, so callers must parse it and handle empty or non-numeric input.
	 */
	public String getBet() {
		return bet.getText();
	}

	public void setMin_lo(String text) {
		min_lo.setText(text);
	}

	public String getMin_lo() {
		return min_lo.getText();
	}

	public void setMax_lo(String text) {
		max_lo.setText(text);
	}

	public String getMax_lo() {
		return max_lo.getText();
	}

	public void setMin_hi(String text) {
		min_hi.setText(text);
	}

	public String getMin_hi() {
		return min_hi.getText();
	}

	public void setMax_hi(String text) {
		max_hi.setText(text);
	}

	public String getMax_hi() {
		return max_hi.getText();
	}

	public void setChance(String text) {
		chance.setText(text);
	}

	public String getChance() {
		return chance.getText();
	}

	public void setStopbet(String text) {
		stopbet.setText(text);
	}

	public String getStopbet() {
		return stopbet.getText();
	}

	public void setMulti(String text) {
		multi.setText(text);
	}

	public String getMulti() {
		return multi.getText();
	}

	/**
	 * An index outside -1..size-1 makes JComboBox throw IllegalArgumentException, and -1 clears
	 * the selection; setSwitchStrategy follows the same rule.
	 */
	public void setStrategy(int index) {
		strategy.setSelectedIndex(index);
	}

	public int getStrategy() {
		return strategy.getSelectedIndex();
	}

	public void setSwitchStrategy(int index) {
		switchStrategy.setSelectedIndex(index);
	}

	public int getSwitchStrategy() {
		return switchStrategy.getSelectedIndex();
	}
}
