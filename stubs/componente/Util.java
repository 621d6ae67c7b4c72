// Stand-in for the maker's componente.Util (not served by any registry): static helpers for messages, SQL literals and Brazilian number/date formats.
package componente;

import eddydata.sql.Valor;
import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

public class Util {

    private static final Locale BR = new Locale("pt", "BR");
    private static final String[] MESES = {"Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho",
        "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"};

    // ---- mensagens

    public static void mensagemErro(String msg) {
        JOptionPane.showMessageDialog(null, msg, "Erro", JOptionPane.ERROR_MESSAGE);
    }

    public static void mensagemAlerta(String msg) {
        JOptionPane.showMessageDialog(null, msg, "Atenção", JOptionPane.WARNING_MESSAGE);
    }

    public static void mensagemInformacao(String msg) {
        JOptionPane.showMessageDialog(null, msg, "Informação", JOptionPane.INFORMATION_MESSAGE);
    }

    public static boolean confirmado(String msg) {
        return JOptionPane.showConfirmDialog(null, msg, "Confirmação", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public static void erro(String msg, Object detalhe) {
        if (detalhe instanceof Throwable) {
            ((Throwable) detalhe).printStackTrace();
            detalhe = ((Throwable) detalhe).getMessage();
        }
        mensagemErro(msg + (detalhe == null ? "" : "\n" + detalhe));
    }

    // ---- extração de valores

    public static String extrairStr(Object o) {
        return o == null ? "" : o.toString();
    }

    public static int extrairInteiro(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        String s = extrairStr(o).trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException ex) {
            return (int) extrairDouble(s);
        }
    }

    public static double extrairDouble(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        String s = extrairStr(o).trim();
        if (s.contains(",")) {
            s = s.replace(".", "").replace(",", ".");
        }
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static double tentarExtrairDouble(Object o) {
        return extrairDouble(o);
    }

    public static Date extrairDate(Object o) {
        if (o == null || o instanceof Date) {
            return (Date) o;
        }
        String s = o.toString().trim();
        Date d = parseBrStrToDate(s);
        if (d == null && s.length() >= 10) {
            try {
                d = java.sql.Date.valueOf(s.substring(0, 10));
            } catch (IllegalArgumentException ex) {
                d = null;
            }
        }
        return d;
    }

    public static Date extrairTimestamp(Object o) {
        if (o == null || o instanceof Date) {
            return (Date) o;
        }
        return java.sql.Timestamp.valueOf(o.toString().trim());
    }

    public static boolean isInteger(String s) {
        try {
            Integer.parseInt(s.trim());
            return true;
        } catch (RuntimeException ex) {
            return false;
        }
    }

    // ---- SQL

    public static String quotarStr(Object o) {
        return o == null ? "NULL" : "'" + o.toString().replace("'", "''") + "'";
    }

    public static String parseSqlStr(Object o) {
        return quotarStr(o);
    }

    public static String parseSqlInt(Object o) {
        String s = extrairStr(o).trim();
        return s.isEmpty() ? "NULL" : String.valueOf(extrairInteiro(s));
    }

    public static String parseSqlFloat(Object o) {
        String s = extrairStr(o).trim();
        return s.isEmpty() ? "NULL" : BigDecimal.valueOf(extrairDouble(o)).toPlainString();
    }

    public static String parseSqlDate(Object o) {
        Date d = extrairDate(o);
        return d == null ? "NULL" : quotarStr(new SimpleDateFormat("yyyy-MM-dd").format(d));
    }

    public static String montarInsert(ArrayList dados, String tabela) {
        StringBuilder campos = new StringBuilder();
        StringBuilder valores = new StringBuilder();
        for (Object o : dados) {
            String[] cv = (String[]) o;
            campos.append(campos.length() == 0 ? "" : ", ").append(cv[0]);
            valores.append(valores.length() == 0 ? "" : ", ").append(cv[1]);
        }
        return "insert into " + tabela + " (" + campos + ") values (" + valores + ")";
    }

    public static String montarUpdate(ArrayList dados, String tabela, String where) {
        StringBuilder set = new StringBuilder();
        for (Object o : dados) {
            String[] cv = (String[]) o;
            set.append(set.length() == 0 ? "" : ", ").append(cv[0]).append(" = ").append(cv[1]);
        }
        return "update " + tabela + " set " + set + " where " + where;
    }

    // ---- números no formato brasileiro

    private static DecimalFormat formato(String mascara) {
        return new DecimalFormat(mascara, new DecimalFormatSymbols(BR));
    }

    public static String formatar(String mascara, Object numero) {
        return formato(mascara).format(numero);
    }

    public static String formatarDecimal(String mascara, Object numero) {
        return formato(mascara).format(numero);
    }

    public static String parseSqlToBrFloat(Object o) {
        if (o == null) {
            return "";
        }
        return formato("#,##0.00").format(extrairDouble(o));
    }

    public static double parseBrStrToDouble(String s) {
        s = extrairStr(s).trim().replace(".", "").replace(",", ".");
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    public static double truncarValor(double valor, int casas) {
        if (Double.isNaN(valor) || Double.isInfinite(valor)) {
            return valor;
        }
        return BigDecimal.valueOf(valor).setScale(casas, RoundingMode.DOWN).doubleValue();
    }

    // ---- datas no formato brasileiro

    public static String hoje() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    public static long agora() {
        return System.currentTimeMillis();
    }

    public static boolean isDate(String s) {
        return parseBrStrToDate(s) != null;
    }

    public static Date parseBrStrToDate(String s) {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        f.setLenient(false);
        try {
            return s == null || !s.trim().matches("\\d{2}/\\d{2}/\\d{4}") ? null : f.parse(s.trim());
        } catch (ParseException ex) {
            return null;
        }
    }

    public static java.sql.Date brToJavaDate(String s) {
        Date d = parseBrStrToDate(s);
        return d == null ? null : new java.sql.Date(d.getTime());
    }

    public static String parseSqlToBrDate(Object o) {
        Date d = extrairDate(o);
        return d == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(d);
    }

    public static String parseDateToXML(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    private static Calendar calendario(Object o) {
        Calendar c = Calendar.getInstance();
        c.setTime(extrairDate(o));
        return c;
    }

    public static int getMes(Object data) {
        return calendario(data).get(Calendar.MONTH) + 1;
    }

    public static int getAno(Object data) {
        return calendario(data).get(Calendar.YEAR);
    }

    public static String getNomeMes(int mes) {
        return MESES[mes - 1];
    }

    // ---- máscaras

    private static boolean isCoringa(char c) {
        return c == '#' || c == 'U' || c == 'A' || c == '*';
    }

    public static String mascarar(String mascara, String valor) {
        if (valor == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        int j = 0;
        for (int i = 0; i < mascara.length() && j < valor.length(); i++) {
            char m = mascara.charAt(i);
            out.append(isCoringa(m) ? valor.charAt(j++) : m);
        }
        return out.append(valor.substring(j)).toString();
    }

    public static String desmascarar(String mascara, String valor) {
        StringBuilder out = new StringBuilder();
        for (char c : extrairStr(valor).toCharArray()) {
            if (mascara == null || isCoringa(c) || mascara.indexOf(c) < 0) {
                out.append(c);
            }
        }
        return out.toString();
    }

    public static boolean gramaticaConfere(String regex, String valor) {
        return valor != null && valor.matches(regex);
    }

    // ---- documentos

    private static boolean digitosConferem(String num, int[] pesos1, int[] pesos2) {
        int n = pesos1.length;
        if (!num.matches("\\d{" + (n + 2) + "}") || num.chars().distinct().count() == 1) {
            return false;
        }
        return digito(num, pesos1) == num.charAt(n) - '0' && digito(num, pesos2) == num.charAt(n + 1) - '0';
    }

    private static int digito(String num, int[] pesos) {
        int soma = 0;
        for (int i = 0; i < pesos.length; i++) {
            soma += (num.charAt(i) - '0') * pesos[i];
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }

    public static boolean cpfValido(String cpf) {
        return digitosConferem(extrairStr(cpf).replaceAll("\\D", ""), new int[]{10, 9, 8, 7, 6, 5, 4, 3, 2},
                new int[]{11, 10, 9, 8, 7, 6, 5, 4, 3, 2});
    }

    public static boolean cgcValido(String cnpj) {
        return digitosConferem(extrairStr(cnpj).replaceAll("\\D", ""), new int[]{5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2},
                new int[]{6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2});
    }

    // ---- componentes

    public static void limparCampos(Container c) {
        for (Component filho : c.getComponents()) {
            if (filho instanceof JTextComponent) {
                ((JTextComponent) filho).setText("");
            } else if (filho instanceof JComboBox) {
                ((JComboBox) filho).setSelectedIndex(-1);
            } else if (filho instanceof AbstractButton) {
                ((AbstractButton) filho).setSelected(false);
            } else if (filho instanceof Container) {
                limparCampos((Container) filho);
            }
        }
    }

    public static void buscarItemCombo(String texto, JComboBox combo) {
        texto = extrairStr(texto).trim();
        if (texto.isEmpty()) {
            return;
        }
        for (int i = 0; i < combo.getItemCount(); i++) {
            Object item = combo.getItemAt(i);
            if (item instanceof Valor && texto.equals(extrairStr(((Valor) item).getValor()))
                    || extrairStr(item).startsWith(texto)) {
                combo.setSelectedIndex(i);
                return;
            }
        }
    }

    public static void selecionarItemCombo(String id, JComboBox combo) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            Object item = combo.getItemAt(i);
            if (item instanceof CampoValor ? extrairStr(((CampoValor) item).getId()).equals(id) : extrairStr(item).equals(id)) {
                combo.setSelectedIndex(i);
                return;
            }
        }
    }

    // ---- arquivos

    public static void criarArquivoBranco(String caminho) throws IOException {
        File f = new File(caminho);
        f.delete();
        f.createNewFile();
    }

    public static String lerTxt(String recurso, Class classe) throws IOException {
        try (InputStream in = classe.getResourceAsStream(recurso)) {
            if (in == null) {
                throw new IOException("Recurso não encontrado: " + recurso);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void abrirURL(String url) {
        try {
            Desktop.getDesktop().browse(new URI(url.replace(" ", "%20")));
        } catch (Exception ex) {
            erro("Falha ao abrir o endereço " + url, ex);
        }
    }
}
