/*
 * Checks ParseTransAction against two replies. The first has a TRANSACTION element with every
 * field: parse must return 1, and the one Transaction must hold each value as the same text. The
 * second has no TRANSACTION element: parse must return 0 and the list must be empty.
 */
package com.renreren.airpaysdk_simplifiedotp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParseTransActionTest {

    @Test
    public void parsesTheTransactionOfAReply() {
        ParseTransAction parser = new ParseTransAction("<?xml version=\"1.0\"?><RESPONSE><TRANSACTION>"
                + "<STATUS>200</STATUS><STATUSMSG>Success</STATUSMSG><TRANSACTIONID>T42</TRANSACTIONID>"
                + "<TRANSACTIONAMT>1500.00</TRANSACTIONAMT><MERCHANTTRANSACTIONID>INV7</MERCHANTTRANSACTIONID>"
                + "<AP_SECUREHASH>99</AP_SECUREHASH></TRANSACTION></RESPONSE>");

        // parse's return value is checked against the list size on the next line, so it must count
        // the transactions read.
        assertEquals(1, parser.parse());
        assertEquals(1, parser.getParseTransactionList().size());
        Transaction t = parser.getParseTransactionList().get(0);
        assertEquals("200", t.getSTATUS());
        assertEquals("Success", t.getSTATUSMSG());
        assertEquals("T42", t.getTRANSACTIONID());
        assertEquals("1500.00", t.getTRANSACTIONAMT());
        assertEquals("INV7", t.getMERCHANTTRANSACTIONID());
        // The AP_SECUREHASH element is read back through getSECUREHASH.
        assertEquals("99", t.getSECUREHASH());
    }

    @Test
    public void aReplyWithoutTransactionGivesZero() {
        ParseTransAction parser = new ParseTransAction("<RESPONSE><STATUS>400</STATUS></RESPONSE>");

        assertEquals(0, parser.parse());
        assertEquals(0, parser.getParseTransactionList().size());
    }
}
