/*
 * Holds the monthly upload day and a begin and end date; the date getters return "" for the
 * 1900-01-01 default and otherwise the first 10 characters, dropping any time part.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class SalesVolumeSubmitRule implements Serializable {

	private int SubmitDay = 1;// 每月几号上传动销数据
	private String BeginDate = "1900-01-01";// 起始日期
	private String EndDate = "1900-01-01";// 截止日期

	public String getBeginDate() {
		if (BeginDate.indexOf("1900-01-01") < 0)
			return BeginDate.substring(0, 10);
		return "";
	}

	public String getEndDate() {
		if (EndDate.indexOf("1900-01-01") < 0)
			return EndDate.substring(0, 10);
		return "";
	}

	public int getSubmitDay() {
		return SubmitDay;
	}

	public void setBeginDate(String beginDate) {
		BeginDate = beginDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public void setSubmitDay(int submitDay) {
		SubmitDay = submitDay;
	}

}
