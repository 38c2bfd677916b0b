/*
 * Holds one inventory line: product ID and name, lot number, a total quantity, a unit price, and a
 * quantity split into the Quantity_T and Quantity_P counts with their packing names.
 * getQuantityStr builds a display string from the split counts and names. Quantity is stored
 * separately and does not enter that string.
 */
package com.telvolia.ylmc.model.entity;

public class Inventory {

    private int Product = 0;
    private String LotNumber = "";
    private int Quantity = 0;
    private String ProductName = "";
    private String PackingName_T = "";
    private String PackingName_P = "";
    private int Quantity_T = 0;
    private int Quantity_P = 0;
    /**
     * Has no initializer, so it reads 0 until setPrice runs.
     */
    private float Price;
    public String getLotNumber() {
        return LotNumber;
    }
    public String getPackingName_P() {
        return PackingName_P;
    }
    public String getPackingName_T() {
        return PackingName_T;
    }

    public float getPrice() {
        return Price;
    }


    public int getProduct() {
        return Product;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getQuantity() {
        return Quantity;
    }

    /**
     * The T part is always present and shows "0" when Quantity_T is zero, while the P part appears
     * only when non-zero. For example, Quantity_T 2 named "box" and Quantity_P 5 named "bag" give
     * "2box5bag", Quantity_T 0 with Quantity_P 5 gives "0box5bag", and both zero give "0box".
     */
    public String getQuantityStr(){
        String s = "0" + PackingName_T;
        if(Quantity_T!=0) s = Quantity_T+ PackingName_T;
        if(Quantity_P!=0) s = s+Quantity_P+ PackingName_P;
        return s;
    }

    public int getQuantity_P() {
        return Quantity_P;
    }

    public int getQuantity_T() {
        return Quantity_T;
    }

    public void setLotNumber(String lotNumber) {
        LotNumber = lotNumber;
    }

    public void setPackingName_P(String packingName_P) {
        PackingName_P = packingName_P;
    }

    public void setPackingName_T(String packingName_T) {
        PackingName_T = packingName_T;
    }

    public void setPrice(float price) {
        Price = price;
    }

    public void setProduct(int product) {
        Product = product;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public void setQuantity_P(int quantity_P) {
        Quantity_P = quantity_P;
    }

    public void setQuantity_T(int quantity_T) {
        Quantity_T = quantity_T;
    }
}
