/*
 * Holds one wallet transaction as the backend sends it. Each field is bound to its JSON key
 * through @SerializedName, and the static parseResponseModel passes the raw text and this class to
 * BaseModel's generic parser. Every amount, date and flag stays a String exactly as received, so
 * callers must parse numbers and dates themselves. Only the nested "Driver" object becomes a typed
 * Driver.
 */
package com.velratra.taxizoneclients.modules.walletNewModule.model;

import com.velratra.taxizoneclients.model.BaseModel;
import com.velratra.taxizoneclients.model.Driver;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet ledger entry (tronsactionapi): "r_" amounts are the rider's side, "d_" the driver's.
 */
public class NewTransaction extends BaseModel {
    @SerializedName("transaction_id") @Expose private String transactionId;
    @SerializedName("trip_id") @Expose private String tripId;
    @SerializedName("ref_id") @Expose private String refId;
    @SerializedName("trans_date") @Expose private String transDate;
    @SerializedName("trans_type") @Expose private String transType;
    @SerializedName("trans_desc") @Expose private String transDesc;
    @SerializedName("trans_pay_mode") @Expose private String transPayMode;
    /**
     * The refund flag is kept as the raw backend string, and its values are not checked here.
     */
    @SerializedName("is_refund") @Expose private String isRefund;
    /**
     * Rider-side amounts for wallet, cash and card, plus the currency, are all unparsed strings
     * that may be null when the key is absent.
     */
    @SerializedName("r_wallet") @Expose private String rWallet;
    @SerializedName("r_cash") @Expose private String rCash;
    @SerializedName("r_card") @Expose private String rCard;
    @SerializedName("r_curr") @Expose private String rCurr;
    @SerializedName("d_wallet") @Expose private String dWallet;
    @SerializedName("d_cur_bal") @Expose private String dCurBal;
    @SerializedName("Driver") @Expose private Driver driver;

    /**
     * Delegates to BaseModel's generic parser with NewTransaction.class, so callers need no class
     * argument.
     */
    public static NewTransaction parseResponseModel(String data) {
        return parseResponseModel(data, NewTransaction.class);
    }

    public String getTransactionId() { return transactionId; }
    public String getTripId() { return tripId; }
    public String getRefId() { return refId; }
    public String getTransDate() { return transDate; }
    public String getTransType() { return transType; }
    public String getTransDesc() { return transDesc; }
    public String getTransPayMode() { return transPayMode; }
    public String getIsRefund() { return isRefund; }
    /**
     * The getter names keep the lower-case r/d prefix after "get", matching the field names.
     */
    public String getrWallet() { return rWallet; }
    public String getrCash() { return rCash; }
    public String getrCard() { return rCard; }
    public String getrCurr() { return rCurr; }
    public String getdWallet() { return dWallet; }
    public String getdCurBal() { return dCurBal; }
    public Driver getDriver() { return driver; }
}
