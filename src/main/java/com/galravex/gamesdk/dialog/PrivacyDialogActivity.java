/*
 * Shows a privacy consent screen whose body text carries four tappable document titles, each
 * opening its page in WebViewActivity. onCreate fills the template's four %s slots with titles,
 * finds each bracketed title by searching forward through the formatted text, and attaches an
 * SdkClickableSpan over it. Refusing reports init error code 1 and exits the app. Agreeing opens
 * PermissionDialogActivity and closes this screen. The back key is swallowed, so one of the two
 * buttons must be pressed.
 */
package com.galravex.gamesdk.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galravex.gamesdk.base.BaseActivity;
import com.galravex.gamesdk.login.view.WebViewActivity;
import com.galravex.gamesdk.network.HttpConstant;
import com.galravex.gamesdk.utils.GameSDkConstant;
import com.galravex.gamesdk.utils.PageStackManager;
import com.galravex.gamesdk.utils.ProxyUtils;

public class PrivacyDialogActivity extends BaseActivity {

    private static final String TAG = "PrivacyDialogActivity";
    /**
     * The four %s slots are filled in order: sharing list, children's policy, user policy,
     * registration agreement; the earlier 《隐私政策》 title gets no span.
     */
    private final String privacyStr = "亲爱的用户，感谢您的信任和使用，为了给您带来更好的游戏体验。\n" +
            "1. 您在使用我们的产品或服务时，我们将会使用您的个人信息，并按法律法规要求，采取严格的安全保护措施，保护您的个人隐私。\n" +
            "2. 本游戏内嵌了第三方SDK,在提供和优化我们的服务时，可能会收集您的个人信息，具体请查看《隐私政策》。\n" +
            "3.请在使用游戏前，务必仔细阅读、充分理解《%s》和《%s》，《%s》和《%s》，当您点击同意并进入时，即表示您已理解并同意该条款内容，如您不同意，将无法进入游戏。";
    private TextView tv_content, bt_agree, bt_refuse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProxyUtils.getLayout(this, "activity_privacy_dialog"));

        bt_refuse = findViewById(ProxyUtils.getControl("bt_refuse"));
        bt_agree = findViewById(ProxyUtils.getControl("bt_agree"));
        tv_content = findViewById(ProxyUtils.getControl("tv_content"));

        // This unformatted text is replaced by the spanned version further down.
        tv_content.setText(privacyStr);

        String text_third = "第三方信息共享清单";
        // The +2 counts the 《 and 》 around the title, so the span covers the brackets too: 9 + 2 =
        // 11.
        int thirdLength = text_third.length() + 2;
        String text_children = "儿童隐私保护协议";
        int childrenLength = text_children.length() + 2;
        String text_user = "用户隐私协议";
        int userLength = text_user.length() + 2;
        String text_member = "用户注册协议";
        // This length comes from the children's title (8 + 2 = 10), so the registration span below
        // subtracts 2 to get 8, which is the bracketed length of its own 6-character title.
        int memberLength = text_children.length() + 2;

        String privacyStrCopy = String.format(privacyStr, text_third, text_children, text_user, text_member);

        int firstIndex = privacyStrCopy.indexOf("《" + text_third + "》");
        int firstEndIndex = firstIndex + thirdLength;
        // Each search starts after the previous match, so a title can only be found in its own
        // slot.
        int secondIndex = privacyStrCopy.indexOf("《" + text_children + "》", firstEndIndex + 1);
        int secondEndIndex = secondIndex + childrenLength;
        int thirdIndex = privacyStrCopy.indexOf("《" + text_user + "》", secondEndIndex + 1);
        // The start secondEndIndex + 1 + 8 + 1 is one past the user title's end, skipping the 和
        // after it, so the search begins at the registration title's opening bracket.
        int fourthIndex = privacyStrCopy.indexOf("《" + text_member + "》", secondEndIndex + 1 + userLength + 1);

        // Each link uses the SDK_ address when it is non-empty and the built-in fallback
        // otherwise.
        SdkClickableSpan sdkClickableSpan = new SdkClickableSpan(TextUtils.isEmpty(HttpConstant.SDK_SHARE_LIST) ? HttpConstant.third_list_privacy : HttpConstant.SDK_SHARE_LIST);
        SdkClickableSpan sdkClickableSpan2 = new SdkClickableSpan(TextUtils.isEmpty(HttpConstant.SDK_CHILDREN_PRIVACY) ? HttpConstant.children_privacy : HttpConstant.SDK_CHILDREN_PRIVACY);
        SdkClickableSpan sdkClickableSpan3 = new SdkClickableSpan(TextUtils.isEmpty(HttpConstant.SDK_USER_PRIVACY) ? HttpConstant.user_privacy : HttpConstant.SDK_USER_PRIVACY);
        SdkClickableSpan sdkClickableSpan4 = new SdkClickableSpan(TextUtils.isEmpty(HttpConstant.SDK_RESIGN_PRIVACY) ? HttpConstant.user_resign_privacy : HttpConstant.SDK_RESIGN_PRIVACY);
        SpannableString spannableString = new SpannableString(privacyStrCopy);
        spannableString.setSpan(sdkClickableSpan, firstIndex, firstEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sdkClickableSpan2, secondIndex, secondEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sdkClickableSpan3, thirdIndex, thirdIndex + userLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sdkClickableSpan4, fourthIndex, fourthIndex + memberLength - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(spannableString);

        bt_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Init error code 1 is reported before the app exits.
                GameSDkConstant.INSTANCE.callbackInitError(1);
                PageStackManager.getInstance().exitApp(PrivacyDialogActivity.this);
            }
        });
        bt_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrivacyDialogActivity.this, PermissionDialogActivity.class);
                startActivity(intent);
                // Passing 0, 0 turns off the switch animation, so the permission dialog takes over
                // with no visible transition.
                overridePendingTransition(0, 0);
                PrivacyDialogActivity.this.finish();
                Log.d(TAG, "onClick: " + 1);
            }
        });

    }


    public class SdkClickableSpan extends ClickableSpan {
        /**
         * The address handed to WebViewActivity under the "url" extra when the span is tapped.
         */
        String url = "";

        public SdkClickableSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent webIntent = new Intent(PrivacyDialogActivity.this, WebViewActivity.class);
            webIntent.putExtra("url", url);
            // The "close" extra is always sent as true.
            webIntent.putExtra("close", true);
            startActivity(webIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call sets the link colour and underline, and the two lines after it
            // override both.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#B5A26C"));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so it cannot dismiss the dialog; other keys take
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true;
        return super.onKeyDown(keyCode, event);
    }
}
