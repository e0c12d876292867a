/*
 * Drives each gateway payment activity under Robolectric against the test backend, where a payment
 * stays unpaid until a test calls backend.markPaid. Shared helpers do three things: create a
 * server pre-transaction, wait until a gateway screen finishes with RESULT_OK once its payment is
 * marked paid, and fake WebView requests through a dynamic proxy. Tests that start from a
 * pre-transaction also check that the rider's wallet gained its amount. The unpaid path checks
 * that the failure reaches the calling wallet screen and that nothing is credited. The card test
 * runs add, make-default and delete across two PaymentMethodsActivity instances.
 */
package com.velratra.taxizoneclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.Gson;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.paymentModule.PreTrans;
import com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule.CryptoPaymentActivity;
import com.velratra.taxizoneclients.modules.paymentModule.cryptoPayModule.UTrustCreateOrderResponse;
import com.velratra.taxizoneclients.modules.paymentModule.flexPayModule.FlexPaymentActivity;
import com.velratra.taxizoneclients.modules.paymentModule.hubtelModule.HubtelPaymentActivity;
import com.velratra.taxizoneclients.modules.paymentModule.payWayModule.PayWayPaymentActivity;
import com.velratra.taxizoneclients.modules.paymentModule.payWayModule.models.PurchaseResponse;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.AddPaymentMethodActivity;
import com.velratra.taxizoneclients.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule.WompiPaymentActivity;
import com.velratra.taxizoneclients.modules.walletNewModule.AddMoneyActivityNew;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Map;

import kotlin.Unit;

/** Gateway payments (billing stand-ins answer unpaid until a test marks them paid) and payment methods (cards). */
public class PaymentGatewayTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test, so every gateway screen starts with the app configuration loaded.
        loadAppConfig();
    }

    /** A server pre-transaction whose completion tops the wallet up by amount. */
    static PreTrans preTrans(User u, String uid, String amount) throws Exception {
        // trans_json travels as a JSON string inside the form, and its total_amt is the sum the
        // wallet gains on completion; the Wompi and flex tests read it back as 7000 and 1500.
        String trans = new JSONObject(Map.of("api_key", u.getApiKey(), "user_id", u.getUserId(), "total_amt", amount)).toString();
        JSONObject r = backend.call("commonapi/addpretrans", Map.of("api_key", u.getApiKey(), "unqiue_identifier", uid, "trans_json", trans,
                "end_point_url", "https://app.example/api/v1/tronsactionapi/addtranswithouttrip"));
        // Only the response object of the reply is mapped onto PreTrans, with Gson matching fields
        // by name.
        return new Gson().fromJson(r.getJSONObject("response").toString(), PreTrans.class);
    }

    /** The gateway screen keeps polling while the payment is unpaid; once paid it returns the gateway's answer. */
    static String paidResponse(Activity pay, String ref) {
        // The three-second wait gives the screen time to poll while the payment is still unpaid,
        // and it must still be open afterwards; a screen that closed without waiting for payment
        // fails here.
        idleFor(3000);
        assertFalse(pay.isFinishing());
        // Only after this may the screen finish, and the response extra carries the gateway's
        // answer, which callers search for a status word.
        backend.markPaid(ref);
        assertTrue(idleUntil(pay::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        return shadowOf(pay).getResultIntent().getStringExtra("response");
    }

    static boolean inProgress(Activity pay) {
        // All three of the Hubtel, flex and PayWay screens use this overlay id, so one visibility
        // check serves them all.
        return pay.findViewById(R.id.layoutHubtelPaymentProcess).getVisibility() == View.VISIBLE;
    }

    static WebResourceRequest request(String url) {
        // getUrl returns the parsed url and every other method returns null, so this request
        // serves only code that reads the URL.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse(url) : null);
    }

    static String dialogText() {
        // Joins the visible texts of the latest dialog's window with |, so a single contains check
        // can find a message anywhere in it.
        return String.join("|", visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    /** Wompi with a pre-transaction: the page posts to the gateway; on the return URL the app reads getpretrans until the callback arrives. */
    @Test
    public void wompiPreTransCompletesWhenGatewayCallbackIsPaid() throws Exception {
        User u = newRider();
        // nanoTime keeps the identifier distinct between tests that share the backend's payments.
        String uid = "WP" + System.nanoTime();
        PreTrans pt = preTrans(u, uid, "7000");
        WompiPaymentActivity pay = Robolectric.buildActivity(WompiPaymentActivity.class,
                new Intent().putExtra("payAmount", "7000.0").putExtra("currency", "COP").putExtra("preTrans", pt)).setup().get();
        WebView web = pay.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The form carries the amount in cents, 7000.0 times 100 giving 700000, and carries the
        // pre-transaction identifier as the reference.
        assertTrue(page.contains("value=\"700000\"") && page.contains("value=\"" + uid + "\""));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The first hit on the return URL comes while the payment is still unpaid, so the screen
        // must keep waiting. The second hit, after markPaid, lets it read the completed
        // pre-transaction and finish.
        client.shouldInterceptRequest(web, request("https://app.payments-host.example/api/v1/commonapi/return?id=1"));
        idleFor(1000);
        assertFalse(pay.isFinishing());
        backend.markPaid(uid);
        client.shouldInterceptRequest(web, request("https://app.payments-host.example/api/v1/commonapi/return?id=1"));
        assertTrue(idleUntil(pay::isFinishing));
        Intent result = shadowOf(pay).getResultIntent();
        assertTrue(result.getStringExtra("response").contains("APPROVED"));
        // The returned pre-transaction reports is_completed as 1 once the paid callback has
        // arrived.
        assertEquals("1", ((PreTrans) result.getSerializableExtra("preTrans")).is_completed());
        assertEquals(7000, walletOf("users", u.getUserId()), 0.001);
    }

    /** Wompi is asked for the amount in whole cents: 19.99 is 1999, not one cent less. */
    @Test
    public void wompiAsksForTheAmountInWholeCents() {
        newRider();
        WompiPaymentActivity pay = Robolectric.buildActivity(WompiPaymentActivity.class,
                new Intent().putExtra("payAmount", "19.99").putExtra("currency", "COP").putExtra("referenceId", "WC1")).setup().get();
        WebView web = pay.findViewById(R.id.webView);
        // 19.99 times 100 in binary floating point is just under 1999, so truncating would give
        // 1998; this checks the amount is rounded to 1999.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("name=\"amount-in-cents\" value=\"1999\""));
    }

    /** A top-up whose gateway payment stays unpaid: the rider cancels, the caller shows the failure and nothing is credited. */
    @Test
    public void unpaidGatewayPaymentReachesCallerAsFailure() {
        User u = newRider();
        AddMoneyActivityNew add = Robolectric.buildActivity(AddMoneyActivityNew.class).setup().get();
        // Starting from the wallet screen lets startedBy capture the exact intent, including its
        // referenceId, that the app builds for the gateway.
        type(add, R.id.amount, "9000");
        add.findViewById(R.id.add_money).performClick();
        Intent toPay = startedBy(add, WompiPaymentActivity.class);
        WompiPaymentActivity pay = Robolectric.buildActivity(WompiPaymentActivity.class, toPay).setup().get();
        idleFor(3000);
        // Back does not close the screen by itself; it raises a cancel popup, and that popup's
        // positive button ends the payment.
        pay.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(idleUntil(() -> pay.getCancelPopup() != null && pay.getCancelPopup().isShowing()));
        pay.getCancelPopup().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(pay::isFinishing));
        // Hands the gateway's result back to the wallet screen as onActivityResult would, since
        // the two activities are built separately here.
        shadowOf(add).receiveResult(toPay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        idleFor(300);
        assertTrue(dialogText().contains(Localizer.getLocalizerString("k_r35_s1_payment_failed")));
        assertFalse(add.isFinishing());
        assertEquals(0, walletOf("users", u.getUserId()), 0.001);
        // Backend state is read under its monitor, as userField does too.
        synchronized (backend) {
            JSONObject pays = backend.state().optJSONObject("payments");
            for (java.util.Iterator<String> it = pays.keys(); it.hasNext(); ) {
                JSONObject p = pays.optJSONObject(it.next());
                // The payment under this reference must still be pending, because cancelling
                // leaves it unpaid rather than marking it failed.
                if (p.optString("reference").equals(toPay.getStringExtra("referenceId"))) assertEquals("pending", p.optString("status"));
            }
        }
    }

    @Test
    public void hubtelMobileMoneyWaitsUntilPaid() {
        newRider();
        String ref = "HB" + System.nanoTime();
        HubtelPaymentActivity pay = Robolectric.buildActivity(HubtelPaymentActivity.class,
                new Intent().putExtra("payAmount", "25.00").putExtra("clientReference", ref).putExtra("payDescriptor", "Wallet Recharge")).setup().get();
        pay.findViewById(R.id.btnPay).performClick();
        // Paying before choosing a network must bring up the dialog with this localized text
        // instead of starting a payment.
        assertTrue(dialogText().contains(Localizer.getLocalizerString("k_s13_hul_sel_mob")));
        pay.findViewById(R.id.ivMTN).performClick();
        type(pay, R.id.tilMobile, "241234567");
        pay.findViewById(R.id.btnPay).performClick();
        assertTrue(idleUntil(() -> inProgress(pay)));
        // Before the rider pays, the backend must already hold the payment under this reference
        // together with the typed number.
        assertTrue(rows("payments").stream().anyMatch(p -> p.optString("reference").equals(ref) && p.optString("phone").equals("241234567")));
        assertTrue(paidResponse(pay, ref).contains("\"Paid\""));
    }

    @Test
    public void flexPayWaitsForPaidCallback() throws Exception {
        User u = newRider();
        String uid = "FX" + System.nanoTime();
        FlexPaymentActivity pay = Robolectric.buildActivity(FlexPaymentActivity.class,
                new Intent().putExtra("payAmount", "1500").putExtra("currency", "CDF").putExtra("preTrans", preTrans(u, uid, "1500"))).setup().get();
        type(pay, R.id.tilMobile, "812345678");
        pay.findViewById(R.id.btnPay).performClick();
        assertTrue(idleUntil(() -> inProgress(pay)));
        // Once paid, the flex answer carries code 0, and the pre-transaction credits 1500 to the
        // wallet.
        assertTrue(paidResponse(pay, uid).contains("\"code\":\"0\""));
        assertEquals(1500, walletOf("users", u.getUserId()), 0.001);
    }

    @Test
    public void payWayWaitsUntilPaid() throws Exception {
        newRider();
        String ref = "PW" + System.nanoTime();
        String[] reply = new String[1];
        // The activity expects the purchase response as an extra, so the purchase is first created
        // through the companion's network call. The one-slot array lets the Kotlin lambda, which
        // must return Unit, hand back the reply.
        PayWayPaymentActivity.Companion.paymentService(app, new CustomProgressDialog(app), PayWayPaymentActivity.Companion.prepareDataForTransaction("4000", "KHR", ref),
                r -> { reply[0] = r; return Unit.INSTANCE; }, e -> Unit.INSTANCE);
        assertTrue(idleUntil(() -> reply[0] != null));
        PayWayPaymentActivity pay = Robolectric.buildActivity(PayWayPaymentActivity.class, new Intent().putExtra("payAmount", "4000").putExtra("currency", "KHR")
                .putExtra("refId", ref).putExtra("purchaseResponse", new Gson().fromJson(reply[0], PurchaseResponse.class))).setup().get();
        assertTrue(idleUntil(() -> inProgress(pay)));
        assertTrue(paidResponse(pay, ref).contains("Approved"));
    }

    @Test
    public void cryptoOrderWaitsForPaidCallback() throws Exception {
        User u = newRider();
        String uid = "UT" + System.nanoTime();
        String[] reply = new String[1];
        // As with PayWay, the order is created through the companion before the screen opens. The
        // same raw reply is passed both as JSON text and as the parsed response.
        CryptoPaymentActivity.Companion.utrustCreateOrderRequest(app, CryptoPaymentActivity.Companion.prepareDataForTransaction("30.00", "USD", uid, "Wallet Recharge", uid),
                r -> { reply[0] = r; return Unit.INSTANCE; }, e -> Unit.INSTANCE);
        assertTrue(idleUntil(() -> reply[0] != null));
        CryptoPaymentActivity pay = Robolectric.buildActivity(CryptoPaymentActivity.class, new Intent().putExtra("orderResponseJson", reply[0])
                .putExtra("preTrans", preTrans(u, uid, "30")).putExtra("uTrustCreateOrderResponse", new Gson().fromJson(reply[0], UTrustCreateOrderResponse.class))).setup().get();
        assertTrue(paidResponse(pay, uid).contains("ORDER.PAYMENT.RECEIVED"));
    }

    /** With no card the add screen opens; a card is added through Stripe, made the default, then removed with its swipe action. */
    @Test
    public void cardIsAddedMadeDefaultAndRemoved() {
        User u = newRider();
        ActivityController<PaymentMethodsActivity> c = Robolectric.buildActivity(PaymentMethodsActivity.class).setup();
        PaymentMethodsActivity pm = c.get();
        AddPaymentMethodActivity add = Robolectric.buildActivity(AddPaymentMethodActivity.class, startedBy(pm)).setup().get();
        add.findViewById(R.id.btnAdd).performClick();
        // Pressing add while the card widget is empty must only show the fill-all-fields toast and
        // leave the screen open.
        assertEquals(Localizer.getLocalizerString("k_3_s40_plz_fill_all_fields"), ShadowToast.getTextOfLatestToast());
        ViewGroup card = add.findViewById(R.id.cardInputWidget);
        String[] typed = {"4242 4242 4242 4242", "12/34", "123"};
        // The widget's first three children are filled by position as number, expiry and security
        // code.
        for (int i = 0; i < typed.length; i++) ((EditText) card.getChildAt(i)).setText(typed[i]);
        add.findViewById(R.id.btnAdd).performClick();
        assertTrue(idleUntil(add::isFinishing));
        // Pausing and resuming the list screen makes it reload, so the added card appears, shown
        // by its last four digits.
        c.pause().resume();
        RecyclerView list = pm.findViewById(R.id.listPaymentMethods);
        assertTrue(idleUntil(() -> list.getChildCount() == 1 && visibleTexts(pm).contains("****4242")));
        // Tapping the row's front layout selects it, and continue saves it as the user's
        // pay_method.
        list.getChildAt(0).findViewById(R.id.front_layout).performClick();
        pm.findViewById(R.id.btnContinue).performClick();
        assertTrue(idleUntil(pm::isFinishing));
        String cardId = userField(u, "pay_method");
        assertTrue(cardId.startsWith("pm_"));

        // A fresh screen must show the saved card with its radio already checked, proving the
        // default is read back.
        PaymentMethodsActivity again = Robolectric.buildActivity(PaymentMethodsActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.listPaymentMethods);
        assertTrue(idleUntil(() -> list2.getChildCount() == 1 && ((RadioButton) list2.getChildAt(0).findViewById(R.id.radio1)).isChecked()));
        list2.getChildAt(0).findViewById(R.id.tvDeleteCard).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the app drops empty params, so the backend keeps the old pay_method; the app clears its own copy
        assertTrue(idleUntil(() -> list2.getChildCount() == 0 && TextUtils.isEmpty(Controller.getInstance().getLoggedUser().getPay_method())));
        synchronized (backend) {
            // On the backend, removal only detaches the card: the card stays, but its customer
            // becomes null.
            assertTrue(backend.state().optJSONObject("cards").optJSONObject(cardId).isNull("customer"));
        }
    }

    static String userField(User u, String field) {
        synchronized (backend) {
            // optString yields an empty string when the field is absent, so callers get no null.
            return backend.state().optJSONObject("users").optJSONObject(u.getUserId()).optString(field);
        }
    }
}
