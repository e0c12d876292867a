/*
 * Stores the nested transaction of a ledger entry as fifteen strings, each filled by its own
 * setter. Only the two ids, the type, the description, the pay mode and exc_dt can be read back.
 * It is Serializable so that a TransactionList holding it can still be serialized.
 */
package com.velratra.taxizoneclients.modules.walletModule;

import java.io.Serializable;

/**
 * The "Transaction" object nested in an old wallet ledger entry; exc_dt is optional JSON text.
 */
public class UserTransactions implements Serializable {
    /**
     * The total, commission, tax, other and net amounts are stored as text and have no getters
     * here, so they are kept but not exposed.
     */
    private String transaction_id, trip_id, trans_date, trans_type, trans_description, total_amt, commission_amt, tax_amt,
            other_amt, net_amt, trans_status, created, modified, trans_pay_mode, exc_dt;

    public String getTransaction_id() { return transaction_id; }
    public String getTrip_id() { return trip_id; }
    public String getTrans_type() { return trans_type; }
    public String getTrans_description() { return trans_description; }
    public String getTrans_pay_mode() { return trans_pay_mode; }
    /**
     * Returns exc_dt as raw text. Callers must parse it as JSON themselves and handle a null value
     * when it was never set.
     */
    public String getExc_dt() { return exc_dt; }

    public void setTransaction_id(String transaction_id) { this.transaction_id = transaction_id; }
    public void setTrip_id(String trip_id) { this.trip_id = trip_id; }
    public void setTrans_date(String trans_date) { this.trans_date = trans_date; }
    public void setTrans_type(String trans_type) { this.trans_type = trans_type; }
    public void setTrans_description(String trans_description) { this.trans_description = trans_description; }
    public void setTotal_amt(String total_amt) { this.total_amt = total_amt; }
    public void setCommission_amt(String commission_amt) { this.commission_amt = commission_amt; }
    public void setTax_amt(String tax_amt) { this.tax_amt = tax_amt; }
    public void setOther_amt(String other_amt) { this.other_amt = other_amt; }
    public void setNet_amt(String net_amt) { this.net_amt = net_amt; }
    public void setTrans_status(String trans_status) { this.trans_status = trans_status; }
    public void setCreated(String created) { this.created = created; }
    public void setModified(String modified) { this.modified = modified; }
    public void setTrans_pay_mode(String trans_pay_mode) { this.trans_pay_mode = trans_pay_mode; }
    /**
     * The value is stored as given without any check, so malformed JSON only fails when a caller
     * parses it.
     */
    public void setExc_dt(String exc_dt) { this.exc_dt = exc_dt; }
}
