/*
 * A modal search dialog that looks up suppliers in the FORNECEDOR table for one órgão and hands
 * the chosen one back through a Callback. The user picks a search column in txtBuscarPor, types in
 * txtBusca and presses Enter. buscar then runs a parameterised query and fills, in the same loop,
 * both the grid model dadosMaterial and the list chavesItens of Fornecedor objects, so grid row i
 * matches chavesItens.get(i). Ok or F5 passes the selected Fornecedor, or null, to the callback
 * and disposes the dialog; closing it any other way passes null. setBusca runs a search from code
 * and, on exactly one match, delivers that match and keeps the dialog from being shown.
 */
package consulta;

import componente.HotkeyDialog;
import componente.Util;

import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public class DlgPsqFornecedor extends HotkeyDialog {

    /**
     * Receiver of the result; it stays null until setCallback is called, and every place that
     * fires it checks for null first, so a dialog without a callback just closes.
     */
    private Callback callback;
    public void setCallback(Callback callback) { this.callback = callback; }
    private boolean ignorarBusca = false;
    /**
     * Set by the Ok action just before disposing, so that formWindowClosed, which runs after
     * dispose, does not fire the callback a second time with null.
     */
    private boolean ok = false;

    /**
     * Caller-supplied handler that receives the selected supplier, or null when nothing was
     * selected or the dialog was closed without Ok.
     */
    public static abstract class Callback {

        public abstract void acao(Fornecedor valor);
    }

    /**
     * One supplier as read by buscar. Each field is copied from the matching SELECT column, with
     * cnpj_cpf kept unmasked, unlike the grid's CNPJ cell. It is an inner class, so instances are
     * created only through a dialog instance.
     */
    public class Fornecedor {

        public int id_fornecedor;
        public String cnpj_cpf;
        public String nome;
        public String fantasia;
        public String endereco;
        public String bairro;
        public String cidade;
        public String fone;
        public String ddd;
        public String fax;
        public String cod_banco;
        public String agencia;
        public String conta;
        public String pis;
        public String atividade;
        public String insc_municipal;
        public String insc_estadual;
        public String email;
        public String home_page;
    }

    /**
     * Disposing fires windowClosed because of DISPOSE_ON_CLOSE and the window listener registered
     * in initComponents, which in turn runs formWindowClosed.
     */
    private void fechar() {
        dispose();
    }
    /**
     * Builds the 19 grid columns in the exact order that buscar writes cells with
     * setCellData(0..18). Adding, removing or reordering a column here means changing buscar's
     * indices and the tamanhoColunas array to match. It must run after initComponents, because
     * tblPrincipal is created there.
     */
    private void iniciarTabela() {

        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("C\u00f3d.");
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(java.sql.Types.NUMERIC);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Fornecedor");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Fantasia");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("CNPJ");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Endere\u00e7o");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Bairro");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Cidade");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("DDD");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Telefone");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Fax");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Cód. Banco");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Agência");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Conta");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("PIS");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("ATIVIDADE");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("INSC. MUNICIPAL");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("INSC. ESTADUAL");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("EMAIL");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("HOME PAGE");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        dadosMaterial.addColumn(c);


        // Replaces the empty placeholder model set in initComponents. AUTO_RESIZE_OFF keeps the
        // preferred widths below, and when the total is wider than the view the scroll pane
        // scrolls horizontally instead of squeezing the columns.
        tblPrincipal.setModel(dadosMaterial);
        tblPrincipal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Preferred widths in pixels, one per column in creation order. It holds 19 entries for 19
        // columns, and the loop indexes it by column number, so the two counts must stay equal.
        int[] tamanhoColunas = {50, 250, 250, 120, 250, 200, 200, 100, 120, 120, 100, 100, 120, 140, 250, 150, 150, 200, 200};
        for (int i = 0; i < tblPrincipal.getColumnModel().getColumnCount(); i++) {
            tblPrincipal.getColumnModel().getColumn(i).setCellRenderer(new EddyTableCellRenderer());
            tblPrincipal.getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
        }
    }
    /**
     * Cleared by setBusca when the search yields exactly one row; setVisible then ignores show
     * requests. No shown code sets it back to true.
     */
    private boolean exibir = true;

    /**
     * Fills the search box and runs buscar right away, using whatever column txtBuscarPor
     * currently selects. For example, with "Fornecedor" selected and busca "acme", a single
     * matching row makes the callback receive chavesItens.get(0) at once. Zero or several matches
     * leave exibir true, so a later setVisible(true) shows the dialog with the results already
     * loaded.
     */
    public void setBusca(String busca) {

        txtBusca.setText(busca);
        buscar();

        // The row count of the model equals the size of chavesItens after buscar, so index 0 below
        // refers to the one row shown.
        if (dadosMaterial.getRowCount() == 1) {
            exibir = false;

            if (callback != null) {
                callback.acao((Fornecedor) chavesItens.get(0));
            }
        }
    }

    // The dialog stays hidden once setBusca has resolved a single match
    @Override
    public void setVisible(boolean visivel) {
        if (visivel && exibir) {
            super.setVisible(true);
        }
    }
    /**
     * Grid model shared by iniciarTabela, which defines its columns, and buscar, which refills its
     * rows on each search.
     */
    private EddyTableModel dadosMaterial =
            new EddyTableModel();
    private String id_orgao;
    /**
     * Connection supplied by the caller; buscar prepares each statement on it, and nothing in this
     * dialog closes it.
     */
    private java.sql.Connection transacao;

    /**
     * The order matters: the components must exist before iniciarTabela installs the model, and
     * setSize comes before centralizar, so centering uses the final 800x570 size.
     */
    public DlgPsqFornecedor(java.sql.Connection pTransacao,
            String pId_Orgao) {
        super(null, true);
        id_orgao = pId_Orgao;
        transacao = pTransacao;
        initComponents();
        setSize(800, 570);
        super.centralizar();
        iniciarTabela();
    }

    /**
     * Maps the combo index to the column fed to UPPER(...) in the WHERE clause: 0 is the code, 1
     * the name, 2 the trade name. The indices follow the item order "Código", "Fornecedor",
     * "Fantasia" set in initComponents. Any other index returns null.
     */
    private String getCampo() {
        switch (txtBuscarPor.getSelectedIndex()) {
            case 0:
                return "F.ID_FORNECEDOR";
            case 1:
                return "F.NOME";
            case 2:
                return "F.FANTASIA";
        }
        return null;
    }

    /**
     * Builds the value bound to the LIKE parameter, and it must use the same index mapping as
     * getCampo.
     */
    private String getBusca() {
        switch (txtBuscarPor.getSelectedIndex()) {
            case 0:
                // For the code search the parsed text is turned into a String by appending "", and
                // no wildcard is added, so LIKE only matches a code equal to that text.
                return Util.parseSqlInt(txtBusca.getText()) +
                        "";
            case 1:
            case 2:
                // Name searches are prefix matches that ignore case, because both sides are
                // upper-cased. For example, typing "sil" binds "SIL%", which matches "SILVA LTDA"
                // but not "DA SILVA". Empty text binds "%" and returns every supplier of the
                // órgão.
                return txtBusca.getText().toUpperCase() + '%';
        }
        return null;
    }
    /**
     * Fornecedor objects kept parallel to the grid rows. Both are cleared together and appended in
     * the same loop iteration, so a selected row index can be used directly with get().
     */
    private ArrayList chavesItens =
            new ArrayList(50);
    private String condExtra;

    /**
     * Clears the grid and the parallel list first, so each search replaces the old results rather
     * than appending to them.
     */
    private void buscar() {
        dadosMaterial.clearRows(false);
        chavesItens.clear();
        // Only the column name from getCampo is built into the SQL; the search value and id_orgao
        // are bound as parameters 1 and 2, which restricts the results to the current órgão.
        String sql =
                "SELECT F.ID_FORNECEDOR, F.NOME, F.FANTASIA, F.CPF_CNPJ, F.ENDERECO, F.BAIRRO, F.CIDADE, F.FONE_DDD, F.FONE, F.FAX, F.FEBRABAN, F.BANCO_AGENCIA, F.BANCO_CONTA, F.PIS, F.ATIVIDADE, F.INS_MUNICIPAL, F.INS_ESTADUAL, F.E_MAIL, F.URL FROM FORNECEDOR F\nWHERE UPPER(" +
                getCampo() +
                ") LIKE ? AND F.ID_ORGAO = ?";
        // When condExtra is non-empty, it is appended word for word as one more AND condition,
        // before the ORDER BY.
        if (condExtra != null && condExtra.length() != 0) {
            sql += " AND " + condExtra;
        }

        // Sorting by name here fixes the row order that the grid and chavesItens share.
        sql +=
                "\nORDER BY F.NOME";
        try {
            // Any SQLException, or any other exception in the loop, is wrapped in a
            // RuntimeException by the catch below, so callers of buscar and setBusca see an
            // unchecked exception.
            PreparedStatement stmt = transacao.prepareStatement(sql);
            stmt.setString(1, getBusca());
            stmt.setString(2, id_orgao);
            ResultSet qry =
                    stmt.executeQuery();
            while (qry.next()) {
                EddyTableModel.Row r = dadosMaterial.addRow(false);
                r.setCellData(0, qry.getString(1));
                r.setCellData(1, qry.getString(2));
                r.setCellData(2, qry.getString(3));
                // Only the grid cell is masked for display; f.cnpj_cpf below keeps the raw
                // database value.
                r.setCellData(3, Util.mascarar("##.###.###/####-##", qry.getString(4)));
                r.setCellData(4, qry.getString(5));
                r.setCellData(5, qry.getString(6));
                r.setCellData(6, qry.getString(7));
                r.setCellData(7, qry.getString(8));
                r.setCellData(8, qry.getString(9));
                r.setCellData(9, qry.getString(10));
                r.setCellData(10, qry.getString(11));
                r.setCellData(11, qry.getString(12));
                r.setCellData(12, qry.getString(13));
                r.setCellData(13, qry.getString(14));
                r.setCellData(14, qry.getString(15));
                r.setCellData(15, qry.getString(16));
                r.setCellData(16, qry.getString(17));
                r.setCellData(17, qry.getString(18));
                r.setCellData(18, qry.getString(19));


                // The Fornecedor is read from the same result row as the grid cells, which keeps
                // index i in chavesItens aligned with grid row i.
                Fornecedor f = new Fornecedor();
                f.id_fornecedor = qry.getInt(1);
                f.cnpj_cpf = qry.getString(4);
                f.nome = qry.getString(2);
                f.fantasia = qry.getString(3);
                f.endereco = qry.getString(5);
                f.bairro = qry.getString(6);
                f.cidade = qry.getString(7);
                // In the SELECT list, FONE_DDD is column 8 and FONE is column 9, so ddd and fone
                // are read out of order here on purpose, matching the grid's DDD and Telefone
                // columns.
                f.fone = qry.getString(9);
                f.ddd = qry.getString(8);
                f.fax = qry.getString(10);
                f.cod_banco = qry.getString(11);
                f.agencia = qry.getString(12);
                f.conta = qry.getString(13);
                f.pis = qry.getString(14);
                f.atividade = qry.getString(15);
                f.insc_municipal = qry.getString(16);
                f.insc_estadual = qry.getString(17);
                f.email = qry.getString(18);
                f.home_page = qry.getString(19);
                chavesItens.add(f);

            }
            // Closing the statement also closes its current ResultSet under JDBC rules, so qry
            // needs no separate close.
            qry.getStatement().close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Rows were added one by one, each with argument false, and the table is notified once at
        // the end to repaint with the new data.
        dadosMaterial.fireTableDataChanged();
    }

    /**
     * Runs the same action as the "F5 - Ok" button, with a null event, which btnOkActionPerformed
     * never reads.
     */
    protected void eventoF5() {
        btnOkActionPerformed(null);
    }

    /**
     * Builds the Swing layout and wires each listener to its form* or txtBusca* handler. Only
     * formComponentShown, txtBuscaKeyPressed, formWindowClosed and btnOkActionPerformed have
     * bodies.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        pnlCentro = new javax.swing.JPanel();
        pnlCorpo = new javax.swing.JPanel();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel1 = new javax.swing.JLabel();
        txtBusca = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtBuscarPor = new javax.swing.JComboBox();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblPrincipal = new javax.swing.JTable();
        pnlBaixo = new javax.swing.JPanel();
        btnOk = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JSeparator();
        jPanel2 = new javax.swing.JPanel();
        lblTexto = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();

        // DISPOSE_ON_CLOSE makes closing through the window frame end in windowClosed, which is
        // how a cancelled dialog reports null to the callback.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Busca");
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });
        addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                formFocusGained(evt);
            }
        });
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jPanel1.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                jPanel1ComponentShown(evt);
            }
        });

        jPanel1.setLayout(new java.awt.BorderLayout());

        pnlCentro.setBackground(new java.awt.Color(255, 255, 255));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnlCorpo.setBackground(new java.awt.Color(250, 250, 250));
        jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
        jSeparator1.setForeground(new java.awt.Color(183, 206, 228));
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel1.setText("Busca:");
        txtBusca.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // Search and row navigation are driven from keyPressed on the text field; keyReleased is
        // wired to an empty handler.
        txtBusca.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtBuscaKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscaKeyReleased(evt);
            }
        });

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel2.setText("Buscar por:");
        txtBuscarPor.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // The order of these items defines the indices 0, 1 and 2 that getCampo and getBusca
        // switch on.
        txtBuscarPor.setModel(new javax.swing.DefaultComboBoxModel(new String[] {
                    "Código", "Fornecedor", "Fantasia"
                }));
        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // An empty placeholder model; iniciarTabela replaces it with dadosMaterial after
        // construction.
        tblPrincipal.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                },
                new String[]{
                }));
        jScrollPane1.setViewportView(tblPrincipal);

        org.jdesktop.layout.GroupLayout pnlCorpoLayout =
                new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 531, Short.MAX_VALUE).add(pnlCorpoLayout.createSequentialGroup().addContainerGap().add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jLabel2).add(txtBuscarPor, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 106, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(txtBusca, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE).add(jLabel1))).add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 511, Short.MAX_VALUE)).addContainerGap()));
        pnlCorpoLayout.setVerticalGroup(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jLabel2).add(jLabel1)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(txtBuscarPor, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(txtBusca, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE).addContainerGap()));
        pnlCentro.add(pnlCorpo, java.awt.BorderLayout.CENTER);

        jPanel1.add(pnlCentro, java.awt.BorderLayout.CENTER);

        pnlBaixo.setBackground(new java.awt.Color(237, 237, 237));
        btnOk.setFont(new java.awt.Font("Dialog", 0, 11));
        btnOk.setMnemonic('O');
        btnOk.setText("F5 - Ok");
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        jSeparator3.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator3.setForeground(new java.awt.Color(183, 206, 228));
        org.jdesktop.layout.GroupLayout pnlBaixoLayout =
                new org.jdesktop.layout.GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, pnlBaixoLayout.createSequentialGroup().addContainerGap(426, Short.MAX_VALUE).add(btnOk, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 95, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap()).add(jSeparator3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 531, Short.MAX_VALUE));
        pnlBaixoLayout.setVerticalGroup(pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, pnlBaixoLayout.createSequentialGroup().add(jSeparator3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(btnOk).addContainerGap()));
        jPanel1.add(pnlBaixo, java.awt.BorderLayout.PAGE_END);

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setPreferredSize(new java.awt.Dimension(100, 65));
        lblTexto.setFont(new java.awt.Font("Dialog", 1, 14));
        lblTexto.setText("Busca de fornecedores");
        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/eddydata/img/lupa_47.png")));
        org.jdesktop.layout.GroupLayout jPanel2Layout =
                new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup().addContainerGap().add(lblTexto).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 297, Short.MAX_VALUE).add(jLabel6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 59, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jLabel6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE).add(jPanel2Layout.createSequentialGroup().add(23, 23, 23).add(lblTexto).addContainerGap(23, Short.MAX_VALUE)));
        jPanel1.add(jPanel2, java.awt.BorderLayout.NORTH);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * Puts the caret in the search box as soon as the dialog appears, so the user can type and
     * press Enter straight away.
     */
    private void formComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentShown
        txtBusca.requestFocus();
    }//GEN-LAST:event_formComponentShown

    private void jPanel1ComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_jPanel1ComponentShown
    }//GEN-LAST:event_jPanel1ComponentShown

    private void formFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_formFocusGained
    }//GEN-LAST:event_formFocusGained

    /**
     * Lets the user run a search and move the grid selection without leaving the text field. i
     * stays -1 for any other key and when the grid is empty, which skips the scroll at the end.
     */
    private void txtBuscaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscaKeyPressed
        int i = -1;
        switch (evt.getKeyCode()) {
            // Enter is the only key here that starts a query; typing alone does not refresh the
            // results.
            case java.awt.event.KeyEvent.VK_ENTER:
                ignorarBusca = true;
                buscar();
                break;

            // The selection moves up one row. With row 0 selected, i becomes -1, so the selection
            // stays and nothing scrolls.
            case java.awt.event.KeyEvent.VK_UP:
                if (tblPrincipal.getModel().getRowCount() != 0) {
                    i = tblPrincipal.getSelectedRow() - 1;
                    if (i >= 0) {
                        tblPrincipal.setRowSelectionInterval(i, i);
                    }
                }
                ignorarBusca = true;
                break;
            // The selection moves down one row. With nothing selected, getSelectedRow is -1, so i
            // becomes 0 and the first row is selected; on the last row, i equals the row count and
            // the selection does not change.
            case java.awt.event.KeyEvent.VK_DOWN:
                if (tblPrincipal.getModel().getRowCount() != 0) {
                    i = tblPrincipal.getSelectedRow() + 1;
                    if (i < tblPrincipal.getModel().getRowCount()) {
                        tblPrincipal.setRowSelectionInterval(i, i);
                    }
                }
                ignorarBusca = true;
                break;
        }
        // Scrolls the grid so the newly computed row is in view, since the focus stays in txtBusca
        // and the table would not scroll by itself.
        if (i != -1) {
            java.awt.Rectangle r = tblPrincipal.getCellRect(i, 0, true);
            tblPrincipal.scrollRectToVisible(r);
        }
    }//GEN-LAST:event_txtBuscaKeyPressed

    private void txtBuscaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscaKeyReleased
    }//GEN-LAST:event_txtBuscaKeyReleased

    /**
     * Reached after fechar or after closing through the window frame. ok is false unless the Ok
     * action ran, so only a close without Ok reports null.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        if (callback != null && !ok) {
            callback.acao(null);
        }
    }//GEN-LAST:event_formWindowClosed

    private void formWindowActivated(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowActivated
    }//GEN-LAST:event_formWindowActivated

    /**
     * The selected row index is used directly as the index into chavesItens, relying on the two
     * being filled in step by buscar. With no row selected, the callback receives null.
     */
    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
        if (callback != null) {
            if (tblPrincipal.getSelectedRow() != -1) {
                callback.acao((Fornecedor) chavesItens.get(tblPrincipal.getSelectedRow()));
            } else {
                callback.acao(null);
            }
        }
        // It must be set before fechar, because dispose triggers formWindowClosed, which checks
        // this flag to avoid a second, null callback.
        ok = true;
        fechar();
    }//GEN-LAST:event_btnOkActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnOk;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JLabel lblTexto;
    private javax.swing.JPanel pnlBaixo;
    private javax.swing.JPanel pnlCentro;
    private javax.swing.JPanel pnlCorpo;
    private javax.swing.JTable tblPrincipal;
    private javax.swing.JTextField txtBusca;
    private javax.swing.JComboBox txtBuscarPor;
    // End of variables declaration//GEN-END:variables
}
