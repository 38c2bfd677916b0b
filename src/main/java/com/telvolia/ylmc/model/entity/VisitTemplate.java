/*
 * Describes a visit template as a Serializable data object: an ID, code and name, a classify pair,
 * five boolean flags, a remark and a list of VisitTemplateDetail steps. No field has an
 * initialiser, so Strings and Items read as null and every flag as false until their setters run.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitTemplate implements Serializable {
    private int ID ;
    private String Code;
    private String Name;
    private int Classify;
    private String ClassifyName;
    private boolean IsMustRelateRoute;
    private boolean CanTempVisit;
    private boolean IsMustSequenceCall;
    private boolean CanRepetitionCall;
    private boolean IsMustRelateVehicel;
    private String Remark;
    /**
     * Stays null until setItems is called, so iterating getItems on a new template throws
     * NullPointerException.
     */
    private ArrayList<VisitTemplateDetail> Items;

    public int getClassify() {
        return Classify;
    }

    public String getClassifyName() {
        return ClassifyName;
    }

    public String getCode() {
        return Code;
    }

    public int getID() {
        return ID;
    }

    /**
     * The only flag read through a get prefix; the other four flags use is accessors.
     */
    public boolean getIsMustSequenceCall() { return IsMustSequenceCall; }

    public ArrayList<VisitTemplateDetail> getItems() {
        return Items;
    }

    public String getName() {
        return Name;
    }

    public String getRemark() {
        return Remark;
    }

    public boolean isCanRepetitionCall() {
        return CanRepetitionCall;
    }

    public boolean isCanTempVisit() {
        return CanTempVisit;
    }

    public boolean isIsMustRelateRoute() {
        return IsMustRelateRoute;
    }

    public boolean isIsMustRelateVehicel() {
        return IsMustRelateVehicel;
    }

    /**
     * Boolean setters store the value as given; nothing checks how the five flags combine.
     */
    public void setCanRepetitionCall(boolean canRepetitionCall) {
        CanRepetitionCall = canRepetitionCall;
    }

    public void setCanTempVisit(boolean canTempVisit) {
        CanTempVisit = canTempVisit;
    }

    public void setClassify(int classify) {
        Classify = classify;
    }

    public void setClassifyName(String classifyName) {
        ClassifyName = classifyName;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIsMustRelateRoute(boolean isMustRelateRoute) {
        IsMustRelateRoute = isMustRelateRoute;
    }

    public void setIsMustRelateVehicel(boolean isMustRelateVehicel) {
        IsMustRelateVehicel = isMustRelateVehicel;
    }

    public void setIsMustSequenceCall(boolean isMustSequenceCall) { IsMustSequenceCall = isMustSequenceCall; }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in this template.
     */
    public void setItems(ArrayList<VisitTemplateDetail> items) {
        Items = items;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    @Override
    public String toString() {
        // Prints Items under the label Details and expands each step through
        // VisitTemplateDetail.toString, which in turn prints its ProcessBean.
        return "VisitTemplate{" +
                "ID=" + ID +
                ", Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", Classify=" + Classify +
                ", ClassifyName='" + ClassifyName + '\'' +
                ", IsMustRelateRoute=" + IsMustRelateRoute +
                ", CanTempVisit=" + CanTempVisit +
                ", IsMustSequenceCall=" + IsMustSequenceCall +
                ", CanRepetitionCall=" + CanRepetitionCall +
                ", IsMustRelateVehicel=" + IsMustRelateVehicel +
                ", Remark='" + Remark + '\'' +
                ", Details=" + Items +
                '}';
    }
}
