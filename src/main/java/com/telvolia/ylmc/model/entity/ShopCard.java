/*
 * Holds one cart line of member, gift id, icon, name, points and count, with pass-through
 * accessors and no calculation.
 */
package com.telvolia.ylmc.model.entity;

/**
 * 
 * 在线商城的购物车
 */
public class ShopCard {

	/**
	 * No initializers here, so the ints start at 0 and the String fields start null, unlike the
	 * empty-string defaults in the other entities.
	 */
	private int _id;
	private int memberId;
	private int giftID;
	private String giftIconGUID;
	private String giftName;
	/**
	 * Stored as given; nothing in this class multiplies it by buyNumber.
	 */
	private int giftPoint;// 小计
	private int buyNumber;

	public int getBuyNumber() {
		return buyNumber;
	}

	public int getGiftID() {
		return giftID;
	}

	public String getGiftIconGUID() {
		return giftIconGUID;
	}

	public String getGiftName() {
		return giftName;
	}

	public int getGiftPoint() {
		return giftPoint;
	}

	public int getMemberId() {
		return memberId;
	}

	public int get_id() {
		return _id;
	}

	public void setBuyNumber(int buyNumber) {
		this.buyNumber = buyNumber;
	}

	public void setGiftID(int giftID) {
		this.giftID = giftID;
	}

	public void setGiftIconGUID(String giftIconGUID) {
		this.giftIconGUID = giftIconGUID;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public void setGiftPoint(int giftPoint) {
		this.giftPoint = giftPoint;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

}
