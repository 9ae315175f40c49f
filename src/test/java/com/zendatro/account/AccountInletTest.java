/*
 * Runs AccountInlet end to end against an in-process AccountServer on a free port, and points
 * CSSApi and AccountConfig at that server before each test. Each call is followed by Result.await,
 * which returns text such as "success 0" or "fail 403". The register and reset tests read the code
 * the server stored in its codes map and pass it back. They then check the server's passwords map.
 */
package com.zendatro.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zendatro.API.CSSApi;
import com.zendatro.intf.OnAccountResultListener;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class AccountInletTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Result result = new Result();
	private AccountServer server;

	@Before
	public void setUp() throws IOException {
		// Port 0 lets the OS pick a free port; the appkey must match the one set below, because
		// the server answers 403 to encrypted requests that carry a different appkey.
		server = new AccountServer(0, "test_appkey", "test_secret");
		CSSApi.setGetTokenHost("localhost:" + server.server.getAddress().getPort());
		// The config is a process-wide singleton, so resetting both keys here keeps the wrong
		// appkey set in eachReplyReachesItsCallback from reaching the next test.
		AccountConfig.getInstance(context).setAppkey("test_appkey");
		AccountConfig.getInstance(context).setAppSecret("test_secret");
	}

	@After
	public void tearDown() {
		server.server.stop(0);
	}

	private AccountInlet inlet(boolean is3rd) {
		AccountInlet inlet = new AccountInlet(context, is3rd);
		inlet.setOnAccountResultListener(result);
		return inlet;
	}

	@Test
	public void companyAccountIsChecked() throws Exception {
		server.passwords.put("bob", "pw");
		inlet(false).checkIsRegister("bob", null, null);
		assertEquals("success 1", result.await());
	}

	@Test
	public void companyAccountRegistersWithItsCode() throws Exception {
		AccountInlet inlet = inlet(false);
		inlet.requestRegisterCode("bob", null, null);
		assertEquals("success 0", result.await());
		inlet.register("bob@corp.example", server.codes.get("bob"), "pw");
		assertEquals("success 0", result.await());
		assertEquals("pw", server.passwords.get("bob"));
	}

	@Test
	public void thirdPartyAccountRegistersWithItsCode() throws Exception {
		AccountInlet inlet = inlet(true);
		inlet.requestRegisterCode("carol@mail.example", "13800000000", "");
		assertEquals("success 0", result.await());
		inlet.register("carol", server.codes.get("carol"), "1234");
		assertEquals("success 0", result.await());
	}

	@Test
	public void lostPasswordIsResetWithItsCode() throws Exception {
		server.passwords.put("dave", "old");
		AccountInlet inlet = inlet(false);
		inlet.reqLosePwd("dave");
		assertEquals("success 0", result.await());
		inlet.resetPwd("dave", server.codes.get("dave"), "new");
		assertEquals("success 0", result.await());
		assertEquals("new", server.passwords.get("dave"));
	}

	@Test
	public void eachReplyReachesItsCallback() throws Exception {
		AccountConfig.getInstance(context).setAppkey("wrong_appkey");
		inlet(false).reqLosePwd("bob");
		assertEquals("fail 403", result.await());
		// Once stopped, nothing listens on the port, so the connection fails; the test expects
		// this failure to arrive as fail -2.
		server.server.stop(0);
		inlet(false).reqLosePwd("bob");
		assertEquals("fail -2", result.await());
		// A raw socket that answers with a line that is not HTTP makes getResponseCode return -1,
		// which is expected to reach onAccountNetError.
		try (ServerSocket notHttp = new ServerSocket(0)) {
			CSSApi.setGetTokenHost("localhost:" + notHttp.getLocalPort());
			inlet(false).reqLosePwd("bob");
			try (Socket socket = notHttp.accept()) {
				socket.getInputStream().read(new byte[4096]);
				socket.getOutputStream().write("not http\n".getBytes());
			}
			assertEquals("net error", result.await());
		}
	}

	/** 记录回调，await()运行主线程looper直到回调到来 */
	static class Result implements OnAccountResultListener {
		private String text;

		@Override
		public void onAccountResultSuccess(int state) {
			text = "success " + state;
		}

		@Override
		public void onAccountResultFail(int errorCode) {
			text = "fail " + errorCode;
		}

		@Override
		public void onAccountNetError() {
			text = "net error";
		}

		/**
		 * Polls every 10 ms for at most 10 s and idles the main looper each time so that posted
		 * callbacks run. It returns null on timeout and clears text so the next call waits for a
		 * new callback.
		 */
		String await() throws InterruptedException {
			for (long end = System.currentTimeMillis() + 10000; text == null && System.currentTimeMillis() < end;) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			String got = text;
			text = null;
			return got;
		}
	}
}
