/*
 * Supplies a city picker with official administrative areas, both from a local table and from the
 * server. Server replies arrive through onSucceed and onFailure, which drive the picker through a
 * weak reference so the presenter does not keep the picker screen alive; detachView drops that
 * reference. loadCities reads a parent chain from the local table. downloadCityInfo and
 * importCityFileAsync refill that table in a background task from a zipped JSON file, then call
 * their callback once the task completes.
 */
package com.telvolia.ylmc.presenter;

import android.content.Context;
import android.os.Environment;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.BaseApplication;
import com.telvolia.mcsappframework.task.BackgroundTask;
import com.telvolia.mcsappframework.task.TaskExecutor;
import com.telvolia.mcsappframework.util.FileUtil;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.db.OfficialCityDao;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.OfficialCity;
import com.telvolia.ylmc.view.CityPickerView;
import com.telvolia.ylnmc.R;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class OfficialCityPresenter implements IWebServiceCallback {

    /**
     * Set only when the constructing Context is itself a CityPickerView; otherwise it stays null.
     */
    protected Reference<CityPickerView> view;

    public OfficialCityPresenter(Context ctx) {
        if (ctx instanceof CityPickerView)
            view = new WeakReference<>((CityPickerView) ctx);
    }

    @Override
    public void onFailure(int taskID, int errCode, String errMsg) {
        if (view != null)
            view.get().hideCityPicker();
        ToastUtil.show(errMsg);
    }

    @Override
    public void onSucceed(int taskID, Object result, String resultDesc, int PageCount) {
        view.get().hideCityPicker();
        // Task 997 returns one resolved selection instead of a list. Every other task ID is passed
        // to showCities along with its list, so the view decides what the list is for.
        if (taskID != 997) {
            view.get().showCities(taskID, (ArrayList<OfficialCity>) result);
        } else {
            // The map holds one JSON string per level under Prov, City and Area. Each is parsed
            // into an OfficialCity and handed to the view in area, city, province order.
            SimpleArrayMap map = (ArrayMap) result;
            OfficialCity prov = new Gson().fromJson(((String) map.get("Prov")).toString(), OfficialCity.class);
            OfficialCity city = new Gson().fromJson(((String) map.get("City")).toString(), OfficialCity.class);
            OfficialCity area = new Gson().fromJson(((String) map.get("Area")).toString(), OfficialCity.class);
            view.get().showCityPick(area, city, prov);
        }
    }

    public void loadCities(int fatherID, final ListCallback<Void, SparseArray<OfficialCity>> callback) {
        // A positive fatherID reads its chain from the local table and answers through the DAO's
        // callback; zero or a negative ID answers at once with an empty array.
        if (fatherID > 0) {
            final OfficialCityDao dao = new OfficialCityDao();
            dao.loadParentChain(fatherID, new ListCallback<Void, ArrayList<OfficialCity>>() {
                @Override
                public Void call(ArrayList<OfficialCity> result) {
                    SparseArray<OfficialCity> obj = new SparseArray<>();
                    dao.close();
                    // Keys are list positions, so the first element of the chain sits at key 0,
                    // the next at key 1, and so on.
                    for (int i = 0; i < result.size(); i++) {
                        obj.put(i, result.get(i));
                    }
                    callback.call(obj);
                    return null;
                }
            });
        } else {
            callback.call(new SparseArray<OfficialCity>());
        }
    }

    public void downloadCityInfo(final ListCallback<Void, Void> callback) {
        BackgroundTask task = new BackgroundTask() {
            @Override
            protected void doBackground() {
                String fileName = "officialcityinfo.zip";
                // The FilePath string is joined to the file name with no separator, so it must end
                // with one for the zip to land inside that folder.
                String exportFilePath = Environment.getExternalStorageDirectory() + File.separator + BaseApplication.getInstance().getResources().getString(R.string.FilePath);
                try {
                    FileUtil.copyAssetToFile(fileName, exportFilePath + fileName);
                    File file = new File(exportFilePath + fileName);
                    if (file.exists())
                        importCityFile(file);
                    // The OCV preference is written whenever the copy raises no IOException, even
                    // if the file was not found and nothing was imported.
                    PreferenceCache.getInstance().putInt("OCV", 3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void completeOnMain() {
                // Called after the background work whether or not the import succeeded, since
                // errors are only printed.
                callback.call(null);
            }
        };
        TaskExecutor.getInstance().execute(task);
    }

    public void importCityFileAsync(final File file, final ListCallback<Void, Void> callback) {
        BackgroundTask task = new BackgroundTask() {
            @Override
            protected void doBackground() {
                importCityFile(file);
            }

            @Override
            protected void completeOnMain() {
                callback.call(null);
            }
        };
        TaskExecutor.getInstance().execute(task);
    }

    private void importCityFile(File file) {
        String exportFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + BaseApplication.getInstance().getResources().getString(R.string.FilePath);
        try {
            FileUtil.unzip(file, exportFilePath);
            String content = FileUtil.readFile(exportFilePath + "officialcityinfo.txt");
            ArrayList<OfficialCity> list = new Gson().fromJson(content, new TypeToken<ArrayList<OfficialCity>>() {
            }.getType());
            OfficialCityDao dao = new OfficialCityDao();
            // Existing rows are removed before the parsed list is written, so no rows from an
            // earlier import remain alongside the new list.
            dao.deleteAll();
            dao.replaceAll(list);
            dao.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void detachView() {
        if (view != null) {
            view.clear();
            view = null;
        }
    }
}
