/*
 * Holds one entry in a member's points history: change time, expiry date, points, cost points,
 * balance, remaining points, a flag, the source name, product and retailer details, and a remark.
 * Setters store raw doubles and strings. The four point getters return text: a whole number prints
 * with no decimal point, otherwise the value is rounded to one decimal. The three date getters
 * trim their value to its first ten characters.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MemberPointsChangeDetail implements Serializable {
    /**
     * String fields from here through Remark start null. Their getters return null until set,
     * except the three date getters, which throw.
     */
    private String ChangeTime = null;
    private String ExpiryDate = null;
    private double Points;
    private double CostPoints;
    private double Balance;
    private double RemnantPoints;

    private String Flag = null;
    private String SourceName = null;

    private String Product = null;
    private String ProductCode = null;
    private String ProductDate = null;
    private String Retailer = null;
    private String Remark = null;

    /**
     * RetailerName and PromotorName start as "", so their getters return "" rather than null
     * before being set.
     */
    private String RetailerName = "";
    private String PromotorName = "";

    /**
     * If the double equals its int conversion it prints as that int, so 12.0 gives "12". Otherwise
     * it is formatted with one decimal under US symbols and re-parsed, so 0.5 becomes ".5", then
     * 0.5, then "0.5". Rounding can reach a whole number, and 2.96 gives "3.0" rather than "3".
     * Values beyond the int range fail the equality test and take the decimal path.
     */
    public String getBalance() {
        int i = Double.valueOf(Balance).intValue();
        return i == Balance ? i + "" : Double.parseDouble(new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US)).format(Balance)) + "";
    }

    public String getChangeTime() {
        // Requires ChangeTime to be set first, since the field starts null and length() would
        // throw. A value shorter than ten characters is returned whole.
        return ChangeTime.length() >= 10 ? ChangeTime.substring(0, 10) : ChangeTime;
    }

    /**
     * Uses the same whole-number-or-one-decimal rule as getBalance, applied to CostPoints.
     */
    public String getCostPoints() {
        int i = Double.valueOf(CostPoints).intValue();
        return i == CostPoints ? i + "" : Double.parseDouble(new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US)).format(CostPoints)) + "";
    }

    public String getExpiryDate() {
        // Requires ExpiryDate to be set first. It is trimmed to ten characters in the same way as
        // getChangeTime.
        return ExpiryDate.length() >= 10 ? ExpiryDate.substring(0, 10) : ExpiryDate;
    }

    public String getFlag() {
        return Flag;
    }

    /**
     * Uses the same formatting rule as getBalance, applied to Points.
     */
    public String getPoints() {
        int i = Double.valueOf(Points).intValue();
        return i == Points ? i + "" : Double.parseDouble(new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US)).format(Points)) + "";
    }

    public String getProduct() {
        return Product;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public String getProductDate() {
        // Requires ProductDate to be set first. It is trimmed to ten characters in the same way as
        // the other date getters.
        return ProductDate.length() >= 10 ? ProductDate.substring(0, 10) : ProductDate;
    }

    public String getPromotorName() {
        return PromotorName;
    }

    public String getRemark() {
        return Remark;
    }

    /**
     * Uses the same formatting rule as getBalance, applied to RemnantPoints.
     */
    public String getRemnantPoints() {
        int i = Double.valueOf(RemnantPoints).intValue();
        return i == RemnantPoints ? i + "" : Double.parseDouble(new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US)).format(RemnantPoints)) + "";
    }

    public String getRetailer() {
        return Retailer;
    }

    public String getRetailerName() {
        return RetailerName;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public void setChangeTime(String changeTime) {
        ChangeTime = changeTime;
    }

    public void setCostPoints(double costPoints) {
        CostPoints = costPoints;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public void setPoints(double points) {
        Points = points;
    }

    public void setProduct(String product) {
        Product = product;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public void setProductDate(String productDate) {
        ProductDate = productDate;
    }

    public void setPromotorName(String promotorName) {
        PromotorName = promotorName;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setRemnantPoints(double remnantPoints) {
        RemnantPoints = remnantPoints;
    }

    public void setRetailer(String retailer) {
        Retailer = retailer;
    }

    public void setRetailerName(String retailerName) {
        RetailerName = retailerName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }
}
