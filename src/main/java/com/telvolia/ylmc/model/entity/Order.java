/*
 * Carries one order sheet between layers as a Serializable bean: header fields such as supplier,
 * client, state, pay mode and delivery details, plus a list of OrderDetail line items. Each
 * timestamp getter reformats its stored string for display. It turns a T separator into a space
 * and cuts off the text from the last colon, while getReqArrivalDate keeps only the first ten
 * characters. OrderDetail keeps a booked total and splits it into a _T count and a _P remainder by
 * ProductConvertFactor, and it rounds price and points to two decimals whenever they are read.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Order implements Serializable {

    /**
     * Fixed serialization id; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    private int ID = 0;
    private String SheetCode = "";
    private int Supplier = 0;
    private int Client = 0;
    private int Type = 0;
    private String TypeName = "";
    private int State = 0;
    private String StateName = "";
    private int PayMode = 0;
    private String PayModeName = "";
    private int BalanceFlag = 0;
    /**
     * Date and time strings start at a non-null default so the formatting getters below can call
     * indexOf and substring without a null check. Any value set later must stay non-null, and
     * ReqArrivalDate must keep at least ten characters.
     */
    private String ReqArrivalDate = "1900-01-01";
    private String ConfirmTime = "1900-01-01";
    private int ReqWarehouse = 0;
    private String Remark = "";
    private String ReqOtherInfo = "";
    /**
     * Starts as an empty list, so getItems returns a usable list until setItems replaces it.
     */
    private ArrayList<OrderDetail> Items = new ArrayList<>();
    private String SupplierName = "";
    private String UpdateTime = "1900-01-01";
    private String ClientName = "";
    /** 兑换经过 */
    public ArrayList<ExchangeProcessHistory> ProcessHistory;
    /**
     * No initializer, so Points and Money begin at 0.0 like any double field.
     */
    private double Points;//总积分
    private double Money;//换购金额
    private String ReqWarehouseName = "";
    private int Classify = 0;
    private String ClassifyName = "";
    private int Publish = 0;
    private String PublishName = "";
    private int AccountMonth = 0;
    private String AccountMonthName = "";
    private String Address = "";
    private String Consignee = "";
    private String TeleNum = "";
    private String SubmitTime = "1900-01-01";
    private String InsertTime = "1900-01-01";
    private String Longitude = "";
    private String Latitude = "";
    private String LocationAddress = "";
    private String IPAddress = "";
    /**
     * 客户账户余额
     */
    private double Balance = 0;

    /** 当前的金额 */
    public double Amount = 0;

    public void setAccountMonth(int accountMonth) {
        AccountMonth = accountMonth;
    }

    public void setAccountMonthName(String accountMonthName) {
        AccountMonthName = accountMonthName;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public void setBalanceFlag(int balanceFlag) {
        BalanceFlag = balanceFlag;
    }

    public void setClassify(int classify) {
        Classify = classify;
    }

    public void setClassifyName(String classifyName) {
        ClassifyName = classifyName;
    }

    public void setClient(int client) {
        Client = client;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public void setConfirmTime(String confirmTime) {
        ConfirmTime = confirmTime;
    }

    public void setConsignee(String consignee) {
        Consignee = consignee;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show through getItems;
     * passing null makes getItems return null.
     */
    public void setItems(ArrayList<OrderDetail> items) {
        Items = items;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLocationAddress(String locationAddress) {
        LocationAddress = locationAddress;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public void setPayMode(int payMode) {
        PayMode = payMode;
    }

    public void setPayModeName(String payModeName) {
        PayModeName = payModeName;
    }

    public void setPoints(double points) {
        Points = points;
    }

    public void setProcessHistory(ArrayList<ExchangeProcessHistory> processHistory) {
        ProcessHistory = processHistory;
    }

    public void setPublish(int publish) {
        Publish = publish;
    }

    public void setPublishName(String publishName) {
        PublishName = publishName;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setReqArrivalDate(String reqArrivalDate) {
        ReqArrivalDate = reqArrivalDate;
    }

    public void setReqOtherInfo(String reqOtherInfo) {
        ReqOtherInfo = reqOtherInfo;
    }

    public void setReqWarehouse(int reqWarehouse) {
        ReqWarehouse = reqWarehouse;
    }

    public void setReqWarehouseName(String reqWarehouseName) {
        ReqWarehouseName = reqWarehouseName;
    }

    public void setSheetCode(String sheetCode) {
        SheetCode = sheetCode;
    }

    public void setState(int state) {
        State = state;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public void setSubmitTime(String submitTime) {
        SubmitTime = submitTime;
    }

    public void setSupplier(int supplier) {
        Supplier = supplier;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public void setTeleNum(String teleNum) {
        TeleNum = teleNum;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getAccountMonth() {
        return AccountMonth;
    }

    public String getAccountMonthName() {
        return AccountMonthName;
    }

    public String getAddress() {
        return Address;
    }

    public double getBalance() {
        return Balance;
    }

    public int getBalanceFlag() {
        return BalanceFlag;
    }

    public int getClassify() {
        return Classify;
    }

    public String getClassifyName() {
        return ClassifyName;
    }

    public int getClient() {
        return Client;
    }

    public String getClientName() {
        return ClientName;
    }

    /**
     * Builds a display string from the stored time. A value shaped like yyyy-MM-ddTHH:mm:ss has
     * its last colon at index 16, so the result is yyyy-MM-dd HH:mm. The cut index is taken from
     * the unreplaced string, which works because replacing T with a space keeps the length. A
     * value with no colon, or whose only colon is at index 0, only gets the T replaced.
     */
    public String getConfirmTime() {
        if (ConfirmTime.indexOf(":") > 0) {
            return ConfirmTime.replace("T", " ").substring(0, ConfirmTime.lastIndexOf(":"));
        } else {
            return ConfirmTime.replace("T", " ");
        }
    }

    public String getConsignee() {
        return Consignee;
    }

    public int getID() {
        return ID;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    /**
     * Same display formatting as getConfirmTime, applied to InsertTime. A stored yyyy-MM-dd HH:mm
     * has its only colon at index 13, so it comes back as yyyy-MM-dd HH, because the cut is always
     * at the last colon.
     */
    public String getInsertTime() {
        if (InsertTime.indexOf(":") > 0) {
            return InsertTime.replace("T", " ").substring(0, InsertTime.lastIndexOf(":"));
        } else {
            return InsertTime.replace("T", " ");
        }
    }

    public ArrayList<OrderDetail> getItems() {
        return Items;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLocationAddress() {
        return LocationAddress;
    }

    public String getLongitude() {
        return Longitude;
    }

    public double getMoney() {
        return Money;
    }

    public int getPayMode() {
        return PayMode;
    }

    public String getPayModeName() {
        return PayModeName;
    }

    public double getPoints() {
        return Points;
    }

    public ArrayList<ExchangeProcessHistory> getProcessHistory() {
        return ProcessHistory;
    }

    public int getPublish() {
        return Publish;
    }

    public String getPublishName() {
        return PublishName;
    }

    public String getRemark() {
        return Remark;
    }

    /**
     * Keeps the first ten characters, the date part of a yyyy-MM-dd value; a stored string shorter
     * than ten characters throws StringIndexOutOfBoundsException.
     */
    public String getReqArrivalDate() {
        return ReqArrivalDate.substring(0, 10);
    }

    public String getReqOtherInfo() {
        return ReqOtherInfo;
    }

    public int getReqWarehouse() {
        return ReqWarehouse;
    }

    public String getReqWarehouseName() {
        return ReqWarehouseName;
    }

    public String getSheetCode() {
        return SheetCode;
    }

    public int getState() {
        return State;
    }

    public String getStateName() {
        return StateName;
    }

    /**
     * Formats SubmitTime like getConfirmTime; the setter stores the raw value, so the formatting
     * runs on every read and the stored text is never changed.
     */
    public String getSubmitTime() {
        if (SubmitTime.indexOf(":") > 0) {
            return SubmitTime.replace("T", " ").substring(0, SubmitTime.lastIndexOf(":"));
        } else {
            return SubmitTime.replace("T", " ");
        }
    }

    public int getSupplier() {
        return Supplier;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public String getTeleNum() {
        return TeleNum;
    }

    public int getType() {
        return Type;
    }

    public String getTypeName() {
        return TypeName;
    }

    /**
     * Formats UpdateTime in the same way as the other timestamp getters.
     */
    public String getUpdateTime() {
        if (UpdateTime.indexOf(":") > 0) {
            return UpdateTime.replace("T", " ").substring(0, UpdateTime.lastIndexOf(":"));
        } else {
            return UpdateTime.replace("T", " ");
        }
    }

    /**
     * One line item of an order. ProductConvertFactor is the divisor that splits BookQuantity into
     * the _T count and the _P remainder, and the multiplier that getPriceT and getPointsT apply.
     */
    public static class OrderDetail implements Serializable {
        private static final long serialVersionUID = 1L;
        private int Product = 0;
        private double PayPrice = 0;
        private double Price = 0;
        private double Points = 0;
        private int BookQuantity = 0;
        private int ConfirmQuantity = 0;
        private String AdjustReason = "";
        private int DeliveredQuantity = 0;
        private String Remark = "";
        private String ProductName = "";
        private String PackingName_T = "";
        private String PackingName_P = "";
        private int BookQuantity_T = 0;
        /**
         * Unlike the booked split, the confirmed and delivered _T and _P counts are returned
         * exactly as set and are not derived from their totals.
         */
        private int ConfirmQuantity_T = 0;
        private int DeliveredQuantity_T = 0;
        private int BookQuantity_P = 0;
        private int ConfirmQuantity_P = 0;
        private int DeliveredQuantity_P = 0;
        /**
         * Defaults to 1, so the split getters return BookQuantity as the _T count and 0 as the
         * remainder until a factor is set. A factor of 0 makes getBookQuantity_T and
         * getBookQuantity_P throw ArithmeticException.
         */
        private int ProductConvertFactor = 1;

        /** 产品配额 */
        public int QuotaQuantity = 0;
        /** 提交数量 */
        public int SubmitQuantity = 0;

        public void setAdjustReason(String adjustReason) {
            AdjustReason = adjustReason;
        }

        public void setBookQuantity(int bookQuantity) {
            BookQuantity = bookQuantity;
        }

        public void setBookQuantity_P(int bookQuantity_P) {
            BookQuantity_P = bookQuantity_P;
        }

        public void setBookQuantity_T(int bookQuantity_T) {
            BookQuantity_T = bookQuantity_T;
        }

        public void setConfirmQuantity(int confirmQuantity) {
            ConfirmQuantity = confirmQuantity;
        }

        public void setConfirmQuantity_P(int confirmQuantity_P) {
            ConfirmQuantity_P = confirmQuantity_P;
        }

        public void setConfirmQuantity_T(int confirmQuantity_T) {
            ConfirmQuantity_T = confirmQuantity_T;
        }

        public void setDeliveredQuantity(int deliveredQuantity) {
            DeliveredQuantity = deliveredQuantity;
        }

        public void setDeliveredQuantity_P(int deliveredQuantity_P) {
            DeliveredQuantity_P = deliveredQuantity_P;
        }

        public void setDeliveredQuantity_T(int deliveredQuantity_T) {
            DeliveredQuantity_T = deliveredQuantity_T;
        }

        public void setPackingName_P(String packingName_P) {
            PackingName_P = packingName_P;
        }

        public void setPackingName_T(String packingName_T) {
            PackingName_T = packingName_T;
        }

        public void setPayPrice(double payPrice) {
            PayPrice = payPrice;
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

        public void setProductConvertFactor(int productConvertFactor) {
            ProductConvertFactor = productConvertFactor;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getAdjustReason() {
            return AdjustReason;
        }


        public int getBookQuantity() {
            return BookQuantity;
        }

        /**
         * 整包装数与散装数拼接显示
         */
        public String getBookQuantityStr() {
            // For BookQuantity 25 and factor 12 this appends 2 with PackingName_T, then 1 with
            // PackingName_P, with no separator between them. A part whose count is zero or
            // negative is left out, so a BookQuantity of 0 or a negative total gives an empty
            // string.
            StringBuilder str = new StringBuilder();
            if (getBookQuantity_T() > 0) {
                str.append(getBookQuantity_T() + getPackingName_T());
            }
            if (getBookQuantity_P() > 0) {
                str.append(getBookQuantity_P() + getPackingName_P());
            }
            return str.toString();
        }

        public int getBookQuantity_P() {
            // Remainder after the _T count, computed from BookQuantity; the value given to
            // setBookQuantity_P does not affect it. A negative BookQuantity gives a remainder of
            // zero or below.
            return BookQuantity % ProductConvertFactor;
        }

        public int getBookQuantity_T() {
            // _T count by integer division of BookQuantity, truncating toward zero; like the
            // remainder it ignores setBookQuantity_T.
            return BookQuantity / ProductConvertFactor;
        }

        public int getConfirmQuantity() {
            return ConfirmQuantity;
        }

        public int getConfirmQuantity_P() {
            return ConfirmQuantity_P;
        }

        public int getConfirmQuantity_T() {
            return ConfirmQuantity_T;
        }

        public int getDeliveredQuantity() {
            return DeliveredQuantity;
        }

        public int getDeliveredQuantity_P() {
            return DeliveredQuantity_P;
        }

        public int getDeliveredQuantity_T() {
            return DeliveredQuantity_T;
        }

        public String getPackingName_P() {
            return PackingName_P;
        }

        public String getPackingName_T() {
            return PackingName_T;
        }

        public double getPayPrice() {
            return PayPrice;
        }

        /**
         * Math.round returns a long, which is stored as a double before dividing by 100, so the
         * result keeps two decimals: 3.14159 becomes 314 and then 3.14. Rounding is half up on the
         * binary value, so 2.675, held as slightly below that, gives 2.67.
         */
        public double getPoints() {
            //去掉尾部数字
            double p = Math.round(Points * 100);
            return p / 100;
        }

        /**
         * Scales before rounding, so the result can differ from getPoints times the factor. Points
         * 0.123 with factor 12 gives round(147.6) = 148, so 1.48, while getPoints gives 0.12 and
         * 0.12 times 12 is 1.44.
         */
        public double getPointsT() {
            //去掉尾部数字
            double p = Math.round(Points * ProductConvertFactor * 100);
            return p / 100;
        }

        /**
         * Two-decimal rounding of the stored price, done the same way getPoints rounds points.
         */
        public double getPrice() {
            //去掉尾部数字
            double p = Math.round(Price * 100);
            return p / 100;
        }

        /**
         * The per-unit price times ProductConvertFactor, rounded to two decimals after
         * multiplying; price 1.5 with factor 24 gives 36.0.
         */
        public double getPriceT() {
            //去掉尾部数字
            double p = Math.round(Price * ProductConvertFactor * 100);
            return p / 100;
        }

        public int getProduct() {
            return Product;
        }

        public int getProductConvertFactor() {
            return ProductConvertFactor;
        }

        public String getProductName() {
            return ProductName;
        }

        public String getRemark() {
            return Remark;
        }
    }
}
