/*
 * Holds one transaction from a payment gateway's XML reply as plain text fields: the parser sets
 * each field through its setter, and callers read it back through the matching getter.
 */
package com.renreren.airpaysdk_simplifiedotp;

/**
 * One transaction of a payment gateway's XML reply, as ParseTransAction fills it.
 */
public class Transaction {
    /**
     * Every value, including the amount, the status and the hash, is kept as the raw text of its
     * element; nothing is converted or checked here, and a field that is never set stays null.
     */
    private String STATUS, STATUSMSG, TXN_MODE, TRANSACTIONID, TRANSACTIONAMT, TRANSACTIONSTATUS, MERCHANTTRANSACTIONID, MERCHANTPOSTTYPE, MERCHANTKEY, CUSTOMVAR, SECUREHASH;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getSTATUSMSG() {
        return STATUSMSG;
    }

    public void setSTATUSMSG(String STATUSMSG) {
        this.STATUSMSG = STATUSMSG;
    }

    public String getTXN_MODE() {
        return TXN_MODE;
    }

    public void setTXN_MODE(String TXN_MODE) {
        this.TXN_MODE = TXN_MODE;
    }

    public String getTRANSACTIONID() {
        return TRANSACTIONID;
    }

    public void setTRANSACTIONID(String TRANSACTIONID) {
        this.TRANSACTIONID = TRANSACTIONID;
    }

    /**
     * The amount is returned as the same text that was set, so any arithmetic means parsing it
     * first.
     */
    public String getTRANSACTIONAMT() {
        return TRANSACTIONAMT;
    }

    public void setTRANSACTIONAMT(String TRANSACTIONAMT) {
        this.TRANSACTIONAMT = TRANSACTIONAMT;
    }

    public String getTRANSACTIONSTATUS() {
        return TRANSACTIONSTATUS;
    }

    public void setTRANSACTIONSTATUS(String TRANSACTIONSTATUS) {
        this.TRANSACTIONSTATUS = TRANSACTIONSTATUS;
    }

    public String getMERCHANTTRANSACTIONID() {
        return MERCHANTTRANSACTIONID;
    }

    public void setMERCHANTTRANSACTIONID(String MERCHANTTRANSACTIONID) {
        this.MERCHANTTRANSACTIONID = MERCHANTTRANSACTIONID;
    }

    public String getMERCHANTPOSTTYPE() {
        return MERCHANTPOSTTYPE;
    }

    public void setMERCHANTPOSTTYPE(String MERCHANTPOSTTYPE) {
        this.MERCHANTPOSTTYPE = MERCHANTPOSTTYPE;
    }

    public String getMERCHANTKEY() {
        return MERCHANTKEY;
    }

    public void setMERCHANTKEY(String MERCHANTKEY) {
        this.MERCHANTKEY = MERCHANTKEY;
    }

    public String getCUSTOMVAR() {
        return CUSTOMVAR;
    }

    public void setCUSTOMVAR(String CUSTOMVAR) {
        this.CUSTOMVAR = CUSTOMVAR;
    }

    /**
     * The hash is returned exactly as it was set; this class neither computes nor compares it.
     */
    public String getSECUREHASH() {
        return SECUREHASH;
    }

    public void setSECUREHASH(String SECUREHASH) {
        this.SECUREHASH = SECUREHASH;
    }
}
