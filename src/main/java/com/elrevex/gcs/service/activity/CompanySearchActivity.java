/*
 * Lets the user look up an enterprise by name, shows the name the server returns, and hands the
 * chosen company back to the calling screen as the activity result. searchValue is shared by the
 * text watcher, the Enter-key listener and the search button, so every path searches the most
 * recent input. The response callback parses a BossBase wrapper and then its data string into a
 * CompanyBean, which it keeps in companyBean. Tapping the shown name returns that company's name,
 * credit code and id with RESULT_OK and finishes the screen. Until a lookup succeeds, the tap does
 * nothing.
 */
package com.elrevex.gcs.service.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrevex.gcs.service.Bean.BossBase;
import com.elrevex.gcs.service.Bean.CompanyBean;
import com.elrevex.gcs.service.utils.LogUtils;
import com.elrevex.gcs.service.utils.ToastUtils;
import com.elrevex.gcs.service.utils.http.FSSCallbackListener;
import com.elrevex.gcs.service.utils.http.FastJsonUtils;
import com.elrevex.gcs.service.utils.http.OkHttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valbevio.R;

public class CompanySearchActivity extends AbsBaseActivity {

    private String TAG = "CompanySearchActivity";

    private EditText et_company;
    private ImageView iv_company_input_delete;
    private SmartRefreshLayout smartrefresh_all_ptr;
    private ListView subListView1;
    private RelativeLayout rl_company_nodata;
    private TextView tv_show_name;
    private TextView tv_company_search;
    /**
     * Latest text of the search box; null before any typing, which initData treats the same as
     * empty.
     */
    private String searchValue;
    private int current;

    /**
     * Company from the last successful lookup with non-empty data. It is null before then and
     * replaced by each later result.
     */
    private CompanyBean companyBean;

    @Override
    protected void initView() {
        super.initView();
        setTabTitleText("查询企业");
        setTabBackVisible(true);
        et_company = (EditText) findViewById(R.id.et_company);
        iv_company_input_delete = (ImageView) findViewById(R.id.iv_company_input_delete);
        smartrefresh_all_ptr = (SmartRefreshLayout) findViewById(R.id.smartrefresh_all_ptr);
        subListView1 = (ListView) findViewById(R.id.subListView1);
        rl_company_nodata = (RelativeLayout) findViewById(R.id.rl_company_nodata);

        tv_show_name = (TextView) findViewById(R.id.tv_show_name);
        tv_company_search = (TextView) findViewById(R.id.tv_company_search);

        iv_company_input_delete.setOnClickListener(this);
        tv_show_name.setOnClickListener(this);
        tv_company_search.setOnClickListener(this);

        // afterTextChanged keeps searchValue in step with the field, so the search button uses the
        // current text without reading the view.
        et_company.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchValue = s.toString();
            }
        });

        et_company.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acting only on ACTION_UP makes one Enter press start one search, not one on key
                // down and another on key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //偵聽鍵盤上、回車鍵的事件
                    //按下鍵盤上、回車鍵，執行的動作
                    //收起鍵盤
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The focused view's window token is used to close the keyboard before the
                    // request starts.
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

                    searchValue = et_company.getText().toString();
                    // Resets the page counter to 1 whenever a search is started from the keyboard.
                    current = 1;
                    initData();
                }
                // Returning false leaves the key event unconsumed, so the EditText still applies
                // its default handling.
                return false;

            }
        });

        subListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private void initData() {
        // A null or empty name shows a prompt and returns before the loading indicator or any
        // request.
        if(TextUtils.isEmpty(searchValue)){
            ToastUtils.showDialogToast(CompanySearchActivity.this, "请先输入企业名称");
            return;
        }
        OkHttpUtils instance = OkHttpUtils.getInstance(this);
        ToastUtils.showLoadingToast(this);
        // The name is appended as typed: entering X requests
        // ...findOrCreateEnterpriseByName?enterpriseName=X.
        instance.get("https://api.service.example/itsd/userRegister/findOrCreateEnterpriseByName?enterpriseName=" + searchValue, new HttpCompayCallBack(), true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_company_search:
                initData();
                break;
            case R.id.tv_show_name:
                // The null check ensures a result is returned only after a lookup has produced a
                // company.
                if(companyBean != null){
                    // Although the intent names SetPasswordActivity, it is used only as result
                    // data: setResult and finish return it to the caller, which reads the three
                    // extras.
                    Intent intent = new Intent(CompanySearchActivity.this,SetPasswordActivity.class);
                    intent.putExtra("enterpriseName", companyBean.getEiName());
                    intent.putExtra("enterpriseCode", companyBean.getEiUnifiedSocialCreditCode());
                    intent.putExtra("enterpriseId", companyBean.getId());
                    setResult(RESULT_OK,intent);
                    finish();
                }

                break;
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_company_search;
    }

    private class HttpCompayCallBack implements FSSCallbackListener<Object> {

        @Override
        public void onSuccess(Object o) {
            ToastUtils.dismissLoadingToast();
            String resultData = o.toString();
            LogUtils.MyAllLogE("公司企业搜索:" + resultData);
            // The reply is parsed twice: first the BossBase envelope (success, msg, data), then
            // the data string itself as a CompanyBean.
            BossBase bossBase = FastJsonUtils.jsonToClass(resultData, BossBase.class);
            boolean success = bossBase.isSuccess();
            String msg = bossBase.getMsg();
            String data = bossBase.getData();
            // Success with non-empty data shows the company. Otherwise a non-empty msg is shown.
            // Success with empty data and no msg changes nothing.
            if (success && !TextUtils.isEmpty(data)) {
                companyBean = FastJsonUtils.jsonToClass(data,CompanyBean.class);
                String eiName = companyBean.getEiName();
                // If the returned name is empty, the label keeps its previous text, but
                // companyBean already holds the new company, so a tap returns the new one.
                if(!TextUtils.isEmpty(eiName)){
                    tv_show_name.setText(eiName);
                }
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showDialogToast(CompanySearchActivity.this, msg);
            }
        }

        @Override
        public void onFailure(String s) {
            // Failure only hides the loading indicator, without a message.
            ToastUtils.dismissLoadingToast();
        }
    }
}
