package com.melsaro.itg.integration.plugin.quality.beans;

import java.util.HashMap;
import java.util.Map;

public class ResponseStatus {

	/**
	 * Status code.
	 */
	public static final String OK = "100";
	public static final String ERROR = "101";

	private String code;
	private String info;
	private Map datas;

	/**
	 * OK status response message.
	 * 
	 * @param info
	 * @return
	 */
	public static ResponseStatus OK(String info) {
		ResponseStatus o = new ResponseStatus();
		o.setCode(OK);
		o.setInfo(info);
		return o;
	}

	/**
	 * ERROR status response message.
	 * 
	 * @param info
	 * @return
	 */
	public static ResponseStatus ERROR(String info) {
		ResponseStatus o = new ResponseStatus();
		o.setCode(ERROR);
		o.setInfo(info);
		return o;
	}

	/**
	 * Instances come only from the OK and ERROR factories, and the data map is always non-null.
	 */
	private ResponseStatus() {
		datas = new HashMap();
	}

	/**
	 * Returns this so calls can be chained, and a duplicate key replaces the earlier value.
	 */
	public ResponseStatus addData(String key, Object data) {
		datas.put(key, data);
		return this;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	public boolean getOk() {
		return OK.equals(getCode());
	}

	public boolean getError() {
		return ERROR.equals(getCode());
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public ResponseStatus setCode(String code) {
		this.code = code;
		return this;
	}

	/**
	 * @return the info
	 */
	public String getInfo() {
		return info;
	}

	/**
	 * @param info
	 *            the info to set
	 */
	public ResponseStatus setInfo(String info) {
		this.info = info;
		return this;
	}

	/**
	 * @return the datas
	 */
	public Map getDatas() {
		return datas;
	}

}
