/*
 * Keeps four boolean settings (initialized, melody, sounds, vibration) in memory and in record 1
 * of a record store, one byte each in that order. The first read loads them once, writing all-true
 * defaults into an empty store, and the getters then close the store again; save writes the record
 * and updates the in-memory values. load leaves the store open for its caller to close.
 */
package Velrenor.MrCracker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SettingsStore {
	private static RecordStore store;
	private static boolean initialized;
	private static boolean melodyEnabled;
	private static boolean soundsEnabled;
	private static boolean vibrationEnabled;
	private static boolean loaded;

	private SettingsStore() {
	}

	private static void writeDefaults() {
		ByteArrayOutputStream baos;
		DataOutputStream dos;
		byte b[];

		baos = new ByteArrayOutputStream();

		dos = new DataOutputStream(baos);

		try {
			try {
				dos.writeBoolean(true);
				dos.writeBoolean(true);
				dos.writeBoolean(true);
				dos.writeBoolean(true);

				b = baos.toByteArray();

				dos.close();
			} catch (IOException e) {
				// Turned into a store error so the one handler below closes the store, leaving the
				// in-memory values unset.
				throw new RecordStoreException();
			}
			store.addRecord(b, 0, b.length);

			initialized = true;
			melodyEnabled = true;
			soundsEnabled = true;
			vibrationEnabled = true;
		} catch (RecordStoreException e) {
			System.out.println(e.toString());
			closeStore();
		}
	}

	public static void load() {
		try {
			store = RecordStore.openRecordStore("MrCrackerParams", true);
			// Once loaded, a call only reopens the store, which save relies on to get an open
			// store to write to.
			if (loaded) {
				return;
			}
			if (store.getNumRecords() == 0) {
				writeDefaults();
			} else {
				byte b[] = store.getRecord(1);

				if (b != null) {
					try {
						ByteArrayInputStream bais = new ByteArrayInputStream(b);
						DataInputStream dis = new DataInputStream(bais);

						initialized = dis.readBoolean();
						melodyEnabled = dis.readBoolean();
						soundsEnabled = dis.readBoolean();
						vibrationEnabled = dis.readBoolean();
					} catch (IOException e) {
					}
				}
			}
			// Set even when reading the record failed, so a failed read is not retried.
			loaded = true;
		} catch (RecordStoreException e) {
		}
	}

	public static void closeStore() {
		if (store != null) {
			try {
				store.closeRecordStore();
			} catch (RecordStoreException e) {
			}
			store = null;
		}
	}

	public static void save(boolean init, boolean melody, boolean sounds,
			boolean vibration) {

		try {
			ByteArrayOutputStream baos;
			DataOutputStream dos;
			byte b[];

			try {
				baos = new ByteArrayOutputStream();
				dos = new DataOutputStream(baos);

				dos.writeBoolean(init);
				dos.writeBoolean(melody);
				dos.writeBoolean(sounds);
				dos.writeBoolean(vibration);

				b = baos.toByteArray();

				dos.close();
			} catch (IOException e) {
				throw new RecordStoreException();
			}
			// A store still open from a preceding load is written directly; otherwise load opens
			// it, writing defaults into an empty store, and it is closed again after writing.
			if (store != null) {
				store.setRecord(1, b, 0, b.length);
			} else {
				load();
				// load leaves no store open when opening it or writing the defaults failed.
				if (store == null) throw new RecordStoreException();
				store.setRecord(1, b, 0, b.length);
				closeStore();
			}
		} catch (RecordStoreException e) {
		}
		// Updated even if the write failed, so the running session uses the new values.
		initialized = init;
		melodyEnabled = melody;
		soundsEnabled = sounds;
		vibrationEnabled = vibration;

	}

	public static boolean isInitialized() {
		if (!loaded) {
			load();
			// The getters need only the cached values, so the store opened by load is closed at
			// once.
			closeStore();
		}
		return initialized;
	}

	public static boolean isMelodyEnabled() {
		if (!loaded) {
			load();
			closeStore();
		}
		return melodyEnabled;
	}

	public static boolean isSoundsEnabled() {
		if (!loaded) {
			load();
			closeStore();
		}
		return soundsEnabled;
	}

	public static boolean isVibrationEnabled() {
		if (!loaded) {
			load();
			closeStore();
		}
		return vibrationEnabled;
	}
}
