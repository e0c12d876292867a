// Stand-in for Stripe Android CardInputWidget: fields for number, expiry (MM/YY) and CVC (the served SDK needs Compose, material > 1.6.0 and aapt2).
package com.stripe.android.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.CardParams;

import java.util.Calendar;

public class CardInputWidget extends LinearLayout {
    private final EditText number, expiry, cvc;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        number = field("Card number", 23, InputType.TYPE_CLASS_NUMBER, 2);
        expiry = field("MM/YY", 5, InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 1);
        cvc = field("CVC", 4, InputType.TYPE_CLASS_NUMBER, 1);
    }

    private EditText field(String hint, int maxLength, int inputType, float weight) {
        EditText e = new EditText(getContext());
        e.setHint(hint);
        e.setInputType(inputType);
        e.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(e, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return e;
    }

    /** The card, or null while the number (12-19 digits) fails the Luhn check, the expiry is not a current or future MM/YY, or the CVC is not 3-4 digits. */
    public CardParams getCardParams() {
        String n = number.getText().toString().replaceAll("[\\s-]", ""), c = cvc.getText().toString().trim();
        String[] mmYy = expiry.getText().toString().trim().split("/");
        if (!n.matches("\\d{12,19}") || !luhn(n) || !c.matches("\\d{3,4}") || mmYy.length != 2 || !mmYy[0].matches("\\d{1,2}") || !mmYy[1].matches("\\d{2}")) return null;
        int month = Integer.parseInt(mmYy[0]), year = 2000 + Integer.parseInt(mmYy[1]);
        Calendar now = Calendar.getInstance();
        if (month < 1 || month > 12 || year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) return null;
        return new CardParams(n, month, year, c);
    }

    private static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }
}
