/*
 * Program entry and UI wiring: main shows the login page, waits until it reports a login, opens a
 * Bot session with the entered credentials and currency, then fills the main window from
 * dicer.ini. It then attaches listeners for loading and saving settings, starting a Martingale
 * bot, resetting statistics and pausing or resuming, fills the deposit addresses, and starts a
 * thread that refreshes the balance every minute. The static run flag, toggled by startstop,
 * decides whether the start/stop button pauses or resumes the bot, and activeBot holds the bot
 * those buttons act on.
 */
package branoTo;

import dice.client.web.SessionInfo;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StartClass {

	static BotSkelleton activeBot;
	static int maxStreaksArraySize = 180;	
	static JFrame frame;
	static JLabel label;
	static JButton button;
	static JPanel panel;
	static BigDecimal currentBallance;
	static int min;
	static int max;
	static boolean run = false;
	static String strategy = "hi";
	static int streak;
	static int maxStreak = 0;
	/**
	 * This histogram belongs to StartClass alone; the one Martingale fills and the reset button
	 * clears is BotSkelleton.score.
	 */
	static int[] score = new int[maxStreaksArraySize];
	static StringBuffer graph = new StringBuffer();	
	final static Ster one = new Ster();
	static SessionInfo session;
	static InfoBar infoMessage = new InfoBar();
	static String username;
	static String password;
	static String API;
	static String currency;
	static PropIni config = new PropIni("dicer.ini");
	static String currencyName = config.ReadString("currency");
	static	Bot gabriel = null;

	/**
	 * Same listing as BotSkelleton.show_score, but over StartClass.score.
	 */
	public static String show_score (){
		String out = "";
		for (int i=0; i <= score.length-1; i++) { 
			if (score[i] > 0) {
			out = out + "["+i+":"+score[i]+"]" + '\n';
			}
			}
		return out; 
		}
	
	
	/**
	 * Flips run and returns the new value: false becomes true and true becomes false.
	 */
	private static  boolean startstop () {
		if (run) {
			run = false;
		} else {
			run = true;
		}
		return run;
	}

    public static String show_coin (Double amount) {
    return String.format("%.8f", amount);
    }
     
    public static int randInt(int min, int max) {
    	
    	// Usually this should be a field rather than a method variable so
    	// that it is not re-seeded every call.
    	Random rand = new Random();
    	int randomNum = rand.nextInt((max - min) + 1) + min;
    	return randomNum;
    	}
     
     
     
	/*
	 * Format coin string with eight digits after the dot
	 */
	public static String formCoinString (String s) {
		// Same rules as Martingale's copy: "0.5" becomes "0.50000000", more than eight decimals
		// are cut, and text with no dot throws.
		String befordot = "";
		String afterdot = "";
		
		befordot = s.substring(0, s.indexOf('.'));		
		afterdot = s.substring(s.indexOf('.'), s.length());

		
		if (afterdot.length() >= 9) {
			afterdot = afterdot.substring(0, 9);
		} else {
		do {
			afterdot = afterdot + "0";
		} while (afterdot.length() < 9);
		}
        return Integer.parseInt(befordot)+ afterdot;
	}
	
	/*
	 * Main start class for the bot
	 */	
	public static void main(String[] args) {
		
		Wellcome loginPage= new Wellcome ();
		loginPage.showFrame();
		session = Bot.session;
   		// Spins without pause until the login page sets doLogin, keeping the main window hidden
   		// meanwhile.
   		do
		{
			one.frame.setVisible(false);
		}while(!Wellcome.doLogin);
		
		// Always true here, since the loop only exits once doLogin is set.
		if (Wellcome.doLogin) 
		{ 
		one.frame.setVisible(true);
		username= Wellcome.username_;
		password = Wellcome.password_;
		API = Wellcome.API;
		currency = Wellcome.currenctBox.getSelectedItem().toString();
		gabriel = new Bot();	
		gabriel.birth(currency,username,password,API);
		one.setLblCurrency(currency);
		// Start stays disabled unless the account has a positive balance in the selected currency.
		if (gabriel.getBalance().doubleValue() > 0.0) {
		one.startbutton.setEnabled(true);
		}
		
		}
		String startbet = config.ReadString("startbet");
			
		config.ReadInt("strategy");
		config.ReadInt("change_strategy");
		// This "startbet" value is overwritten by the "bet" key a few lines below.
		one.setBet(startbet);
		one.setMin_lo(config.ReadString("lo_lo"));
		one.setMax_lo(config.ReadString("hi_lo"));
		one.setMin_hi(config.ReadString("lo_hi"));
		one.setMax_hi(config.ReadString("hi_hi"));
		one.setChance(config.ReadString("chance"));
		// The slider reads "chance" as an integer, while the chance field takes it as text.
		one.profitSlider.setValue(config.ReadInt("chance"));
		one.setStopbet(config.ReadString("stopbet"));
		one.setBet(config.ReadString("bet"));
		one.setStrategy(config.ReadInt("strategy"));
		one.setSwitchStrategy(config.ReadInt("change_strategy"));
		one.setMulti(config.ReadString("multiply"));
		// The estimate parses the file's bet and chance directly, so a non-numeric value there
		// throws at startup.
		one.setEstimProfit(ProfitCalc.ProfitCalc(Double.parseDouble(config.ReadString("bet")), Double.parseDouble(config.ReadString("chance"))));
		
		// Button for load settings from config
		one.loadConfig.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				one.setMin_lo(config.ReadString("lo_lo"));
				one.setMax_lo(config.ReadString("hi_lo"));
				one.setMin_hi(config.ReadString("lo_hi"));
				one.setMax_hi(config.ReadString("hi_hi"));
				one.setChance(config.ReadString("chance"));
				one.profitSlider.setValue(config.ReadInt("chance"));
				one.setStopbet(config.ReadString("stopbet"));
				one.setBet(config.ReadString("bet"));
				one.setStrategy(config.ReadInt("strategy"));
				one.setSwitchStrategy(config.ReadInt("change_strategy"));
				one.setMulti(config.ReadString("multiply"));			
			}
		});

		// Button for store settings to config
		one.saveConfig.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// Saving writes the same keys that loading reads, so a save followed by a load
				// brings back the current fields.
				config.WriteString ("lo_lo", one.getMin_lo());
				config.WriteString ("hi_lo", one.getMax_lo());
				config.WriteString ("lo_hi", one.getMin_hi());
				config.WriteString ("hi_hi", one.getMax_hi());
				config.WriteString ("chance", one.getChance());
				config.WriteString ("stopbet", one.getStopbet());
				config.WriteString ("bet", one.getBet());
				config.WriteString ("strategy", String.valueOf(one.getStrategy()));
				config.WriteString ("change_strategy", String.valueOf(one.getSwitchStrategy()));
				config.WriteString ("multiply", one.getMulti());
			}
		});

      // Fill in deposit addresses
      String[] addresses = Bot.GetAddresses();
      one.btc_depo.setText(addresses[0]);
      one.doge_depo.setText(addresses[1]);
      one.ltc_depo.setText(addresses[2]);
      
      
	  class RenewBalance implements Runnable
	  {
		  public void run()
		  {
						  
		  
		  while (true) {
    	  try {
    		try { one.setCurrentBalancer(gabriel.getBalance().toString()); } catch (Exception e) { System.out.println(e); }
    		// Refreshes the balance once a minute for the life of the program. A failed fetch is
    		// printed and the pass still sleeps.
    		Thread.sleep(60000);
    	  } catch (Exception e) 
    	  {
    		  System.out.println(e); 
    	  }	  
		  }
		  }
      }
	  	  
      // The refresher reads the static gabriel on each pass, so after a resume it fetches the
      // balance through the newly created Bot.
      Thread balanceRenewer = new Thread(new RenewBalance());
      balanceRenewer.start();
		
	  final Thread thread_liter = new Thread();

		// main's call makes run true, so the start listener is attached; afterwards the first
		// press of the start/stop button flips run to false and takes the pause branch.
		if (startstop()) {
		one.startbutton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
							thread_liter.start();
							one.setStopbetBackColor(Color.WHITE);
							one.setStopbetFrontColor(Color.BLACK);
						// The array feeds Martingale's constructor as min, max and default bet, so
						// both bounds here come from the lo maximum field; BotJob rereads the
						// range each pass anyway.
						String input[] = {one.getMax_lo(), one.getMax_lo(), one.getBet()};
						
						if (one.getStrategy() == 0) {
					// Only strategy index 0 creates a bot here.
					activeBot = new Martingale(0, "Martin", "Martingale", input, one, gabriel);
						}		
						//setting graph parameters					
					activeBot.setFail_on_hi(config.ReadString("fail_on_hi"));
					activeBot.setFail_on_lo(config.ReadString("fail_on_lo"));
					activeBot.setWin_on_hi(config.ReadString("win_on_hi"));
					activeBot.setWin_on_lo(config.ReadString("win_on_lo"));
		
					activeBot.start();
					one.status.setText("(EXECUTED)");
					one.startBot.setEnabled(true);
					one.startbutton.setEnabled(false);

		}
		});		
		}
		
	  
	  // reset button - profit graphic clear function. This button clear profit, streaks, looper, and so on.
	  	one.btnReset.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
							one.setStopbetBackColor(Color.WHITE);
							one.setStopbetFrontColor(Color.BLACK);
							one.setProfit("0.00000000");
							// Clears the shared profit and histogram that every bot writes to; the
							// histogram restarts at 180 buckets.
							BotSkelleton.profit = 0.0;
							one.setStreaks ("");
							BotSkelleton.score = new int[BotSkelleton.maxStreaksArraySize];
							one.loop.setText("0");
							// With count at 0 the next pass bets the default stake again.
							activeBot.count=0;
					}
			});	
	  	
		
		
		one.startBot.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
			// Resume: a fresh Bot opens a new session, the default bet is taken from the bet
			// field, and start creates a new bot thread because stop cleared the old one.
			if (startstop())	{
				gabriel = new Bot();
				gabriel.birth(currency,username,password,API);
				activeBot.setDefaultBetExt(one.getBet());
				activeBot.start();
				one.setStopbetBackColor(Color.WHITE);
				one.setStopbetFrontColor(Color.BLACK);
				one.status.setText("(EXECUTED)");
				one.startBot.setText("STOP");
				one.btnReset.setEnabled(false);
				thread_liter.resume();
			} else {
				// Pause: stop lets the bot thread finish its current bet and then exit; the reset
				// button is enabled only while paused.
				activeBot.stop();
				gabriel.die();
				one.status.setText("(STOP)");
				one.startBot.setText("RESUME");
				one.btnReset.setEnabled(true);				
				thread_liter.suspend();
			}
					}
			});
	
	
		} 		
	}
