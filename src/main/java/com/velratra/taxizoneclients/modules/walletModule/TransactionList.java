/*
 * Holds one ledger entry as strings plus its nested UserTransactions, filled through setters and
 * read through getters. user_id, remarks and modified have setters only. Being Serializable, an
 * entry and its nested transaction can travel in an Intent extra, as long as UserTransactions
 * stays Serializable.
 */
package com.velratra.taxizoneclients.modules.walletModule;

import java.io.Serializable;

/**
 * One entry of the old wallet ledger (transusrapi/getusrtrans) with its nested "Transaction".
 */
public class TransactionList implements Serializable {
    /**
     * Amounts, including the balance, cardAmt and walletAmt, are strings. Callers must parse them
     * before any arithmetic, and a field that is never set stays null.
     */
    private String current_bal, trans_user_id, transaction_id, trans_type, user_id, amount, remarks, created, modified, cardAmt, walletAmt;
    private UserTransactions userTransactions;

    public String getCurrent_bal() { return current_bal; }
    public String getTrans_user_id() { return trans_user_id; }
    public String getTransaction_id() { return transaction_id; }
    public String getTrans_type() { return trans_type; }
    public String getAmount() { return amount; }
    public String getCreated() { return created; }
    public String getCardAmt() { return cardAmt; }
    public String getWalletAmt() { return walletAmt; }
    /**
     * Stays null until setUserTransactions is called, for example for an entry without a nested
     * "Transaction".
     */
    public UserTransactions getUserTransactions() { return userTransactions; }

    public void setCurrent_bal(String current_bal) { this.current_bal = current_bal; }
    public void setTrans_user_id(String trans_user_id) { this.trans_user_id = trans_user_id; }
    public void setTransaction_id(String transaction_id) { this.transaction_id = transaction_id; }
    public void setTrans_type(String trans_type) { this.trans_type = trans_type; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public void setCreated(String created) { this.created = created; }
    public void setModified(String modified) { this.modified = modified; }
    public void setCardAmt(String cardAmt) { this.cardAmt = cardAmt; }
    public void setWalletAmt(String walletAmt) { this.walletAmt = walletAmt; }
    public void setUserTransactions(UserTransactions userTransactions) { this.userTransactions = userTransactions; }
}
