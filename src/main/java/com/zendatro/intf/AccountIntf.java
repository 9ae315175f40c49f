package com.zendatro.intf;

/**
 * 注册相关接口
 *
 */
public interface AccountIntf {
	/**
	 * 拉取验证码,启动注册流程
	 * @param account: 邮箱
	 * @param mp :3rd需要手机号
	 * @param pwd: 密码
	 */
	public void requestRegisterCode(String account, String mp, String pwd);

	/**
	 * 检测用户名是否已被注册
	 * 
	 * @param account
	 *            账号
	 * @param mp
	 *            手机
	 * @param pwd
	 *            设置的密码
	 */
	public void checkIsRegister(String account, String mp, String pwd);
	

	/**
	 * 提交注册
	 * 
	 * @param account
	 * @param vcode
	 * @param pwd
	 */
	public void register(String account, String vcode, String pwd);

	/**
	 * 启动找回密码流程 第一个流程，下一个是resetPwd();
	 * 
	 * @param account
	 *            :邮箱
	 */
	public void reqLosePwd(String account);

	/**
	 * 重置密码 第二个流程，调用reqLosePwd()后调用此方法
	 * 
	 * @param account
	 *            :邮箱
	 * @param vcode
	 *            :验证码
	 * @param npwd
	 *            :新密码
	 */
	public void resetPwd(String account, String vcode, String npwd);

}
