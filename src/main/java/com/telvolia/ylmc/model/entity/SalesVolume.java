/*
 * Holds one sales-volume application: header ids and dates, display names, an approval flag and a
 * list of product lines. Lines are found by product id with a linear scan that stops at the first
 * match. Each line stores its quantity twice, as a base-unit total and as whole T units plus
 * leftover P units, and its two quantity setters keep these in step through ConvertFactor. The
 * date getters drop any time part and turn the sentinel default into an empty string.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

// 动销申请
public class SalesVolume implements Serializable {
	private int VolumeID = 0;// 动销ID
	private int Client = 0;// 客户ID
	private int Supplier = 0;// 供应商ID
	private int Promotor = 0;// 员工
	private int AccountMonth = 0;// 月份
	private String SalesDate = "1900-01-01";// 销售日期
	private String InsertTime = "1900-01-01";// 提交时间
	private int InsertStaff = 0;// 录入人

	private String ClientName = "";// 客户名称
	private String SupplierName = "";// 供应商名称
	private String PromotorName = "";// 员工名称
	private String ApproveFlagName = "";// 审批状态

	/**
	 * Starts empty, so ContainProduct and GetProduct return false and null on a new object.
	 */
	private ArrayList<SalesVolumeDetail> Products = new ArrayList<SalesVolume.SalesVolumeDetail>();// 动销明细

	/**
	 * Non-static inner Serializable type: serializing a line also writes its enclosing SalesVolume
	 * through the implicit outer reference.
	 */
	public class SalesVolumeDetail implements Serializable {
		private int Product = 0;// 商品ID
		private int Quantity = 0;// 动销数量
		private float Price = 0;// 单价
		private String ProductName = "";// 商品名称
		private String PackingName_T = "";// 流通包装单位
		private String PackingName_P = "";// 基本包装单位
		private String BrandName = "";
		private int Quantity_T = 0;
		private int Quantity_P = 0;
		/**
		 * Defaults to 1, so setQuantitys without a factor puts the whole amount in Quantity_T and
		 * 0 in Quantity_P.
		 */
		private int ConvertFactor = 1;

		public String getBrandName() {
			return BrandName;
		}

		public int getConvertFactor() {
			return ConvertFactor;
		}

		public String getPackingName_P() {
			return PackingName_P;
		}

		public String getPackingName_T() {
			return PackingName_T;
		}

		public float getPrice() {
			return Price;
		}

		public int getProduct() {
			return Product;
		}

		public String getProductName() {
			return ProductName;
		}

		public int getQuantity() {
			return Quantity;
		}

		public int getQuantity_P() {
			return Quantity_P;
		}

		public int getQuantity_T() {
			return Quantity_T;
		}

		/**
		 * Always writes both parts, zeros included: Quantity_T 2 and Quantity_P 0 give
		 * "2"+PackingName_T+"0"+PackingName_P.
		 */
		public String getQuantitys() {
			return getQuantity_T() + getPackingName_T() + getQuantity_P()
					+ getPackingName_P();
		}

		public void setBrandName(String brandName) {
			BrandName = brandName;
		}

		public void setConvertFactor(int convertFactor) {
			ConvertFactor = convertFactor;
		}

		public void setPackingName_P(String packingNameP) {
			PackingName_P = packingNameP;
		}

		public void setPackingName_T(String packingNameT) {
			PackingName_T = packingNameT;
		}

		public void setPrice(float price) {
			Price = price;
		}

		public void setProduct(int product) {
			Product = product;
		}

		public void setProductName(String productName) {
			ProductName = productName;
		}

		public void setQuantity(int quantity) {
			Quantity = quantity;
		}

		public void setQuantity_P(int quantityP) {
			Quantity_P = quantityP;
		}

		public void setQuantity_T(int quantityT) {
			Quantity_T = quantityT;
		}

		/**
		 * Splits a base-unit total with the current ConvertFactor: 27 with factor 12 sets
		 * Quantity_T 2, Quantity_P 3 and Quantity 27. Set ConvertFactor first; changing it later
		 * does not re-split stored values.
		 */
		public void setQuantitys(int quantity) {
			setQuantity_T(quantity / ConvertFactor);
			setQuantity_P(quantity % ConvertFactor);
			setQuantity(quantity);
		}

		/**
		 * Inverse of setQuantitys: qt 2, qp 3 with factor 12 store Quantity 2*12+3 = 27. qp is not
		 * reduced, so qp 15 keeps Quantity_P 15 while Quantity becomes 39.
		 */
		public void setQuantity(int qt, int qp) {
			setQuantity_T(qt);
			setQuantity_P(qp);
			setQuantity(qt * ConvertFactor + qp);
		}
	}

	/**
	 * Returns a boxed Boolean, true as soon as one line's product id matches.
	 */
	public Boolean ContainProduct(int productID) {
		for (SalesVolumeDetail p : Products) {
			if (p.getProduct() == productID)
				return true;
		}
		return false;
	}

	/**
	 * Returns the matching line itself, so edits to it change this application; null when absent,
	 * and later duplicates are never reached.
	 */
	public SalesVolumeDetail GetProduct(int productID) {
		for (SalesVolumeDetail p : Products) {
			if (p.getProduct() == productID)
				return p;
		}
		return null;
	}

	public int getAccountMonth() {
		return AccountMonth;
	}

	public String getApproveFlagName() {
		return ApproveFlagName;
	}

	public int getApproveflag() {
		return Approveflag;
	}

	public int getClient() {
		return Client;
	}

	public String getClientName() {
		return ClientName;
	}

	public int getInsertStaff() {
		return InsertStaff;
	}

	/**
	 * Any value containing the sentinel date gives ""; otherwise the first 10 characters, the date
	 * part of a longer timestamp, so the stored text needs at least 10 characters.
	 */
	public String getInsertTime() {
		if (InsertTime.indexOf("1900-01-01") < 0)
			return InsertTime.substring(0, 10);
		return "";
	}

	public ArrayList<SalesVolumeDetail> getProducts() {
		return Products;
	}

	public int getPromotor() {
		return Promotor;
	}

	public String getPromotorName() {
		return PromotorName;
	}

	/**
	 * Same rule as getInsertTime: the default gives "", a timestamp beginning with a date gives
	 * just that date.
	 */
	public String getSalesDate() {
		if (SalesDate.indexOf("1900-01-01") < 0)
			return SalesDate.substring(0, 10);
		return "";
	}

	public int getSupplier() {
		return Supplier;
	}

	public String getSupplierName() {
		return SupplierName;
	}

	public int getVolumeID() {
		return VolumeID;
	}

	public void setAccountMonth(int accountMonth) {
		AccountMonth = accountMonth;
	}

	public void setApproveFlagName(String approveFlagName) {
		ApproveFlagName = approveFlagName;
	}

	public void setApproveflag(int approveflag) {
		Approveflag = approveflag;
	}

	public void setClient(int client) {
		Client = client;
	}

	public void setClientName(String clientName) {
		ClientName = clientName;
	}

	public void setInsertStaff(int insertStaff) {
		InsertStaff = insertStaff;
	}

	public void setInsertTime(String insertTime) {
		InsertTime = insertTime;
	}

	public void setProducts(ArrayList<SalesVolumeDetail> products) {
		Products = products;
	}

	public void setPromotor(int promotor) {
		Promotor = promotor;
	}

	public void setPromotorName(String promotorName) {
		PromotorName = promotorName;
	}

	public void setSalesDate(String salesDate) {
		SalesDate = salesDate;
	}

	public void setSupplier(int supplier) {
		Supplier = supplier;
	}

	public void setSupplierName(String supplierName) {
		SupplierName = supplierName;
	}

	public void setVolumeID(int volumeID) {
		VolumeID = volumeID;
	}

	/**
	 * Numeric approval state; ApproveFlagName holds its label separately and is not derived from
	 * it.
	 */
	private int Approveflag = 0;// 审批状态

}
