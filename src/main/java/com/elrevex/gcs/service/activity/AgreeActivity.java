/*
 * Shows an agreement page. setLayout supplies the layout, and initDatas puts the pmiTitle extra in
 * the tab title and renders pmiContent into a TextView as HTML.
 */
package com.elrevex.gcs.service.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.valbevio.R;

/**
 * 协议详情：显示 SplashActivity 传来的 pmiTitle（标题）和 pmiContent（HTML 内容）
 */
public class AgreeActivity extends AbsBaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_agree;
    }

    @Override
    protected void initDatas() {
        // getExtras() returns null when the starting intent carried no extras, and the next lines
        // would then throw.
        Bundle extras = getIntent().getExtras();
        setTabTitleText(extras.getString("pmiTitle"));
        TextView content = byView(R.id.agree_content);
        // A missing pmiContent falls back to "", so an empty page is shown.
        content.setText(Html.fromHtml(extras.getString("pmiContent", "")));
    }
}
