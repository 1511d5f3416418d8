/*
 * Base for betting bots that run on their own thread: start launches a thread whose run loop calls
 * BotJob again and again until stop clears the thread reference, and subclasses override BotJob to
 * place one bet per pass. Static fields hold state shared by all bots, such as the running profit,
 * the streak histogram, the bet range, the traffic-line buffer, the UI object and the Bot. The
 * constructor overwrites the static UI, Bot and buffer, so the most recently built bot sets them
 * for every bot.
 */
package branoTo;

import dice.client.web.PlaceBetResponse;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Random;

public abstract class BotSkelleton implements Runnable {
protected static int maxStreaksArraySize = 180;
/**
 * Losing-streak histogram: the index is the streak length and the value is how many such streaks
 * ended. It starts with 180 buckets; Martingale grows it for a longer streak.
 */
protected static int[] score = new int[maxStreaksArraySize];

	/**
	 * Running profit in coins, raised on wins and lowered on losses by subclasses; shared by all
	 * bots and set back to zero by the reset button.
	 */
	static Double profit=0.0;
	protected int botID;
	protected String name;
	protected String strategy;
	protected String[] input;
	protected static Ster one;
	protected Runnable Action;
	protected static StringBuffer graph;
	protected int count=0;
	protected static int minG;
	protected static int maxG;
	protected float default_betG;
	protected PlaceBetResponse respo=null;
	protected String lastWin;
	protected int streak;
	protected long secret;
	/**
	 * Letters written to the traffic line: F/f on a loss and W/w on a win, uppercase when betting
	 * hi.
	 */
	protected String fail_on_hi = "F";
	protected String fail_on_lo = "f";
	protected String win_on_hi = "W";
	protected String win_on_lo = "w";
	protected static Bot gabriel;
	protected String bet;
	protected String defaultBet;
    protected BigDecimal default_bet;
    protected BigDecimal playBet;
   
	public String getFail_on_hi() {
		return fail_on_hi;
	}

	public void setFail_on_hi(String value) {

		this.fail_on_hi = value;
	}

	public String getFail_on_lo() {
		return fail_on_lo;
	}

	public void setFail_on_lo(String fail_on_lo) {
		this.fail_on_lo = fail_on_lo;
	}

	public String getWin_on_hi() {
		return win_on_hi;
	}

	public void setWin_on_hi(String win_on_hi) {
		this.win_on_hi = win_on_hi;
	}

	public String getWin_on_lo() {
		return win_on_lo;
	}

	public void setWin_on_lo(String win_on_lo) {
		this.win_on_lo = win_on_lo;
	}

	
	
	/*
	 * Show streaks hystogram 
	 */

	public static String show_score (){
		// Lists only nonzero buckets, one "[length:count]" per line; two 3-streaks and one
		// 5-streak give "[3:2]\n[5:1]\n".
		String out = "";
		for (int i=0; i <= score.length-1; i++) { 
			if (score[i] > 0) {
			out = out + "["+i+":"+score[i]+"]" + '\n';
			}
			}
		return out; 
		}
	
	protected MathContext mc = new MathContext(8);
	
	protected static int randInt(int min, int max) {
	// Usually this should be a field rather than a method variable so
	// that it is not re-seeded every call.
	Random rand = new Random();
	// Both bounds are inclusive: randInt(1, 2) is nextInt(2) + 1, so 1 or 2.
	int randomNum = rand.nextInt((max - min) + 1) + min;
	return randomNum;
	}
	
	
	/*
	 * Add letter in grath line
	 */
	protected static String trafficIn (String entry) {
		// The newest letter goes in front, so the line reads newest to oldest; only the first 65
		// characters are returned while the buffer keeps every letter.
		graph.insert(0, entry);
		if (graph.length() < 65) {
		return String.valueOf(graph);
		} else {
			return graph.substring(0, 65);
		}
	
			}
	
	public static String change_strategy (String current) {
		// Any value other than "hi", including "lo", becomes "hi"; a null argument throws.
		return current.equals("hi") ? "lo" : "hi";
	}
	
	public static int getMin() {
		return(minG);		
	}
	public void setMin(String min) {
		// Non-numeric text throws NumberFormatException and leaves the previous bound in place.
		minG = Integer.parseInt(min);
	}
	public static int getMax() {
		return(maxG);		
	}
	public void setMax(String max){
		maxG = Integer.parseInt(max);
	}
	public Float getDefault_bet() {
		return(default_betG);
	}
	public void setDefault_bet(String default_bet) {
		System.out.println("Default bet set to:"+default_bet);
		default_betG = Float.parseFloat(default_bet);		
	}

	public void BotJob()
	{
	System.out.println("I THE BEST BOT:" + name + " / " + strategy);
	}
	/*
	 * Basic constructor for trading objects
	 */

	public BotSkelleton (int botID, String name, String strategy, String[] input, Ster one, Bot gabriel){
		this.botID = botID;
		this.name = name;
		this.strategy = strategy;
		this.input = input;
		this.one = one;
		this.graph = new StringBuffer();
		this.gabriel = gabriel;
	
	}
	
	  /**
	   * volatile so the loop in run sees a write made by stop from another thread.
	   */
	  private volatile Thread botThread = null;
	  
	  public void start()
	  {
	    // A second start while the thread runs does nothing; after stop a fresh thread is created.
	    if (botThread == null)
	    { botThread = new Thread(this, "Bot");
	 	 botThread.start();
	    }
	  }
	  
	  /**
	   * Loop until stopped
	   */
	  
	  public void run()
	  {
	    Thread myThread = Thread.currentThread();
	    
	    // The loop ends after the current BotJob once stop clears botThread or a later start
	    // installs a different thread.
	    while (botThread == myThread)
	    {
	    BotJob();
	      try
	      {
	        // A zero-millisecond sleep adds no delay between bets; an interrupt is swallowed and
	        // the loop goes on.
	        Thread.sleep(0);
	      }
	      catch(InterruptedException e)
	      { }
	    }
	  }
	  public void stop()
	  {
	   botThread = null;
	  }
	public void die () {
		stop();
	}
	/**
	 * Does nothing here; Martingale overrides it to set the default bet.
	 */
	public void setDefaultBetExt (String bet) {
		
	}
}
