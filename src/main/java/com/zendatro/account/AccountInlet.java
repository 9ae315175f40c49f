/*
 * Builds account requests (registration code, name check, registration, lost-password code and
 * password reset) as key/value maps and sends each through HttpNetWorkAsync to the path given by
 * the AccountParam that AccountConfig returns for is3rd. The is3rd flag picks the parameter object
 * and, for code and check requests, which keys are sent and whether the body is RC4-processed.
 * Every reply comes back asynchronously through processResult, which turns it into one of three
 * listener callbacks. The listener is read only when a reply arrives, so replies that arrive while
 * no listener is set are dropped.
 */
package com.zendatro.account;

import android.content.Context;
import android.text.TextUtils;

import com.zendatro.intf.AccountIntf;
import com.zendatro.intf.OnAccountResultListener;
import com.zendatro.intf.OnHttpNetWorkResultListener;
import com.zendatro.net.HttpNetWorkAsync;
import com.zendatro.net.HttpNetWorkResultBean;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册/忘记密码拉取验证码/注册用户/重置密码 处理类
 * 
 */
public class AccountInlet implements AccountIntf {
	private Context context;
	private OnAccountResultListener listener;
	private boolean is3rd;
	/**
	 * Passed to onAccountResultFail when the HTTP task delivers a null result, which it does when
	 * the post throws IOException.
	 */
	public static final int NETWORK_IOEXCEPTION = -2;
	/**
	 * Supplies the endpoint paths. It is fixed at construction from is3rd, and AccountParam3rd
	 * changes only the check path.
	 */
	private AccountParam accountParam;

	public AccountInlet(Context context, boolean is3rd) {
		this.context = context;
		this.is3rd = is3rd;
		accountParam = AccountConfig.getInstance(context).getAccParam(is3rd);
	}

	public void setOnAccountResultListener(OnAccountResultListener listener) {
		this.listener = listener;
	}

	@Override
	public synchronized void requestRegisterCode(String accountp, String phone, String pwd) {
		// In 3rd mode the check path (3rd_reg) both checks the name and fetches the code, so phone
		// and password are sent along with it.
		if (is3rd) {
			checkIsRegister(accountp, phone, pwd);
		} else {
			if (!accountp.contains("@corp.example")) {
				accountp = accountp + "@corp.example";
			}
			TreeMap<String, String> map = new TreeMap<String, String>();
			map.put("account", accountp);
			requestHttp(accountParam.getReqRegCodeParam(), map, false);
		}
	}

	@Override
	public synchronized void checkIsRegister(String accountp, String phone, String pwd) {
		if (is3rd) {
			if (accountp.contains("@")) {
				accountp = accountp.split("@")[0];
			}
			if (TextUtils.isEmpty(pwd)) {// 此处设置默认密码为1234
				pwd = "1234";
			}
			TreeMap<String, String> map = new TreeMap<String, String>();
			map.put("acc", accountp);
			map.put("mp", phone);
			map.put("pwd", pwd);
			requestHttp(accountParam.getCheckRegParam(), map, true);
		} else {
			if (!accountp.contains("@corp.example")) {
				accountp = accountp + "@corp.example";
			}
			TreeMap<String, String> map = new TreeMap<String, String>();
			map.put("account", accountp);
			requestHttp(accountParam.getCheckRegParam(), map, false);
		}

	}

	@Override
	public synchronized void register(String accountp, String vcode, String pwd) {
		if (accountp.contains("@")) {
			accountp = accountp.split("@")[0];
		}
		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("acc", accountp);
		map.put("code", vcode);
		map.put("pwd", pwd);
		requestHttp(accountParam.getRegParam(), map, true);
	}

	@Override
	public synchronized void reqLosePwd(String accountp) {
		// Any name already containing "@" is kept unchanged; only bare names get the suffix.
		if (!accountp.contains("@")) {
			accountp = accountp + "@corp.example";
		}
		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("acc", accountp);
		requestHttp(accountParam.getReqLostPwdParam(), map, true);
	}

	@Override
	public synchronized void resetPwd(String accountp, String vcode, String pwd) {
		if (!accountp.contains("@")) {
			accountp = accountp + "@corp.example";
		}
		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("acc", accountp);
		map.put("val", vcode);
		map.put("new_pwd", pwd);
		requestHttp(accountParam.getSetNewPwdParam(), map, true);
	}

	/**
	 * TreeMap iterates its keys in sorted order, so the request body is built from the parameters
	 * in a fixed key order.
	 */
	private void requestHttp(String param, TreeMap<String, String> map, boolean isNeedRc4params) {
		// The synchronized callers hold the lock only while the task is built and started. The
		// post itself runs in the background and can overlap with later calls.
		new HttpNetWorkAsync(context, param, map, isNeedRc4params, new OnHttpNetWorkResultListener() {

			@Override
			public void onResult(HttpNetWorkResultBean result) {
				processResult(result);
			}
		}).execute();
	}

	private void processResult(HttpNetWorkResultBean result) {
		if (listener != null) {
			if (result != null) {
				// A 200 reply passes the server's state, -1 is reported as a network error, and
				// any other code is passed to onAccountResultFail.
				if (result.getResultHttpCode() == 200) {
					listener.onAccountResultSuccess(parseState(result.getResultResponse()));
				} else if (result.getResultHttpCode() == -1) {
					listener.onAccountNetError();
				} else {
					listener.onAccountResultFail(result.getResultHttpCode());
				}
			} else {
				listener.onAccountResultFail(NETWORK_IOEXCEPTION);
			}
		}

	}

	private int parseState(String resultResponse) {
		int state = -1;
		try {
			// optInt gives 0 when "state" is missing; a body that is not valid JSON leaves the
			// result at -1.
			state = new JSONObject(resultResponse).optInt("state");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return state;
	}

}
