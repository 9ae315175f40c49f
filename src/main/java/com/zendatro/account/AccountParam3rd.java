/*
 * Keeps every path from AccountParam except the registration check, which goes to 3rd_reg.
 */
package com.zendatro.account;

/**
 * 注册用户请求参数处理类 3rd
 *
 */
public class AccountParam3rd extends AccountParam {

	@Override
	public String getCheckRegParam() {
		return CHECK_REG_PARAM;
	}

}
