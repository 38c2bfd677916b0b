/*
 * Holds one knowledge-base article: title, keyword, source, content, author, remark, upload time,
 * read count, an image GUID and its attachments. Most fields are private with plain getters and
 * setters, while ImageGUID and Atts are also public and can be written directly. setUploadTime is
 * the only setter that changes its input before storing it.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class KBArticle implements Serializable {
    private int ID = 0;
    private String Title = "";
    private String KeyWord = "";
    private String Source = "";
    private String Content = "";
    private String Author = "";
    private String Remark = "";
    /**
     * This initial value is stored directly rather than through setUploadTime, so getUploadTime
     * returns it as is until the setter is first called.
     */
    private String UploadTime = "1900-01-01";
    private int ReadCount = 0;
    public String ImageGUID = "";
    /**
     * Starts as an empty list, so callers can add attachments without a null check. setAtts
     * replaces the list reference itself.
     */
    public ArrayList<Attachment> Atts = new ArrayList<>();


    public ArrayList<Attachment> getAtts() {
        return Atts;
    }

    public String getAuthor() {
        return Author;
    }

    public String getContent() {
        return Content;
    }

    public int getID() {
        return ID;
    }

    public String getImageGUID() {
        return ImageGUID;
    }

    public String getKeyWord() {
        return KeyWord;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSource() {
        return Source;
    }

    public String getTitle() {
        return Title;
    }

    public String getUploadTime() {
        return UploadTime;
    }

    public void setAtts(ArrayList<Attachment> atts) {
        Atts = atts;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setImageGUID(String imageGUID) {
        ImageGUID = imageGUID;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUploadTime(String uploadTime) {
        // Any string containing the placeholder used by the field initializer becomes "", and any
        // other string keeps only its first ten characters, so a "yyyy-MM-dd HH:mm:ss" value keeps
        // "yyyy-MM-dd". Input shorter than ten characters throws StringIndexOutOfBoundsException,
        // and null throws NullPointerException.
        UploadTime = uploadTime.indexOf("1900-01-01") >= 0 ? "" : uploadTime.substring(0, 10);
    }
}
