/*
 * Runs the program once through StartClass.main with preset login values, then drives the shared
 * window and bot, so each test inherits the state the earlier ones leave. After the lettered
 * tests, NAME_ASCENDING runs martingale, sideSwitchModes, stopbet and then streaks. Background
 * runs are awaited through the thread named Bot. roll() instead places single bets on the test
 * thread, with ranges that force a win or a loss, and coin amounts are compared as numbers rather
 * than text.
 */
package branoTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Logs in to the stand-in's account through StartClass.main, then drives the main window. The
 * lettered tests run first, in the order a user takes.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartClassTest {
	/**
	 * This is read when the class initialises, before logIn calls main, so the tests rely on
	 * StartClass.one existing by then and staying the same window.
	 */
	static Ster one = StartClass.one;
	/**
	 * 0..999999 on both sides covers every roll, so each bet counts as a win.
	 */
	static final String[] WIN = {"0", "999999"};
	/**
	 * The one-number range 5..5 wins only when the roll is exactly 5, so these bets almost always
	 * lose.
	 */
	static final String[] LOSE = {"5", "5"};

	@BeforeClass
	public static void logIn() {
		Wellcome.username_ = "dicer";
		Wellcome.password_ = "dicer";
		Wellcome.API = "key";
		Wellcome.currenctBox.setSelectedItem("btc");
		Wellcome.doLogin = true;
		StartClass.main(new String[0]);
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 20 ms for up to 10 s, then asserts once more so that a timeout fails the
		// test.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	private static void waitForBotThread() throws InterruptedException {
		// Joins each thread named Bot for up to 10 s and asserts that it ended; with no such
		// thread, it returns at once.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("Bot")) {
				thread.join(10000);
				assertFalse(thread.isAlive());
			}
		}
	}

	private static void roll(String[] range) {
		one.setMin_lo(range[0]);
		one.setMax_lo(range[1]);
		one.setMin_hi(range[0]);
		one.setMax_hi(range[1]);
		// Both sides get the same bounds, so the outcome does not depend on which side the bot is
		// on; BotJob places one bet on this thread.
		StartClass.activeBot.BotJob();
	}

	private static void assertCoins(String expected, String actual) {
		// compareTo ignores scale, so 0.000002 equals 0.00000200.
		assertEquals(0, new BigDecimal(expected).compareTo(new BigDecimal(actual)));
	}

	@Test
	public void a_loginShowsAccountAndSettings() {
		assertTrue(one.frame.isVisible());
		assertEquals("btc", one.lblCurrency.getText());
		assertEquals("0.00000100", one.getBet());
		assertEquals("49", one.getChance());
		assertEquals(49, one.profitSlider.getValue());
		assertEquals("489999", one.getMax_lo());
		assertEquals(2, one.getSwitchStrategy());
		// 0.000001 x 99.9 / 49 - 0.000001 = 0.0000010388, which ProfitCalc shows as 0.00000104.
		assertEquals("0.00000104", one.estimProfit.getText());
		assertTrue(one.startbutton.isEnabled());
	}

	@Test
	public void b_depositAddressesShown() {
		String btc = one.btc_depo.getText();
		assertTrue(btc.startsWith("btc"));
		assertTrue(one.doge_depo.getText().startsWith("doge"));
		assertTrue(one.ltc_depo.getText().startsWith("ltc"));
		assertEquals(btc, StartClass.gabriel.getDepositAddress("btc"));
	}

	@Test
	public void c_balanceThreadShowsBalance() throws InterruptedException {
		waitFor(() -> !one.currentBalance.getText().isEmpty());
		assertEquals("1.00000000", one.currentBalance.getText());
	}

	@Test
	public void d_loadConfigFillsWindow() {
		// Overwrites four settings so that loadConfig has to restore each one from the ini.
		one.setBet("9");
		one.setMax_hi("9");
		one.setMulti("9");
		one.setSwitchStrategy(0);
		one.loadConfig.doClick();
		assertEquals("0.00000100", one.getBet());
		assertEquals("999999", one.getMax_hi());
		assertEquals("2", one.getMulti());
		assertEquals(2, one.getSwitchStrategy());
		assertNull(StartClass.config.ReadString("url"));
	}

	@Test
	public void e_saveConfigWritesIni() throws Exception {
		Path ini = Paths.get("dicer.ini");
		// The saved bytes are written back and reloaded in finally, so a failed assertion still
		// leaves the ini and window as later tests expect.
		byte[] before = Files.readAllBytes(ini);
		try {
			one.setBet("0.00000300");
			one.setMin_lo("7");
			one.saveConfig.doClick();
			PropIni saved = new PropIni("dicer.ini");
			assertEquals("0.00000300", saved.ReadString("bet"));
			assertEquals("7", saved.ReadString("lo_lo"));
			assertEquals("F", saved.ReadString("fail_on_hi"));
		} finally {
			Files.write(ini, before);
			one.loadConfig.doClick();
		}
	}

	@Test
	public void f_startRunsTheBot() throws InterruptedException {
		one.startbutton.doClick();
		assertEquals("(EXECUTED)", one.status.getText());
		assertFalse(one.startbutton.isEnabled());
		// Reaching 50 loops shows the background thread keeps betting, not just placing one bet.
		waitFor(() -> Integer.parseInt(one.loop.getText()) >= 50);
		one.startBot.doClick();
		waitForBotThread();
		assertTrue(one.trafficLine.getText().matches("[FfWw]+"));
		assertTrue(one.streaks.getText().startsWith("["));
		// The label must match the balance the client now reports and must differ from the
		// starting 1.00000000 after the bets.
		assertCoins(StartClass.gabriel.getBalance().toString(), one.currentBalance.getText());
		assertNotEquals("1.00000000", one.currentBalance.getText());
	}

	@Test
	public void g_stopAndResume() throws InterruptedException {
		String loops = one.loop.getText();
		one.startBot.doClick();
		assertEquals("STOP", one.startBot.getText());
		assertEquals("(EXECUTED)", one.status.getText());
		waitFor(() -> !one.loop.getText().equals(loops));
		one.startBot.doClick();
		waitForBotThread();
		assertEquals("RESUME", one.startBot.getText());
		assertEquals("(STOP)", one.status.getText());
		assertTrue(one.btnReset.isEnabled());
		String stopped = one.loop.getText();
		// No change over 100 ms shows the bot thread has really stopped counting.
		Thread.sleep(100);
		assertEquals(stopped, one.loop.getText());
	}

	@Test
	public void h_resetClearsProfitStreaksAndLoops() {
		one.btnReset.doClick();
		assertEquals("0.00000000", one.profit.getText());
		assertEquals("", one.streaks.getText());
		assertEquals("0", one.loop.getText());
		assertEquals("", BotSkelleton.show_score());
		// the next bet starts from the cleared profit
		roll(WIN);
		assertEquals("0.00000000", one.profit.getText());
	}

	@Test
	public void i_sliderEstimatesProfit() {
		one.setBet("0.00000100");
		// At chance 25: 0.000001 x 99.9 / 25 - 0.000001 = 0.000002996, shown as 0.00000300.
		one.profitSlider.setValue(25);
		assertEquals("25", one.getChance());
		assertEquals("0.00000300", one.estimProfit.getText());
		one.profitSlider.setValue(49);
	}

	@Test
	public void martingaleMultipliesAfterLossAndResetsAfterWin() {
		one.btnReset.doClick();
		one.setMulti("3");
		one.setStopbet("1");
		StartClass.activeBot.setDefaultBetExt("0.00000100");
		// A loss sets the next stake to the last stake x multi: 0.00000100 x 3 = 0.00000300.
		roll(LOSE);
		assertEquals("0.00000300", one.getBet());
		assertEquals("0.00000300", one.currentBet.getText());
		// A bet typed by hand becomes the base for the next multiply: 0.01 x 3 = 0.03.
		one.setBet("0.01");
		roll(LOSE);
		assertEquals("0.03000000", one.getBet());
		roll(WIN);
		// A win drops back to the default set through setDefaultBetExt, not to the hand-typed
		// 0.01.
		assertEquals("0.00000100", one.getBet());
		// a bet above the balance is refused: nothing is counted and the stake stays
		one.setStopbet("10");
		one.setBet("5");
		roll(LOSE);
		assertEquals("5", one.getBet());
		assertEquals(0, one.riskMeter.getValue());
	}

	@Test
	public void stopbetResetsBetOrStopsTheBot() throws InterruptedException {
		one.btnReset.doClick();
		one.setMulti("2");
		// The stopbet of 0.0000015 lies between the first doubled stake, 0.000002, and the next
		// one, 0.000004.
		one.setStopbet("0.00000150");
		StartClass.activeBot.setDefaultBetExt("0.00000100");
		roll(LOSE);
		assertCoins("0.000002", one.getBet());
		assertEquals(Color.WHITE, one.stopbet.getBackground());
		roll(LOSE);
		assertEquals(Color.RED, one.stopbet.getBackground());
		assertCoins("0.000002", one.getBet());

		// With the box ticked, starting the bot must end its thread without a single loop, because
		// the stake already passes the stopbet.
		one.stopCheck.setSelected(true);
		String loops = one.loop.getText();
		one.startBot.doClick();
		waitForBotThread();
		assertEquals(loops, one.loop.getText());
		assertEquals(Color.RED, one.stopbet.getBackground());
		one.startBot.doClick();
		one.stopCheck.setSelected(false);
	}

	@Test
	public void streaksRiskMeterAndTrafficLetters() {
		one.setMulti("2");
		one.setStopbet("1");
		one.setSwitchStrategy(1);
		roll(WIN);
		one.btnReset.doClick();
		StartClass.activeBot.strategy = "hi";
		roll(LOSE);
		roll(LOSE);
		assertEquals(2, one.riskMeter.getValue());
		roll(WIN);
		assertEquals(0, one.riskMeter.getValue());
		assertEquals("[2:1]\n", one.streaks.getText());
		roll(LOSE);
		// The trail lists the newest result first: the last loss, the win, then the two earlier
		// losses.
		assertTrue(one.trafficLine.getText().startsWith("fWFF"));
		for (int i = 0; i < 70; i++) {
			roll(WIN);
		}
		// After 70 more bets the trail holds only 65 letters, so older results drop off.
		assertEquals(65, one.trafficLine.getText().length());
		// a streak longer than the histogram's first 180 buckets is recorded too
		StartClass.activeBot.streak = 179;
		roll(LOSE);
		roll(WIN);
		assertTrue(one.streaks.getText().endsWith("[180:1]\n"));
	}

	@Test
	public void sideSwitchModes() {
		BotSkelleton bot = StartClass.activeBot;
		one.setMulti("2");
		one.setStopbet("1");
		bot.strategy = "hi";
		one.setSwitchStrategy(2);
		// Mode 2 switches only on a loss: hi goes to lo, and the following win keeps lo.
		roll(LOSE);
		assertEquals("lo", bot.strategy);
		roll(WIN);
		assertEquals("lo", bot.strategy);
		one.setSwitchStrategy(1);
		// Mode 1 is the reverse: the loss keeps lo, and the win moves to hi.
		roll(LOSE);
		assertEquals("lo", bot.strategy);
		roll(WIN);
		assertEquals("hi", bot.strategy);
		one.setSwitchStrategy(0);
		roll(WIN);
		assertEquals("lo", bot.strategy);
		roll(LOSE);
		assertEquals("hi", bot.strategy);
		one.setSwitchStrategy(4);
		roll(WIN);
		// Mode 4 picks the side from the last roll in Bot.secret. After this win, rolls up to
		// 300000 give lo; after the loss on lo below, rolls from 700000 give hi.
		assertEquals(Bot.secret <= 300000 ? "lo" : "hi", bot.strategy);
		bot.strategy = "lo";
		roll(LOSE);
		assertEquals(Bot.secret >= 700000 ? "hi" : "lo", bot.strategy);
	}
}
