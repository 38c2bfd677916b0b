/*
 * Describes a shift type: an id, a name, on-duty and off-duty times as text, and an order value.
 * Two constructors fill it, and toString prints all five fields.
 */
package com.telvolia.ylmc.model.entity;

public class WorkScheduleTpye {
    private int TypeId = 1;
    private String Type = "早班";
    private String OnDutyTime = "07:00";
    private String OffDutyTime = "15:00";
    private int Order = 0;

    /**
     * Keeps the field defaults: type 1, 早班, on duty 07:00 and off duty 15:00, with Order 0.
     */
    public WorkScheduleTpye() {

    }

    /**
     * Sets four fields but leaves Order at 0, so a type that needs a different order value needs
     * setOrder afterwards.
     */
    public WorkScheduleTpye(int typeId, String type, String onDutyTime, String offDutyTime) {
        TypeId = typeId;
        Type = type;
        OnDutyTime = onDutyTime;
        OffDutyTime = offDutyTime;
    }

    public String getOffDutyTime() {
        return OffDutyTime;
    }

    public String getOnDutyTime() {
        return OnDutyTime;
    }

    public int getOrder() {
        return Order;
    }

    public String getType() {
        return Type;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setOffDutyTime(String offDutyTime) {
        OffDutyTime = offDutyTime;
    }

    public void setOnDutyTime(String onDutyTime) {
        OnDutyTime = onDutyTime;
    }

    public void setOrder(int order) {
        Order = order;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    @Override
    public String toString() {
        return "WorkScheduleTpye{" +
                "TypeId=" + TypeId +
                ", Type='" + Type + '\'' +
                ", OnDutyTime='" + OnDutyTime + '\'' +
                ", OffDutyTime='" + OffDutyTime + '\'' +
                ", Order=" + Order +
                '}';
    }

}
