/*
 * Carries the fields of a login request: credentials, a captcha pair, language, soft type and
 * phone details. It is a mutable bean with plain getters and setters and no validation or
 * cross-field rules.
 */
package com.mobile.tddatasdk.bean;

public class ProLogin {
	private String areaCode;
	/**
	 * captcha and captchaId start as empty strings rather than null, so they stay non-null unless
	 * a setter passes null; every other String field starts as null.
	 */
	private String captcha = "";
	private String captchaId = "";
	private String domainAbbreviation;
	/**
	 * language and soft_type are primitive ints, so an unset value reads as 0, never null.
	 */
	private int language;
	private String password;
	private String phoneAPPVersion;
	private String phoneLocationCode;
	private String phoneModel;
	private String phoneName;
	private String phoneSysVersion;
	private String phoneUUID;
	private int soft_type;
	private String sCaption;

	public String getAreaCode() {
		return areaCode;
	}

	public String getCaptcha() {
		return captcha;
	}

	public String getCaptchaId() {
		return captchaId;
	}

	public String getDomainAbbreviation() {
		return domainAbbreviation;
	}

	public int getLanguage() {
		return language;
	}

	public String getPassword() {
		return password;
	}

	public String getPhoneAPPVersion() {
		return phoneAPPVersion;
	}

	public String getPhoneLocationCode() {
		return phoneLocationCode;
	}

	public String getPhoneModel() {
		return phoneModel;
	}

	public String getPhoneName() {
		return phoneName;
	}

	public String getPhoneSysVersion() {
		return phoneSysVersion;
	}

	public String getPhoneUUID() {
		return phoneUUID;
	}

	/**
	 * The accessors keep the field names as written, so getSoft_type pairs with soft_type, and
	 * getsCaption and setsCaption pair with sCaption.
	 */
	public int getSoft_type() {
		return soft_type;
	}

	public String getsCaption() {
		return sCaption;
	}

	/**
	 * Most setters take final parameters, which only stops reassignment inside the method; the
	 * captcha and captchaId setters do not, and they behave the same.
	 */
	public void setAreaCode(final String areaCode) {
		this.areaCode = areaCode;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public void setCaptchaId(String captchaId) {
		this.captchaId = captchaId;
	}

	public void setDomainAbbreviation(final String domainAbbreviation) {
		this.domainAbbreviation = domainAbbreviation;
	}

	public void setLanguage(final int language) {
		this.language = language;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	public void setPhoneAPPVersion(final String phoneAPPVersion) {
		this.phoneAPPVersion = phoneAPPVersion;
	}

	public void setPhoneLocationCode(final String phoneLocationCode) {
		this.phoneLocationCode = phoneLocationCode;
	}

	public void setPhoneModel(final String phoneModel) {
		this.phoneModel = phoneModel;
	}

	public void setPhoneName(final String phoneName) {
		this.phoneName = phoneName;
	}

	public void setPhoneSysVersion(final String phoneSysVersion) {
		this.phoneSysVersion = phoneSysVersion;
	}

	public void setPhoneUUID(final String phoneUUID) {
		this.phoneUUID = phoneUUID;
	}

	public void setSoft_type(final int soft_type) {
		this.soft_type = soft_type;
	}

	public void setsCaption(final String sCaption) {
		this.sCaption = sCaption;
	}
}
