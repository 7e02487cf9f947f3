/*
 * The key is derived once per instance. Each write picks the day file from the record's time,
 * skips a file that has reached maxSize, builds the text, encrypts it under that key and
 * encryptIv, and appends one Base64 line. write is synchronized, so records from several threads
 * append whole and the instance's date formatters are never used at once. Any failure drops that
 * one record.
 */
package com.nearme.log.core;

import android.util.Base64;

import com.nearme.log.LogConfig;
import com.nearme.log.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Appends records to the day file <yyyyMMdd>.log under the log directory, one line a record: the
 * record formatted per Format, encrypted with AES/CBC and Base64-encoded.
 */
public final class LogEngine {

	private static final int KEY_ITERATIONS = 10000;
	/**
	 * Together with KEY_ITERATIONS this fixes the derived key; changing either one gives a
	 * different key, and earlier lines no longer decrypt with it.
	 */
	private static final int KEY_BITS = 256;

	public static class Builder {
		public String logDir;
		public String encryptKey;
		public LogConfig.Format format;
		public byte[] encryptIv;
		public byte[] cipherKey;
		/**
		 * Stays 0 unless setMaxSize is called, and then write returns early for every file, since
		 * any length is at least 0.
		 */
		private int maxSize;

		public Builder setMaxSize(int maxSize) {
			this.maxSize = maxSize;
			return this;
		}

		public LogEngine build() {
			return new LogEngine(this);
		}
	}

	private final String logDir;
	private final LogConfig.Format format;
	private final byte[] encryptIv;
	private final int maxSize;
	private SecretKeySpec key;
	private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

	private LogEngine(Builder builder) {
		logDir = builder.logDir;
		format = builder.format;
		encryptIv = builder.encryptIv;
		maxSize = builder.maxSize;
		// The key is derived once, from encryptKey with cipherKey as the salt.
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			PBEKeySpec spec = new PBEKeySpec(builder.encryptKey.toCharArray(), builder.cipherKey, KEY_ITERATIONS, KEY_BITS);
			key = new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
		} catch (GeneralSecurityException e) {
			if (LogManager.isDebugEnabled()) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Appends one record to the file of the day of time; a file that has reached maxSize bytes
	 * takes no more. thread and nameList may be null.
	 */
	public synchronized void write(long time, int level, String tag, String thread, String message, String nameList) {
		File file = new File(logDir, dayFormat.format(new Date(time)) + ".log");
		// A missing file has length 0. The check runs before the append, so with a maxSize of 100,
		// a file at 90 bytes still takes a 44-byte line and ends at 134.
		if (file.length() >= maxSize) {
			return;
		}
		try {
			String text;
			// JSONObject.put with a null value removes the key, so a null thread or nameList is
			// left out of the JSON.
			if (format == LogConfig.Format.JSON) {
				JSONObject json = new JSONObject();
				json.put("time", timeFormat.format(new Date(time)));
				json.put("level", level);
				json.put("tag", tag);
				json.put("thread", thread);
				json.put("message", message);
				json.put("nameList", nameList);
				text = json.toString();
			} else {
				text = timeFormat.format(new Date(time)) + " " + level + " " + tag
						+ (thread == null ? "" : " [" + thread + "]") + " " + message
						+ (nameList == null ? "" : " " + nameList);
			}
			// PKCS5 padding rounds the UTF-8 text up to the next multiple of 16 bytes: 20 bytes
			// become 32, and exactly 16 also become 32.
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(encryptIv));
			// NO_WRAP keeps each record on one line, so the newline is the only separator; 32
			// cipher bytes give 44 Base64 characters.
			String line = Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP) + "\n";
			file.getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(file, true)) {
				out.write(line.getBytes(StandardCharsets.UTF_8));
			}
		} catch (IOException | GeneralSecurityException | JSONException e) {
			if (LogManager.isDebugEnabled()) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The day files from start to end (days as yyyyMMdd, both included), oldest first.
	 */
	public List<File> query(String start, String end) {
		List<File> days = new ArrayList<>();
		File[] files = new File(logDir).listFiles();
		if (files != null) {
			for (File file : files) {
				String name = file.getName();
				if (name.endsWith(".log")) {
					String day = name.substring(0, name.length() - ".log".length());
					if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
						days.add(file);
					}
				}
			}
		}
		// File compares by path, and every file here shares logDir, so this sorts by the yyyyMMdd
		// name, oldest first.
		Collections.sort(days);
		return days;
	}

}
