/*
 * Captures one display check record and checks whether it is complete. isFillComplete returns the
 * label of a required field that is still empty, or null when nothing is missing. Records with
 * BrandType 1 need type-specific fields plus a photo and a product category; other records need a
 * photo and a remark. When Brand is 1, setDisplayType clears the fields the new type does not use,
 * so the type should be set before filling the fields that belong to it. The remaining members are
 * plain accessors and a toString that lists every field.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class VisitWorkItem_DisplayCheck implements Serializable {
    private int Job;
    private int Brand;
    private int BrandType;
    private String PDTClassify = "";
    private int DisplayType;
    private int Equipment;
    private String EquipmentCode = "";
    private String EquipmentPurity = "";
    private int EquipmentCheckState;
    private int EquipmentPowerOn;
    private int ColumnCount;
    private int ColumnTotalCount;
    private int TierCount;
    /**
     * DisplayWidth is a double, but validation compares it to 0 exactly, so only a true zero
     * counts as missing and any small positive width passes.
     */
    private double DisplayWidth;
    private int DisplayLevel;
    private String PhotosGUID = "";
    private String Remark = "";
    /**
     * IsOurCompanyPay is text that isFillComplete never reads; setDisplayType blanks it for types
     * 1 to 7 only.
     */
    private String IsOurCompanyPay = "";
    private boolean isAsset;

    public int getBrand() {
        return Brand;
    }

    public int getBrandType() {
        return BrandType;
    }

    public int getColumnCount() {
        return ColumnCount;
    }

    public int getColumnTotalCount() {
        return ColumnTotalCount;
    }

    public int getDisplayLevel() {
        return DisplayLevel;
    }

    public int getDisplayType() {
        return DisplayType;
    }

    public double getDisplayWidth() {
        return DisplayWidth;
    }

    public int getEquipment() {
        return Equipment;
    }

    public int getEquipmentCheckState() {
        return EquipmentCheckState;
    }

    public String getEquipmentCode() {
        return EquipmentCode;
    }

    public int getEquipmentPowerOn() {
        return EquipmentPowerOn;
    }

    public String getEquipmentPurity() {
        return EquipmentPurity;
    }

    public String getIsOurCompanyPay() {
        return IsOurCompanyPay;
    }

    public int getJob() {
        return Job;
    }

    public String getPDTClassify() {
        return PDTClassify;
    }

    public String getPhotosGUID() {
        return PhotosGUID;
    }

    public String getRemark() {
        return Remark;
    }

    public int getTierCount() {
        return TierCount;
    }

    public boolean isAsset() {
        return isAsset;
    }

    // 判断输入是否完整，不完整时返回缺失项的名称
    public String isFillComplete() {
        // result stays null unless the type-12 branch records a missing label, so returning it at
        // the end makes null mean a complete record.
        String result = null;
        // BrandType picks the rule set. A value of 1 gets the per-type checks; any other value,
        // including the default 0, gets only the photo and remark checks in the else branch.
        if(BrandType==1)
        {
            switch (DisplayType)
            {
                case 1:
                    // String checks call trim, so whitespace-only input counts as empty. A field
                    // set to null throws NullPointerException here, so setters must be given
                    // non-null text.
                    if (EquipmentPurity.trim().equals(""))
                        return "冰柜纯度";
                    if (EquipmentCode.trim().equals(""))
                        return "冰柜资产号";
                    if (TierCount == 0)
                        return "冰柜排面层数";
                    // break leaves the switch without returning, so a type whose own fields are
                    // filled still goes on to the shared photo and category checks.
                    break;
                case 2:
                    if (ColumnCount == 0)
                        return "冰船台";
                    break;
                case 3:
                    if (EquipmentPurity.trim().equals(""))
                        return "风幕柜纯度";
                    if ( ColumnCount == 0)
                        return "风幕柜台";
                    break;
                case 4:
                    if (ColumnCount == 0)
                        return "货架排面个数";
                    if (TierCount == 0)
                        return "货架排面层数";
                    break;
                case 5:
                    if (EquipmentPurity.trim().equals(""))
                        return "贩售机纯度";
                    if ( EquipmentCode.trim().equals(""))
                        return "贩售机资产号";
                    break;
                case 6:
                    if (DisplayWidth == 0)
                        return "冷风柜陈列米数";
                    if (TierCount == 0)
                        return "冷风柜陈列层数";
                    break;
                case 7:
                    if (ColumnCount == 0)
                        return "其他排面数";
                    if (TierCount == 0)
                        return "其他陈列层数";
                    break;
                case 11:
                    if (DisplayWidth == 0)
                        return "排面宽度(米)";
                    if (TierCount == 0)
                        return "排面层数";
                    break;
                case 12:
                    // Type 12 stores these three labels instead of returning them, so the width,
                    // tier, photo and category checks below run first and take precedence. Only
                    // when all of those pass is the stored label returned, and it is the last one
                    // assigned. Example: with DisplayLevel 0, ColumnTotalCount 5, ColumnCount 0,
                    // and width, tiers, photo and category filled, the result is the column-count
                    // label, not the position label.
                    if (DisplayLevel == 0)
                        result = "陈列位置";
                    if (ColumnTotalCount == 0)
                        result = "奶粉总排面数";
                    if (ColumnCount == 0)
                        result = "星禾奶粉排面数";
                    if (DisplayWidth == 0)
                        return "排面宽度(米)";
                    if (TierCount == 0)
                        return "排面层数";
                    break;
                // Types 13 to 18 share one rule: only a non-zero ColumnCount is required before
                // the shared checks.
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                    if (ColumnCount == 0)
                        return "数量";
                    break;
                // Unlisted types, such as 8 or the default 0, skip the type-specific checks and
                // need only the photo and category.
                default: break;
            }
            // The photo is checked before the category, so when both are empty the photo label is
            // returned.
            if (PhotosGUID.trim().equals(""))
                return "本品陈列实时照片";
            if (PDTClassify.trim().equals(""))
                return "本品陈列产品品类";
        }
        else
        {
            if (PhotosGUID.trim().equals(""))
                return "竞品陈列实时照片";
            if (Remark.trim().equals(""))
                return "说明";
        }
        return result;
    }

    public void setAsset(boolean asset) {
        isAsset = asset;
    }

    public void setBrand(int brand) {
        Brand = brand;
    }

    public void setBrandType(int brandType) {
        BrandType = brandType;
    }

    public void setColumnCount(int columnCount) {
        ColumnCount = columnCount;
    }

    public void setColumnTotalCount(int columnTotalCount) {
        ColumnTotalCount = columnTotalCount;
    }

    public void setDisplayLevel(int displayLevel) {
        DisplayLevel = displayLevel;
    }

    public void setDisplayType(int displayType) {
        DisplayType = displayType;
        // The reset keys on Brand, not on BrandType as validation does, so when Brand is not 1,
        // changing the type leaves every field as it was.
        if(Brand==1) {
            // Types outside the listed cases clear nothing.
            switch (DisplayType) {
                // Each case zeroes or blanks the fields the chosen type does not validate, so
                // values left over from a previous type are dropped. Example: with TierCount 3 and
                // ColumnCount 2, switching to type 2 clears TierCount to 0 but keeps ColumnCount
                // 2, the field type 2 requires.
                case 1:
                    ColumnTotalCount = 0;
                    ColumnCount = 0;
                    DisplayWidth = 0;
                    DisplayLevel = 0;
                    IsOurCompanyPay = "";
                    break;
                case 2:
                    ColumnTotalCount = 0;
                    EquipmentCode = "";
                    EquipmentPurity = "";
                    EquipmentCheckState = 0;
                    EquipmentPowerOn = 0;
                    TierCount = 0;
                    DisplayWidth = 0;
                    DisplayLevel = 0;
                    IsOurCompanyPay = "";
                    break;
                case 3:
                    ColumnTotalCount = 0;
                    EquipmentCode = "";
                    EquipmentCheckState = 0;
                    TierCount = 0;
                    DisplayWidth = 0;
                    DisplayLevel = 0;
                    IsOurCompanyPay = "";
                    break;
                case 4:
                    ColumnTotalCount = 0;
                    EquipmentCode = "";
                    EquipmentPurity = "";
                    EquipmentCheckState = 0;
                    EquipmentPowerOn = 0;
                    DisplayWidth = 0;
                    DisplayLevel = 0;
                    IsOurCompanyPay = "";
                    break;
                case 5:
                    ColumnTotalCount = 0;
                    EquipmentCheckState = 0;
                    EquipmentPowerOn = 0;
                    ColumnCount = 0;
                    TierCount = 0;
                    DisplayWidth = 0;
                    DisplayLevel = 0;
                    IsOurCompanyPay = "";
                    break;
                case 6:
                    ColumnTotalCount = 0;
                    EquipmentCode = "";
                    EquipmentPurity = "";
                    EquipmentCheckState = 0;
                    EquipmentPowerOn = 0;
                    ColumnCount = 0;
                    DisplayLevel = 0;
                    IsOurCompanyPay = "";
                    break;
                case 7:
                    ColumnTotalCount = 0;
                    EquipmentCode = "";
                    EquipmentPurity = "";
                    EquipmentCheckState = 0;
                    EquipmentPowerOn = 0;
                    DisplayLevel = 0;
                    DisplayWidth = 0;
                    IsOurCompanyPay = "";
                    break;
                case 11:
                    ColumnTotalCount = 0;
                    EquipmentCode = "";
                    EquipmentPurity = "";
                    EquipmentCheckState = 0;
                    EquipmentPowerOn = 0;
                    ColumnCount = 0;
                    DisplayLevel = 0;
                    break;
                // Type 12 keeps every count, width, level and pay field and clears only the
                // equipment ones. This matches the five numeric fields its validation reads.
                case 12:
                    EquipmentCode = "";
                    EquipmentPurity = "";
                    EquipmentCheckState = 0;
                    EquipmentPowerOn = 0;
                    break;
                // Of the fields the other cases reset, types 13 to 18 keep ColumnCount, the only
                // field their validation needs, and IsOurCompanyPay.
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                    EquipmentCode = "";
                    EquipmentPurity = "";
                    EquipmentCheckState = 0;
                    EquipmentPowerOn = 0;
                    ColumnTotalCount = 0;
                    TierCount = 0;
                    DisplayWidth = 0;
                    DisplayLevel = 0;
                    break;
            }
        }
    }

    public void setDisplayWidth(double displayWidth) {
        DisplayWidth = displayWidth;
    }

    public void setEquipment(int equipment) {
        Equipment = equipment;
    }

    public void setEquipmentCheckState(int equipmentCheckState) {
        EquipmentCheckState = equipmentCheckState;
    }

    public void setEquipmentCode(String equipmentCode) {
        EquipmentCode = equipmentCode;
    }

    public void setEquipmentPowerOn(int equipmentPowerOn) {
        EquipmentPowerOn = equipmentPowerOn;
    }

    public void setEquipmentPurity(String equipmentPurity) {
        EquipmentPurity = equipmentPurity;
    }

    public void setIsOurCompanyPay(String isOurCompanyPay) {
        IsOurCompanyPay = isOurCompanyPay;
    }

    public void setJob(int job) {
        Job = job;
    }

    public void setPDTClassify(String PDTClassify) {
        this.PDTClassify = PDTClassify;
    }

    public void setPhotosGUID(String photosGUID) {
        PhotosGUID = photosGUID;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setTierCount(int tierCount) {
        TierCount = tierCount;
    }

    @Override
    public String toString() {
        return "VisitWorkItem_DisplayCheck{" +
                "Job=" + Job +
                ", Brand=" + Brand +
                ", BrandType=" + BrandType +
                ", PDTClassify='" + PDTClassify + '\'' +
                ", DisplayType=" + DisplayType +
                ", Equipment=" + Equipment +
                ", EquipmentCode='" + EquipmentCode + '\'' +
                ", EquipmentPurity='" + EquipmentPurity + '\'' +
                ", EquipmentCheckState=" + EquipmentCheckState +
                ", EquipmentPowerOn=" + EquipmentPowerOn +
                ", ColumnCount=" + ColumnCount +
                ", ColumnTotalCount=" + ColumnTotalCount +
                ", TierCount=" + TierCount +
                ", DisplayWidth=" + DisplayWidth +
                ", DisplayLevel=" + DisplayLevel +
                ", PhotosGUID='" + PhotosGUID + '\'' +
                ", Remark='" + Remark + '\'' +
                ", IsOurCompanyPay='" + IsOurCompanyPay + '\'' +
                ", isAsset=" + isAsset +
                '}';
    }
}
