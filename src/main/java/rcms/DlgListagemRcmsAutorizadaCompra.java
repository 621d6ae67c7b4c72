/*
 * Modal dialog that lets the user choose filters and then prints or previews a listing of RCMS
 * records authorized for purchase. The Imprimir and Visualizar buttons and the F6 and F7 hotkeys
 * all lead into ok. ok builds one SQL string from a fixed base query, a clause for the
 * Global.Orgao id and Global.exercicio, and optional clauses for period, RCMS number range and
 * ficha range, and builds a matching report title alongside it. ok runs the query once to make
 * sure at least one row exists, then passes the same SQL text and title to
 * RptListagemRcmsAutorizadaCompra and closes the dialog on success. The Acesso given to the
 * constructor is the only database handle, and ok is the only place that uses it.
 */
package rcms;

import componente.Acesso;
import componente.HotkeyDialog;
import componente.Util;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.ParseException;

import relatorio.RptListagemRcmsAutorizadaCompra;

/**
 * Extends HotkeyDialog, whose eventoF5, eventoF6 and eventoF7 hooks are overridden at the end to
 * mirror the three buttons.
 */
public class DlgListagemRcmsAutorizadaCompra extends HotkeyDialog {

    /**
     * Builds the widgets first and then stores acesso. This order is harmless because acesso is
     * read only when ok runs after a button or hotkey.
     */
    public DlgListagemRcmsAutorizadaCompra(java.awt.Frame parent, Acesso acesso) {
        // true makes the dialog modal, so the parent frame is blocked until the dialog is
        // disposed.
        super(parent, true);
        initComponents();
        this.acesso = acesso;
        setLocationRelativeTo(this);
    }

    /**
     * Shared by the Cancelar button and the F5 hotkey; it discards the dialog without running any
     * query.
     */
    private void fechar() {
        this.dispose();
    }

    /**
     * visualizar goes straight to rpt.emitir: true for preview (Visualizar, F7) and false for
     * printing (Imprimir, F6). The statement is concatenated as sql + where + cmd + groupBy, so
     * every optional clause in cmd must start with AND and be separated from its neighbours by a
     * newline or space.
     */
    private void ok(boolean visualizar) {
        // Limits every listing to the current Global.Orgao id, quoted as a string, and the current
        // Global.exercicio. It is appended after the join, so it is the statement's only WHERE.
        String where = "\nWHERE R.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " "
                + "AND R.ID_EXERCICIO = " + Global.exercicio + '\n';
        String cmd = "", titulo = "";
        // There is no WHERE here. The AUTORIZADO_COMPRA test is part of the inner join's ON
        // condition together with VENCEDOR = 'S', so only RCMS rows authorized for purchase that
        // have at least one winning supplier item survive. For an inner join this keeps the same
        // rows that a WHERE test would.
        String sql = 
                "select R.ID_RCMS, R.DATA, R.DATA_AUTORIZACAO_COMPRA "
                + "from RCMS R\n" +
                "inner join RCMS_FORNECE_ITEM RI on " +
                "RI.ID_RCMS = R.ID_RCMS and RI.ID_ORGAO = R.ID_ORGAO and " +
                    "RI.ID_EXERCICIO = R.ID_EXERCICIO and RI.VENCEDOR = 'S'\n" + 
                "AND R.AUTORIZADO_COMPRA = 'S'";
        
        // rdTodos is the only button in buttonGroup and is selected in initComponents, so this
        // branch runs in normal use. It sets cmd and titulo with = rather than +=, which is why it
        // must stay first: placed below the other filters, it would wipe out the clauses they had
        // added.
        if(buttonGroup.isSelected(rdTodos.getModel())) {
            cmd = "AND R.EXCLUIDA = 'N'\n";
            titulo = "LISTAGEM GERAL DE RCMS AUTORIZADAS PARA COMPRA ";
        }
        // The CAST drops any time part of DATA_AUTORIZACAO_COMPRA, so both typed dates are
        // included whole, and BETWEEN is inclusive at both ends. The title shows the dates exactly
        // as they were typed in the masked fields.
        if(ckPeriodo.isSelected()) {
            cmd += "AND CAST(R.DATA_AUTORIZACAO_COMPRA AS DATE) "
                    + "BETWEEN " + Util.parseSqlDate(txtData1.getText()) + " "
                            + "AND " + Util.parseSqlDate(txtData2.getText()) + '\n';
            titulo += " - PERÍODO DE " + txtData1.getText() + " À " + txtData2.getText();
        }
        if(ckRcms.isSelected()) {
            // A ParseException anywhere in this block is only printed. ok then carries on with
            // whatever cmd and titulo held at that point.
            try {
                // A reversed range or an empty bound makes ok return silently: no query runs, no
                // message appears and the dialog stays open. For example, 5 to 12 passes, while 12
                // to 5, or 5 to an empty field, ends here.
                if(txtRcms1.getDoubleValue() > txtRcms2.getDoubleValue()
                        || txtRcms1.getText().length() == 0 || txtRcms2.getText().length() == 0) return;
                cmd += "AND R.ID_RCMS BETWEEN " + Util.parseSqlInt(txtRcms1.getText()) + 
                        " AND " + Util.parseSqlInt(txtRcms2.getText()) + '\n';
                // The title shows both bounds formatted with the 0000 pattern, while the SQL uses
                // the values returned by Util.parseSqlInt.
                titulo += " - RCMS " + Util.formatar("0000", Integer.valueOf(txtRcms1.getText())) + " A " + Util.formatar("0000", Integer.valueOf(txtRcms2.getText()));
            } catch (ParseException ex) { ex.printStackTrace(); }
        }
        // Unlike the number range, the ficha bounds are not checked for order or emptiness. A
        // reversed range simply matches no rows and ends in the not-found error below. This clause
        // opens with its own newline because the earlier clauses end with one and this one does
        // not; the leading newline in groupBy makes up for the missing trailing one.
        if(ckFicha.isSelected()) {
            cmd += "\nAND R.ID_FICHA BETWEEN " + Util.parseSqlInt(txtFicha1.getText()) + " AND " + Util.parseSqlInt(txtFicha2.getText());
            titulo += " - FICHA " + txtFicha1.getText() + " À " + txtFicha2.getText();
        }
        // The join yields one row per winning item, so an RCMS with three winning items would come
        // out three times. Grouping by ID_RCMS, DATA and DATA_AUTORIZACAO_COMPRA collapses them
        // into one row, and ORDER BY 1 sorts by RCMS id.
        String groupBy = "\nGROUP BY 1, 2, 3\n" +
                "ORDER BY 1";
        try {
            // The query runs here only to test for an empty result. The report receives the SQL
            // text, not this ResultSet.
            Statement stmt = acesso.novaTransacao().createStatement();
            ResultSet rs = stmt.executeQuery(sql + where + cmd + groupBy);
            // An empty result is turned into an exception so that it reaches the same Util.erro
            // handler as database and report errors, carrying this message. The dialog then stays
            // open so the filters can be changed.
            if(!rs.next()) throw new Exception("Nenhuma compra autorizada encontrada");
            RptListagemRcmsAutorizadaCompra rpt = new RptListagemRcmsAutorizadaCompra(
                    this, acesso, titulo, sql + where + cmd + groupBy);
            rpt.emitir(visualizar);
            // The dialog is disposed only after emitir returns normally; any exception skips this
            // line.
            this.dispose();
        } catch (Exception ex) { Util.erro("Falha ao emitir relatório.", ex); }
    }

    /**
     * Database access supplied by the caller. ok opens a statement through novaTransacao with it
     * and also hands it to the report.
     */
    private Acesso acesso;

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // buttonGroup holds only rdTodos. Because clicking a selected radio button in a group does
        // not deselect it, rdTodos stays selected, and ok relies on that.
        buttonGroup = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        labTitulo = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        btnCancelar = new javax.swing.JButton();
        btnImprimir = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JSeparator();
        btnVisualizar = new javax.swing.JButton();
        pnlCorpo = new javax.swing.JPanel();
        ckPeriodo = new javax.swing.JCheckBox();
        ckRcms = new javax.swing.JCheckBox();
        txtRcms1 = new componente.EddyNumericField();
        txtRcms2 = new componente.EddyNumericField();
        jLabel1 = new javax.swing.JLabel();
        txtData1 = new componente.EddyFormattedTextField();
        jLabel3 = new javax.swing.JLabel();
        txtData2 = new componente.EddyFormattedTextField();
        rdTodos = new javax.swing.JRadioButton();
        jSeparator4 = new javax.swing.JSeparator();
        jSeparator1 = new javax.swing.JSeparator();
        ckFicha = new javax.swing.JCheckBox();
        txtFicha1 = new componente.EddyNumericField();
        jLabel4 = new javax.swing.JLabel();
        txtFicha2 = new componente.EddyNumericField();

        // With DISPOSE_ON_CLOSE, closing the window frees the dialog just as Cancelar does, and no
        // report is emitted.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");

        jPanel1.setBackground(new java.awt.Color(237, 237, 237));
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));

        labTitulo.setFont(new java.awt.Font("Dialog", 1, 14));
        labTitulo.setText("LISTAGEM DE RCMS AUTORIZADAS PARA COMPRA");

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Selecione as opções para a impressão");

        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/imprimir_48.png"))); // NOI18N

        // Header panel: the title and hint are stacked on the left, and the printer icon is pushed
        // to the right by the stretchable gap between them.
        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(labTitulo)
                    .add(jLabel2))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jLabel6)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(labTitulo)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel2))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(12, 12, 12))
        );

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel4.setBackground(new java.awt.Color(237, 237, 237));
        jPanel4.setOpaque(false);

        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 12));
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        // Each button only forwards to its handler. The labels name the F5 to F7 keys that the
        // eventoF overrides below also handle.
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnImprimir.setFont(new java.awt.Font("Dialog", 0, 12));
        btnImprimir.setMnemonic('O');
        btnImprimir.setText("F6 - Imprimir");
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        jSeparator3.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator3.setForeground(new java.awt.Color(183, 206, 228));

        btnVisualizar.setFont(new java.awt.Font("Dialog", 0, 12));
        btnVisualizar.setMnemonic('O');
        btnVisualizar.setText("F7 - Visualizar");
        btnVisualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVisualizarActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The leading container gap can grow without limit, which pushes the three buttons to the
        // right edge.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(62, Short.MAX_VALUE)
                .add(btnImprimir)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnVisualizar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnCancelar)
                .addContainerGap())
            .add(jSeparator3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 403, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .add(jSeparator3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnVisualizar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnImprimir, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pnlCorpo.setBackground(new java.awt.Color(255, 255, 255));

        ckPeriodo.setBackground(new java.awt.Color(250, 250, 250));
        ckPeriodo.setFont(new java.awt.Font("Dialog", 0, 11));
        ckPeriodo.setText("Período:");
        ckPeriodo.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        ckRcms.setBackground(new java.awt.Color(250, 250, 250));
        ckRcms.setFont(new java.awt.Font("Dialog", 0, 11));
        ckRcms.setText("Número :");
        ckRcms.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        txtRcms1.setForeground(new java.awt.Color(0, 0, 255));
        txtRcms1.setDecimalFormat("####");
        txtRcms1.setFont(new java.awt.Font("Dialog", 1, 11));
        // setIntegerOnly limits the field to whole numbers. ok still reads it with getDoubleValue
        // for the order check and with getText for the SQL and the title.
        txtRcms1.setIntegerOnly(true);
        txtRcms1.setName(""); // NOI18N

        txtRcms2.setForeground(new java.awt.Color(0, 0, 255));
        txtRcms2.setDecimalFormat("###");
        txtRcms2.setFont(new java.awt.Font("Dialog", 1, 11));
        txtRcms2.setIntegerOnly(true);
        txtRcms2.setName(""); // NOI18N

        jLabel1.setText("à");

        txtData1.setForeground(new java.awt.Color(0, 0, 255));
        txtData1.setFont(new java.awt.Font("Dialog", 1, 11));
        // The mask fixes the shape of two digits, two digits and four digits separated by slashes.
        // ok passes the raw text to Util.parseSqlDate and copies it into the title.
        txtData1.setMask("##/##/####");
        txtData1.setName(""); // NOI18N

        jLabel3.setText("à");

        txtData2.setForeground(new java.awt.Color(0, 0, 255));
        txtData2.setFont(new java.awt.Font("Dialog", 1, 11));
        txtData2.setMask("##/##/####");
        txtData2.setName(""); // NOI18N

        rdTodos.setBackground(new java.awt.Color(250, 250, 250));
        buttonGroup.add(rdTodos);
        rdTodos.setFont(new java.awt.Font("Dialog", 0, 11));
        // Selected from the start, so ok begins with the EXCLUIDA filter and the base title.
        rdTodos.setSelected(true);
        rdTodos.setText("Todas as requisições");
        rdTodos.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
        jSeparator1.setForeground(new java.awt.Color(183, 206, 228));

        ckFicha.setBackground(new java.awt.Color(250, 250, 250));
        ckFicha.setFont(new java.awt.Font("Dialog", 0, 11));
        ckFicha.setText("Ficha :");
        ckFicha.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        txtFicha1.setForeground(new java.awt.Color(0, 0, 255));
        txtFicha1.setDecimalFormat("####");
        txtFicha1.setFont(new java.awt.Font("Dialog", 1, 11));
        txtFicha1.setIntegerOnly(true);
        txtFicha1.setName(""); // NOI18N

        jLabel4.setText("à");

        txtFicha2.setForeground(new java.awt.Color(0, 0, 255));
        txtFicha2.setDecimalFormat("####");
        txtFicha2.setFont(new java.awt.Font("Dialog", 1, 11));
        txtFicha2.setIntegerOnly(true);
        txtFicha2.setName(""); // NOI18N

        // Body layout: the period, number and ficha rows share left alignment. txtFicha1 and
        // txtFicha2 share horizontal columns with txtRcms1 and txtRcms2, so the ficha fields line
        // up under the number fields.
        org.jdesktop.layout.GroupLayout pnlCorpoLayout = new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(rdTodos)
                .add(18, 18, 18))
            .add(jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 403, Short.MAX_VALUE)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(ckPeriodo)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(txtData1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 67, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jLabel3)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(txtData2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 67, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(ckRcms)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                    .add(pnlCorpoLayout.createSequentialGroup()
                                        .add(txtFicha1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 44, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(jLabel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .add(pnlCorpoLayout.createSequentialGroup()
                                        .add(txtRcms1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 44, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(jLabel1)))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(txtFicha2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 44, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRcms2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 44, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 182, Short.MAX_VALUE))
                    .add(jSeparator4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 393, Short.MAX_VALUE)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(ckFicha)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 344, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(9, 9, 9)
                .add(rdTodos)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(ckPeriodo)
                    .add(txtData1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3)
                    .add(txtData2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(ckRcms)
                    .add(txtRcms1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel1)
                    .add(txtRcms2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(ckFicha)
                    .add(txtFicha1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4)
                    .add(txtFicha2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(18, Short.MAX_VALUE))
        );

        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from these layouts, and the constructor positions it only after
        // this call.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Preview path, the same as F7.
     */
    private void btnVisualizarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVisualizarActionPerformed
        ok(true);
    }//GEN-LAST:event_btnVisualizarActionPerformed

    /**
     * Close path, the same as F5.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
         fechar();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Print path, the same as F6.
     */
    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        ok(false);
    }//GEN-LAST:event_btnImprimirActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnVisualizar;
    /**
     * Group whose sole member is rdTodos; ok asks it whether rdTodos is selected.
     */
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JCheckBox ckFicha;
    private javax.swing.JCheckBox ckPeriodo;
    private javax.swing.JCheckBox ckRcms;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JLabel labTitulo;
    private javax.swing.JPanel pnlCorpo;
    private javax.swing.JRadioButton rdTodos;
    /**
     * Masked date fields whose raw text feeds both the BETWEEN clause and the title.
     */
    private componente.EddyFormattedTextField txtData1;
    private componente.EddyFormattedTextField txtData2;
    /**
     * Bounds for R.ID_FICHA, used without any order or emptiness check.
     */
    private componente.EddyNumericField txtFicha1;
    private componente.EddyNumericField txtFicha2;
    /**
     * Bounds for R.ID_RCMS; ok rejects a reversed or empty pair before it queries.
     */
    private componente.EddyNumericField txtRcms1;
    private componente.EddyNumericField txtRcms2;
    // End of variables declaration//GEN-END:variables

    @Override
    protected void eventoF5() {
        // The F5 hotkey matches the Cancelar button's label and action.
        fechar();
    }

    @Override
    protected void eventoF6() {
        // F6 prints, matching btnImprimir.
        ok(false);
    }

    @Override
    protected void eventoF7() {
        // F7 previews, matching btnVisualizar.
        ok(true);
    }
}
