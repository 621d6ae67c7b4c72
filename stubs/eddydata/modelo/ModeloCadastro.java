// Stand-in for the maker's eddydata.modelo.ModeloCadastro (not served by any registry): a form panel whose named components
// (getName() = column) under its root containers are bound to the columns of its table; it loads a row by its key (SQL
// literals), builds the INSERT or UPDATE from the components plus the extra fields, and calls the hooks the forms override.
package eddydata.modelo;

import componente.Acesso;
import componente.EddyFormattedTextField;
import componente.EddyNumericField;
import componente.Util;

import eddydata.sql.CampoValor;
import eddydata.sql.Valor;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

public class ModeloCadastro extends JPanel {

    public enum TipoOperacao {
        insercao, alteracao
    }

    /** The key columns of the table; their values are the form's key (getValor / getChaveValor). */
    public static class ChavePrimaria {

        private final List<String> campos = new ArrayList<String>();

        public void addCampo(String campo, int tipo, Object valor) {
            campos.add(campo.toUpperCase());
        }
    }

    private final Acesso acesso;
    private String tabela;
    private final ChavePrimaria chavePrimaria = new ChavePrimaria();
    private String[] chaveValor;
    private final List<Container> containers = new ArrayList<Container>();
    private final List<CampoValor> camposInternos = new ArrayList<CampoValor>();
    private Map<String, Integer> tipos;
    private Connection transacao;
    private String ultimaMsgErro;

    public ModeloCadastro(Acesso acesso) {
        this.acesso = acesso;
        registrarTeclas();
    }

    public ModeloCadastro(Acesso acesso, String tabela, String[] chave, String[] chave_valor) {
        this(acesso);
        this.tabela = tabela;
        for (String c : chave) {
            chavePrimaria.addCampo(c, Types.OTHER, null);
        }
        this.chaveValor = chave_valor;
    }

    // ---- hooks the forms override

    /** Checks the form before it is saved; false stops aplicar. */
    protected boolean salvar() {
        return true;
    }

    /** Checks that the row is unique before it is saved; false stops aplicar. */
    public boolean unico() {
        return true;
    }

    protected void antesInserir() {
    }

    protected void aposInserir() {
    }

    protected void antesAlterar() {
    }

    protected void aposAlterar() {
    }

    /** Extra columns written only by the INSERT (componente.CampoValor: getCampo = column, getValor = value). */
    protected componente.CampoValor[] camposExtrasInserir() {
        return null;
    }

    /** Extra columns written by the INSERT and by the UPDATE. */
    protected componente.CampoValor[] camposExtrasSalvar() {
        return null;
    }

    // ---- table, key and bound containers

    protected void setTabela(String tabela) {
        this.tabela = tabela;
    }

    protected ChavePrimaria getChavePrimaria() {
        return chavePrimaria;
    }

    public void setChaveValor(String[] chaveValor) {
        this.chaveValor = chaveValor;
    }

    public String[] getChaveValor() {
        return chaveValor;
    }

    public void setValor(String[] valor) {
        setChaveValor(valor);
    }

    public String[] getValor() {
        return chaveValor;
    }

    public boolean isInsercao() {
        return chaveValor == null || chaveValor.length == 0;
    }

    public void setRoot(Container root) {
        containers.clear();
        containers.add(root);
    }

    public Container getRoot() {
        return containers.isEmpty() ? null : containers.get(0);
    }

    protected void addContainer(Container container) {
        containers.add(container);
    }

    /** A column not bound to a component, written with the value the form sets in it. */
    protected CampoValor addCampoInterno(String campo, int tipo, Object valor) {
        CampoValor cv = new CampoValor(campo.toUpperCase(), valor);
        camposInternos.add(cv);
        return cv;
    }

    /** The form's own transaction (auto-commit off), opened on first use and committed and closed by fechar. */
    protected Connection getTransacao() {
        if (transacao == null) {
            transacao = acesso.novaTransacao();
        }
        return transacao;
    }

    public String getUltimaMsgErro() {
        return ultimaMsgErro;
    }

    /** Hides the form; the form's transaction is committed and closed (Cancelar rolls back before it). */
    public void fechar() {
        setVisible(false);
        if (transacao != null) {
            try {
                transacao.commit();
                transacao.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            transacao = null;
        }
    }

    // F3, F7 and F12 pressed inside the form call these hooks.
    protected void eventoF3() {
    }

    protected void eventoF7() {
    }

    protected void eventoF12() {
    }

    private void registrarTeclas() {
        for (final int tecla : new int[]{3, 7, 12}) {
            getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1 + tecla - 1, 0), "eventoF" + tecla);
            getActionMap().put("eventoF" + tecla, new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    if (tecla == 3) {
                        eventoF3();
                    } else if (tecla == 7) {
                        eventoF7();
                    } else {
                        eventoF12();
                    }
                }
            });
        }
    }

    // ---- loading

    public void inserirValoresCampos() {
        preencherCampos(false);
    }

    /** Loads the row of the key into the bound components (and into the internal fields when internos). */
    public void preencherCampos(boolean internos) {
        Map<String, Object> linha = new HashMap<String, Object>();
        try {
            Map<String, Component> componentes = getComponentes();
            ResultSet rs = acesso.getConexao().createStatement().executeQuery("select * from " + tabela + " where " + getWhere());
            try {
                if (!rs.next()) {
                    return;
                }
                for (String coluna : tipos.keySet()) {
                    linha.put(coluna, rs.getObject(coluna));
                }
            } finally {
                rs.getStatement().close();
            }
            for (Map.Entry<String, Component> e : componentes.entrySet()) {
                exibirValor(e.getValue(), linha.get(e.getKey()), tipos.get(e.getKey()));
            }
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
        if (internos) {
            for (CampoValor cv : camposInternos) {
                cv.setValor(linha.get(cv.getCampo()));
            }
        }
    }

    private static void exibirValor(Component c, Object v, int tipo) {
        if (v instanceof String && (tipo == Types.CHAR || tipo == Types.NCHAR)) {
            v = ((String) v).replaceAll("\\s+$", "");
        }
        boolean inteiro = tipo == Types.SMALLINT || tipo == Types.INTEGER || tipo == Types.BIGINT;
        String texto;
        if (v == null) {
            texto = "";
        } else if (v instanceof Date) {
            texto = Util.parseSqlToBrDate(v);
        } else if (v instanceof Number) {
            texto = inteiro ? String.valueOf(((Number) v).longValue()) : Util.parseSqlToBrFloat(v);
        } else {
            texto = v.toString();
        }
        if (c instanceof JComboBox) {
            ((JComboBox) c).setSelectedIndex(-1);
            selecionarItemCombo((JComboBox) c, inteiro || !(v instanceof Number) ? texto : v.toString());
        } else if (c instanceof EddyNumericField && v instanceof Number) {
            ((EddyNumericField) c).setValue(((Number) v).doubleValue());
        } else {
            ((JTextComponent) c).setText(texto);
        }
    }

    /** Selects the item whose key (componente.CampoValor id, eddydata.sql.Valor valor, or text) is valor; else keeps the selection. */
    public static void selecionarItemCombo(JComboBox combo, String valor) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (Util.extrairStr(chaveItem(combo.getItemAt(i))).equals(valor)) {
                combo.setSelectedIndex(i);
                return;
            }
        }
    }

    private static Object chaveItem(Object item) {
        if (item instanceof componente.CampoValor) {
            return ((componente.CampoValor) item).getId();
        }
        if (item instanceof Valor) {
            return ((Valor) item).getValor();
        }
        return item;
    }

    // ---- saving

    /** Checks the form (salvar), then inserts or updates the row and calls the hooks; false when refused or failed (getUltimaMsgErro). */
    public boolean aplicar() {
        ultimaMsgErro = null;
        if (!salvar() || !unico()) {
            return false;
        }
        boolean insercao = isInsercao();
        String[] chaveAnterior = chaveValor;
        try {
            List<Object> parametros = new ArrayList<Object>();
            String sql;
            if (insercao) {
                antesInserir();
                sql = montarInsercao(parametros);
            } else {
                antesAlterar();
                sql = montarSql(getCampos(false), false, parametros);
            }
            PreparedStatement ps = acesso.getConexao().prepareStatement(sql);
            try {
                for (int i = 0; i < parametros.size(); i++) {
                    ps.setObject(i + 1, parametros.get(i));
                }
                ps.executeUpdate();
            } finally {
                ps.close();
            }
        } catch (SQLException ex) {
            ultimaMsgErro = ex.getMessage();
            chaveValor = chaveAnterior;
            return false;
        }
        if (insercao) {
            aposInserir();
        } else {
            aposAlterar();
        }
        return true;
    }

    /** The INSERT of the form (the hook camposExtrasInserir runs); the key is taken from it when no hook set one. */
    private String montarInsercao(List<Object> parametros) throws SQLException {
        Map<String, Object> campos = getCampos(true);
        if (isInsercao()) {
            chaveValor = new String[chavePrimaria.campos.size()];
            for (int i = 0; i < chaveValor.length; i++) {
                chaveValor[i] = literal(campos.get(chavePrimaria.campos.get(i)));
            }
        }
        return montarSql(campos, true, parametros);
    }

    public String getSqlInsercao() {
        try {
            return montarInsercao(null);
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public String getSqlAlteracao() {
        try {
            return montarSql(getCampos(false), false, null);
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public String gerarSqlAlteracao() {
        return getSqlAlteracao();
    }

    /** Column -> value: the bound components, the extra fields (insertion ones first) and the internal fields. */
    private Map<String, Object> getCampos(boolean insercao) throws SQLException {
        Map<String, Object> campos = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Component> e : getComponentes().entrySet()) {
            campos.put(e.getKey(), converter(lerValor(e.getValue(), getTipos().get(e.getKey())), getTipos().get(e.getKey())));
        }
        List<componente.CampoValor> extras = new ArrayList<componente.CampoValor>();
        if (insercao) {
            adicionar(extras, camposExtrasInserir());
        }
        adicionar(extras, camposExtrasSalvar());
        for (componente.CampoValor cv : extras) {
            campos.put(cv.getCampo().toUpperCase(), converter(cv.getValor(), getTipos().get(cv.getCampo().toUpperCase())));
        }
        for (CampoValor cv : camposInternos) {
            campos.put(cv.getCampo(), converter(cv.getValor(), getTipos().get(cv.getCampo())));
        }
        return campos;
    }

    private static void adicionar(List<componente.CampoValor> lista, componente.CampoValor[] campos) {
        if (campos != null) {
            for (componente.CampoValor cv : campos) {
                if (cv != null) {
                    lista.add(cv);
                }
            }
        }
    }

    /** The named text fields and combos under the root containers whose name is a column of the table. */
    private Map<String, Component> getComponentes() throws SQLException {
        Map<String, Component> componentes = new LinkedHashMap<String, Component>();
        for (Container c : containers) {
            procurar(c, componentes);
        }
        return componentes;
    }

    private void procurar(Container pai, Map<String, Component> componentes) throws SQLException {
        for (Component c : pai.getComponents()) {
            boolean campo = c instanceof JTextComponent || c instanceof JComboBox;
            if (campo && c.getName() != null && getTipos().containsKey(c.getName().toUpperCase())) {
                componentes.put(c.getName().toUpperCase(), c);
            } else if (!campo && c instanceof Container) {
                procurar((Container) c, componentes);
            }
        }
    }

    /** Column -> java.sql.Types of the table, read once. */
    private Map<String, Integer> getTipos() throws SQLException {
        if (tipos == null) {
            tipos = new HashMap<String, Integer>();
            ResultSet rs = acesso.getConexao().createStatement().executeQuery("select * from " + tabela + " where 1 = 0");
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                tipos.put(md.getColumnName(i).toUpperCase(), md.getColumnType(i));
            }
            rs.getStatement().close();
        }
        return tipos;
    }

    private static boolean isData(int tipo) {
        return tipo == Types.DATE || tipo == Types.TIMESTAMP;
    }

    private static Object lerValor(Component c, int tipo) {
        if (c instanceof JComboBox) {
            Object item = ((JComboBox) c).getSelectedItem();
            return item == null ? null : chaveItem(item);
        }
        String texto = ((JTextComponent) c).getText();
        // a number field bound to a text column (NOTA_FISCAL) keeps its text as typed
        if (c instanceof EddyNumericField && !texto.trim().isEmpty() && tipo != Types.VARCHAR && tipo != Types.CHAR) {
            try {
                return ((EddyNumericField) c).getDoubleValue();
            } catch (Exception ex) {
                return texto;
            }
        }
        if (c instanceof EddyFormattedTextField && !isData(tipo)) {
            return Util.desmascarar(((EddyFormattedTextField) c).getMask(), texto).trim();
        }
        return texto;
    }

    /** The value as the column takes it: blank is null; numbers and dates parsed from their text. */
    private static Object converter(Object v, Integer tipo) {
        if (v == null || tipo == null) {
            return v;
        }
        String s = v.toString();
        if (s.trim().isEmpty()) {
            return null;
        }
        switch (tipo) {
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.BIGINT:
                return Math.round(Util.extrairDouble(s));
            case Types.NUMERIC:
            case Types.DECIMAL:
            case Types.DOUBLE:
            case Types.FLOAT:
            case Types.REAL:
                return BigDecimal.valueOf(Util.extrairDouble(s));
            case Types.DATE:
            case Types.TIMESTAMP:
                Date d = Util.extrairDate(v);
                return d == null ? null : tipo == Types.DATE ? new java.sql.Date(d.getTime()) : new java.sql.Timestamp(d.getTime());
            default:
                return s;
        }
    }

    /** INSERT or UPDATE (by the key) of the fields; values as parameters, or as literals when parametros is null. */
    private String montarSql(Map<String, Object> campos, boolean insercao, List<Object> parametros) {
        StringBuilder colunas = new StringBuilder();
        StringBuilder valores = new StringBuilder();
        for (Map.Entry<String, Object> e : campos.entrySet()) {
            String valor = parametros == null ? literal(e.getValue()) : "?";
            if (parametros != null) {
                parametros.add(e.getValue());
            }
            colunas.append(colunas.length() == 0 ? "" : ", ").append(e.getKey());
            valores.append(valores.length() == 0 ? "" : ", ").append(insercao ? valor : e.getKey() + " = " + valor);
        }
        if (insercao) {
            return "insert into " + tabela + " (" + colunas + ") values (" + valores + ")";
        }
        return "update " + tabela + " set " + valores + " where " + getWhere();
    }

    private String getWhere() {
        StringBuilder where = new StringBuilder();
        for (int i = 0; i < chavePrimaria.campos.size(); i++) {
            where.append(i == 0 ? "" : " and ").append(chavePrimaria.campos.get(i)).append(" = ").append(chaveValor[i]);
        }
        return where.toString();
    }

    private static String literal(Object v) {
        if (v == null) {
            return "null";
        }
        if (v instanceof BigDecimal) {
            return ((BigDecimal) v).toPlainString();
        }
        if (v instanceof Number) {
            return v.toString();
        }
        return "'" + v.toString().replace("'", "''") + "'";
    }
}
