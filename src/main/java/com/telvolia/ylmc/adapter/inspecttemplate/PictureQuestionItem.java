/*
 * Renders fill-mode-9 questions as a numbered title, a horizontal strip of attached pictures and a
 * take-photo button. The picture list is parsed from the question's fill name, and deletions from
 * the strip rewrite fill name and fill value from that list. Taking a photo asks for a quality,
 * then starts TakePhotoActivity for result with request code 1. The take-photo button is hidden
 * once six or more pictures are attached. The user name and location stamped into the watermark
 * are read once, when the delegate is built.
 */
package com.telvolia.ylmc.adapter.inspecttemplate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.activity.TakePhotoActivity;
import com.google.android.entity.CameraParam;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerHolder;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerItemDelegate;
import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.adapter.PictureAdapter;
import com.telvolia.ylmc.presenter.PictureAttachmentConverter;
import com.telvolia.ylmc.model.entity.InspectTemplate_Item;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class PictureQuestionItem implements RecyclerItemDelegate<InspectTemplate_Item> {

    private String userName;
    private String location;

    /**
     * Reads the cache only here, so "vstLocation" and a LoginUser stored under "ui" must be cached
     * before this delegate is created. Later changes to either value are not seen.
     */
    public PictureQuestionItem() {
        location = PreferenceCache.getInstance().getString("vstLocation");
        userName = ((LoginUser) PreferenceCache.getInstance().getObject("ui")).getUserName();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_vst_inspecttemplate_list_picture;
    }

    @Override
    public boolean isForViewType(InspectTemplate_Item item, int position) {
        return item.getItem().getFillMode() == 9;
    }

    @Override
    public void convert(final RecyclerHolder holder, final InspectTemplate_Item question, final int position) {
        holder.setText(R.id.tv_question, Html.fromHtml((position + 1) + ". " + question.getItem().getName()
                + (question.getIsMustFill() == 1 ? " <font  color=\"#FF0000\">*</font>" : "")));
        final LinearLayout ll_answer = (LinearLayout) holder.getView(R.id.ll_answer);
        updateFrame(question, ll_answer);
        // startActivityForResult needs an Activity. If the context is something else, the cast
        // throws and binding stops here, leaving the photo strip and button as they were.
        Activity context = null;
        try {
            context = ((Activity) holder.getConvertView().getContext());
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        final Activity finalContext = context;

        // A raw list; this same instance is handed to the adapter and joined back into the fill
        // name when a picture is deleted.
        final ArrayList photos = PictureAttachmentConverter.parsePictures(question.getFillName());

        // Six is the cap: at 6 or more pictures the camera button is hidden.
        if (photos.size() >= 6) {
            holder.getView(R.id.ibt_takephoto).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ibt_takephoto).setVisibility(View.VISIBLE);
        }
        RecyclerView rvPictures = (RecyclerView) holder.getView(R.id.RV_photoList);
        rvPictures.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        PictureAdapter adapter = new PictureAdapter(context, R.layout.item_image, photos);
        rvPictures.setAdapter(adapter);
        // Applies the same six-or-more rule to the Integer it receives. It then stores the photos
        // list, joined by PictureAttachmentConverter, as both fill name and fill value, and
        // refreshes the frame.
        adapter.setDeleteListener(new ListCallback<Void, Integer>() {
            @Override
            public Void call(Integer data) {
                if (data >= 6) {
                    holder.getView(R.id.ibt_takephoto).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ibt_takephoto).setVisibility(View.VISIBLE);
                }
               question.setFillName(PictureAttachmentConverter.joinGuids(photos));
               question.setFillValue(question.getFillName());
                updateFrame(question, ll_answer);
                return null;
            }
        });
        holder.setOnClickListener(R.id.ibt_takephoto, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(finalContext, TakePhotoActivity.class);
                // Carries this row's position as the "position" extra.
                intent.putExtra("position", position);
                final CameraParam param = new CameraParam();
                // The watermark has three lines: the current time, the cached location and the
                // user name.
                param.setWatermark("拍摄时间：" + DateUtils.getCurrentTime(DateUtils.DATE_TIME_FORMAT) + "\n拍摄地址：" + location + "\n员工编码：" + userName);
                new AlertDialog.Builder(finalContext, AlertDialog.THEME_HOLO_LIGHT).setMessage("请选择照片品质")
                        .setPositiveButton("高清", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // High quality uses height 1280 and quality 60; the normal choice
                                // below uses 800 and 40. Either choice launches with request code
                                // 1.
                                param.setPicHight(1280);
                                param.setPicQuality(60);
                                intent.putExtra("CameraParam", param);
                                finalContext.startActivityForResult(intent, 1);
                            }
                        })
                        .setNegativeButton("普通", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                param.setPicHight(800);
                                param.setPicQuality(40);
                                intent.putExtra("CameraParam", param);
                                finalContext.startActivityForResult(intent, 1);
                            }
                        }).show();
            }
        });
    }

    /**
     * Red frame when the question is required and no picture GUIDs are stored, that is, the fill
     * name is empty.
     */
    private void updateFrame(InspectTemplate_Item question, LinearLayout ll_answer) {
        ll_answer.setBackgroundResource(question.getFillName().length() == 0 && question.getIsMustFill() == 1 ? R.drawable.shape_fillet_stroke_red : R.drawable.bg_ll_frame);
    }
}
