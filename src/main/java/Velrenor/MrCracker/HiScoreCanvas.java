/*
 * Shows and keeps a five-row high-score table in a record store, with names in records 1 to 5 and
 * all scores in the ten bytes of record 6, two bytes each, high byte first. loadScores fills the
 * arrays from the store or with placeholders, promptName opens a name form only for a score that
 * earns a row, and addScore inserts it, pushes lower rows down and rewrites the store.
 */
package Velrenor.MrCracker;

import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

class HiScoreCanvas extends FullCanvas{
    private Image background;
    int cursor = 0;
    int pageIndex = 0;    
    RecordStore store;
    int canvasWidth = 0;
    int canvasHeight = 0;
    String[] names = new String [5];
    /**
     * Score i is unsigned(scores[2i])*256 + unsigned(scores[2i+1]); bytes 1 and 44 give 300, and
     * only values 0 to 65535 round-trip.
     */
    byte[] scores = new byte [10];
    int highlightRow = 6;
  	MrCracker midlet;
  	Displayable previous;    
    
    HiScoreCanvas(MrCracker m, Displayable p){
        canvasWidth = getWidth();
        canvasHeight = getHeight();
        midlet = m;
        previous = p;
        try{
            background = Image.createImage("/hiscore.png");
        }catch (IOException e){
        	System.out.println("Major error");
        }
    }
    
    void loadScores(){
        RecordStore r = null;
        try{
            // Opened without creating, so a missing store throws into the placeholder branch.
            r = RecordStore.openRecordStore("CrackerHiscores", false);
            for(int i = 0; i < 5; ++i){                
                names[i] = new String(r.getRecord(i+1));
            }
            scores = r.getRecord(6);
            r.closeRecordStore();
       }catch(Exception e) {//error creating empty names
            for(int i = 0; i < 5; ++i){
                names[i] = "empty";
                scores[2*i] = 0;
                scores[2*i+1] = 0;
            }
            // A store that opened but failed to read is closed, so addScore can delete it.
            try{
                if (r != null) r.closeRecordStore();
            }catch (Exception x) {}
       }
    }
    
    void promptName(int score){
        int i, row = 0;
        for(i = 0; i < 5; ++i){
            // With the table in descending order, row ends as the count of strictly higher scores:
            // for 500, 400, 300, 0, 0 a score of 350 gives row 2, and a tie goes above the equal
            // entry.
            if (score < unsigned(scores[2*i])*256+unsigned(scores[2*i+1])) row = i+1;
        }
        if (row >= 5) return;
        NameEntryForm n = new NameEntryForm(midlet, this, score);       
        Display.getDisplay(midlet).setCurrent(n);
    }
    
    void addScore(String name, int score){
        if (name.equals("")) return;
        int i, row = 0;
        for(i = 0; i < 5; ++i){
            if (score < unsigned(scores[2*i])*256+unsigned(scores[2*i+1])) row = i+1;
        }
        
        // Working bottom-up copies each row down before it is overwritten; the old fifth row drops
        // off.
        for(i = 4; i > row; --i){
            scores[2*i] = scores[2*(i-1)];
            scores[2*i+1] = scores[2*(i-1)+1];
            names[i] = names[i-1];
        }
        scores[2*row] = (byte)(score/256);
        scores[2*row+1] = (byte)(score%256);
        names[row] = name;
        highlightRow = row;
        
        try{
            // Deleting and rebuilding gives the records ids 1 to 6 in the order loadScores reads
            // them.
            RecordStore.deleteRecordStore("CrackerHiscores");
        }catch (Exception e) {
           e.printStackTrace();
        }
        try{
            RecordStore r = RecordStore.openRecordStore("CrackerHiscores", true);
            for(i = 0; i < 5; ++i){
                byte[] b = names[i].getBytes();
                r.addRecord(b, 0, b.length);               
            }
            r.addRecord(scores, 0, 10);
            r.closeRecordStore();
        }catch (Exception e) {
           e.printStackTrace();
        }
        repaint();
    }
    
    protected void keyPressed(int keyCode){        
        if (keyCode == -7){
            background = null;
            Display.getDisplay(midlet).setCurrent(previous);
        }
    }
    
    protected void paint(Graphics g){
        if (background != null) g.drawImage(background, 0, 0, Graphics.TOP|Graphics.LEFT);
        int i;
        for (i = 0; i < 5; ++i){
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            g.setColor(0x885555);
            g.drawString(names[i], 11, 18*i+23, Graphics.LEFT|Graphics.TOP);
            g.setColor(0xffff10);
            g.drawString(names[i], 10, 18*i+22, Graphics.LEFT|Graphics.TOP);
            
            int score = unsigned(scores[2*i])*256 + unsigned(scores[2*i+1]);
            g.setColor(0x885555);
            // The darker copy sits one pixel right of and below the yellow one as a shadow; rows
            // are 18 pixels apart, starting at y = 22.
            g.drawString(""+score, canvasWidth-9, 18*i+23, Graphics.RIGHT|Graphics.TOP);
            g.setColor(0xffff10);
            g.drawString(""+score, canvasWidth-10, 18*i+22, Graphics.RIGHT|Graphics.TOP);
        }
    }
   
    int unsigned(byte b){
        // Bytes are signed in Java, so a stored 200 reads back as -56 and is mapped back to 200.
        return (b >= 0)?b:256+b;
    }
}
