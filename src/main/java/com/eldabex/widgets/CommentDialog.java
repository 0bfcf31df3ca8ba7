/*
 * Shows a full-width dialog for rating one order schedule with stars and a text comment. Pressing
 * OK posts the score, the trimmed text, the schedule id and the logged-in user's id and nickname
 * through UtilHttp.post. The dialog then dismisses itself at once without waiting for the reply,
 * so the callbacks show their toasts through the owning activity. The OK handler needs
 * orderScheduleBean, which only the constructor taking an OrderScheduleBean sets.
 */
package com.eldabex.widgets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.valbevio.R;
import com.elrevex.gcs.service.Bean.LoginBean;
import com.eldabex.beans.NormalBean;
import com.eldabex.beans.OrderScheduleBean;
import com.eldabex.util.ConstantUrl;
import com.eldabex.util.UtilBeanToPreference;
import com.fenvetia.frame.BaseActivity;
import com.fenvetia.frame.NetCallback;
import com.fenvetia.frame.NormalUtils;
import com.fenvetia.frame.PreferencesUtils;
import com.fenvetia.frame.UtilHttp;

import java.lang.reflect.Type;
import java.util.List;

public class CommentDialog extends Dialog {

    /**
     * Kept as a BaseActivity because UtilHttp.post sends through that activity and onCreate reads
     * the screen width from its WindowManager.
     */
    private BaseActivity context;
    private OrderScheduleBean orderScheduleBean;

    public CommentDialog(BaseActivity context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public CommentDialog(BaseActivity context) {
        super(context);
        this.context = context;
    }

    public CommentDialog(BaseActivity context, OrderScheduleBean orderScheduleBean) {
        super(context);
        this.context = context;
        this.orderScheduleBean = orderScheduleBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        // Stretches the dialog's window to the display width; the height stays as the layout gives
        // it.
        WindowManager wm = context.getWindowManager();
        Display display = wm.getDefaultDisplay();// 为获取屏幕宽、高
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();// 获取对话框当前的参数值
        lp.width = display.getWidth(); // 宽度
        this.getWindow().setAttributes(lp);

        final EditText dialog_edittext = (EditText)findViewById(R.id.dialog_edittext);
        final RatingBar dialog_ratingbar = (RatingBar)findViewById(R.id.dialog_ratingbar);
        Button btn_dialog_ok = (Button)findViewById(R.id.btn_dialog_ok);
        btn_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no comment there is nothing to send, so the dialog just closes and no
                // request is made.
                if (NormalUtils.isEmpty(dialog_edittext.getText().toString())) {
                    dismiss();
                    return;
                }
                RequestParams params = new RequestParams();
                params.addBodyParameter("fun", "ADD");
                // The login bean is read back from preferences under the login key, and its id and
                // nickname identify who rates.
                LoginBean loginBean = UtilBeanToPreference.getBeanFromPreferences(context, PreferencesUtils.PREFERENCE_KEY_LOGIN);
                params.addBodyParameter("opt_user_id", loginBean.getId());
                params.addBodyParameter("opt_user_name", loginBean.getNickname());
                // The float rating is truncated, so 3.5 stars is sent as "3".
                params.addBodyParameter("appraise_score", (int) dialog_ratingbar.getRating()+"");
                params.addBodyParameter("appraise_content", dialog_edittext.getText().toString().trim());
                params.addBodyParameter("schedule_id", orderScheduleBean.getId());
                // The TypeToken keeps the generic List<NormalBean> type so that Gson inside
                // UtilHttp can parse the Data array into it.
                Type type = new TypeToken<List<NormalBean>>() {
                }.getType();
                UtilHttp.post(context, ConstantUrl.raiseUrl, params, type, new NetCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List<NormalBean> beans = (List<NormalBean>) result;
                        // A server result of "0" never reaches this point: UtilHttp routes it to
                        // onFailResult0, which this callback does not override, so no toast
                        // appears for it.
                        if (beans.get(0).getResult() == 1) {
                            Toast.makeText(context, "评价成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "评价失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Toast.makeText(context, "评价失败", Toast.LENGTH_SHORT).show();
                    }
                });
                // The request keeps running after the dialog is gone; its toasts use the activity
                // context, not the dialog.
                dismiss();
            }
        });
        Button btn_dialog_cancel = (Button)findViewById(R.id.btn_dialog_cancel);
        btn_dialog_cancel.setSingleLine(true);
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
