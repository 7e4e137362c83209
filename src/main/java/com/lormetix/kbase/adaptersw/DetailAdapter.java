/*
 * Adapter whose rows all open DetailActivityShiWu when tapped. The string list only sets how many
 * rows there are, since no text or image is bound here. setData swaps in a new list and redraws
 * every row.
 */
package com.lormetix.kbase.adaptersw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.kbase.R;
import com.lormetix.kbase.activity.DetailActivityShiWu;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<String> mStrList;
    private int selectedItem;
    private Boolean isFirst=true;
    public DetailAdapter(Context context, List<String> mStrList) {
        this.mContext = context;
        this.mStrList = mStrList;
    }
    /**
     * Keeps the given list reference rather than a copy, so the caller still owns it.
     */
    public void setData(List<String> strList) {
        this.mStrList = strList;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_kepu_paizhaoshiwu, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        DetailAdapter.ViewHolder viewHolder = (DetailAdapter.ViewHolder) holder;
        // Every row starts the same screen with no extras, whatever its position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,DetailActivityShiWu.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list would throw here, so the constructor and setData need a non-null list.
        return mStrList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView tv_name,tv_desc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tv_name = itemView.findViewById(R.id.name);
            tv_desc = itemView.findViewById(R.id.desc);
        }
    }
}
