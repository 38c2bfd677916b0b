/*
 * Stores a member's cart of gifts in the ShopCard table, one row per entry with gift ID, name,
 * points, icon GUID and quantity. Rows are inserted from a Gift, changed by row _id through
 * updateBuyNumber, and read per member or per member and gift. toCards turns each query result
 * into ShopCard objects. The column names are instance fields that feed both the writes and
 * toCards, so changing one changes both sides.
 */
package com.telvolia.ylmc.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.telvolia.ylmc.database.DatabaseManager;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylmc.model.entity.ShopCard;

import java.util.ArrayList;

public class ShopCardDao {
    public String idColumn = "_id";
    public String memberIdColumn = "memberID";
    public String giftIdColumn = "giftID";
    public String giftNameColumn = "giftName";
    public String giftPointColumn = "giftPoint";
    public String giftIconGuidColumn = "giftIconGUID";
    public String buyNumberColumn = "buyNumber";

    private DatabaseManager db;

    public ShopCardDao() {
        if (db == null) {
            db = DatabaseManager.getInstance();
        }
    }

    /**
     * Returns all cart rows of the member; toCards closes the cursor.
     */
    public ArrayList<ShopCard> findByMember(int memberId) {
        String[] selection = {memberIdColumn};
        String[] selectionArgs = {memberId + ""};
        //设置要查询的字段（可选，默认查询全部）
        String[] columns = null;
        Cursor cursor = db.query("ShopCard", selection, selectionArgs, columns, null);
        return toCards(cursor);
    }

    /**
     * Sets the quantity on the row with this _id.
     */
    public void updateBuyNumber(int id, int buyNumber) {
        ContentValues value = new ContentValues();
        value.put(buyNumberColumn, buyNumber);
        db.update("ShopCard", value, new String[]{idColumn}, new String[]{id + ""});
    }

    /**
     * Returns -1 without writing when gift is null or buyNumber is 0. No check for an existing row
     * of the same member and gift is made here.
     */
    public long insert(Gift gift, int memberId, int buyNumber) {
        if (gift == null || buyNumber == 0) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put(memberIdColumn, memberId);
        values.put(giftIdColumn, gift.getID());
        values.put(giftNameColumn, gift.getName());
        values.put(giftPointColumn, gift.getActPoints());
        values.put(giftIconGuidColumn, gift.getImageGUID());
        values.put(buyNumberColumn, buyNumber);
        return db.insert("ShopCard", values);
    }

    /**
     * Number of rows for the member, not the sum of buyNumber; only giftID is read, since just the
     * count is used.
     */
    public int countByMember(int memberId) {
        int count = 0;
        String[] selection = {memberIdColumn};
        String[] selectionArgs = {memberId + ""};
        //设置要查询的字段（可选，默认查询全部）
        String[] columns = new String[]{giftIdColumn};
        Cursor cursor = db.query("ShopCard", selection, selectionArgs, columns, null);
        if (cursor == null) {
            return count;
        }
        count = cursor.getCount();
        cursor.close();
        return count;
    }

    public void deleteByMember(int memberId) {
        db.delete("ShopCard", new String[]{memberIdColumn}, new String[]{memberId + ""});
    }


    public void deleteAll() {
        db.delete("ShopCard", null, null);
    }

    /**
     * The two selection columns are paired with the two args by position, member first and gift
     * second. Returns the first matching card, or null when there is none.
     */
    public ShopCard findByMemberAndGift(int memberId, int giftId) {
        String selection = memberIdColumn;
        String selection1 = giftIdColumn;
        String[] selectionArgs = {memberId + "", giftId + ""};
        //设置要查询的字段（可选，默认查询全部）
        String[] columns = null;
        Cursor cursor = db.query("ShopCard", new String[]{selection, selection1}, selectionArgs, columns, null);
        ArrayList<ShopCard> cards = toCards(cursor);
        return cards.size() > 0 ? cards.get(0) : null;
    }

    /**
     * Closes every non-null cursor, an empty one right away and otherwise after the loop, and
     * returns an empty list for a null or empty cursor. Columns are read by name, so queries
     * feeding this must return all seven; the callers pass null columns.
     */
    private ArrayList<ShopCard> toCards(Cursor cursor) {
        ArrayList<ShopCard> cards = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ShopCard card = new ShopCard();
                card.set_id(cursor.getInt(cursor.getColumnIndex(idColumn)));
                card.setMemberId(cursor.getInt(cursor.getColumnIndex(memberIdColumn)));
                card.setGiftID(cursor.getInt(cursor.getColumnIndex(giftIdColumn)));
                card.setGiftName(cursor.getString(cursor.getColumnIndex(giftNameColumn)));
                card.setGiftPoint(cursor.getInt(cursor.getColumnIndex(giftPointColumn)));
                card.setGiftIconGUID(cursor.getString(cursor.getColumnIndex(giftIconGuidColumn)));
                card.setBuyNumber(cursor.getInt(cursor.getColumnIndex(buyNumberColumn)));
                cursor.moveToNext();
                cards.add(card);
            }
            cursor.close();
        }
        return cards;
    }

    public void deleteById(int id) {
        db.delete("ShopCard", new String[]{idColumn}, new String[]{id + ""});
    }

    public void close() {
        if (db != null) {
            db.close();
        }
    }
}
