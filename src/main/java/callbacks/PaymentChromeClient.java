package callbacks;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalrano.capitalboosts.UpiPaymentActivity;

/**
 * Serves the windows that the payment page opens: each gets a web view whose links go through the
 * payment screen's own client, so they show in the screen's view or go to a payment app.
 */
public final class PaymentChromeClient extends WebChromeClient {
    public final UpiPaymentActivity activity;

    public PaymentChromeClient(UpiPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView window = new WebView(activity);
        window.setWebViewClient(new PaymentWebViewClient(activity));
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
        resultMsg.sendToTarget();
        return true;
    }
}
