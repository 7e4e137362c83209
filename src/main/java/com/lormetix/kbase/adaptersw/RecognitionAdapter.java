/*
 * Binds a list of RecognitionBean to rows of the recognition item layout. The list is held by
 * reference and replaced wholesale through setData, which redraws every row. Each bind loads the
 * image from the stored file path with Glide, sets the answer text and formats the millisecond
 * time in the device locale.
 */
package com.lormetix.kbase.adaptersw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lormetix.kbase.R;
import com.lormetix.kbase.appbean.RecognitionBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The recognition history: each row shows the image, the answer and when it was made.
 */
public class RecognitionAdapter extends RecyclerView.Adapter<RecognitionAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Not final: setData swaps in a new list rather than editing this one.
     */
    private List<RecognitionBean> mList;

    public RecognitionAdapter(Context context, List<RecognitionBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setData(List<RecognitionBean> list) {
        this.mList = list;
        // Redraws every row, since the whole list may differ.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recogntion_paizhaoshiwu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecognitionBean bean = mList.get(position);
        // The stored image is a file path, such as the one UpLoadImageHelper saves under
        // files/recognition, so it is loaded as a File.
        Glide.with(mContext).load(new File(bean.getImage())).into(holder.img);
        holder.tvDesc.setText(bean.getText());
        // A new formatter is built per bind, with pattern year-month-day then 24-hour hours and
        // minutes.
        holder.tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(bean.getTime())));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img;
        private final TextView tvDesc, tvTime;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
