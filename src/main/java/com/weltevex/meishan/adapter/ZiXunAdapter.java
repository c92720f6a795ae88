/*
 * Lists ShbxResultData.DATA articles as rows with a title, an optional reference number, a source
 * and a time. setItems replaces the whole list and refreshes every row. Each bind attaches a
 * ZixunItemClickListener to the row container, holding this adapter and the bound position. The
 * static getContext and getItems expose the adapter's context and list.
 */
package com.weltevex.meishan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.modal.ShbxResultData;

import app.adapter.click.ZixunItemClickListener;
import app.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class ZiXunAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Starts empty, so the adapter shows zero rows until setItems is called.
     */
    public List<ShbxResultData.DATA> items = new ArrayList<>();

    public ZiXunAdapter(Context context) {
        this.context = context;
    }

    public static Context getContext(ZiXunAdapter a) { return a.context; }
    public static List<ShbxResultData.DATA> getItems(ZiXunAdapter a) { return a.items; }

    public void setItems(List<ShbxResultData.DATA> items) {
        // The list is stored as given, empty included. It must not be null, because getItemCount
        // calls size() on it without a check.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder holder1 = (ArticleViewHolder) holder;
        holder1.titleText.setText(TextUtils.isEmpty(items.get(position).getARTICLETITLE()) ? AppConstants.emptyPlaceholder : items.get(position).getARTICLETITLE());
        // An empty reference number hides the field with GONE, which also removes its space from
        // the row. The else branch sets VISIBLE again because a recycled holder may have been
        // hidden by an earlier item.
        if (TextUtils.isEmpty(items.get(position).getREFERANCENUM()))
            holder1.referenceText.setVisibility(View.GONE);
        else {
            holder1.referenceText.setVisibility(View.VISIBLE);
            holder1.referenceText.setText(items.get(position).getREFERANCENUM());
        }
        holder1.sourceText.setText(TextUtils.isEmpty(items.get(position).getARTICLEFROM()) ? AppConstants.emptyPlaceholder : items.get(position).getARTICLEFROM());
        holder1.timeText.setText(TextUtils.isEmpty(items.get(position).getARTICLETIME()) ? AppConstants.emptyPlaceholder : items.get(position).getARTICLETIME());
        // The whole row container takes the click, not just the title. A new listener is created
        // on every bind to capture the current position.
        holder1.itemLayout.setOnClickListener(new ZixunItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_article, parent, false);
        ArticleViewHolder holder = new ArticleViewHolder(view);
        return holder;
    }

    private class ArticleViewHolder extends RecyclerView.ViewHolder  {
        public TextView titleText;
        public TextView referenceText;
        public TextView sourceText;
        public TextView timeText;

        public LinearLayout itemLayout;

        public ArticleViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.article_title_txt);
            referenceText = (TextView) itemView.findViewById(R.id.reference_txt);
            sourceText = (TextView) itemView.findViewById(R.id.source_txt);
            timeText = (TextView) itemView.findViewById(R.id.article_time_txt);
            // The view with id item_container must be a LinearLayout in list_item_article, or this
            // cast throws when the holder is created.
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_container);

        }
    }

    public interface ArticleListener {

    }
}
