/*
 * Shows a list of doctors in a RecyclerView; each row holds name, client, section, job and mobile,
 * plus buttons whose actions depend on the mode. In mode 1 the check button opens the doctor
 * detail screen and the nominate button opens visit nomination; in mode 2 the check button starts
 * a visit directly. The QR button draws a QR code for the doctor's ID into a file, then shows it
 * in one full-screen popup that is built on first use and reused for every row. Rows only grow
 * through addDoctors and are emptied by clear, each followed by a full refresh.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvolia.mcsappframework.entity.MCFilePath;
import com.telvolia.mcsappframework.qrcode.QRCodeUtil;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.ui.activity.DoctorDetailActivity;
import com.telvolia.ylmc.ui.activity.VST_TemplateActivity;
import com.telvolia.ylmc.ui.activity.VisitPlanNominateActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

/**
 * mode 1：查看医生详情、提名拜访
 * mode 2：直接发起拜访
 */
public class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.MyViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and used by binding, the listeners and the QR
     * popup; a row is always created before it is bound, so it is set in time.
     */
    private Context context;
    private int mode = 1;
    /**
     * Built lazily by showQrCode together with qrCodeImage and qrCodeBackground, then kept for the
     * adapter's life.
     */
    private PopupWindow qrPopup = null;
    private ImageView qrCodeImage;
    private View qrCodeBackground;

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    private ArrayList<Doctor> doctors = new ArrayList<>();

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_rc_doctor, parent, false);

        return new MyViewHolder(view);
    }

    public void addDoctors(ArrayList<Doctor> doctors) {
        // Appends to the existing rows; call clear first to replace the list.
        this.doctors.addAll(doctors);
        this.notifyDataSetChanged();
    }

    public void clear() {
        this.doctors.clear();
        this.notifyDataSetChanged();
    }

    public void setMode(int mode) {
        // Any value other than 2 becomes 1, so setMode(0) gives mode 1. It must be set before rows
        // are bound, because onBindViewHolder reads it when attaching listeners.
        this.mode = mode == 2 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.orgName.setText(context.getString(R.string.visit_name) + "：");
        holder.tvDoctor.setText(this.doctors.get(position).getName());
        holder.tvClient.setText(this.doctors.get(position).getClientName());
        holder.tvSection.setText(this.doctors.get(position).getSectionName());
        holder.tvJob.setText(this.doctors.get(position).getJobName());
        holder.tvMobile.setText(this.doctors.get(position).getMobile());

        holder.tvQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The doctor's ID names both the QR image file and the encoded link.
                showQrCode(holder.tvQRCode,doctors.get(position).getID());
            }
        });

        if (mode == 1) {
            holder.tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = DoctorDetailActivity.newIntent(context, doctors.get(position), OperationType.UPDATE.getCode());
                    context.startActivity(intent);
                }
            });

            holder.tvNominate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = VisitPlanNominateActivity.start3(context, doctors.get(position).getID());
                    context.startActivity(intent);
                }
            });
        } else {
            // Mode 2 relabels the check button and hides nomination, so each row offers a single
            // action.
            holder.tvCheck.setText("拜访");
            holder.tvNominate.setVisibility(View.GONE);
            holder.tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visit starts from an empty plan; only the detail carries the doctor's
                    // ID, name, client and mobile.
                    VisitPlan executePlan = new VisitPlan();
                    VisitPlan.VisitPlanDetail planDetail = new VisitPlan.VisitPlanDetail();
                    planDetail.setLinkMan(doctors.get(position).getID());
                    planDetail.setLinkManName(doctors.get(position).getName());
                    planDetail.setClient(doctors.get(position).getClient());
                    planDetail.setClientName(doctors.get(position).getClientName());
                    planDetail.setMobile(doctors.get(position).getMobile());

                    Intent intent = VST_TemplateActivity.createIntent(context,
                            executePlan, planDetail, "", OperationType.UPDATE.getCode());
                    context.startActivity(intent);
                }
            });
        }
    }

    public void onItemSelected(int index) {
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through
     * DoctorAdapter$MyViewHolder_ViewBinding, so the row layout must contain every id it looks up.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView orgName;
        TextView tvDoctor;
        TextView tvClient;
        TextView tvSection;
        TextView tvJob;
        TextView tvMobile;
        TextView tvCheck;
        TextView tvNominate;
        TextView tvQRCode;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void showQrCode(View view,int doctorId) {
        // Makes one file per doctor ID under the framework's QR-code directory, so drawing again
        // for the same doctor overwrites it.
        String QRPath = MCFilePath.getInstance().getQRCodePath() + "QECode" + doctorId + ".jpg";

        // The first call builds the popup and its views; later calls only refresh the image and
        // show it.
        if (qrPopup == null) {
            View qrCodeWindow = LayoutInflater.from(context).inflate(R.layout.item_qr_code, null);
            qrCodeImage = qrCodeWindow.findViewById(R.id.iv_qrcode);
            qrCodeBackground = qrCodeWindow.findViewById(R.id.v_bg);
            qrPopup = new PopupWindow(context);
            qrPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            qrPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            qrPopup.setContentView(qrCodeWindow);
            qrPopup.setFocusable(true);
            qrPopup.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));

            // Tapping the background view closes the popup; the popup is also focusable, so it
            // takes input while open.
            qrCodeBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qrPopup.dismiss();
                }
            });
        }

        String qrCodeLink = "http://portal.example/ERMS/SubModule/CM/DC/Register.aspx?ID=" + doctorId;
        // The 480 by 480 image is loaded only when writing the file succeeds; otherwise the image
        // view keeps whatever it last showed.
        if (QRCodeUtil.createQRImage(qrCodeLink, 480, 480, null, QRPath)) {
            qrCodeImage.setImageBitmap(BitmapFactory.decodeFile(QRPath));
        }
        qrPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

}
