/*
 * Binds a list of JFJLData.ROWS payment records to list_item_jfjl rows. Each row shows a
 * description, a name and a type looked up through DataModel from the record's insure number, a
 * total amount and a status text worked out from the trade and correct status codes. The list is
 * given once, at construction. itemListener is stored here and read through the static
 * getItemListener, and each holder hands its row clicks to a JfjlItemClickListener built with that
 * holder and this adapter.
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
import com.weltevex.meishan.modal.DataModel;
import com.weltevex.meishan.modal.JFJLData;

import app.adapter.click.JfjlItemClickListener;
import app.util.AppConstants;

import java.util.List;

public class JFJLAdapter extends RecyclerView.Adapter<JFJLAdapter.JFJLViewHolder> {

    public Context context;
    public List<JFJLData.ROWS> items;

    public OnItemClickListener itemListener;

    public JFJLAdapter(Context context, List<JFJLData.ROWS> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static OnItemClickListener getItemListener(JFJLAdapter adapter) {
        return adapter.itemListener;
    }

    public JFJLAdapter setItemListener(OnItemClickListener listener) {
        this.itemListener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
        return items != null ? items.size() : 0;
    }

    @Override
    public JFJLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_jfjl, parent, false);
        JFJLViewHolder holder = new JFJLViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(JFJLViewHolder holder, int position) {
        JFJLData.ROWS rows = items.get(position);

        holder.descripText.setText(TextUtils.isEmpty(rows.getDescrip()) ? AppConstants.emptyPlaceholder : rows.getDescrip());
        // The emptiness check is on the insure number itself, not on the name DataModel returns
        // for it; the next line does the same for the type.
        holder.nameText.setText(TextUtils.isEmpty(rows.getInsureNo()) ? AppConstants.emptyPlaceholder : DataModel.getBXName(rows.getInsureNo()));
        holder.typeText.setText(TextUtils.isEmpty(rows.getInsureNo()) ? AppConstants.emptyPlaceholder : DataModel.getBXType(rows.getInsureNo()));
        // The sum sits between "合计金额：" (total amount) and "元" (yuan), so a sum of 120 shows as
        // 合计金额：120元.
        holder.sumText.setText("合计金额：" + rows.getSum() + "元");
        // Status codes are parsed as integers, so "1" and "01" both count as paid and show 缴费成功
        // (payment succeeded). Trade status 0 with a non-empty correct status is split by that
        // status: "1" shows 已退款 (refunded), "0" shows 退款 (refund), and any other value shows 缴费失败
        // (payment failed). An empty trade status, or trade status 0 with no correct status, also
        // falls through to failed.
        if ((!TextUtils.isEmpty(rows.getTradeStatus()))&&Integer.parseInt(rows.getTradeStatus())==1) {
            holder.statusText.setText("缴费成功");
        } else if ((!TextUtils.isEmpty(rows.getTradeStatus()))&&(Integer.parseInt(rows.getTradeStatus())==0)&&(rows.getCorrectStatus()!=null)&&(!TextUtils.isEmpty(rows.getCorrectStatus()))) {
            if (rows.getCorrectStatus().equals("1")) {
                holder.statusText.setText("已退款");
            } else if (rows.getCorrectStatus().equals("0")) {
                holder.statusText.setText("退款");
            } else {
                holder.statusText.setText("缴费失败");
            }
        } else {
            holder.statusText.setText("缴费失败");
        }
    }

    public class JFJLViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives code that holds only the holder a way to reach the adapter that created it.
         */
        public final JFJLAdapter outer = JFJLAdapter.this;

        public final TextView statusText;//交费状态
        public final TextView nameText;//保险名称
        public final TextView typeText;//保险类型
        public final TextView descripText;//交费信息描述
        public final TextView sumText;//交费合计金额

        public JFJLViewHolder(View itemView) {
            super(itemView);
            statusText = (TextView) itemView.findViewById(R.id.status_txt);
            nameText = (TextView) itemView.findViewById(R.id.name_txt);
            typeText = (TextView) itemView.findViewById(R.id.type_txt);
            descripText = (TextView) itemView.findViewById(R.id.descrip_txt);
            sumText = (TextView) itemView.findViewById(R.id.sum_txt);

            // The listener is created once per holder, not on each bind. It is given the holder,
            // not a fixed position.
            itemView.setOnClickListener(new JfjlItemClickListener(this, JFJLAdapter.this));
        }
    }
}
