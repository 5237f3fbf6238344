/*
 * Parses an XML string into Transaction objects with a SAX handler. The constructor stores the
 * text, parse() feeds it through a namespace-aware SAX parser with this object as handler, and
 * getParseTransactionList returns what the callbacks gathered. startElement clears the text buffer
 * and begins a new Transaction at each TRANSACTION tag, and characters appends text. endElement
 * copies the buffer into the field named by the closing tag and stores the Transaction when
 * TRANSACTION closes.
 */
package com.renreren.airpaysdk_simplifiedotp;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseTransAction extends DefaultHandler {

    /**
     * Text collected since the most recent start tag.
     */
    String tempVal;
    /**
     * Transaction being filled between a TRANSACTION start tag and its end tag.
     */
    Transaction transaction;
    /**
     * Results accumulate across calls to parse, since this list is never cleared.
     */
    ArrayList<Transaction> transactionList = new ArrayList<Transaction>();
    String data;

    public ParseTransAction(String responseObj) {
        this.data = responseObj;
    }

    /***
     * parses xml response
     *  returns 1 if at least one transaction was parsed else returns 0
     *   @return
     */
    public byte parse() {
        InputStream inputstream = null;
        try {
            inputstream = new ByteArrayInputStream(
                    data.getBytes());

            SAXParserFactory spf = SAXParserFactory.newInstance();
            if (spf != null) {
                // Namespace awareness makes the parser fill localName, which every tag check in
                // startElement and endElement reads.
                spf.setNamespaceAware(true);
                // keep external entities out of the parsed response where the parser supports it
                try {
                    // A parser that rejects either feature throws, and the empty catch lets
                    // parsing go on with its defaults.
                    spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (Exception ignored) {
                }
                SAXParser sp = spf.newSAXParser();

                sp.parse(inputstream, this);
            }
        } catch (Exception ex) {
            // Errors are only printed. Transactions completed before the failure stay in the list
            // and count toward the result.
            ex.printStackTrace();
        } finally {
            if (inputstream != null) {
                try {
                    inputstream.close();
                } catch (Exception ex) {
                }
            }
        }


        // Returns 1 when any transaction was collected and 0 otherwise, including after a parse
        // error that left none.
        return (transactionList != null && transactionList.size() > 0) ? (byte) 1 : 0;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // SAX may split one text node over several calls, so the pieces are appended; for example,
        // "12" and "5.00" give "125.00".
        tempVal += new String(ch, start, length);
    }

    /***
     * @return transaction array list object
     */
    public ArrayList<Transaction> getParseTransactionList() {
        return transactionList;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // reset
        tempVal = "";
        // Tag names are compared ignoring case, so a lowercase transaction tag also starts a new
        // object.
        if (localName.equalsIgnoreCase("TRANSACTION")) {
            transaction = new Transaction();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {

        if (localName.equalsIgnoreCase("TRANSACTION")) {
            transactionList.add(transaction);
        }
        // For a leaf such as STATUS holding 200, startElement reset tempVal to "" and characters
        // set it to "200", so setSTATUS receives "200".
        if (localName.equalsIgnoreCase("STATUS")) {
            transaction.setSTATUS(tempVal);
        }
        if (localName.equalsIgnoreCase("STATUSMSG")) {
            transaction.setSTATUSMSG(tempVal);
        }
        if (localName.equalsIgnoreCase("TXN_MODE")) {
            transaction.setTXN_MODE(tempVal);
        }
        if (localName.equalsIgnoreCase("TRANSACTIONID")) {
            transaction.setTRANSACTIONID(tempVal);
        }
        if (localName.equalsIgnoreCase("TRANSACTIONAMT")) {
            transaction.setTRANSACTIONAMT(tempVal);
        }
        if (localName.equalsIgnoreCase("TRANSACTIONSTATUS")) {
            transaction.setTRANSACTIONSTATUS(tempVal);
        }
        if (localName.equalsIgnoreCase("MERCHANTTRANSACTIONID")) {
            transaction.setMERCHANTTRANSACTIONID(tempVal);
        }
        if (localName.equalsIgnoreCase("MERCHANTPOSTTYPE")) {
            transaction.setMERCHANTPOSTTYPE(tempVal);
        }
        if (localName.equalsIgnoreCase("MERCHANTKEY")) {
            transaction.setMERCHANTKEY(tempVal);
        }
        if (localName.equalsIgnoreCase("CUSTOMVAR")) {
            transaction.setCUSTOMVAR(tempVal);
        }
        // The AP_SECUREHASH element fills the SECUREHASH field.
        if (localName.equalsIgnoreCase("AP_SECUREHASH")) {
            transaction.setSECUREHASH(tempVal);
        }

    }

}
