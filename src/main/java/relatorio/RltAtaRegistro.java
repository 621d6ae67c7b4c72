/*
 * Lets the user pick a licitação processo, optionally narrow it to one ata de registro, and then
 * print or preview the ata report for it. The constructor builds the form and at once opens the
 * process search. That search's callback fills three read-only labels and stores the chosen
 * modalidade, and these are the state ok() later reads. ok() builds an item query with a derived
 * QTD_GASTA column, looks up the processo's tipo_licitacao to choose between two Jasper report
 * files, hands the query and label texts to RptAtaRegistro, and then closes the dialog. The F5, F6
 * and F7 hotkeys and the three buttons lead to the same close, print and preview paths.
 */
package relatorio;

import componente.Acesso;
import componente.HotkeyDialog;
import componente.Util;

import java.awt.Dimension;
import java.sql.Connection;
import java.sql.ResultSet;

import rcms.DlgBuscaProcesso;
import rcms.Global;

public class RltAtaRegistro extends HotkeyDialog {

    /**
     * Used for the tipo_licitacao lookup in ok() and passed to RptAtaRegistro together with the
     * finished query.
     */
    private final Acesso acesso;
    /**
     * Taken once from acesso; used by the process search and by both lookups in preencherLabels.
     */
    private final Connection transacao;
    /**
     * Modalidade of the last processo chosen; stays 0 until the search returns one. A null search
     * result clears the labels but leaves this value as it was, and ok() then stops at its guard
     * before reading it.
     */
    private int id_modalidade;


    public RltAtaRegistro(Acesso acesso) {
        // A null owner with true gives a modal dialog with no parent window.
        super(null, true);
        this.acesso = acesso;
        transacao = acesso.getConexao();
        // Components must exist before buscarProcesso, because the search callback writes straight
        // into txtProcesso, txtNProcesso and txtModalidade.
        initComponents();
        buscarProcesso();
        // Runs after initComponents, whose pack() has already given the dialog the size the
        // centring arithmetic needs.
        centralizar_form();
    }

    @Override
    protected void eventoF5() {
        // F5 does the same as the Cancelar button.
        fechar();
    }

    @Override
    protected void eventoF6() {
        // false asks for direct printing; the flag is passed unchanged to RptAtaRegistro.emitir.
        ok(false);
    }

    @Override
    protected void eventoF7() {
        // true asks for a preview, the same path as the Visualizar button.
        ok(true);
    }

    /**
     * Opened from the constructor and again from the Buscar processo link; each call builds a
     * fresh search dialog with its own callback.
     */
    private void buscarProcesso() {
        DlgBuscaProcesso dlg = new DlgBuscaProcesso(transacao, new DlgBuscaProcesso.Callback() {

            @Override
            public void acao(DlgBuscaProcesso.Processo processo) {
                // A null result wipes all three labels, so ok() refuses to run until another
                // processo is picked.
                if (processo == null) {
                    txtProcesso.setText("");
                    txtNProcesso.setText("");
                    txtModalidade.setText("");
                } else {
                    // The modalidade travels with the id because the queries below match
                    // id_processo only together with its modalidade and the órgão.
                    preencherLabels(processo.getId_processo(), processo.getId_modalidade());
                }
            }
        });
        dlg.setExibirProcessosComItens(true);
        dlg.setExibirDeQualquerExercicio(true);
        dlg.setVisible(true);

    }

    /**
     * Fills the three labels for the chosen processo and keeps its modalidade for ok(). Órgão
     * comes from Global; the exercício is not filtered, so a processo from another exercício found
     * by the search still fills the processo label.
     */
    private void preencherLabels(String id_processo, int id_modalidade) {
        // The left join keeps the processo row even when it has no comissão; only column 1, the
        // processo text, is read here.
        String sql = "select processo, objeto, presidente, membro_01, membro_02, membro_03, hr_julgamento, dt_julgamento from licitacao_processo "
                + "left join licitacao_comissao on licitacao_processo.id_comissao = licitacao_comissao.id_comissao "
                + "where id_processo='" + id_processo + "' "
                + "and id_modalidade = " + id_modalidade + " "
                + "and id_orgao=" + Util.quotarStr(Global.Orgao.id);

        // Each lookup has its own try, so a failure fetching the processo still lets the
        // modalidade name load; after an exception the affected label keeps whatever text it had
        // before.
        try {
            ResultSet qry = transacao.createStatement().executeQuery(sql);
            if (qry.next()) {
                txtProcesso.setText(qry.getString(1));
            } else {
                txtProcesso.setText("");
            }
            // Set whether or not a row was found, so the number label that ok() checks is filled
            // as soon as a processo is chosen; ok() strips this mask again to get id_processo back
            // for its tipo_licitacao query.
            txtNProcesso.setText(Util.mascarar("####/####", id_processo));
            qry.getStatement().close();
            qry.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The name found here becomes the third report parameter in ok().
        sql = "select nome from licitacao_modalidade where id_modalidade =" + id_modalidade;
        try {
            ResultSet qry = transacao.createStatement().executeQuery(sql);
            if (qry.next()) {
                txtModalidade.setText(qry.getString(1));
            } else {
                txtModalidade.setText("");
            }
            qry.getStatement().close();
            qry.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stored even when either lookup failed, since ok() needs it for the tipo_licitacao query.
        this.id_modalidade = id_modalidade;
    }

    /**
     * Only disposes the dialog; the connection belongs to acesso and is not closed here.
     */
    private void fechar() {
        dispose();
    }

    /**
     * Centres the dialog on the toolkit's screen size: a 1280×1024 screen and a 400×300 dialog
     * give x = (1280−400)/2 = 440 and y = (1024−300)/2 = 362. Integer division drops an odd
     * leftover pixel, and a dialog larger than the screen gets negative coordinates.
     */
    public void centralizar_form() {
        Dimension dimension = this.getToolkit().getScreenSize();
        int x = ((int) (dimension.getWidth() - this.getSize().getWidth())) / 2;
        int y = ((int) (dimension.getHeight() - this.getSize().getHeight())) / 2;
        this.setLocation(x, y);
    }

    /**
     * Single path for both print and preview; visualizar only decides how the report is emitted.
     */
    private void ok(Boolean visualizar) {
        // txtNProcesso is non-empty only after preencherLabels ran for a chosen processo, so
        // passing this guard also means id_modalidade belongs to that processo.
        if (txtNProcesso.getText().length() == 0) {
            Util.mensagemErro("Selecione um processo licitatório!");
            return;
        }

        // Report parameters by position: 0 is the processo text, 1 the masked number and 2 the
        // modalidade name; RptAtaRegistro receives them in this order.
        String[] param_vet = new String[3];
        param_vet[0] = txtProcesso.getText();
        param_vet[1] = txtNProcesso.getText();
        param_vet[2] = txtModalidade.getText();

        // Returns one row per ata item with its supplier, period, material, quantity, unit,
        // QTD_GASTA and value. QTD_GASTA adds two amounts for the same material on the same ata.
        // The first is quantities from non-excluded compras with ID_COMPRA > 0 linked to the ata
        // and processo, where a line with a negative vl_unitario counts its quantity as negative.
        // The second is RCMS item quantities whose supplier line has VENCEDOR 'S' and whose
        // EXCLUIDA and BAIXA are 'N'. Example: compra lines of 10 and a negative-priced 3 give 7,
        // and requisitions of 5 make 12. A null total shows as 0.
        String sql = " SELECT AR.ID_ATAREGISTRO, AR.ID_PROCESSO, F.NOME, AR.INICIO, \n" +
        "           AR.TERMINO, ARI.ID_MATERIAL, EM.NOME, ARI.QUANTIDADE, \n" +
        "           ARI.UNIDADE, COALESCE(((SELECT coalesce(sum(case when (ci.vl_unitario < 0) then ci.quantidade * -1 else ci.quantidade end), 0) \n" +
        "                                           FROM COMPRA_ITEM CI \n" +
        "                                               INNER JOIN COMPRA C ON (CI.ID_COMPRA=C.ID_COMPRA \n" +
        "                                                   AND CI.ID_ORGAO = C.ID_ORGAO \n" +
        "                                                   AND CI.ID_EXERCICIO = C.ID_EXERCICIO \n" +
        "                                                   AND CI.ID_MATERIAL = ARI.ID_MATERIAL) \n" +
        "                                               WHERE C.ID_PROCESSO = AR.ID_PROCESSO \n" +
        "                                                   AND C.ATA_REGISTRO = AR.ID_ATAREGISTRO \n" +
        "                                                   AND (C.EXCLUIDA IS NULL OR C.EXCLUIDA = 'N') \n" +
        "                                                   AND C.ID_COMPRA > 0 \n" +
        "                                                   AND AR.id_ataregistro = C.ata_registro) \n" +
        "                                        + (select DISTINCT (coalesce((select sum(RI.QUANTIDADE) \n" +
        "                                                                            from RCMS R \n" +
        "                                                                                inner join RCMS_ITEM RI on RI.ID_RCMS = R.ID_RCMS \n" +
        "                                                                                    and RI.ID_ORGAO = R.ID_ORGAO \n" +
        "                                                                                    and RI.ID_EXERCICIO = R.ID_EXERCICIO \n" +
        "                                                                                inner join RCMS_FORNECE_ITEM RFI on RFI.ID_RCMS = R.ID_RCMS \n" +
        "                                                                                    and RFI.ID_ORGAO = R.ID_ORGAO \n" +
        "                                                                                    and RFI.ID_EXERCICIO = R.ID_EXERCICIO\n" +
        "                                                                                    and RFI.VENCEDOR = 'S' \n" +
        "                                                                                    and RFI.ID_REGRCMS = RI.ID_REGRCMS\n" +
        "                                                                            where R.ID_PROCESSO = LP.PROCESSO \n" +
        "                                                                                AND R.ATA_REGISTRO = A.ID_ATAREGISTRO \n" +
        "                                                                                and R.EXCLUIDA = 'N' \n" +
        "                                                                                and RI.ID_MATERIAL = PI.ID_MATERIAL \n" +
        "                                                                                and R.BAIXA = 'N'), 0)) as QTD_REQUISITADA \n" +
        "                                          from LICITACAO_PROCESSO LP \n" +
        "                                              inner join LICITACAO_COTACAO LC on LC.ID_PROCESSO = LP.ID_PROCESSO \n" +
        "                                                  and LC.ID_MODALIDADE = LP.ID_MODALIDADE \n" +
        "                                                  and LC.ID_EXERCICIO = LP.ID_EXERCICIO \n" +
        "                                                  and LC.ID_ORGAO = LP.ID_ORGAO \n" +
        "                                              inner join LICITACAO_ATAREGISTRO A on A.id_ataregistro = AR.ID_ATAREGISTRO \n" +
        "                                              inner join LICITACAO_ATAREGISTRO_ITEM PI on PI.id_ataregistro = a.id_ataregistro \n" +
        "                                              inner join ESTOQUE_MATERIAL M on M.ID_MATERIAL = PI.ID_MATERIAL \n" +
        "                                              inner join FORNECEDOR F on a.ID_FORNECEDOR = F.ID_FORNECEDOR \n" +
        "                                                  and a.ID_ORGAO = F.ID_ORGAO \n" +
        "                                          where (LP.PROCESSO = AR.ID_PROCESSO or LP.PROCESSO = AR.ID_PROCESSO) \n" +
        "                                              and LP.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n" +
        "                                              AND PI.ID_MATERIAL = ARI.ID_MATERIAL)), 0) AS QTD_GASTA, \n" +
        "           ARI.VALOR \n" +
        "FROM LICITACAO_ATAREGISTRO_ITEM ARI \n" +
        "    INNER JOIN LICITACAO_ATAREGISTRO AR ON ARI.ID_ATAREGISTRO = AR.ID_ATAREGISTRO \n" +
        "        AND ARI.ID_ORGAO = AR.ID_ORGAO \n" +
        "        AND ARI.ID_EXERCICIO = AR.ID_EXERCICIO \n" +
        "    LEFT JOIN ESTOQUE_MATERIAL EM ON ARI.ID_MATERIAL = EM.ID_MATERIAL \n" +
        "    INNER JOIN FORNECEDOR F on AR.ID_FORNECEDOR = F.ID_FORNECEDOR \n" +
        "        AND AR.ID_ORGAO = F.ID_ORGAO \n" +
        "WHERE ARI.ID_ORGAO = '" + Global.Orgao.id + "' \n";
        // Filters on the processo column read in preencherLabels, not on id_processo. When that
        // lookup found no row, the label is empty and no processo filter is added, leaving only
        // the órgão filter and the optional ata filter.
        if (txtProcesso.getText().length() > 0) {
            sql += "    AND AR.ID_PROCESSO = " + Util.quotarStr(txtProcesso.getText()) + "\n";
        }
        // Only a typed ata (digits under the mask "####/####") adds a filter; the slash is dropped before comparing, so 0012/2024
        // is matched as 00122024.
        if (!Util.desmascarar(txtAta.getMask(), txtAta.getText()).trim().isEmpty()) {
            sql += "    AND ARI.ID_ATAREGISTRO = " + Util.quotarStr(txtAta.getText().replace("/", "")) + "\n";
        }
        // Positional ordering: first by AR.ID_PROCESSO, then by AR.ID_ATAREGISTRO.
        sql += " ORDER BY 2,1";
        //SQL Para saber o tipo de licitação que está no processo.
        String sql_tipo = "select tipo_licitacao from licitacao_processo lp "
                + " where lp.id_processo='" + Util.desmascarar("####/####", txtNProcesso.getText()) + "' "
                + " and lp.ID_MODALIDADE = " + id_modalidade + " "
                + " and lp.id_orgao=" + Util.quotarStr(Global.Orgao.id);
        // Both names stay "" if the lookup throws, which falls through to the standard layout
        // below.
        String tipoLicitacao = "", relatorio1 = "";
        try {
            // This lookup goes through acesso rather than the transacao connection used by
            // preencherLabels, with the same órgão filter.
            ResultSet qry = acesso.createStatement().executeQuery(sql_tipo);
            // Only the first row is read; the processo is matched by id_processo, modalidade and
            // órgão, the same keys preencherLabels used.
            if (qry.next()) {
                tipoLicitacao = (qry.getString(1));
            } else {
                tipoLicitacao = "";
            }
            qry.getStatement().close();
            qry.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only tipo_licitacao "5" selects the desconto layout; any other value gets
        // ata_registro.jasper. That includes an empty value from a missing row or a failed lookup,
        // and a null column, since "5".equals(null) is false.
        if ("5".equals(tipoLicitacao)) {
            relatorio1 = "/rpt/ata_registro_desconto.jasper";
        } else {
            relatorio1 = "/rpt/ata_registro.jasper";
        }
        // The report receives finished SQL rather than separate filters, so every condition added
        // above must already be in sql at this point.
        RptAtaRegistro rpt = new RptAtaRegistro(acesso, sql, param_vet, relatorio1);
        // A failure while emitting is only printed; the dialog still closes below.
        try {
            rpt.emitir(visualizar);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Closes after any print or preview attempt, successful or not; only the missing-processo
        // guard leaves the dialog open.
        fechar();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        // Builds the form: the title panel goes NORTH, the button bar SOUTH and the field panel
        // CENTER, then pack() sizes the whole dialog.
        Group = new javax.swing.ButtonGroup();
        rdMotorista4 = new javax.swing.JRadioButton();
        jPanel1 = new javax.swing.JPanel();
        labTitulo = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        btnCancelar = new javax.swing.JButton();
        btnImprimir = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JSeparator();
        btnVisualizar = new javax.swing.JButton();
        pnlCorpo = new javax.swing.JPanel();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel1 = new javax.swing.JLabel();
        txtNProcesso = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtProcesso = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        txtModalidade = new javax.swing.JLabel();
        lblBuscarProcesso = new componente.EddyLinkLabel();
        jLabel6 = new javax.swing.JLabel();
        txtAta = new componente.EddyFormattedTextField();

        Group.add(rdMotorista4);
        rdMotorista4.setSelected(true);
        rdMotorista4.setText("Marca");
        rdMotorista4.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdMotorista4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        rdMotorista4.setOpaque(false);

        // Closing through the window frame disposes the dialog, the same end state as fechar().
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");

        jPanel1.setBackground(new java.awt.Color(250, 250, 255));
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));

        labTitulo.setFont(new java.awt.Font("Bitstream Vera Sans", 1, 12));
        labTitulo.setText("Atas de Registro");

        jLabel2.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        jLabel2.setText("Selecione as opções para a impressão");

        jLabel7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/imprimir_48.png")));

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(labTitulo)
                    .add(jLabel2))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 117, Short.MAX_VALUE)
                .add(jLabel7)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(labTitulo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 26, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel2))
                    .add(jLabel7))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel4.setBackground(new java.awt.Color(237, 237, 237));
        jPanel4.setOpaque(false);

        btnCancelar.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        // The three buttons route to the same handlers that the F5, F6 and F7 hotkeys reach.
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnImprimir.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        btnImprimir.setMnemonic('O');
        btnImprimir.setText("F6 - Imprimir");
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        jSeparator3.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator3.setForeground(new java.awt.Color(183, 206, 228));

        btnVisualizar.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        btnVisualizar.setMnemonic('O');
        btnVisualizar.setText("F7 - Visualizar");
        btnVisualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVisualizarActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel4Layout.createSequentialGroup()
                        .add(12, 12, 12)
                        .add(btnImprimir)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnVisualizar)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnCancelar)
                        .addContainerGap())
                    .add(jSeparator3)))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .add(jSeparator3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnVisualizar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnImprimir, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(13, 13, 13))
        );
        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pnlCorpo.setBackground(new java.awt.Color(250, 250, 255));

        jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
        jSeparator1.setForeground(new java.awt.Color(183, 206, 228));

        jLabel1.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        jLabel1.setForeground(new java.awt.Color(153, 0, 0));
        jLabel1.setText("Processo:");

        txtNProcesso.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 12));

        jLabel3.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        jLabel3.setForeground(new java.awt.Color(153, 0, 0));
        jLabel3.setText("Número:");

        txtProcesso.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 12));

        jLabel4.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        jLabel4.setForeground(new java.awt.Color(153, 0, 0));
        jLabel4.setText("Modalidade:");

        txtModalidade.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 12));

        lblBuscarProcesso.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/lupa_16.png")));
        lblBuscarProcesso.setText("Buscar processo");
        lblBuscarProcesso.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        lblBuscarProcesso.setOpaque(false);
        lblBuscarProcesso.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblBuscarProcessoMouseClicked(evt);
            }
        });

        jLabel6.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        jLabel6.setForeground(new java.awt.Color(153, 0, 0));
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel6.setText("Ata:");

        txtAta.setForeground(new java.awt.Color(0, 0, 255));
        txtAta.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 12));
        // ok() reads this mask back through getMask() to tell whether any ata digits were typed.
        txtAta.setMask("####/####");
        txtAta.setName("");

        org.jdesktop.layout.GroupLayout pnlCorpoLayout = new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlCorpoLayout.createSequentialGroup()
                .add(23, 23, 23)
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 354, Short.MAX_VALUE))
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(jLabel4)
                            .add(jLabel3)
                            .add(jLabel1))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(txtNProcesso)
                            .add(txtModalidade)
                            .add(txtProcesso))
                        .add(0, 0, Short.MAX_VALUE))
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(63, 63, 63)
                        .add(txtAta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 89, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(0, 205, Short.MAX_VALUE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlCorpoLayout.createSequentialGroup()
                        .add(jLabel6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE)
                        .add(192, 192, 192)
                        .add(lblBuscarProcesso, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(14, 14, 14)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(txtProcesso))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel3)
                    .add(txtNProcesso))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel4)
                    .add(txtModalidade))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(lblBuscarProcesso, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel6)
                    .add(txtAta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(36, Short.MAX_VALUE))
        );
        // The field panel takes the centre region, so it absorbs any extra height or width when
        // the dialog is resized.
        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        // Gives the dialog its preferred size from the layouts; centralizar_form in the
        // constructor depends on this size already being set.
        pack();
    }

    /**
     * Reopens the search; a new choice overwrites the labels and id_modalidade, and a null result
     * clears the labels.
     */
    private void lblBuscarProcessoMouseClicked(java.awt.event.MouseEvent evt) {
        buscarProcesso();
    }

    /**
     * Preview path, same as F7.
     */
    private void btnVisualizarActionPerformed(java.awt.event.ActionEvent evt) {
        ok(true);
    }

    /**
     * Cancel path, same as F5.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        fechar();
    }

    /**
     * Print path, same as F6.
     */
    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
        ok(false);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup Group;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnVisualizar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JLabel labTitulo;
    private componente.EddyLinkLabel lblBuscarProcesso;
    private javax.swing.JPanel pnlCorpo;
    private javax.swing.JRadioButton rdMotorista4;
    /**
     * Ata number typed under the mask ####/####; left empty, ok() adds no ata filter.
     */
    private componente.EddyFormattedTextField txtAta;
    /**
     * Label, not an input: holds the modalidade name, which ok() sends as report parameter 2.
     */
    private javax.swing.JLabel txtModalidade;
    /**
     * Holds id_processo under the ####/#### mask; its emptiness is the guard in ok(), and its
     * unmasked digits key the tipo_licitacao lookup.
     */
    private javax.swing.JLabel txtNProcesso;
    /**
     * Holds the processo column from licitacao_processo; it is used both as report parameter 0 and
     * as the AR.ID_PROCESSO filter value.
     */
    private javax.swing.JLabel txtProcesso;
    // End of variables declaration//GEN-END:variables
}
