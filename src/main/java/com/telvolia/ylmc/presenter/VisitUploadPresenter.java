/*
 * Uploads locally stored visit works and their pictures to VisitService. It keeps the GUIDs of
 * records in flight so a record is not sent again while its request is open. uploadPending
 * subscribes two DbResultObserver listeners to DAO streams, and each passes its record to an
 * upload method. Each upload callback removes the GUID from pendingGuids when the request
 * finishes. A successful work upload replaces its local row with the server id and relinks its
 * pictures to that id. A successful picture upload deletes the image file. release clears the set
 * and disposes both listeners.
 */
package com.telvolia.ylmc.presenter;

import io.reactivex.functions.Predicate;
import io.reactivex.subscribers.DisposableSubscriber;

import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.ylmc.db.DbResultObserver;
import com.telvolia.ylmc.db.PictureDao;
import com.telvolia.ylmc.db.VisitWorkDao;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.model.impl.VisitService;
import com.telvolia.ylmc.view.ViewMarker;

import java.io.File;
import java.util.ArrayList;

public class VisitUploadPresenter {
    /**
     * Both listeners are built in registerListeners, subscribed in uploadPending and disposed in
     * release.
     */
    private DisposableSubscriber pictureListener;
    private DisposableSubscriber workListener;
    /**
     * Works and pictures share this one list. A GUID is added in the filters and removed in both
     * the success and failure callbacks, so a failed record can pass the filter again on a later
     * uploadPending.
     */
    private ArrayList<String> pendingGuids = new ArrayList<>();

    /**
     * The view is not stored; construction only builds the listeners.
     */
    public VisitUploadPresenter(ViewMarker view) {
        registerListeners();
    }

    private void registerListeners() {
        workListener = new DbResultObserver<VisitWork>() {
            @Override
            public void onResult(VisitWork work) {
                // Null results are skipped.
                if (work != null)
                    uploadVisitWork(work);
            }
        };
        pictureListener = new DbResultObserver<Picture>() {
            @Override
            public void onResult(Picture picture) {
                if (picture != null)
                    uploadPicture(picture);
            }
        };
    }

    public void uploadPending() {
        // Each emitted work passes through the GUID filter before reaching workListener.
        VisitWorkDao.getInstance().queryPendingAsync().filter(new Predicate<VisitWork>() {
            @Override
            public boolean test(VisitWork visitWork) throws Exception {
                // Skips a work whose GUID is already in pendingGuids, otherwise records it.
                if (pendingGuids.contains(visitWork.getGUID()))
                    return false;
                pendingGuids.add(visitWork.getGUID());
                return true;
            }
        }).subscribe(workListener);

        // Pictures are checked for an in-flight GUID, then for a file on disk, before reaching
        // pictureListener.
        PictureDao.getInstance().observeFirst().filter(new Predicate<Picture>() {
            @Override
            public boolean test(Picture pic) throws Exception {
                if (pendingGuids.contains(pic.getGuid()))
                    return false;
                String filePath = pic.getFilePath().startsWith("file:///") ? pic.getFilePath().replace("file:///", "") : pic.getFilePath();
                // A picture whose file no longer exists has its row deleted by GUID and is not
                // uploaded.
                if (!new File(filePath).exists()) {
                    PictureDao.getInstance().deleteBy(PictureDao.getGuidColumn(), pic.getGuid());
                    return false;
                }
                // The stripped path is written back on the object, and uploadPicture reads and
                // deletes the file from it.
                pic.setFilePath(filePath);
                if (pendingGuids.contains(pic.getGuid())) {
                    return false;
                } else {
                    pendingGuids.add(pic.getGuid());
                    return true;
                }

            }
        }).subscribe(pictureListener);
    }

    private void uploadVisitWork(final VisitWork work) {
        VisitService.getInstance().VisitWorkAdd(1401, work, new IWebServiceCallback() {
            @Override
            public void onFailure(int i, int ty, String msg) {
                // Writes "9" to the upload column and msg to the error column of the row with this
                // GUID, then frees the GUID from pendingGuids.
                VisitWorkDao.getInstance().updateFieldByGuid(VisitWorkDao.getIsUploadColumn(), String.valueOf(9),VisitWorkDao.getUpErrorColumn(),msg, work.getGUID());
                pendingGuids.remove(work.getGUID());
            }

            @Override
            public void onSucceed(int i, Object postData, String msg, int remark) {
                // remark carries the id returned by the server. The local row is deleted by GUID
                // and inserted again with isUpload 1 and that id.
                work.setIsUpload(1);
                work.setID(remark);
                VisitWorkDao.getInstance().deleteByField(VisitWorkDao.getGuidColumn(), work.getGUID());
                VisitWorkDao.getInstance().insert(work);
                //更新关联附件
                PictureDao.getInstance().updateByVisitGuid(PictureDao.getRelateIdColumn(), String.valueOf(remark), work.getGUID());
                pendingGuids.remove(work.getGUID());


            }
        });
    }

    private void uploadPicture(final Picture picture) {
        // Only relate type 4 is uploaded. Other pictures return here without removing their GUID,
        // so they stay in pendingGuids until release.
        if (picture.getRelateType() != 4)
            return;

        // The whole file is read and Base64 encoded before the request is made.
        VisitService.getInstance().UploadVisitWorkPicture(1402, picture.getRelateID(),
                picture.getProcessCode(), picture.getFillName(), picture.getRemark(),
                CommonUtils.readFileAsBase64(picture.getFilePath()), picture.getGuid(), new IWebServiceCallback() {
                    @Override
                    public void onFailure(int i, int ty, String msg) {
                        // The error state is set on the object and written to its row by GUID.
                        picture.setIsUpload(9);
                        picture.setUpError(msg);
                        PictureDao.getInstance().updateTwoByGuid(PictureDao.getIsUploadColumn(), String.valueOf(9),PictureDao.getUpErrorColumn(),msg, picture.getGuid());
                        pendingGuids.remove(picture.getGuid());
                    }

                    @Override
                    public void onSucceed(int i, Object postData, String msg, int remark) {
                        // On success only the local file is removed; the picture row is not
                        // changed here.
                        File file = new File(picture.getFilePath());
                        if (file.exists()) {
                            file.delete();
                        }
                        pendingGuids.remove(picture.getGuid());

                    }
                });

    }

    public void release() {
        // Clearing the list lets every record pass the filters on a later subscription.
        pendingGuids.clear();
        pictureListener.dispose();
        workListener.dispose();
    }
}
