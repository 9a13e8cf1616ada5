package filter;

import android.text.InputFilter;
import android.text.Spanned;

/** Lets an amount field take only a whole number of coins: digits, and no leading zero. */
public class AmountInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder accepted = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c < '0' || c > '9') {
                continue;
            }
            if (c == '0' && dstart == 0 && accepted.length() == 0) {
                continue;
            }
            accepted.append(c);
        }
        return accepted.length() == end - start ? null : accepted;
    }
}
