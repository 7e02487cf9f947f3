/*
 * Robolectric tests of LogManager that check the records it writes. They cover build rules,
 * encrypted day files under the files dir and process name, JSON format, the listener, query,
 * buffering and flush, crash and activity logging, system info, cached app info, and level, filter
 * and size limits. The read helper decrypts each line of a day file so assertions can match record
 * text. Building a manager replaces the default uncaught-exception handler, so restore puts the
 * earlier one back after every test.
 */
package com.nearme.log;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;

import com.nearme.log.control.LogController;
import com.nearme.log.device.AppInfo;
import com.nearme.log.device.ProcessHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Captured when the test object is created, before any build, so restore reinstalls the
	 * handler that existed before LogManager added its own.
	 */
	private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void restore() {
		Thread.setDefaultUncaughtExceptionHandler(previous);
	}

	private static LogManager.Builder builder() {
		// Every manager here uses the same encrypt key, and read derives its AES key from that
		// same key.
		return LogManager.builder().setEncryptKey("key");
	}

	private static void log(LogManager manager, String tag, String message, String day) throws Exception {
		// Parses day as a yyyyMMdd date at local midnight. The 7 reappears as the thread field,
		// "[7]" in plain records and "thread" in JSON.
		manager.log(tag, message, new SimpleDateFormat("yyyyMMdd").parse(day).getTime(), 7, false, null);
	}

	private File dir() {
		// The default log folder: a subfolder named after the process, under the files dir.
		return new File(context.getFilesDir(), ProcessHolder.processName);
	}

	/** The decrypted records of a day file (today's when day is null). */
	private static List<String> read(File dir, String day) throws Exception {
		// A null day means today's file; otherwise the name is the day plus ".log", for example
		// 20240102.log.
		File file = new File(dir, (day == null ? new SimpleDateFormat("yyyyMMdd").format(new Date()) : day) + ".log");
		// Derives a 256-bit key with PBKDF2-HMAC-SHA1 at 10000 iterations, and uses the same 16
		// bytes as both salt and CBC IV. It decrypts only if the manager wrote its files the same
		// way.
		byte[] salt = "0123456789012345".getBytes();
		byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
				.generateSecret(new PBEKeySpec("key".toCharArray(), salt, 10000, 256)).getEncoded();
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(salt));
		List<String> records = new ArrayList<>();
		// A missing file reads as no records. Each line is one Base64 record encrypted on its own,
		// and doFinal resets the cipher, so one cipher decrypts every line in turn.
		for (String line : file.exists() ? Files.readAllLines(file.toPath()) : Collections.<String>emptyList()) {
			records.add(new String(cipher.doFinal(Base64.getDecoder().decode(line)), "UTF-8"));
		}
		return records;
	}

	@Test
	public void buildNeedsKeyAndContextAndLogsUnderFilesDirAndProcess() throws Exception {
		// build returns null without an encrypt key, and also without a context.
		assertNull(LogManager.builder().build(context));
		assertNull(builder().build(null));
		LogManager manager = builder().build(context);
		// Building sets ProcessHolder.processName, which here equals the package name because
		// Robolectric runs the app in its default process.
		assertEquals(context.getPackageName(), ProcessHolder.processName);
		log(manager, "game", "hello", "20240102");
		manager.getSession().flush();
		// A plain record ends in " 0 game [7] hello": a field, the tag, the thread in brackets and
		// the message.
		assertTrue(read(dir(), "20240102").get(0).endsWith(" 0 game [7] hello"));
	}

	@Test
	public void logWritesFormattedRecordsAndTellsListener() throws Exception {
		LogManager manager = builder().setFormat(LogConfig.Format.JSON).build(context);
		List<LogController.LogEntry> heard = new ArrayList<>();
		manager.setListener(heard::add);
		// Logged at the current time so the record lands in today's file, with the name list
		// "a,b".
		manager.log("game", "hello", System.currentTimeMillis(), 7, false, "a,b");
		manager.getSession().flush();
		List<String> records = read(dir(), null);
		// Takes the last record, because build has already written a system info record to today's
		// file.
		JSONObject json = new JSONObject(records.get(records.size() - 1));
		assertEquals("game 7 hello a,b", json.get("tag") + " " + json.get("thread") + " " + json.get("message") + " " + json.get("nameList"));
		assertEquals("hello", heard.get(0).message);
	}

	@Test
	public void queryFlushesAndGivesDayFilesFromStartToEnd() throws Exception {
		LogManager manager = builder().build(context);
		log(manager, "game", "one", "20240101");
		log(manager, "game", "two", "20240102");
		log(manager, "game", "three", "20240105");
		List<File> files = new ArrayList<>();
		// query takes an inclusive start and end day and hands back the existing day files between
		// them in date order. Here 20240105 falls outside the range and is left out.
		manager.query("20240101", "20240102", files::addAll);
		assertEquals(Arrays.asList(new File(dir(), "20240101.log"), new File(dir(), "20240102.log")), files);
		// The record can be read without an explicit flush, so query writes out the buffer before
		// listing the files.
		assertTrue(read(dir(), "20240102").get(0).endsWith("two"));
	}

	@Test
	public void sessionFlushWritesWhatTheBufferHolds() throws Exception {
		LogManager manager = builder().build(context);
		log(manager, "game", "held", "20240103");
		// A logged record stays in the session buffer, and the day file holds nothing until flush
		// writes it out.
		assertTrue(read(dir(), "20240103").isEmpty());
		manager.getSession().flush();
		assertEquals(1, read(dir(), "20240103").size());
	}

	@Test
	public void crashIsLoggedThenPassedOn() throws Exception {
		List<Throwable> passedOn = new ArrayList<>();
		// A recording handler is installed before build, so the manager's handler has something to
		// pass crashes on to.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn.add(ex));
		builder().build(context);
		RuntimeException crash = new RuntimeException("boom");
		// Calls the handler that is now installed directly, rather than crashing a real thread.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertEquals(Arrays.asList(crash), passedOn);
		String log = String.join("\n", read(dir(), null));
		// The crash is readable without a flush, written with " 5 crash_info", the exception text
		// and its stack lines.
		assertTrue(log.contains(" 5 crash_info java.lang.RuntimeException: boom\n\tat "));
	}

	@Test
	public void activityEventsAreLogged() throws Exception {
		builder().build(context);
		// Setting up and destroying an activity writes a created record and then a destroyed
		// record, with no flush needed.
		Robolectric.buildActivity(Activity.class).setup().destroy();
		String log = String.join("\n", read(dir(), null));
		assertTrue(log.contains(" activity android.app.Activity created\n"));
		assertTrue(log.endsWith(" activity android.app.Activity destroyed"));
	}

	@Test
	public void buildLogsSystemInfoOnce() throws Exception {
		builder().build(context);
		List<String> records = read(dir(), null);
		// Right after build, today's file holds exactly one record: the system info line with
		// package, version name, version code and process.
		assertEquals(1, records.size());
		assertTrue(records.get(0).contains(" system_info ") && records.get(0).endsWith(" package=" + context.getPackageName()
				+ " versionName=" + AppInfo.getVersionName(context) + " versionCode=" + AppInfo.getVersionCode(context)
				+ " process=" + context.getPackageName()));
	}

	@Test
	public void appInfoIsReadOnceAndCached() throws Exception {
		// Resets AppInfo's three private caches by reflection, because earlier tests in the same
		// JVM may have filled them.
		for (Object[] cache : new Object[][] {{"cachedVersionName", ""}, {"cachedVersionCode", -1}, {"cachedProcessName", null}}) {
			Field field = AppInfo.class.getDeclaredField((String) cache[0]);
			field.setAccessible(true);
			field.set(null, cache[1]);
		}
		assertEquals("", AppInfo.getVersionName(null));
		assertEquals(-1, AppInfo.getVersionCode(null));
		// The shadowed package info is changed before the first real read, so the values read are
		// "1.2" and 12.
		PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
		info.versionName = "1.2";
		info.versionCode = 12;
		assertEquals("1.2 12 " + context.getPackageName(), AppInfo.getVersionName(context) + " "
				+ AppInfo.getVersionCode(context) + " " + AppInfo.getProcessName(context));
		// After the package info and the process list change, the same values still come back,
		// even for a null context, because the first read was cached.
		info.versionName = "2.0";
		info.versionCode = 20;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
		assertEquals("1.2 12 " + context.getPackageName(), AppInfo.getVersionName(null) + " "
				+ AppInfo.getVersionCode(context) + " " + AppInfo.getProcessName(context));
	}

	@Test
	public void levelFilterBufferingAndPrefixRules() throws Exception {
		// The process subfolder sits under a custom folder, and setLogDir is given that folder,
		// the parent.
		File other = new File(context.getCacheDir(), "logs/" + context.getPackageName());
		LogManager manager = builder().setLogLevel(1).setLogDir(other.getParent()).build(context);
		// Under setLogLevel(1) this record never reaches its day file, even after flush. The
		// system info record from build still lands in today's file in the custom folder.
		log(manager, "game", "below level", "20240104");
		manager.getSession().flush();
		assertTrue(read(other, "20240104").isEmpty());
		assertTrue(read(other, null).get(0).contains(" system_info "));

		// The filter refuses the tag "skip". The accepted "first" record stays in the buffer, so
		// the day file is still empty.
		manager = builder().setFilter(entry -> !entry.tag.equals("skip")).build(context);
		log(manager, "skip", "refused", "20240104");
		log(manager, "game", "first", "20240104");
		assertTrue(read(dir(), "20240104").isEmpty());
		// After five seconds the next log writes the buffer out, so "first" and "second" land in
		// that order and "refused" never does.
		SystemClock.sleep(5000);
		log(manager, "game", "second", "20240104");
		List<String> records = read(dir(), "20240104");
		assertEquals(2, records.size());
		assertTrue(records.get(0).endsWith("first") && records.get(1).endsWith("second"));

		// With setMaxSize(1), only one of the two records is left in the day file after flush.
		manager = builder().setMaxSize(1).build(context);
		log(manager, "game", "fits", "20240105");
		log(manager, "game", "over", "20240105");
		manager.getSession().flush();
		assertEquals(1, read(dir(), "20240105").size());
	}

}
