/*
 * One adapter serves two lists, chosen by the type fixed at construction. Type 0 shows
 * ResponesCjwtData.DATA question-and-answer pairs, and type 1 shows ResponesWdcxData.DATA
 * name-and-address entries. Items are held as List<?> and cast on each bind according to type, so
 * the list passed in must hold the class that matches it. onCreateViewHolder and onBindViewHolder
 * branch on the same type field, so the holder created and the cast used in binding always agree.
 * Only type-1 rows get a click handler. listener is stored here and read through the static
 * getListener.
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
import com.weltevex.meishan.modal.ResponesCjwtData;
import com.weltevex.meishan.modal.ResponesWdcxData;

import app.adapter.click.NormalItemClickListener;
import app.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class NormalAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * This default is replaced by the constructor argument, so the list handed in must not be
     * null: getItemCount calls size() on it without a check.
     */
    public List<?> items = new ArrayList<>();
    // 0: common questions, 1: service outlets
    public int type = 0;
    public OnItemClickListener listener;

    public NormalAdapter(Context context, List<?> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    public static OnItemClickListener getListener(NormalAdapter adapter) {
        return adapter.listener;
    }

    public NormalAdapter setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class is chosen by the adapter's type field; the viewType parameter is not
        // used here or in onCreateViewHolder.
        if (type == 0) {
            ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
            // The "Q:" and "A:" prefixes are added only to non-empty text. A theme name "X" shows
            // "Q:X", while an empty one shows the bare placeholder.
            themeViewHolder.themeNameText.setText(TextUtils.isEmpty(((ResponesCjwtData.DATA) items.get(position)).getThemeName()) ? AppConstants.emptyPlaceholder : "Q:" + ((ResponesCjwtData.DATA) items.get(position)).getThemeName());
            themeViewHolder.contentText.setText(TextUtils.isEmpty(((ResponesCjwtData.DATA) items.get(position)).getContent()) ? AppConstants.emptyPlaceholder : "A:" + ((ResponesCjwtData.DATA) items.get(position)).getContent());
        } else if (type == 1) {
            AddressViewHolder holder1 = (AddressViewHolder) holder;
            holder1.nameText.setText(TextUtils.isEmpty(((ResponesWdcxData.DATA) items.get(position)).getName()) ? AppConstants.emptyPlaceholder : ((ResponesWdcxData.DATA) items.get(position)).getName());
            holder1.addressText.setText(TextUtils.isEmpty(((ResponesWdcxData.DATA) items.get(position)).getAddress()) ? AppConstants.emptyPlaceholder : ((ResponesWdcxData.DATA) items.get(position)).getAddress());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type == 0) {
            // Both holders look up the same ids, title_txt and content_txt, so each of the two
            // layouts must define them.
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_cjwt, parent, false);
            ThemeViewHolder holder = new ThemeViewHolder(view);
            return holder;
        } else if ((type == 1)) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_scwd, parent, false);
            AddressViewHolder holder = new AddressViewHolder(view);
            return holder;
        } else {
            return null;
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position, int type);
    }

    /**
     * Question rows get no click listener. Only AddressViewHolder attaches one.
     */
    private class ThemeViewHolder extends RecyclerView.ViewHolder {
        public TextView themeNameText;
        public TextView contentText;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            themeNameText = (TextView) itemView.findViewById(R.id.title_txt);
            contentText = (TextView) itemView.findViewById(R.id.content_txt);
        }
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public final NormalAdapter outer = NormalAdapter.this;
        public TextView nameText;
        public TextView addressText;

        public AddressViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.title_txt);
            addressText = (TextView) itemView.findViewById(R.id.content_txt);

            // The listener is built once per holder and receives both this holder and the adapter.
            itemView.setOnClickListener(new NormalItemClickListener(this, NormalAdapter.this));
        }
    }
}
