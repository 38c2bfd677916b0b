/*
 * Clears locally stored data and logs the user out through the login service. clearCache sets two
 * preference flags and shows a start message on the calling thread. A background task then deletes
 * old files under the given directory, the WebView databases and storage, the product and cart
 * tables, and offline picture and visit-work data, and a completion message is shown on the main
 * thread. handleSuccess does nothing with replies.
 */
package com.telvolia.ylmc.presenter;

import android.webkit.WebStorage;

import com.telvolia.mcsappframework.BaseApplication;
import com.telvolia.mcsappframework.task.BackgroundTask;
import com.telvolia.mcsappframework.task.TaskExecutor;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.db.PictureDao;
import com.telvolia.ylmc.db.ProductDao;
import com.telvolia.ylmc.db.ShopCardDao;
import com.telvolia.ylmc.db.VisitWorkDao;
import com.telvolia.ylmc.db.VisitWorkItemDao;
import com.telvolia.ylmc.model.impl.UserLoginImpl;
import com.telvolia.ylmc.view.SimpleView;
import com.telvolia.ylnmc.R;

import java.io.File;

public class CacheClearPresenter extends BasePresenter<SimpleView> {

    public CacheClearPresenter(SimpleView v) {
        attachView(v);
    }

    @Override
    public void handleSuccess(int code, Object resObj, String errorCode, int connkey) {
    }

    /**
     * 注销当前用户
     * */
    public void logout() {
        // Request code 984 tags the logout call; handleSuccess ignores every reply, so no view
        // callback follows.
        UserLoginImpl.getInstance().Logout(984, this);
    }

    /**
     * 删除固定时间前的缓存文件
     *
     * @param dir 当前目录
     * @param time 删除文件时间节点
     * @return 删除的文件个数
     */
    private int deleteOldFiles(File dir, long time) {
        // Walks the tree depth first: a subdirectory's children are handled before the
        // subdirectory itself, so an old directory can go once it is emptied, because File.delete
        // fails on a non-empty directory. Example: with time 2000, a file last modified at 1500 is
        // deleted and counted, and one at 2500 stays. An exception ends the scan of that directory
        // but keeps the count reached so far.
        int count = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        count += deleteOldFiles(child, time);
                    }
                    if (child.lastModified() < time ) {
                        if (child.delete())
                            count++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * 清除缓存
     *
     * @param dir  原始目录
     * @param keep 早于该时间点的文件被删除
     */
    public void clearCache(final File dir, final long keep) {
        try {
            PreferenceCache c = PreferenceCache.getInstance();
            // Both flags are written on the calling thread before the background task is queued.
            c.put("cc", true);
            c.put("ccm", true);

            showMessage(R.string.main_right_clear);
            TaskExecutor.getInstance().execute(new BackgroundTask() {
                @Override
                protected void completeOnMain() {
                    showMessage("缓存清除完成", true);
                }

                @Override
                protected void doBackground() {
                    hideLoading();
                    deleteOldFiles(dir, keep);
                    BaseApplication.getInstance().deleteDatabase("webview.db");
                    BaseApplication.getInstance().deleteDatabase("webviewCache.db");
                    WebStorage.getInstance().deleteAllData();
                    // 清除产品缓存
                    ProductDao n = new ProductDao();
                    n.deleteAll();
                    n.close();
                    // 清除购物车缓存
                    ShopCardDao s = new ShopCardDao();
                    s.deleteAll();
                    s.close();

                    // 清除单据离线保存的数据
                    PictureDao.getInstance().deleteAll();
                    VisitWorkDao.getInstance().deleteAll();
                    VisitWorkItemDao.getInstance().deleteAll();
                }
            });
        } catch (Exception e) {
        }
    }
}
