/*
 * Shows query result records in a RecyclerView, one list kind (0 to 17) at a time, with an
 * optional header view as the first row. The caller hands over a List and its kind through the
 * three-argument constructor or setData, and getItemCount, getItemViewType and getDataPosition
 * agree on a one-row shift whenever a header is set. onCreateViewHolder picks a nested holder
 * class and layout from the current kind, and onBindViewHolder casts each element to that kind's
 * DATA class and copies its fields into the holder's TextViews. The kind, the list and the header
 * are state shared by all of these methods.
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

import app.util.AppConstants;
import app.util.AppUtils;

import com.weltevex.meishan.R;
import com.weltevex.meishan.modal.CanBaoxzData;
import com.weltevex.meishan.modal.GsbxjfxxData;
import com.weltevex.meishan.modal.ResSbkzflistsData;
import com.weltevex.meishan.modal.ResponesCxjmbgmxcxData;
import com.weltevex.meishan.modal.ResponesCxjmdyffxxcxData;
import com.weltevex.meishan.modal.ResponesCxjmjbylbxcxData;
import com.weltevex.meishan.modal.ResponesCxjmylbxjfmxcxData;
import com.weltevex.meishan.modal.ResponesCxnjjfmxcxData;
import com.weltevex.meishan.modal.ResponesJgbyljffmxcxData;
import com.weltevex.meishan.modal.ResponesYbzhbgmxcxData;
import com.weltevex.meishan.modal.SybxjfxxData;
import com.weltevex.meishan.modal.SyebxjfxxData;
import com.weltevex.meishan.modal.TuiXiudyffxxData;
import com.weltevex.meishan.modal.TuiXiudytzxxData;
import com.weltevex.meishan.modal.YangLaojfxxData;
import com.weltevex.meishan.modal.YlbxjscxData;

import java.util.List;

/**
 * Holds one list at a time, and the public fields below are its whole state. The holder classes at
 * the end expose their TextViews through static getters, which the binding code calls after
 * casting. A RecyclerView using this adapter asks for the count, then for a row type per position,
 * then creates holders for row types it has no spare holder for, and binds each one. Every one of
 * those steps reads the kind field, so changing the kind without a notification leaves the
 * RecyclerView holding rows built for another kind.
 */
public class ShebaocxAdapter extends RecyclerView.Adapter {

    /**
     * Used only to obtain a LayoutInflater in onCreateViewHolder, so it has to be set before the
     * RecyclerView creates its first data-row holder.
     */
    public Context context;
    /**
     * Read by getItemViewType, onBindViewHolder and onCreateViewHolder to choose the record class,
     * the holder class and the layout, and the branches cover 0 to 17. The field is public and can
     * be assigned directly, but only setData pairs the change with notifyDataSetChanged. The kind
     * must always match the element type held in data.
     */
    public int viewType ;//0表示就诊记录adapter 1表示医保支付信息  2表示养老保险缴费信息   8表示工商保险缴费信息   9事业保险缴费信息  10生育保险缴费信息
    /**
     * Elements are cast in onBindViewHolder to the DATA class of the current kind; for example,
     * kind 3 expects TuiXiudyffxxData.DATA. A list of another class throws ClassCastException at
     * bind time, and a null list counts as empty in getItemCount. The adapter keeps the reference
     * it is given rather than a copy, so the caller's later changes appear only after a notify
     * call.
     */
    public List<?> data;
    /**
     * When non-null, the header occupies adapter position 0 and every data row moves down by one.
     * getItemCount, getItemViewType, getDataPosition and onCreateViewHolder all test it. The same
     * View instance is wrapped in a BaseViewHolder, so the header needs no binding.
     */
    public View headerView;

    /**
     * Leaves data null and the kind at 0, so getItemCount reports 0 rows, or 1 with a header,
     * until setData supplies a list. The explicit assignment of 0 only repeats the int default.
     */
    public ShebaocxAdapter(Context context){
        this.viewType = 0;
        this.context = context;
    }

    /**
     * Stores the list and its kind without notifying, which suits a call made before the adapter
     * is attached to a RecyclerView. After that, setData is the path that also triggers a refresh.
     */
    public ShebaocxAdapter(Context context, List<?> data, int viewType){
        this.context = context;
        this.data = data;
        this.viewType = viewType;
    }

    /**
     * Maps a holder back to an index in data by removing the header row. Example: with a header
     * set, a holder at layout position 3 reads data.get(2), and without a header it reads
     * data.get(3). For the header itself the result would be -1, which is why onBindViewHolder
     * tests the row type before any data lookup.
     */
    public int getDataPosition(RecyclerView.ViewHolder viewHolder) {
        int pos = viewHolder.getLayoutPosition();
        return headerView != null ? pos - 1 : pos;
    }

    /**
     * Stores the header and reports one inserted row at position 0. This matches the count change
     * in getItemCount only when no header was set before. Existing data rows shift down one
     * position, and getDataPosition compensates for them from then on.
     */
    public void setHeaderView(View view) {
        headerView = view;
        notifyItemInserted(0);
    }
    /**
     * 设置 数据
     * @param data
     */
    public void  setData(List<?> data,int viewType){
        // Replaces the list and the kind together and then redraws everything. Either value may
        // change, and passing null data leaves only the header row, if one is set.
        this.data = data;
        this.viewType = viewType;
        // A full refresh is used because the kind may have changed as well. With a new kind, every
        // data row reports a different row type, so RecyclerView looks for or creates holders of
        // the new type rather than binding a holder built for the old kind.
        this.notifyDataSetChanged();
    }

    /**
     * Counts the data rows plus one for a header. Example: 5 records and a header give 6. A null
     * list with a header gives 1, so the header still shows, and a null list without one gives 0.
     */
    @Override
    public int getItemCount() {
        if(headerView == null){
            return data != null ?data.size():0;
        }else{
            return data != null ?data.size() +1:1;
        }
    }

    /**
     * Returns 0 only for position 0 when a header is set, and the list kind plus one for every
     * data row, so rows of different kinds never share holders. These row types are offset by one
     * from the list kind numbers in the viewType field, where 0 means a visit record list.
     */
    @Override
    public int getItemViewType(int position) {
        if(headerView == null) {
            return viewType + 1;
        }
        // Only the first position becomes the header, and every later position falls through to
        // the same data-row type. For example, a list of 5 with kind 8 under a header yields the
        // types 0, 9, 9, 9, 9, 9.
        if (position == 0) {
            return 0;
        }
        return viewType + 1;
    }

    /**
     * Fills one row. The chain of kinds below is selected by this.viewType, not by the holder, and
     * each branch casts both the holder and the element. The holder cast works because
     * onCreateViewHolder built the class from the same kind. Every field read calls
     * getDataPosition(holder) afresh, so the data index follows the holder's layout position
     * rather than the position argument.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row type 0 marks the header and is returned only while headerView is set. The header
        // view arrives already built, so this branch does nothing and its -1 data index is not
        // used.
        if(getItemViewType(position) == 0){
            // header view has nothing to bind
        }else{
            //就诊记录信息显示
            if (viewType == 0) {
                // Each field follows the same pattern: TextUtils.isEmpty treats null and
                // zero-length strings alike, and either one writes AppConstants.emptyPlaceholder.
                // The else branches matter because holders are recycled; without them, a row whose
                // field is empty would keep the text left by the record the holder showed before.
                // Here String.valueOf turns the value into text for the test, and the displayed
                // text comes from AppUtils.toJsonString rather than from the raw getter.
                if (!TextUtils.isEmpty(String.valueOf(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getAAE002()))) {
                    YbzhDetailViewHolder.getNameView((YbzhDetailViewHolder) holder).setText(AppUtils.toJsonString(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getAAE002()));
                } else {
                    YbzhDetailViewHolder.getNameView((YbzhDetailViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                // JZLX, JZJE and FKKM are shown exactly as returned. Only CAE128, further down, is
                // reformatted before display.
                if (!TextUtils.isEmpty(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getJZLX())) {
                    YbzhDetailViewHolder.getValueView((YbzhDetailViewHolder) holder).setText(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getJZLX());
                } else {
                    YbzhDetailViewHolder.getValueView((YbzhDetailViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getJZJE())) {
                    YbzhDetailViewHolder.getAmountView((YbzhDetailViewHolder) holder).setText(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getJZJE());
                } else {
                    YbzhDetailViewHolder.getAmountView((YbzhDetailViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getCAE128())) {
                    // CAE128 reaches AppUtils.formatDate only after the emptiness test, so
                    // formatDate receives a non-empty string from this branch.
                    YbzhDetailViewHolder.getDateView((YbzhDetailViewHolder) holder).setText(AppUtils.formatDate(((ResponesYbzhbgmxcxData.DATA) data.get(getDataPosition(holder))).getCAE128()));
                } else {
                    YbzhDetailViewHolder.getDateView((YbzhDetailViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getFKKM())) {
                    YbzhDetailViewHolder.getStatusView((YbzhDetailViewHolder) holder).setText(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getFKKM());
                } else {
                    YbzhDetailViewHolder.getStatusView((YbzhDetailViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }
            } else if(viewType == 1){

                // Kind 1 reads ResponesCxjmjbylbxcxData.DATA and fills twelve views of
                // MedicalInsuranceViewHolder. Apart from CAE002, its first eight getters match the
                // ones that kinds 2, 8, 9 and 10 read. Those eight views also use the same ids as
                // PensionPaymentViewHolder, but inside the item_medical_insurance layout.
                if (!TextUtils.isEmpty(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getCAE002())) {
                    MedicalInsuranceViewHolder.getNameView((MedicalInsuranceViewHolder) holder).setText(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getCAE002());
                } else {
                    MedicalInsuranceViewHolder.getNameView((MedicalInsuranceViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                // AAE140 goes to idCardView, which is looked up as tv_code. As the holder shows,
                // the field name and the id do not need to agree; the id decides where the text
                // appears.
                if (!TextUtils.isEmpty(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getAAE140())) {
                    MedicalInsuranceViewHolder.getIdCardView((MedicalInsuranceViewHolder) holder).setText(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getAAE140());
                } else {
                    MedicalInsuranceViewHolder.getIdCardView((MedicalInsuranceViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getAAA115())) {
                    MedicalInsuranceViewHolder.getBirthView((MedicalInsuranceViewHolder) holder).setText(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getAAA115());
                } else {
                    MedicalInsuranceViewHolder.getBirthView((MedicalInsuranceViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getAAD017())) {
                    MedicalInsuranceViewHolder.getGenderView((MedicalInsuranceViewHolder) holder).setText(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getAAD017());
                } else {
                    MedicalInsuranceViewHolder.getGenderView((MedicalInsuranceViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getAAE180())) {
                    MedicalInsuranceViewHolder.getAddressView((MedicalInsuranceViewHolder) holder).setText(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getAAE180());
                } else {
                    MedicalInsuranceViewHolder.getAddressView((MedicalInsuranceViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getAAC127())) {
                    MedicalInsuranceViewHolder.getPayView((MedicalInsuranceViewHolder) holder).setText(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getAAC127());
                } else {
                    MedicalInsuranceViewHolder.getPayView((MedicalInsuranceViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getAAC123())) {
                    MedicalInsuranceViewHolder.getStateView((MedicalInsuranceViewHolder) holder).setText(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getAAC123());
                } else {
                    MedicalInsuranceViewHolder.getStateView((MedicalInsuranceViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getAAB004())) {
                    MedicalInsuranceViewHolder.getCountView((MedicalInsuranceViewHolder) holder).setText(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getAAB004());
                } else {
                    MedicalInsuranceViewHolder.getCountView((MedicalInsuranceViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getAAD017())) {
                    MedicalInsuranceViewHolder.getDateView((MedicalInsuranceViewHolder) holder).setText(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getAAD017());
                } else {
                    MedicalInsuranceViewHolder.getDateView((MedicalInsuranceViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                // The last three views take CAE121A, CAE122 and YBSZJE and follow the same
                // placeholder rule as the rest.
                if (!TextUtils.isEmpty(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getCAE121A())) {
                    MedicalInsuranceViewHolder.getAmountView((MedicalInsuranceViewHolder) holder).setText(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getCAE121A());
                } else {
                    MedicalInsuranceViewHolder.getAmountView((MedicalInsuranceViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getCAE122())) {
                    MedicalInsuranceViewHolder.getTypeView((MedicalInsuranceViewHolder) holder).setText(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getCAE122());
                } else {
                    MedicalInsuranceViewHolder.getTypeView((MedicalInsuranceViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getYBSZJE())) {
                    MedicalInsuranceViewHolder.getNoteView((MedicalInsuranceViewHolder) holder).setText(((ResponesCxjmjbylbxcxData.DATA)data.get(getDataPosition(holder))).getYBSZJE());
                } else {
                    MedicalInsuranceViewHolder.getNoteView((MedicalInsuranceViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

            }else if(viewType == 2){//养老缴费信息
                // Kinds 2, 8, 9 and 10 bind identically into PensionPaymentViewHolder. The same
                // eight getters, in the same order, land in the title, code, date, type, number,
                // amount, period and remark views. Only the DATA class differs, YangLaojfxxData
                // here, so the list handed in with kind 2 must hold YangLaojfxxData.DATA elements
                // even though the holder is shared.
                if (!TextUtils.isEmpty(((YangLaojfxxData.DATA)data.get(getDataPosition(holder))).getCAE122())) {
                    PensionPaymentViewHolder.getTitleView((PensionPaymentViewHolder) holder).setText(((YangLaojfxxData.DATA)data.get(getDataPosition(holder))).getCAE122());
                } else {
                    PensionPaymentViewHolder.getTitleView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                // AAE140 goes to codeView, which is bound to tv_code. The other three pension
                // kinds write the same getter to the same view.
                if (!TextUtils.isEmpty(((YangLaojfxxData.DATA)data.get(getDataPosition(holder))).getAAE140())) {
                    PensionPaymentViewHolder.getCodeView((PensionPaymentViewHolder) holder).setText(((YangLaojfxxData.DATA)data.get(getDataPosition(holder))).getAAE140());
                } else {
                    PensionPaymentViewHolder.getCodeView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((YangLaojfxxData.DATA)data.get(getDataPosition(holder))).getAAA115())) {
                    PensionPaymentViewHolder.getDateView((PensionPaymentViewHolder) holder).setText(((YangLaojfxxData.DATA)data.get(getDataPosition(holder))).getAAA115());
                } else {
                    PensionPaymentViewHolder.getDateView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((YangLaojfxxData.DATA)data.get(getDataPosition(holder))).getAAD017())) {
                    PensionPaymentViewHolder.getTypeView((PensionPaymentViewHolder) holder).setText(((YangLaojfxxData.DATA)data.get(getDataPosition(holder))).getAAD017());
                } else {
                    PensionPaymentViewHolder.getTypeView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((YangLaojfxxData.DATA)data.get(getDataPosition(holder))).getAAE180())) {
                    PensionPaymentViewHolder.getNumberView((PensionPaymentViewHolder) holder).setText(((YangLaojfxxData.DATA)data.get(getDataPosition(holder))).getAAE180());
                } else {
                    PensionPaymentViewHolder.getNumberView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((YangLaojfxxData.DATA)data.get(getDataPosition(holder))).getAAC127())) {
                    PensionPaymentViewHolder.getAmountView((PensionPaymentViewHolder) holder).setText(((YangLaojfxxData.DATA)data.get(getDataPosition(holder))).getAAC127());
                } else {
                    PensionPaymentViewHolder.getAmountView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((YangLaojfxxData.DATA)data.get(getDataPosition(holder))).getAAC123())) {
                    PensionPaymentViewHolder.getPeriodView((PensionPaymentViewHolder) holder).setText(((YangLaojfxxData.DATA)data.get(getDataPosition(holder))).getAAC123());
                } else {
                    PensionPaymentViewHolder.getPeriodView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((YangLaojfxxData.DATA)data.get(getDataPosition(holder))).getAAB004())) {
                    PensionPaymentViewHolder.getRemarkView((PensionPaymentViewHolder) holder).setText(((YangLaojfxxData.DATA)data.get(getDataPosition(holder))).getAAB004());
                } else {
                    PensionPaymentViewHolder.getRemarkView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

            } else if(viewType == 3){//退休待遇发放信息查询
                // Kind 3 reads TuiXiudyffxxData.DATA into RefundDetailViewHolder. The first three
                // fields use the placeholder rule, while the last two skip it and go through
                // AppUtils.maskString instead.
                if (!TextUtils.isEmpty(((TuiXiudyffxxData.DATA)data.get(getDataPosition(holder))).getAAE003())) {
                    RefundDetailViewHolder.getNameView((RefundDetailViewHolder) holder).setText(((TuiXiudyffxxData.DATA)data.get(getDataPosition(holder))).getAAE003());
                } else {
                    RefundDetailViewHolder.getNameView((RefundDetailViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                // CIC581 is written through getTypeView, which is bound to tv_pay_amount in the
                // refund detail layout.
                if (!TextUtils.isEmpty(((TuiXiudyffxxData.DATA)data.get(getDataPosition(holder))).getCIC581())) {
                    RefundDetailViewHolder.getTypeView((RefundDetailViewHolder) holder).setText(((TuiXiudyffxxData.DATA)data.get(getDataPosition(holder))).getCIC581());
                } else {
                    RefundDetailViewHolder.getTypeView((RefundDetailViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((TuiXiudyffxxData.DATA)data.get(getDataPosition(holder))).getAAE195())) {
                    RefundDetailViewHolder.getDateView((RefundDetailViewHolder) holder).setText(((TuiXiudyffxxData.DATA)data.get(getDataPosition(holder))).getAAE195());
                } else {
                    RefundDetailViewHolder.getDateView((RefundDetailViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                // AAE133 and AAE010 are handed to AppUtils.maskString with the argument pairs (1,
                // 0) and (6, 4) and no emptiness test. Whatever maskString returns for an empty or
                // null value is therefore what the row shows. Kind 14 uses the same two pairs for
                // its last two fields.
                RefundDetailViewHolder.getCodeView((RefundDetailViewHolder) holder).setText(AppUtils.maskString(((TuiXiudyffxxData.DATA)data.get(getDataPosition(holder))).getAAE133(), 1, 0));
                RefundDetailViewHolder.getAmountView((RefundDetailViewHolder) holder).setText(AppUtils.maskString(((TuiXiudyffxxData.DATA)data.get(getDataPosition(holder))).getAAE010(), 6, 4));

            }else if(viewType == 4){//退休待遇通知缴费
                // Kind 4 reads TuiXiudytzxxData.DATA into RefundNoticeViewHolder. AAE001 and,
                // further down, AKC023 go through String.valueOf both for the test and for
                // display, so their getters need not return strings. The other four values are
                // tested and shown as returned.
                if (!TextUtils.isEmpty(String.valueOf(((TuiXiudytzxxData.DATA)data.get(getDataPosition(holder))).getAAE001()))) {
                    RefundNoticeViewHolder.getIdView((RefundNoticeViewHolder) holder).setText(String.valueOf(((TuiXiudytzxxData.DATA)data.get(getDataPosition(holder))).getAAE001()));
                } else {
                    RefundNoticeViewHolder.getIdView((RefundNoticeViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                // AAE036, CIE690, CIE691 and AAE019 fill the views bound to the tv_notice_ ids,
                // each with the placeholder for an empty value.
                if (!TextUtils.isEmpty(((TuiXiudytzxxData.DATA)data.get(getDataPosition(holder))).getAAE036())) {
                    RefundNoticeViewHolder.getDateView((RefundNoticeViewHolder) holder).setText(((TuiXiudytzxxData.DATA)data.get(getDataPosition(holder))).getAAE036());
                } else {
                    RefundNoticeViewHolder.getDateView((RefundNoticeViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((TuiXiudytzxxData.DATA)data.get(getDataPosition(holder))).getCIE690())) {
                    RefundNoticeViewHolder.getTypeView((RefundNoticeViewHolder) holder).setText(((TuiXiudytzxxData.DATA)data.get(getDataPosition(holder))).getCIE690());
                } else {
                    RefundNoticeViewHolder.getTypeView((RefundNoticeViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((TuiXiudytzxxData.DATA)data.get(getDataPosition(holder))).getCIE691())) {
                    RefundNoticeViewHolder.getCodeView((RefundNoticeViewHolder) holder).setText(((TuiXiudytzxxData.DATA)data.get(getDataPosition(holder))).getCIE691());
                } else {
                    RefundNoticeViewHolder.getCodeView((RefundNoticeViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((TuiXiudytzxxData.DATA)data.get(getDataPosition(holder))).getAAE019())) {
                    RefundNoticeViewHolder.getNameView((RefundNoticeViewHolder) holder).setText(((TuiXiudytzxxData.DATA)data.get(getDataPosition(holder))).getAAE019());
                } else {
                    RefundNoticeViewHolder.getNameView((RefundNoticeViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(String.valueOf(((TuiXiudytzxxData.DATA)data.get(getDataPosition(holder))).getAKC023()))) {
                    RefundNoticeViewHolder.getAmountView((RefundNoticeViewHolder) holder).setText(String.valueOf(((TuiXiudytzxxData.DATA) data.get(getDataPosition(holder))).getAKC023()));
                } else {
                    RefundNoticeViewHolder.getAmountView((RefundNoticeViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

            }else if(viewType == 5){//就诊记录_省医保自指定机构互认差额账户查询

                // Kind 5 reads the same ResponesYbzhbgmxcxData.DATA class as kind 0, but through a
                // different set of its getters and into a different holder, MedicalCardViewHolder.
                // One record class therefore serves two row layouts, depending on the kind passed
                // with the list. Kind 17 reads getters with the same last five names from
                // ResSbkzflistsData.DATA.
                if (!TextUtils.isEmpty(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getHKQZHJE())) {
                    MedicalCardViewHolder.getNameView((MedicalCardViewHolder) holder).setText(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getHKQZHJE());
                } else {
                    MedicalCardViewHolder.getNameView((MedicalCardViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getHKXFRQ())) {
                    MedicalCardViewHolder.getTypeView((MedicalCardViewHolder) holder).setText(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getHKXFRQ());
                } else {
                    MedicalCardViewHolder.getTypeView((MedicalCardViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                // BCXFZE is written through getDateView, whose view is looked up as
                // tv_payment_amount in item_medical_card.
                if (!TextUtils.isEmpty(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getBCXFZE())) {
                    MedicalCardViewHolder.getDateView((MedicalCardViewHolder) holder).setText(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getBCXFZE());
                } else {
                    MedicalCardViewHolder.getDateView((MedicalCardViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getZHZFJE())) {
                    MedicalCardViewHolder.getAmountView((MedicalCardViewHolder) holder).setText(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getZHZFJE());
                } else {
                    MedicalCardViewHolder.getAmountView((MedicalCardViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getHKHZHYE())) {
                    MedicalCardViewHolder.getCodeView((MedicalCardViewHolder) holder).setText(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getHKHZHYE());
                } else {
                    MedicalCardViewHolder.getCodeView((MedicalCardViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getYYJGMC())) {
                    MedicalCardViewHolder.getNoteView((MedicalCardViewHolder) holder).setText(((ResponesYbzhbgmxcxData.DATA)data.get(getDataPosition(holder))).getYYJGMC());
                } else {
                    MedicalCardViewHolder.getNoteView((MedicalCardViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

            }else if(viewType == 6){//残保金居民
                // Kind 6 reads five fields of CanBaoxzData.DATA (AAE140, AAE180, AAC008, AAC049
                // and AAB004) into DisabilityViewHolder, each with the placeholder rule. The
                // holder binds these to ids such as tv_fee_balance and tv_remark, so the layout
                // decides where each value appears.
                if (!TextUtils.isEmpty(((CanBaoxzData.DATA)data.get(getDataPosition(holder))).getAAE140())) {
                    DisabilityViewHolder.getNameView((DisabilityViewHolder) holder).setText(((CanBaoxzData.DATA)data.get(getDataPosition(holder))).getAAE140());
                } else {
                    DisabilityViewHolder.getNameView((DisabilityViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((CanBaoxzData.DATA)data.get(getDataPosition(holder))).getAAE180())) {
                    DisabilityViewHolder.getDateView((DisabilityViewHolder) holder).setText(((CanBaoxzData.DATA)data.get(getDataPosition(holder))).getAAE180());
                } else {
                    DisabilityViewHolder.getDateView((DisabilityViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((CanBaoxzData.DATA)data.get(getDataPosition(holder))).getAAC008())) {
                    DisabilityViewHolder.getIdView((DisabilityViewHolder) holder).setText(((CanBaoxzData.DATA)data.get(getDataPosition(holder))).getAAC008());
                } else {
                    DisabilityViewHolder.getIdView((DisabilityViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((CanBaoxzData.DATA)data.get(getDataPosition(holder))).getAAC049())) {
                    DisabilityViewHolder.getNumberView((DisabilityViewHolder) holder).setText(((CanBaoxzData.DATA)data.get(getDataPosition(holder))).getAAC049());
                } else {
                    DisabilityViewHolder.getNumberView((DisabilityViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((CanBaoxzData.DATA)data.get(getDataPosition(holder))).getAAB004())) {
                    DisabilityViewHolder.getStatusView((DisabilityViewHolder) holder).setText(((CanBaoxzData.DATA)data.get(getDataPosition(holder))).getAAB004());
                } else {
                    DisabilityViewHolder.getStatusView((DisabilityViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

            }else if(viewType == 7){//就诊记录_医疗费报销结算记录
                // Kind 7 reads YlbxjscxData.DATA into MedicalClaimViewHolder. The first three
                // fields are shown as returned, and CKC537 and CKC538 both pass through
                // AppUtils.formatDate once they are known to be non-empty.
                if (!TextUtils.isEmpty(((YlbxjscxData.DATA)data.get(getDataPosition(holder))).getAKA130())) {
                    MedicalClaimViewHolder.getNameView((MedicalClaimViewHolder) holder).setText(((YlbxjscxData.DATA)data.get(getDataPosition(holder))).getAKA130());
                } else {
                    MedicalClaimViewHolder.getNameView((MedicalClaimViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                // CKB519 goes to codeView, which is looked up as tv_institution in
                // item_medical_claim.
                if (!TextUtils.isEmpty(((YlbxjscxData.DATA)data.get(getDataPosition(holder))).getCKB519())) {
                    MedicalClaimViewHolder.getCodeView((MedicalClaimViewHolder) holder).setText(((YlbxjscxData.DATA)data.get(getDataPosition(holder))).getCKB519());
                } else {
                    MedicalClaimViewHolder.getCodeView((MedicalClaimViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((YlbxjscxData.DATA)data.get(getDataPosition(holder))).getAKC190())) {
                    MedicalClaimViewHolder.getTypeView((MedicalClaimViewHolder) holder).setText(((YlbxjscxData.DATA)data.get(getDataPosition(holder))).getAKC190());
                } else {
                    MedicalClaimViewHolder.getTypeView((MedicalClaimViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((YlbxjscxData.DATA)data.get(getDataPosition(holder))).getCKC537())) {
                    MedicalClaimViewHolder.getDateView((MedicalClaimViewHolder) holder).setText(AppUtils.formatDate(((YlbxjscxData.DATA)data.get(getDataPosition(holder))).getCKC537()));
                } else {
                    MedicalClaimViewHolder.getDateView((MedicalClaimViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((YlbxjscxData.DATA)data.get(getDataPosition(holder))).getCKC538())) {
                    MedicalClaimViewHolder.getAmountView((MedicalClaimViewHolder) holder).setText(AppUtils.formatDate(((YlbxjscxData.DATA)data.get(getDataPosition(holder))).getCKC538()));
                } else {
                    MedicalClaimViewHolder.getAmountView((MedicalClaimViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

            }else if(viewType == 8){//工商保险缴费信息
                // Kind 8 repeats the kind 2 binding with GsbxjfxxData.DATA. onCreateViewHolder
                // gives it the same PensionPaymentViewHolder, yet its row type is 9, so its
                // holders are kept apart from kind 2's.
                if (!TextUtils.isEmpty(((GsbxjfxxData.DATA)data.get(getDataPosition(holder))).getCAE122())) {
                    PensionPaymentViewHolder.getTitleView((PensionPaymentViewHolder) holder).setText(((GsbxjfxxData.DATA)data.get(getDataPosition(holder))).getCAE122());
                } else {
                    PensionPaymentViewHolder.getTitleView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((GsbxjfxxData.DATA)data.get(getDataPosition(holder))).getAAE140())) {
                    PensionPaymentViewHolder.getCodeView((PensionPaymentViewHolder) holder).setText(((GsbxjfxxData.DATA)data.get(getDataPosition(holder))).getAAE140());
                } else {
                    PensionPaymentViewHolder.getCodeView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((GsbxjfxxData.DATA)data.get(getDataPosition(holder))).getAAA115())) {
                    PensionPaymentViewHolder.getDateView((PensionPaymentViewHolder) holder).setText(((GsbxjfxxData.DATA)data.get(getDataPosition(holder))).getAAA115());
                } else {
                    PensionPaymentViewHolder.getDateView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((GsbxjfxxData.DATA)data.get(getDataPosition(holder))).getAAD017())) {
                    PensionPaymentViewHolder.getTypeView((PensionPaymentViewHolder) holder).setText(((GsbxjfxxData.DATA)data.get(getDataPosition(holder))).getAAD017());
                } else {
                    PensionPaymentViewHolder.getTypeView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((GsbxjfxxData.DATA)data.get(getDataPosition(holder))).getAAE180())) {
                    PensionPaymentViewHolder.getNumberView((PensionPaymentViewHolder) holder).setText(((GsbxjfxxData.DATA)data.get(getDataPosition(holder))).getAAE180());
                } else {
                    PensionPaymentViewHolder.getNumberView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((GsbxjfxxData.DATA)data.get(getDataPosition(holder))).getAAC127())) {
                    PensionPaymentViewHolder.getAmountView((PensionPaymentViewHolder) holder).setText(((GsbxjfxxData.DATA)data.get(getDataPosition(holder))).getAAC127());
                } else {
                    PensionPaymentViewHolder.getAmountView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((GsbxjfxxData.DATA)data.get(getDataPosition(holder))).getAAC123())) {
                    PensionPaymentViewHolder.getPeriodView((PensionPaymentViewHolder) holder).setText(((GsbxjfxxData.DATA)data.get(getDataPosition(holder))).getAAC123());
                } else {
                    PensionPaymentViewHolder.getPeriodView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((GsbxjfxxData.DATA)data.get(getDataPosition(holder))).getAAB004())) {
                    PensionPaymentViewHolder.getRemarkView((PensionPaymentViewHolder) holder).setText(((GsbxjfxxData.DATA)data.get(getDataPosition(holder))).getAAB004());
                } else {
                    PensionPaymentViewHolder.getRemarkView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

            }else if(viewType == 9){//事业保险缴费信息

                // Kind 9 repeats the kind 2 binding with SybxjfxxData.DATA, and its row type is
                // 10.
                if (!TextUtils.isEmpty(((SybxjfxxData.DATA)data.get(getDataPosition(holder))).getCAE122())) {
                    PensionPaymentViewHolder.getTitleView((PensionPaymentViewHolder) holder).setText(((SybxjfxxData.DATA)data.get(getDataPosition(holder))).getCAE122());
                } else {
                    PensionPaymentViewHolder.getTitleView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((SybxjfxxData.DATA)data.get(getDataPosition(holder))).getAAE140())) {
                    PensionPaymentViewHolder.getCodeView((PensionPaymentViewHolder) holder).setText(((SybxjfxxData.DATA)data.get(getDataPosition(holder))).getAAE140());
                } else {
                    PensionPaymentViewHolder.getCodeView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((SybxjfxxData.DATA)data.get(getDataPosition(holder))).getAAA115())) {
                    PensionPaymentViewHolder.getDateView((PensionPaymentViewHolder) holder).setText(((SybxjfxxData.DATA)data.get(getDataPosition(holder))).getAAA115());
                } else {
                    PensionPaymentViewHolder.getDateView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((SybxjfxxData.DATA)data.get(getDataPosition(holder))).getAAD017())) {
                    PensionPaymentViewHolder.getTypeView((PensionPaymentViewHolder) holder).setText(((SybxjfxxData.DATA)data.get(getDataPosition(holder))).getAAD017());
                } else {
                    PensionPaymentViewHolder.getTypeView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((SybxjfxxData.DATA)data.get(getDataPosition(holder))).getAAE180())) {
                    PensionPaymentViewHolder.getNumberView((PensionPaymentViewHolder) holder).setText(((SybxjfxxData.DATA)data.get(getDataPosition(holder))).getAAE180());
                } else {
                    PensionPaymentViewHolder.getNumberView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((SybxjfxxData.DATA)data.get(getDataPosition(holder))).getAAC127())) {
                    PensionPaymentViewHolder.getAmountView((PensionPaymentViewHolder) holder).setText(((SybxjfxxData.DATA)data.get(getDataPosition(holder))).getAAC127());
                } else {
                    PensionPaymentViewHolder.getAmountView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((SybxjfxxData.DATA)data.get(getDataPosition(holder))).getAAC123())) {
                    PensionPaymentViewHolder.getPeriodView((PensionPaymentViewHolder) holder).setText(((SybxjfxxData.DATA)data.get(getDataPosition(holder))).getAAC123());
                } else {
                    PensionPaymentViewHolder.getPeriodView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((SybxjfxxData.DATA)data.get(getDataPosition(holder))).getAAB004())) {
                    PensionPaymentViewHolder.getRemarkView((PensionPaymentViewHolder) holder).setText(((SybxjfxxData.DATA)data.get(getDataPosition(holder))).getAAB004());
                } else {
                    PensionPaymentViewHolder.getRemarkView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

            }else if(viewType == 10){//生育保险缴费信息
                // Kind 10 repeats the kind 2 binding with SyebxjfxxData.DATA, and its row type is
                // 11. SybxjfxxData and SyebxjfxxData are distinct imported classes, so the lists
                // for kinds 9 and 10 cannot be swapped without a ClassCastException.
                if (!TextUtils.isEmpty(((SyebxjfxxData.DATA)data.get(getDataPosition(holder))).getCAE122())) {
                    PensionPaymentViewHolder.getTitleView((PensionPaymentViewHolder) holder).setText(((SyebxjfxxData.DATA)data.get(getDataPosition(holder))).getCAE122());
                } else {
                    PensionPaymentViewHolder.getTitleView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((SyebxjfxxData.DATA)data.get(getDataPosition(holder))).getAAE140())) {
                    PensionPaymentViewHolder.getCodeView((PensionPaymentViewHolder) holder).setText(((SyebxjfxxData.DATA)data.get(getDataPosition(holder))).getAAE140());
                } else {
                    PensionPaymentViewHolder.getCodeView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((SyebxjfxxData.DATA)data.get(getDataPosition(holder))).getAAA115())) {
                    PensionPaymentViewHolder.getDateView((PensionPaymentViewHolder) holder).setText(((SyebxjfxxData.DATA)data.get(getDataPosition(holder))).getAAA115());
                } else {
                    PensionPaymentViewHolder.getDateView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((SyebxjfxxData.DATA)data.get(getDataPosition(holder))).getAAD017())) {
                    PensionPaymentViewHolder.getTypeView((PensionPaymentViewHolder) holder).setText(((SyebxjfxxData.DATA)data.get(getDataPosition(holder))).getAAD017());
                } else {
                    PensionPaymentViewHolder.getTypeView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((SyebxjfxxData.DATA)data.get(getDataPosition(holder))).getAAE180())) {
                    PensionPaymentViewHolder.getNumberView((PensionPaymentViewHolder) holder).setText(((SyebxjfxxData.DATA)data.get(getDataPosition(holder))).getAAE180());
                } else {
                    PensionPaymentViewHolder.getNumberView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((SyebxjfxxData.DATA)data.get(getDataPosition(holder))).getAAC127())) {
                    PensionPaymentViewHolder.getAmountView((PensionPaymentViewHolder) holder).setText(((SyebxjfxxData.DATA)data.get(getDataPosition(holder))).getAAC127());
                } else {
                    PensionPaymentViewHolder.getAmountView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((SyebxjfxxData.DATA)data.get(getDataPosition(holder))).getAAC123())) {
                    PensionPaymentViewHolder.getPeriodView((PensionPaymentViewHolder) holder).setText(((SyebxjfxxData.DATA)data.get(getDataPosition(holder))).getAAC123());
                } else {
                    PensionPaymentViewHolder.getPeriodView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((SyebxjfxxData.DATA)data.get(getDataPosition(holder))).getAAB004())) {
                    PensionPaymentViewHolder.getRemarkView((PensionPaymentViewHolder) holder).setText(((SyebxjfxxData.DATA)data.get(getDataPosition(holder))).getAAB004());
                } else {
                    PensionPaymentViewHolder.getRemarkView((PensionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

            }else if(viewType == 11){//缴纳记录----------医疗保险缴费记录
                // Kind 11 reads ten fields of ResponesCxjmylbxjfmxcxData.DATA into
                // YlbPaymentViewHolder. Aae041, Aae003 and Aae079 pass through
                // AppUtils.formatDate. The rest, including the Yad001_1, Yad001_7 and Yad001_8
                // getters, are shown as returned.
                if (!TextUtils.isEmpty(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getAae041())) {
                    YlbPaymentViewHolder.getNameView((YlbPaymentViewHolder) holder).setText(AppUtils.formatDate(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getAae041()));
                } else {
                    YlbPaymentViewHolder.getNameView((YlbPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                // Aae140 is written through getTypeView, which is bound to tv_code in
                // item_ylb_payment.
                if (!TextUtils.isEmpty(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getAae140())) {
                    YlbPaymentViewHolder.getTypeView((YlbPaymentViewHolder) holder).setText(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getAae140());
                } else {
                    YlbPaymentViewHolder.getTypeView((YlbPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getAaa115())) {
                    YlbPaymentViewHolder.getCodeView((YlbPaymentViewHolder) holder).setText(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getAaa115());
                } else {
                    YlbPaymentViewHolder.getCodeView((YlbPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getAae003())) {
                    YlbPaymentViewHolder.getDateView((YlbPaymentViewHolder) holder).setText(AppUtils.formatDate(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getAae003()));
                } else {
                    YlbPaymentViewHolder.getDateView((YlbPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getAae079())) {
                    YlbPaymentViewHolder.getAmountView((YlbPaymentViewHolder) holder).setText(AppUtils.formatDate(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getAae079()));
                } else {
                    YlbPaymentViewHolder.getAmountView((YlbPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getYad001_1())) {
                    YlbPaymentViewHolder.getStatusView((YlbPaymentViewHolder) holder).setText(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getYad001_1());
                } else {
                    YlbPaymentViewHolder.getStatusView((YlbPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getYad001_7())) {
                    YlbPaymentViewHolder.getPeriodView((YlbPaymentViewHolder) holder).setText(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getYad001_7());
                } else {
                    YlbPaymentViewHolder.getPeriodView((YlbPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getYad001_8())) {
                    YlbPaymentViewHolder.getBranchView((YlbPaymentViewHolder) holder).setText(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getYad001_8());
                } else {
                    YlbPaymentViewHolder.getBranchView((YlbPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                // Aab033 and Yab139 fill the remark and total views, the last two of the ten.
                if (!TextUtils.isEmpty(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getAab033())) {
                    YlbPaymentViewHolder.getRemarkView((YlbPaymentViewHolder) holder).setText(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getAab033());
                } else {
                    YlbPaymentViewHolder.getRemarkView((YlbPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getYab139())) {
                    YlbPaymentViewHolder.getTotalView((YlbPaymentViewHolder) holder).setText(((ResponesCxjmylbxjfmxcxData.DATA)data.get(getDataPosition(holder))).getYab139());
                } else {
                    YlbPaymentViewHolder.getTotalView((YlbPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

            }else if(viewType == 12){//参保记录查询---费种变更记录信息
                // Kind 12 reads ResponesCxjmbgmxcxData.DATA into ChangeRecordViewHolder and
                // formats Aae228 and Aae003 with AppUtils.formatDate. Kind 13 uses the same DATA
                // class with other getters and a three-view holder, so one list class can feed
                // either kind.
                if (!TextUtils.isEmpty(((ResponesCxjmbgmxcxData.DATA)data.get(getDataPosition(holder))).getAae228())) {
                    ChangeRecordViewHolder.getTitleView((ChangeRecordViewHolder) holder).setText(AppUtils.formatDate(((ResponesCxjmbgmxcxData.DATA)data.get(getDataPosition(holder))).getAae228()));
                } else {
                    ChangeRecordViewHolder.getTitleView((ChangeRecordViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmbgmxcxData.DATA)data.get(getDataPosition(holder))).getAae140())) {
                    ChangeRecordViewHolder.getTypeView((ChangeRecordViewHolder) holder).setText(((ResponesCxjmbgmxcxData.DATA)data.get(getDataPosition(holder))).getAae140());
                } else {
                    ChangeRecordViewHolder.getTypeView((ChangeRecordViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmbgmxcxData.DATA)data.get(getDataPosition(holder))).getAae003())) {
                    ChangeRecordViewHolder.getDateView((ChangeRecordViewHolder) holder).setText(AppUtils.formatDate(((ResponesCxjmbgmxcxData.DATA)data.get(getDataPosition(holder))).getAae003()));
                } else {
                    ChangeRecordViewHolder.getDateView((ChangeRecordViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                // Yad003 and Aae341 go to the views bound to tv_change_amount and tv_change_code,
                // shown as returned.
                if (!TextUtils.isEmpty(((ResponesCxjmbgmxcxData.DATA)data.get(getDataPosition(holder))).getYad003())) {
                    ChangeRecordViewHolder.getAmountView((ChangeRecordViewHolder) holder).setText(((ResponesCxjmbgmxcxData.DATA)data.get(getDataPosition(holder))).getYad003());
                } else {
                    ChangeRecordViewHolder.getAmountView((ChangeRecordViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmbgmxcxData.DATA)data.get(getDataPosition(holder))).getAae341())) {
                    ChangeRecordViewHolder.getCodeView((ChangeRecordViewHolder) holder).setText(((ResponesCxjmbgmxcxData.DATA)data.get(getDataPosition(holder))).getAae341());
                } else {
                    ChangeRecordViewHolder.getCodeView((ChangeRecordViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }
            }else if(viewType == 13){//参保记录查询---险种基本信息
                // As in the other kinds, an empty value writes the placeholder.
                if (!TextUtils.isEmpty(((ResponesCxjmbgmxcxData.DATA)data.get(getDataPosition(holder))).getAae229())) {
                    ChangeRecordSimpleViewHolder.getNameView((ChangeRecordSimpleViewHolder) holder).setText(((ResponesCxjmbgmxcxData.DATA)data.get(getDataPosition(holder))).getAae229());
                } else {
                    ChangeRecordSimpleViewHolder.getNameView((ChangeRecordSimpleViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }


                // Aae002 is formatted with AppUtils.formatDate and written to the view bound to
                // tv_date. Aae229 and Aae058 are shown as returned.
                if (!TextUtils.isEmpty(((ResponesCxjmbgmxcxData.DATA)data.get(getDataPosition(holder))).getAae002())) {
                    ChangeRecordSimpleViewHolder.getValueView((ChangeRecordSimpleViewHolder) holder).setText(AppUtils.formatDate(((ResponesCxjmbgmxcxData.DATA)data.get(getDataPosition(holder))).getAae002()));
                } else {
                    ChangeRecordSimpleViewHolder.getValueView((ChangeRecordSimpleViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmbgmxcxData.DATA)data.get(getDataPosition(holder))).getAae058())) {
                    ChangeRecordSimpleViewHolder.getNoteView((ChangeRecordSimpleViewHolder) holder).setText(((ResponesCxjmbgmxcxData.DATA)data.get(getDataPosition(holder))).getAae058());
                } else {
                    ChangeRecordSimpleViewHolder.getNoteView((ChangeRecordSimpleViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }
            }else if(viewType == 14){//参保记录查询---当月缴费明细查询
                // Kind 14 reads ResponesCxjmdyffxxcxData.DATA into PaymentStatusViewHolder. Aae002
                // is formatted as a date, and Aaa079 is a numeric code that the switch below turns
                // into a fixed label. The remaining fields are shown as returned, apart from the
                // two masked ones at the end.
                if (!TextUtils.isEmpty(((ResponesCxjmdyffxxcxData.DATA)data.get(getDataPosition(holder))).getAae002())) {
                    PaymentStatusViewHolder.getTitleView((PaymentStatusViewHolder) holder).setText(AppUtils.formatDate(((ResponesCxjmdyffxxcxData.DATA)data.get(getDataPosition(holder))).getAae002()));
                } else {
                    PaymentStatusViewHolder.getTitleView((PaymentStatusViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmdyffxxcxData.DATA)data.get(getDataPosition(holder))).getAae117())) {
                    PaymentStatusViewHolder.getCodeView((PaymentStatusViewHolder) holder).setText(((ResponesCxjmdyffxxcxData.DATA)data.get(getDataPosition(holder))).getAae117());
                } else {
                    PaymentStatusViewHolder.getCodeView((PaymentStatusViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                // Aae019 goes to dateView, which is looked up as tv_pay_amount in
                // item_payment_status.
                if (!TextUtils.isEmpty(((ResponesCxjmdyffxxcxData.DATA)data.get(getDataPosition(holder))).getAae019())) {
                    PaymentStatusViewHolder.getDateView((PaymentStatusViewHolder) holder).setText(((ResponesCxjmdyffxxcxData.DATA)data.get(getDataPosition(holder))).getAae019());
                } else {
                    PaymentStatusViewHolder.getDateView((PaymentStatusViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }


                // Aaa079 is tested for emptiness before parsing, so null and an empty string give
                // the placeholder. A non-empty value must be a plain decimal int: Integer.parseInt
                // throws NumberFormatException for text with spaces or letters, and nothing in
                // this method catches it.
                if (!TextUtils.isEmpty(((ResponesCxjmdyffxxcxData.DATA)data.get(getDataPosition(holder))).getAaa079())) {
                    // Example: a value of 2 parses to 2 and shows the case 2 label, and 9 shows
                    // the case 9 label. A value of 7 parses fine but has no case, so it falls to
                    // default.
                    switch (Integer.parseInt(((ResponesCxjmdyffxxcxData.DATA) data.get(getDataPosition(holder))).getAaa079())) {
                        case 0:
                            PaymentStatusViewHolder.getStatusView((PaymentStatusViewHolder) holder).setText("业务未支付");
                            break;
                        case 1:
                            PaymentStatusViewHolder.getStatusView((PaymentStatusViewHolder) holder).setText("业务已支付");
                            break;
                        case 2:
                            PaymentStatusViewHolder.getStatusView((PaymentStatusViewHolder) holder).setText("财务已支付");
                            break;
                        case 3:
                            PaymentStatusViewHolder.getStatusView((PaymentStatusViewHolder) holder).setText("在途");
                            break;
                        case 4:
                            PaymentStatusViewHolder.getStatusView((PaymentStatusViewHolder) holder).setText("财务支付成功");
                            break;
                        case 5:
                            PaymentStatusViewHolder.getStatusView((PaymentStatusViewHolder) holder).setText("财务支付失败");
                            break;
                        case 6:
                            PaymentStatusViewHolder.getStatusView((PaymentStatusViewHolder) holder).setText("失败不重发");
                            break;
                        // Codes 7 and 8 have no case, so the switch jumps from 6 to 9. Those two,
                        // and any other number including negative ones, reach the default branch.
                        case 9:
                            PaymentStatusViewHolder.getStatusView((PaymentStatusViewHolder) holder).setText("部分支付");
                            break;
                        // An unlisted code writes the placeholder, the same text an empty value
                        // gets, so the row cannot show whether the code was empty or unknown.
                        default:
                            PaymentStatusViewHolder.getStatusView((PaymentStatusViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                            break;
                    }
                } else {
                    PaymentStatusViewHolder.getStatusView((PaymentStatusViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }
                // Yab139, Yad019 and Aae140 fill the views bound to tv_total, tv_reason and
                // tv_kind.
                if (!TextUtils.isEmpty(((ResponesCxjmdyffxxcxData.DATA)data.get(getDataPosition(holder))).getYab139())) {
                    PaymentStatusViewHolder.getResultView((PaymentStatusViewHolder) holder).setText(((ResponesCxjmdyffxxcxData.DATA)data.get(getDataPosition(holder))).getYab139());
                } else {
                    PaymentStatusViewHolder.getResultView((PaymentStatusViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmdyffxxcxData.DATA)data.get(getDataPosition(holder))).getYad019())) {
                    PaymentStatusViewHolder.getReasonView((PaymentStatusViewHolder) holder).setText(((ResponesCxjmdyffxxcxData.DATA)data.get(getDataPosition(holder))).getYad019());
                } else {
                    PaymentStatusViewHolder.getReasonView((PaymentStatusViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxjmdyffxxcxData.DATA)data.get(getDataPosition(holder))).getAae140())) {
                    PaymentStatusViewHolder.getNumberView((PaymentStatusViewHolder) holder).setText(((ResponesCxjmdyffxxcxData.DATA)data.get(getDataPosition(holder))).getAae140());
                } else {
                    PaymentStatusViewHolder.getNumberView((PaymentStatusViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }


                // Aae009 and Aae010 go through AppUtils.maskString with the pairs (1, 0) and (6,
                // 4) and without an emptiness test. amountView and ctimeView are bound to tv_tax
                // and tv_amount.
                PaymentStatusViewHolder.getAmountView((PaymentStatusViewHolder) holder).setText(AppUtils.maskString(((ResponesCxjmdyffxxcxData.DATA)data.get(getDataPosition(holder))).getAae009(), 1, 0));
                PaymentStatusViewHolder.getCtimeView((PaymentStatusViewHolder) holder).setText(AppUtils.maskString(((ResponesCxjmdyffxxcxData.DATA)data.get(getDataPosition(holder))).getAae010(), 6, 4));
            }

            else if(viewType == 15){//查询登记_年度缴费明细查询
                // Kind 15 reads seven fields of ResponesCxnjjfmxcxData.DATA into
                // AnnualFundViewHolder. Only Aae002 is formatted with AppUtils.formatDate, and the
                // others (Aae143, Dwjfrq, Aic020, Dwjfje, Grjfje and Aab004) are shown as
                // returned.
                if (!TextUtils.isEmpty(((ResponesCxnjjfmxcxData.DATA)data.get(getDataPosition(holder))).getAae002())) {
                    AnnualFundViewHolder.getNameView((AnnualFundViewHolder) holder).setText(AppUtils.formatDate(((ResponesCxnjjfmxcxData.DATA)data.get(getDataPosition(holder))).getAae002()));
                } else {
                    AnnualFundViewHolder.getNameView((AnnualFundViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxnjjfmxcxData.DATA)data.get(getDataPosition(holder))).getAae143())) {
                    AnnualFundViewHolder.getDateView((AnnualFundViewHolder) holder).setText(((ResponesCxnjjfmxcxData.DATA)data.get(getDataPosition(holder))).getAae143());
                } else {
                    AnnualFundViewHolder.getDateView((AnnualFundViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxnjjfmxcxData.DATA)data.get(getDataPosition(holder))).getDwjfrq())) {
                    AnnualFundViewHolder.getTypeView((AnnualFundViewHolder) holder).setText(((ResponesCxnjjfmxcxData.DATA)data.get(getDataPosition(holder))).getDwjfrq());
                } else {
                    AnnualFundViewHolder.getTypeView((AnnualFundViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxnjjfmxcxData.DATA)data.get(getDataPosition(holder))).getAic020())) {
                    AnnualFundViewHolder.getPersonalView((AnnualFundViewHolder) holder).setText(((ResponesCxnjjfmxcxData.DATA)data.get(getDataPosition(holder))).getAic020());
                } else {
                    AnnualFundViewHolder.getPersonalView((AnnualFundViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                // Dwjfje and Grjfje go to unitView and totalView, which are looked up as
                // tv_unit_amount and tv_personal_amount.
                if (!TextUtils.isEmpty(((ResponesCxnjjfmxcxData.DATA)data.get(getDataPosition(holder))).getDwjfje())) {
                    AnnualFundViewHolder.getUnitView((AnnualFundViewHolder) holder).setText(((ResponesCxnjjfmxcxData.DATA)data.get(getDataPosition(holder))).getDwjfje());
                } else {
                    AnnualFundViewHolder.getUnitView((AnnualFundViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxnjjfmxcxData.DATA)data.get(getDataPosition(holder))).getGrjfje())) {
                    AnnualFundViewHolder.getTotalView((AnnualFundViewHolder) holder).setText(((ResponesCxnjjfmxcxData.DATA)data.get(getDataPosition(holder))).getGrjfje());
                } else {
                    AnnualFundViewHolder.getTotalView((AnnualFundViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesCxnjjfmxcxData.DATA)data.get(getDataPosition(holder))).getAab004())) {
                    AnnualFundViewHolder.getCompanyView((AnnualFundViewHolder) holder).setText(((ResponesCxnjjfmxcxData.DATA)data.get(getDataPosition(holder))).getAab004());
                } else {
                    AnnualFundViewHolder.getCompanyView((AnnualFundViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

            }else if(viewType == 16){//查询登记_境内机构应补缴费明细查询
                // Kind 16 reads ResponesJgbyljffmxcxData.DATA into InstitutionPaymentViewHolder.
                // Aae003 is formatted with AppUtils.formatDate and written to the view bound to
                // tv_item_title, and the other four fields are shown as returned.
                if (!TextUtils.isEmpty(((ResponesJgbyljffmxcxData.DATA)data.get(getDataPosition(holder))).getAae003())) {
                    InstitutionPaymentViewHolder.getDateView((InstitutionPaymentViewHolder) holder).setText(AppUtils.formatDate(((ResponesJgbyljffmxcxData.DATA)data.get(getDataPosition(holder))).getAae003()));
                } else {
                    InstitutionPaymentViewHolder.getDateView((InstitutionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesJgbyljffmxcxData.DATA)data.get(getDataPosition(holder))).getAic142())) {
                    InstitutionPaymentViewHolder.getTypeView((InstitutionPaymentViewHolder) holder).setText(((ResponesJgbyljffmxcxData.DATA)data.get(getDataPosition(holder))).getAic142());
                } else {
                    InstitutionPaymentViewHolder.getTypeView((InstitutionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesJgbyljffmxcxData.DATA)data.get(getDataPosition(holder))).getAae036())) {
                    InstitutionPaymentViewHolder.getNumberView((InstitutionPaymentViewHolder) holder).setText(((ResponesJgbyljffmxcxData.DATA)data.get(getDataPosition(holder))).getAae036());
                } else {
                    InstitutionPaymentViewHolder.getNumberView((InstitutionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesJgbyljffmxcxData.DATA)data.get(getDataPosition(holder))).getAab001())) {
                    InstitutionPaymentViewHolder.getInstitutionView((InstitutionPaymentViewHolder) holder).setText(((ResponesJgbyljffmxcxData.DATA)data.get(getDataPosition(holder))).getAab001());
                } else {
                    InstitutionPaymentViewHolder.getInstitutionView((InstitutionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResponesJgbyljffmxcxData.DATA)data.get(getDataPosition(holder))).getYab003())) {
                    InstitutionPaymentViewHolder.getNoteView((InstitutionPaymentViewHolder) holder).setText(((ResponesJgbyljffmxcxData.DATA)data.get(getDataPosition(holder))).getYab003());
                } else {
                    InstitutionPaymentViewHolder.getNoteView((InstitutionPaymentViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

            }else if(viewType == 17){
                // Kind 17 reads ResSbkzflistsData.DATA into InsuranceFlowViewHolder. HKXFRQ is
                // shown as returned, with no date formatting, and the three amount fields get a
                // suffix.
                if (!TextUtils.isEmpty(((ResSbkzflistsData.DATA)data.get(getDataPosition(holder))).getHKXFRQ())) {
                    InsuranceFlowViewHolder.getDateView((InsuranceFlowViewHolder) holder).setText(((ResSbkzflistsData.DATA)data.get(getDataPosition(holder))).getHKXFRQ());
                } else {
                    InsuranceFlowViewHolder.getDateView((InsuranceFlowViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResSbkzflistsData.DATA)data.get(getDataPosition(holder))).getBCXFZE())) {
                    // The suffix 元 is appended only to a non-empty value, so 12.50 shows as 12.50元
                    // while an empty value shows the bare placeholder. The same holds for ZHZFJE
                    // and HKHZHYE below.
                    InsuranceFlowViewHolder.getPaymentAmountView((InsuranceFlowViewHolder) holder).setText(((ResSbkzflistsData.DATA)data.get(getDataPosition(holder))).getBCXFZE() + "元");
                } else {
                    InsuranceFlowViewHolder.getPaymentAmountView((InsuranceFlowViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResSbkzflistsData.DATA)data.get(getDataPosition(holder))).getZHZFJE())) {
                    InsuranceFlowViewHolder.getChargeView((InsuranceFlowViewHolder) holder).setText(((ResSbkzflistsData.DATA)data.get(getDataPosition(holder))).getZHZFJE() + "元");
                } else {
                    InsuranceFlowViewHolder.getChargeView((InsuranceFlowViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                if (!TextUtils.isEmpty(((ResSbkzflistsData.DATA)data.get(getDataPosition(holder))).getHKHZHYE())) {
                    InsuranceFlowViewHolder.getBalanceView((InsuranceFlowViewHolder) holder).setText(((ResSbkzflistsData.DATA)data.get(getDataPosition(holder))).getHKHZHYE() + "元");
                } else {
                    InsuranceFlowViewHolder.getBalanceView((InsuranceFlowViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }

                // YYJGMC is written without a suffix to the view bound to tv_institution.
                if (!TextUtils.isEmpty(((ResSbkzflistsData.DATA)data.get(getDataPosition(holder))).getYYJGMC())) {
                    InsuranceFlowViewHolder.getInstitutionView((InsuranceFlowViewHolder) holder).setText(((ResSbkzflistsData.DATA)data.get(getDataPosition(holder))).getYYJGMC());
                } else {
                    InsuranceFlowViewHolder.getInstitutionView((InsuranceFlowViewHolder) holder).setText(AppConstants.emptyPlaceholder);
                }
            }



        }



    }

    /**
     * The viewType parameter here is the row type from getItemViewType (0 for the header, the list
     * kind plus one for a data row). It is not the list kind held in this.viewType. The holder class for every data
     * row is chosen from this.viewType alone.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row type 0 maps to the header only while headerView is set. The stored View itself is
        // wrapped, not inflated, so every holder of this type wraps that single View instance.
        if(headerView != null && viewType == 0){
            return new BaseViewHolder(headerView);

        }else{
            // Every data row reports its list kind plus one as row type, so RecyclerView keeps
            // holders of each kind apart. The class built here follows this.viewType as
            // it stands at the moment of creation.
            if (this.viewType == 0) {
                // Inflating with the parent and false lets the layout take its size attributes
                // from the RecyclerView's layout params. It leaves the attaching to RecyclerView,
                // which adds the view itself when the row is laid out.
                return new YbzhDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_medical_yb_detail, parent, false));
            }
            else if (this.viewType == 5) {
                // The kinds are tested in the order 0, 5, 7, 1, then the pension group and the
                // rest. The order has no effect because each test is an exact match on one value.
                return new MedicalCardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_medical_card, parent, false));
            }
            else if (this.viewType== 7) {
                return new MedicalClaimViewHolder(LayoutInflater.from(context).inflate(R.layout.item_medical_claim, parent, false));
            }
            else if (this.viewType == 1) {
                return new MedicalInsuranceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_medical_insurance, parent, false));
            }

            else if (this.viewType == 2 || this.viewType== 8 ||this.viewType== 9 || this.viewType== 10) {
                return new PensionPaymentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pension_payment, parent, false));
            }

            else if (this.viewType== 3) {
                return new RefundDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_refund_detail, parent, false));
            }

            else if (this.viewType == 4) {
                return new RefundNoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_refund_notice, parent, false));
            }
            else if (this.viewType == 6) {
                return new DisabilityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_medical_disability, parent, false));
            }
            else if (this.viewType == 11) {
                return new YlbPaymentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ylb_payment, parent, false));
            }
            else if (this.viewType == 12) {
                return new ChangeRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_change_record, parent, false));
            }
            else if (this.viewType == 13) {
                return new ChangeRecordSimpleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_change_simple_record, parent, false));
            }
            else if (this.viewType == 14) {
                return new PaymentStatusViewHolder(LayoutInflater.from(context).inflate(R.layout.item_payment_status, parent, false));
            }
            else if (this.viewType == 15) {
                return new AnnualFundViewHolder(LayoutInflater.from(context).inflate(R.layout.item_annual_fund, parent, false));
            }
            else if (this.viewType == 16) {
                return new InstitutionPaymentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_institution_payment, parent, false));
            }else if (this.viewType == 17) {
                return new InsuranceFlowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_insurance_flow, parent, false));
            }


        }

        // Reached only when this.viewType is none of the kinds listed above.
        return null;//默认
    }

    /**
     * The base of every row holder and, used directly, the holder of the header. It adds nothing
     * to RecyclerView.ViewHolder and gives the nested holders one common type.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for kind 0, built on item_medical_yb_detail. As in every holder below, the ids are
     * looked up once in the constructor, so each id must exist in that row's layout. findViewById
     * returns null otherwise, and the first setText on that view then throws NullPointerException.
     */
    static class YbzhDetailViewHolder extends BaseViewHolder {
        public final TextView nameView;
        public final TextView valueView;
        public final TextView amountView;
        public final TextView dateView;
        public final TextView statusView;

        public YbzhDetailViewHolder(View view) {
            super(view);
            // Each cast to TextView needs the id to name a TextView, or a subclass of it, in the
            // layout. Any other view class makes the constructor throw ClassCastException.
            nameView = (TextView) view.findViewById(R.id.tv_yb_name);
            valueView = (TextView) view.findViewById(R.id.tv_yb_value);
            amountView = (TextView) view.findViewById(R.id.tv_yb_amount);
            dateView = (TextView) view.findViewById(R.id.tv_yb_date);
            statusView = (TextView) view.findViewById(R.id.tv_yb_status);
        }

        /**
         * These static getters only return the field of the holder passed in. onBindViewHolder
         * calls them after casting the generic holder, so a wrong cast fails at that cast, not
         * here.
         */
        public static TextView getNameView(YbzhDetailViewHolder ybzhDetailViewHolder) {
            return ybzhDetailViewHolder.nameView;
        }

        public static TextView getValueView(YbzhDetailViewHolder ybzhDetailViewHolder) {
            return ybzhDetailViewHolder.valueView;
        }

        public static TextView getAmountView(YbzhDetailViewHolder ybzhDetailViewHolder) {
            return ybzhDetailViewHolder.amountView;
        }

        public static TextView getDateView(YbzhDetailViewHolder ybzhDetailViewHolder) {
            return ybzhDetailViewHolder.dateView;
        }

        public static TextView getStatusView(YbzhDetailViewHolder ybzhDetailViewHolder) {
            return ybzhDetailViewHolder.statusView;
        }
    }

    /**
     * Holder for kind 5 on item_medical_card. The field names follow the getters, not the ids:
     * dateView is looked up as tv_payment_amount, so getDateView writes BCXFZE into that view.
     */
    static class MedicalCardViewHolder extends BaseViewHolder {
        public final TextView nameView;
        public final TextView typeView;
        public final TextView dateView;
        public final TextView amountView;
        public final TextView codeView;
        public final TextView noteView;

        /**
         * The six ids come from item_medical_card, and codeView and noteView receive HKHZHYE and
         * YYJGMC.
         */
        public MedicalCardViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_card_name);
            typeView = (TextView) view.findViewById(R.id.tv_card_type);
            dateView = (TextView) view.findViewById(R.id.tv_payment_amount);
            amountView = (TextView) view.findViewById(R.id.tv_card_amount);
            codeView = (TextView) view.findViewById(R.id.tv_card_code);
            noteView = (TextView) view.findViewById(R.id.tv_card_note);
        }

        public static TextView getNameView(MedicalCardViewHolder medicalCardViewHolder) {
            return medicalCardViewHolder.nameView;
        }

        public static TextView getTypeView(MedicalCardViewHolder medicalCardViewHolder) {
            return medicalCardViewHolder.typeView;
        }

        public static TextView getDateView(MedicalCardViewHolder medicalCardViewHolder) {
            return medicalCardViewHolder.dateView;
        }

        public static TextView getAmountView(MedicalCardViewHolder medicalCardViewHolder) {
            return medicalCardViewHolder.amountView;
        }

        public static TextView getCodeView(MedicalCardViewHolder medicalCardViewHolder) {
            return medicalCardViewHolder.codeView;
        }

        public static TextView getNoteView(MedicalCardViewHolder medicalCardViewHolder) {
            return medicalCardViewHolder.noteView;
        }
    }

    /**
     * Holder shared by kinds 2, 8, 9 and 10 on item_pension_payment. MedicalInsuranceViewHolder
     * and AnnualFundViewHolder look up the same eight ids in their own layouts. Ids are resolved
     * within each inflated row, so sharing the names across layouts causes no clash.
     */
    static class PensionPaymentViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView codeView;
        public final TextView dateView;
        public final TextView typeView;
        public final TextView numberView;
        public final TextView amountView;
        public final TextView periodView;
        public final TextView remarkView;

        public PensionPaymentViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_item_title);
            codeView = (TextView) view.findViewById(R.id.tv_code);
            dateView = (TextView) view.findViewById(R.id.tv_item_date);
            typeView = (TextView) view.findViewById(R.id.tv_item_type);
            numberView = (TextView) view.findViewById(R.id.tv_item_number);
            amountView = (TextView) view.findViewById(R.id.tv_unit_amount);
            // periodView is looked up as tv_personal_amount and amountView as tv_unit_amount. The
            // getters keep the field names, so changing one of these ids moves AAC123 or AAC127
            // respectively.
            periodView = (TextView) view.findViewById(R.id.tv_personal_amount);
            remarkView = (TextView) view.findViewById(R.id.tv_remark);
        }

        /**
         * getTitleView receives CAE122 for all four pension kinds.
         */
        public static TextView getTitleView(PensionPaymentViewHolder pensionPaymentViewHolder) {
            return pensionPaymentViewHolder.titleView;
        }

        public static TextView getCodeView(PensionPaymentViewHolder pensionPaymentViewHolder) {
            return pensionPaymentViewHolder.codeView;
        }

        public static TextView getDateView(PensionPaymentViewHolder pensionPaymentViewHolder) {
            return pensionPaymentViewHolder.dateView;
        }

        public static TextView getTypeView(PensionPaymentViewHolder pensionPaymentViewHolder) {
            return pensionPaymentViewHolder.typeView;
        }

        public static TextView getNumberView(PensionPaymentViewHolder pensionPaymentViewHolder) {
            return pensionPaymentViewHolder.numberView;
        }

        public static TextView getAmountView(PensionPaymentViewHolder pensionPaymentViewHolder) {
            return pensionPaymentViewHolder.amountView;
        }

        public static TextView getPeriodView(PensionPaymentViewHolder pensionPaymentViewHolder) {
            return pensionPaymentViewHolder.periodView;
        }

        public static TextView getRemarkView(PensionPaymentViewHolder pensionPaymentViewHolder) {
            return pensionPaymentViewHolder.remarkView;
        }
    }

    /**
     * Holder for kind 3 on item_refund_detail. typeView reads tv_pay_amount and codeView reads
     * tv_tax, and they receive CIC581 and the masked AAE133.
     */
    static class RefundDetailViewHolder extends BaseViewHolder {
        public final TextView nameView;
        public final TextView typeView;
        public final TextView dateView;
        public final TextView codeView;
        public final TextView amountView;

        public RefundDetailViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_item_title);
            typeView = (TextView) view.findViewById(R.id.tv_pay_amount);
            dateView = (TextView) view.findViewById(R.id.tv_refund_date);
            codeView = (TextView) view.findViewById(R.id.tv_tax);
            // amountView on tv_amount receives the AAE010 value after AppUtils.maskString.
            amountView = (TextView) view.findViewById(R.id.tv_amount);
        }

        public static TextView getNameView(RefundDetailViewHolder refundDetailViewHolder) {
            return refundDetailViewHolder.nameView;
        }

        public static TextView getTypeView(RefundDetailViewHolder refundDetailViewHolder) {
            return refundDetailViewHolder.typeView;
        }

        public static TextView getDateView(RefundDetailViewHolder refundDetailViewHolder) {
            return refundDetailViewHolder.dateView;
        }

        public static TextView getCodeView(RefundDetailViewHolder refundDetailViewHolder) {
            return refundDetailViewHolder.codeView;
        }

        public static TextView getAmountView(RefundDetailViewHolder refundDetailViewHolder) {
            return refundDetailViewHolder.amountView;
        }
    }

    /**
     * Holder for kind 4 on item_refund_notice. idView sits on tv_item_title and shows AAE001 as
     * text, and the other five views use the tv_notice_ ids.
     */
    static class RefundNoticeViewHolder extends BaseViewHolder {
        public final TextView idView;
        public final TextView dateView;
        public final TextView typeView;
        public final TextView codeView;
        public final TextView nameView;
        public final TextView amountView;

        public RefundNoticeViewHolder(View view) {
            super(view);
            idView = (TextView) view.findViewById(R.id.tv_item_title);
            dateView = (TextView) view.findViewById(R.id.tv_notice_date);
            typeView = (TextView) view.findViewById(R.id.tv_notice_type);
            codeView = (TextView) view.findViewById(R.id.tv_notice_code);
            nameView = (TextView) view.findViewById(R.id.tv_notice_name);
            amountView = (TextView) view.findViewById(R.id.tv_notice_amount);
        }

        public static TextView getIdView(RefundNoticeViewHolder refundNoticeViewHolder) {
            return refundNoticeViewHolder.idView;
        }

        public static TextView getDateView(RefundNoticeViewHolder refundNoticeViewHolder) {
            return refundNoticeViewHolder.dateView;
        }

        public static TextView getTypeView(RefundNoticeViewHolder refundNoticeViewHolder) {
            return refundNoticeViewHolder.typeView;
        }

        public static TextView getCodeView(RefundNoticeViewHolder refundNoticeViewHolder) {
            return refundNoticeViewHolder.codeView;
        }

        public static TextView getNameView(RefundNoticeViewHolder refundNoticeViewHolder) {
            return refundNoticeViewHolder.nameView;
        }

        public static TextView getAmountView(RefundNoticeViewHolder refundNoticeViewHolder) {
            return refundNoticeViewHolder.amountView;
        }
    }

    /**
     * Holder for kind 6 on item_medical_disability. dateView reads tv_fee_balance and statusView
     * reads tv_remark, and they receive AAE180 and AAB004.
     */
    static class DisabilityViewHolder extends BaseViewHolder {
        public final TextView nameView;
        public final TextView idView;
        public final TextView dateView;
        public final TextView numberView;
        public final TextView statusView;

        public DisabilityViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_disability_name);
            idView = (TextView) view.findViewById(R.id.tv_id);
            dateView = (TextView) view.findViewById(R.id.tv_fee_balance);
            numberView = (TextView) view.findViewById(R.id.tv_number);
            statusView = (TextView) view.findViewById(R.id.tv_remark);
        }

        public static TextView getNameView(DisabilityViewHolder disabilityViewHolder) {
            return disabilityViewHolder.nameView;
        }

        public static TextView getDateView(DisabilityViewHolder disabilityViewHolder) {
            return disabilityViewHolder.dateView;
        }

        public static TextView getIdView(DisabilityViewHolder disabilityViewHolder) {
            return disabilityViewHolder.idView;
        }

        public static TextView getNumberView(DisabilityViewHolder disabilityViewHolder) {
            return disabilityViewHolder.numberView;
        }

        public static TextView getStatusView(DisabilityViewHolder disabilityViewHolder) {
            return disabilityViewHolder.statusView;
        }
    }

    /**
     * Holder for kind 7 on item_medical_claim. codeView reads tv_institution and gets CKB519,
     * while dateView and amountView receive the two formatDate results.
     */
    static class MedicalClaimViewHolder extends BaseViewHolder {
        public final TextView nameView;
        public final TextView codeView;
        public final TextView typeView;
        public final TextView dateView;
        public final TextView amountView;

        public MedicalClaimViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_claim_name);
            codeView = (TextView) view.findViewById(R.id.tv_institution);
            typeView = (TextView) view.findViewById(R.id.tv_claim_type);
            dateView = (TextView) view.findViewById(R.id.tv_claim_date);
            amountView = (TextView) view.findViewById(R.id.tv_claim_amount);
        }

        public static TextView getNameView(MedicalClaimViewHolder medicalClaimViewHolder) {
            return medicalClaimViewHolder.nameView;
        }

        public static TextView getCodeView(MedicalClaimViewHolder medicalClaimViewHolder) {
            return medicalClaimViewHolder.codeView;
        }

        public static TextView getTypeView(MedicalClaimViewHolder medicalClaimViewHolder) {
            return medicalClaimViewHolder.typeView;
        }

        public static TextView getDateView(MedicalClaimViewHolder medicalClaimViewHolder) {
            return medicalClaimViewHolder.dateView;
        }

        public static TextView getAmountView(MedicalClaimViewHolder medicalClaimViewHolder) {
            return medicalClaimViewHolder.amountView;
        }
    }

    /**
     * Holder for kind 1 on item_medical_insurance, the widest row with twelve views. Eight sit on
     * the ids shared with PensionPaymentViewHolder, and four on tv_ins_date, tv_ins_amount,
     * tv_type and tv_ins_note.
     */
    static class MedicalInsuranceViewHolder extends BaseViewHolder {
        public final TextView nameView;
        public final TextView idCardView;
        public final TextView birthView;
        public final TextView genderView;
        public final TextView addressView;
        public final TextView payView;
        public final TextView stateView;
        public final TextView countView;
        public final TextView dateView;
        public final TextView amountView;
        public final TextView typeView;
        public final TextView noteView;

        public MedicalInsuranceViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_item_title);
            idCardView = (TextView) view.findViewById(R.id.tv_code);
            birthView = (TextView) view.findViewById(R.id.tv_item_date);
            genderView = (TextView) view.findViewById(R.id.tv_item_type);
            addressView = (TextView) view.findViewById(R.id.tv_item_number);
            payView = (TextView) view.findViewById(R.id.tv_unit_amount);
            stateView = (TextView) view.findViewById(R.id.tv_personal_amount);
            countView = (TextView) view.findViewById(R.id.tv_remark);
            dateView = (TextView) view.findViewById(R.id.tv_ins_date);
            amountView = (TextView) view.findViewById(R.id.tv_ins_amount);
            typeView = (TextView) view.findViewById(R.id.tv_type);
            noteView = (TextView) view.findViewById(R.id.tv_ins_note);
        }

        public static TextView getNameView(MedicalInsuranceViewHolder medicalInsuranceViewHolder) {
            return medicalInsuranceViewHolder.nameView;
        }

        public static TextView getIdCardView(MedicalInsuranceViewHolder medicalInsuranceViewHolder) {
            return medicalInsuranceViewHolder.idCardView;
        }

        public static TextView getBirthView(MedicalInsuranceViewHolder medicalInsuranceViewHolder) {
            return medicalInsuranceViewHolder.birthView;
        }

        public static TextView getGenderView(MedicalInsuranceViewHolder medicalInsuranceViewHolder) {
            return medicalInsuranceViewHolder.genderView;
        }

        public static TextView getAddressView(MedicalInsuranceViewHolder medicalInsuranceViewHolder) {
            return medicalInsuranceViewHolder.addressView;
        }

        public static TextView getPayView(MedicalInsuranceViewHolder medicalInsuranceViewHolder) {
            return medicalInsuranceViewHolder.payView;
        }

        public static TextView getStateView(MedicalInsuranceViewHolder medicalInsuranceViewHolder) {
            return medicalInsuranceViewHolder.stateView;
        }

        public static TextView getCountView(MedicalInsuranceViewHolder medicalInsuranceViewHolder) {
            return medicalInsuranceViewHolder.countView;
        }

        public static TextView getDateView(MedicalInsuranceViewHolder medicalInsuranceViewHolder) {
            return medicalInsuranceViewHolder.dateView;
        }

        public static TextView getAmountView(MedicalInsuranceViewHolder medicalInsuranceViewHolder) {
            return medicalInsuranceViewHolder.amountView;
        }

        public static TextView getTypeView(MedicalInsuranceViewHolder medicalInsuranceViewHolder) {
            return medicalInsuranceViewHolder.typeView;
        }

        public static TextView getNoteView(MedicalInsuranceViewHolder medicalInsuranceViewHolder) {
            return medicalInsuranceViewHolder.noteView;
        }
    }

    /**
     * Holder for kind 11 on item_ylb_payment, with ten views. nameView reads tv_item_title and
     * typeView reads tv_code, and they receive the formatted Aae041 and Aae140.
     */
    static class YlbPaymentViewHolder extends BaseViewHolder {
        public final TextView nameView;
        public final TextView typeView;
        public final TextView dateView;
        public final TextView codeView;
        public final TextView amountView;
        public final TextView statusView;
        public final TextView periodView;
        public final TextView branchView;
        public final TextView remarkView;
        public final TextView totalView;

        public YlbPaymentViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_item_title);
            typeView = (TextView) view.findViewById(R.id.tv_code);
            dateView = (TextView) view.findViewById(R.id.tv_date);
            codeView = (TextView) view.findViewById(R.id.tv_ylb_code);
            amountView = (TextView) view.findViewById(R.id.tv_ylb_amount);
            statusView = (TextView) view.findViewById(R.id.tv_ylb_status);
            periodView = (TextView) view.findViewById(R.id.tv_period);
            branchView = (TextView) view.findViewById(R.id.tv_branch);
            remarkView = (TextView) view.findViewById(R.id.tv_ylb_remark);
            totalView = (TextView) view.findViewById(R.id.tv_total);
        }

        public static TextView getNameView(YlbPaymentViewHolder ylbPaymentViewHolder) {
            return ylbPaymentViewHolder.nameView;
        }

        public static TextView getTypeView(YlbPaymentViewHolder ylbPaymentViewHolder) {
            return ylbPaymentViewHolder.typeView;
        }

        public static TextView getDateView(YlbPaymentViewHolder ylbPaymentViewHolder) {
            return ylbPaymentViewHolder.dateView;
        }

        public static TextView getCodeView(YlbPaymentViewHolder ylbPaymentViewHolder) {
            return ylbPaymentViewHolder.codeView;
        }

        public static TextView getAmountView(YlbPaymentViewHolder ylbPaymentViewHolder) {
            return ylbPaymentViewHolder.amountView;
        }

        public static TextView getStatusView(YlbPaymentViewHolder ylbPaymentViewHolder) {
            return ylbPaymentViewHolder.statusView;
        }

        public static TextView getPeriodView(YlbPaymentViewHolder ylbPaymentViewHolder) {
            return ylbPaymentViewHolder.periodView;
        }

        public static TextView getBranchView(YlbPaymentViewHolder ylbPaymentViewHolder) {
            return ylbPaymentViewHolder.branchView;
        }

        public static TextView getRemarkView(YlbPaymentViewHolder ylbPaymentViewHolder) {
            return ylbPaymentViewHolder.remarkView;
        }

        public static TextView getTotalView(YlbPaymentViewHolder ylbPaymentViewHolder) {
            return ylbPaymentViewHolder.totalView;
        }
    }

    /**
     * Holder for kind 12 on item_change_record. typeView reads tv_kind, the same id that
     * PaymentStatusViewHolder uses for numberView in its own layout.
     */
    static class ChangeRecordViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView typeView;
        public final TextView dateView;
        public final TextView amountView;
        public final TextView codeView;

        public ChangeRecordViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_item_title);
            typeView = (TextView) view.findViewById(R.id.tv_kind);
            dateView = (TextView) view.findViewById(R.id.tv_date);
            amountView = (TextView) view.findViewById(R.id.tv_change_amount);
            codeView = (TextView) view.findViewById(R.id.tv_change_code);
        }

        public static TextView getTitleView(ChangeRecordViewHolder changeRecordViewHolder) {
            return changeRecordViewHolder.titleView;
        }

        public static TextView getTypeView(ChangeRecordViewHolder changeRecordViewHolder) {
            return changeRecordViewHolder.typeView;
        }

        public static TextView getDateView(ChangeRecordViewHolder changeRecordViewHolder) {
            return changeRecordViewHolder.dateView;
        }

        public static TextView getAmountView(ChangeRecordViewHolder changeRecordViewHolder) {
            return changeRecordViewHolder.amountView;
        }

        public static TextView getCodeView(ChangeRecordViewHolder changeRecordViewHolder) {
            return changeRecordViewHolder.codeView;
        }
    }

    /**
     * Row holder for kind 13, inflated from item_change_simple_record. Its views show the
     * placeholder when a field is empty.
     */
    static class ChangeRecordSimpleViewHolder extends BaseViewHolder {
        public final TextView nameView;
        public final TextView valueView;
        public final TextView noteView;

        /**
         * nameView reads tv_item_title and valueView reads tv_date. Kind 13 writes Aae229 and the
         * formatted Aae002 into them, and Aae058 into tv_simple_note.
         */
        public ChangeRecordSimpleViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_item_title);
            valueView = (TextView) view.findViewById(R.id.tv_date);
            noteView = (TextView) view.findViewById(R.id.tv_simple_note);
        }

        public static TextView getNameView(ChangeRecordSimpleViewHolder changeRecordSimpleViewHolder) {
            return changeRecordSimpleViewHolder.nameView;
        }

        public static TextView getValueView(ChangeRecordSimpleViewHolder changeRecordSimpleViewHolder) {
            return changeRecordSimpleViewHolder.valueView;
        }

        public static TextView getNoteView(ChangeRecordSimpleViewHolder changeRecordSimpleViewHolder) {
            return changeRecordSimpleViewHolder.noteView;
        }
    }

    /**
     * Holder for kind 14 on item_payment_status, with nine TextViews and a LinearLayout. Several
     * field names differ from their ids: dateView is tv_pay_amount, amountView is tv_tax,
     * ctimeView is tv_amount and resultView is tv_total.
     */
    static class PaymentStatusViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView codeView;
        public final TextView numberView;
        public final TextView dateView;
        public final TextView statusView;
        public final TextView amountView;
        public final TextView ctimeView;
        public final TextView resultView;
        public final TextView reasonView;
        public final LinearLayout detailLayout;

        public PaymentStatusViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_item_title);
            codeView = (TextView) view.findViewById(R.id.tv_code);
            numberView = (TextView) view.findViewById(R.id.tv_kind);
            dateView = (TextView) view.findViewById(R.id.tv_pay_amount);
            statusView = (TextView) view.findViewById(R.id.tv_pay_state);
            amountView = (TextView) view.findViewById(R.id.tv_tax);
            ctimeView = (TextView) view.findViewById(R.id.tv_amount);
            resultView = (TextView) view.findViewById(R.id.tv_total);
            reasonView = (TextView) view.findViewById(R.id.tv_reason);
            // detailLayout is cast to LinearLayout, so the ll_detail id in item_payment_status
            // must name a LinearLayout or a subclass of it.
            detailLayout = (LinearLayout) view.findViewById(R.id.ll_detail);
        }

        public static TextView getTitleView(PaymentStatusViewHolder paymentStatusViewHolder) {
            return paymentStatusViewHolder.titleView;
        }

        public static TextView getCodeView(PaymentStatusViewHolder paymentStatusViewHolder) {
            return paymentStatusViewHolder.codeView;
        }

        public static TextView getNumberView(PaymentStatusViewHolder paymentStatusViewHolder) {
            return paymentStatusViewHolder.numberView;
        }

        public static TextView getDateView(PaymentStatusViewHolder paymentStatusViewHolder) {
            return paymentStatusViewHolder.dateView;
        }

        public static TextView getStatusView(PaymentStatusViewHolder paymentStatusViewHolder) {
            return paymentStatusViewHolder.statusView;
        }

        public static TextView getAmountView(PaymentStatusViewHolder paymentStatusViewHolder) {
            return paymentStatusViewHolder.amountView;
        }

        public static TextView getCtimeView(PaymentStatusViewHolder paymentStatusViewHolder) {
            return paymentStatusViewHolder.ctimeView;
        }

        public static TextView getResultView(PaymentStatusViewHolder paymentStatusViewHolder) {
            return paymentStatusViewHolder.resultView;
        }

        public static TextView getReasonView(PaymentStatusViewHolder paymentStatusViewHolder) {
            return paymentStatusViewHolder.reasonView;
        }
    }

    /**
     * Holder for kind 15 on item_annual_fund, which reuses the eight id names of the pension
     * layout. Kind 15 writes its seven values through the getters below.
     */
    static class AnnualFundViewHolder extends BaseViewHolder {
        public final TextView nameView;
        public final TextView periodView;
        public final TextView dateView;
        public final TextView typeView;
        public final TextView personalView;
        public final TextView unitView;
        public final TextView totalView;
        public final TextView companyView;

        public AnnualFundViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_item_title);
            periodView = (TextView) view.findViewById(R.id.tv_code);
            dateView = (TextView) view.findViewById(R.id.tv_item_date);
            typeView = (TextView) view.findViewById(R.id.tv_item_type);
            personalView = (TextView) view.findViewById(R.id.tv_item_number);
            unitView = (TextView) view.findViewById(R.id.tv_unit_amount);
            totalView = (TextView) view.findViewById(R.id.tv_personal_amount);
            companyView = (TextView) view.findViewById(R.id.tv_remark);
        }

        public static TextView getNameView(AnnualFundViewHolder annualFundViewHolder) {
            return annualFundViewHolder.nameView;
        }

        public static TextView getDateView(AnnualFundViewHolder annualFundViewHolder) {
            return annualFundViewHolder.dateView;
        }

        public static TextView getTypeView(AnnualFundViewHolder annualFundViewHolder) {
            return annualFundViewHolder.typeView;
        }

        public static TextView getPersonalView(AnnualFundViewHolder annualFundViewHolder) {
            return annualFundViewHolder.personalView;
        }

        public static TextView getUnitView(AnnualFundViewHolder annualFundViewHolder) {
            return annualFundViewHolder.unitView;
        }

        public static TextView getTotalView(AnnualFundViewHolder annualFundViewHolder) {
            return annualFundViewHolder.totalView;
        }

        public static TextView getCompanyView(AnnualFundViewHolder annualFundViewHolder) {
            return annualFundViewHolder.companyView;
        }
    }

    /**
     * Holder for kind 16 on item_institution_payment. dateView sits on tv_item_title and
     * institutionView on tv_account_name, and they receive the formatted Aae003 and Aab001.
     */
    static class InstitutionPaymentViewHolder extends BaseViewHolder {
        public final TextView dateView;
        public final TextView typeView;
        public final TextView numberView;
        public final TextView institutionView;
        public final TextView noteView;

        public InstitutionPaymentViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.tv_item_title);
            typeView = (TextView) view.findViewById(R.id.tv_pay_amount);
            numberView = (TextView) view.findViewById(R.id.tv_institution_number);
            institutionView = (TextView) view.findViewById(R.id.tv_account_name);
            noteView = (TextView) view.findViewById(R.id.tv_institution_note);
        }

        public static TextView getDateView(InstitutionPaymentViewHolder institutionPaymentViewHolder) {
            return institutionPaymentViewHolder.dateView;
        }

        public static TextView getTypeView(InstitutionPaymentViewHolder institutionPaymentViewHolder) {
            return institutionPaymentViewHolder.typeView;
        }

        public static TextView getNumberView(InstitutionPaymentViewHolder institutionPaymentViewHolder) {
            return institutionPaymentViewHolder.numberView;
        }

        public static TextView getInstitutionView(InstitutionPaymentViewHolder institutionPaymentViewHolder) {
            return institutionPaymentViewHolder.institutionView;
        }

        public static TextView getNoteView(InstitutionPaymentViewHolder institutionPaymentViewHolder) {
            return institutionPaymentViewHolder.noteView;
        }
    }

    /**
     * Holder for kind 17 on item_insurance_flow. dateView sits on tv_item_title, and the three
     * amount views take the values with the 元 suffix added in onBindViewHolder.
     */
    static class InsuranceFlowViewHolder extends BaseViewHolder {
        public final TextView dateView;
        public final TextView paymentAmountView;
        public final TextView chargeView;
        public final TextView balanceView;
        public final TextView institutionView;

        /**
         * paymentAmountView, chargeView and balanceView receive BCXFZE, ZHZFJE and HKHZHYE, and
         * institutionView on tv_institution receives YYJGMC.
         */
        public InsuranceFlowViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.tv_item_title);
            paymentAmountView = (TextView) view.findViewById(R.id.tv_payment_amount);
            chargeView = (TextView) view.findViewById(R.id.tv_charge);
            balanceView = (TextView) view.findViewById(R.id.tv_flow_balance);
            institutionView = (TextView) view.findViewById(R.id.tv_institution);
        }

        public static TextView getDateView(InsuranceFlowViewHolder insuranceFlowViewHolder) {
            return insuranceFlowViewHolder.dateView;
        }

        public static TextView getPaymentAmountView(InsuranceFlowViewHolder insuranceFlowViewHolder) {
            return insuranceFlowViewHolder.paymentAmountView;
        }

        public static TextView getChargeView(InsuranceFlowViewHolder insuranceFlowViewHolder) {
            return insuranceFlowViewHolder.chargeView;
        }

        public static TextView getBalanceView(InsuranceFlowViewHolder insuranceFlowViewHolder) {
            return insuranceFlowViewHolder.balanceView;
        }

        public static TextView getInstitutionView(InsuranceFlowViewHolder insuranceFlowViewHolder) {
            return insuranceFlowViewHolder.institutionView;
        }
    }
}
