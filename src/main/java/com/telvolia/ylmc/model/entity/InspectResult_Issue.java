/*
 * Holds one issue attached to an inspection result: an int issue id, its display name and a
 * remark, all set through plain accessors with no validation and no toString override.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class InspectResult_Issue implements Serializable {

    private int Issue;
    private String IssueName = "";
    private String Remark = "";

    public int getIssue() {
        return Issue;
    }

    public String getIssueName() {
        return IssueName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setIssue(int issue) {
        Issue = issue;
    }

    public void setIssueName(String issueName) {
        IssueName = issueName;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
