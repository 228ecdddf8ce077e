/*
 * Stores a gesture password string together with a flag that records whether one has been set; the
 * two fields are independent and are updated through separate setters.
 */
package com.mobile.tddatasdk.bean;

import java.io.Serializable;

public class GesturePasswordInfo implements Serializable {

	private String strPassword;
	private boolean passwordIsSetted;

	public String getStrPassword()
	{
		return strPassword;
	}
	public boolean isPasswordIsSetted()
	{
		return passwordIsSetted;
	}
	public void setPasswordIsSetted(boolean passwordIsSetted)
	{
		this.passwordIsSetted = passwordIsSetted;
	}
	public void setStrPassword(String strPassword)
	{
		this.strPassword = strPassword;
	}

}
