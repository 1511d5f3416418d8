/*
 * Martingale betting bot: each BotJob pass places one bet through the shared Bot, then updates the
 * UI and shared statistics from the response. A loss multiplies the next stake by the UI
 * multiplier and lengthens the losing streak; a win records the streak in the histogram, adds the
 * net payout to profit and drops the stake back to the default. The stake carried between passes
 * lives in the UI bet field, which the next pass reads back, and the switch-strategy setting
 * decides whether the hi/lo side flips after each result.
 */
package branoTo;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.Arrays;

public class Martingale extends BotSkelleton {

	ProfitCalc profiter= new ProfitCalc();
	public Martingale(int botID, String name, String strategy, String[] input, Ster one, Bot gabriel) {
		super(botID, name, strategy, input, one, gabriel);

		// input needs at least three strings: [0] minimum, [1] maximum, [2] default bet; each is
		// parsed, so a malformed number throws here.
		setDefault_bet(input[2]);		
		setMin(input[0]);
		setMax(input[1]);

	}
	
	public static String show_coin (Double amount) {
		 return String.format("%.8f", amount);
	}
	public void setDefaultBetExt (String bet) {
		this.setDefault_bet(bet);
	}
	@Override
	public void BotJob(){
		
		one.setProfit(show_coin(profit));

		// The range is reread from the UI every pass; betting "hi" takes the bounds from the lo
		// fields and betting "lo" takes them from the hi fields.
		if (strategy.equals("hi")) {
			setMin(one.getMin_lo());
			setMax(one.getMax_lo());		
		} else {
			setMin(one.getMin_hi());
			setMax(one.getMax_hi());	
		}

		// The float's shortest decimal form is used, so 0.0005 stays 0.00050000 and does not round
		// up from its binary value.
		default_bet = new BigDecimal(String.valueOf(default_betG)).setScale(8, BigDecimal.ROUND_UP);

		one.setStopbetBackColor(Color.WHITE);
		one.setStopbetFrontColor(Color.BLACK);
		
		// count is zero only on the first pass after construction or a reset, which bets the
		// default stake instead of the UI field.
		if(count<=0)
		{
	        try {
				playBet = default_bet;
				respo=this.gabriel.play(default_bet, getMin(),getMax());
				count++;
				} catch(Exception e)
				{
					e.printStackTrace();
					return;
				}
		}
		else
		{
		
				try {
				
					bet = one.getBet();
					playBet=BigDecimal.valueOf(Double.parseDouble(bet));					
					// The stake is placed only while it stays below the stop-bet value; with stop
					// bet 0.001 a stake of 0.00064 plays, but 0.00128 does not.
					if(playBet.compareTo(BigDecimal.valueOf(Double.parseDouble(one.getStopbet())))<0)
					{						
						respo=this.gabriel.play(playBet, getMin(),getMax());							
					}
					else if(one.isStopChecked())
					{
						one.setStopbetBackColor(Color.RED);
						one.setStopbetFrontColor(Color.WHITE);																										
						Thread.currentThread().stop();	
						
					}
					else
					{
						one.setStopbetBackColor(Color.RED);
						one.setStopbetFrontColor(Color.WHITE);
						// With the stop box unchecked, the stake falls back to the default bet and
						// play continues from there.
						one.setBet(formCoinString(default_bet.setScale(8, BigDecimal.ROUND_DOWN).toPlainString()));
						bet = one.getBet();
						playBet=BigDecimal.valueOf(Double.parseDouble(bet));						
						respo=this.gabriel.play(playBet, getMin(),getMax());	
					}
					count++;
					
			        one.loop.setText(String.valueOf(count));
				} catch(Exception e)
				{System.out.println(e.getMessage()); return;}
			}
			// The balance after the bet is the starting balance less the stake plus the payout.
			BigDecimal currentBalance = respo.getStartingBalance().subtract(playBet).add(respo.getPayOut());
			// With starting balance 1.00000000, stake 0.10000000 and payout 0.19800000 the field
			// shows 1.09800000.
			one.setCurrentBalancer(currentBalance.toString());

			// Reads the payout from the shared last response, which is the one play just stored.
			BigDecimal win = gabriel.returnRespond().getPayOut();
			lastWin = win.toString();
			secret= respo.getSecret();
			
			int switcher = one.getSwitchStrategy();
			
			// A payout of zero or less counts as a loss.
			if (win.doubleValue() <= 0 ) {
				streak++;
	        	one.setRiskMeter(streak);
	        	try { profit = profit - playBet.doubleValue(); } catch (Exception e) {};
				
				try {
				// The product keeps eight significant digits, so 0.00000100 times 2 gives
				// 0.00000200; a null multiplier text makes Double.parseDouble throw
				// NullPointerException, and the stake then resets to the default.
				playBet = playBet.multiply(BigDecimal.valueOf(Double.parseDouble(one.getMulti())), mc);
				} catch (NullPointerException e) {
					System.out.println(e.getLocalizedMessage());
					playBet = BigDecimal.valueOf(default_bet.doubleValue());
				}
				
				one.setCurrentBetMonitor(formCoinString(playBet.toPlainString()));
				one.setEstimProfit(profiter.ProfitCalc(playBet.doubleValue(), Double.parseDouble(one.getChance())));
				one.setBet(formCoinString(playBet.toPlainString()));
				
				if (strategy.equals("hi")) {
					one.setTrafficLine(trafficIn (getFail_on_hi()));
				} else {
					one.setTrafficLine(trafficIn (getFail_on_lo()));
				}
			
				// Switch settings: 0 flips the side after every bet, 1 only after wins, 2 only
				// after losses, 3 with a one-in-two chance, 4 by the last secret; any other value
				// never flips.
				if (switcher == 0) {
					strategy = change_strategy (strategy);
				}
				
				if (switcher == 2) {
					strategy = change_strategy (strategy);
				}
					
				if (switcher == 3 ) {
					int randomNum = randInt(1, 2);
					if (randomNum == 1 ) {
						strategy = BotSkelleton.change_strategy(strategy);
					}
				}
				
				if (switcher == 4 ) {	
		if (strategy.equals("hi")) {
			// With setting 4, "hi" changes to "lo" when the secret is at most 300000 and "lo"
			// changes to "hi" when it is at least 700000; values in between keep the side.
			if (gabriel.secret <= 300000 ) strategy = "lo";
				} else {
			if (gabriel.secret >= 700000 ) strategy = "hi";
				}	 
			}

			} else {
				
				if (streak > 0) { 
					// The histogram grows to streak + 1 buckets when a streak outgrows it; a
					// 200-loss streak on 180 buckets copies it to 201.
					if (streak >= score.length) score = Arrays.copyOf(score, streak + 1);
					score [streak]++;
					one.setStreaks(show_score()); 
					}
				
				// Profit gains payout minus stake; a payout of 0.00000198 on a stake of 0.00000100
				// adds 0.00000098.
				try { profit = profit + win.subtract(playBet).doubleValue(); } catch (NullPointerException e) {};
				
				playBet=default_bet.setScale(8,  BigDecimal.ROUND_DOWN);
				
				one.setCurrentBetMonitor(formCoinString(playBet.toPlainString()));				
                one.setEstimProfit(profiter.ProfitCalc(playBet.doubleValue(), Double.parseDouble(one.getChance())));
                                
				// The four extra zeros give a longer decimal tail, which formCoinString then cuts
				// back to eight digits.
				one.setBet(formCoinString(playBet.toPlainString()+"0000"));

				streak = 0;
	        	one.setRiskMeter(streak);	 
	        	if (strategy.equals("hi")) {
					one.setTrafficLine(trafficIn (getWin_on_hi()));
				} else {
					one.setTrafficLine(trafficIn (getWin_on_lo()));
				}
				
				
				if (switcher == 0) {
					strategy = change_strategy (strategy);
				}
				
				if (switcher == 1) {
					strategy = BotSkelleton.change_strategy(strategy);
				}
				
				if (switcher == 3 ) {
					int randomNum = randInt(1, 2);
					if (randomNum == 1 ) {
						strategy = BotSkelleton.change_strategy(strategy);	
					}
				}
					
				if (switcher == 4 ) {	
			if (strategy.equals("hi")) {
				if (gabriel.secret <= 300000 ) strategy = "lo";
					} else {
				if (gabriel.secret >= 700000 ) strategy = "hi";
					}	 
				}
				

								
			}
			

		}

	/*
	 * Format coin string with eight digits after the dot
	 */
	private static String formCoinString (String text) {
		// Keeps the integer part and exactly eight decimals by padding or cutting: "0.0005"
		// becomes "0.00050000" and "1.123456789" becomes "1.12345678". Text without a dot makes
		// indexOf return -1 and substring throw.
		String befordot = "";
		String afterdot = "";
		
		befordot = text.substring(0, text.indexOf('.'));		
		afterdot = text.substring(text.indexOf('.'), text.length());

		
		if (afterdot.length() >= 9) {
			afterdot = afterdot.substring(0, 9);
		} else {
		do {
			afterdot = afterdot + "0";
		} while (afterdot.length() < 9);
		}
        // Parsing the integer part drops leading zeros, so "007.5" gives "7.50000000"; an integer
        // part beyond int range throws.
        return Integer.parseInt(befordot)+ afterdot;
	}

}
