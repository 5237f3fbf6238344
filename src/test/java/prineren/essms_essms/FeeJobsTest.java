/*
 * Tests the Fee tile of a signed-in parent: each check signs in, opens FeesActivity through the
 * tile, and selects a ViewPager tab through Jobs.page. Tab 0 is dues, tab 1 the ledger and tab 2
 * the receipts. Rows are read after Jobs.rows has waited for the expected count and laid the list
 * out, so getChildAt returns bound rows. The last test opens the invoice list directly after
 * choosing the school.
 */
package prineren.essms_essms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static prineren.essms_essms.Jobs.rows;
import static prineren.essms_essms.Jobs.text;
import static prineren.essms_essms.Jobs.visible;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import prineren.essms_essms.activity.FeesActivity;
import prineren.essms_essms.activity.FeesActivitys;
import prineren.essms_essms.activity.PaymentGateway;
import prineren.essms_essms.fragment.FeesDueFragment;
import prineren.essms_essms.fragment.FeesPaidDetail;
import prineren.essms_essms.fragment.FeesSumary;

/** The Fee tile's tabs (dues, ledger, receipts), paying ticked dues, and the invoice list. */
@RunWith(RobolectricTestRunner.class)
public class FeeJobsTest {
    /** The Fee tile's screen of a signed-in parent. */
    private static FeesActivity fee(String user, String password) {
        // Signs in and taps the tile of that title; fails unless the tile starts FeesActivity.
        return Jobs.tile(user, password, "Fee", FeesActivity.class);
    }

    @Test
    public void ledgerShowsInstalmentsHeadsAndTotals() {
        View page = Jobs.page(fee("parent@demo.example", "parent123"), 1, FeesSumary.class);
        // Each of the two rows is an instalment.
        RecyclerView list = rows(page, R.id.otherGridRecucleView, 2);
        View second = list.getChildAt(1);
        // The second instalment is 12,500.00 receivable, which is the sum of its heads: 9,000 plus
        // 3,000 plus 500. Its balance is 12,500 minus 5,000 received, giving 7,500.
        assertEquals("12,500.00", text(second, R.id.Receivable));
        assertEquals("5,000.00", text(second, R.id.received_amounts));
        assertEquals("7,500.00", text(second, R.id.total_balance));
        assertEquals("Tuition Fee\nTransport Fee\nLab Fee", text(second, R.id.headsnames));
        assertEquals("9,000.00\n3,000.00\n500.00", text(second, R.id.amount_headname));
        // The totals give 24,500 minus 17,000, leaving 7,500 outstanding, so the whole balance is
        // the second instalment's.
        assertEquals("24,500.00", text(page, R.id.TotalReceivable));
        assertEquals("17,000.00", text(page, R.id.TotalReceived));
        assertEquals("7,500.00", text(page, R.id.TotalNetoutstandingamount));
    }

    @Test
    public void receiptsShowTheLatestFirst() {
        RecyclerView list = rows(Jobs.page(fee("parent@demo.example", "parent123"), 2, FeesPaidDetail.class), R.id.otherGridRecucleView, 2);
        // Row 0 is the newest receipt, RC-3094, and RC-3001 comes after it.
        View latest = list.getChildAt(0);
        assertEquals("RC-3094", text(latest, R.id.receiptnumber));
        assertEquals("5000", text(latest, R.id.amounts));
        assertEquals("Cheque", text(latest, R.id.modeofpayment));
        assertEquals("Jul-Sep", text(latest, R.id.monthname));
        assertEquals("RC-3001", text(list.getChildAt(1), R.id.receiptnumber));
    }

    @Test
    public void tickedDuesArePaidThroughTheGateway() {
        FeesActivity screen = fee("parent@demo.example", "parent123");
        View page = Jobs.page(screen, 0, FeesDueFragment.class);
        RecyclerView list = rows(page, R.id.otherGridRecucleView, 2);
        assertEquals("INV-4001", text(list.getChildAt(0), R.id.status_pend));
        list.getChildAt(0).findViewById(R.id.ceckboxclixks).performClick();
        list.getChildAt(1).findViewById(R.id.ceckboxclixks).performClick();
        // Ticking both dues gives 20250.0. Unticking the second leaves 7500 due plus 250 fine,
        // which is 7750.0, so the second due accounts for 12500.
        assertEquals("Total: 20250.0", text(page, R.id.fee_pay_total));
        list.getChildAt(1).findViewById(R.id.ceckboxclixks).performClick();
        assertEquals("Due: 7500.0", text(page, R.id.fee_due_total));
        assertEquals("Fine: 250.0", text(page, R.id.fee_fine_total));
        assertEquals("Total: 7750.0", text(page, R.id.fee_pay_total));

        page.findViewById(R.id.fee_pay_now).performClick();
        Intent pay = Jobs.started(screen, PaymentGateway.class);
        // Invoice ids are passed as a list with a trailing comma, even for a single invoice.
        assertEquals("4001,", pay.getStringExtra("InvoiceId"));
        assertEquals("7750.0", text(Jobs.open(PaymentGateway.class, pay), R.id.final_amount));
    }

    @Test
    public void aRecycledDueRowShowsItsOwnTick() {
        RecyclerView list = rows(Jobs.page(fee("parent@demo.example", "parent123"), 0, FeesDueFragment.class), R.id.otherGridRecucleView, 2);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A single holder is bound to row 0, ticked, and then rebound to row 1, the way recycling
        // reuses it; the tick must follow the row, not the view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.ceckboxclixks).performClick();
        adapter.bindViewHolder(holder, 1);
        assertFalse(((CheckBox) holder.itemView.findViewById(R.id.ceckboxclixks)).isChecked());
    }

    @Test
    public void aChildWithoutFeesSeesNoDuesNorInstalmentsAndCannotPay() {
        FeesActivity screen = fee("parent2@demo.example", "parent234");
        View dues = Jobs.page(screen, 0, FeesDueFragment.class), ledger = Jobs.page(screen, 1, FeesSumary.class);
        // A child with no fees gets the no-data view on the dues page once the reply arrives.
        Jobs.await("the dues", () -> visible(dues, R.id.lnr_no_datas));
        dues.findViewById(R.id.fee_pay_now).performClick();
        // Paying with nothing ticked shows a toast and does not start the gateway.
        assertEquals("Please select the dues to pay", ShadowToast.getTextOfLatestToast());
        Jobs.await("the ledger", () -> visible(ledger, R.id.lnr_no_datas));
        // The empty ledger totals read 0.00.
        assertEquals("0.00", text(ledger, R.id.TotalReceivable));
    }

    @Test
    public void invoicesShowDueDateAndInvoiceId() {
        // Chooses the school first; the invoice list is built directly, without a tile.
        StandIns.school();
        FeesActivitys screen = Robolectric.buildActivity(FeesActivitys.class).setup().get();
        RecyclerView list = rows(screen, R.id.otherGridRecucleView, 1);
        View row = list.getChildAt(0);
        // The row shows the amount in the name field, the due date in the description and the
        // invoice id in the date field.
        assertEquals("8200", text(row, R.id.name));
        assertEquals("10/08/2019", text(row, R.id.description));
        assertEquals("4090", text(row, R.id.date));
    }
}
