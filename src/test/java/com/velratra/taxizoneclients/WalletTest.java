/*
 * Exercises the rider wallet end to end: every test registers a rider with newRider, seeds data
 * through backend or typing, drives one wallet screen built directly with Robolectric, then checks
 * what is shown and the stored balance read back with walletOf. Robolectric only records the
 * intents an activity starts, so screens are chained by hand: the intent a screen started is
 * passed to the next buildActivity, and results go back through receiveResult. Balances are
 * doubles, so each balance assertion uses a 0.001 tolerance.
 */
package com.velratra.taxizoneclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.modules.paymentModule.wompiPayModule.WompiPaymentActivity;
import com.velratra.taxizoneclients.modules.walletNewModule.AddMoneyActivityNew;
import com.velratra.taxizoneclients.modules.walletNewModule.TransferMoneyActivity;
import com.velratra.taxizoneclients.modules.walletNewModule.WalletActivityNew;
import com.velratra.taxizoneclients.modules.walletNewModule.WalletDetailsActivityNew;
import com.velratra.taxizoneclients.modules.walletNewModule.model.NewTransaction;
import com.velratra.taxizoneclients.utils.Localizer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The wallet (switches ewl/etm off, so each screen is started directly): balance and ledger, top-up, transfer, refund. */
public class WalletTest extends AppTestBase {

    /**
     * Runs before each test, so every test starts from the configuration loadAppConfig sets up.
     */
    @Before
    public void setUp() {
        loadAppConfig();
    }

    /**
     * The list carries extra header or footer rows: the test clicks outer position 1 to open the
     * only transaction, and the last outer position to load more. Unwrapping to the inner adapter
     * means counts and getItem indexes cover transactions only.
     */
    static ListAdapter ledger(WalletActivityNew w) {
        return ((HeaderViewListAdapter) ((ListView) w.findViewById(R.id.listtransaction)).getAdapter()).getWrappedAdapter();
    }

    @Test
    public void walletShowsBalanceAndPagedLedger() {
        User u = newRider();
        // Twelve top-ups of 1000 give a balance of 12000, shown as "$12.000", and "Top-up 12" is
        // the newest row.
        for (int i = 1; i <= 12; i++) backend.call("tronsactionapi/addtranswithouttrip", Map.of("api_key", u.getApiKey(), "total_amt", "1000", "trans_desc", "Top-up " + i));
        WalletActivityNew w = Robolectric.buildActivity(WalletActivityNew.class).setup().get();
        // Only 10 of the 12 rows arrive at first, so the ledger is paged and lists the newest
        // first.
        assertTrue(idleUntil(() -> ledger(w).getCount() == 10));
        assertTrue(visibleTexts(w).contains("$12.000"));
        assertEquals("Top-up 12", ((NewTransaction) ledger(w).getItem(0)).getTransDesc());
        ListView list = w.findViewById(R.id.listtransaction);
        // Clicking the last outer row, past the transactions, fetches the next page, so the count
        // grows from 10 to 12 and the oldest row, "Top-up 1", ends up at index 11.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        assertTrue(idleUntil(() -> ledger(w).getCount() == 12));
        assertEquals("Top-up 1", ((NewTransaction) ledger(w).getItem(11)).getTransDesc());
    }

    /** Add money: validatetranswithouttrip, the Wompi page polls the gateway; once paid the top-up is recorded and the wallet reloads. */
    @Test
    public void topUpPaidAtGatewayCreditsWallet() {
        User u = newRider();
        WalletActivityNew w = Robolectric.buildActivity(WalletActivityNew.class).setup().get();
        // A new rider has a balance of $0; waiting for it makes sure the first load has finished
        // before the button is pressed.
        assertTrue(idleUntil(() -> visibleTexts(w).contains("$0")));
        w.findViewById(R.id.add_money).performClick();
        Intent toAdd = startedBy(w);
        AddMoneyActivityNew add = Robolectric.buildActivity(AddMoneyActivityNew.class, toAdd).setup().get();
        type(add, R.id.amount, "20000");
        add.findViewById(R.id.add_money).performClick();
        Intent toPay = startedBy(add, WompiPaymentActivity.class);
        // The typed "20000" reaches the payment page as the double text "20000.0".
        assertEquals("20000.0", toPay.getStringExtra("payAmount"));
        WompiPaymentActivity pay = Robolectric.buildActivity(WompiPaymentActivity.class, toPay).setup().get();
        // After 2.5 s with nothing paid the page is still open, so an unpaid reference does not
        // end it.
        idleFor(2500);
        assertFalse(pay.isFinishing());
        // The payment is marked paid by the reference id the page was started with; the page
        // notices it on its own and finishes.
        backend.markPaid(toPay.getStringExtra("referenceId"));
        assertTrue(idleUntil(pay::isFinishing));
        // The payment page's result code and intent are handed back to the top-up screen, which
        // then records the top-up and finishes with RESULT_OK.
        shadowOf(add).receiveResult(toPay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(idleUntil(add::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(20000, walletOf("users", u.getUserId()), 0.001);
        // RESULT_OK makes the wallet reload, showing $20.000 and exactly one ledger row.
        shadowOf(w).receiveResult(toAdd, Activity.RESULT_OK, null);
        assertTrue(idleUntil(() -> visibleTexts(w).contains("$20.000") && ledger(w).getCount() == 1));
    }

    @Test
    public void topUpBelowMinimumOrEmptyIsRefused() {
        newRider();
        // Started without an intent and with the amount field left empty.
        AddMoneyActivityNew add = Robolectric.buildActivity(AddMoneyActivityNew.class).setup().get();
        add.findViewById(R.id.add_money).performClick();
        // An empty amount is refused with a dialog that holds the localized please-enter-amount
        // text.
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(Localizer.getLocalizerString("k_r1_s6_please_enter_amount")));
        ShadowDialog.getLatestDialog().dismiss();
        type(add, R.id.amount, "100");
        idleFor(1600);
        add.findViewById(R.id.add_money).performClick();
        // 100 is below the minimum, so the refusal dialog quotes the minimum with two decimals:
        // "Minimum amount is 5000.00".
        assertTrue(idleUntil(() -> visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Minimum amount is 5000.00")));
        // Drains every recorded start and checks that none opened the payment page; an intent with
        // no component counts as "" and passes.
        for (Intent i; (i = shadowOf(add).getNextStartedActivity()) != null; )
            assertNotEquals(WompiPaymentActivity.class.getName(), i.getComponent() == null ? "" : i.getComponent().getClassName());
    }

    @Test
    public void transferToDriverMovesBothBalances() {
        // Starts with 20000, so sending 5000 must leave 15000.
        User u = newRider("u_wallet", "20000");
        // The driver's balance before the transfer is read first, because it does not start at
        // zero.
        double driver = walletOf("drivers", "2");
        TransferMoneyActivity t = Robolectric.buildActivity(TransferMoneyActivity.class).setup().get();
        // "DRV2" is the code that reaches driver "2", whose balance is checked afterwards.
        type(t, R.id.toRefId, "DRV2");
        type(t, R.id.amount, "5000");
        t.findViewById(R.id.transfer_money).performClick();
        assertTrue(idleUntil(t::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
        assertEquals(15000, walletOf("users", u.getUserId()), 0.001);
        assertEquals(driver + 5000, walletOf("drivers", "2"), 0.001);
    }

    @Test
    public void transferWithoutAmountOrToUnknownReceiverIsRefused() {
        User u = newRider("u_wallet", "20000");
        TransferMoneyActivity t = Robolectric.buildActivity(TransferMoneyActivity.class).setup().get();
        type(t, R.id.toRefId, "DRV2");
        t.findViewById(R.id.transfer_money).performClick();
        // Asserted straight after the click with no idling, so the missing amount is caught on the
        // screen before any request.
        assertEquals(Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), ShadowToast.getTextOfLatestToast());
        // "DRV99" matches no receiver: the refusal is a toast, the screen stays open and the
        // balance is still 20000.
        type(t, R.id.toRefId, "DRV99");
        type(t, R.id.amount, "5000");
        t.findViewById(R.id.transfer_money).performClick();
        assertTrue(idleUntil(() -> Localizer.getLocalizerString("k_30_s2_invalid_refrel").equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(t.isFinishing());
        assertEquals(20000, walletOf("users", u.getUserId()), 0.001);
    }

    /** A transfer received from another rider is opened from the ledger and refunded within the day. */
    @Test
    public void receivedTransferIsRefundedFromDetails() {
        // The sender starts with 8000 and sends 3000 to a new rider, whose code is "TZ" followed
        // by their user id.
        User sender = newRider("u_wallet", "8000"), u = newRider();
        backend.call("tronsactionapi/transferamount", Map.of("api_key", sender.getApiKey(), "user_id", sender.getUserId(), "ref_id", "TZ" + u.getUserId(), "amount", "3000"));
        WalletActivityNew w = Robolectric.buildActivity(WalletActivityNew.class).setup().get();
        assertTrue(idleUntil(() -> ledger(w).getCount() == 1));
        ListView list = w.findViewById(R.id.listtransaction);
        // Outer position 1 is the single received transfer, because position 0 is not a
        // transaction.
        list.getAdapter().getView(1, null, list).performClick();
        Intent toDetails = startedBy(w);
        WalletDetailsActivityNew d = Robolectric.buildActivity(WalletDetailsActivityNew.class, toDetails).setup().get();
        assertTrue(d.findViewById(R.id.layoutRefund).isShown());
        d.findViewById(R.id.layoutRefund).performClick();
        assertTrue(idleUntil(d::isFinishing));
        // The refund gives the 3000 back: the receiver returns to 0 and the sender to 8000.
        assertEquals(0, walletOf("users", u.getUserId()), 0.001);
        assertEquals(8000, walletOf("users", sender.getUserId()), 0.001);
        shadowOf(w).receiveResult(toDetails, Activity.RESULT_OK, null);
        // After the reload the ledger holds two rows: the received transfer and its refund.
        assertTrue(idleUntil(() -> ledger(w).getCount() == 2));
    }
}
