/*
 * One entry in an order's process history: a timestamp string, a description and a staff field.
 * getProcessTime returns the first ten characters of the timestamp, or "" when it is shorter, and
 * has no placeholder check, unlike ExchangeOrder's date getters. ProcessTime has no initial value,
 * so it must be set before getProcessTime is called.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class ExchangeProcessHistory implements Serializable {
    public String ProcessTime;
    public String Description = "";
    public String ProcessStaff = "";

    public String getDescription() {
        return Description;
    }

    public String getProcessStaff() {
        return ProcessStaff;
    }

    /**
     * The length check prevents substring from throwing on values shorter than ten characters.
     */
    public String getProcessTime() {
        if (ProcessTime.length() >= 10) {
            return ProcessTime.substring(0, 10);
        }
        return "";
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setProcessStaff(String processStaff) {
        ProcessStaff = processStaff;
    }

    public void setProcessTime(String processTime) {
        ProcessTime = processTime;
    }
}
