/*
 * Holds one recommendation record: a CMLinkManID, the recommended client's name and phone number,
 * an email, the recommend and success times, a state code with its display name, reward scores, a
 * remark and a status. Every field is a plain value stored by its setter and returned unchanged by
 * its getter. Nothing is derived or checked, and the class does not implement Serializable.
 */
package com.telvolia.ylmc.model.entity;

public class Nominate {
    /**
     * No field has an initializer, so strings read null and numbers 0 until set, and toString
     * prints "null" for unset strings.
     */
    private int CMLinkManID;
    private String NewClientName;
    private String NewClientTelenum;
    private String RecommendEmail;
    private String RecommendTime;
    /**
     * RecommendState and RecommendStateName are stored independently. Setting one does not update
     * the other, so callers have to keep the pair consistent.
     */
    private int RecommendState;
    private String RecommendStateName;
    private String RecommendSuccessTime;
    /**
     * Held as an int, so reward scores carry whole numbers only.
     */
    private int RewardScores;
    private String Remark;
    private int Status;

    public int getCMLinkManID() {
        return CMLinkManID;
    }

    public String getNewClientName() {
        return NewClientName;
    }

    public String getNewClientTelenum() {
        return NewClientTelenum;
    }

    public String getRecommendEmail() {
        return RecommendEmail;
    }

    public int getRecommendState() {
        return RecommendState;
    }

    public String getRecommendStateName() {
        return RecommendStateName;
    }

    public String getRecommendSuccessTime() {
        return RecommendSuccessTime;
    }

    public String getRecommendTime() {
        return RecommendTime;
    }

    public String getRemark() {
        return Remark;
    }

    public int getRewardScores() {
        return RewardScores;
    }

    public int getStatus() {
        return Status;
    }

    public void setCMLinkManID(int CMLinkManID) {
        this.CMLinkManID = CMLinkManID;
    }

    public void setNewClientName(String newClientName) {
        NewClientName = newClientName;
    }

    public void setNewClientTelenum(String newClientTelenum) {
        NewClientTelenum = newClientTelenum;
    }

    public void setRecommendEmail(String recommendEmail) {
        RecommendEmail = recommendEmail;
    }

    public void setRecommendState(int recommendState) {
        RecommendState = recommendState;
    }

    public void setRecommendStateName(String recommendStateName) {
        RecommendStateName = recommendStateName;
    }

    public void setRecommendSuccessTime(String recommendSuccessTime) {
        RecommendSuccessTime = recommendSuccessTime;
    }

    public void setRecommendTime(String recommendTime) {
        RecommendTime = recommendTime;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setRewardScores(int rewardScores) {
        RewardScores = rewardScores;
    }

    public void setStatus(int status) {
        Status = status;
    }

    @Override
    public String toString() {
        // Lists all eleven fields in declaration order, quoting strings and printing ints bare. A
        // fresh instance prints "Nominate{CMLinkManID=0, NewClientName='null', …, Status=0}".
        return "Nominate{" +
                "CMLinkManID=" + CMLinkManID +
                ", NewClientName='" + NewClientName + '\'' +
                ", NewClientTelenum='" + NewClientTelenum + '\'' +
                ", RecommendEmail='" + RecommendEmail + '\'' +
                ", RecommendTime='" + RecommendTime + '\'' +
                ", RecommendState=" + RecommendState +
                ", RecommendStateName='" + RecommendStateName + '\'' +
                ", RecommendSuccessTime='" + RecommendSuccessTime + '\'' +
                ", RewardScores=" + RewardScores +
                ", Remark='" + Remark + '\'' +
                ", Status=" + Status +
                '}';
    }
}
