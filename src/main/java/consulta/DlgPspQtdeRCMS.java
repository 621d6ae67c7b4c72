/*
 * Counts RCMS records that match optional filters and shows the count in a read-only field of a
 * dialog. Typing in any filter field ticks that filter's checkbox. F7 or the Consultar button
 * calls consultar, which builds one WHERE clause from the fixed year and organ conditions plus
 * each ticked filter, and runs a count query through acesso. The destination filter keeps a code
 * field and a name field in step: leaving the code field looks the name up by id, and leaving the
 * name field searches by name prefix, opening a pick list when several destinations match.
 */
package consulta;

import componente.Acesso;
import componente.EddyListModel;
import componente.HotkeyDialog;
import componente.Util;

import eddydata.modelo.janela.DlgLista;

import java.util.Vector;

import rcms.Global;

/**
 * The eventoF5, eventoF6 and eventoF7 overrides are the HotkeyDialog hooks. The F5 and F7 buttons
 * in the bottom bar call the same actions, so the keys and the buttons behave the same way.
 */
public class DlgPspQtdeRCMS extends HotkeyDialog {

    /**
     * Database access passed to the constructor. Every query in this dialog goes through it, both
     * the destination lookups and the count. It is assigned after initComponents, which is
     * harmless because no query runs during construction.
     */
    private Acesso acesso;

    /**
     * F5 closes the dialog, the same action as the "F5 - Fechar" button.
     */
    protected void eventoF5() {
        fechar();
    }

    /**
     * F6 has no action in this dialog, and there is no F6 button.
     */
    protected void eventoF6() {
    }

    /**
     * F7 runs the count, the same path the "F7 - Consultar" button takes through
     * btnVisualizarActionPerformed.
     */
    protected void eventoF7() {
        consultar();
    }

    /**
     * Fills both destination fields from a name search. When the search gives null (no match, or
     * the pick list closed without a choice) both fields are cleared. That way a code never stays
     * next to a name it does not belong to, because consultar filters by the code field.
     */
    private void buscarDestino(String nome) {
        String[] destino = buscarDestino_(nome);
        if (destino != null) {
            txtCodDestino.setText(destino[0]);
            txtDestino.setText(destino[1]);
        } else {
            txtCodDestino.setText("");
            txtDestino.setText("");
        }
    }

    /**
     * Returns {id, name} as strings, or null. The match is a case-insensitive prefix: "cen"
     * becomes LIKE 'CEN%' against the upper-cased name. One match is returned directly. Several
     * matches open a list of names and return the chosen row. No match, or leaving the list
     * without a choice, returns null.
     */
    public String[] buscarDestino_(String nome) {
        String sql = " SELECT D.ID_DESTINO, D.NOME FROM ESTOQUE_DESTINO D "
                + " WHERE UPPER(D.NOME) LIKE "
                + Util.quotarStr(nome.toUpperCase() + '%');
        // The ordering fixes the row order of matriz. The list below is built in that same order,
        // which lets the callback use the list index directly as a row index.
        sql += " ORDER BY D.NOME";
        // Each row is an Object[] with the id at position 0 and the name at position 1.
        final Vector matriz = acesso.getMatrizPura(sql);
        if (matriz.size() > 1) {
            EddyListModel mdl = new EddyListModel();
            // Adds only the names to the list model, in matriz order. Entry i in the list is
            // therefore row i in matriz. Example: rows [(7,"CENTRO"),(3,"CENTRAL")] give the list
            // "CENTRO","CENTRAL", and choosing index 1 yields {"3","CENTRAL"}.
            for (int i = 0; i < matriz.size(); i++) {
                mdl.addElement(((Object[]) matriz.get(i))[1].toString());
            }
            // A final array so the anonymous callback can hand its result back to this method.
            // Local variables captured by an inner class cannot be reassigned.
            final String[] saida = new String[2];
            DlgLista.Callback callback = new DlgLista.Callback() {
                public void acao(int indice) {
                    // Index -1 is treated as no choice, so both slots stay null and the method
                    // later returns null.
                    if (indice == -1) {
                        saida[0] = null;
                        saida[1] = null;
                    } else {
                        Object[] lin = (Object[]) matriz.get(indice);
                        saida[0] = lin[0].toString();
                        saida[1] = lin[1].toString();
                    }
                    // Puts keyboard focus back on the destination name field once the list reports
                    // its result.
                    DlgPspQtdeRCMS.this.txtDestino.requestFocus();
                }
            };

            DlgLista lista = new DlgLista(null, true, mdl, callback, "Destinos similares");
            // saida is read as soon as setVisible returns. The result is correct only if the list
            // dialog blocks until it closes, so that the callback has already run.
            lista.setVisible(true);
            // If the callback never ran, or it reported -1, both slots are null and the caller
            // gets null rather than an empty pair.
            if (saida[0] == null && saida[1] == null) {
                return null;
            }
            return saida;
        } else if (matriz.size() == 1) {
            Object[] lin = (Object[]) matriz.get(0);
            return new String[]{Util.extrairStr(lin[0]), Util.extrairStr(lin[1])};
        } else {
            return null;
        }
    }

    /**
     * Looks up a destination name by its numeric id, and returns null when no row has that id. The
     * int is joined straight into the SQL, so only digits can reach the query.
     */
    private String buscarDestino(int id_destino) {
        String sql = " SELECT D.NOME FROM ESTOQUE_DESTINO D "
                + " WHERE D.ID_DESTINO = " + id_destino;
        Vector v = acesso.getMatrizPura(sql);
        if (v.size() == 0) {
            return null;
        }
        return Util.extrairStr(((Object[]) v.get(0))[0]);
    }

    /**
     * Creates new form DlgPspQtdeRCMS
     */
    public DlgPspQtdeRCMS(Acesso acesso) {
        super(null, true);
        // The layout is built and packed first, then centralizar runs on the dialog at its final
        // size. acesso is only needed once the user triggers a lookup or a count.
        initComponents();
        centralizar();
        this.acesso = acesso;

    }

    /**
     * The window close button uses DISPOSE_ON_CLOSE, so it has the same effect as F5 and the
     * Fechar button.
     */
    private void fechar() {
        dispose();
    }

    /**
     * Builds the count query. The fixed conditions (the current Global.exercicio, the organ id
     * quoted as a string, and EXCLUIDA = 'N') are always applied. Each ticked checkbox adds one
     * AND clause, and a filled field whose checkbox is unticked is ignored. BETWEEN includes both
     * ends: Ficha 10 to 20 adds " and ID_FICHA between 10 and 20", which matches 10, 20 and
     * everything in between.
     */
    private void consultar() {
        StringBuffer where = new StringBuffer();
        where.append("where ID_EXERCICIO = " + Global.exercicio + " and ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " and EXCLUIDA = 'N'");
        // Both dates come from the masked date fields and are converted to SQL literals by
        // Util.parseSqlDate.
        if (ckPeriodo.isSelected()) {
            where.append(" and DATA between " + Util.parseSqlDate(txtData1.getText()) + " and " + Util.parseSqlDate(txtData2.getText()));
        }
        if (ckFicha.isSelected()) {
            where.append(" and ID_FICHA between " + Util.parseSqlInt(txtFicha1.getText()) + " and " + Util.parseSqlInt(txtFicha2.getText()));
        }
        if (ckNumero.isSelected()) {
            where.append(" and ID_RCMS between " + Util.parseSqlInt(txtNumero1.getText()) + " and " + Util.parseSqlInt(txtNumero2.getText()));
        }
        // Filters by the code field only. The name field is shown to the user but never used in
        // the query.
        if (ckDestino.isSelected()) {
            where.append(" and ID_DESTINO = " + Util.parseSqlInt(txtCodDestino.getText()));
        }

        // The StringBuffer is turned into a string by the concatenation.
        String sql = "select count(ID_RCMS) from RCMS "+where;
        // Writes the final SQL to standard output on each query.
        System.out.println(sql);
        // A COUNT without GROUP BY always returns exactly one row, so reading row 0 is enough.
        Vector<Object[]> v = acesso.getVector(sql);
        // Shows the count as text in the read-only quantity field.
        txtQuantidade.setText(Util.extrairStr(v.get(0)[0]));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup = new javax.swing.ButtonGroup();
        GroupOrdem = new javax.swing.ButtonGroup();
        jPanel2 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        btnCancelar = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JSeparator();
        btnVisualizar = new javax.swing.JButton();
        pnlCorpo = new javax.swing.JPanel();
        ckPeriodo = new javax.swing.JCheckBox();
        ckNumero = new javax.swing.JCheckBox();
        txtNumero1 = new componente.EddyNumericField();
        txtNumero2 = new componente.EddyNumericField();
        jLabel1 = new javax.swing.JLabel();
        txtData1 = new componente.EddyFormattedTextField();
        jLabel3 = new javax.swing.JLabel();
        txtData2 = new componente.EddyFormattedTextField();
        ckFicha = new javax.swing.JCheckBox();
        txtFicha1 = new componente.EddyNumericField();
        jLabel5 = new javax.swing.JLabel();
        txtFicha2 = new componente.EddyNumericField();
        ckDestino = new javax.swing.JCheckBox();
        txtCodDestino = new componente.EddyNumericField();
        txtDestino = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtQuantidade = new componente.EddyNumericField();

        // Closing the window disposes it instead of hiding it, matching fechar.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Consulta");
        setResizable(false);
        // Only losing focus is forwarded, and its handler is empty.
        addWindowFocusListener(new java.awt.event.WindowFocusListener() {
            public void windowGainedFocus(java.awt.event.WindowEvent evt) {
            }
            public void windowLostFocus(java.awt.event.WindowEvent evt) {
                formWindowLostFocus(evt);
            }
        });
        // When the window opens, focus moves to the first date field.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        // Bottom strip, 50 pixels high, holding the separator and the two action buttons. It is
        // placed at the south edge below.
        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel4.setBackground(new java.awt.Color(237, 237, 237));
        jPanel4.setOpaque(false);

        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 12));
        btnCancelar.setMnemonic('C');
        // The button text names the hotkey that runs the same action.
        btnCancelar.setText("F5 - Fechar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        jSeparator3.setForeground(new java.awt.Color(183, 206, 228));

        btnVisualizar.setFont(new java.awt.Font("Dialog", 0, 12));
        btnVisualizar.setMnemonic('O');
        btnVisualizar.setText("F7 - Consultar");
        btnVisualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVisualizarActionPerformed(evt);
            }
        });

        // Buttons are pushed to the right by a growing leading gap, with the separator running
        // across the full width above them.
        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(244, Short.MAX_VALUE)
                .add(btnVisualizar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnCancelar)
                .addContainerGap())
            .add(jSeparator3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 470, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .add(jSeparator3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnVisualizar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        // White body panel holding the filter rows and the result. It fills the centre of the
        // dialog.
        pnlCorpo.setBackground(new java.awt.Color(255, 255, 255));

        ckPeriodo.setBackground(new java.awt.Color(255, 255, 255));
        ckPeriodo.setFont(new java.awt.Font("Dialog", 0, 11));
        ckPeriodo.setForeground(new java.awt.Color(0, 0, 255));
        ckPeriodo.setText("Período:");
        ckPeriodo.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        ckNumero.setBackground(new java.awt.Color(255, 255, 255));
        ckNumero.setFont(new java.awt.Font("Dialog", 0, 11));
        ckNumero.setText("Número:");
        ckNumero.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        txtNumero1.setForeground(new java.awt.Color(0, 0, 255));
        txtNumero1.setDecimalFormat("");
        txtNumero1.setFont(new java.awt.Font("Dialog", 1, 11));
        // Integer-only input, matching the ID_RCMS range that consultar builds with
        // Util.parseSqlInt.
        txtNumero1.setIntegerOnly(true);
        txtNumero1.setName("");
        // Releasing any key in this field ticks the Número checkbox, so typing a value turns the
        // filter on. Clearing the field does not untick it.
        txtNumero1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNumero1KeyReleased(evt);
            }
        });

        txtNumero2.setForeground(new java.awt.Color(0, 0, 255));
        txtNumero2.setDecimalFormat("");
        txtNumero2.setFont(new java.awt.Font("Dialog", 1, 11));
        txtNumero2.setIntegerOnly(true);
        txtNumero2.setName("");
        txtNumero2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNumero2KeyReleased(evt);
            }
        });

        jLabel1.setText("à");

        txtData1.setForeground(new java.awt.Color(0, 0, 255));
        txtData1.setFont(new java.awt.Font("Dialog", 1, 11));
        // The two-two-four digit mask gives the fixed layout that Util.parseSqlDate reads in
        // consultar.
        txtData1.setMask("##/##/####");
        txtData1.setName("");
        txtData1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtData1KeyReleased(evt);
            }
        });

        jLabel3.setText("à");

        txtData2.setForeground(new java.awt.Color(0, 0, 255));
        txtData2.setFont(new java.awt.Font("Dialog", 1, 11));
        txtData2.setMask("##/##/####");
        txtData2.setName("");
        txtData2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtData2KeyReleased(evt);
            }
        });

        ckFicha.setBackground(new java.awt.Color(255, 255, 255));
        ckFicha.setFont(new java.awt.Font("Dialog", 0, 11));
        ckFicha.setText("Ficha:");
        ckFicha.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        txtFicha1.setForeground(new java.awt.Color(0, 0, 255));
        txtFicha1.setDecimalFormat("");
        txtFicha1.setFont(new java.awt.Font("Dialog", 1, 11));
        txtFicha1.setIntegerOnly(true);
        txtFicha1.setName("");
        txtFicha1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtFicha1KeyReleased(evt);
            }
        });

        jLabel5.setText("à");

        txtFicha2.setForeground(new java.awt.Color(0, 0, 255));
        txtFicha2.setDecimalFormat("");
        txtFicha2.setFont(new java.awt.Font("Dialog", 1, 11));
        txtFicha2.setIntegerOnly(true);
        txtFicha2.setName("");
        txtFicha2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtFicha2KeyReleased(evt);
            }
        });

        ckDestino.setBackground(new java.awt.Color(255, 255, 255));
        ckDestino.setFont(new java.awt.Font("Dialog", 0, 11));
        ckDestino.setText("Destino:");
        ckDestino.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        txtCodDestino.setDecimalFormat("");
        txtCodDestino.setFont(new java.awt.Font("Dialog", 0, 11));
        txtCodDestino.setIntegerOnly(true);
        txtCodDestino.setName("ID_DESTINO");
        // Leaving the code field resolves it to a name, or clears both fields when no destination
        // has that id.
        txtCodDestino.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodDestinoFocusLost(evt);
            }
        });
        txtCodDestino.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodDestinoKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtCodDestinoKeyReleased(evt);
            }
        });

        txtDestino.setFont(new java.awt.Font("Dialog", 0, 11));
        txtDestino.setName("");
        // Leaving the name field runs the prefix search, which may open the pick list.
        txtDestino.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDestinoFocusLost(evt);
            }
        });
        // Key release in the name field ticks the Destino checkbox, just as in the code field.
        txtDestino.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDestinoKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtDestinoKeyReleased(evt);
            }
        });

        jLabel2.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel2.setText("Quantidade de RCMS:");

        // Output only. consultar writes the count here, and the user cannot edit it.
        txtQuantidade.setEditable(false);
        txtQuantidade.setDecimalFormat("");
        txtQuantidade.setFont(new java.awt.Font("Dialog", 1, 11));
        txtQuantidade.setIntegerOnly(true);
        txtQuantidade.setName("");

        org.jdesktop.layout.GroupLayout pnlCorpoLayout = new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        // Three rows of label, first value, "à" and second value (Período, Número, Ficha), then
        // the Destino row with code and name, then the quantity row.
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(ckFicha)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, ckNumero, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 68, Short.MAX_VALUE)
                            .add(ckPeriodo))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(txtData1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                            .add(txtFicha1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, txtNumero1, 0, 0, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(jLabel3)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(txtData2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE))
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(jLabel1)
                                    .add(jLabel5))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(txtFicha2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                                    .add(txtNumero2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE))))
                        .add(182, 182, 182))
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(ckDestino)
                        .add(18, 18, 18)
                        .add(txtCodDestino, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 51, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(txtDestino, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(jLabel2)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(txtQuantidade, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE)
                        .add(246, 246, 246))))
        );
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel3)
                    .add(ckPeriodo)
                    .add(txtData1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtData2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(txtNumero1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtNumero2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(ckNumero))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(txtFicha1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtFicha2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel5)
                    .add(ckFicha))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(ckDestino)
                    .add(txtDestino, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtCodDestino, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 39, Short.MAX_VALUE)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(txtQuantidade, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(43, 43, 43))
        );

        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to its components' preferred sizes. This runs before the constructor
        // calls centralizar.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void formWindowOpened(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowOpened
    {//GEN-HEADEREND:event_formWindowOpened
        // Starts the user on the first date of the period filter.
        txtData1.requestFocus();
    }//GEN-LAST:event_formWindowOpened

    private void formWindowLostFocus(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowLostFocus
    }//GEN-LAST:event_formWindowLostFocus

    private void btnVisualizarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnVisualizarActionPerformed
    {//GEN-HEADEREND:event_btnVisualizarActionPerformed
        eventoF7();
    }//GEN-LAST:event_btnVisualizarActionPerformed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnCancelarActionPerformed
    {//GEN-HEADEREND:event_btnCancelarActionPerformed
        fechar();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * The text is parsed as a double and cast to int, so "12" gives 12 and any fractional part is
     * dropped. When no destination has that id, both fields are cleared so no stale name remains.
     */
    private void txtCodDestinoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodDestinoFocusLost
        int destino_ = (int) Util.tentarExtrairDouble(txtCodDestino.getText());
        String destino = buscarDestino(destino_);
        if (destino != null) {
            txtDestino.setText(destino);
        } else {
            txtCodDestino.setText("");
            txtDestino.setText("");
        }
    }//GEN-LAST:event_txtCodDestinoFocusLost

    private void txtCodDestinoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodDestinoKeyPressed
     }//GEN-LAST:event_txtCodDestinoKeyPressed

    /**
     * An empty name field triggers no search, so the code field keeps whatever it held.
     */
    private void txtDestinoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDestinoFocusLost
        if (txtDestino.getText().length() != 0) {
            buscarDestino(txtDestino.getText());
        }
    }//GEN-LAST:event_txtDestinoFocusLost

    private void txtDestinoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDestinoKeyPressed
       }//GEN-LAST:event_txtDestinoKeyPressed

    /**
     * Typing in either date field ticks Período. The txtData2 handler delegates here.
     */
    private void txtData1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtData1KeyReleased
        ckPeriodo.setSelected(true);
    }//GEN-LAST:event_txtData1KeyReleased

    private void txtData2KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtData2KeyReleased
        txtData1KeyReleased(evt);
    }//GEN-LAST:event_txtData2KeyReleased

    /**
     * Each number field ticks Número on key release.
     */
    private void txtNumero1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNumero1KeyReleased
        ckNumero.setSelected(true);
    }//GEN-LAST:event_txtNumero1KeyReleased

    private void txtNumero2KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNumero2KeyReleased
        ckNumero.setSelected(true);
    }//GEN-LAST:event_txtNumero2KeyReleased

    /**
     * Typing in either Ficha field ticks the Ficha checkbox. txtFicha2 delegates here.
     */
    private void txtFicha1KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFicha1KeyReleased
        ckFicha.setSelected(true);
    }//GEN-LAST:event_txtFicha1KeyReleased

    private void txtFicha2KeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFicha2KeyReleased
        txtFicha1KeyReleased(evt);
    }//GEN-LAST:event_txtFicha2KeyReleased

    /**
     * Typing in the code or the name field ticks Destino. The name field delegates here.
     */
    private void txtCodDestinoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodDestinoKeyReleased
        ckDestino.setSelected(true);
    }//GEN-LAST:event_txtCodDestinoKeyReleased

    private void txtDestinoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDestinoKeyReleased
        txtCodDestinoKeyReleased(evt);
    }//GEN-LAST:event_txtDestinoKeyReleased

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup GroupOrdem;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnVisualizar;
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JCheckBox ckDestino;
    private javax.swing.JCheckBox ckFicha;
    private javax.swing.JCheckBox ckNumero;
    private javax.swing.JCheckBox ckPeriodo;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JPanel pnlCorpo;
    private componente.EddyNumericField txtCodDestino;
    private componente.EddyFormattedTextField txtData1;
    private componente.EddyFormattedTextField txtData2;
    private javax.swing.JTextField txtDestino;
    private componente.EddyNumericField txtFicha1;
    private componente.EddyNumericField txtFicha2;
    private componente.EddyNumericField txtNumero1;
    private componente.EddyNumericField txtNumero2;
    private componente.EddyNumericField txtQuantidade;
    // End of variables declaration//GEN-END:variables
}
