// Stand-in for the maker's componente.EddyNumericField (not served by any registry): a text field that takes only numbers in Brazilian format.
package componente;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class EddyNumericField extends JTextField {

    private String decimalFormat;
    private boolean integerOnly;

    public EddyNumericField() {
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String texto, AttributeSet attr) throws BadLocationException {
                super.insertString(fb, offset, filtrar(texto), attr);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String texto, AttributeSet attrs) throws BadLocationException {
                super.replace(fb, offset, length, filtrar(texto), attrs);
            }
        });
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                if (!getText().trim().isEmpty() && isEditable()) {
                    try {
                        setValue(getDoubleValue());
                    } catch (ParseException ex) {
                        setText("");
                    }
                }
            }
        });
    }

    private String filtrar(String texto) {
        if (texto == null) {
            return null;
        }
        // a text with letters (the designer's "eddyNumericField1") is not a number: nothing of it is taken
        if (texto.matches("(?s).*\\p{L}.*")) {
            return "";
        }
        return texto.replaceAll(integerOnly ? "[^0-9-]" : "[^0-9,.-]", "");
    }

    public void setDecimalFormat(String decimalFormat) {
        this.decimalFormat = decimalFormat;
    }

    public void setIntegerOnly(boolean integerOnly) {
        this.integerOnly = integerOnly;
    }

    public double getDoubleValue() throws ParseException {
        String texto = getText().trim();
        return texto.isEmpty() ? 0 : NumberFormat.getNumberInstance(new Locale("pt", "BR")).parse(texto).doubleValue();
    }

    public void setValue(double valor) {
        if (decimalFormat == null || decimalFormat.isEmpty()) {
            setText(integerOnly ? String.valueOf((long) valor) : Util.formatar("0.##########", valor));
        } else {
            setText(Util.formatar(decimalFormat, valor));
        }
    }
}
