// Stand-in for the maker's componente.EddyFormattedTextField (not served by any registry): a text field that applies its mask
// (# digit, U upper-case letter, A letter or digit, * any; other characters are literals put in as the user types).
package componente;

import java.util.Date;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class EddyFormattedTextField extends JTextField {

    private String mask;

    public EddyFormattedTextField() {
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String texto, AttributeSet attr) throws BadLocationException {
                replace(fb, offset, 0, texto, attr);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String texto, AttributeSet attrs) throws BadLocationException {
                if (mask == null) {
                    super.replace(fb, offset, length, texto, attrs);
                    return;
                }
                String atual = fb.getDocument().getText(0, fb.getDocument().getLength());
                String novo = atual.substring(0, offset) + (texto == null ? "" : texto) + atual.substring(offset + length);
                String formatado = aplicar(novo);
                if (!formatado.equals(atual)) {
                    super.replace(fb, 0, atual.length(), formatado, attrs);
                }
            }

            @Override
            public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
                replace(fb, offset, length, "", null);
            }
        });
    }

    private static boolean aceita(char m, char c) {
        switch (m) {
            case '#': return Character.isDigit(c);
            case 'U': return Character.isLetter(c);
            case 'A': return Character.isLetterOrDigit(c);
            default: return true;
        }
    }

    private String aplicar(String texto) {
        String bruto = Util.desmascarar(mask, texto);
        StringBuilder out = new StringBuilder();
        StringBuilder literais = new StringBuilder();
        int j = 0;
        for (int i = 0; i < mask.length(); i++) {
            char m = mask.charAt(i);
            if (m != '#' && m != 'U' && m != 'A' && m != '*') {
                literais.append(m);
                continue;
            }
            while (j < bruto.length() && !aceita(m, bruto.charAt(j))) {
                j++;
            }
            if (j >= bruto.length()) {
                return out.toString();
            }
            char c = bruto.charAt(j++);
            out.append(literais).append(m == 'U' ? Character.toUpperCase(c) : c);
            literais.setLength(0);
        }
        return out.append(literais).toString();
    }

    public void setMask(String mask) {
        this.mask = mask;
        setText(getText());
    }

    public String getMask() {
        return mask;
    }

    public Object getValue() {
        return "##/##/####".equals(mask) ? Util.parseBrStrToDate(getText()) : getText();
    }

    public void setValue(Object valor) {
        setText(valor instanceof Date ? Util.parseSqlToBrDate(valor) : Util.extrairStr(valor));
    }
}
