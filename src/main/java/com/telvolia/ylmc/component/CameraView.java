/*
 * Shows a take-photo button beside a horizontal strip of pictures, and starts a photo capture
 * activity when the button is pressed. The pictures list belongs to this view and is shared with
 * PictureAdapter, so setPictures refills it in place and notifies the adapter rather than
 * replacing it. Deletions that the adapter reports are passed on to the listener set through
 * setOnPictureDelete. The capture result goes to the hosting Activity under request code 2, along
 * with the position extra sent in the intent.
 */
package com.telvolia.ylmc.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.activity.TakePhotoActivity;
import com.google.android.entity.CameraParam;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.adapter.PictureAdapter;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends LinearLayout implements View.OnClickListener
{
	private Context context;
	private String waterParams;
	/**
	 * Both this and pictureMaxCount are static, so a value set through their setters on any
	 * instance applies to every CameraView in the process.
	 */
	private static boolean isNeedChooseFromAlbum = true;
	private static int pictureMaxCount = 6;

	/**
	 * This is the same list instance handed to PictureAdapter, and it is only cleared and
	 * refilled, never reassigned, so the adapter and getPictures always see the current contents.
	 */
	private List<Picture> pictures = new ArrayList<Picture>();
	private View rootView;
	private ImageButton takePhotoButton;
	private RecyclerView photoList;
	private PictureAdapter imageAdapter;
	private OnPictureDeleteListener pictureDeleteListener;
	/**
	 * Passed to the capture activity as the "position" extra, which lets the result be matched to
	 * this view.
	 */
	public int position = 0;

	public CameraView(Context context)
	{
		super(context);
		this.context = context;
		initViews();
		bindEvents();
	}

	public CameraView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initViews();
		bindEvents();
	}

	private void initViews()
	{
		// Inflating with this view as the root attaches the layout's children directly to this
		// LinearLayout, so rootView is this view itself.
		rootView = LayoutInflater.from(context).inflate(R.layout.camera_view, this);
		takePhotoButton = (ImageButton) rootView.findViewById(R.id.ibt_takephoto);
		photoList = (RecyclerView) rootView.findViewById(R.id.RV_photoList);
		photoList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		imageAdapter = new PictureAdapter(context, R.layout.item_image, pictures);
		photoList.setAdapter(imageAdapter);
	}

	private void bindEvents()
	{
		takePhotoButton.setOnClickListener(this);
		// The adapter reports the index of a removed picture. It is passed on only when a delete
		// listener has been set and is ignored otherwise.
		imageAdapter.setDeleteListener(new ListCallback<Void, Integer>()
		{
			@Override
			public Void call(Integer data)
			{
				if (pictureDeleteListener != null)
					pictureDeleteListener.onPictureDelete(data);
				return null;
			}
		});
	}

	public PictureAdapter getImageAdapter()
	{
		return imageAdapter;
	}

	public List<Picture> getPictures()
	{
		return pictures;
	}

	public int getPosition()
	{
		return position;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.ibt_takephoto:
				// With the default limit of 6, a capture can still be started while five pictures
				// are shown. At six, the toast appears instead.
				if (pictures.size() < pictureMaxCount)// 限制图片数量
				{
					Intent intent = new Intent(context, TakePhotoActivity.class);
					intent.putExtra("position", position);
					intent.putExtra("IsNeedChooseFromAlbum", isNeedChooseFromAlbum);
					// A watermark is set only for a non-empty string. Picture height is fixed at
					// 1280 and quality at 100.
					CameraParam cameraParam = new CameraParam();
					if (waterParams != null && !"".equals(waterParams))
					{
						cameraParam.setWatermark(waterParams);
					}
					cameraParam.setPicHight(1280);
					cameraParam.setPicQuality(100);
					// The cast on the next line requires this view to be created with an Activity
					// context.
					intent.putExtra("CameraParam", cameraParam);
					((Activity) context).startActivityForResult(intent, 2);
				} else
				{
					ToastUtil.show("图片已达最大数量");
				}
				break;
		}
	}

	public void setIsNeedChooseFromAlbum(boolean isNeedChooseFromAlbum)
	{
		CameraView.isNeedChooseFromAlbum = isNeedChooseFromAlbum;
	}

	public void setOnPictureDelete(OnPictureDeleteListener listener)
	{
		this.pictureDeleteListener = listener;
	}

	public void setPictureMaxCount(int count)
	{
		// A zero or negative count only shows an error toast and keeps the previous limit.
		if (count <= 0)
			ToastUtil.showError("请输入有效数值");
		else
			CameraView.pictureMaxCount = count;
	}

	/**
	 * The given items are copied into the owned list, so later changes to the caller's list do not
	 * reach the adapter.
	 */
	public void setPictures(List<Picture> pictures)
	{
		this.pictures.clear();
		this.pictures.addAll(pictures);
		imageAdapter.notifyDataSetChanged();
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public void setWaterParams(String waterParams)
	{
		this.waterParams = waterParams;
	}

	public interface OnPictureDeleteListener
	{
		void onPictureDelete(int position);
	}
}
