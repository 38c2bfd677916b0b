/*
 * Carries one product line's catalogue data, quantities, price and points, and turns integer
 * quantities in base packaging units into display strings. The three *Str methods share one
 * pattern: divide by ProductConvertFactor for the count labelled with ProductTrafficeName, take
 * the remainder for the count labelled with ProductPackagingName, and fall back to "0" plus
 * ProductTrafficeName when neither part is positive. BookQuantity is subtracted by the
 * remaining-quantity string and added by the submitted string, so assigning it changes both. Price
 * and points getters round to two decimals.
 */
package com.telvolia.ylmc.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 订单明细对象
 *
 */
public class PublishDetail implements Serializable {

	/**
	 * Explicit serialVersionUID keeps Java serialization from deriving one from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private int ID = 0;// int ID
	private int PublishID = 0;// int 所属订货会
	private int Product = 0;// int 商品
	private String ProductName = "";// string 商品名称
	private String ProductCode = "";// string 商品代码
	private String ProductSpec = "";// string 规格
	/**
	 * Base units per traffic unit; every *Str method divides by it, so it must be set to a
	 * non-zero value before those are called.
	 */
	private int ProductConvertFactor = 0;// int 规格转换因子
	private String ProductPackagingName = "";// string 包装名称
	private String ProductTrafficeName = "";// string 流通单位
	private int MinQuantity = 0;// int 最小起订量
	private int MaxQuantity = 0;// int 最大数量
	private int AvailableQuantity = 0;// int 可订货数量
	private double Price = 0.00d;// double 产品价格
	private double Points = 0.00d;// double 积分
	private String Remark = "";// string 备注
	private int QuotaQuantity = 0;// int 已分配量
	private int SubmitQuantity = 0;// int 已提交的分配量
	private String ImageGUID = "00000000-0000-0000-0000-000000000000";// string 商品图片
	private String ClassifyName = "";// string 二级药品分类

	/**
	 * Quantity that the two string methods add on top of SubmitQuantity; public, so callers assign
	 * it directly with no setter.
	 */
	public int BookQuantity = 0;// 提交数量

	public PublishDetail() {
	}

	public int getAvailableQuantity() {
		return AvailableQuantity;
	}

	/**
	 * Remaining = QuotaQuantity - SubmitQuantity - BookQuantity, then split. Example: 50 - 10 - 3
	 * = 37 with factor 12 gives 37/12 = 3 and 37%12 = 1, so
	 * "3"+ProductTrafficeName+"1"+ProductPackagingName. A negative remainder such as -5 gives 0
	 * and -5 under Java's truncating division; neither is above 0, so the result is
	 * "0"+ProductTrafficeName.
	 */
	public String getAvailableQuantityStr() {
		String str = "";
		if ((QuotaQuantity - SubmitQuantity - BookQuantity)
				/ ProductConvertFactor > 0) {
			str = (QuotaQuantity - SubmitQuantity - BookQuantity)
					/ ProductConvertFactor + ProductTrafficeName;
		}
		if ((QuotaQuantity - SubmitQuantity - BookQuantity)
				% ProductConvertFactor > 0) {
			str = str
					+ (QuotaQuantity - SubmitQuantity - BookQuantity)
					% ProductConvertFactor + ProductPackagingName;
		}
		// Reached when neither part was positive, e.g. exactly 0 left, so the label is never
		// empty.
		if (TextUtils.isEmpty(str)) {
			str = "0" + ProductTrafficeName;
		}

		return str;
	}

	public String getClassifyName() {
		return ClassifyName;
	}

	public int getID() {
		return ID;
	}

	public String getImageGUID() {
		return ImageGUID;
	}

	public int getMaxQuantity() {
		return MaxQuantity;
	}

	public int getMinQuantity() {
		return MinQuantity;
	}

	public double getPoints() {
		// Rounds half up to two decimals: 2.456 becomes round(245.6) = 246, then 2.46.
		return Math.round(Points * 100) / 100d;
	}

	public double getPointsT() {
		// Multiplies by ProductConvertFactor before rounding, e.g. points 0.25 with factor 12
		// gives 3.0.
		return Math.round(Points * ProductConvertFactor * 100) / 100d;
	}

	public double getPrice() {
		return Math.round(Price * 100) / 100d;
	}

	public double getPriceT() {
		// Same scaling as getPointsT: price 1.5 with factor 12 gives 18.0.
		return Math.round(Price * ProductConvertFactor * 100) / 100d;
	}

	public int getProduct() {
		return Product;
	}

	public String getProductCode() {
		return ProductCode;
	}

	public int getProductConvertFactor() {
		return ProductConvertFactor;
	}

	public String getProductName() {
		return ProductName;
	}

	public String getProductPackagingName() {
		return ProductPackagingName;
	}

	public String getProductSpec() {
		return ProductSpec;
	}

	public String getProductTrafficeName() {
		return ProductTrafficeName;
	}

	public int getPublishID() {
		return PublishID;
	}

	public int getQuotaQuantity() {
		return QuotaQuantity;
	}

	/**
	 * Same split with nothing subtracted: QuotaQuantity 24 with factor 12 gives
	 * "2"+ProductTrafficeName and no remainder part, since 24%12 = 0.
	 */
	public String getQuotaQuantityStr() {
		String str = "";
		if (QuotaQuantity / ProductConvertFactor > 0) {
			str = QuotaQuantity / ProductConvertFactor + ProductTrafficeName;
		}
		if (QuotaQuantity % ProductConvertFactor > 0) {
			str = str + QuotaQuantity % ProductConvertFactor
					+ ProductPackagingName;
		}
		if (TextUtils.isEmpty(str)) {
			str = "0" + ProductTrafficeName;
		}

		return str;
	}

	public String getRemark() {
		return Remark;
	}

	public int getSubmitQuantity() {
		return SubmitQuantity;
	}

	/**
	 * Counts BookQuantity as submitted, so this and getAvailableQuantityStr together cover the
	 * whole quota; e.g. 10 + 3 = 13 with factor 12 gives
	 * "1"+ProductTrafficeName+"1"+ProductPackagingName.
	 */
	public String getSubmitQuantityStr() {
		String str = "";
		if ((SubmitQuantity + BookQuantity) / ProductConvertFactor > 0) {
			str = (SubmitQuantity + BookQuantity) / ProductConvertFactor
					+ ProductTrafficeName;
		}
		if ((SubmitQuantity + BookQuantity) % ProductConvertFactor > 0) {
			str = str + (SubmitQuantity + BookQuantity) % ProductConvertFactor
					+ ProductPackagingName;
		}
		if (TextUtils.isEmpty(str)) {
			str = "0" + ProductTrafficeName;
		}
		return str;
	}

	public void setAvailableQuantity(int availableQuantity) {
		AvailableQuantity = availableQuantity;
	}

	public void setClassifyName(String classifyName) {
		ClassifyName = classifyName;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setImageGUID(String imageGUID) {
		ImageGUID = imageGUID;
	}

	public void setMaxQuantity(int maxQuantity) {
		MaxQuantity = maxQuantity;
	}

	public void setMinQuantity(int minQuantity) {
		MinQuantity = minQuantity;
	}

	public void setPoints(double points) {
		Points = points;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public void setProduct(int product) {
		Product = product;
	}

	public void setProductCode(String productCode) {
		ProductCode = productCode;
	}

	/**
	 * Nothing is stored pre-split, so a new factor changes all three *Str outputs and both *T
	 * values at once.
	 */
	public void setProductConvertFactor(int productConvertFactor) {
		ProductConvertFactor = productConvertFactor;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public void setProductPackagingName(String productPackagingName) {
		ProductPackagingName = productPackagingName;
	}

	public void setProductSpec(String productSpec) {
		ProductSpec = productSpec;
	}

	public void setProductTrafficeName(String productTrafficeName) {
		ProductTrafficeName = productTrafficeName;
	}

	public void setPublishID(int publishID) {
		PublishID = publishID;
	}

	public void setQuotaQuantity(int quotaQuantity) {
		QuotaQuantity = quotaQuantity;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public void setSubmitQuantity(int submitQuantity) {
		SubmitQuantity = submitQuantity;
	}

}
