package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.PublishDetail;

import java.util.ArrayList;

/**
 * Record screen showing a status string plus its publish detail list.
 */
public interface RecordView extends BaseView {
    void showStatus(String status);

    void showRecords(ArrayList<PublishDetail> publishDetails);
}
