/*
 * Maps each account operation to the path segment that HttpNetWorkAsync appends to the host.
 * AccountInlet only calls the getters, so a subclass can send one operation elsewhere by
 * overriding its getter.
 */
package com.zendatro.account;

/**
 * 注册用户请求参数处理类
 * 
 */
public class AccountParam {

	public static final String SMS_VALID_ACC_NEW = "valid_acc_new"; // 检查通用用户名
	public static final String SMS_REQ_REG_VAL_CODE = "req_reg_val_code"; // 拉取验证码
	/**
	 * Returned only by AccountParam3rd's override of getCheckRegParam.
	 */
	public static final String CHECK_REG_PARAM = "3rd_reg"; // 检查第三方用户名，没注册拉取注册验证码
	public static final String REG_PARAM = "active/sms"; // 提交注册请求
	public static final String REQ_LOST_PWD_CODE_PARAM = "pwd_lost_2"; // 拉取找回密码验证码
	public static final String RESET_PWD_PARAM = "pwd_new_2"; // 重置密码

	public String getCheckRegParam() {
		return SMS_VALID_ACC_NEW;
	}

	public String getReqRegCodeParam() {
		return SMS_REQ_REG_VAL_CODE;
	}

	public String getRegParam() {
		return REG_PARAM;
	}

	public String getReqLostPwdParam() {
		return REQ_LOST_PWD_CODE_PARAM;
	}

	public String getSetNewPwdParam() {
		return RESET_PWD_PARAM;
	}
}
