/*
 * Submits exchange orders, changes an order's delivery address and fetches the customer's last
 * used address through ExchangeOrderService, reporting to a ResultView. Each request shows a
 * loading message. handleSuccess hides it and routes by request code. Both saves end in
 * onOrderSaved, and the address reply is taken apart from an ArrayMap into separate fields for
 * showLastAddress.
 */
package com.telvolia.ylmc.presenter;

import android.support.v4.util.ArrayMap;

import com.telvolia.ylmc.model.impl.ExchangeOrderService;
import com.telvolia.ylmc.view.ResultView;
import com.telvolia.ylnmc.R;

public class ExchangeOrderPresenter extends BasePresenter<ResultView> {

    public ExchangeOrderPresenter(ResultView view) {
        attachView(view);
    }

    public void submitExchangeOrder(int customerId, int officialCity, String consignee, String address, String mobile,
                                    String remark, String giftIds, String quantities, int accountType) {
        showMessage(R.string.loading);
        // giftIds and quantities are forwarded as the caller built them; they are not parsed or
        // checked here.
        ExchangeOrderService.getInstance().CustomerExchangeOrderApply(1063,
                customerId, officialCity, consignee, address, mobile,
                remark, giftIds, quantities, accountType,
                this);
    }

    /**
     * id is passed straight to the service as the lookup key for the last order address.
     */
    public void loadLastAddress(int id) {
        showMessage(R.string.loading);
        ExchangeOrderService.getInstance().GetCustomerLastOrderAddress(1065, id, this);
    }

    public void changeAddress(int orderId, int officialCity, String consignee, String address, String mobile, String remark) {
        showMessage(R.string.loading);
        ExchangeOrderService.getInstance().ChangeExchangeOrderAddress(1064, orderId, officialCity, consignee, address, mobile, remark, this);
    }


    @Override
    public void handleSuccess(int code, Object responseObject, String msg, int remark) {
        hideLoading();
        switch (code) {
            case 1063:
            // Submitting an order (1063) and changing its address (1064) both end in
            // onOrderSaved.
            case 1064:
                getView().onOrderSaved();
                break;
            case 1065:
                ArrayMap result = (ArrayMap) responseObject;
                // Goes through toString and parseInt, so a number or a numeric string both work:
                // 42 and "42" give 42. A missing key throws NullPointerException, and a
                // non-numeric value throws NumberFormatException.
                int officialCity = Integer.parseInt(result.get("OfficialCity").toString());
                // The other fields are cast straight to String and come through as null when their
                // key is absent.
                String address = (String) result.get("Address");
                String telNum = (String) result.get("TeleNum");
                String consignee = (String) result.get("Consignee");
                getView().showLastAddress(officialCity, address, telNum, consignee);
                break;

        }
    }

}
