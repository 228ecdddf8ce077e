/*
 * Holds one rule entry, made of a name, a condition string, an index and an enabled flag, which
 * XStream maps to an Input element; fields without aliases use their own names as child element
 * names.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("Input")
public class ActiveStrategy implements Serializable {
	
	private String ruleName;
	private String condition;
	private int index;
	private boolean enabled;

	public String getCondition() {
		return condition;
	}

	public int getIndex() {
		return index;
	}

	public String getRuleName() {
		return ruleName;
	}

	public boolean isEnabled() {
		return enabled;
	}


	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}
}
