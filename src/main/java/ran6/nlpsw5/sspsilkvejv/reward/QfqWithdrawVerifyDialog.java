/*
 * Gates a withdrawal behind an image captcha and returns RESULT_OK to the caller once the server
 * accepts the typed code. loadVerifyCode fetches a base64 SVG, decodes it and renders it into
 * codeImage, and shows a failure image if any step fails. submitVerify sends the typed code and
 * reloads a fresh captcha when it is rejected. The loadingCode and submitting flags stop a second
 * request of each kind while one is pending, and each onFinish clears its flag. svgMarkup and
 * verifyOk carry results from onSuccess to onFinish, so each outcome depends on onSuccess having
 * set them first.
 */
package ran6.nlpsw5.sspsilkvejv.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.caverock.androidsvg.SVG;

import org.json.JSONException;
import org.json.JSONObject;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.base.QfqBaseActivity;
import com.money.wallet.R;
import app.component.main.sdk.QfqManager;

import app.ad.bridge.AdHelper;
import ads.helper.HttpRequest;
import ads.helper.ToastUtil;

public class QfqWithdrawVerifyDialog extends QfqBaseActivity {

    public ImageView codeImage;
    public EditText codeInput;
    public ProgressBar progressBar;

    public boolean loadingCode;
    public String svgMarkup;
    public boolean verifyOk;
    public boolean submitting;

    /**
     * Started for result with request code 4321, so the caller gets RESULT_OK or RESULT_CANCELED
     * in onActivityResult. An Activity is required, so no NEW_TASK flag is needed.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, QfqWithdrawVerifyDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(intent, 4321);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_withdraw_verify);

        codeInput = findViewById(R.id.et_verify_code);
        progressBar = findViewById(R.id.progress);
        codeImage = findViewById(R.id.iv_verify_code);
        codeImage.setOnClickListener(this::onImageClicked);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClicked);
        findViewById(R.id.tv_retry).setOnClickListener(this::onRetryClicked);
        findViewById(R.id.tv_ok).setOnClickListener(this::onOkClicked);
        // A captcha is requested at once, so the spinner shows until the first image arrives.
        loadVerifyCode();
    }

    private void onImageClicked(View v) {
        // Tapping the image and tapping retry both reload; taps during a load are dropped by
        // loadingCode.
        loadVerifyCode();
    }

    private void onRetryClicked(View v) {
        loadVerifyCode();
    }

    private void onCancelClicked(View v) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void onOkClicked(View v) {
        submitVerify();
    }

    public final void submitVerify() {
        String code = codeInput.getText().toString().trim();
        // Blank input is rejected locally and sends no request.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(this, "请输入验证码");
            return;
        }
        // Checked after the blank-input check, so a blank submit still shows the toast while a
        // request is pending.
        if (submitting) {
            return;
        }
        submitting = true;
        // Reset so that a true left from an earlier attempt cannot approve this one.
        verifyOk = false;
        HttpRequest request = HttpRequest.getRequest(getBaseUrl(), "Service/Verify");
        request.putParam("code", code);
        HttpRequest.RequestCallback<JSONObject> callback = new HttpRequest.RequestCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    // A missing or non-boolean "ok" throws JSONException and leaves verifyOk
                    // false, so onFinish treats the code as wrong.
                    verifyOk = response.getBoolean("ok");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                // Any outcome other than ok true, including a failed request, shows the wrong-code
                // toast and swaps in a new captcha.
                if (verifyOk) {
                    QfqWithdrawVerifyDialog.this.setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showShort(QfqWithdrawVerifyDialog.this, "验证码错误");
                    loadVerifyCode();
                }
                // Cleared last, so a second tap cannot start a request before this one has
                // finished or reloaded.
                submitting = false;
            }
        };
        request.execute(callback);
    }

    public final String getBaseUrl() {
        // The debug flag in QfqManager's config picks the staging host instead of the production
        // one, for both captcha endpoints.
        String baseUrl = QfqManager.getInstance().getConfig().isDebug() ?
                "http://beta.staging-api.example/" :
                "https://api.production.example/v2/";
        return baseUrl;
    }

    public final void loadVerifyCode() {
        if (loadingCode) {
            return;
        }
        loadingCode = true;
        // Cleared first so that onFinish can tell whether this request produced markup.
        svgMarkup = null;
        progressBar.setVisibility(View.VISIBLE);
        // The image stays hidden and the spinner visible until onSuccess renders the captcha or
        // onFinish shows the fallback.
        codeImage.setVisibility(View.GONE);
        HttpRequest request = HttpRequest.getRequest(getBaseUrl(), "Service/GetVerifyCode");
        HttpRequest.RequestCallback<JSONObject> requestCallback = new HttpRequest.RequestCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                // The fallback covers a failed request and any exception in onSuccess, which
                // resets svgMarkup. It also replaces an older captcha left in the view after a
                // reload fails.
                if (TextUtils.isEmpty(svgMarkup) || codeImage.getDrawable() == null) {
                    codeImage.setImageResource(R.mipmap.iv_verify_code_load_failed);
                    progressBar.setVisibility(View.GONE);
                    codeImage.setVisibility(View.VISIBLE);
                }
                loadingCode = false;
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    // base64 字段为“前缀,数据”形式，取逗号后的部分解码为 SVG 文本
                    String base64 = response.getString("base64");
                    // Example: "prefix,ABCD" splits into ["prefix", "ABCD"], and only "ABCD" is
                    // decoded. A value with no comma throws ArrayIndexOutOfBoundsException, which
                    // the catch below handles.
                    base64 = base64.split(",")[1];
                    byte[] svgBytes = Base64.decode(base64, Base64.DEFAULT);
                    svgMarkup = new String(svgBytes);
                    SVG svg = SVG.getFromString(svgMarkup);
                    PictureDrawable svgDrawable = new PictureDrawable(svg.renderToPicture());
                    codeImage.setImageDrawable(svgDrawable);
                    progressBar.setVisibility(View.GONE);
                    codeImage.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Resetting the markup makes onFinish show the failure image even if decoding
                    // got partway before the error.
                    svgMarkup = null;
                }
            }
        };
        request.execute(requestCallback);
    }
}
