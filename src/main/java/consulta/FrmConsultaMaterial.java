/*
 * A Swing window that searches active stock materials by code or name prefix and lets the user
 * pick one. Each search runs on a background thread that fills the main table and, row by row, a
 * parallel list of Material objects. Each row also gets a balance looked up on the shared search
 * transaction. On OK or F5 the Material at the selected row index, or null with no selection, goes
 * to the Callback and the window closes. A second tab lists the procurement processes tied to the
 * selected material, through active contracts or, if none exist, through still-valid registration
 * records, using a connection of its own.
 */
package consulta;

import componente.Acesso;
import componente.HotkeyFrame;
import componente.Util;

import comum.Funcao;

import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import rcms.Global;

public class FrmConsultaMaterial extends HotkeyFrame
{
    /**
     * Values of one result row, handed to the callback; id_estoque is taken from the balance row
     * the material was found through, not from the window's filter.
     */
    public class Material
    {
        public String id_material;
        public int id_estoque;
        public String unidade;
        public String nome;
        public String grupo;
    }

    /**
     * Receives the chosen Material when OK is confirmed, or null when no table row is selected.
     */
    public static abstract class Callback
    {
        public abstract void acao(Material item);
    }
    
    /**
     * Checked for null in btnOkActionPerformed; while it is null, OK only closes the window.
     */
    private Callback callback;

    /**
     * Builds only the components: no table columns are created and no search transaction is
     * opened, unlike the five-argument constructor.
     */
    public FrmConsultaMaterial()
    {
        initComponents();
    }    
    
    private boolean ignorarBusca = false,
            ok = false;

    /**
     * Five-column model set up in iniciarTabela; rows are appended by the fill thread and cleared
     * at the start of each search.
     */
    private EddyTableModel dadosMaterial = new EddyTableModel();
    /**
     * An id_estoque of -1 removes the stock filter from the search query; any other value limits
     * results to that stock.
     */
    private int id_estoque,
            id_exercicio;
    private String id_orgao;
    private Acesso acesso;
    private Connection transacao;

    /**
     * Kept parallel to dadosMaterial: both are cleared together in buscar and appended in the same
     * loop iteration, so table row i always maps to element i here, which btnOkActionPerformed
     * relies on.
     */
    private ArrayList chavesItens = new ArrayList(50);

    private boolean exibirSaldo;
    /**
     * The fill thread currently running, or null. buscar sets it, and the thread clears it when it
     * ends normally or through its interrupt override, so readers copy it to a local before use.
     */
    private Thread preencherGrid = null;
    
    /**
     * Goes through dispose, so the fill is stopped and the search transaction closed as well.
     */
    private void fechar()
    {
        dispose();
    }

    /**
     * Closing the window, by OK or by the title bar, stops the running fill and then closes the
     * search transaction opened in the constructor.
     */
    @Override
    public void dispose()
    {
        // The fill is stopped before the connection is closed because the fill thread keeps
        // querying transacao; closing first would make its next read or balance lookup fail.
        super.dispose();
        pararPreenchimento();
        try { transacao.close(); } catch (SQLException ex) { ex.printStackTrace(); }
    }

    private void iniciarTabela()
    {
        // The order of these five columns fixes the indexes 0 to 4 used by setCellData in the fill
        // loop.
        EddyTableModel.Column c = new EddyTableModel.Column();               
        c.setColumn("Código");
        c.setAlign(SwingConstants.CENTER);
        c.setDataType(Types.NUMERIC);        
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();               
        c.setColumn("Material");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);        
        dadosMaterial.addColumn(c);

        c = new EddyTableModel.Column();               
        c.setColumn("Unidade");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);        
        dadosMaterial.addColumn(c);
        
        c = new EddyTableModel.Column();               
        c.setColumn("Grupo");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);        
        dadosMaterial.addColumn(c); 

        c = new EddyTableModel.Column();               
        c.setColumn("Saldo");
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(Types.DOUBLE);        
        dadosMaterial.addColumn(c);

        // The model is set after all columns are added so the table's column model has five
        // columns for the loop below.
        tblPrincipal.setModel(dadosMaterial);

        // One width per column, by index; adding a column to the model needs a width here too, or
        // the loop reads past the array.
        int[] tamanhoColunas = new int[] {80, 400, 70, 200, 70};

        for (int i = 0; i < tblPrincipal.getColumnModel().getColumnCount(); i++)
        {
            tblPrincipal.getColumnModel().getColumn(i).setCellRenderer(new EddyTableCellRenderer());
            tblPrincipal.getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
        }
    }

    /**
     * initComponents must run before pbProgresso is hidden and before iniciarTabela, because both
     * touch components it creates. The search transaction opened here is reused by every search
     * while the window is open, and dispose closes it.
     */
    public FrmConsultaMaterial(Acesso acesso, int id_estoque, int id_exercicio, String id_orgao, boolean exibirSaldo)
    {        
        this.id_estoque = id_estoque;
        this.acesso = acesso;
        this.id_exercicio = id_exercicio;
        this.id_orgao = id_orgao;

        initComponents();

        // Hidden until a fill starts; the fill thread shows it and hides it again in its finally
        // block.
        pbProgresso.setVisible(false);

        // Overrides the size chosen by pack at the end of initComponents.
        setSize(600, 400);        

        this.exibirSaldo = exibirSaldo;

        transacao = acesso.novaTransacao();

        // Passing null centres the window on the screen; done after setSize so the final size is
        // used.
        setLocationRelativeTo(null);
        
        iniciarTabela();
    }

    /**
     * Maps the search-by combo to the column name that is concatenated into the WHERE clause after
     * UPPER(M.; index 0 is the code, index 1 the name.
     */
    private String getCampo()
    {
        switch (txtBuscarPor.getSelectedIndex())
        {
            case 0:
                return "ID_MATERIAL";
            case 1:
                return "NOME";
            default:
                return null;
        }
    }

    /**
     * Builds the quoted LIKE pattern with a trailing %, so matches are prefix matches. For a name,
     * typing caneta gives the pattern CANETA%, which matches CANETA AZUL because the column is
     * compared through UPPER; a code is first stripped of its ###.#### mask by Util.desmascarar.
     */
    private String getBusca()
    {
        switch(txtBuscarPor.getSelectedIndex())
        {
            case 0:
                return Util.quotarStr(Util.desmascarar("###.####", txtBusca.getText()) + '%');
            case 1:
                return Util.quotarStr(txtBusca.getText().toUpperCase() + '%');
            default:
                return null;
        }
    }
    
    /**
     * Searches by name and, when exactly one row is counted, selects it and confirms immediately.
     * Otherwise the window is shown so the user can choose. The fill is waited for before the
     * rows are counted.
     */
    public void buscar(String descricao) {
        // Forces a name search whatever the combo showed before.
        txtBuscarPor.setSelectedIndex(1);
        txtBusca.setText(descricao);
        buscar();
        // Copied to a local because the fill thread may set the field to null between the check
        // and the join.
        Thread t = preencherGrid;
        if (t != null) {
            try { t.join(); } catch (InterruptedException ex) { Thread.currentThread().interrupt(); }
        }

        // After the join the row count is final; a single row is confirmed through the OK handler,
        // which calls the callback and disposes the window without ever showing it.
        if (dadosMaterial.getRowCount()==1) {
            tblPrincipal.setRowSelectionInterval(0, 0);
            btnOkActionPerformed(null);
        }
        else {
            this.setVisible(true);
        }
    }
    
    /**
     * Interrupts the running fill and waits for it to end, so it adds no row after this returns.
     */
    private void pararPreenchimento()
    {
        // Read once: the interrupt override sets the field to null, so the local keeps the thread
        // available for the join.
        Thread t = preencherGrid;

        if (t != null)
        {
            // The override sets the flag the fill loop checks, and join waits until the loop has
            // exited and the finally block has hidden the progress bar.
            t.interrupt();
            try { t.join(); } catch (InterruptedException ex) { Thread.currentThread().interrupt(); }
        }
    }

    private void buscar()
    {        
        // Each search runs on its own thread. Starting a new search stops the previous fill
        // first, so only the latest one adds rows.
        pararPreenchimento();

        // Table rows and the Material list are cleared together so their indexes stay aligned for
        // the new fill.
        dadosMaterial.clearRows(false);
        this.chavesItens.clear();

        // A Thread subclass so that interrupt can also set a flag the result loop checks and drop
        // the shared reference.
        preencherGrid = new Thread()
        {
            // Volatile because interrupt writes it from the caller's thread while run reads it on
            // the fill thread after each fetched row.
            private volatile boolean interrompida = false;

            @Override
            public void run()
            {
                try
                {
                    pbProgresso.setVisible(true);

                    String sql;

                    // Only materials with INATIVO 'N' or null that have a group and at least one
                    // balance row are listed; DISTINCT collapses rows repeated by the joins, for
                    // example one per matching ESTOQUE_GRUPO_SUBELEMENTO row.
                    sql = "SELECT DISTINCT M.ID_MATERIAL, M.NOME, S.ID_ESTOQUE, M.UNIDADE, EG.NOME FROM ESTOQUE_MATERIAL M\n" +
                            "INNER JOIN ESTOQUE_GRUPO EG ON EG.ID_GRUPO = M.ID_GRUPO\n" + 
                            "INNER JOIN ESTOQUE_SALDO S ON S.ID_MATERIAL = M.ID_MATERIAL\n" + 
                            "LEFT JOIN ESTOQUE_GRUPO_SUBELEMENTO G ON G.ID_GRUPO = M.ID_GRUPO\n" +
                           "\nWHERE (M.INATIVO = 'N' or M.INATIVO is null) AND UPPER(M." + getCampo() + ") LIKE " + getBusca();


                    // With no stock filter a material can appear once for each stock holding a
                    // balance row for it, each with its own S.ID_ESTOQUE.
                    if (id_estoque != -1)
                    {
                        sql += " AND S.ID_ESTOQUE = " + id_estoque;
                    }

                    sql += "\nORDER BY M.NOME";

                    try
                    {
                        // Runs on the window's shared transaction; the statement is closed after
                        // the loop through qry.getStatement.
                        ResultSet qry = transacao.createStatement().executeQuery(sql);

                        // Stops at the end of the results or once interrupt has set the flag; rows
                        // already added stay until the next search clears them.
                        while (qry.next() && !interrompida)
                        {
                            EddyTableModel.Row r = dadosMaterial.addRow(false);

                            // The code is shown in its ###.#### mask; result columns 1, 2, 4 and 5
                            // fill table columns 0 to 3, and column 3, the stock id, goes only
                            // into the Material.
                            r.setCellData(0, Util.mascarar("###.####",  qry.getString(1)));
                            r.setCellData(1, qry.getString(2));
                            r.setCellData(2, qry.getString(4));
                            r.setCellData(3, qry.getString(5));
                            
                            // One further lookup per row through Funcao.getSaldoMaterial on the
                            // same transaction, using the window's stock, exercise and organ
                            // values, so fill time grows with the number of rows.
                            double saldo = Funcao.getSaldoMaterial(transacao, qry.getString(1), id_estoque, id_exercicio, id_orgao);
                            r.setCellData(4, Util.parseSqlToBrFloat(saldo));
                            
                            // Built from the same result row and appended right after the table
                            // row, keeping the index pairing that OK depends on.
                            Material m = new Material();
                            m.id_material = qry.getString(1);
                            m.id_estoque = qry.getInt(3);
                            m.unidade = qry.getString(4);
                            m.nome = qry.getString(2);
                            m.grupo = qry.getString(5);
                            chavesItens.add(m);

                            // Notifies only the newest row: after the third row is added the count
                            // is 3, so rows 2 to 2 are announced.
                            int i = dadosMaterial.getRowCount() - 1;
                            dadosMaterial.fireTableRowsInserted(i, i);
                        }

                        // Closing the statement also closes its result set, as JDBC specifies.
                        qry.getStatement().close();
                    }
                    catch (SQLException ex)
                    {
                        // The unchecked exception ends the thread; the finally block still hides
                        // the progress bar, and the exception reaches the thread's
                        // uncaught-exception handler.
                        throw new RuntimeException(ex);
                    }

                    // Reached only when the loop ends without an exception. A newer search may
                    // already hold the reference, and then it is kept.
                    if (preencherGrid == this)
                    {
                        preencherGrid = null;
                    }
                }
                finally
                {
                    // Runs on normal end, on interruption and on a query failure alike.
                    pbProgresso.setVisible(false);
                }
            }

            @Override
            public void interrupt()
            {
                // Clears the shared reference so a new search can store its own thread;
                // super.interrupt also sets the thread's interrupt status, which lets blocking
                // calls that honour it return early.
                preencherGrid = null;
                interrompida = true;

                super.interrupt();
            }
        };
        
        // Started only after the table and list are cleared, so the new thread begins from empty
        // collections.
        preencherGrid.start();
        // Makes the table redraw from the model at once, showing the cleared state or any rows the
        // new thread has already added.
        dadosMaterial.fireTableDataChanged(); 
    }

    /**
     * F5 does the same as the OK button, matching its label.
     */
    protected void eventoF5()
    {
        btnOkActionPerformed(null);
    }
    
    /**
     * Rebuilds the second tab for the material selected in the main table each time that tab's
     * scroll pane is shown, using a connection of its own closed in the inner finally.
     */
    private void preencherLicitacao() {
        
        // Rows are dropped before the selection check, so with no selected material the tab is
        // left empty.
        DefaultTableModel mdl = (DefaultTableModel) tblLicitacao.getModel();
        TableColumn coluna = null;
                
        // The Contrato column, widened to 140 when registration-record rows are added.
        coluna = tblLicitacao.getColumnModel().getColumn(3);
        
        mdl.getDataVector().clear();

        try {
        
            // Returns before any connection is opened, so there is nothing to close on this path.
            if (tblPrincipal.getSelectedRow() == -1) {
                return;
            }

            EddyTableModel.Row row = dadosMaterial.getRow(tblPrincipal.getSelectedRow());
            Connection c = acesso.novaTransacao();
            
            // The table holds the masked code, so it is unmasked back into the form stored in
            // ID_MATERIAL.
            String id_material = Util.desmascarar("###.####", row.getCell(0).getData().toString());
        
            try {
                // Processes in modality 7 or 4 whose winning quotation's supplier holds a contract
                // with the same organ and modality, where the latest DT_TERMINO among contracts
                // sharing the first 8 characters of ID_CONTRATO is on or after the server date, or
                // is null.
                String sql = "select L.ID_PROCESSO, L.PROCESSO, L.OBJETO, substring(coalesce(C.ID_CONTRATO, '') from 1 for 8) AS ID_CONTRATO,\n"
                           + "  coalesce(C.DIRETORIA, '') from LICITACAO_PROCESSO L\n"
                           + "inner join LICITACAO_PROCESSO_ITEM I on I.ID_PROCESSO = L.ID_PROCESSO\n"
                           + "  and I.ID_MODALIDADE = L.ID_MODALIDADE and I.ID_ORGAO = L.ID_ORGAO\n"
                           + "  and I.ID_EXERCICIO = L.ID_EXERCICIO\n"
                           + "inner join LICITACAO_COTACAO LC on LC.ID_PROCESSO_ITEM = I.ID_PROCESSO_ITEM and LC.VENCEDOR = 2\n"
                           + "inner join CONTABIL_CONTRATO C on C.ID_LICITACAO = L.ID_PROCESSO and C.ID_ORGAO = L.ID_ORGAO\n"
                           + "  and C.ID_MODALIDADE = L.ID_MODALIDADE and\n"
                           + "  ((select max(CC.DT_TERMINO) from CONTABIL_CONTRATO CC where\n"
                           + "  substring(CC.ID_CONTRATO from 1 for 8) = substring(C.ID_CONTRATO from 1 for 8) and\n"
                           + "  CC.ID_ORGAO = C.ID_ORGAO) >= " + Util.parseSqlDate(acesso.getHorarioServidor()) + "\n"
                           + "  or (select max(CC.DT_TERMINO) from CONTABIL_CONTRATO CC where\n"
                           + "  substring(CC.ID_CONTRATO from 1 for 8) = substring(C.ID_CONTRATO from 1 for 8) and\n"
                           + "  CC.ID_ORGAO = C.ID_ORGAO) is null)\n"
                           + "  and C.ID_FORNECEDOR = LC.ID_FORNECEDOR and C.ID_ORGAO = LC.ID_ORGAO\n"
                           + "where L.ID_MODALIDADE IN(7,4) and I.ID_MATERIAL = " + Util.quotarStr(id_material) + '\n'
                           + "group by 1, 2, 3, 4, 5";

                 // The first next only tests whether any contract row exists and consumes that
                 // row.
                 ResultSet rs = c.createStatement().executeQuery(sql);

                 // Sem contrato vigente: busca as atas de registro ainda válidas
                 if (!rs.next()) {
                     // Registration records of winning quotations for the current organ in
                     // Global.Orgao.id whose TERMINO is today or later, for this material.
                     String sqlAta = "select distinct LP.ID_PROCESSO, LP.PROCESSO, LP.OBJETO, A.ID_ATAREGISTRO, TERMINO\n"
                                    +"from LICITACAO_PROCESSO LP\n"
                                    +"inner join LICITACAO_COTACAO LC on LC.ID_PROCESSO = LP.ID_PROCESSO\n"
                                    +"     and LC.ID_MODALIDADE = LP.ID_MODALIDADE and LC.ID_EXERCICIO = LP.ID_EXERCICIO and\n"
                                    +"     LC.ID_ORGAO = LP.ID_ORGAO\n"
                                    +"inner join LICITACAO_ATAREGISTRO A on A.ID_PROCESSO = LP.PROCESSO\n"
                                    +"inner join LICITACAO_ATAREGISTRO_ITEM PI on PI.id_ataregistro = a.id_ataregistro\n"
                                    +"inner join ESTOQUE_MATERIAL M on M.ID_MATERIAL = PI.ID_MATERIAL\n"
                                    +"inner join FORNECEDOR F on a.ID_FORNECEDOR = F.ID_FORNECEDOR and a.ID_ORGAO = F.ID_ORGAO\n"                                           
                                    +"where LC.VENCEDOR = 2\n"
                                    +"and LP.ID_ORGAO = " + Global.Orgao.id + " \n"
                                    +"AND M.ID_MATERIAL = " + Util.quotarStr(id_material) + "\n"
                                    +"AND TERMINO >= " + Util.parseSqlDate(Util.extrairDate(Util.hoje()));        
                     
                     rs = c.createStatement().executeQuery(sqlAta);
                     while (rs.next()) {
                         
                         // Six values per row to match the six columns: Contrato gets a masked
                         // empty string, Ata the record id, Diretoria an empty string.
                         Vector v = new Vector();
                         
                         v.add(Util.mascarar("####/####", rs.getString("ID_PROCESSO")));
                         v.add(rs.getString("PROCESSO"));
                         v.add(rs.getString("OBJETO"));
                         coluna.setPreferredWidth(140);
                         v.add(Util.mascarar("####/####", ""));
                         v.add(Util.mascarar("####/####", rs.getString("ID_ATAREGISTRO")));
                         v.add("");
                         mdl.addRow(v);

                     }
                     
                 } else {
                 
                    // Re-executed because the first next already consumed the first row of rs; a
                    // fresh result set lists every contract row, filling Contrato and leaving Ata
                    // and Diretoria empty.
                    rs = c.createStatement().executeQuery(sql);
                    while (rs.next()) {
                        Vector v = new Vector();

                        v.add(Util.mascarar("####/####", rs.getString(1)));
                        v.add(rs.getString(2));
                        v.add(rs.getString(3));
                        v.add(Util.mascarar("####/####", rs.getString("ID_CONTRATO")));
                        v.add("");
                        v.add("");
                        mdl.addRow(v);
                    }
                 
                 }
                
                rs.getStatement().close();
                
            } finally {
                // Closed whether the queries succeed or throw.
                c.close();
            }
        
        } catch (Exception ex) {
            // Any failure, SQL or otherwise, is reported through Util.erro instead of reaching the
            // caller.
            Util.erro("Falha ao buscar licitações.", ex);
        }

    }

    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        pnlCentro = new JPanel();
        pnlCorpo = new JPanel();
        jSeparator1 = new JSeparator();
        jLabel1 = new JLabel();
        txtBusca = new JTextField();
        jLabel2 = new JLabel();
        txtBuscarPor = new JComboBox<>();
        jTabbedPane1 = new JTabbedPane();
        jScrollPane1 = new JScrollPane();
        tblPrincipal = new JTable();
        jScrollPane2 = new JScrollPane();
        tblLicitacao = new JTable();
        pnlBaixo = new JPanel();
        btnOk = new JButton();
        jSeparator3 = new JSeparator();
        pbProgresso = new JProgressBar();
        jPanel2 = new JPanel();
        lblTexto = new JLabel();
        jLabel6 = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Consulta");
        jPanel1.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                jPanel1ComponentShown(evt);
            }
        });

        jPanel1.setLayout(new BorderLayout());

        pnlCentro.setBackground(new Color(255, 255, 255));
        pnlCentro.setLayout(new BorderLayout());

        pnlCorpo.setBackground(new Color(250, 250, 250));

        jSeparator1.setBackground(new Color(239, 243, 231));
        jSeparator1.setForeground(new Color(183, 206, 228));

        jLabel1.setFont(new Font("Dialog", 0, 11));
        jLabel1.setText("Busca:");

        txtBusca.setFont(new Font("Dialog", 0, 11));
        txtBusca.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtBuscaKeyPressed(evt);
            }
        });

        jLabel2.setFont(new Font("Dialog", 0, 11));
        jLabel2.setText("Buscar por:");

        txtBuscarPor.setFont(new Font("Dialog", 0, 11));
        txtBuscarPor.setModel(new DefaultComboBoxModel<>(new String[] { "Código", "Material" }));
        // The window starts on the Material entry, so searches default to the name.
        txtBuscarPor.setSelectedIndex(1);

        tblPrincipal.setFont(new Font("Dialog", 0, 11));
        tblPrincipal.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // Single selection means the selected row index points to exactly one entry in
        // chavesItens.
        tblPrincipal.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(tblPrincipal);

        jTabbedPane1.addTab("Listagem", jScrollPane1);

        // componentShown fires when this scroll pane becomes visible, which happens when the user
        // switches to the second tab.
        jScrollPane2.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                jScrollPane2ComponentShown(evt);
            }
        });

        tblLicitacao.setFont(new Font("Dialog", 0, 11));
        tblLicitacao.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Licitação", "Processo", "Objeto", "Contrato", "Ata", "Diretoria Requisitante"
            }
        ) {
            // Per-column classes returned by getColumnClass; the Ata column is typed Object, the
            // rest String.
            Class[] types = new Class [] {
                String.class, String.class, String.class, String.class, Object.class, String.class
            };
            // Every cell is read-only.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane2.setViewportView(tblLicitacao);
        // Guarded because the widths can only be set once the model has created the columns.
        if (tblLicitacao.getColumnModel().getColumnCount() > 0) {
            tblLicitacao.getColumnModel().getColumn(0).setPreferredWidth(90);
            tblLicitacao.getColumnModel().getColumn(1).setPreferredWidth(90);
            tblLicitacao.getColumnModel().getColumn(2).setPreferredWidth(400);
            tblLicitacao.getColumnModel().getColumn(3).setPreferredWidth(90);
            tblLicitacao.getColumnModel().getColumn(4).setPreferredWidth(150);
        }

        jTabbedPane1.addTab("Licitações do material", jScrollPane2);

        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSeparator1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 740, Short.MAX_VALUE)
            .addGroup(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlCorpoLayout.createSequentialGroup()
                        .addGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(txtBuscarPor, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(txtBusca, GroupLayout.DEFAULT_SIZE, 598, Short.MAX_VALUE)
                            .addComponent(jLabel1)))
                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 716, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlCorpoLayout.setVerticalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlCorpoLayout.createSequentialGroup()
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtBuscarPor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtBusca, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE)
                .addContainerGap())
        );

        pnlCentro.add(pnlCorpo, BorderLayout.CENTER);

        jPanel1.add(pnlCentro, BorderLayout.CENTER);

        pnlBaixo.setBackground(new Color(237, 237, 237));

        btnOk.setFont(new Font("Dialog", 0, 12));
        btnOk.setMnemonic('O');
        btnOk.setText("F5 - Ok");
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        jSeparator3.setBackground(new Color(238, 238, 238));
        jSeparator3.setForeground(new Color(183, 206, 228));

        // Indeterminate because the number of rows a search will return is not known in advance.
        pbProgresso.setIndeterminate(true);

        GroupLayout pnlBaixoLayout = new GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(pnlBaixoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlBaixoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pbProgresso, GroupLayout.DEFAULT_SIZE, 615, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnOk, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(jSeparator3, GroupLayout.DEFAULT_SIZE, 740, Short.MAX_VALUE)
        );
        pnlBaixoLayout.setVerticalGroup(pnlBaixoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlBaixoLayout.createSequentialGroup()
                .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pnlBaixoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pbProgresso, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnOk, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );

        jPanel1.add(pnlBaixo, BorderLayout.PAGE_END);

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setPreferredSize(new Dimension(100, 65));

        lblTexto.setFont(new Font("Dialog", 1, 14));
        lblTexto.setText("Busca de materiais");

        jLabel6.setIcon(new ImageIcon(getClass().getResource("/eddydata/img/lupa_47.png")));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTexto)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 536, Short.MAX_VALUE)
                .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE))
        );
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblTexto, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
        );

        jPanel1.add(jPanel2, BorderLayout.NORTH);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Sizes the window to its components; the five-argument constructor then replaces this
        // size with 600 by 400.
        pack();
    }//GEN-END:initComponents

    private void jPanel1ComponentShown(ComponentEvent evt) {//GEN-FIRST:event_jPanel1ComponentShown

    }//GEN-LAST:event_jPanel1ComponentShown

    /**
     * Enter starts a new search; Up and Down move the table selection while focus stays in the
     * text field. For any other key i stays -1 and nothing scrolls.
     */
    private void txtBuscaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtBuscaKeyPressed
        int i = -1;

        switch (evt.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                ignorarBusca = true;

                buscar();
                break;
        case KeyEvent.VK_UP:

            if (tblPrincipal.getModel().getRowCount() != 0) {
                // With row 0 selected, Up gives i = -1, so the selection is unchanged and nothing
                // scrolls.
                i = tblPrincipal.getSelectedRow() - 1;

                if (i >= 0) {
                    tblPrincipal.setRowSelectionInterval(i, i);
                }
            }

            ignorarBusca = true;

            break;
        case KeyEvent.VK_DOWN:

            if (tblPrincipal.getModel().getRowCount() != 0) {
                // With no selection getSelectedRow returns -1, so Down gives i = 0 and selects the
                // first row; on the last row i equals the count and nothing changes.
                i = tblPrincipal.getSelectedRow() + 1;

                if (i < tblPrincipal.getModel().getRowCount()) {
                    tblPrincipal.setRowSelectionInterval(i, i);
                }
            }

            ignorarBusca = true;

            break;
        }

        if (i != -1) {
            // Scrolls the newly selected row into view inside the scroll pane.
            Rectangle r = tblPrincipal.getCellRect(i, 0, true);
            tblPrincipal.scrollRectToVisible(r);
        }
    }//GEN-LAST:event_txtBuscaKeyPressed

    /**
     * The selected table index is used directly on chavesItens, which holds because both lists are
     * filled in step and the table allows one selection; the window is disposed after the callback
     * runs.
     */
    private void btnOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
        if (callback != null)
        {
            if (tblPrincipal.getSelectedRow() != -1) {
                callback.acao((Material)chavesItens.get(tblPrincipal.getSelectedRow()));
            } else {
                callback.acao(null);
            }
        }        
        
        ok = true;
        fechar();
    }//GEN-LAST:event_btnOkActionPerformed

    private void jScrollPane2ComponentShown(ComponentEvent evt) {//GEN-FIRST:event_jScrollPane2ComponentShown
        // Reloads the processes each time the tab is shown, so a new selection in the main table
        // shows up when the tab is opened again.
        preencherLicitacao();
    }//GEN-LAST:event_jScrollPane2ComponentShown

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnOk;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator1;
    private JSeparator jSeparator3;
    private JTabbedPane jTabbedPane1;
    private JLabel lblTexto;
    private JProgressBar pbProgresso;
    private JPanel pnlBaixo;
    private JPanel pnlCentro;
    private JPanel pnlCorpo;
    private JTable tblLicitacao;
    private JTable tblPrincipal;
    private JTextField txtBusca;
    private JComboBox txtBuscarPor;
    // End of variables declaration//GEN-END:variables
}
