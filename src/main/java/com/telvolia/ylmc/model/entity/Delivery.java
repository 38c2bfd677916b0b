/*
 * Represents one delivery sheet between a supplier and a client, with warehouse, state and timing
 * fields, and its lines held as a list of the inner DeliveryDetail class. Callers fill both levels
 * through setters and read them through getters; nothing here computes one field from another.
 * Four time getters cut the stored string to its first 10 characters, so those fields must hold at
 * least 10 characters, which the 1900-01-01 defaults do. The predicted-arrival getter returns its
 * value uncut. Because DeliveryDetail is a non-static inner class, every detail belongs to an
 * enclosing Delivery instance.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Delivery implements Serializable {
    /**
     * The fixed value 1L lets serialized instances be read back after compatible class changes, as
     * long as this value is kept. Changing it makes earlier serialized data fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private int ID = 0;
    private String DMSID = "";
    private String SheetCode = "";
    private int Supplier = 0;
    private int Client = 0;
    private int SupplierWareHouse = 0;
    private int ClientWareHouse = 0;
    private int Classify = 0;
    private int PrepareMode = 0;
    private int State = 0;
    private int OrderID = 0;
    /**
     * Each date default is exactly 10 characters long, so the substring(0, 10) in the time getters
     * returns it unchanged instead of throwing.
     */
    private String PreArrivalDate = "1900-01-01";
    private String LoadingTime = "1900-01-01";
    private String DepartTime = "1900-01-01";
    private String ActArriveTime = "1900-01-01";
    private String InsertTime = "1900-01-01";
    private String Remark = "";
    private String OtherInfo = "";
    private String InsertUser = "";
    /**
     * Starts empty so getItems returns a usable list until setItems replaces it.
     */
    private ArrayList<DeliveryDetail> Items = new ArrayList<>();
    private String SupplierName = "";
    private String ClientName = "";
    private String SupplierWareHouseName = "";
    private String ClientWareHouseName = "";
    private String InsertUserName = "";

    /**
     * Keeps only the first 10 characters, so a stored value in the form yyyy-MM-dd HH:mm:ss comes
     * back as yyyy-MM-dd. A stored value shorter than 10 characters makes substring throw
     * StringIndexOutOfBoundsException, and a null value throws NullPointerException.
     */
    public String getActArriveTime() {
        return ActArriveTime.substring(0, 10);
    }
    public int getClassify() {
        return Classify;
    }
    public int getClient() {
        return Client;
    }
    public String getClientName() {
        return ClientName;
    }
    public int getClientWareHouse() {
        return ClientWareHouse;
    }
    public String getClientWareHouseName() {
        return ClientWareHouseName;
    }
    public String getDMSID() {
        return DMSID;
    }
    /**
     * Uses the same 10-character cut and has the same length precondition as getActArriveTime.
     */
    public String getDepartTime() {
        return DepartTime.substring(0, 10);
    }
    public int getID() {
        return ID;
    }
    /**
     * Uses the same 10-character cut as the other time getters, so the insertion time loses any
     * time-of-day part.
     */
    public String getInsertTime() {
        return InsertTime.substring(0, 10);
    }
    public String getInsertUser() {
        return InsertUser;
    }
    public String getInsertUserName() {
        return InsertUserName;
    }
    /**
     * Returns the live list, so changes made through it alter this delivery's lines directly.
     */
    public ArrayList<DeliveryDetail> getItems() {
        return Items;
    }
    /**
     * Uses the same 10-character cut and length precondition as the other time getters.
     */
    public String getLoadingTime() {
        return LoadingTime.substring(0, 10);
    }
    public int getOrderID() {
        return OrderID;
    }
    public String getOtherInfo() {
        return OtherInfo;
    }
    /**
     * Unlike the four time getters, this returns the full stored string, so any time part set on
     * it is kept.
     */
    public String getPreArrivalDate() {
        return PreArrivalDate;
    }
    public int getPrepareMode() {
        return PrepareMode;
    }
    public String getRemark() {
        return Remark;
    }
    public String getSheetCode() {
        return SheetCode;
    }
    public int getState() {
        return State;
    }
    public int getSupplier() {
        return Supplier;
    }
    public String getSupplierName() {
        return SupplierName;
    }
    public int getSupplierWareHouse() {
        return SupplierWareHouse;
    }
    public String getSupplierWareHouseName() {
        return SupplierWareHouseName;
    }
    /**
     * Stores the full string. The cut to 10 characters happens only on read, so a shorter value is
     * accepted here but makes the getter throw later.
     */
    public void setActArriveTime(String actArriveTime) {
        ActArriveTime = actArriveTime;
    }
    public void setClassify(int classify) {
        Classify = classify;
    }
    public void setClient(int client) {
        Client = client;
    }
    public void setClientName(String clientName) {
        ClientName = clientName;
    }
    public void setClientWareHouse(int clientWareHouse) {
        ClientWareHouse = clientWareHouse;
    }
    public void setClientWareHouseName(String clientWareHouseName) {
        ClientWareHouseName = clientWareHouseName;
    }
    public void setDMSID(String DMSID) {
        this.DMSID = DMSID;
    }
    public void setDepartTime(String departTime) {
        DepartTime = departTime;
    }
    public void setID(int ID) {
        this.ID = ID;
    }
    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }
    public void setInsertUser(String insertUser) {
        InsertUser = insertUser;
    }
    public void setInsertUserName(String insertUserName) {
        InsertUserName = insertUserName;
    }
    /**
     * Stores the caller's list reference without copying. Passing null makes getItems return null.
     */
    public void setItems(ArrayList<DeliveryDetail> items) {
        Items = items;
    }
    public void setLoadingTime(String loadingTime) {
        LoadingTime = loadingTime;
    }
    public void setOrderID(int orderID) {
        OrderID = orderID;
    }
    public void setOtherInfo(String otherInfo) {
        OtherInfo = otherInfo;
    }
    public void setPreArrivalDate(String preArrivalDate) {
        PreArrivalDate = preArrivalDate;
    }
    public void setPrepareMode(int prepareMode) {
        PrepareMode = prepareMode;
    }
    public void setRemark(String remark) {
        Remark = remark;
    }
    public void setSheetCode(String sheetCode) {
        SheetCode = sheetCode;
    }
    public void setState(int state) {
        State = state;
    }
    public void setSupplier(int supplier) {
        Supplier = supplier;
    }
    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }
    public void setSupplierWareHouse(int supplierWareHouse) {
        SupplierWareHouse = supplierWareHouse;
    }
    public void setSupplierWareHouseName(String supplierWareHouseName) {
        SupplierWareHouseName = supplierWareHouseName;
    }

    /**
     * Because this class is non-static, creating a detail needs an existing Delivery, as in
     * delivery.new DeliveryDetail(). Each detail also holds a hidden reference to that delivery,
     * which Java serialization writes out along with the detail.
     */
    public class DeliveryDetail implements Serializable {
        /**
         * Has its own fixed version number, separate from the enclosing class, with the same
         * compatibility rule.
         */
        private static final long serialVersionUID = 1L;
        private int Product = 0;
        /**
         * The price is a float, so values with many decimal places are stored only approximately.
         */
        private float Price = 0f;
        /**
         * Each of the five base quantities is stored exactly as set. This class does not check
         * relations between them, such as a signed-in count exceeding the delivered count.
         */
        private int DeliveryQuantity = 0;
        private int SignInQuantity = 0;
        private int ReturnQuantity = 0;
        private int BadQuantity = 0;
        private int LostQuantity = 0;
        private String Remark = "";
        private String ProductName = "";
        /**
         * The two packing names are stored independently, and nothing here links them to the _T or
         * _P quantity groups except their shared suffixes.
         */
        private String PackingName_T = "";
        private String PackingName_P = "";
        /**
         * The _T group repeats the five base quantities. Its values are set on their own and are
         * never converted from the base or _P groups here.
         */
        private int DeliveryQuantity_T = 0;
        private int SignInQuantity_T = 0;
        private int ReturnQuantity_T = 0;
        private int BadQuantity_T = 0;
        private int LostQuantity_T = 0;

        /**
         * The _P group is the third parallel set of the same five quantities and is likewise set
         * independently.
         */
        private int DeliveryQuantity_P = 0;
        private int SignInQuantity_P = 0;
        private int ReturnQuantity_P = 0;
        private int BadQuantity_P = 0;
        private int LostQuantity_P = 0;
        public int getBadQuantity() {
            return BadQuantity;
        }
        public int getBadQuantity_P() {
            return BadQuantity_P;
        }
        public int getBadQuantity_T() {
            return BadQuantity_T;
        }
        public int getDeliveryQuantity() {
            return DeliveryQuantity;
        }
        public int getDeliveryQuantity_P() {
            return DeliveryQuantity_P;
        }
        public int getDeliveryQuantity_T() {
            return DeliveryQuantity_T;
        }
        public int getLostQuantity() {
            return LostQuantity;
        }
        public int getLostQuantity_P() {
            return LostQuantity_P;
        }
        public int getLostQuantity_T() {
            return LostQuantity_T;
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
        public String getRemark() {
            return Remark;
        }
        public int getReturnQuantity() {
            return ReturnQuantity;
        }
        public int getReturnQuantity_P() {
            return ReturnQuantity_P;
        }
        public int getReturnQuantity_T() {
            return ReturnQuantity_T;
        }
        public int getSignInQuantity() {
            return SignInQuantity;
        }
        public int getSignInQuantity_P() {
            return SignInQuantity_P;
        }
        public int getSignInQuantity_T() {
            return SignInQuantity_T;
        }
        public void setBadQuantity(int badQuantity) {
            BadQuantity = badQuantity;
        }
        public void setBadQuantity_P(int badQuantity_P) {
            BadQuantity_P = badQuantity_P;
        }
        public void setBadQuantity_T(int badQuantity_T) {
            BadQuantity_T = badQuantity_T;
        }
        public void setDeliveryQuantity(int deliveryQuantity) {
            DeliveryQuantity = deliveryQuantity;
        }
        public void setDeliveryQuantity_P(int deliveryQuantity_P) {
            DeliveryQuantity_P = deliveryQuantity_P;
        }
        public void setDeliveryQuantity_T(int deliveryQuantity_T) {
            DeliveryQuantity_T = deliveryQuantity_T;
        }
        public void setLostQuantity(int lostQuantity) {
            LostQuantity = lostQuantity;
        }
        public void setLostQuantity_P(int lostQuantity_P) {
            LostQuantity_P = lostQuantity_P;
        }
        public void setLostQuantity_T(int lostQuantity_T) {
            LostQuantity_T = lostQuantity_T;
        }
        public void setPackingName_P(String packingName_P) {
            PackingName_P = packingName_P;
        }
        public void setPackingName_T(String packingName_T) {
            PackingName_T = packingName_T;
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
        public void setRemark(String remark) {
            Remark = remark;
        }
        public void setReturnQuantity(int returnQuantity) {
            ReturnQuantity = returnQuantity;
        }
        public void setReturnQuantity_P(int returnQuantity_P) {
            ReturnQuantity_P = returnQuantity_P;
        }
        public void setReturnQuantity_T(int returnQuantity_T) {
            ReturnQuantity_T = returnQuantity_T;
        }
        public void setSignInQuantity(int signInQuantity) {
            SignInQuantity = signInQuantity;
        }
        public void setSignInQuantity_P(int signInQuantity_P) {
            SignInQuantity_P = signInQuantity_P;
        }
        public void setSignInQuantity_T(int signInQuantity_T) {
            SignInQuantity_T = signInQuantity_T;
        }
    }
}
