/*
 * Decodes decimal, hex and six named character references in text, leaves everything else as
 * written and maps null to an empty string. decodeChar finds each reference with one pattern and
 * puts in its place whatever character returns for it.
 */
package prineren.essms_essms.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the character references in server text back into the characters for display. Text
 * without references comes back unchanged.
 */
public class CharecterEncode {

    /**
     * The digit limits keep parseInt within int range: at most 9999999 in decimal or FFFFFF in
     * hex.
     */
    private static final Pattern REFERENCE =
            Pattern.compile("&(#[0-9]{1,7}|#[xX][0-9a-fA-F]{1,6}|amp|lt|gt|quot|apos|nbsp);");

    public static String decodeChar(String text) {
        if (text == null) {
            return "";
        }
        Matcher m = REFERENCE.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            // quoteReplacement stops a decoded "$" or backslash from being read as a group
            // reference by appendReplacement.
            m.appendReplacement(out, Matcher.quoteReplacement(character(m.group(1), m.group())));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static String character(String name, String reference) {
        switch (name) {
            case "amp": return "&";
            case "lt": return "<";
            case "gt": return ">";
            case "quot": return "\"";
            case "apos": return "'";
            case "nbsp": return "\u00A0";
        }
        boolean hex = name.charAt(1) == 'x' || name.charAt(1) == 'X';
        int codePoint = hex ? Integer.parseInt(name.substring(2), 16) : Integer.parseInt(name.substring(1));
        // An impossible code point is left as written.
        return Character.isValidCodePoint(codePoint) ? new String(Character.toChars(codePoint)) : reference;
    }
}
