/*
 * Lists hospitals filtered by area, distance, location and keyword, and walks the user through a
 * chain of requests for the tapped one. loadHospitals fills the parallel hospitals and rows lists
 * that the ListView adapter shows. A tap asks for card info, then patient info, which fills the
 * overlay panel. The panel's button files a patient record, or binds or unbinds the card, and each
 * of those results queries the patient again and reloads the list. The static accessors let the
 * app.ca listener and handler classes read and change the filter, location and popup state.
 */
package com.weltevex.meishan.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.weltevex.meishan.R;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.BaseEntity2;
import com.weltevex.meishan.modal.HospitalData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoint;
import app.brarara.model.PatientInfo;
import app.brarara.model.ResultWrapper;
import app.ca.SelectHospitalDismissListener;
import app.ca.SelectHospitalDistrictClickListener;
import app.ca.SelectHospitalIconWatcher;
import app.ca.SelectHospitalItemClickListener;
import app.ca.SelectHospitalLocationListener;
import app.ca.SelectHospitalRefreshHandler;
import app.ca.SelectHospitalRegionClickListener;
import app.dialog.LoadingDialog;
import app.dialog.PickerPopup;
import app.util.AppUtils;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 选择医院: the hospitals of an area of Meishan, or near the user within a distance, found by
 * name. Choosing one shows the user's patient record there (the electronic card must be live),
 * which the user files from their insured data, binds to the card or unbinds. "已绑定" lists the
 * hospitals where the card is bound.
 */
public class SelectHospitalActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Choices for the picker's first column; unlike subAreas this array is not final, and setAreas
     * can replace it.
     */
    public String[] areas = {"眉山市", "东坡区", "彭山区", "仁寿县", "洪雅县", "丹棱县", "青神县"};
    /**
     * Choices for the picker's second column; the default subArea is its second entry.
     */
    public final String[] subAreas = {"1千米", "3千米", "5千米", "10千米"};
    /**
     * Starts at the first entry of areas and is sent as the area parameter of every list request.
     */
    public String area = "眉山市";
    public String subArea = "3千米";
    /**
     * Double.MIN_VALUE is the smallest positive double, so until the location listener stores a
     * fix, each list request sends "4.9E-324" as both coordinates.
     */
    public double latitude = Double.MIN_VALUE;
    public double longitude = Double.MIN_VALUE;
    public LocationClient locationService;
    public Dialog loadingDialog;
    public PickerPopup<String> areaPopup;
    public PopupWindow listPopup;
    public TextView areaTitle;
    public EditText searchText;
    public View clearIcon;
    public View maskView;
    /** The chosen hospital's patient panel; the list does not refresh while it shows. */
    public View overlayView;
    public TextView patientText;
    public TextView actionButton;
    public PtrFrameLayout ptrFrame;
    /**
     * True from loadHospitals until the list request succeeds or fails; canRefresh returns its
     * negation for the refresh handler.
     */
    public boolean loading;
    /**
     * Kept parallel with rows: both are cleared and filled together in one loop, so a list
     * position picks the matching hospital.
     */
    public final List<HospitalData.Hospital> hospitals = new ArrayList<>();
    public final List<String> rows = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    /**
     * The hospital last tapped; request and the patient panel read its code and name.
     */
    public HospitalData.Hospital hospital;
    /**
     * Set only by the API_QUERY_PATIENT_INFO result; the panel's action button reads it, so that
     * button can only act once the panel has been filled.
     */
    public PatientInfo patient;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_hospital);
        initTitleBar();
        setTitle("选择医院");
        showRightText("已绑定");
        areaTitle = (TextView) findViewById(R.id.tv_area);
        areaTitle.setOnClickListener(this);
        searchText = (EditText) findViewById(R.id.et_search);
        searchText.addTextChangedListener(new SelectHospitalIconWatcher(this));
        // Any editor action, such as the keyboard's search key, reloads with the current keyword;
        // returning true consumes the action.
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                loadHospitals();
                return true;
            }
        });
        clearIcon = findViewById(R.id.iv_clear);
        clearIcon.setOnClickListener(this);
        maskView = findViewById(R.id.v_mask);
        overlayView = findViewById(R.id.ll_patient);
        patientText = (TextView) findViewById(R.id.tv_patient);
        actionButton = (TextView) findViewById(R.id.tv_patient_action);
        actionButton.setOnClickListener(this);
        findViewById(R.id.tv_patient_close).setOnClickListener(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ListView list = (ListView) findViewById(R.id.lv_hospital);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        ptrFrame = (PtrFrameLayout) findViewById(R.id.ptr_frame);
        ptrFrame.setPtrHandler(new SelectHospitalRefreshHandler(this));

        // The first list request goes out at once, with the initial coordinates, rather than
        // waiting for a location fix.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        locationService = new LocationClient(getApplicationContext());
        locationService.registerLocationListener(new SelectHospitalLocationListener(this));
        locationService.start();
        loadHospitals();
    }

    /**
     * Builds the filter from the card id, area, distance, coordinates and keyword; the result
     * lands in onSuccess or onError, and both clear loading.
     */
    public final void loadHospitals() {
        loading = true;
        Map<String, String> map = new HashMap<>();
        map.put("patIdNo", AppUtils.getCardId(this));
        map.put("area", area);
        map.put("subArea", subArea);
        map.put("latitude", String.valueOf(latitude));
        map.put("longitude", String.valueOf(longitude));
        // Trimmed, so a keyword of only spaces is sent as an empty keyword.
        map.put("keyword", searchText.getText().toString().trim());
        ApiEndpoint.API_QUERY_HOSPITAL_LIST.newRequest(map, this, this).execute();
    }

    /**
     * Sends the given endpoint for the tapped hospital, so hospital must be set first, as
     * onItemClick does. The card id goes both as patIdNo and as aac002.
     */
    public final void request(ApiEndpoint endpoint) {
        Map<String, String> map = new HashMap<>();
        map.put("hospitalCode", hospital.code);
        map.put("patIdNo", AppUtils.getCardId(this));
        map.put("aac002", AppUtils.getCardId(this));
        endpoint.newRequest(map, this, this).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes hospitals directly; this holds because no header view is added and
        // rows is built in the same order as hospitals.
        hospital = hospitals.get(position);
        // only a live card may be bound, so its number is asked for first
        request(ApiEndpoint.API_GET_ESSC_CARD_INFO);
    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                // A new popup is built on each tap and preset to the current area and subArea; the
                // mask, the blue title and the up-arrow icon mark it as open.
                areaPopup = new PickerPopup<>(this, Arrays.asList(areas), Arrays.asList(subAreas),
                        new SelectHospitalRegionClickListener(this), new SelectHospitalDistrictClickListener(this));
                areaPopup.setOnDismissListener(new SelectHospitalDismissListener(this));
                areaPopup.setSecondaryAndTertiary(area, subArea);
                maskView.setVisibility(View.VISIBLE);
                areaTitle.setTextColor(Color.parseColor("#00a0e8"));
                areaTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_shangla, 0);
                areaPopup.showAsDropDown(areaTitle);
                break;
            case R.id.iv_clear:
                // Clearing the keyword also reloads, so the list returns to the area and distance
                // filter alone.
                searchText.setText("");
                loadHospitals();
                break;
            case R.id.tv_patient_close:
                // Only hides the panel; hospital and patient keep their values until the next tap.
                overlayView.setVisibility(View.GONE);
                break;
            case R.id.tv_patient_action:
                // A result code other than "0" means the panel showed 建档, so the person's details
                // are fetched to file a record. With "0", an empty insurance card number means the
                // card is unbound, so the button binds it; otherwise it unbinds it.
                if (!"0".equals(patient.getResultCode())) {
                    request(ApiEndpoint.API_GET_ESSC_CARD_DETAIL_INFO);
                } else {
                    request(TextUtils.isEmpty(patient.getInsrCardNo()) ? ApiEndpoint.API__BUND_ESSE_PATIENT : ApiEndpoint.API__UNBUND_ESSE_PATIENT);
                }
                break;
        }
    }

    @Override
    public void onRightClick(View view) {
        // Built only from the hospitals now loaded, so it lists the bound hospitals that match the
        // current area, distance and keyword.
        List<String> bound = new ArrayList<>();
        for (HospitalData.Hospital each : hospitals) {
            if ("1".equals(each.bound)) {
                bound.add(each.name);
            }
        }
        ListView list = new ListView(this);
        list.setBackgroundColor(Color.WHITE);
        // With no bound hospital, a single placeholder row is shown instead of an empty list.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, bound.isEmpty() ? Arrays.asList("暂无已绑定的医院") : bound));
        list.setOnItemClickListener(new SelectHospitalItemClickListener(this));
        // The popup is 200 dp wide, as tall as its rows, and focusable.
        listPopup = new PopupWindow(list, AppUtils.dipToPx(this, 200.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listPopup.showAsDropDown(view);
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity entity) {
        switch (endpoint) {
            case API_QUERY_HOSPITAL_LIST:
                loading = false;
                ptrFrame.refreshComplete();
                hospitals.clear();
                rows.clear();
                HospitalData data = (HospitalData) entity.body;
                // A null body or DATA leaves both lists empty, and the adapter then shows no rows.
                if (data != null && data.DATA != null) {
                    for (HospitalData.Hospital each : data.DATA) {
                        hospitals.add(each);
                        // For example, name "A", bound "1", address "B" and distance "2.5" give
                        // "A（已绑定）\nB  2.5千米"; an empty distance leaves off the distance part.
                        rows.add(each.name + ("1".equals(each.bound) ? "（已绑定）" : "") + "\n" + each.address
                                + (TextUtils.isEmpty(each.distance) ? "" : "  " + each.distance + "千米"));
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            // The card-info body is not read here; success alone moves the chain on to the patient
            // query, and a failure stops it, since onError sends nothing further.
            case API_GET_ESSC_CARD_INFO:
                request(ApiEndpoint.API_QUERY_PATIENT_INFO);
                break;
            case API_QUERY_PATIENT_INFO:
                // This result arrives as a BaseEntity2 whose DATE field holds the patient.
                patient = (PatientInfo) ((BaseEntity2) entity).DATE;
                overlayView.setVisibility(View.VISIBLE);
                // Result code "0" means a record exists, and the panel then shows it with the
                // card's bound state; any other code shows the server's message and offers 建档.
                if ("0".equals(patient.getResultCode())) {
                    boolean bound = !TextUtils.isEmpty(patient.getInsrCardNo());
                    patientText.setText(hospital.name + "\n就诊人：" + patient.getPatName() + "\n就诊卡号：" + patient.getPatCardNo()
                            + "\n电子社保卡：" + (bound ? "已绑定" : "未绑定"));
                    actionButton.setText(bound ? "解除绑定" : "绑定电子社保卡");
                } else {
                    patientText.setText(hospital.name + "\n" + patient.getResultMessage());
                    actionButton.setText("建档");
                }
                break;
            case API_GET_ESSC_CARD_DETAIL_INFO:
                // The person's details from the card detail result are copied into the filing
                // request for the tapped hospital.
                ResultWrapper.PersonDetail person = ((ResultWrapper) entity.body).getResult();
                Map<String, String> map = new HashMap<>();
                map.put("hospitalCode", hospital.code);
                map.put("patIdNo", person.getAac002());
                map.put("patName", person.getAac003());
                map.put("patSex", person.getAac004());
                map.put("patMobile", person.getAae005());
                ApiEndpoint.API_ADD_PATIENT.newRequest(map, this, this).execute();
                break;
            case API_ADD_PATIENT:
            case API__BUND_ESSE_PATIENT:
            case API__UNBUND_ESSE_PATIENT:
                // After filing, binding or unbinding, the server's INFO is shown, the patient is
                // queried again to refresh the panel, and the list reloads to update its 已绑定
                // markers.
                AppUtils.showToast(this, entity.INFO);
                request(ApiEndpoint.API_QUERY_PATIENT_INFO);
                loadHospitals();
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int code, String message) {
        // Only the list request clears loading and stops the pull-to-refresh; for the chained
        // requests, nothing is reset.
        if (endpoint == ApiEndpoint.API_QUERY_HOSPITAL_LIST) {
            loading = false;
            ptrFrame.refreshComplete();
        }
        // Returns false for every endpoint.
        return false;
    }

    /**
     * Static accessors follow for the app.ca listener and handler classes, which read and change
     * this activity's fields through them.
     */
    public static View getMaskView(SelectHospitalActivity activity) {
        return activity.maskView;
    }

    public static TextView getAreaTitle(SelectHospitalActivity activity) {
        return activity.areaTitle;
    }

    public static String[] getSubAreas(SelectHospitalActivity activity) {
        return activity.subAreas;
    }

    public static void setSubArea(SelectHospitalActivity activity, String subArea) {
        activity.subArea = subArea;
    }

    /**
     * Returns subArea, the same field that setSubArea writes.
     */
    public static String getAreaPopupData(SelectHospitalActivity activity) {
        return activity.subArea;
    }

    public static PickerPopup<String> getAreaPopup(SelectHospitalActivity activity) {
        return activity.areaPopup;
    }

    public static PopupWindow getListPopup(SelectHospitalActivity activity) {
        return activity.listPopup;
    }

    public static String[] getAreas(SelectHospitalActivity activity) {
        return activity.areas;
    }

    public static void setAreas(SelectHospitalActivity activity, String[] areas) {
        activity.areas = areas;
    }

    public static String getArea(SelectHospitalActivity activity) {
        return activity.area;
    }

    public static void setArea(SelectHospitalActivity activity, String area) {
        activity.area = area;
    }

    public static View getClearIcon(SelectHospitalActivity activity) {
        return activity.clearIcon;
    }

    public static Dialog getLoadingDialog(SelectHospitalActivity activity) {
        return activity.loadingDialog;
    }

    public static LocationClient getLocationService(SelectHospitalActivity activity) {
        return activity.locationService;
    }

    public static double getLatitude(SelectHospitalActivity activity) {
        return activity.latitude;
    }

    public static void setLatitude(SelectHospitalActivity activity, double latitude) {
        activity.latitude = latitude;
    }

    public static double getLongitude(SelectHospitalActivity activity) {
        return activity.longitude;
    }

    public static void setLongitude(SelectHospitalActivity activity, double longitude) {
        activity.longitude = longitude;
    }

    /**
     * True whenever no list request is still pending.
     */
    public static boolean canRefresh(SelectHospitalActivity activity) {
        return !activity.loading;
    }
}
