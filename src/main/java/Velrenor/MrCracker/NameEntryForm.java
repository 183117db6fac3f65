/*
 * Asks for the player's name after a qualifying score, hands the result to the high-score canvas
 * and then shows that canvas. OK passes the typed text; Cancel passes an empty name, which
 * addScore ignores, so the table stays unchanged.
 */
package Velrenor.MrCracker;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class NameEntryForm extends Form implements CommandListener{
    TextField nameField = new TextField("","", 10, TextField.ANY);
    private Command saveCommand = new Command("OK", Command.OK, 10);
    private Command okCommand = new Command("OK", Command.BACK, 10);
    private Command exitCommand = new Command("Exit", Command.EXIT, 10);
    private Command cancelCommand = new Command("Cancel", Command.CANCEL, 10);
    MrCracker midlet;
    HiScoreCanvas hiScoreCanvas;
    int score;
    
    NameEntryForm(MrCracker m, HiScoreCanvas hiScoreCanvas, int score){
        super(null);
        midlet = m;
        this.hiScoreCanvas = hiScoreCanvas;
        // setMaxSize may grant fewer than the 15 characters asked for, depending on the device.
        nameField.setMaxSize(15);
        this.score = score;
        
        this.append("You score is:  " + score + "\n" + "Please, enter Your name:");
        this.append(nameField);
        this.addCommand(saveCommand);
        this.addCommand(cancelCommand);
        this.setCommandListener(this);
    }

    public void commandAction(Command c, Displayable s){
        if (c == saveCommand){
            // An empty field acts the same as Cancel, since addScore returns on an empty name.
            hiScoreCanvas.addScore(nameField.getString(), score);
            Display.getDisplay(midlet).setCurrent(hiScoreCanvas);
        } else if (c == exitCommand || c == cancelCommand){
            hiScoreCanvas.addScore("", score);
           Display.getDisplay(midlet).setCurrent(hiScoreCanvas);
        }
    }

}
