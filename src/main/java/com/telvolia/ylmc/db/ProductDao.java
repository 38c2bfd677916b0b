/*
 * Manages rows of the Product table, where the column named Product holds the product ID and
 * SortID holds an order number. insert and countById together keep a second row for the same ID
 * out, update rewrites a row found by ID, and insertAll loads a list numbering SortID from 0 in
 * list order. findAll reads every row back with SortID as the gropBy argument and marks each
 * product as checked. Exceptions in insert, update and insertAll are caught, and only insert and
 * insertAll report them, through a -1 return.
 */
package com.telvolia.ylmc.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.telvolia.ylmc.database.DatabaseManager;
import com.telvolia.ylmc.model.entity.Product;

import java.util.ArrayList;

public class ProductDao {
    private DatabaseManager db;

    /**
     * The field is always null here, so every instance takes the DatabaseManager from getInstance.
     */
    public ProductDao() {
        if (db == null) {
            db = DatabaseManager.getInstance();
        }
    }

    /**
     * Counts rows whose Product column equals productId, reading just that column; a null cursor
     * counts as 0.
     */
    public int countById(int productId) {
        int count = 0;
        String[] selection = {"Product"};
        String[] selectionArgs = {productId + ""};
        //设置要查询的字段（可选，默认查询全部）
        String[] columns = new String[]{"Product"};
        String gropBy = null;
        Cursor cursor = db.query("Product", selection, selectionArgs, columns, gropBy);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * Total number of rows in the table, or 0 when the query yields null.
     */
    public int count() {
        int count = 0;
        String[] selection = null;
        String[] selectionArgs = null;
        //设置要查询的字段（可选，默认查询全部）
        String[] columns = new String[]{"Product"};
        String gropBy = null;
        Cursor cursor = db.query("Product", selection, selectionArgs, columns, gropBy);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * Returns -1 when a row with this ID already exists or the insert throws, otherwise the value
     * from DatabaseManager.insert. The sortId is stored as given, not derived from existing rows.
     */
    public long insert(Product product, int sortId) {
        if (countById(product.getID()) != 0) {
            return -1;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("ProductCode", product.getCode());
            values.put("ProductName", product.getShortName());
            values.put("PackingName_T", product.getTrafficPackagingName());
            values.put("Product", product.getID());
            values.put("PackingName_P", product.getPackagingName());
            values.put("Price", product.getStdPrice());
            values.put("PNTPoints", product.getPNTPoints());
            values.put("ConvertFactor", product.getConvertFactor());
            values.put("IntegralPoints", product.getIntegralPoints());
            values.put("BrandName", product.getBrandName());
            values.put("SortID", sortId);
            long result = db.insert("Product", values);
            return result;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Matches on the Product column, so this cannot change a product's ID; exceptions are
     * swallowed and nothing reports whether a row changed.
     */
    public void update(Product product, int sortId) {
        try {
            ContentValues values = new ContentValues();
            values.put("ProductCode", product.getCode());
            values.put("ProductName", product.getShortName());
            values.put("PackingName_T", product.getTrafficPackagingName());
            values.put("Product", product.getID());
            values.put("PackingName_P", product.getPackagingName());
            values.put("Price", product.getStdPrice());
            values.put("PNTPoints", product.getPNTPoints());
            values.put("ConvertFactor", product.getConvertFactor());
            values.put("IntegralPoints", product.getIntegralPoints());
            values.put("BrandName", product.getBrandName());
            values.put("SortID", sortId);
            db.update("Product", values, new String[]{"Product"}, new String[]{product.getID() + ""});
        } catch (Exception e) {
        }
    }

    public void deleteById(int id) {
        db.delete("Product", new String[]{"Product"}, new String[]{id + ""});
    }

    public void deleteAll() {
        db.delete("Product", null, null);
    }

    /**
     * SortID comes from the running count, so three products get 0, 1 and 2 and the method returns
     * 3. Unlike insert, no duplicate check is made. If an insert throws, -1 is returned and the
     * rows already inserted stay.
     */
    public int insertAll(ArrayList<Product> products) {
        try {
            int count = 0;
            for (Product product : products) {
                ContentValues value = new ContentValues();
                value.put("ProductCode", product.getCode());
                value.put("ProductName", product.getShortName());
                value.put("PackingName_T", product.getTrafficPackagingName());
                value.put("Product", product.getID());
                value.put("PackingName_P", product.getPackagingName());
                value.put("Price", product.getStdPrice());
                value.put("PNTPoints", product.getPNTPoints());
                value.put("ConvertFactor", product.getConvertFactor());
                value.put("IntegralPoints", product.getIntegralPoints());
                value.put("BrandName", product.getBrandName());
                value.put("SortID", count++);
                db.insert("Product", value);
            }
            return count;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Both FullName and ShortName are filled from ProductName, and Price, ProductCode and
     * PNTPoints are not read back. Each product comes back with IsCheck set to true.
     */
    public ArrayList<Product> findAll() {
        ArrayList<Product> products = new ArrayList<>();
        String[] selection = null;
        String[] selectionArgs = null;
        //设置要查询的字段（可选，默认查询全部）
        String[] columns = null;
        String gropBy = "SortID";
        Cursor cursor = db.query("Product", selection, selectionArgs, columns, gropBy);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Product product = new Product();
            product.setID(cursor.getInt(cursor.getColumnIndex("Product")));
            product.setFullName(cursor.getString(cursor.getColumnIndex("ProductName")));
            product.setShortName(cursor.getString(cursor.getColumnIndex("ProductName")));
            product.setConvertFactor(cursor.getInt(cursor.getColumnIndex("ConvertFactor")));
            product.setTrafficPackagingName(cursor.getString(cursor.getColumnIndex("PackingName_T")));
            product.setPackagingName(cursor.getString(cursor.getColumnIndex("PackingName_P")));
            product.setIntegralPoints(cursor.getFloat(cursor.getColumnIndex("IntegralPoints")));
            product.setBrandName(cursor.getString(cursor.getColumnIndex("BrandName")));
            product.IsCheck = true;
            products.add(product);
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        return products;
    }

    /**
     * Closes the DatabaseManager taken in the constructor.
     */
    public void close() {
        if (db != null) {
            db.close();
        }
    }
}
