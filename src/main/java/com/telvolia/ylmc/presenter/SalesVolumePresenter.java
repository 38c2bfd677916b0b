/*
 * Builds the product and sales-volume lists shown to the view from a local product table kept in
 * step with the server. A server fetch under code 1021 is sorted by brand and reconciled with the
 * stored products. Other methods read the stored products in a background task and turn each into
 * a sales-volume detail, reusing an existing detail when the product IDs match. The list is then
 * shown with a map from the first index of each brand to its name. The single ProductDao opened in
 * the constructor is shared by all these steps and closed in detachView.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.mcsappframework.task.BackgroundTask;
import com.telvolia.mcsappframework.task.TaskExecutor;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.ylmc.db.ProductDao;
import com.telvolia.ylmc.model.entity.Product;
import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylmc.model.entity.SalesVolumeSubmitRule;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.view.ProductVolumeView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * 产品及销量明细的Presenter
 */

public class SalesVolumePresenter extends BasePresenter<ProductVolumeView> {

    /**
     * Opened once per presenter and used both from background tasks and from main-thread methods
     * such as getProductCount and saveProduct.
     */
    private ProductDao productDao;

    public SalesVolumePresenter(ProductVolumeView v) {
        attachView(v);
        productDao = new ProductDao();
    }

    public void loadProducts(int brandID) {
        // Passes brandID to productDao.deleteById; no view method is called.
        productDao.deleteById(brandID);
    }

    /**
     * 将所有存在明细的品牌汇总
     */
    public Map<Integer, String> mapBrandsOfDetails(ArrayList<SalesVolume.SalesVolumeDetail> details) {
        // 列表位置及品牌名称
        Map<Integer, String> brands = new HashMap<>();
        // Keeps the first index at which each brand name appears. Example: brands A, A, B, A give
        // {0: A, 2: B}. The last A adds nothing because containsValue already finds A, so an
        // ungrouped list yields only the first position of each brand.
        for (int i = 0; i < details.size(); i++) {
            if (!brands.containsValue(details.get(i).getBrandName())) {
                brands.put(i, details.get(i).getBrandName());
            }
        }
        return brands;
    }

    /**
     * 获取全部产品
     */
    public void fetchAllProducts() {
        showMessage(R.string.loading);
        // The reply is handled under code 1021 in handleSuccess, which shows loading again while
        // it reads the local table and hides it in the callback.
        RMIFServiceImpl.getInstance().GetAllProductList(1021, this);
    }

    public int getProductCount() {
        return productDao.count();
    }

    /**
     * 将本地产品转换为销量明细并展示
     */
    public void showSalesVolumeDetails() {
        showMessage(R.string.loading);
        // doBackground reads every stored product into the task's products field. completeOnMain
        // then builds one detail per product in table order, with no quantities, copying the name,
        // ID, conversion factor, both packing names and the brand.
        TaskExecutor.getInstance().execute(new BackgroundTask() {
            ArrayList<Product> products;

            @Override
            protected void completeOnMain() {
                hideLoading();
                ArrayList<SalesVolume.SalesVolumeDetail> details = new ArrayList<>();
                SalesVolume salesVolume = new SalesVolume();
                for (Product product : products) {
                    SalesVolume.SalesVolumeDetail detail = salesVolume.new SalesVolumeDetail();
                    detail.setProductName(product.getShortName());
                    detail.setProduct(product.getID());
                    detail.setConvertFactor(product.getConvertFactor());
                    detail.setPackingName_P(product.getPackagingName());
                    detail.setPackingName_T(product.getTrafficPackagingName());
                    detail.setBrandName(product.getBrandName());
                    details.add(detail);
                }
                getView().showVolumeDetails(details, mapBrandsOfDetails(details));
            }

            @Override
            protected void doBackground() {
                products = productDao.findAll();
            }
        });
    }

    /**
     * 从本地读取产品列表
     */
    public void fetchProducts(final ListCallback<Void, ArrayList<Product>> callback) {
        showMessage(R.string.loading);
        // The callback runs in completeOnMain, after hideLoading, with whatever findAll returned.
        TaskExecutor.getInstance().execute(new BackgroundTask() {
            ArrayList<Product> products;

            @Override
            protected void completeOnMain() {
                hideLoading();
                callback.call(products);
            }

            @Override
            protected void doBackground() {
                products = productDao.findAll();
            }
        });

    }

    /**
     * 按产品名称关键词过滤明细
     */
    public void filterDetails(ArrayList<SalesVolume.SalesVolumeDetail> details, String brand) {
        ArrayList<SalesVolume.SalesVolumeDetail> d = new ArrayList<>();
        for (SalesVolume.SalesVolumeDetail detail : details) {
            // Matching is a case-sensitive substring test on the product name, not the brand; an
            // empty keyword matches every detail because indexOf returns 0.
            if (detail.getProductName().indexOf(brand) >= 0) {
                d.add(detail);
            }
        }
        if (d.size() == 0) {
            getView().showToast("未找到与" + brand + "相关产品");
        } else {
            getView().showVolumeDetails(d, mapBrandsOfDetails(d));
        }
    }

    /**
     * 展示销量明细
     */
    public void submitVolume(final SalesVolume volume, SalesVolumeSubmitRule rule) {
        // With no rule the volume's own details are shown as they are; with any rule they are
        // merged with the stored products in a background task.
        if (rule == null) {
            getView().showVolumeDetails(volume.getProducts(), mapBrandsOfDetails(volume.getProducts()));
        } else {
            mergeVolume(volume);
        }
    }

    private void mergeVolume(final SalesVolume volume) {
        showMessage(R.string.loading);
        TaskExecutor.getInstance().execute(new BackgroundTask() {
            ArrayList<Product> products;

            @Override
            protected void completeOnMain() {
                hideLoading();
                ArrayList<SalesVolume.SalesVolumeDetail> details = new ArrayList<>();
                // Walks the stored products in table order, reusing the volume's own detail object
                // for a product it contains, so its quantities carry over, and creating an empty
                // detail otherwise.
                for (Product product : products) {
                    if (volume.ContainProduct(product.getID())) {
                        details.add(volume.GetProduct(product.getID()));
                    } else {
                        SalesVolume.SalesVolumeDetail detail = volume.new SalesVolumeDetail();
                        detail.setProductName(product.getShortName());
                        detail.setProduct(product.getID());
                        detail.setConvertFactor(product.getConvertFactor());
                        detail.setPackingName_P(product.getPackagingName());
                        detail.setPackingName_T(product.getTrafficPackagingName());
                        detail.setBrandName(product.getBrandName());
                        details.add(detail);
                    }
                }
                // If every detail of the volume is already in the list, nothing is re-inserted.
                if (details.containsAll(volume.getProducts())) {
                    getView().showVolumeDetails(details, mapBrandsOfDetails(details));
                } else {
                    try {
                        // removeAll changes the volume's own list, leaving only details whose
                        // products are not in the local table. Each one is copied, quantities
                        // included, and inserted before the first entry with the same brand name.
                        // Example: [A1, A2, B1] plus a leftover B9 becomes [A1, A2, B9, B1]. If no
                        // brand matches, brandPosition keeps its previous value, which starts at
                        // 0.
                        volume.getProducts().removeAll(details);
                        int brandPosition = 0;
                        for (SalesVolume.SalesVolumeDetail detail : volume.getProducts()) {
                            for (int i = 0; i < details.size(); i++) {
                                if (detail.getBrandName().equals(details.get(i).getBrandName())) {
                                    brandPosition = i;
                                    break;
                                }
                            }
                            SalesVolume.SalesVolumeDetail detailList = volume.new SalesVolumeDetail();
                            detailList.setBrandName(detail.getBrandName());
                            detailList.setProductName(detail.getProductName());
                            detailList.setProduct(detail.getProduct());
                            detailList.setConvertFactor(detail.getConvertFactor());
                            detailList.setPackingName_P(detail.getPackingName_P());
                            detailList.setPackingName_T(detail.getPackingName_T());
                            detailList.setQuantity(detail.getQuantity());
                            detailList.setQuantity_P(detail.getQuantity_P());
                            detailList.setQuantity_T(detail.getQuantity_T());
                            details.add(brandPosition, detailList);
                        }
                    } catch (Exception e) {
                        String.valueOf(e);
                    }
                    getView().showVolumeDetails(details, mapBrandsOfDetails(details));
                }
            }

            @Override
            protected void doBackground() {
                products = productDao.findAll();
            }
        });
    }

    /**
     * 合并已有明细与本地产品并展示
     */
    public void showCheckedProducts(final ArrayList<SalesVolume.SalesVolumeDetail> details, final boolean isBrand) {
        showMessage(R.string.loading);
        TaskExecutor.getInstance().execute(new BackgroundTask() {
            ArrayList<Product> products;

            @Override
            protected void completeOnMain() {
                hideLoading();
                ArrayList<SalesVolume.SalesVolumeDetail> allDetails = new ArrayList<>();
                SalesVolume salesVolume = new SalesVolume();
                for (Product product : products) {
                    boolean flag = false;
                    for (SalesVolume.SalesVolumeDetail detail : details) {
                        // IDs are compared with ==, so each stored product takes the first detail
                        // with its ID; details whose product is not stored locally are left out of
                        // the result.
                        if (detail.getProduct() == product.ID) {
                            allDetails.add(detail);
                            flag = true;
                            break;
                        }
                    }

                    if (!flag) {
                        SalesVolume.SalesVolumeDetail detail = salesVolume.new SalesVolumeDetail();
                        detail.setProductName(product.getShortName());
                        detail.setProduct(product.getID());
                        detail.setConvertFactor(product.getConvertFactor());
                        detail.setPackingName_P(product.getPackagingName());
                        detail.setPackingName_T(product.getTrafficPackagingName());
                        detail.setBrandName(product.getBrandName());
                        allDetails.add(detail);
                    }
                }
                getView().showVolumeDetails(allDetails, mapBrandsOfDetails(allDetails));
            }

            @Override
            protected void doBackground() {
                products = productDao.findAll();
            }
        });
    }

    /**
     * 将品牌列表汇总
     */
    public Map<Integer, String> mapBrands(ArrayList<Product> brands) {
        // The same first-index-per-brand mapping as mapBrandsOfDetails, applied to products.
        Map<Integer, String> brandName = new HashMap<>();
        for (int i = 0; i < brands.size(); i++) {
            if (!brandName.containsValue(brands.get(i).getBrandName())) {
                brandName.put(i, brands.get(i).getBrandName());
            }
        }
        return brandName;
    }

    /**
     * 保存产品列表到本地
     */
    public void saveProducts(final ArrayList<Product> products) {
        showMessage(R.string.loading);
        TaskExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void completeOnMain() {
                hideLoading();
            }

            @Override
            protected void doBackground() {
                // Runs the bulk insert off the main thread; completeOnMain only hides the loading
                // message, so the view gets no other signal when the save ends.
                productDao.insertAll(products);
            }
        });
    }

    /**
     * 保存单个产品到本地
     */
    public void saveProduct(Product product, int position) {
        // Unlike saveProducts, this insert runs on the calling thread.
        productDao.insert(product, position);
    }

    @Override
    public void handleSuccess(final int code, final Object resObj, String errorCode, int connkey) {
        switch (code) {
            case 1021:
                ArrayList<Product> products = (ArrayList<Product>) resObj;
                // Sorts the server list by brand name, ignoring case, before it is saved or shown,
                // so products whose brands differ only in case sit together.
                Collections.sort(products, new Comparator<Product>() {
                    @Override
                    public int compare(Product product, Product t1) {
                        return product.getBrandName().compareToIgnoreCase(t1.getBrandName());
                    }
                });
                fetchProducts(new ListCallback<Void, ArrayList<Product>>() {
                    @Override
                    public Void call(ArrayList<Product> result) {
                        hideLoading();
                        boolean flag = false;
                        // An empty local table means every server product is marked checked, saved
                        // in bulk in a background task and shown with flag false.
                        if (result.size() == 0) {
                            //数据库没有数据，将服务器端数据加载到界面，并保存到数据库
                            for (Product product : products) {
                                product.IsCheck = true;
                            }
                            saveProducts(products);
                            getView().showProducts(products, mapBrands(products), false);
                        } else {
                            //有数据，更新数据
                            for (Product product : result) {
                                int position = 0;
                                boolean onServer = false;
                                for (Product pro : products) {
                                    if (product.getID() == pro.getID()) {
                                        pro.IsCheck = true;
                                        productDao.update(pro, position);
                                        onServer = true;
                                        flag = true;
                                        break;
                                    }
                                    position++;
                                }
                                if (!onServer) {
                                    productDao.deleteById(product.getID());
                                }
                            }
                            // hideLoading already ran at the top of the callback; the view then
                            // receives the full server list, not the stored one.
                            hideLoading();
                            getView().showProducts(products, mapBrands(products), flag);
                        }
                        return null;
                    }
                });
                break;
        }
    }

    /**
     * 搜索品牌下的具体产品
     *
     * @param products 搜索的产品集合
     * @param name     搜索产品的关键字
     */
    public void filterProducts(ArrayList<Product> products, String name) {
        // The same case-sensitive substring rule as filterDetails, applied to short names; an
        // empty name matches every product.
        ArrayList<Product> productArrayList = new ArrayList<>();
        for (Product product : products) {
            if (product.getShortName().indexOf(name) >= 0) {
                productArrayList.add(product);
            }
        }

        if (productArrayList.size() == 0) {
            getView().showToast("未找到与" + name + "相关产品");
        } else {
            getView().showProducts(productArrayList, mapBrands(productArrayList), false);
        }
    }

    @Override
    public void detachView() {
        // Closes the shared DAO before the base class detaches the view.
        productDao.close();
        super.detachView();
    }
}
