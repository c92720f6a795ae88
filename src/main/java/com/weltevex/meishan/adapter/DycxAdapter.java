/*
 * Displays the rows of one of ten kinds of query result in a RecyclerView list, with an optional
 * header view placed in front of them. The mode passed to the constructor applies to the whole
 * adapter. It decides which layout onCreateViewHolder inflates and which response DATA class
 * onBindViewHolder casts each element of the untyped list to, so the caller must pair each mode
 * with a list of the matching class. Once a header is set it takes adapter position 0, and
 * getItemCount, getItemViewType and getDataPosition each shift by one so that list indices still
 * line up with the rows. Bound text falls back to AppConstants.emptyPlaceholder when a field is
 * empty, and a few fields pass through AppUtils masking or date formatting first. The
 * certification and bank-card rows attach click listeners that are given both their holder and
 * this adapter.
 */
package com.weltevex.meishan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.click.DycxCheckClickListener;
import app.adapter.click.DycxItemClickListener;
import app.util.AppConstants;
import app.util.AppUtils;

import com.weltevex.meishan.R;
import com.weltevex.meishan.modal.ResponesCjdyxxcxData;
import com.weltevex.meishan.modal.ResponesCxlxbxjdData;
import com.weltevex.meishan.modal.ResponesDqdyrzcxData;
import com.weltevex.meishan.modal.ResponesGsdyxxcxData;
import com.weltevex.meishan.modal.ResponesGsylxxcxData;
import com.weltevex.meishan.modal.ResponesJgblnzhmxcxData;
import com.weltevex.meishan.modal.ResponesSbqfxxcxData;
import com.weltevex.meishan.modal.ResponesSydyxxcxData;
import com.weltevex.meishan.modal.ResponesSyedyxxcxData;
import com.weltevex.meishan.modal.ResponesYhData;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * Declared against the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain
 * ViewHolder and each mode casts it down to its own holder class. Those casts succeed only because
 * onCreateViewHolder and onBindViewHolder switch on the same viewType field.
 */
public class DycxAdapter extends RecyclerView.Adapter {
    /**
     * Used by LayoutInflater in onCreateViewHolder and by Picasso in the bank-card case. It is
     * kept for the adapter's whole lifetime.
     */
    public Context context;
    /**
     * Holds the caller's list reference, not a copy, so later changes to that list show up at the
     * next bind. Elements are read by index and cast to the mode's DATA class only at bind time. A
     * null list is accepted: getItemCount then counts zero data rows.
     */
    public List<?> dataList;
    /**
     * Null means there is no header. When it is non-null, the header is adapter position 0, and
     * every list index is one less than its row's adapter position.
     */
    public View headerView;
    /**
     * Stored by setItemClickListener and handed out through the static getItemClickListener.
     * Nothing in this class invokes it, and it stays null until a listener is set.
     */
    public OnItemClickListener itemClickListener;
    /**
     * The display mode, 0 through 9. Each value selects one row layout and one response DATA
     * class. It is separate from the per-row type returned by getItemViewType (0 for the header, 1
     * for data). onCreateViewHolder has a parameter with the same name, so inside that method the
     * mode is read as this.viewType. The initial -1 is always overwritten by the constructor.
     */
    public int viewType = -1;

    public DycxAdapter(Context context, List<?> dataList, int viewType) {
        // Nothing is inflated or bound here. headerView starts out null, so the list first appears
        // with no header row and adapter positions equal list indices.
        this.context = context;
        this.dataList = dataList;
        this.viewType = viewType;
    }

    // 供点击监听类获取监听器
    public static OnItemClickListener getItemClickListener(DycxAdapter adapter) {
        // Static so that code holding only a reference to the adapter, such as the listener
        // objects created in the holders below, can reach the registered listener. It returns null
        // if setItemClickListener was never called.
        return adapter.itemClickListener;
    }

    // 供点击监听类获取数据源
    public static List getDataList(DycxAdapter adapter) {
        // Returns the live, raw-typed list itself, which may be null if the constructor received
        // null. Its elements have the DATA class of the current mode, the same class
        // onBindViewHolder casts to.
        return adapter.dataList;
    }

    // 获取列表位置（若有头部则减去1以匹配数据源）
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        // Uses the holder's layout position rather than the position argument of onBindViewHolder.
        // Example: with a header, the holder at layout position 3 maps to list index 2; without a
        // header it maps to index 3. For the header holder itself this would give -1, which is why
        // onBindViewHolder returns before reaching it for row type 0.
        int position = holder.getLayoutPosition();
        return headerView != null ? position - 1 : position;
    }

    // 设置头部视图并刷新第一项
    public void setHeaderView(View headerView) {
        // Only the reference is stored here. The view is wrapped in a HeaderHolder later, when
        // onCreateViewHolder is asked for row type 0.
        this.headerView = headerView;
        // Tells the RecyclerView that one item appeared at position 0, so the existing rows slide
        // down by one. This matches getItemCount, which grows by exactly one when the header goes
        // from null to a view.
        notifyItemInserted(0);
    }

    // 设置点击事件监听
    public void setItemClickListener(OnItemClickListener listener) {
        // A plain assignment; passing null clears the stored listener.
        this.itemClickListener = listener;
    }

    // 获取总数量（含头部）
    @Override
    public int getItemCount() {
        // Counts the data rows plus one for a header. Examples: 5 elements with a header give 6,
        // and without a header give 5. A null list gives 1 with a header and 0 without, so a
        // header still shows when there is no data.
        return headerView == null ? (dataList != null ? dataList.size() : 0) :
                (dataList != null ? dataList.size() + 1 : 1);
    }

    // 确定视图类型（0为头部，1为数据项）
    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is a data row (type 1). With a header, only position 0
        // has type 0. For example, position 4 gives type 1, and getDataPosition maps it to list
        // index 3. These values are what onCreateViewHolder receives as its viewType parameter.
        return headerView == null ? 1 : (position == 0 ? 0 : 1);
    }

    // 绑定视图内容
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row type is recomputed from the position rather than read from the holder's class.
        // Header detection therefore depends only on headerView and the position.
        int itemViewType = getItemViewType(position);
        // The header view arrives fully built through setHeaderView, so there is nothing to bind.
        // Returning here also keeps getDataPosition from producing -1 for it.
        if (itemViewType == 0) return;

        // Switches on the adapter's mode rather than on itemViewType, because all data rows of one
        // adapter share a single layout. Each case casts the holder and every list element to that
        // mode's types, so a list of another class throws ClassCastException here. A mode outside
        // 0 to 9 matches no case and binds nothing.
        switch (viewType) {
            case 0:
                // Every plain text field follows the same pattern: a non-empty value is shown as
                // it is, and a null or empty one (TextUtils.isEmpty treats both alike) shows
                // AppConstants.emptyPlaceholder. Setting text in both branches keeps a recycled
                // holder from showing the previous row's value. The element is fetched again
                // through getDataPosition for each field.
                SydyPaymentHolder sydyHolder = (SydyPaymentHolder) holder;
                if (!TextUtils.isEmpty(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getSYRQ())) {
                    sydyHolder.getSettleDateView().setText(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getSYRQ());
                } else {
                    sydyHolder.getSettleDateView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getDYFFZT())) {
                    sydyHolder.getDyStatusView().setText(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getDYFFZT());
                } else {
                    sydyHolder.getDyStatusView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getDYFFFS())) {
                    sydyHolder.getPayModeView().setText(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getDYFFFS());
                } else {
                    sydyHolder.getPayModeView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getBLSYDYSHRQ())) {
                    sydyHolder.getBlSettleDateView().setText(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getBLSYDYSHRQ());
                } else {
                    sydyHolder.getBlSettleDateView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE195())) {
                    sydyHolder.getAae195View().setText(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE195());
                } else {
                    sydyHolder.getAae195View().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE133())) {
                    sydyHolder.getAae133View().setText(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE133());
                } else {
                    sydyHolder.getAae133View().setText(AppConstants.emptyPlaceholder);
                }
                // 部分隐藏显示
                sydyHolder.getAmountView().setText(AppUtils.maskString(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE010(), 6, 4));
                // The AAE010 value just above differs from the other fields: it goes to
                // AppUtils.maskString with 6 and 4 without an emptiness check. This code never
                // substitutes the placeholder for it, so whatever maskString returns for a null or
                // empty value is shown.
                if (!TextUtils.isEmpty(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getFFJE())) {
                    sydyHolder.getPayAmountView().setText(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getFFJE());
                } else {
                    sydyHolder.getPayAmountView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAB004())) {
                    sydyHolder.getAccountNameView().setText(((ResponesSydyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAB004());
                } else {
                    sydyHolder.getAccountNameView().setText(AppConstants.emptyPlaceholder);
                }
                break;
            case 1:
                // Fills nine MedicalClaimHolder views from ResponesGsylxxcxData.DATA using the
                // same empty-to-placeholder rule, with no masking or formatting in this mode.
                MedicalClaimHolder claimHolder = (MedicalClaimHolder) holder;
                if (!TextUtils.isEmpty(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getJZJLH())) {
                    claimHolder.getBillNoView().setText(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getJZJLH());
                } else {
                    claimHolder.getBillNoView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getJZKSRQ())) {
                    claimHolder.getStartDateView().setText(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getJZKSRQ());
                } else {
                    claimHolder.getStartDateView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getJZZZRQ())) {
                    claimHolder.getEndDateView().setText(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getJZZZRQ());
                } else {
                    claimHolder.getEndDateView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getJSRQ())) {
                    claimHolder.getSettleDateView().setText(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getJSRQ());
                } else {
                    claimHolder.getSettleDateView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getYLFYZE())) {
                    claimHolder.getMedicalTotalView().setText(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getYLFYZE());
                } else {
                    claimHolder.getMedicalTotalView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getSBJJZFJE())) {
                    claimHolder.getInsurancePaidView().setText(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getSBJJZFJE());
                } else {
                    claimHolder.getInsurancePaidView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getDSFPFJE())) {
                    claimHolder.getThirdPartyView().setText(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getDSFPFJE());
                } else {
                    claimHolder.getThirdPartyView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getZFJE())) {
                    claimHolder.getPayView().setText(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getZFJE());
                } else {
                    claimHolder.getPayView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getCKB519())) {
                    claimHolder.getCashView().setText(((ResponesGsylxxcxData.DATA) dataList.get(getDataPosition(holder))).getCKB519());
                } else {
                    claimHolder.getCashView().setText(AppConstants.emptyPlaceholder);
                }
                break;
            case 2:
                // Fills eight SyedyPaymentHolder views with the placeholder rule. AAE010 is
                // handled separately: it goes through AppUtils.maskString with 6 and 4 and lands
                // in feeView, the view found by R.id.tv_amount.
                SyedyPaymentHolder syedyHolder = (SyedyPaymentHolder) holder;
                if (!TextUtils.isEmpty(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAJC090())) {
                    syedyHolder.getTypeView().setText(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAJC090());
                } else {
                    syedyHolder.getTypeView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getDYXXKSNY())) {
                    syedyHolder.getStartMonthView().setText(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getDYXXKSNY());
                } else {
                    syedyHolder.getStartMonthView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getDYXXZZNY())) {
                    syedyHolder.getEndMonthView().setText(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getDYXXZZNY());
                } else {
                    syedyHolder.getEndMonthView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getYFDYYS())) {
                    syedyHolder.getPrepaidCountView().setText(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getYFDYYS());
                } else {
                    syedyHolder.getPrepaidCountView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getDYFFZT())) {
                    syedyHolder.getPayStatusView().setText(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getDYFFZT());
                } else {
                    syedyHolder.getPayStatusView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getYFSYJ())) {
                    syedyHolder.getAdvanceView().setText(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getYFSYJ());
                } else {
                    syedyHolder.getAdvanceView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE133())) {
                    syedyHolder.getTaxView().setText(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE133());
                } else {
                    syedyHolder.getTaxView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE195())) {
                    syedyHolder.getRegisterView().setText(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE195());
                } else {
                    syedyHolder.getRegisterView().setText(AppConstants.emptyPlaceholder);
                }
                // 部分隐藏显示
                syedyHolder.getFeeView().setText(AppUtils.maskString(((ResponesSyedyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE010(), 6, 4));
                break;
            case 3:
                // Fills thirteen CompanyPaymentHolder views. DYJE goes to amountView
                // (R.id.tv_dy_amount), while the masked AAE010 goes to feeView (R.id.tv_amount).
                // Keep these two apart when editing the layout.
                CompanyPaymentHolder companyHolder = (CompanyPaymentHolder) holder;
                if (!TextUtils.isEmpty(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getDYLX())) {
                    companyHolder.getTypeView().setText(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getDYLX());
                } else {
                    companyHolder.getTypeView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getSCDJ())) {
                    companyHolder.getLevelView().setText(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getSCDJ());
                } else {
                    companyHolder.getLevelView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getSGFSRQ())) {
                    companyHolder.getSgDateView().setText(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getSGFSRQ());
                } else {
                    companyHolder.getSgDateView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getGSRDRQ())) {
                    companyHolder.getGsDateView().setText(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getGSRDRQ());
                } else {
                    companyHolder.getGsDateView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getLDNLJDRQ())) {
                    companyHolder.getLdDateView().setText(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getLDNLJDRQ());
                } else {
                    companyHolder.getLdDateView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getHLYLDJ())) {
                    companyHolder.getHlLevelView().setText(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getHLYLDJ());
                } else {
                    companyHolder.getHlLevelView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getXSDYKSNY())) {
                    companyHolder.getXsStartView().setText(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getXSDYKSNY());
                } else {
                    companyHolder.getXsStartView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getDYFFZT())) {
                    companyHolder.getPayStatusView().setText(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getDYFFZT());
                } else {
                    companyHolder.getPayStatusView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getDYJE())) {
                    companyHolder.getAmountView().setText(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getDYJE());
                } else {
                    companyHolder.getAmountView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE195())) {
                    companyHolder.getRegisterView().setText(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE195());
                } else {
                    companyHolder.getRegisterView().setText(AppConstants.emptyPlaceholder);
                }
                // 部分隐藏显示
                companyHolder.getFeeView().setText(AppUtils.maskString(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE010(), 6, 4));
                // As in the other modes, the masked AAE010 line above has no emptiness check. The
                // account name and tax fields around it do have one.
                if (!TextUtils.isEmpty(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAB004())) {
                    companyHolder.getAccountNameView().setText(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAB004());
                } else {
                    companyHolder.getAccountNameView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE133())) {
                    companyHolder.getTaxView().setText(((ResponesGsdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE133());
                } else {
                    companyHolder.getTaxView().setText(AppConstants.emptyPlaceholder);
                }
                break;
            case 4:
                // Fills the InsuredInfoHolder views. Aae211, Aic160 and Aic301 reach
                // AppUtils.formatDate only after the emptiness check, so formatDate is never
                // handed an empty or null value here. Aae010 is masked without a check.
                InsuredInfoHolder insuredHolder = (InsuredInfoHolder) holder;
                if (!TextUtils.isEmpty(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAae140())) {
                    insuredHolder.getTypeView().setText(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAae140());
                } else {
                    insuredHolder.getTypeView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAae116())) {
                    insuredHolder.getCodeView().setText(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAae116());
                } else {
                    insuredHolder.getCodeView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAae211())) {
                    // The raw value is not shown here; only the result of formatDate reaches the
                    // view. The same applies to Aic160 and Aic301 below.
                    insuredHolder.getStartDateView().setText(AppUtils.formatDate(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAae211()));
                } else {
                    insuredHolder.getStartDateView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAic160())) {
                    insuredHolder.getEndDateView().setText(AppUtils.formatDate(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAic160()));
                } else {
                    insuredHolder.getEndDateView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAic301())) {
                    insuredHolder.getRegisterView().setText(AppUtils.formatDate(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAic301()));
                } else {
                    insuredHolder.getRegisterView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAae201())) {
                    insuredHolder.getStatusView().setText(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAae201());
                } else {
                    insuredHolder.getStatusView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAae009())) {
                    // Aae009 goes to dateView, which InsuredInfoHolder looks up through
                    // R.id.tv_tax rather than a date id.
                    insuredHolder.getDateView().setText(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAae009());
                } else {
                    insuredHolder.getDateView().setText(AppConstants.emptyPlaceholder);
                }
                // 部分隐藏显示
                insuredHolder.getAmountView().setText(AppUtils.maskString(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getAae010(), 6, 4));
                if (!TextUtils.isEmpty(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getYab139())) {
                    insuredHolder.getBankView().setText(((ResponesCjdyxxcxData.DATA) dataList.get(getDataPosition(holder))).getYab139());
                } else {
                    insuredHolder.getBankView().setText(AppConstants.emptyPlaceholder);
                }
                break;
            case 5:
                // Fills five MedicalAccountHolder views. Only Aae001 is changed before display: it
                // passes through AppUtils.formatDate and lands in accountNoView
                // (R.id.tv_item_title). The other four are shown as they are, with the placeholder
                // rule.
                MedicalAccountHolder accountHolder = (MedicalAccountHolder) holder;
                if (!TextUtils.isEmpty(((ResponesJgblnzhmxcxData.DATA) dataList.get(getDataPosition(holder))).getAae001())) {
                    accountHolder.getAccountNoView().setText(AppUtils.formatDate(((ResponesJgblnzhmxcxData.DATA) dataList.get(getDataPosition(holder))).getAae001()));
                } else {
                    accountHolder.getAccountNoView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesJgblnzhmxcxData.DATA) dataList.get(getDataPosition(holder))).getJfys())) {
                    accountHolder.getFeeBalanceView().setText(((ResponesJgblnzhmxcxData.DATA) dataList.get(getDataPosition(holder))).getJfys());
                } else {
                    accountHolder.getFeeBalanceView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesJgblnzhmxcxData.DATA) dataList.get(getDataPosition(holder))).getDwjfyzh())) {
                    accountHolder.getUnitAccountView().setText(((ResponesJgblnzhmxcxData.DATA) dataList.get(getDataPosition(holder))).getDwjfyzh());
                } else {
                    accountHolder.getUnitAccountView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesJgblnzhmxcxData.DATA) dataList.get(getDataPosition(holder))).getGrjfhzh())) {
                    accountHolder.getPersonalAccountView().setText(((ResponesJgblnzhmxcxData.DATA) dataList.get(getDataPosition(holder))).getGrjfhzh());
                } else {
                    accountHolder.getPersonalAccountView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesJgblnzhmxcxData.DATA) dataList.get(getDataPosition(holder))).getAae240())) {
                    accountHolder.getBalanceView().setText(((ResponesJgblnzhmxcxData.DATA) dataList.get(getDataPosition(holder))).getAae240());
                } else {
                    accountHolder.getBalanceView().setText(AppConstants.emptyPlaceholder);
                }
                break;
            case 6:
                // Translates coded values into fixed labels. The name goes to AppUtils.maskString
                // with 1 and 0, and the ID number goes to AppUtils.maskSensitive; neither is
                // checked for emptiness first. The create time is shown as it is, or the
                // placeholder if it is empty.
                CertificationHolder certHolder = (CertificationHolder) holder;
                // 设备类型
                if (!TextUtils.isEmpty(((ResponesDqdyrzcxData.DATA.Rows) dataList.get(getDataPosition(holder))).getDeviceType())) {
                    // Only the three exact strings "01", "02" and "03" set a label in this branch;
                    // an empty value takes the else branch and shows the placeholder. The
                    // comparison is case- and length-sensitive, so "1" does not match "01".
                    if (((ResponesDqdyrzcxData.DATA.Rows) dataList.get(getDataPosition(holder))).getDeviceType().equals("01")) {
                        certHolder.getDeviceTypeView().setText("一体机认证");
                    } else if (((ResponesDqdyrzcxData.DATA.Rows) dataList.get(getDataPosition(holder))).getDeviceType().equals("02")) {
                        certHolder.getDeviceTypeView().setText("手机app认证");
                    } else if (((ResponesDqdyrzcxData.DATA.Rows) dataList.get(getDataPosition(holder))).getDeviceType().equals("03")) {
                        certHolder.getDeviceTypeView().setText("桌面终端认证");
                    }
                } else {
                    certHolder.getDeviceTypeView().setText(AppConstants.emptyPlaceholder);
                }
                // 认证状态
                if (!TextUtils.isEmpty(((ResponesDqdyrzcxData.DATA.Rows) dataList.get(getDataPosition(holder))).getCertifiedStatus())) {
                    // Only the exact string "0" counts as success. Any other non-empty value, for
                    // example "1" or "00", shows the failure label, and an empty value shows the
                    // placeholder.
                    if (((ResponesDqdyrzcxData.DATA.Rows) dataList.get(getDataPosition(holder))).getCertifiedStatus().equals("0")) {
                        certHolder.getCertifiedStatusView().setText("认证成功");
                    } else {
                        certHolder.getCertifiedStatusView().setText("认证失败");
                    }
                } else {
                    certHolder.getCertifiedStatusView().setText(AppConstants.emptyPlaceholder);
                }
                // 姓名（部分隐藏）
                certHolder.getNameView().setText(AppUtils.maskString(((ResponesDqdyrzcxData.DATA.Rows) dataList.get(getDataPosition(holder))).getCertifiedName(), 1, 0));
                // 身份证号（部分隐藏）
                certHolder.getIdCardView().setText(AppUtils.maskSensitive(((ResponesDqdyrzcxData.DATA.Rows) dataList.get(getDataPosition(holder))).getCertifiedIdcardNo()));
                // 创建时间
                if (!TextUtils.isEmpty(((ResponesDqdyrzcxData.DATA.Rows) dataList.get(getDataPosition(holder))).getCreateTime())) {
                    certHolder.getCreateTimeView().setText(((ResponesDqdyrzcxData.DATA.Rows) dataList.get(getDataPosition(holder))).getCreateTime());
                } else {
                    certHolder.getCreateTimeView().setText(AppConstants.emptyPlaceholder);
                }
                break;
            case 7:
                // Fills four InsuranceRecordHolder views as plain text with the placeholder rule.
                // No masking or date formatting is done in this mode.
                InsuranceRecordHolder insuranceHolder = (InsuranceRecordHolder) holder;
                if (!TextUtils.isEmpty(((ResponesSbqfxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE140())) {
                    insuranceHolder.getInsuranceTypeView().setText(((ResponesSbqfxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE140());
                } else {
                    insuranceHolder.getInsuranceTypeView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesSbqfxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE002())) {
                    insuranceHolder.getPeriodView().setText(((ResponesSbqfxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAE002());
                } else {
                    insuranceHolder.getPeriodView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesSbqfxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAC123())) {
                    insuranceHolder.getPersonIdView().setText(((ResponesSbqfxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAC123());
                } else {
                    insuranceHolder.getPersonIdView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesSbqfxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAC127())) {
                    insuranceHolder.getPersonNameView().setText(((ResponesSbqfxxcxData.DATA) dataList.get(getDataPosition(holder))).getAAC127());
                } else {
                    insuranceHolder.getPersonNameView().setText(AppConstants.emptyPlaceholder);
                }
                break;
            case 8:
                ProcessRecordHolder processHolder = (ProcessRecordHolder) holder;
                // Fills eight ProcessRecordHolder views, each shown as it is or as the
                // placeholder. The start and complete times are displayed as received, without
                // passing through AppUtils.formatDate.
                if (!TextUtils.isEmpty(((ResponesCxlxbxjdData.DATA) dataList.get(getDataPosition(holder))).getBAE007())) {
                    processHolder.getBae007View().setText(((ResponesCxlxbxjdData.DATA) dataList.get(getDataPosition(holder))).getBAE007());
                } else {
                    processHolder.getBae007View().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesCxlxbxjdData.DATA) dataList.get(getDataPosition(holder))).getBAE006())) {
                    processHolder.getBae006View().setText(((ResponesCxlxbxjdData.DATA) dataList.get(getDataPosition(holder))).getBAE006());
                } else {
                    processHolder.getBae006View().setText(AppConstants.emptyPlaceholder);
                }
                // 流程名称
                if (!TextUtils.isEmpty(((ResponesCxlxbxjdData.DATA) dataList.get(getDataPosition(holder))).getPROCESS_DEF_NAME())) {
                    processHolder.getProcessDefNameView().setText(((ResponesCxlxbxjdData.DATA) dataList.get(getDataPosition(holder))).getPROCESS_DEF_NAME());
                } else {
                    processHolder.getProcessDefNameView().setText(AppConstants.emptyPlaceholder);
                }
                // 状态
                if (!TextUtils.isEmpty(((ResponesCxlxbxjdData.DATA) dataList.get(getDataPosition(holder))).getSTATUS())) {
                    processHolder.getStatusView().setText(((ResponesCxlxbxjdData.DATA) dataList.get(getDataPosition(holder))).getSTATUS());
                } else {
                    processHolder.getStatusView().setText(AppConstants.emptyPlaceholder);
                }
                // 当前环节名称
                if (!TextUtils.isEmpty(((ResponesCxlxbxjdData.DATA) dataList.get(getDataPosition(holder))).getCURRENT_ACTION_DEF_NAME())) {
                    processHolder.getCurrentActionDefNameView().setText(((ResponesCxlxbxjdData.DATA) dataList.get(getDataPosition(holder))).getCURRENT_ACTION_DEF_NAME());
                } else {
                    processHolder.getCurrentActionDefNameView().setText(AppConstants.emptyPlaceholder);
                }
                if (!TextUtils.isEmpty(((ResponesCxlxbxjdData.DATA) dataList.get(getDataPosition(holder))).getBAE002())) {
                    processHolder.getBae002View().setText(((ResponesCxlxbxjdData.DATA) dataList.get(getDataPosition(holder))).getBAE002());
                } else {
                    processHolder.getBae002View().setText(AppConstants.emptyPlaceholder);
                }
                // 开始时间
                if (!TextUtils.isEmpty(((ResponesCxlxbxjdData.DATA) dataList.get(getDataPosition(holder))).getFORMATTED_STARTTIME())) {
                    processHolder.getFormattedStartTimeView().setText(((ResponesCxlxbxjdData.DATA) dataList.get(getDataPosition(holder))).getFORMATTED_STARTTIME());
                } else {
                    processHolder.getFormattedStartTimeView().setText(AppConstants.emptyPlaceholder);
                }
                // 结束时间
                if (!TextUtils.isEmpty(((ResponesCxlxbxjdData.DATA) dataList.get(getDataPosition(holder))).getFORMATTED_COMPLETETIME())) {
                    processHolder.getFormattedCompleteTimeView().setText(((ResponesCxlxbxjdData.DATA) dataList.get(getDataPosition(holder))).getFORMATTED_COMPLETETIME());
                } else {
                    processHolder.getFormattedCompleteTimeView().setText(AppConstants.emptyPlaceholder);
                }
                break;
            case 9: // 银行卡
                // The check box is set from the element's isChecked on every bind, whether true or
                // false. This stops a recycled holder from carrying the previous row's check mark,
                // and the displayed state always comes from the list element.
                BankCardHolder bankHolder = (BankCardHolder) holder;
                // 银行名称
                if (!TextUtils.isEmpty(((ResponesYhData.DATA) dataList.get(getDataPosition(holder))).getBankname())) {
                    bankHolder.getBankNameView().setText(((ResponesYhData.DATA) dataList.get(getDataPosition(holder))).getBankname());
                } else {
                    bankHolder.getBankNameView().setText(AppConstants.emptyPlaceholder);
                }
                // 选中状态
                bankHolder.getCheckBox().setChecked(((ResponesYhData.DATA) dataList.get(getDataPosition(holder))).isChecked());
                // 银行图片
                if (!TextUtils.isEmpty(((ResponesYhData.DATA) dataList.get(getDataPosition(holder))).getImg())) {
                    // The logo request is made only when img is non-empty. When img is empty, no
                    // request is made and the image view is cleared.
                    RequestCreator request = Picasso.with(context).load(((ResponesYhData.DATA) dataList.get(getDataPosition(holder))).getImg());
                    // fit() makes Picasso scale the image to the ImageView's measured size, and
                    // the load waits until the view has been laid out.
                    request.fit();
                    // The same logo drawable is used while loading and when the load fails, so a
                    // bad or unreachable image address still shows the default logo instead of an
                    // empty slot.
                    request.placeholder(R.drawable.logoicon);
                    request.error(R.drawable.logoicon);
                    // Loading into the holder's ImageView supersedes any earlier Picasso request
                    // for that same view. A recycled holder therefore ends up with its current
                    // row's logo, not a late result from a previous row.
                    request.into(bankHolder.getLogoImage());
                } else {
                    // Cancelling matters on a recycled holder. A load started for an earlier row
                    // that had a logo could otherwise finish after this bind and put that logo on
                    // a row that has none.
                    Picasso.with(context).cancelRequest(bankHolder.getLogoImage());
                    // Setting null removes any drawable, so the view shows nothing rather than the
                    // placeholder logo.
                    bankHolder.getLogoImage().setImageDrawable(null);
                }
                break;
        }
    }

    // 创建视图holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType parameter here is the row type from getItemViewType (0 for the header, 1
        // for data), and it shadows the mode field. Type 0 only arises when a header is set; the
        // headerView check also keeps a null view from being wrapped. The same header View
        // instance is wrapped each time this path runs.
        if (headerView != null && viewType == 0) {
            return new HeaderHolder(headerView);
        }
        // Each mode maps to exactly one layout, matching the cases in onBindViewHolder. The two
        // switches must stay in step, or the holder cast there fails. Inflating with attachToRoot
        // false applies the parent's layout params but leaves attaching the view to the
        // RecyclerView.
        switch (this.viewType) {
            case 0:
                return new SydyPaymentHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_dycx_sydy_payment, parent, false));
            case 1:
                return new MedicalClaimHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_dycx_medical_claim, parent, false));
            case 2:
                return new SyedyPaymentHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_dycx_syedy_payment, parent, false));
            case 3:
                return new CompanyPaymentHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_dycx_company_payment, parent, false));
            case 4:
                return new InsuredInfoHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_dycx_insured_info, parent, false));
            case 5:
                return new MedicalAccountHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_dycx_medical_account, parent, false));
            case 6:
                return new CertificationHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_dycx_certification, parent, false));
            case 7:
                return new InsuranceRecordHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_dycx_insurance_record, parent, false));
            case 8:
                return new ProcessRecordHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_dycx_process_record, parent, false));
            case 9: // 银行卡
                // The bank-card layout is the only one containing a CheckBox and an ImageView,
                // which BankCardHolder looks up alongside its text view.
                return new BankCardHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_dycx_bank_card, parent, false));
        }
        // Reached only for a non-header row when the mode lies outside 0 to 9.
        return null;
    }

    // ResponesSydyxxcxData 列表项holder
    class SydyPaymentHolder extends HeaderHolder {
        /**
         * Each view is looked up once, in the constructor, and kept as a final field, so binding
         * never has to search the view tree again. findViewById returns null for an id missing
         * from the inflated layout, and the field then holds null.
         */
        private final TextView settleDateView;
        private final TextView dyStatusView;
        private final TextView payModeView;
        private final TextView blSettleDateView;
        private final TextView aae195View;
        private final TextView aae133View;
        private final TextView amountView;
        private final TextView payAmountView;
        private final TextView accountNameView;

        /**
         * Each holder looks up its ids inside its own inflated layout. The same id can therefore
         * appear in several holders, as R.id.tv_tax does here, in two other holders and in
         * InsuredInfoHolder, without clashing.
         */
        public SydyPaymentHolder(@NonNull View itemView) {
            super(itemView);
            settleDateView = (TextView) itemView.findViewById(R.id.tv_sy_date);
            dyStatusView = (TextView) itemView.findViewById(R.id.tv_dy_status);
            payModeView = (TextView) itemView.findViewById(R.id.tv_pay_mode);
            blSettleDateView = (TextView) itemView.findViewById(R.id.tv_bl_settle_date);
            // The views named after field codes are found through descriptive ids: AAE195 is shown
            // in R.id.tv_register and AAE133 in R.id.tv_tax.
            aae195View = (TextView) itemView.findViewById(R.id.tv_register);
            aae133View = (TextView) itemView.findViewById(R.id.tv_tax);
            // R.id.tv_amount receives the masked AAE010 during binding, while the FFJE value goes
            // to R.id.tv_pay_amount.
            amountView = (TextView) itemView.findViewById(R.id.tv_amount);
            payAmountView = (TextView) itemView.findViewById(R.id.tv_pay_amount);
            accountNameView = (TextView) itemView.findViewById(R.id.tv_account_name);
        }

        /**
         * These getters are the only way onBindViewHolder reaches the private views. Each returns
         * the view found once in the constructor.
         */
        public TextView getSettleDateView() { return settleDateView; }
        public TextView getDyStatusView() { return dyStatusView; }
        public TextView getPayModeView() { return payModeView; }
        public TextView getBlSettleDateView() { return blSettleDateView; }
        public TextView getAae195View() { return aae195View; }
        public TextView getAae133View() { return aae133View; }
        public TextView getAmountView() { return amountView; }
        public TextView getPayAmountView() { return payAmountView; }
        public TextView getAccountNameView() { return accountNameView; }
    }

    // ResponesSyedyxxcxData 列表项holder
    class SyedyPaymentHolder extends HeaderHolder {
        /**
         * Holds the views for mode 2. They are all found once in the constructor, like those of
         * the other row holders.
         */
        private final TextView typeView;
        private final TextView startMonthView;
        private final TextView endMonthView;
        private final TextView prepaidCountView;
        private final TextView payStatusView;
        private final TextView advanceView;
        private final TextView taxView;
        private final TextView feeView;
        private final TextView registerView;

        public SyedyPaymentHolder(@NonNull View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.tv_syedy_type);
            startMonthView = (TextView) itemView.findViewById(R.id.tv_start_month);
            endMonthView = (TextView) itemView.findViewById(R.id.tv_end_month);
            prepaidCountView = (TextView) itemView.findViewById(R.id.tv_prepaid_count);
            // Uses the same R.id.tv_dy_status id as SydyPaymentHolder. The lookup is scoped to
            // this holder's own inflated layout.
            payStatusView = (TextView) itemView.findViewById(R.id.tv_dy_status);
            advanceView = (TextView) itemView.findViewById(R.id.tv_advance);
            taxView = (TextView) itemView.findViewById(R.id.tv_tax);
            // Named feeView, but found by R.id.tv_amount; it receives the masked AAE010 during
            // binding.
            feeView = (TextView) itemView.findViewById(R.id.tv_amount);
            registerView = (TextView) itemView.findViewById(R.id.tv_register);
        }

        /**
         * Read only by case 2 of onBindViewHolder.
         */
        public TextView getTypeView() { return typeView; }
        public TextView getStartMonthView() { return startMonthView; }
        public TextView getEndMonthView() { return endMonthView; }
        public TextView getPrepaidCountView() { return prepaidCountView; }
        public TextView getPayStatusView() { return payStatusView; }
        public TextView getAdvanceView() { return advanceView; }
        public TextView getTaxView() { return taxView; }
        public TextView getFeeView() { return feeView; }
        public TextView getRegisterView() { return registerView; }
    }

    // ResponesGsdyxxcxData 列表项holder
    class CompanyPaymentHolder extends HeaderHolder {
        /**
         * Holds the thirteen views for mode 3, the largest set among these holders.
         */
        private final TextView typeView;
        private final TextView levelView;
        private final TextView sgDateView;
        private final TextView gsDateView;
        private final TextView ldDateView;
        private final TextView hlLevelView;
        private final TextView xsStartView;
        private final TextView payStatusView;
        private final TextView amountView;
        private final TextView registerView;
        private final TextView feeView;
        private final TextView accountNameView;
        private final TextView taxView;

        public CompanyPaymentHolder(@NonNull View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.tv_dy_type);
            levelView = (TextView) itemView.findViewById(R.id.tv_level);
            sgDateView = (TextView) itemView.findViewById(R.id.tv_sg_date);
            gsDateView = (TextView) itemView.findViewById(R.id.tv_gs_date);
            ldDateView = (TextView) itemView.findViewById(R.id.tv_ld_date);
            hlLevelView = (TextView) itemView.findViewById(R.id.tv_hl_level);
            xsStartView = (TextView) itemView.findViewById(R.id.tv_xs_start);
            payStatusView = (TextView) itemView.findViewById(R.id.tv_pay_status);
            // amountView and feeView are easy to confuse. amountView (R.id.tv_dy_amount) shows
            // DYJE as plain text, while feeView, two lines below, shows the masked AAE010.
            amountView = (TextView) itemView.findViewById(R.id.tv_dy_amount);
            registerView = (TextView) itemView.findViewById(R.id.tv_register);
            feeView = (TextView) itemView.findViewById(R.id.tv_amount);
            accountNameView = (TextView) itemView.findViewById(R.id.tv_account_name);
            taxView = (TextView) itemView.findViewById(R.id.tv_tax);
        }

        /**
         * Read only by case 3 of onBindViewHolder.
         */
        public TextView getTypeView() { return typeView; }
        public TextView getLevelView() { return levelView; }
        public TextView getSgDateView() { return sgDateView; }
        public TextView getGsDateView() { return gsDateView; }
        public TextView getLdDateView() { return ldDateView; }
        public TextView getHlLevelView() { return hlLevelView; }
        public TextView getXsStartView() { return xsStartView; }
        public TextView getPayStatusView() { return payStatusView; }
        public TextView getAmountView() { return amountView; }
        public TextView getRegisterView() { return registerView; }
        public TextView getFeeView() { return feeView; }
        public TextView getAccountNameView() { return accountNameView; }
        public TextView getTaxView() { return taxView; }
    }

    // ResponesGsylxxcxData 列表项holder
    class MedicalClaimHolder extends HeaderHolder {
        /**
         * Holds the nine views for mode 1. None of them receives masked or formatted text.
         */
        private final TextView billNoView;
        private final TextView startDateView;
        private final TextView endDateView;
        private final TextView settleDateView;
        private final TextView medicalTotalView;
        private final TextView insurancePaidView;
        private final TextView thirdPartyView;
        private final TextView payView;
        private final TextView cashView;

        public MedicalClaimHolder(@NonNull View itemView) {
            super(itemView);
            billNoView = (TextView) itemView.findViewById(R.id.tv_bill_no);
            startDateView = (TextView) itemView.findViewById(R.id.tv_claim_start_date);
            endDateView = (TextView) itemView.findViewById(R.id.tv_claim_end_date);
            settleDateView = (TextView) itemView.findViewById(R.id.tv_settle_date);
            medicalTotalView = (TextView) itemView.findViewById(R.id.tv_medical_total);
            insurancePaidView = (TextView) itemView.findViewById(R.id.tv_insurance_paid);
            thirdPartyView = (TextView) itemView.findViewById(R.id.tv_third_party);
            // R.id.tv_claim_pay receives ZFJE and R.id.tv_cash, on the next line, receives CKB519.
            payView = (TextView) itemView.findViewById(R.id.tv_claim_pay);
            cashView = (TextView) itemView.findViewById(R.id.tv_cash);
        }

        /**
         * Read only by case 1 of onBindViewHolder.
         */
        public TextView getBillNoView() { return billNoView; }
        public TextView getStartDateView() { return startDateView; }
        public TextView getEndDateView() { return endDateView; }
        public TextView getSettleDateView() { return settleDateView; }
        public TextView getMedicalTotalView() { return medicalTotalView; }
        public TextView getInsurancePaidView() { return insurancePaidView; }
        public TextView getThirdPartyView() { return thirdPartyView; }
        public TextView getPayView() { return payView; }
        public TextView getCashView() { return cashView; }
    }

    // ResponesJgblnzhmxcxData 列表项holder
    class MedicalAccountHolder extends HeaderHolder {
        /**
         * Holds the five views for mode 5.
         */
        private final TextView accountNoView;
        private final TextView feeBalanceView;
        private final TextView unitAccountView;
        private final TextView personalAccountView;
        private final TextView balanceView;

        public MedicalAccountHolder(@NonNull View itemView) {
            super(itemView);
            // Found by R.id.tv_item_title; during binding it receives Aae001 after
            // AppUtils.formatDate.
            accountNoView = (TextView) itemView.findViewById(R.id.tv_item_title);
            feeBalanceView = (TextView) itemView.findViewById(R.id.tv_fee_balance);
            // R.id.tv_unit_amount receives Dwjfyzh, and R.id.tv_personal_amount, on the next line,
            // receives Grjfhzh.
            unitAccountView = (TextView) itemView.findViewById(R.id.tv_unit_amount);
            personalAccountView = (TextView) itemView.findViewById(R.id.tv_personal_amount);
            balanceView = (TextView) itemView.findViewById(R.id.tv_balance);
        }

        /**
         * Read only by case 5 of onBindViewHolder.
         */
        public TextView getAccountNoView() { return accountNoView; }
        public TextView getFeeBalanceView() { return feeBalanceView; }
        public TextView getUnitAccountView() { return unitAccountView; }
        public TextView getPersonalAccountView() { return personalAccountView; }
        public TextView getBalanceView() { return balanceView; }
    }

    // ResponesDqdyrzcxData 认证记录列表项holder
    public class CertificationHolder extends HeaderHolder {
        /**
         * Public reference to the enclosing adapter. It is the same object as the DycxAdapter.this
         * passed to the click listener below.
         */
        public final DycxAdapter outer = DycxAdapter.this;
        private final TextView deviceTypeView;
        private final TextView certifiedStatusView;
        private final TextView nameView;
        private final TextView idCardView;
        private final TextView createTimeView;

        public CertificationHolder(@NonNull View itemView) {
            super(itemView);
            deviceTypeView = (TextView) itemView.findViewById(R.id.tv_device_type);
            certifiedStatusView = (TextView) itemView.findViewById(R.id.tv_certified_status);
            nameView = (TextView) itemView.findViewById(R.id.tv_cert_name);
            idCardView = (TextView) itemView.findViewById(R.id.tv_id_card);
            createTimeView = (TextView) itemView.findViewById(R.id.tv_create_time);
            // The listener is created once per holder rather than on each bind, so it is given the
            // holder itself, which can later be rebound to other rows. getDataPosition above takes
            // exactly such a holder and returns its current list index.
            itemView.setOnClickListener(new DycxItemClickListener(this, DycxAdapter.this));
        }

        /**
         * Read only by case 6 of onBindViewHolder.
         */
        public TextView getDeviceTypeView() { return deviceTypeView; }
        public TextView getCertifiedStatusView() { return certifiedStatusView; }
        public TextView getNameView() { return nameView; }
        public TextView getIdCardView() { return idCardView; }
        public TextView getCreateTimeView() { return createTimeView; }
    }

    // ResponesCjdyxxcxData 列表项holder
    class InsuredInfoHolder extends HeaderHolder {
        /**
         * Holds the nine views for mode 4.
         */
        private final TextView typeView;
        private final TextView codeView;
        private final TextView startDateView;
        private final TextView endDateView;
        private final TextView registerView;
        private final TextView statusView;
        private final TextView dateView;
        private final TextView amountView;
        private final TextView bankView;

        public InsuredInfoHolder(@NonNull View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.tv_kind);
            codeView = (TextView) itemView.findViewById(R.id.tv_insured_code);
            startDateView = (TextView) itemView.findViewById(R.id.tv_start_date);
            endDateView = (TextView) itemView.findViewById(R.id.tv_end_date);
            // Uses R.id.tv_register_date, not the R.id.tv_register id that the payment holders
            // use.
            registerView = (TextView) itemView.findViewById(R.id.tv_register_date);
            statusView = (TextView) itemView.findViewById(R.id.tv_insured_status);
            // dateView is found by R.id.tv_tax and receives Aae009. R.id.tv_amount on the next
            // line receives the masked Aae010.
            dateView = (TextView) itemView.findViewById(R.id.tv_tax);
            amountView = (TextView) itemView.findViewById(R.id.tv_amount);
            bankView = (TextView) itemView.findViewById(R.id.tv_bank);
        }

        /**
         * Read only by case 4 of onBindViewHolder.
         */
        public TextView getTypeView() { return typeView; }
        public TextView getCodeView() { return codeView; }
        public TextView getStartDateView() { return startDateView; }
        public TextView getEndDateView() { return endDateView; }
        public TextView getRegisterView() { return registerView; }
        public TextView getStatusView() { return statusView; }
        public TextView getDateView() { return dateView; }
        public TextView getAmountView() { return amountView; }
        public TextView getBankView() { return bankView; }
    }

    // ResponesSbqfxxcxData 列表项holder
    class InsuranceRecordHolder extends HeaderHolder {
        /**
         * Holds the four views for mode 7.
         */
        private final TextView insuranceTypeView;
        private final TextView periodView;
        private final TextView personIdView;
        private final TextView personNameView;

        public InsuranceRecordHolder(@NonNull View itemView) {
            super(itemView);
            insuranceTypeView = (TextView) itemView.findViewById(R.id.tv_insurance_type);
            // R.id.tv_arrears_period receives AAE002 during binding.
            periodView = (TextView) itemView.findViewById(R.id.tv_arrears_period);
            personIdView = (TextView) itemView.findViewById(R.id.tv_person_id);
            personNameView = (TextView) itemView.findViewById(R.id.tv_person_name);
        }

        /**
         * Read only by case 7 of onBindViewHolder.
         */
        public TextView getInsuranceTypeView() { return insuranceTypeView; }
        public TextView getPeriodView() { return periodView; }
        public TextView getPersonIdView() { return personIdView; }
        public TextView getPersonNameView() { return personNameView; }
    }

    // ResponesCxlxbxjdData 流程进度列表项holder
    class ProcessRecordHolder extends HeaderHolder {
        /**
         * Holds the eight views for mode 8.
         */
        private final TextView bae007View;
        private final TextView bae006View;
        private final TextView processDefNameView;
        private final TextView statusView;
        private final TextView currentActionDefNameView;
        private final TextView bae002View;
        private final TextView formattedStartTimeView;
        private final TextView formattedCompleteTimeView;

        public ProcessRecordHolder(@NonNull View itemView) {
            super(itemView);
            bae007View = (TextView) itemView.findViewById(R.id.tv_bae007);
            bae006View = (TextView) itemView.findViewById(R.id.tv_bae006);
            processDefNameView = (TextView) itemView.findViewById(R.id.tv_process_def_name);
            // Uses R.id.tv_process_status for STATUS, and R.id.tv_current_action on the next line
            // for CURRENT_ACTION_DEF_NAME.
            statusView = (TextView) itemView.findViewById(R.id.tv_process_status);
            currentActionDefNameView = (TextView) itemView.findViewById(R.id.tv_current_action);
            bae002View = (TextView) itemView.findViewById(R.id.tv_bae002);
            formattedStartTimeView = (TextView) itemView.findViewById(R.id.tv_start_time);
            formattedCompleteTimeView = (TextView) itemView.findViewById(R.id.tv_complete_time);
        }

        /**
         * Read only by case 8 of onBindViewHolder.
         */
        public TextView getBae007View() { return bae007View; }
        public TextView getBae006View() { return bae006View; }
        public TextView getProcessDefNameView() { return processDefNameView; }
        public TextView getStatusView() { return statusView; }
        public TextView getCurrentActionDefNameView() { return currentActionDefNameView; }
        public TextView getBae002View() { return bae002View; }
        public TextView getFormattedStartTimeView() { return formattedStartTimeView; }
        public TextView getFormattedCompleteTimeView() { return formattedCompleteTimeView; }
    }

    // 银行卡holder
    public class BankCardHolder extends HeaderHolder {
        /**
         * Public reference to the enclosing adapter. It is the same object handed to
         * DycxCheckClickListener below.
         */
        public final DycxAdapter outer = DycxAdapter.this;
        private final TextView bankNameView;
        private final CheckBox checkBox;
        private final ImageView logoImage;

        public BankCardHolder(@NonNull View itemView) {
            super(itemView);
            bankNameView = (TextView) itemView.findViewById(R.id.tv_bank_name);
            // The check box whose state onBindViewHolder resets from the element's isChecked on
            // every bind.
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_select);
            logoImage = (ImageView) itemView.findViewById(R.id.iv_logo);
            // Attached once when the holder is created and kept across rebinds. The listener
            // receives this holder and the adapter rather than a fixed position.
            itemView.setOnClickListener(new DycxCheckClickListener(this, DycxAdapter.this));
        }

        /**
         * Read only by case 9 of onBindViewHolder, which uses the image view for Picasso loads and
         * cancellations.
         */
        public TextView getBankNameView() { return bankNameView; }
        public CheckBox getCheckBox() { return checkBox; }
        public ImageView getLogoImage() { return logoImage; }
    }

    // 头部视图holder，也是各列表项holder的基类
    class HeaderHolder extends RecyclerView.ViewHolder {
        /**
         * Adds nothing to RecyclerView.ViewHolder. It wraps the header view directly and is the
         * shared base of every row holder. As a non-static inner class, each instance keeps a
         * reference to the adapter that created it.
         */
        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    // 列表项点击监听接口
    public interface OnItemClickListener {
        /**
         * Receives an int position. No code in this class invokes it; the registered instance is
         * exposed through getItemClickListener.
         */
        void onItemClick(int position);
    }
}
