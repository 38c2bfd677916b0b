/*
 * Holds one promotion record from a visit: brand and brand type, product class, activity codes, a
 * date range, a photo key, a remark and a list of promoted products. isFillComplete checks the
 * record and picks its rules by BrandType, so set BrandType before asking whether the record is
 * complete. It reads the same fields the setters write and returns the label of the first missing
 * item. toString nests each product's own toString.
 */
package com.telvolia.ylmc.model.entity;

import com.telvolia.mcsappframework.f.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitWorkItem_Promotion implements Serializable {
    private int Job;                                        //日报工作项目表主键
    private int Brand;                                      //品牌
    /**
     * The value 1 selects the own-brand rules in isFillComplete, and any other value, including
     * the default 0, selects the competitor rules.
     */
    private int BrandType;                                  //品牌类型,1:BrandType为本品,其他为竞品
    private String PDTClassify = "";                  //市场营销记录-产品类别,本品时必填
    private int PromotionType;                              //市场营销记录-活动分类
    private int ActivityClassify;                           //市场营销记录-活动品种分类
    /**
     * Dates are kept as text and start at 1900-01-01, and isFillComplete checks them against
     * DateUtils.DATE_FORMAT.
     */
    private String BeginDate = "1900-01-01";                //市场营销记录-开始时间
    private String EndDate = "1900-01-01";                  //市场营销记录-结束时间
    private String PhotosGUID = "";                   //市场营销记录-照片编号
    private String Remark = "";                       //描述
    /**
     * Starts as an empty list, so a fresh record fails the own-brand product check instead of
     * hitting a null.
     */
    private ArrayList<VisitWorkItem_PromotionInProduct> Products = new ArrayList<>();
                                                            //市场营销品项

    public int getActivityClassify() {
        return ActivityClassify;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public int getBrand() {
        return Brand;
    }

    public int getBrandType() {
        return BrandType;
    }

    public String getEndDate() {
        return EndDate;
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

    /**
     * Returns the live list rather than a copy, so callers add or remove products in place and
     * isFillComplete sees those changes.
     */
    public ArrayList<VisitWorkItem_PromotionInProduct> getProducts() {
        return Products;
    }

    public int getPromotionType() {
        return PromotionType;
    }

    public String getRemark() {
        return Remark;
    }

    public void setActivityClassify(int activityClassify) {
        ActivityClassify = activityClassify;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public void setBrand(int brand) {
        Brand = brand;
    }

    public void setBrandType(int brandType) {
        BrandType = brandType;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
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

    public void setProducts(ArrayList<VisitWorkItem_PromotionInProduct> products) {
        Products = products;
    }

    public void setPromotionType(int promotionType) {
        PromotionType = promotionType;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * 检查填写是否完整，返回未完成项的名称，全部完成时返回 null
     */
    public String isFillComplete() {
        // The first failed check wins, so the order of the checks decides which single label comes
        // back. Own-brand records need five items, and all other records need three, with product
        // class and product list skipped.
        if (BrandType == 1) {
            // DateUtils.isDateOrderValid decides whether BeginDate and EndDate are in a valid
            // order, and a record whose dates were never set passes in two equal 1900-01-01
            // values.
            if (!DateUtils.isDateOrderValid(BeginDate, EndDate, DateUtils.DATE_FORMAT))
                return "本品日期顺序";

            // trim() makes whitespace-only text count as empty. The fields start as empty strings,
            // but a null stored through a setter makes this call throw NullPointerException.
            if (PDTClassify.trim().equals(""))
                return "本品产品品类";

            // Products can be null after setProducts(null), so null and an empty list both return
            // the missing-items label.
            if (getProducts() == null || getProducts().size() == 0)
                return "本品促销品项";

            if (Remark.trim().equals(""))
                return "本品描述";

            if (PhotosGUID.equals(""))
                return "本品活动实时照片";
        } else {
            if (!DateUtils.isDateOrderValid(BeginDate, EndDate, DateUtils.DATE_FORMAT))
                return "竞品日期顺序";

            // Example: with BrandType 2, a valid date range and Remark "   ", the record passes
            // the date check, the remark trims to empty here, and the method returns "竞品描述"
            // without looking at PhotosGUID.
            if (Remark.trim().equals(""))
                return "竞品描述";

            if (PhotosGUID.trim().equals(""))
                return "竞品活动实时照片";
        }

        // Reaching here means every check in the chosen branch passed.
        return null;
    }

    @Override
    public String toString() {
        return "VisitWorkItem_Promotion{" +
                "Job=" + Job +
                ", Brand=" + Brand +
                ", BrandType=" + BrandType +
                ", PDTClassify='" + PDTClassify + '\'' +
                ", PromotionType=" + PromotionType +
                ", ActivityClassify=" + ActivityClassify +
                ", BeginDate='" + BeginDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", PhotosGUID='" + PhotosGUID + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Products=" + Products +
                '}';
    }

}
