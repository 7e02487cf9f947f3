/*
 * Tests OSSUtil.aliyunUpload against a MockWebServer on the loopback address that stands in for
 * the storage endpoint, and checks which channel UnionUtils reports. Each upload test queues a
 * response and starts the server before calling upload, because upload builds the endpoint from
 * the server's port. upload() then blocks on a latch until the success or failure callback fires,
 * and returns the URL or null.
 */
package com.soldalin.slct.util;

import static org.junit.Assert.*;

import com.soldalin.slct.model.QinNiuToken;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

	private final MockWebServer server = new MockWebServer();

	@After
	public void tearDown() throws Exception {
		server.shutdown();
	}

	/**
	 * Builds a token aimed at the mock server and writes the body to a temp file. It returns the
	 * URL from onSuccess, or null after onFail.
	 */
	private String upload(String body) throws Exception {
		QinNiuToken token = new QinNiuToken();
		token.endpoint = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort();
		token.bucket = "game-logs";
		token.prefix = "log/1.txt";
		token.domain = "https://cdn.game.test";
		token.aliyunToken = new QinNiuToken.AliyunToken();
		token.aliyunToken.accessKeyId = "id";
		token.aliyunToken.accessKeySecret = "secret";
		token.aliyunToken.securityToken = "sts";
		File file = File.createTempFile("log", ".txt");
		Files.write(file.toPath(), body.getBytes());
		// The one-slot array lets the anonymous callback hand back the URL, and the latch waits in
		// case the callback arrives on another thread.
		String[] url = {null};
		CountDownLatch done = new CountDownLatch(1);
		OSSUtil.aliyunUpload(token, new StringBuilder(), file, new OSSUtil.Callback() {
			@Override
			public void onSuccess(String u) {
				url[0] = u;
				done.countDown();
			}

			@Override
			public void onFail() {
				done.countDown();
			}
		});
		// Fails the test if neither callback fires within 60 seconds.
		assertTrue(done.await(60, TimeUnit.SECONDS));
		return url[0];
	}

	@Test
	public void uploadPutsFileWithStsTokenAndGivesPublicUrl() throws Exception {
		server.enqueue(new MockResponse().setResponseCode(200));
		server.start(InetAddress.getLoopbackAddress(), 0);
		// The returned URL joins domain and prefix, not the mock endpoint.
		assertEquals("https://cdn.game.test/log/1.txt", upload("hello"));
		RecordedRequest put = server.takeRequest();
		// The object is PUT at /bucket/prefix, and the STS token travels in the
		// x-oss-security-token header.
		assertEquals("PUT /game-logs/log/1.txt", put.getMethod() + " " + put.getPath());
		assertEquals("hello", put.getBody().readUtf8());
		assertEquals("sts", put.getHeader("x-oss-security-token"));
	}

	@Test
	public void serverErrorAndUnreachableEndpointFail() throws Exception {
		server.enqueue(new MockResponse().setResponseCode(403));
		server.start(InetAddress.getLoopbackAddress(), 0);
		assertNull(upload("x"));
		// After shutdown nothing listens on the endpoint, so the second upload fails as well.
		server.shutdown();
		assertNull(upload("x"));
	}

	@Test
	public void channelChecks() {
		assertTrue(UnionUtils.isOppoChannel());
		assertFalse(UnionUtils.isVivoChannel() || UnionUtils.isHuaweiChannel() || UnionUtils.isCommonSDK());
		assertEquals("oppo_game", UnionUtils.getChannel());
	}
}
