/*
 * Entry point of the application: it owns the display and the one game canvas, starts a game when
 * launched with no screen showing, and switches between the game canvas and a menu built on
 * demand.
 */
package Velrenor.MrCracker;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MrCracker extends MIDlet {
	Display display;
	
	private MenuList menu = null;
    
	public CrackerCanvas gameCanvas;
	
    public MrCracker() {
    	this.display = Display.getDisplay(this);
		gameCanvas = new CrackerCanvas(this);	
    }
  
    public void startApp() {
    	// A resume after pauseApp finds a screen already set and keeps the game in progress.
    	if (display.getCurrent() == null) startGame();
    }
    
    public void startGame() {
		menu = null;
    	display.setCurrent(gameCanvas);
    	gameCanvas.startGame(this, false);
    }
    
    public void continueGame(){
    	menu = null;
    	display.setCurrent(gameCanvas);
    	gameCanvas.startGame(this, true);
    }    
    
    public void showMenu(){
    	// Ignores repeat calls while a menu exists; starting or continuing a game clears menu so
    	// the next call builds a fresh one with the right Continue item.
    	if (menu != null) return;
    	menu = new MenuList(this);
		display.setCurrent(menu);  	
    }
        
    public void pauseApp() {}
    
    public void exitGame(){
    	destroyApp(false);
    }
    
    public void destroyApp(boolean unconditional) {
    	display.setCurrent(null);
		notifyDestroyed();  		
    }    
}
