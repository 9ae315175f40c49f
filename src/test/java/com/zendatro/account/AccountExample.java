/*
 * Runs as a JUnit test that plays the app: it reads host, appkey, secret, is3rd, call and args
 * from system properties, invokes the AccountIntf method named by call on an AccountInlet through
 * reflection, and prints the callback's text.
 */
package com.zendatro.account;

import com.zendatro.API.CSSApi;
import com.zendatro.intf.AccountIntf;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 示例：扮演app调用一个AccountIntf方法并打印回调，见README
 */
@RunWith(RobolectricTestRunner.class)
public class AccountExample {

	@Test
	public void call() throws Exception {
		CSSApi.setGetTokenHost(System.getProperty("host", "localhost:8080"));
		AccountConfig config = AccountConfig.getInstance(RuntimeEnvironment.getApplication());
		config.setAppkey(System.getProperty("appkey", "demo_appkey"));
		config.setAppSecret(System.getProperty("secret", "demo_secret"));
		AccountInlet inlet = new AccountInlet(RuntimeEnvironment.getApplication(), Boolean.getBoolean("is3rd"));
		AccountInletTest.Result result = new AccountInletTest.Result();
		inlet.setOnAccountResultListener(result);
		// The -1 limit keeps trailing empty strings, so "a,," gives three arguments; copyOf then
		// trims to the method's parameter count or pads with null, so args=a for a three-parameter
		// method passes a, null, null.
		String[] args = System.getProperty("args", "").split(",", -1);
		for (Method method : AccountIntf.class.getMethods()) {
			if (method.getName().equals(System.getProperty("call"))) {
				method.invoke(inlet, (Object[]) Arrays.copyOf(args, method.getParameterCount()));
				System.out.println(method.getName() + ": " + result.await());
			}
		}
	}
}
