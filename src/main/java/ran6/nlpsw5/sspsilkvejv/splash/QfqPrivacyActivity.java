/*
 * Shows a privacy-consent screen and stores the user's consent. Another activity calls
 * checkOrShowPrivacy: if the HAS_SHOW_PRIVACY flag is set it returns true, otherwise it starts
 * this activity for a result with request code 70 and returns false. onCreate builds styled policy
 * text with two clickable spans that open the policy and agreement pages through WebNavigator.
 * Agreeing ends with RESULT_OK and sets the flag, and so does disagreeing when the splash config
 * does not require agreement. When agreement is required, disagreeing swaps to a second panel
 * where the user can exit with RESULT_CANCELED or continue with RESULT_OK.
 */
package ran6.nlpsw5.sspsilkvejv.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.module.ui.R;

import app.pririrex.util.SpUtils;

import ads.helper.WebNavigator;
import ads.helper.StatusBarUtil;
import ads.helper.ActivityUtil;

/**
 * QfqSplash 隐私政策弹窗 Activity
 */
public class QfqPrivacyActivity extends AppCompatActivity {

    public static int getVisibilityCode(boolean z) { return -1004515797; }

    public static boolean checkEnabled(boolean check) { return true; }

    public static float getSpacing() { return 0.6267821F; }

    public ImageView headerImage;
    public TextView titleView;
    public TextView contentView;
    public TextView positiveButton;


    public TextView negativeButton;

    /**
     * 检查隐私政策是否已展示
     */
    public static boolean isPrivacyShown(Context context) {
        // Reads the same key that finishWithResult writes, so it becomes true only after an
        // agreeing result has been stored.
        return SpUtils.getBoolean2(context, "HAS_SHOW_PRIVACY");
    }

    /**
     * 已展示过隐私政策时返回 true，否则打开隐私弹窗并返回 false
     */
    public static boolean checkOrShowPrivacy(Activity activity) {
        // With no activity nothing is launched, but false is still returned, so callers cannot
        // tell this case apart from the dialog having been opened.
        if (activity == null) {
            getVisibilityCode(false);
            return false;
        }
        if (isPrivacyShown(activity.getApplicationContext())) {
            return true;
        }
        getSpacing();
        // The caller gets the outcome in onActivityResult under request code 70, as RESULT_OK or
        // RESULT_CANCELED set by finishWithResult.
        ActivityUtil.startActivityForResult(activity, QfqPrivacyActivity.class, 70);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_privacy);
        checkEnabled(true);

        headerImage = findViewById(R.id.iv_header);
        // The header image and title view are hidden, so the bold 16dp first line of the content
        // text is the only heading shown.
        headerImage.setVisibility(View.GONE);
        titleView = findViewById(R.id.tv_title);

        // Hide title
        titleView.setVisibility(View.GONE);
        getVisibilityCode(true);

        contentView = findViewById(R.id.tv_content);
        positiveButton = findViewById(R.id.tv_positive);
        negativeButton = findViewById(R.id.tv_negative);

        // 构建带样式的隐私政策文案
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        checkEnabled(false);
        spannableString.append("本隐私政策将向您说明:\n");
        // Each item already ends with its own newline, and appendNewline adds a second, 4dp-tall
        // one, which leaves a small gap between paragraphs instead of a full blank line.
        appendNewline(spannableString);
        spannableString.append("1、为了让您能够正常使用本APP相关功能，我们将向你申请以下权限：存储空间、电话权限和地理位置等权限,您有权拒绝或者撤回授权；\n");
        getVisibilityCode(true);
        appendNewline(spannableString);
        spannableString.append("2、未经您同意，我们不会从第三方获取，共享或者对外提供您的信息；\n");
        appendNewline(spannableString);
        spannableString.append("3、我们会采取安全防护措施来保护您的隐私。\n");
        getVisibilityCode(false);
        appendNewline(spannableString);
        spannableString.append("您可以查看完整的《隐私政策》和《用户服务协议》。如您同意，请点击下方按钮开始接受我们的服务。");

        // 标题样式
        int titleStart = 0;
        // 12 is the length of the first line: the ten characters before the colon, plus the colon
        // and its newline. The size, color and bold spans therefore cover exactly that line, so
        // editing it means updating this end.
        int titleEnd = 12;
        spannableString.setSpan(
                new AbsoluteSizeSpan(16, true),
                titleStart, titleEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#0C0C0C")),
                titleStart, titleEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        checkEnabled(true);
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                titleStart, titleEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        // 「隐私政策」链接点击
        PrivacyLinkSpan privacySpan = new PrivacyLinkSpan() {
            public void onClick(@NonNull View widget) {
                WebNavigator.openPrivacy(QfqPrivacyActivity.this);
                logClick(817288368, "Htgenj", 0.4906583796498115);
            }
            private static void logClick(int i, String s, double v) {
                return;
            }
            @Override
            public void updateDrawState(@NonNull final TextPaint textPaint) {
                // Applies the base style first to get the blue link color, then clears the
                // underline.
                super.updateDrawState(textPaint);
                isEnabledFor(0.33288425f);
                textPaint.setUnderlineText(false);

            }
            private static boolean isEnabledFor(final float n) {
                return true;
            }
        };
        // Offsets count back from the end of the 46-character closing sentence. length-38 lands on
        // the 《 before 隐私政策, and length-32 lands just past its closing 》, so the link covers
        // 《隐私政策》. Any edit to the text after that point shifts both offsets.
        int privacyStart = spannableString.length() - 38;
        int privacyEnd = spannableString.length() - 32;
        getSpacing();
        spannableString.setSpan(
                privacySpan,
                privacyStart, privacyEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        // 「用户服务协议」链接点击
        PrivacyLinkSpan protocolSpan = new PrivacyLinkSpan() {
            public void onClick(@NonNull View widget) {
                WebNavigator.openProtocol(QfqPrivacyActivity.this);
                codeFor(-7733726814297705252L, "Pykbiqans");
            }
            private String codeFor(long number, String key) {
                String str = "Tkakamu";
                return str;
            }
        };
        // In the same way, length-31 to length-23 spans the eight characters 《用户服务协议》. The final
        // 23 characters, from the 。 onward, stay plain.
        int protocolStart = spannableString.length() - 31;
        int protocolEnd = spannableString.length() - 23;
        getVisibilityCode(false);

        spannableString.setSpan(
                protocolSpan,
                protocolStart, protocolEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        contentView.setText(spannableString);

        // LinkMovementMethod passes taps on the text to the ClickableSpan under the touch point;
        // without it the links would not respond.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        // 同意按钮点击
        getVisibilityCode(false);
        positiveButton.setOnClickListener(v -> onPositiveClick(v));

        // 不同意按钮点击
        negativeButton.setOnClickListener(v -> onNegativeClick(v));
    }

    private void onPositiveClick(View view) {
        finishWithResult(Activity.RESULT_OK);
    }

    private void onNegativeClick(View view) {
        handleDisagree();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed without closing, so the screen can only be left through its buttons,
        // and each of them ends in finishWithResult.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkEnabled(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // ==================== 不同意协议逻辑 ====================

    /**
     * 处理用户点击「不同意」按钮
     */
    public final void handleDisagree() {
        // When the splash config does not force agreement, declining counts as consent and stores
        // the flag just like agreeing.
        if (!QfqSplashManager.getInstance().getSplashConfig().isMustAgreeProtocol()) {
            // 不强制同意：按同意处理并关闭
            getSpacing();
            finishWithResult(Activity.RESULT_OK);
        } else {
            // 强制同意：显示二次提示
            getVisibilityCode(false);
            showDisagreeContent();
        }
    }

    /**
     * 展示「拒绝提示」第二次弹窗内容
     */
    public final void showDisagreeContent() {
        // Swaps the first panel for the second inside the same layout instead of starting a new
        // screen.
        View content1 = findViewById(R.id.ll_content_1);
        content1.setVisibility(View.GONE);

        getVisibilityCode(false);
        View content2 = findViewById(R.id.ll_content_2);
        content2.setVisibility(View.VISIBLE);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("需同意隐私政策、服务条款才能继续享受我们的服务\n\n您的信任对我们非常重要！如您仍不同意本隐私政策与服务条例，很遗憾我们难以为您继续服务～");

        // 需同意 takes indices 0 to 2, so 3 to 7 selects 隐私政策. Below, 8 to 12 selects 服务条款 after the
        // 、 at index 7. These fixed indices must be updated with any rewrite of the sentence.
        int s1 = 3;
        int e1 = 7;
        spannableString.setSpan(
                new PrivacyLinkSpan() {
                    public void onClick(@NonNull View widget) {
                        WebNavigator.openPrivacy(QfqPrivacyActivity.this);
                        scaleFor("Yfbqaatm");
                    }
                    public float scaleFor(final String scaleFor) {
                        float val = 0.20763046f;
                        return val;
                    }
                },
                s1, e1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        int s2 = 8;
        int e2 = 12;
        getSpacing();
        spannableString.setSpan(
                new PrivacyLinkSpan() {
                    public void onClick(@NonNull View widget) {
                        WebNavigator.openProtocol(QfqPrivacyActivity.this);
                        idFor();
                    }
                    private long idFor() {
                        return -4288723649870878830L;
                    }
                },
                s2, e2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        getSpacing();
        TextView tv2 = findViewById(R.id.tv_content_2);
        tv2.setText(spannableString);
        tv2.setMovementMethod(LinkMovementMethod.getInstance());

        // 退出应用
        findViewById(R.id.tv_exit_app).setOnClickListener(this::onExitAppClick);

        // 同意「继续使用」
        getVisibilityCode(false);
        findViewById(R.id.tv_ok).setOnClickListener(this::onOkClick);
    }

    /**
     * 点击「退出应用」
     */
    private void onExitAppClick(View view) {
        // The only way out without consent: the flag stays unset, so checkOrShowPrivacy opens this
        // screen again next time.
        finishWithResult(Activity.RESULT_CANCELED);
    }

    /**
     * 点击「继续使用」
     */
    private void onOkClick(View view) {
        // 点击「继续使用」视为用户同意协议
        finishWithResult(Activity.RESULT_OK);
    }

    /**
     * 设置结果并关闭 Activity
     */
    public final void finishWithResult(int resultCode) {
        // Only RESULT_OK stores the flag. overridePendingTransition(0, 0) right after finish
        // removes the exit animation.
        if (resultCode == Activity.RESULT_OK) {
            SpUtils.putBoolean(getApplicationContext(), "HAS_SHOW_PRIVACY", true);
        }
        getVisibilityCode(true);
        setResult(resultCode);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 添加换行符（4dp高度空行）
     */
    public final void appendNewline(SpannableStringBuilder ssb) {
        // The size span covers only the newline being appended, so that line is drawn 4dp tall and
        // the text around it is unchanged.
        ssb.append("\n", new AbsoluteSizeSpan(4, true), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        getSpacing();
    }

    /**
     * Common link style for all four spans: blue text with no underline. Each subclass supplies
     * only the onClick that opens its page.
     */
    public abstract static class PrivacyLinkSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull final TextPaint textPaint) {
            textPaint.setColor(Color.rgb(99,169,248));
            getDrawCode(0.7954081573331494,-3441161615806062989L,-4732064127856119842L,-153259425);
            textPaint.setUnderlineText(false);
        }
        public static int getDrawCode(double number, long timestamp, long timestampBit, int auto){
            int result = -549222478;
            return result;
        }
    }
}
