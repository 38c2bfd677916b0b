/*
 * Holds a sell-out declaration: header fields naming member, retailer, sell classification, sell
 * mode and promoter by int id, a parallel set of display names, and a list of detail lines. Every
 * getter and setter passes values straight through with no checks or conversion. The detail type
 * is a non-static inner class, so each line is created through an existing RMSellOut instance and
 * keeps a hidden reference to it. Unlike PublishDetail and SalesVolume, neither class implements
 * Serializable.
 */
package com.telvolia.ylmc.model.entity;

import java.util.ArrayList;

public class RMSellOut {

	private int ID = 0;// int 下游零售申报
	private String SheetCode = "";// string 提交申请单编号
	private int Member = 0;// int 推荐会员
	/**
	 * Kept as text and returned unparsed by getSellDate; this default is written with commas, so a
	 * check for the dash-separated "1900-01-01" used elsewhere would not match it.
	 */
	private String SellDate = "1900, 1, 1";// date 销售日期
	private int Retailer = 0;// int 零售企业
	private int SellClassify = 0;// int 销售分类
	private int SellMode = 0;// int 销售方式
	private int Promotor = 0;// int 医药代表
	private String Remark = "";// string 备注
	/**
	 * Starts as an empty list, so getItems returns a non-null list until setItems stores something
	 * else.
	 */
	private ArrayList<RMSellOutDetail> Items = new ArrayList<RMSellOutDetail>(); // 零售明细

	/**
	 * The names below mirror the int ids above; nothing here keeps each pair in step, so setting
	 * an id leaves its name unchanged.
	 */
	private String RetailerName = "";// 零售企业名称
	private String MemberName = "";// 推荐会员名称
	private String MemberMobile = "";// 推荐会员手机
	private String SellClassifyName = "";// 销售分类名称
	private String SellModeName = "";// 销售方式名称
	private String PromotorName = "";// 医药代表名称

	public int getID() {
		return ID;
	}

	/**
	 * Returns the live list, not a copy, so adding to it changes this declaration's lines.
	 */
	public ArrayList<RMSellOutDetail> getItems() {
		return Items;
	}

	public int getMember() {
		return Member;
	}

	public String getMemberMobile() {
		return MemberMobile;
	}

	public String getMemberName() {
		return MemberName;
	}

	public int getPromotor() {
		return Promotor;
	}

	public String getPromotorName() {
		return PromotorName;
	}

	public String getRemark() {
		return Remark;
	}

	public int getRetailer() {
		return Retailer;
	}

	public String getRetailerName() {
		return RetailerName;
	}

	public int getSellClassify() {
		return SellClassify;
	}

	public String getSellClassifyName() {
		return SellClassifyName;
	}

	public String getSellDate() {
		return SellDate;
	}

	public int getSellMode() {
		return SellMode;
	}

	public String getSellModeName() {
		return SellModeName;
	}

	public String getSheetCode() {
		return SheetCode;
	}

	public void setID(int id) {
		ID = id;
	}

	/**
	 * Stores the given reference; the caller's list is then shared with this object.
	 */
	public void setItems(ArrayList<RMSellOutDetail> items) {
		Items = items;
	}

	public void setMember(int member) {
		Member = member;
	}

	public void setMemberMobile(String memberMobile) {
		MemberMobile = memberMobile;
	}

	public void setMemberName(String memberName) {
		MemberName = memberName;
	}

	public void setPromotor(int promotor) {
		Promotor = promotor;
	}

	public void setPromotorName(String promotorName) {
		PromotorName = promotorName;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public void setRetailer(int retailer) {
		Retailer = retailer;
	}

	public void setRetailerName(String retailerName) {
		RetailerName = retailerName;
	}

	public void setSellClassify(int sellClassify) {
		SellClassify = sellClassify;
	}

	public void setSellClassifyName(String sellClassifyName) {
		SellClassifyName = sellClassifyName;
	}

	public void setSellDate(String sellDate) {
		SellDate = sellDate;
	}

	public void setSellMode(int sellMode) {
		SellMode = sellMode;
	}

	public void setSellModeName(String sellModeName) {
		SellModeName = sellModeName;
	}

	public void setSheetCode(String sheetCode) {
		SheetCode = sheetCode;
	}

	// 明细
	public class RMSellOutDetail {

		/**
		 * Price and Points are float and returned as stored, without the two-decimal rounding
		 * PublishDetail applies to its doubles.
		 */
		private int Product = 0;// int 零售明细商品
		private int Quantity = 0;// int 零售明细数量
		private String SerialNo = "";// 销售明细序列号
		private String ProductCode = "";// 产品编号
		private float Price = 0;// float 零售明细商品单价
		private float Points = 0;// float 零售明细 积分
		/**
		 * Integer state code; its readable label is held separately in PointStateName and is not
		 * derived from it.
		 */
		private int PointState = 0;// int 积分状态
		private String Remark = "";// string 零售明细备注

		/**
		 * Public as well as having setters, so these two may be assigned either way.
		 */
		public String ProductName = "";// 零售商品名称
		public String PointStateName = "";// 积分状态名称

		public int getPointState() {
			return PointState;
		}

		public String getPointStateName() {
			return PointStateName;
		}

		public float getPoints() {
			return Points;
		}

		public float getPrice() {
			return Price;
		}

		public int getProduct() {
			return Product;
		}

		public String getProductCode() {
			return ProductCode;
		}

		public String getProductName() {
			return ProductName;
		}

		public int getQuantity() {
			return Quantity;
		}

		public String getRemark() {
			return Remark;
		}

		public String getSerialNo() {
			return SerialNo;
		}

		public void setPointState(int pointState) {
			PointState = pointState;
		}

		public void setPointStateName(String pointStateName) {
			PointStateName = pointStateName;
		}

		public void setPoints(float points) {
			Points = points;
		}

		public void setPrice(float price) {
			Price = price;
		}

		public void setProduct(int product) {
			Product = product;
		}

		public void setProductCode(String productCode) {
			ProductCode = productCode;
		}

		public void setProductName(String productName) {
			ProductName = productName;
		}

		public void setQuantity(int quantity) {
			Quantity = quantity;
		}

		public void setRemark(String remark) {
			Remark = remark;
		}

		public void setSerialNo(String serialNo) {
			SerialNo = serialNo;
		}

	}
}
