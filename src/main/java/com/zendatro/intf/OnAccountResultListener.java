package com.zendatro.intf;

/**
 * 注册用户请求结果回调入口
 * 
 */
public interface OnAccountResultListener {
	/**
	 * 请求成功
	 * 
	 * @param state
	 *            服务器返回的state
	 */
	public void onAccountResultSuccess(int state);

	/**
	 * 请求失败
	 * 
	 * @param errorCode
	 *            HTTP状态码，或请求异常时的-2
	 */
	public void onAccountResultFail(int errorCode);

	/**
	 * 网络错误
	 */
	public void onAccountNetError();
}
