/*
 * Text field sized to its columns; the ranged constructor adds a document filter that checks every
 * insert and replace against the text it would produce.
 */
package com.brabeza.settings;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A short text field. Given a range, it takes digits only, up to the highest value.
 */
public class NumberField extends JTextField {
    public NumberField(String text, int columns) {
        super(text, columns);
        // The maximum size is pinned to the preferred size, so layouts do not widen the field.
        setMaximumSize(getPreferredSize());
    }

    public NumberField(String text, final int min, final int max, int columns) {
        this(text, columns);
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
                throws BadLocationException {
                // An insert goes through replace with a length of zero, so both kinds of edit are
                // checked the same way.
                replace(fb, offset, 0, string, attr);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String string, AttributeSet attrs)
                throws BadLocationException {
                String old = fb.getDocument().getText(0, fb.getDocument().getLength());
                String value = old.substring(0, offset) + (string == null ? "" : string) //$NON-NLS-1$
                    + old.substring(offset + length);
                // Nine digits at most keeps parseInt within int range, and empty text is allowed
                // so the field can be cleared. Example: with max 100 and text "12", typing "5"
                // gives "125", which is refused without a message.
                if (value.matches("\\d{0,9}") && (value.isEmpty() || Integer.parseInt(value) <= max)) { //$NON-NLS-1$
                    super.replace(fb, offset, length, string, attrs);
                }
            }
        });
    }
}
