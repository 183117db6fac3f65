package Velrenor.MrCracker;

import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game: a journey through eight cities, cracking a safe in each. AnimationTask paces the
 * screens; keyPressed moves the cards on and leaves the key on the play screen (4) for
 * handleGuessKey. Screens: 0 title, 1 next stop, 2 travel, 3 safe, 4 play, 5 and 6 police,
 * 7 safe cracked, 8 caught, 9 game over, 10 journey done, -1 paused.
 */
public class CrackerCanvas extends FullCanvas {
	public int timerPeriod = 50;
	public int screen = 0;
	public boolean creditsShowing = false;
	public boolean inPopup = false;

	private final String[] cities = { "London", "Paris", "Rome", "Cairo",
			"Mumbai", "Tokyo", "Sydney", "New York" };
	private final SoundPlayer sound = new SoundPlayer();
	private final Font font = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_BOLD, Font.SIZE_SMALL);
	private MrCracker midlet;
	private int pausedScreen;
	// The key left by keyPressed on the play screen, taken by handleGuessKey on the timer's thread.
	volatile int pendingKey;

	int city, score, points, attempts;
	String password = "", entry = "", guess = "", prompt = "";

	public CrackerCanvas(MrCracker m) {
		midlet = m;
		new Timer().schedule(new AnimationTask(this), timerPeriod, timerPeriod);
	}

	/**
	 * A new game opens on the title card; continuing puts back the screen the pause kept.
	 */
	public void startGame(MrCracker m, boolean continued) {
		midlet = m;
		inPopup = false;
		if (continued) {
			screen = pausedScreen;
			return;
		}
		AnimationTask.reset();
		AnimationTask.tick = 1;
		creditsShowing = false;
		screen = 0;
		sound.playMelody();
	}

	/**
	 * The safe in city n has a password of 3 + n/2 distinct digits 1-9 and 5 more attempts.
	 */
	private void goToCity(int n) {
		city = n;
		password = "";
		while (password.length() < 3 + n / 2) {
			char digit = (char) ('1' + AnimationTask.random.nextInt(9));
			if (password.indexOf(digit) < 0) password += digit;
		}
		attempts = password.length() + 5;
		entry = guess = prompt = "";
		screen = 1;
	}

	public void handleGuessKey() {
		int key = pendingKey;
		pendingKey = 0;
		if (key < '1' || key > '9' || entry.indexOf(key) >= 0) return;
		entry += (char) key;
		sound.playClick();
		if (entry.length() < password.length()) return;

		// Each position shows the digit where it is right, '+' where the password has it
		// elsewhere and '-' where it has it nowhere.
		guess = entry;
		entry = "";
		StringBuffer marks = new StringBuffer();
		for (int i = 0; i < guess.length(); ++i) {
			char digit = guess.charAt(i);
			if (password.charAt(i) == digit) marks.append(digit);
			else marks.append(password.indexOf(digit) >= 0 ? '+' : '-');
		}
		prompt = marks.toString();
		if (guess.equals(password)) {
			points = 10 * password.length() * attempts--;
			score += points;
			sound.playWin();
			screen = 7;
		} else if (--attempts == 0) {
			AnimationTask.animFrame = 0;
			sound.playAlarm();
			screen = 5;
		}
	}

	protected void keyPressed(int keyCode) {
		if (keyCode == -6) {
			// The title card has no game in progress, so its menu offers no Continue.
			if (screen != 0) {
				pausedScreen = screen;
				screen = -1;
				inPopup = true;
			}
			midlet.showMenu();
			return;
		}
		if (keyCode == -7) {
			midlet.exitGame();
			return;
		}
		if (creditsShowing) {
			creditsShowing = false;
			screen = 9;
		} else if (screen == 4) {
			pendingKey = keyCode;
			return;
		} else if (screen == 0) {
			sound.stopMelody();
			score = 0;
			goToCity(0);
		} else if (screen == 1) {
			AnimationTask.animFrame = 0;
			screen = 2;
		} else if (screen == 7) {
			if (city + 1 < cities.length) goToCity(city + 1);
			else screen = 10;
		} else if (screen == 8) {
			screen = 9;
		} else if (screen == 9) {
			// The table's right soft key comes back here, to the title card.
			screen = 0;
			HiScoreCanvas table = new HiScoreCanvas(midlet, this);
			table.loadScores();
			midlet.display.setCurrent(table);
			table.promptName(score);
		} else if (screen == 10) {
			creditsShowing = true;
		}
		repaint();
	}

	protected void paint(Graphics g) {
		int w = getWidth(), h = getHeight();
		g.setColor(screen == 5 ? 0xcc0000 : screen == 6 ? 0x0000cc : 0x000020);
		g.fillRect(0, 0, w, h);
		g.setColor(0xffff10);
		g.setFont(font);
		int line = font.getHeight() + 2;
		boolean pressAnyKey = true;

		if (creditsShowing) {
			center(g, "(c) Developer: studio.example", h / 2 - line);
			center(g, "(c) Publisher: publisher.example", h / 2);
		} else if (screen == 0) {
			center(g, "Mr Cracker", h / 3);
			center(g, "Crack the safes of the world", h / 3 + line);
		} else if (screen == 1) {
			center(g, "Next stop: " + cities[city], h / 3);
			center(g, (city + 1) + " of " + cities.length, h / 3 + line);
			center(g, "Score: " + score, h / 3 + 2 * line);
			pressAnyKey = (++AnimationTask.animFrame & 1) == 0;
		} else if (screen == 2) {
			int x = AnimationTask.animFrame * 4;
			g.fillRect(x, h / 2 - 4, 8, 8);
			center(g, cities[city], h / 2 + line);
			if (x >= w) {
				AnimationTask.animFrame = 0;
				screen = 3;
			}
			pressAnyKey = false;
		} else if (screen == 3) {
			g.setColor(0x888888);
			g.fillRect(w / 2 - 40, h / 2 - 50, 80, 80);
			g.setColor(0x444444);
			g.fillRect(w / 2 - 30, h / 2 - 40, 60, 60);
			g.setColor(0xffff10);
			g.fillRect(w / 2 + 15, h / 2 - 15, 8, 10);
			center(g, password.length() + " digits, " + attempts + " attempts", h / 2 + 40);
			if (++AnimationTask.animFrame > 4) screen = 4;
			pressAnyKey = false;
		} else if (screen == 4) {
			g.drawString(cities[city], 2, 2, Graphics.LEFT | Graphics.TOP);
			g.drawString("Score: " + score, 2, 2 + line, Graphics.LEFT | Graphics.TOP);
			g.drawString(guess, w - 2, 2, Graphics.RIGHT | Graphics.TOP);
			g.drawString(prompt, w - 2, 2 + line, Graphics.RIGHT | Graphics.TOP);
			center(g, "Attempts: " + attempts, h / 2 - line - 4);
			String box = entry;
			while (box.length() < password.length()) box += '_';
			g.drawRect(w / 2 - 40, h / 2 - 2, 80, line + 4);
			center(g, box, h / 2);
			pressAnyKey = false;
		} else if (screen == 5 || screen == 6) {
			g.setColor(0xffffff);
			center(g, "POLICE!", h / 2);
			screen = 11 - screen;
			if (++AnimationTask.animFrame >= 10) {
				sound.stopAlarm();
				sound.playLose();
				screen = 8;
			}
			pressAnyKey = false;
		} else if (screen == 7) {
			center(g, "Safe cracked!", h / 3);
			center(g, "+" + points + " points", h / 3 + line);
			center(g, "Score: " + score, h / 3 + 2 * line);
		} else if (screen == 8) {
			center(g, "Caught by the police!", h / 3);
		} else if (screen == 9) {
			center(g, "Game over", h / 3);
			center(g, "Score: " + score, h / 3 + line);
		} else if (screen == 10) {
			center(g, "The journey is done.", h / 3);
			center(g, "You are rich!", h / 3 + line);
			center(g, "Score: " + score, h / 3 + 2 * line);
		} else {
			pressAnyKey = false;
		}
		if (pressAnyKey) center(g, "Press any key", h - 2 * line);
	}

	private void center(Graphics g, String text, int y) {
		g.drawString(text, getWidth() / 2, y, Graphics.HCENTER | Graphics.TOP);
	}
}
