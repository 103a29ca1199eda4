/*
 * Runs the quiz as a MIDlet. The first startApp builds and shows the canvas, loads the first image
 * set, reads the splash and catalog settings from application properties, and loads saved scores.
 * Later startApp calls only resume the canvas. pauseApp and destroyApp pass lifecycle events to
 * the canvas, and destroyApp saves scores before exiting. commandAction checks the name typed on
 * the submit form before recording a high score, or returns to the main menu on cancel.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class CricketQuizMIDlet extends MIDlet implements GameData, CommandListener {
	
	public static Display display;
    public QuizCanvas gameScreen;
    public static CricketQuizMIDlet instance;
    public ScoreTable prefs;
    public static boolean showGetMoreGames;
    public static String catalogUrl;
    public static String catalogEnabled="";
    public static String moreGamesString="";
    
    public static String splashProperty="";
    public static boolean splashEnabled=false;
    
    public void startApp() {  
    	
    	// gameScreen is null only before the first start, so this set-up runs once; a restart
    	// after pauseApp keeps the existing canvas and scores.
    	if(gameScreen == null){
    		
		instance = this;		
		gameScreen = new QuizCanvas(this);	
		System.out.println("midlet :"+instance);
		//display gets the Display object associated with this MIDlet
		display = Display.getDisplay(this);
		display.setCurrent(gameScreen);
		//loading images
		gameScreen.loadImages((byte)1);
		
		gameScreen.state = 1;
		
		splashProperty = getAppProperty("AUS_SPLASH");
        
        // Only the exact values "true" or "TRUE" turn the splash on; a missing property or any
        // other value, such as "True", leaves it off.
        if((splashProperty!=null) && (splashProperty.equals("true")||splashProperty.equals("TRUE")) && (!splashProperty.equals(""))){
        	splashEnabled = true;
        }else{
        	splashEnabled = false;
        }
        
		//Check for MidletProperties for MoreGames
		 moreGamesString=getAppProperty ("More-Games-String");
		 catalogEnabled=getAppProperty ("UNITYGAMECATALOG-Enabled");
		 // A missing or empty enable flag becomes "Invalid", so the equals calls below never run
		 // on null.
		 if((catalogEnabled!=null) && (!catalogEnabled.equals("")))
	         {
	              
	         }else{
	        	 showGetMoreGames = false;
	        	 catalogEnabled = "Invalid";
	         }
		 		
		 catalogUrl=getAppProperty ("UNITYGAMECATALOG");
		// The more-games entry shows only when the URL is non-empty, the flag is "true" or "TRUE"
		// and a label property exists; a valid URL with flag "Invalid" still gives false.
		if((catalogUrl!=null) && (!catalogUrl.equals(""))
	            && ((catalogEnabled.equals("true"))||catalogEnabled.equals("TRUE")) && (moreGamesString != null)) {
			 showGetMoreGames = true;
	           
	    }else{
	    	showGetMoreGames = false;
	    }
		 
		 System.out.println( "moreGameURL :  "+ catalogUrl + "  showGetMoreGames  : " + showGetMoreGames + "  Build.PLATFORM_REQUEST_SUPPORTED : " + true);
		 
		 gameScreen.aboutText = instance.getAppProperty("MIDlet-Vendor");
		 
		 gameScreen.midletVersion = instance.getAppProperty("MIDlet-Version");
		 
		//create an object of the ScoreTable
		 try
		 {
			 // A failure here is printed and startup goes on; if getInstance throws, prefs stays
			 // null and the save in destroyApp fails into its own catch.
			 prefs = ScoreTable.getInstance(gameScreen);
			System.out.println ("prefs :"+prefs);
			 prefs.load(); 
		 }
		 catch(Exception e1)
		 {
			 System.out.println("Exception in creating prefs"+e1);
			
		 }
		 
    	}else{
    		gameScreen.onResume();
    	}
    }

 
    public void destroyApp(boolean unconditional) 
    {
	//sound should stop when the game ends
		gameScreen.sound.stopSound();
	try 
	{
           
            prefs.save(true);
               
	} 
	catch (Exception e) 
	{
		System.out.println ("Exception in  prefs.sav" +e);

	}
	
	gameScreen.exitGame(3);
    }

  
    public void pauseApp() 
    {
        gameScreen.onPause();
    }

    public void commandAction(Command c, Displayable d) 
    {
		if(d == gameScreen.submitForm)
		{
			if(c == gameScreen.submitCommand)
			{
				// Spaces are checked after trim, which removes only leading and trailing spaces,
				// so " Ann " becomes "Ann" while "Ann Lee" is rejected.
				int spaceSet=0;
				
				String  name=gameScreen.nameField.getString().trim();	
				for(int i=0;i<name.length();i++)
				{
					if(name.charAt(i)==' ')
					{
						spaceSet=1;
					}
				}
				if(spaceSet==0)
				{	
					
					// Accepted names are 1 to 6 characters: a 6-letter name is recorded, a
					// 7-letter one gets the length alert, and an empty one gets the blank alert.
					if(!name.equals("") && name.length()<=6)
					{
					
						gameScreen.recordHighScore(name);	
		
						gameScreen.state = 5;
						if(gameScreen.sound.soundEnabled)
						{
							gameScreen.sound.stopSound();
							gameScreen.sound.playSound(0);
						}
						display.setCurrent(gameScreen);
					}
					else
					{
						String message="";
						
						if(name.length()>6)
						{
							message="Name should not be more than 6 characters.";
						}
						else
						{
							message="Your Name is blank";
						}
						Alert alert = new Alert("Alert", message,
								null, AlertType.CONFIRMATION);
						alert.setTimeout(Alert.FOREVER);
						display.setCurrent(alert);
					}
				}
				else
				{
					Alert alert = new Alert("Alert", "No Space is allowed",
							null, AlertType.CONFIRMATION);
					alert.setTimeout(Alert.FOREVER);
					display.setCurrent(alert);
				}
			
			}
			else if(c == gameScreen.cancelCommand)
			{
				if(gameScreen.sound.soundEnabled)
				{
					gameScreen.sound.stopSound();
					gameScreen.sound.playSound(0);
				}
	
				// Cancel records nothing and resets menu 0 to its first item with six entries
				// before showing the canvas again.
				gameScreen.state = 21;
				gameScreen.menuIndex = 0;	
				gameScreen.menuItems = gameScreen.menuTable[gameScreen.menuIndex];
		    	gameScreen.menuSelection[gameScreen.menuIndex] = 1;
		    	gameScreen.menuItemCounts[gameScreen.menuIndex] = 6;
		    	
		    	display.setCurrent(gameScreen);
                gameScreen.repaint();
				
			}
		}

    }
}
