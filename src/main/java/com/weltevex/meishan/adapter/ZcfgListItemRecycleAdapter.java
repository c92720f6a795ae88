/*
 * Shows ZcfgListResultData.DATA entries as rows with a title, an icon loaded over the network with
 * Picasso and a divider between rows. No constructor sets items or context, so both public fields
 * must be assigned before the RecyclerView asks for rows. The static getContext and getItems
 * expose them. Each bind attaches a new ZcfgItemClickListener to the title, holding this adapter
 * and the bound position.
 */
package com.weltevex.meishan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.modal.ZcfgListResultData;

import app.adapter.click.ZcfgItemClickListener;
import app.api.ApiEndpoint;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class ZcfgListItemRecycleAdapter extends RecyclerView.Adapter {
    public ArrayList<ZcfgListResultData.DATA> items;
    public Context context;

    public static Context getContext(ZcfgListItemRecycleAdapter a) { return a.context; }
    public static ArrayList<ZcfgListResultData.DATA> getItems(ZcfgListItemRecycleAdapter a) { return a.items; }

    @Override
    public int getItemCount() {
        // There is no null check, so items must already be set when the list is first laid out.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZcfgViewHolder holder1 = (ZcfgViewHolder) holder;
        holder1.titleText.setText(items.get(position).getMSSSZCFGTYPENAME());
        // The icon URL is the host string followed directly by the item's ICONPATH, with no
        // separator added here.
        RequestCreator request = Picasso.with(context).load(ApiEndpoint.hostFor(ApiEndpoint.getHost(0)) + items.get(position).getICONPATH());
        // logoicon shows while the image loads and again if loading fails. fit() scales the image
        // to the iconView bounds.
        request.placeholder(R.drawable.logoicon);
        request.fit();
        request.error(R.drawable.logoicon);
        request.into(holder1.iconView);

        // The divider is hidden only under the last row: with 4 items, position 3 hides it and
        // positions 0 to 2 show it. Setting VISIBLE explicitly restores dividers on recycled
        // holders that last showed the final row.
        if (position == items.size() - 1) {
            holder1.divider.setVisibility(View.GONE);
        } else {
            holder1.divider.setVisibility(View.VISIBLE);
        }
        // The listener is rebuilt on each bind with that bind's position, so the position it holds
        // stays fixed until the row is bound again.
        holder1.titleText.setOnClickListener(new ZcfgItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_zcfg, parent, false);
        ZcfgViewHolder holder = new ZcfgViewHolder(view);
        return holder;
    }

    private class ZcfgViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView iconView;
        public View divider;

        public ZcfgViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.zcfg_title_txt);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            divider = itemView.findViewById(R.id.divider);

        }
    }
}
