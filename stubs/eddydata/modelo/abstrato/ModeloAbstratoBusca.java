// Stand-in for the maker's eddydata.modelo.abstrato.ModeloAbstratoBusca (not served by any registry): the search panel
// the program's lists extend. Its grid comes from getGridSql, condicoesSqlGrid, the chosen filter and order; its links
// Incluir, Alterar, Excluir and Sair call the hooks; row keys (getChavePrimaria) are handed on as SQL literals.
package eddydata.modelo.abstrato;

import componente.Acesso;

import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public abstract class ModeloAbstratoBusca extends JPanel {

    public interface CalcularGrid {

        void calcular(EddyTableModel eddyModel, List chaves);
    }

    protected JTable tblListagem = new JTable();
    protected EddyTableModel eddyModel = new EddyTableModel() {
        @Override
        public void setValueAt(Object valor, int linha, int coluna) {
            super.setValueAt(filtrar(valor == null ? null : valor.toString(), linha, coluna), linha, coluna);
        }
    };
    protected JComboBox txtFiltrar = new JComboBox();
    protected JTextField txtBuscar = new JTextField(20);
    protected JPanel pnlMenuPrincipal = new JPanel();
    protected JLabel lblIncluir;
    protected JLabel lblAlterar;
    protected JLabel lblExcluir;
    protected JLabel lblSair;

    private final Acesso acesso;
    private final JLabel lblTitulo = new JLabel();
    private final JComboBox txtOrdenar = new JComboBox();
    private final JPanel pnlMenu = new JPanel();
    private final JPanel pnlLateral = new JPanel(new BorderLayout());
    private final JPanel pnlGrid = new JPanel(new BorderLayout());
    private final List<EddyTableModel.ExternalFilter> filtros = new ArrayList<>();
    private final List<String[]> chaves = new ArrayList<>();
    private final List<Object[]> chavesBrutas = new ArrayList<>();
    private final List<Map<String, Object>> extras = new ArrayList<>();
    private final List<Object> parametros = new ArrayList<>();
    private CalcularGrid calcularGrid;
    private Connection transacao;
    private boolean grid_iniciada;
    private boolean exibirItensParcialmente;

    public ModeloAbstratoBusca(Acesso acesso, String titulo) {
        this.acesso = acesso;
        setLayout(new BorderLayout());

        lblTitulo.setText(titulo);
        lblTitulo.setFont(new Font("Dialog", Font.BOLD, 16));
        lblTitulo.setBorder(BorderFactory.createEmptyBorder(6, 8, 6, 8));
        add(lblTitulo, BorderLayout.NORTH);

        pnlMenuPrincipal.setLayout(new BoxLayout(pnlMenuPrincipal, BoxLayout.Y_AXIS));
        pnlMenuPrincipal.setBorder(BorderFactory.createTitledBorder("Menu"));
        lblIncluir = link("Incluir", this::inserir);
        lblAlterar = link("Alterar", this::alterar);
        lblExcluir = link("Excluir", this::excluir);
        lblSair = link("Sair", this::aoFechar);
        pnlMenu.setLayout(new GridBagLayout());
        addSubmenu(pnlMenuPrincipal);
        pnlLateral.add(pnlMenu, BorderLayout.NORTH);
        add(pnlLateral, BorderLayout.WEST);

        for (String nome : getFiltrarNomes()) {
            txtFiltrar.addItem(nome);
        }
        for (String nome : getOrdenarNomes()) {
            txtOrdenar.addItem(nome);
        }
        // the field lists are read here too: RCMS keeps them in static fields its getSql reads
        getFiltrarCampos();
        getOrdenarCampos();
        JButton btnBuscar = new JButton("Buscar");
        btnBuscar.addActionListener(e -> preencherGrid(true));
        txtBuscar.addActionListener(e -> preencherGrid(true));
        JPanel pnlFiltro = new JPanel(new GridBagLayout());
        GridBagConstraints g = new GridBagConstraints();
        g.insets = new Insets(4, 4, 4, 4);
        pnlFiltro.add(new JLabel("Filtrar por:"), g);
        pnlFiltro.add(txtFiltrar, g);
        g.fill = GridBagConstraints.HORIZONTAL;
        g.weightx = 1;
        pnlFiltro.add(txtBuscar, g);
        g.fill = GridBagConstraints.NONE;
        g.weightx = 0;
        pnlFiltro.add(new JLabel("Ordenar por:"), g);
        pnlFiltro.add(txtOrdenar, g);
        pnlFiltro.add(btnBuscar, g);
        pnlGrid.add(pnlFiltro, BorderLayout.NORTH);
        pnlGrid.add(new JScrollPane(tblListagem), BorderLayout.CENTER);
        add(pnlGrid, BorderLayout.CENTER);
        iniciarGrid();
    }

    private JLabel link(String texto, final Runnable acao) {
        final JLabel l = new JLabel("<html><u>" + texto + "</u></html>");
        l.setForeground(new Color(0, 0, 153));
        l.setBorder(BorderFactory.createEmptyBorder(3, 6, 3, 6));
        l.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        l.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (l.isEnabled()) {
                    acao.run();
                }
            }
        });
        pnlMenuPrincipal.add(l);
        return l;
    }

    protected abstract String getTabela();

    protected abstract String[] getGridColunas();

    protected abstract String getGridSql();

    protected abstract int[] getGridColunasTamanho();

    protected abstract String[] getFiltrarNomes();

    protected abstract String[] getFiltrarCampos();

    protected abstract int[] getFiltrarTipo();

    protected abstract String[] getOrdenarNomes();

    protected abstract String[] getOrdenarCampos();

    protected abstract String[] getChavePrimaria();

    protected abstract void inserir();

    protected abstract void alterar();

    protected abstract boolean remover(String[] chave);

    protected abstract void aoFechar();

    protected String condicoesSqlGrid() {
        return null;
    }

    protected String getOrderGroupBy() {
        return null;
    }

    protected String[] getGridColunasExtras() {
        return null;
    }

    protected void iniciarGrid() {
        for (String nome : getGridColunas()) {
            EddyTableModel.Column c = new EddyTableModel.Column();
            c.setColumn(nome);
            eddyModel.addColumn(c);
        }
        tblListagem.setModel(eddyModel);
        tblListagem.setDefaultRenderer(Object.class, new EddyTableCellRenderer());
        int[] tamanho = getGridColunasTamanho();
        for (int i = 0; tamanho != null && i < tamanho.length && i < tblListagem.getColumnCount(); i++) {
            tblListagem.getColumnModel().getColumn(i).setPreferredWidth(tamanho[i]);
        }
    }

    protected String getSql() {
        List<String> condicoes = new ArrayList<>();
        String condicao = condicoesSqlGrid();
        if (condicao != null && condicao.trim().length() > 0) {
            condicoes.add("(" + condicao + ")");
        }
        String filtro = condicaoFiltro();
        if (filtro == null) {
            return null;
        } else if (filtro.length() > 0) {
            condicoes.add(filtro);
        }
        StringBuilder sql = new StringBuilder(getGridSql());
        if (!condicoes.isEmpty()) {
            sql.append("\nWHERE ").append(String.join("\nAND ", condicoes));
        }
        if (getOrderGroupBy() != null) {
            sql.append("\n").append(getOrderGroupBy());
        }
        String[] campos = getOrdenarCampos();
        int i = txtOrdenar.getSelectedIndex();
        if (campos != null && i >= 0 && i < campos.length && campos[i] != null) {
            sql.append("\nORDER BY ").append(campos[i]);
        }
        return sql.toString();
    }

    /** The chosen filter as a condition with its value in parametros; "" for none, null for a value that does not fit. */
    private String condicaoFiltro() {
        String texto = txtBuscar.getText().trim();
        String[] campos = getFiltrarCampos();
        int[] tipos = getFiltrarTipo();
        int i = txtFiltrar.getSelectedIndex();
        if (texto.isEmpty() || campos == null || i < 0 || i >= campos.length || campos[i] == null) {
            return "";
        }
        int tipo = tipos != null && i < tipos.length ? tipos[i] : Types.VARCHAR;
        try {
            switch (tipo) {
                case Types.DATE:
                case Types.TIMESTAMP:
                    SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
                    f.setLenient(false);
                    parametros.add(new java.sql.Date(f.parse(texto).getTime()));
                    return "CAST(" + campos[i] + " AS DATE) = ?";
                case Types.INTEGER:
                case Types.SMALLINT:
                case Types.BIGINT:
                case Types.NUMERIC:
                case Types.DECIMAL:
                case Types.DOUBLE:
                case Types.FLOAT:
                    parametros.add(new BigDecimal(texto.replace(".", "").replace(",", ".")));
                    return campos[i] + " = ?";
                default:
                    parametros.add(texto.toUpperCase() + "%");
                    return "UPPER(" + campos[i] + ") LIKE CAST(? AS VARCHAR(255))";
            }
        } catch (ParseException | NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Valor inválido para o filtro \"" + txtFiltrar.getSelectedItem() + "\".", "Atenção", JOptionPane.WARNING_MESSAGE);
            return null;
        }
    }

    public void preencherGrid() {
        preencherGrid(false);
    }

    public void preencherGrid(boolean avisarVazio) {
        parametros.clear();
        String sql = getSql();
        if (sql == null) {
            return;
        }
        eddyModel.clearRows(false);
        chaves.clear();
        chavesBrutas.clear();
        extras.clear();
        try (PreparedStatement ps = getTransacao().prepareStatement(sql)) {
            for (int i = 0; i < parametros.size(); i++) {
                ps.setObject(i + 1, parametros.get(i));
            }
            ResultSet rs = ps.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            int[] indices = indicesChave(md, getChavePrimaria());
            int n = Math.min(eddyModel.getColumnCount(), md.getColumnCount());
            while (rs.next()) {
                int linha = eddyModel.getRowCount();
                Object[] bruta = new Object[indices.length];
                chaves.add(lerChave(rs, indices, bruta));
                chavesBrutas.add(bruta);
                Map<String, Object> extra = new HashMap<>();
                for (int c = 1; c <= md.getColumnCount(); c++) {
                    extra.put(md.getColumnLabel(c).toUpperCase(), rs.getObject(c));
                }
                extras.add(extra);
                EddyTableModel.Row r = eddyModel.addRow(false);
                for (int c = 0; c < n; c++) {
                    r.setCellData(c, filtrar(formatar(rs.getObject(c + 1)), linha, c));
                }
                if (exibirItensParcialmente && linha % 100 == 99) {
                    eddyModel.fireTableDataChanged();
                    tblListagem.paintImmediately(tblListagem.getVisibleRect());
                }
            }
            getTransacao().commit();
        } catch (SQLException ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "Falha ao preencher a listagem.\n" + ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        }
        eddyModel.fireTableDataChanged();
        grid_iniciada = true;
        if (calcularGrid != null) {
            calcularGrid.calcular(eddyModel, chaves);
        }
        if (avisarVazio && eddyModel.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "Nenhum registro encontrado.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public void atualizarGrid() {
        int linha = tblListagem.getSelectedRow();
        preencherGrid(false);
        if (linha != -1 && linha < tblListagem.getRowCount()) {
            tblListagem.setRowSelectionInterval(linha, linha);
        }
    }

    public static void preencherGrid(Acesso acesso, EddyTableModel eddyModel, String sql, String[] chavePrimaria, Vector chaveValor) {
        Connection c = acesso.novaTransacao();
        try {
            preencherGrid(c, eddyModel, sql, chavePrimaria, null, chaveValor);
            c.commit();
            c.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    public static void preencherGrid(Connection transacao, EddyTableModel eddyModel, String sql, String[] chavePrimaria, CalcularGrid calcularGrid, Vector chaveValor) {
        List chaves = chaveValor != null ? chaveValor : new ArrayList();
        eddyModel.clearRows(false);
        try (Statement s = transacao.createStatement()) {
            ResultSet rs = s.executeQuery(sql);
            ResultSetMetaData md = rs.getMetaData();
            int[] indices = indicesChave(md, chavePrimaria);
            int n = Math.min(eddyModel.getColumnCount(), md.getColumnCount());
            while (rs.next()) {
                chaves.add(lerChave(rs, indices, null));
                EddyTableModel.Row r = eddyModel.addRow(false);
                for (int c = 0; c < n; c++) {
                    r.setCellData(c, rs.getObject(c + 1));
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Falha ao preencher a tabela.\n" + ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        }
        eddyModel.fireTableDataChanged();
        if (calcularGrid != null) {
            calcularGrid.calcular(eddyModel, chaves);
        }
    }

    private static int[] indicesChave(ResultSetMetaData md, String[] chavePrimaria) throws SQLException {
        int[] indices = new int[chavePrimaria == null ? 0 : chavePrimaria.length];
        for (int i = 0; i < indices.length; i++) {
            for (int c = md.getColumnCount(); c >= 1; c--) {
                if (md.getColumnLabel(c).equalsIgnoreCase(chavePrimaria[i]) || md.getColumnName(c).equalsIgnoreCase(chavePrimaria[i])) {
                    indices[i] = c;
                }
            }
        }
        return indices;
    }

    /** The row's key as SQL literals: numbers as they are, anything else quoted. */
    private static String[] lerChave(ResultSet rs, int[] indices, Object[] bruta) throws SQLException {
        String[] chave = new String[indices.length];
        for (int i = 0; i < indices.length; i++) {
            Object o = indices[i] == 0 ? null : rs.getObject(indices[i]);
            if (bruta != null) {
                bruta[i] = o;
            }
            if (o == null) {
                chave[i] = "null";
            } else if (o instanceof BigDecimal) {
                chave[i] = ((BigDecimal) o).toPlainString();
            } else if (o instanceof Number) {
                chave[i] = o.toString();
            } else {
                chave[i] = "'" + o.toString().replace("'", "''") + "'";
            }
        }
        return chave;
    }

    private static Object formatar(Object valor) {
        if (valor instanceof Timestamp) {
            return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format((Date) valor);
        } else if (valor instanceof Date) {
            return new SimpleDateFormat("dd/MM/yyyy").format((Date) valor);
        } else if (valor instanceof Double || valor instanceof Float || (valor instanceof BigDecimal && ((BigDecimal) valor).scale() > 0)) {
            return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR"))).format(valor);
        }
        return valor;
    }

    private Object filtrar(Object valor, int linha, int coluna) {
        for (EddyTableModel.ExternalFilter f : filtros) {
            valor = f.filter(eddyModel, valor, linha, coluna);
        }
        return valor;
    }

    private void excluir() {
        String[] chave = getChaveSelecao();
        if (chave == null) {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }
        Object[] bruta = chavesBrutas.get(getPosicaoSelecao());
        String[] opcoes = {"Sim", "Não"};
        if (!remover(chave) || JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "Confirmação",
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]) != JOptionPane.YES_OPTION) {
            return;
        }
        String[] campos = getChavePrimaria();
        StringBuilder sql = new StringBuilder("DELETE FROM " + getTabela() + " WHERE ");
        for (int i = 0; i < campos.length; i++) {
            sql.append(i > 0 ? " AND " : "").append(campos[i]).append(" = ?");
        }
        try (PreparedStatement ps = getTransacao().prepareStatement(sql.toString())) {
            for (int i = 0; i < bruta.length; i++) {
                ps.setObject(i + 1, bruta[i]);
            }
            ps.executeUpdate();
            getTransacao().commit();
        } catch (SQLException ex) {
            ex.printStackTrace();
            try {
                getTransacao().rollback();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            JOptionPane.showMessageDialog(this, "Falha ao remover o item.\n" + ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        }
        preencherGrid();
    }

    public Connection getTransacao() {
        try {
            if (transacao == null || transacao.isClosed()) {
                transacao = acesso.novaTransacao();
            }
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
        return transacao;
    }

    @Override
    public void removeNotify() {
        super.removeNotify();
        try {
            if (transacao != null) {
                transacao.close();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    public String[] getChaveSelecao() {
        int linha = getPosicaoSelecao();
        return linha == -1 ? null : getChaveNaPosicao(linha);
    }

    public String[] getChaveNaPosicao(int linha) {
        return chaves.get(linha);
    }

    public int getPosicaoSelecao() {
        int linha = tblListagem.getSelectedRow();
        return linha == -1 ? -1 : tblListagem.convertRowIndexToModel(linha);
    }

    public Object getExtraSqlData(int linha, String coluna) {
        return extras.get(linha).get(coluna.toUpperCase());
    }

    public void exibirGrid(boolean exibir) {
        exibirGrid(exibir, true);
    }

    public void exibirGrid(boolean exibir, boolean atualizar) {
        if (exibir) {
            add(pnlGrid, BorderLayout.CENTER);
        }
        pnlGrid.setVisible(exibir);
        if (exibir && atualizar && grid_iniciada) {
            atualizarGrid();
        }
        revalidate();
        repaint();
    }

    public void exibirMenuPadrao(boolean exibir) {
        pnlLateral.setVisible(exibir);
    }

    public void addSubmenu(JPanel submenu) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.fill = GridBagConstraints.HORIZONTAL;
        g.weightx = 1;
        pnlMenu.add(submenu, g);
    }

    public void addExternalFilter(EddyTableModel.ExternalFilter filtro) {
        filtros.add(filtro);
    }

    public void addExternalFilter(int posicao, EddyTableModel.ExternalFilter filtro) {
        filtros.add(posicao, filtro);
    }

    public void setCalcularGrid(CalcularGrid calcularGrid) {
        this.calcularGrid = calcularGrid;
    }

    public void setExibirItensParcialmente(boolean exibirItensParcialmente) {
        this.exibirItensParcialmente = exibirItensParcialmente;
    }

    public boolean isGrid_iniciada() {
        return grid_iniciada;
    }

    public EddyTableModel getEddyModel() {
        return eddyModel;
    }

    public EddyTableModel getEddyTableModel() {
        return eddyModel;
    }

    public JTable getTabelaListagem() {
        return tblListagem;
    }

    public JLabel getLblTitulo() {
        return lblTitulo;
    }

    public JComboBox getTxtOrdenar() {
        return txtOrdenar;
    }
}
