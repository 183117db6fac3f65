/*
 * Runs on a timer to drive the game canvas: each run reads the canvas's screen number to decide
 * whether to repaint now and how many following runs to skip, and on screen 4 it first lets the
 * canvas process a pending guess key. The counters are static, so every task instance shares them
 * and they can be reset without one.
 */
package Velrenor.MrCracker;

import java.util.Random;
import java.util.TimerTask;

class AnimationTask extends TimerTask{
    static Random random = new Random();
    public static int tick = 0, idleTicks = 0, startValue = 0, frameDelay = 0, animFrame; 
    
    private CrackerCanvas canvas;
  
    public static boolean delayActive = false;
    public static long lastTime = 0;

    AnimationTask(CrackerCanvas canvas){
        this.canvas = canvas;
        startValue = this.canvas.timerPeriod;
        reset();
        delayActive = false;
    }
  
    public static void reset(){
        tick = 0;        
        animFrame = 0;        
        delayActive = false;
        frameDelay = 0;
    }
    
    public void run(){

        // While tick is 0, as reset leaves it, or while credits show, a run only repaints and no
        // counter moves.
        if (tick == 0 || canvas.creditsShowing) {
    	    canvas.repaint();
    	    return;
    	}
    	    
        if (canvas.screen != -1) ++tick;
        // Wraps to 1, not 0, because 0 would drop the task into the repaint-only branch above.
        if (tick > 1000000) tick = 1;
              
        if (frameDelay == 0) delayActive = false;
        // A delay of N skips the next N runs, so that screen repaints once every N+1 runs: screen
        // 7's 20 gives one repaint per 21 timer periods. tick still advances while runs are
        // skipped.
        if (frameDelay > 0){
        	--frameDelay;
        	return;
        }
        if (canvas.screen == 0){ canvas.repaint(); }
        if (canvas.screen == 1){
        	canvas.repaint();
            frameDelay = 1;
            delayActive = true;
            return;
        }
        if (canvas.screen == 2){
            canvas.repaint();
            ++animFrame;
        }
        if (canvas.screen == 3){
            canvas.repaint();
            frameDelay = 5;
            delayActive = true;
            return;
        }
        if (canvas.screen == 4){
        	canvas.handleGuessKey();
        	// Returns without repainting if the key handling switched to another screen.
        	if (canvas.screen != 4) return;
            canvas.repaint();
            
            ++animFrame;
            if (animFrame > 100000) animFrame = 1;
            return;
        }
        if (canvas.screen == 5){
            canvas.repaint();
            frameDelay = 1;
            delayActive = true;
            return;
        }
        if (canvas.screen == 6){
        	canvas.repaint();
            frameDelay = 1;
            delayActive = true;
            return;
        }
    	if (canvas.screen == 7){
            canvas.repaint();
            frameDelay = 20;
            delayActive = true;
            return;
        }
        if (canvas.screen == 8){
            canvas.repaint();            
            frameDelay = 30;
            delayActive = true;
            return;
        }
        if (canvas.screen == 9){
            canvas.repaint();            
            frameDelay = 30;
            delayActive = true;
            return;
        }
        if (canvas.screen == 10){
            canvas.repaint();            
            frameDelay = 30;
            delayActive = true;
            return;
        }        
        
        canvas.repaint();
    }
   
}
