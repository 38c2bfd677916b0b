/*
 * Plain gift category record with a String ID, name, description and image id, all null until set.
 * It is not Serializable, unlike Gift, and its String ID must be converted to compare it with
 * Gift's int Catalog.
 */
package com.telvolia.ylmc.model.entity;

/**
 * 功能：礼品类型实体类
 */
public class GiftCatalog {
    private String ID;
    //类别名称
    private String Name;
    //描述
    private String Description;
    // 图片id
    private String ImageGUID;

    public String getDescription() {
        return Description;
    }

    /**
     * Returns null until setID is called, so callers comparing IDs must handle null.
     */
    public String getID() {
        return ID;
    }

    public String getImageGUID() {
        return ImageGUID;
    }

    public String getName() {
        return Name;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setImageGUID(String imageGUID) {
        ImageGUID = imageGUID;
    }

    public void setName(String name) {
        Name = name;
    }
}
