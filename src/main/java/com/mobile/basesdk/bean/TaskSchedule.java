/*
 * Plain serializable holder for an array of RecRule entries, with a toString built from
 * Arrays.toString and a clone that round-trips the whole object through Gson JSON, logging the
 * exception message and returning null when that fails.
 */
package com.mobile.basesdk.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 计划任务
 * 
 */
public class TaskSchedule implements Serializable {

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("TaskSchedule{rec_rule=");
		// Arrays.toString prints "null" when rec_rule is unset, so toString does not throw for an
		// empty schedule.
		builder.append(Arrays.toString(rec_rule));
		builder.append('}');
		return builder.toString();
	}

	private RecRule rec_rule[];

	/** 通过 JSON 序列化做深拷贝，失败时返回 null */
	@Override
	public TaskSchedule clone() {
		TaskSchedule ret = null;
		try {
			ret = GsonUtils.fromJson(GsonUtils.toJson(this), TaskSchedule.class);
		} catch (Exception ex) {
			BCLLog.e(ex.getMessage());
		}
		return ret;
	}

	public RecRule[] getRec_rule() {
		return rec_rule;
	}

	public void setRec_rule(RecRule[] rec_rule) {
		this.rec_rule = rec_rule;
	}

}
