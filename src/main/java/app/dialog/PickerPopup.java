/*
 * Full-width PopupWindow, 240 dp tall with a transparent background, that shows one or two
 * ListViews inflated from popup_list. The single-list constructor fills primaryList through
 * PrimaryAdapter, whose rows require AppZdcxBean.DATA items. The two-list constructor fills
 * primaryList from primaryItems through SecondaryAdapter, and secondaryList from secondaryItems
 * through TertiaryAdapter. Callers pass in the click listeners and later push chosen labels
 * through setPrimarySelected or setSecondaryAndTertiary. These refresh whichever adapters exist,
 * so the rows redraw with the highlight colour.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.AppUtils;

import com.weltevex.meishan.R;
import com.weltevex.meishan.bean.AppZdcxBean;

import java.util.List;

public class PickerPopup<T> extends PopupWindow {
    public LayoutInflater inflater;
    /**
     * Rows for primaryList in both modes. In single-list mode each element is cast to
     * AppZdcxBean.DATA.
     */
    public List<T> primaryItems;
    /**
     * Rows for secondaryList. Only the two-list constructor sets it, and TertiaryAdapter reads it.
     */
    public List<T> secondaryItems;
    public ListView primaryList;
    public ListView secondaryList;
    public Context context;
    /**
     * Only one mode's adapters are created: primaryAdapter in single-list mode, or
     * secondaryAdapter and tertiaryAdapter in two-list mode. The others stay null, which the
     * setters check for.
     */
    public PrimaryAdapter primaryAdapter;
    public SecondaryAdapter secondaryAdapter;
    public TertiaryAdapter tertiaryAdapter;

    /**
     * Label of the highlighted primary row, compared with each DATA item's getPickerViewText.
     * Empty or null means no row is highlighted.
     */
    public String primarySelected;

    /**
     * Compared with primaryItems elements by equals in two-list mode, so a row is highlighted only
     * when the element itself equals this string.
     */
    public String secondarySelected;

    /**
     * Same rule as secondarySelected, applied to the secondaryItems rows.
     */
    public String tertiarySelected;

    public PickerPopup(Context context, List<T> primaryItems, AdapterView.OnItemClickListener primaryItemOnItemClickListener) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.primaryItems = primaryItems;
        this.initSingleList(primaryItemOnItemClickListener);
    }

    public PickerPopup(Context context, List<T> primaryItems, List<T> secondaryItems, AdapterView.OnItemClickListener primaryItemOnItemClickListener, AdapterView.OnItemClickListener secondaryItemOnItemClickListener) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.initDoubleList(primaryItemOnItemClickListener, secondaryItemOnItemClickListener);
    }

    public final void initSingleList(AdapterView.OnItemClickListener primaryItemOnItemClickListener) {
        View contentView = this.inflater.inflate(R.layout.popup_list, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 240 dp converted to pixels for this context through AppUtils.dipToPx.
        this.setHeight(AppUtils.dipToPx(this.context, 240.0F));
        this.setFocusable(true);
        // Colour 0 is fully transparent, so only the inflated layout shows.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.primaryList = (ListView) contentView.findViewById(R.id.primaryList);
        this.primaryAdapter = new PrimaryAdapter();
        this.primaryList.setAdapter(this.primaryAdapter);
        this.primaryList.setOnItemClickListener(primaryItemOnItemClickListener);

    }

    /**
     * Shares the single-list setup. It then binds SecondaryAdapter (popup_item2 rows, no icon) to
     * primaryList and makes secondaryList visible with TertiaryAdapter over secondaryItems.
     */
    public final void initDoubleList(AdapterView.OnItemClickListener primaryItemOnItemClickListener, AdapterView.OnItemClickListener secondaryItemOnItemClickListener) {
        View contentView = this.inflater.inflate(R.layout.popup_list, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(AppUtils.dipToPx(this.context, 240.0F));
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.primaryList = (ListView) contentView.findViewById(R.id.primaryList);
        this.secondaryAdapter = new SecondaryAdapter();
        this.primaryList.setAdapter(this.secondaryAdapter);
        this.primaryList.setOnItemClickListener(primaryItemOnItemClickListener);
        this.secondaryList = (ListView) contentView.findViewById(R.id.secondaryList);
        // Shown here so the second column is there from the start; SecondaryAdapter later toggles
        // it according to the selected row.
        this.secondaryList.setVisibility(View.VISIBLE);
        this.tertiaryAdapter = new TertiaryAdapter();
        this.secondaryList.setAdapter(this.tertiaryAdapter);
        this.secondaryList.setOnItemClickListener(secondaryItemOnItemClickListener);
    }

    /**
     * Notifies every non-null adapter, so each list rebinds and works out its row colours again.
     */
    public void setPrimarySelected(String primarySelected) {
        this.primarySelected = primarySelected;
        if (this.primaryAdapter != null) {
            this.primaryAdapter.notifyDataSetChanged();
        }
        if (this.secondaryAdapter != null) {
            this.secondaryAdapter.notifyDataSetChanged();
        }
        if (this.tertiaryAdapter != null) {
            this.tertiaryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets both labels before notifying, so each adapter sees the pair together when it rebinds.
     */
    public void setSecondaryAndTertiary(String secondarySelected, String tertiarySelected) {
        this.secondarySelected = secondarySelected;
        this.tertiarySelected = tertiarySelected;
        if (this.secondaryAdapter != null) {
            this.secondaryAdapter.notifyDataSetChanged();
        }
        if (this.tertiaryAdapter != null) {
            this.tertiaryAdapter.notifyDataSetChanged();
        }
    }

    private class PrimaryAdapter extends BaseAdapter {
        public PrimaryAdapter() {
        }

        @Override
        public int getCount() {
            return PickerPopup.this.primaryItems.size();
        }

        @Override
        public Object getItem(int i) {
            return PickerPopup.this.primaryItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row inflates popup_item and stores its label in the view tag. A recycled row
            // reads that holder back, which skips findViewById.
            PickerPopup<T>.ViewHolder2 holder;
            if (view == null) {
                holder = new ViewHolder2();
                view = PickerPopup.this.inflater.inflate(R.layout.popup_item, null);
                holder.label = view.findViewById(R.id.tv_popup_item);
                view.setTag(holder);
            } else {
                holder = (PickerPopup<T>.ViewHolder2) view.getTag();
            }
            // With no selection, colour and icon return to the defaults, so a recycled row does not
            // keep the styling from its previous binding.
            if (!TextUtils.isEmpty(PickerPopup.this.primarySelected)) {
                // The matching row gets colour #00a0e8 and an icon_dh drawable on its right; other
                // rows get #333333 and no drawable. Example: primarySelected "A" highlights only
                // the row whose getPickerViewText is "A".
                if (PickerPopup.this.primarySelected.equals(((AppZdcxBean.DATA) PickerPopup.this.primaryItems.get(i)).getPickerViewText())) {
                    holder.label.setTextColor(Color.parseColor("#00a0e8"));
                    holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_dh, 0);
                } else {
                    holder.label.setTextColor(Color.parseColor("#333333"));
                    holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            } else {
                holder.label.setTextColor(Color.parseColor("#333333"));
                holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            holder.label.setText(((AppZdcxBean.DATA) PickerPopup.this.primaryItems.get(i)).getPickerViewText());
            return view;
        }
    }

    /**
     * Lists primaryItems, for primaryList in two-list mode.
     */
    private class SecondaryAdapter extends BaseAdapter {

        public SecondaryAdapter() {
        }

        @Override
        public int getCount() {
            return PickerPopup.this.primaryItems.size();
        }

        @Override
        public Object getItem(int i) {
            return PickerPopup.this.primaryItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PickerPopup<T>.ViewHolder2 holder;
            if (view == null) {
                holder = new ViewHolder2();
                view = PickerPopup.this.inflater.inflate(R.layout.popup_item2, null);
                holder.label = view.findViewById(R.id.tv_popup_item);
                view.setTag(holder);
            } else {
                holder = (PickerPopup<T>.ViewHolder2) view.getTag();
            }
            // Colour is set only while secondarySelected is non-empty.
            if (!TextUtils.isEmpty(PickerPopup.this.secondarySelected)) {
                if (PickerPopup.this.secondarySelected.equals(PickerPopup.this.primaryItems.get(i))) {
                    holder.label.setTextColor(Color.parseColor("#00a0e8"));
                    // When the selected row equals the literal "附近", secondaryList is shown;
                    // selecting any other row makes it INVISIBLE, which keeps its space. This runs
                    // while the matching row is bound, so it takes effect only once that row is
                    // drawn.
                    if ("附近".equals(PickerPopup.this.primaryItems.get(i))) {
                        PickerPopup.this.secondaryList.setVisibility(View.VISIBLE);
                    } else {
                        PickerPopup.this.secondaryList.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.label.setTextColor(Color.parseColor("#333333"));
                }
            }
            // Text comes from toString, unlike PrimaryAdapter, which needs DATA items.
            holder.label.setText(PickerPopup.this.primaryItems.get(i).toString());
            return view;
        }
    }

    /**
     * Lists secondaryItems for secondaryList and highlights the row equal to tertiarySelected.
     */
    private class TertiaryAdapter extends BaseAdapter {

        public TertiaryAdapter() {
        }

        @Override
        public int getCount() {
            return PickerPopup.this.secondaryItems.size();
        }

        @Override
        public Object getItem(int i) {
            return PickerPopup.this.secondaryItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PickerPopup<T>.ViewHolder2 holder;
            if (view == null) {
                holder = new ViewHolder2();
                view = PickerPopup.this.inflater.inflate(R.layout.popup_item2, null);
                holder.label = view.findViewById(R.id.tv_popup_item);
                view.setTag(holder);
            } else {
                holder = (PickerPopup<T>.ViewHolder2) view.getTag();
            }
            if (!TextUtils.isEmpty(PickerPopup.this.tertiarySelected)) {
                if (PickerPopup.this.tertiarySelected.equals(PickerPopup.this.secondaryItems.get(i))) {
                    holder.label.setTextColor(Color.parseColor("#00a0e8"));
                } else {
                    holder.label.setTextColor(Color.parseColor("#333333"));
                }
            }
            holder.label.setText(PickerPopup.this.secondaryItems.get(i).toString());
            return view;
        }
    }

    /**
     * Caches a row's label TextView in its tag so it can be reused.
     */
    private class ViewHolder2 {
        public TextView label;

    }


}
