/*
 * Shows MyBusinessData application records as rows with a name, a creation time, a pickup method
 * mapped from a two-digit grant code and a colour-coded review status. The adapter starts with an
 * empty list. setItems swaps in a new list and refreshes all rows, but a null or empty list leaves
 * the current rows as they are. Each holder sends its row clicks to a MyBusinessItemClickListener
 * given only that holder. itemListener is kept here and exposed through the static
 * getItemListener.
 */
package com.weltevex.meishan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.modal.MyBusinessData;

import app.adapter.click.MyBusinessItemClickListener;
import app.util.AppConstants;

import java.util.ArrayList;

/**
 * @Description:我的业务适配器
 */
public class MyBusinessAdapter extends RecyclerView.Adapter<MyBusinessAdapter.MyBusinessViewHolder> {

    public Context context;
    /**
     * Starts empty, so the list shows no rows until setItems is called with data.
     */
    public ArrayList<MyBusinessData> items = new ArrayList<>();

    public OnItemClickListener itemListener;

    public MyBusinessAdapter(Context context) {
        super();
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static OnItemClickListener getItemListener(MyBusinessAdapter adapter) {
        return adapter.itemListener;
    }

    public void setItemListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setItems(ArrayList<MyBusinessData> items) {
        // The caller's list is stored by reference, not copied. Passing an empty list, for example
        // after a search with no results, keeps the previous rows on screen.
        if (items != null && items.size() > 0) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // The null check covers items being set to null directly through the public field.
        return items == null ? 0 : items.size();
    }

    @Override
    public MyBusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_my_business_item, parent, false);
        MyBusinessViewHolder mHolder = new MyBusinessViewHolder(v);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(MyBusinessViewHolder holder, int position) {

        MyBusinessData entity = items.get(position);
        holder.nameText.setText(TextUtils.isEmpty(entity.getName()) ? AppConstants.emptyPlaceholder : entity.getName());
        holder.timeText.setText(TextUtils.isEmpty(entity.getCreateTime()) ? AppConstants.emptyPlaceholder : entity.getCreateTime());

        //領取銀行
        if (!TextUtils.isEmpty(entity.getGrantBankType())) {
            // Grant codes map as follows: "01" is 柜台领取 (counter pickup), "02" is 自主领取
            // (self-service pickup) and "03" is 邮寄领取 (mail pickup). Any other code, or an empty
            // one, shows the placeholder.
            if (TextUtils.equals("01", entity.getGrantBankType())) {
                holder.grantText.setText("柜台领取");
            } else if (TextUtils.equals("02", entity.getGrantBankType())) {
                holder.grantText.setText("自主领取");
            } else if (TextUtils.equals("03", entity.getGrantBankType())) {
                holder.grantText.setText("邮寄领取");
            } else {
                holder.grantText.setText(AppConstants.emptyPlaceholder);
            }
        } else {
            holder.grantText.setText(AppConstants.emptyPlaceholder);
        }

        //处理状态
        String isCheck = entity.getIsCheck();
        // Review codes map as follows: "01" is in review (yellow), "02" is success (green) and
        // "03" is failure (red). Anything else, empty included, shows a gray placeholder. Every
        // branch sets the colour as well as the text, because holders are recycled: a row reused
        // from a failed entry would otherwise keep its red text.
        if (!TextUtils.isEmpty(isCheck)) {
            if (TextUtils.equals("01", isCheck)) {//审核中
                holder.statusText.setTextColor(context.getResources().getColor(R.color.tx_yellow));
                holder.statusText.setText("审核中");
            } else if (TextUtils.equals("03", isCheck)) {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.tx_red));
                holder.statusText.setText("失败");
            } else if (TextUtils.equals("02", isCheck)) {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.tx_greem));
                holder.statusText.setText("成功");
            } else {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.tx_gray));
                holder.statusText.setText(AppConstants.emptyPlaceholder);
            }
        } else {
            holder.statusText.setTextColor(context.getResources().getColor(R.color.tx_gray));
            holder.statusText.setText(AppConstants.emptyPlaceholder);
        }
    }

    public class MyBusinessViewHolder extends RecyclerView.ViewHolder {

        public final MyBusinessAdapter outer = MyBusinessAdapter.this;

        //处理状态
        public TextView statusText;
        //名称
        public TextView nameText;
        //申请时间
        public TextView timeText;
        //领取银行
        public TextView grantText;

        public MyBusinessViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        /**
         * Called from the constructor. Declaring it final stops a subclass from overriding a
         * method that runs before the subclass is initialised.
         */
        public final void bindViews(View view) {
            statusText = (TextView) view.findViewById(R.id.business_status_txt);
            nameText = (TextView) view.findViewById(R.id.business_name_txt);
            timeText = (TextView) view.findViewById(R.id.business_time_txt);
            grantText = (TextView) view.findViewById(R.id.grant_txt);

            // This click listener is given only the holder, not the adapter.
            view.setOnClickListener(new MyBusinessItemClickListener(this));
        }
    }
}
