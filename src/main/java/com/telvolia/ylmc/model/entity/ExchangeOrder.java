/*
 * Serializable exchange order that holds a header of delivery and state fields, a list of line
 * items of the nested ExchangeOrderDetail class, and a list of ExchangeProcessHistory entries. The
 * four date fields are stored as raw strings, and their getters turn them into a display form on
 * read: the first ten characters, or "" when the value is shorter. Three of those getters also
 * return "" for a fixed placeholder date, and getSignInDate does not. The date fields have no
 * initial value, so each must be set before its getter runs, because the getter calls length() on
 * it. Most fields are public, so code can change them directly without going through the setters.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ExchangeOrder implements Serializable {
    public int OrderID = 0;
    public String Address = "";
    public String Consignee = "";
    public String Mobile = "";
    public String TeleNumber = "";
    public String AcceptRemark = "";
    public int State = 0;
    public String StateName = "";
    public String DeliveryCompany = "";
    public String DeliverySheetCode = "";
    public String SignInMan = "";
    /**
     * The date fields have no initializer, so each stays null until it is set, and its getter
     * would throw on null.
     */
    public String AcceptDate;
    public String PreArrivalDate;
    public String BeginDeliveryDate;
    public String SignInDate;
    /**
     * These four fields are private, unlike most header fields, so they can only be reached
     * through their accessors. OfficialCityName has no initial value and stays null until it is
     * set.
     */
    private int OfficialCity;
    private double TotalPrice = 0;
    private double TotalPoints;
    private String OfficialCityName;
    public String Remark = "";
    public int TotalQuantity;
    /**
     * ExchangeOrderDetail is a non-static inner class, so each detail must be created from an
     * order instance (order.new ExchangeOrderDetail()). Serializing a detail also serializes the
     * order that encloses it.
     */
    public ArrayList<ExchangeOrderDetail> Items;

    public ArrayList<ExchangeProcessHistory> ProcessHistory;

    /**
     * For a nineteen-character timestamp this returns only the leading ten-character date part,
     * and a nine-character value returns "". If that date part equals the literal placeholder, the
     * getter also returns "", so an unset date shows blank.
     */
    public String getAcceptDate() {
        // The length check keeps substring(0, 10) from throwing StringIndexOutOfBoundsException on
        // shorter strings.
        if (AcceptDate.length() >= 10) {
            String date = AcceptDate.substring(0, 10);
            // The literal is placed on the left of equals, so the call cannot fail on the receiver
            // side.
            if ("1900-01-01".equals(date))
                return "";
            return date;
        }
        return "";
    }

    public String getAcceptRemark() {
        return AcceptRemark;
    }

    public String getAddress() {
        return Address;
    }

    /**
     * Uses the same trimming and placeholder rule as getAcceptDate.
     */
    public String getBeginDeliveryDate() {
        if (BeginDeliveryDate.length() >= 10) {
            String date = BeginDeliveryDate.substring(0, 10);
            if ("1900-01-01".equals(date))
                return "";
            return date;
        }
        return "";
    }

    public String getConsignee() {
        return Consignee;
    }

    public String getDeliveryCompany() {
        return DeliveryCompany;
    }

    public String getDeliverySheetCode() {
        return DeliverySheetCode;
    }

    public ArrayList<ExchangeOrderDetail> getItems() {
        return Items;
    }

    public String getMobile() {
        return Mobile;
    }

    public int getOfficialCity() {
        return OfficialCity;
    }

    public String getOfficialCityName() {
        return OfficialCityName;
    }

    public int getOrderID() {
        return OrderID;
    }

    /**
     * Uses the same trimming and placeholder rule as getAcceptDate.
     */
    public String getPreArrivalDate() {
        if (PreArrivalDate.length() >= 10) {
            String date = PreArrivalDate.substring(0, 10);
            if ("1900-01-01".equals(date))
                return "";
            return date;
        }
        return "";
    }

    public ArrayList<ExchangeProcessHistory> getProcessHistory() {
        return ProcessHistory;
    }

    public String getRemark() {
        return Remark;
    }

    /**
     * Trims to ten characters like the other date getters but has no placeholder check, so a
     * placeholder date is returned as it is.
     */
    public String getSignInDate() {
        if (SignInDate.length() >= 10) {
            String date = SignInDate.substring(0, 10);
            return date;
        }
        return "";
    }

    public String getSignInMan() {
        return SignInMan;
    }

    public int getState() {
        return State;
    }

    public String getStateName() {
        return StateName;
    }

    public String getTeleNumber() {
        return TeleNumber;
    }

    /**
     * Returns the stored value only. Nothing here sums the points from Items, so a caller must
     * keep this value consistent with the items.
     */
    public double getTotalPoints() {
        return TotalPoints;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    /**
     * Like the totals, this is stored as given and is not counted from Items.
     */
    public int getTotalQuantity() {
        return TotalQuantity;
    }

    /**
     * Stores the raw string. Trimming to ten characters happens only in the getter, so toString
     * and direct field reads show the full value.
     */
    public void setAcceptDate(String acceptDate) {
        this.AcceptDate = acceptDate;
    }

    public void setAcceptRemark(String acceptRemark) {
        AcceptRemark = acceptRemark;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBeginDeliveryDate(String beginDeliveryDate) {
        BeginDeliveryDate = beginDeliveryDate;
    }

    public void setConsignee(String consignee) {
        Consignee = consignee;
    }

    public void setDeliveryCompany(String deliveryCompany) {
        DeliveryCompany = deliveryCompany;
    }

    public void setDeliverySheetCode(String deliverySheetCode) {
        DeliverySheetCode = deliverySheetCode;
    }

    public void setItems(ArrayList<ExchangeOrderDetail> items) {
        Items = items;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setOfficialCity(int officialCity) {
        OfficialCity = officialCity;
    }

    public void setOfficialCityName(String officialCityName) {
        OfficialCityName = officialCityName;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }

    public void setPreArrivalDate(String preArrivalDate) {
        PreArrivalDate = preArrivalDate;
    }

    public void setProcessHistory(ArrayList<ExchangeProcessHistory> processHistory) {
        ProcessHistory = processHistory;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSignInDate(String signInDate) {
        SignInDate = signInDate;
    }

    public void setSignInMan(String signInMan) {
        SignInMan = signInMan;
    }

    public void setState(int state) {
        State = state;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public void setTeleNumber(String teleNumber) {
        TeleNumber = teleNumber;
    }

    public void setTotalPoints(double totalPoints) {
        TotalPoints = totalPoints;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    public void setTotalQuantity(int totalQuantity) {
        TotalQuantity = totalQuantity;
    }

    @Override
    public String toString() {
        // Prints the raw date fields rather than the trimmed getter values. Items elements print
        // in Object's default form, because ExchangeOrderDetail declares no toString.
        return "ExchangeOrder{" + "OrderID=" + OrderID + ", Address='" + Address + '\'' + ", Consignee='" + Consignee + '\'' + ", Mobile='" + Mobile + '\'' + ", TeleNumber='" + TeleNumber + '\'' + ", AcceptRemark='" + AcceptRemark + '\'' + ", State=" + State + ", StateName='" + StateName + '\'' + ", DeliveryCompany='" + DeliveryCompany + '\'' + ", DeliverySheetCode='" + DeliverySheetCode + '\'' + ", AcceptDate='" + AcceptDate + '\'' + ", PreArrivalDate='" + PreArrivalDate + '\'' + ", BeginDeliveryDate='" + BeginDeliveryDate + '\'' + ", SignInDate='" + SignInDate + '\'' + ", SignInMan='" + SignInMan + '\'' + ", OfficialCity=" + OfficialCity + ", OfficialCityName='" + OfficialCityName + '\'' + ", Remark='" + Remark + '\'' + ", TotalPoints=" + TotalPoints + ", TotalQuantity=" + TotalQuantity + ", Items=" + Items + ", ProcessHistory=" + ProcessHistory + '}';
    }

    /**
     * One line item of an order. Its instances keep a hidden reference to the enclosing
     * ExchangeOrder because the class is not static.
     */
    public class ExchangeOrderDetail implements Serializable {
        public int ProductID = 0;
        public String ProductName = "";
        public int Quantity = 0;
        /**
         * Price is the only private field in the detail, so outside code has to use getPrice and
         * setPrice for it.
         */
        private double Price = 0;
        public double Points = 0;

        public double getPoints() {
            return Points;
        }

        public double getPrice() {
            return Price;
        }

        public int getProductID() {
            return ProductID;
        }

        public String getProductName() {
            return ProductName;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setPoints(double points) {
            Points = points;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public void setProductID(int productID) {
            ProductID = productID;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public void setQuantity(int quantity) {
            Quantity = quantity;
        }

    }
}
