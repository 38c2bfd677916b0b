/*
 * Describes one inspection item as a serializable bean: its name, unit, fill mode, value bounds,
 * default value, pattern text and a list of InspectItemOption code and name pairs. The bounds and
 * the default are held as strings, and no method here parses them or checks a value against them.
 * The Options list starts empty rather than null, but setOptions can replace it with any list,
 * including null.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class InspectItem implements Serializable {

    /**
     * ID and FillMode have no initializer, so both start at 0, the int default.
     */
    private int ID;
    private String Name = "";
    private String Unit = "";
    private String Remark = "";
    private int FillMode;
    private ArrayList<InspectItemOption>  Options = new ArrayList<>();
    private String MaxValue = "";
    private String MinValue = "";
    private String DefaultValue = "";
    /**
     * RegularExpression is only stored. Nothing in this class compiles it or matches a value
     * against it.
     */
    private String RegularExpression = "";
    private String SubTitle = "";
    private String NeedExtRemark = "";

    /**
     * Declared static, so options can be created without an enclosing InspectItem instance. It
     * must stay Serializable because the item serializes its Options list along with every element
     * in it.
     */
    public static class InspectItemOption implements Serializable {
        private String Code = "";
        private String Name = "";
        private String Remark = "";

        public String getCode() {
            return Code;
        }

        public String getName() {
            return Name;
        }

        public String getRemark() {
            return Remark;
        }

        public void setCode(String code) {
            Code = code;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        /**
         * This is the only constructor, so there is no no-argument form. Remark stays empty unless
         * setRemark is called afterwards.
         */
        public InspectItemOption(String code , String name)
        {
            setCode(code);
            setName(name);
        }
    }

    public String getDefaultValue() {
        return DefaultValue;
    }

    public int getFillMode() {
        return FillMode;
    }

    public int getID() {
        return ID;
    }

    public String getMaxValue() {
        return MaxValue;
    }

    public String getMinValue() {
        return MinValue;
    }

    public String getName() {
        return Name;
    }

    public String getNeedExtRemark() {
        return NeedExtRemark;
    }

    /**
     * Returns the live list rather than a copy, so options can be added to an item in place.
     */
    public ArrayList<InspectItemOption> getOptions() {
        return Options;
    }

    public String getRegularExpression() {
        return RegularExpression;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public String getUnit() {
        return Unit;
    }

    public void setDefaultValue(String defaultValue) {
        DefaultValue = defaultValue;
    }

    public void setFillMode(int fillMode) {
        FillMode = fillMode;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setMaxValue(String maxValue) {
        MaxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        MinValue = minValue;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNeedExtRemark(String needExtRemark) {
        NeedExtRemark = needExtRemark;
    }

    public void setOptions(ArrayList<InspectItemOption> options) {
        Options = options;
    }

    public void setRegularExpression(String regularExpression) {
        RegularExpression = regularExpression;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }
}
