/*
 * Collects a requisition date range, an optional vehicle and a sort order, then builds an SQL
 * query and hands it to RptListagemRcmsVeiculo to print or preview. The vehicle combo is filled
 * from the fleet tables when the dialog is built and refilled on each key press in the search
 * field. That lookup is limited to the organ in Global and, when one is set, to the unit in
 * Global. The buttons and the F5, F6 and F7 hooks all lead to either fechar or ok. ok builds the
 * query on a new thread, disposes the dialog and then emits the report, using the same acesso that
 * fills the combo.
 */
package rcms;

import componente.Acesso;
import componente.EddyFormattedTextField;
import componente.HotkeyDialog;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import relatorio.RptListagemRcmsVeiculo;

/**
 * Overrides the eventoF5, eventoF6 and eventoF7 hooks of HotkeyDialog so that each does the same
 * as the button whose label names that key.
 */
public class DlgListagemRcmsVeiculo extends HotkeyDialog {

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnCancelar;
    private JButton btnImprimir;
    private JButton btnVisualizar;
    private ButtonGroup buttonGroup;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JSeparator jSeparator1;
    private JSeparator jSeparator3;
    private JSeparator jSeparator6;
    private JLabel labTitulo;
    private JPanel pnlCorpo;
    private JRadioButton rbDataRcms;
    private JRadioButton rbPlaca;
    private JRadioButton rbRCMS;
    private JTextField txtBusca;
    /**
     * Start and end of the period, both masked as ##/##/####; ok turns their text into SQL dates
     * with Util.parseSqlDate and also shows the raw text in the report's period line.
     */
    private EddyFormattedTextField txtData1;
    private EddyFormattedTextField txtData2;
    /**
     * Holds an empty first entry followed by "PLACA - NOME" strings; ok recovers the plate by
     * cutting the selected text at the first "-", so choosing the empty entry means no plate
     * filter.
     */
    private JComboBox txtPlaca;

    /**
     * Assigned by the constructor before the first preencherVeiculos call, because that query runs
     * through it; ok also passes it on to the report.
     */
    private Acesso acesso;
    // End of variables declaration//GEN-END:variables

   private void initComponents() {

      buttonGroup = new ButtonGroup();
      jPanel1 = new JPanel();
      labTitulo = new JLabel();
      jLabel2 = new JLabel();
      jLabel6 = new JLabel();
      jPanel2 = new JPanel();
      jPanel4 = new JPanel();
      btnCancelar = new JButton();
      btnImprimir = new JButton();
      jSeparator3 = new JSeparator();
      btnVisualizar = new JButton();
      pnlCorpo = new JPanel();
      txtData1 = new EddyFormattedTextField();
      jLabel3 = new JLabel();
      txtData2 = new EddyFormattedTextField();
      jSeparator1 = new JSeparator();
      jLabel4 = new JLabel();
      jLabel5 = new JLabel();
      jLabel8 = new JLabel();
      rbRCMS = new JRadioButton();
      rbPlaca = new JRadioButton();
      jSeparator6 = new JSeparator();
      rbDataRcms = new JRadioButton();
      txtPlaca = new JComboBox<>();
      txtBusca = new JTextField();
      jLabel7 = new JLabel();

      // Closing the window disposes the dialog, the same thing fechar does.
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      setTitle("Imprimir");

      jPanel1.setBackground(new Color(237, 237, 237));
      jPanel1.setPreferredSize(new Dimension(100, 65));

      labTitulo.setFont(new Font("Dialog", 1, 14));
      labTitulo.setText("LISTAGEM DE OF/RCMS POR VEÍCULO (PLACA)");

      jLabel2.setFont(new Font("Dialog", 0, 12));
      jLabel2.setText("Selecione as opções para a impressão");

      // If this image is not on the classpath, getResource returns null and building the ImageIcon
      // fails, which stops the dialog from being created.
      jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_48.png")));

      GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
      jPanel1.setLayout(jPanel1Layout);
      jPanel1Layout.setHorizontalGroup(
         jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
         .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
               .add(labTitulo)
               .add(jLabel2))
            .addPreferredGap(LayoutStyle.RELATED, 28, Short.MAX_VALUE)
            .add(jLabel6)
            .addContainerGap())
      );
      jPanel1Layout.setVerticalGroup(
         jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
         .add(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
               .add(jPanel1Layout.createSequentialGroup()
                  .add(labTitulo)
                  .addPreferredGap(LayoutStyle.RELATED)
                  .add(jLabel2))
               .add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .add(12, 12, 12))
      );

      this.getContentPane().add(jPanel1, BorderLayout.PAGE_START);

      // Fixes the button strip at 50 pixels high; BorderLayout gives the CENTER body whatever
      // height is left.
      jPanel2.setPreferredSize(new Dimension(100, 50));
      jPanel2.setLayout(new BorderLayout());

      jPanel4.setBackground(new Color(237, 237, 237));
      jPanel4.setOpaque(false);

      btnCancelar.setFont(new Font("Dialog", 0, 12));
      btnCancelar.setMnemonic('C');
      btnCancelar.setText("F5 - Cancelar");
      btnCancelar.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            btnCancelarActionPerformed(evt);
         }
      });

      btnImprimir.setFont(new Font("Dialog", 0, 12));
      btnImprimir.setMnemonic('O');
      btnImprimir.setText("F6 - Imprimir");
      btnImprimir.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            btnImprimirActionPerformed(evt);
         }
      });

      jSeparator3.setBackground(new Color(238, 238, 238));
      jSeparator3.setForeground(new Color(183, 206, 228));

      btnVisualizar.setFont(new Font("Dialog", 0, 12));
      btnVisualizar.setMnemonic('O');
      btnVisualizar.setText("F7 - Visualizar");
      btnVisualizar.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            btnVisualizarActionPerformed(evt);
         }
      });

      GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
      jPanel4.setLayout(jPanel4Layout);
      jPanel4Layout.setHorizontalGroup(
         jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
         .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
            .addContainerGap(75, Short.MAX_VALUE)
            .add(btnImprimir)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(btnVisualizar)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(btnCancelar)
            .addContainerGap())
         .add(jSeparator3, GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE)
      );
      jPanel4Layout.setVerticalGroup(
         jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
         .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
            .add(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
               .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
               .add(btnVisualizar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
               .add(btnImprimir, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap())
      );

      jPanel2.add(jPanel4, BorderLayout.CENTER);

      getContentPane().add(jPanel2, BorderLayout.SOUTH);

      pnlCorpo.setBackground(new Color(255, 255, 255));

      txtData1.setForeground(new Color(0, 0, 255));
      txtData1.setFont(new Font("Dialog", 1, 11));
      txtData1.setMask("##/##/####");
      txtData1.setName("");

      jLabel3.setText("à");

      txtData2.setForeground(new Color(0, 0, 255));
      txtData2.setFont(new Font("Dialog", 1, 11));
      txtData2.setMask("##/##/####");
      txtData2.setName("");

      jSeparator1.setBackground(new Color(239, 243, 231));
      jSeparator1.setForeground(new Color(183, 206, 228));

      jLabel4.setText("Período RCMS:");

      jLabel5.setText("Placa Veículo:");

      jLabel8.setFont(new Font("Dialog", 1, 11));
      jLabel8.setText("Ordem");

      rbRCMS.setBackground(new Color(255, 255, 255));
      // The three radio buttons share buttonGroup, and rbRCMS starts selected, so a report run
      // without touching these options is sorted by RCMS number.
      buttonGroup.add(rbRCMS);
      rbRCMS.setFont(new Font("Dialog", 0, 11));
      rbRCMS.setSelected(true);
      rbRCMS.setText("RCMS");
      rbRCMS.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      rbRCMS.setMargin(new Insets(0, 0, 0, 0));
      rbRCMS.setOpaque(false);

      rbPlaca.setBackground(new Color(255, 255, 255));
      buttonGroup.add(rbPlaca);
      rbPlaca.setFont(new Font("Dialog", 0, 11));
      rbPlaca.setText("Placa Veículo");
      rbPlaca.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      rbPlaca.setMargin(new Insets(0, 0, 0, 0));
      rbPlaca.setOpaque(false);

      rbDataRcms.setBackground(new Color(255, 255, 255));
      buttonGroup.add(rbDataRcms);
      rbDataRcms.setFont(new Font("Dialog", 0, 11));
      rbDataRcms.setText("Data RCMS");
      rbDataRcms.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      rbDataRcms.setMargin(new Insets(0, 0, 0, 0));
      rbDataRcms.setOpaque(false);

      txtPlaca.setFont(new Font("Dialog", 1, 11));
      txtPlaca.setName("");

      // keyPressed runs before the typed character is placed in the field, so each lookup uses the
      // text as it stood before that key, and every key press starts a new database query.
      txtBusca.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent evt) {
            txtBuscaKeyPressed(evt);
         }
      });

      jLabel7.setText("Bucar Placa:");

      GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
      pnlCorpo.setLayout(pnlCorpoLayout);
      pnlCorpoLayout.setHorizontalGroup(
         pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
         .add(jSeparator1, GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE)
         .add(pnlCorpoLayout.createSequentialGroup()
            .addContainerGap()
            .add(jLabel4)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(txtData1, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jLabel3)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(txtData2, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(149, Short.MAX_VALUE))
         .add(pnlCorpoLayout.createSequentialGroup()
            .addContainerGap()
            .add(jLabel7)
            .add(20, 20, 20)
            .add(txtBusca, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(200, Short.MAX_VALUE))
         .add(pnlCorpoLayout.createSequentialGroup()
            .addContainerGap()
            .add(jLabel5)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(txtPlaca, GroupLayout.PREFERRED_SIZE, 287, GroupLayout.PREFERRED_SIZE)
            .add(31, 31, 31))
         .add(jSeparator6, GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE)
         .add(pnlCorpoLayout.createSequentialGroup()
            .addContainerGap()
            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
               .add(jLabel8)
               .add(pnlCorpoLayout.createSequentialGroup()
                  .add(10, 10, 10)
                  .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                     .add(rbRCMS)
                     .add(rbDataRcms))
                  .add(30, 30, 30)
                  .add(rbPlaca)))
            .addContainerGap(217, Short.MAX_VALUE))
      );
      pnlCorpoLayout.setVerticalGroup(
         pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
         .add(pnlCorpoLayout.createSequentialGroup()
            .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel4)
               .add(txtData1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
               .add(jLabel3)
               .add(txtData2, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.UNRELATED)
            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(txtBusca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(jLabel7))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel5)
               .add(txtPlaca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jSeparator6, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.UNRELATED)
            .add(jLabel8)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(rbRCMS)
               .add(rbPlaca))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(rbDataRcms)
            .addContainerGap(23, Short.MAX_VALUE))
      );

      getContentPane().add(pnlCorpo, BorderLayout.CENTER);

      // Must come after all panels are added, since it computes the window size from their
      // preferred sizes.
      pack();
   }

/**
 * Preview path: ok(true) makes the report open its preview screen rather than print directly.
 */
private void btnVisualizarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnVisualizarActionPerformed
    ok(true);
}//GEN-LAST:event_btnVisualizarActionPerformed

    /** Closes the dialog */
    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        fechar();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Print path: ok(false) emits the report without a preview; eventoF6 does the same.
     */
    private void btnImprimirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        ok(false);
    }//GEN-LAST:event_btnImprimirActionPerformed

    /**
     * Passes the current search text, which may be empty; an empty or blank string removes the
     * name filter and lists every vehicle again.
     */
    private void txtBuscaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtBuscaKeyPressed
        preencherVeiculos(txtBusca.getText());
    }//GEN-LAST:event_txtBuscaKeyPressed

    @Override
    protected void eventoF5() {
        // F5 matches the Cancelar button and closes the dialog without building a report.
        fechar();
    }

    @Override
    protected void eventoF6() {
        ok(false);
    }

    @Override
    protected void eventoF7() {
        ok(true);
    }
    
    /**
     * The dialog is modal, since true is passed to the super constructor. initComponents must run
     * first because preencherVeiculos fills txtPlaca, and acesso must be set before that call. The
     * empty search string makes the first fill list every vehicle the organ and unit filters
     * allow.
     */
    public DlgListagemRcmsVeiculo(Frame parent, Acesso acesso) {
        super(parent, true);
        initComponents();
        this.acesso = acesso;
        setLocationRelativeTo(this);
        preencherVeiculos("");
    }

    private void fechar() {
        // Releases the dialog; nothing is kept, so a new dialog has to be built to run another
        // report.
        this.dispose();
    }

    /**
     * Lists fleet vehicles for the current organ, ordered by plate. When Global.id_unidade is
     * non-null and non-empty, only vehicles whose sector maps to that unit are listed; rows where
     * the left join found no unit drop out, because the comparison with null fails. A non-blank vl
     * adds a case-insensitive prefix match on the vehicle name. For example, " cam " becomes LIKE
     * 'CAM%'.
     */
    private void preencherVeiculos(String vl) {
        txtPlaca.removeAllItems();
        String sql = "select V.PLACA, coalesce  (V.NOME, '') from FROTA_VEICULO V\n" +
                    "inner join FROTA_VEICULO_SETOR S on S.ID_VEICULO_SETOR = V.ID_SETOR\n" +
                    "left join CONTABIL_UNIDADE U on U.ID_UNIDADE_FROTA = S.ID_UNIDADE\n" +
                    "where V.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
                    
        if (Global.id_unidade!= null &&! Global.id_unidade.isEmpty()){
            sql = sql + " and U.ID_UNIDADE = "  + Util.quotarStr(Global.id_unidade);
        }
        if (!vl.trim().equals("")) {
            sql = sql + " and UPPER(V.NOME) LIKE " + Util.quotarStr(vl.trim().toUpperCase() + "%");
        }
        sql = sql + "ORDER BY V.PLACA";
        // Each row is {PLACA, NOME}; coalesce turns a missing name into "", so such a vehicle
        // appears as "ABC1234 - ".
        Vector<Object[]> v = acesso.getVector(sql);
        txtPlaca.removeAllItems();
        // The leading empty entry is the "no plate" choice; it is also selected by default after
        // each refill.
        txtPlaca.addItem("");
        for (Object[] row : v) {
            txtPlaca.addItem(row[0] + " - " + row[1]);
        }
    }

    /**
     * Formata e emite o relatório
     * @param visualizar Se TRUE exibe a tela de preview
     */
    private void ok(final boolean visualizar) {
        // Moves keyboard focus to the preview button before the worker thread reads the field
        // values.
        btnVisualizar.requestFocus();
        // Field values are read, the dialog is disposed and the report is emitted, in that order,
        // on this new thread. A failure while emitting reaches only the catch below.
        new Thread() {

            @Override
            public void run() {

               // Keeps requisitions that are not excluded, belong to the current organ and
               // exercise, and are dated within the two dates, both ends inclusive, because
               // BETWEEN is used. The first eight characters of the expense code must be one of
               // the five listed codes. Only item prices from the winning supplier, VENCEDOR =
               // 'S', are counted.
               String where = 
                       "\nWHERE R.ID_RCMS > 0 AND R.EXCLUIDA = 'N' "
                     + "\nAND R.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id)
                     + "\nAND R.ID_EXERCICIO = " + Global.exercicio 
                     + "\nAND R.DATA BETWEEN " + Util.parseSqlDate(txtData1.getText())
                     + "\nAND " + Util.parseSqlDate(txtData2.getText())
                     + "\nAND SUBSTRING (S.ID_DESPESA FROM 1 FOR 8) in ('33903039', '33903620', '33903919', "
                     + "\n'33913039', '33913919') "
                     + "\nAND FI.VENCEDOR = 'S'"
                    ;
               
               // A combo entry holds no ";", so this normally yields a single element. For
               // "ABC1234 - CAMINHAO" it yields that text, which is cut to "ABC1234" below. The
               // empty entry yields [""], and a null selection yields an empty array; both add no
               // plate condition.
               String[] placas = txtPlaca.getSelectedItem() != null ? txtPlaca.getSelectedItem().toString().split(";") : new String[]{};
                StringBuilder sb = new StringBuilder();
                
                for (String placa : placas) {

                    // Skips blank pieces, so choosing the empty combo entry leaves the report
                    // covering every plate in the period.
                    if (placa == null || placa.toString().isEmpty()) {
                        continue;
                    }
                    placa = placa.split("-")[0].trim();
                    // PLACA_VEICULO holds several plates separated by ";", each possibly masked, so
                    // the plate is matched as one whole entry of that list, without its mask.
                    sb.append(sb.length() > 0 ? " OR " : "").append("';' || replace(replace(upper(R.PLACA_VEICULO), '-', ''), ' ', '') || ';' like ").append(Util.quotarStr("%;" + placa.toUpperCase() + ";%"));

                }
                
                // Adds the plate conditions as one parenthesised OR group, so they cannot combine
                // with the AND conditions above in unintended ways.
                if (sb.length() > 0) {
                    where += " AND (" + sb + ")";
                }
                
                 String ordem = "";
                 
                 // Column order matters because the ORDER BY clauses below use positions: 1 is the
                 // plate, 3 the date and 4 the RCMS number. The second column is a null
                 // placeholder, and VL_TOTAL comes from the winning supplier's item value. The
                 // fleet vehicle is left-joined, so requisitions whose plate text matches no
                 // registered vehicle are still listed.
                 String sql = 
                           " SELECT R.PLACA_VEICULO, null, R.DATA, R.ID_RCMS, I.DESCRICAO, "
                         + "\nI.UNIDADE, I.QUANTIDADE, R.ID_EXERCICIO,  FI.VALOR AS VL_TOTAL  "
                         + "\nFROM RCMS R "
                         + "\nINNER JOIN RCMS_ITEM I ON I.ID_RCMS = R.ID_RCMS AND I.ID_EXERCICIO = R.ID_EXERCICIO "
                         + "\nINNER JOIN CONTABIL_DESPESA S on S.ID_REGDESPESA = R.ID_SUBELEMENTO "
                         + "\nAND I.ID_ORGAO = R.ID_ORGAO "
                         + "\nLEFT JOIN FROTA_VEICULO V ON V.PLACA = R.PLACA_VEICULO and V.ID_ORGAO = R.ID_ORGAO "
                         + "\nINNER JOIN RCMS_FORNECE_ITEM  FI ON FI.ID_REGRCMS = I.ID_REGRCMS AND FI.ID_EXERCICIO = I.ID_EXERCICIO AND FI.ID_ORGAO = I.ID_ORGAO"
                         ;
                         
                 

                  // Only one radio button can be selected because they share buttonGroup, so at
                  // most one of these branches sets ordem. The numbers are select-list positions:
                  // 4 is R.ID_RCMS, 3 is R.DATA and 1 is R.PLACA_VEICULO. "ORDER BY 1,4" therefore
                  // sorts by plate first and by RCMS number within the same plate.
                  if (rbRCMS.isSelected()) {
                    ordem = 
                              " ORDER BY 4 \n"
                              ;
                }if (rbDataRcms.isSelected()) {
                          ordem = 
                              " ORDER BY 4,3\n"
                              ;
                }if (rbPlaca.isSelected()) {
                          ordem = 
                              " ORDER BY 1,4\n"
                              ;
                }
                
                
                 
                // Writes the full query to standard output on every run.
                System.out.println(sql + where + ordem);
                                   
                String titulo = "LISTAGEM DE RCMS POR VEÍCULO - PLACA ";
                // Uses the raw text of the date fields, so the header shows exactly what was
                // typed, whatever parseSqlDate made of it.
                String periodo = "PERÍODO: " + txtData1.getText() + " à " + txtData2.getText();

                // The report gets this dialog as its owner, together with acesso, the title, the
                // finished SQL and the period line.
                RptListagemRcmsVeiculo rpt = new RptListagemRcmsVeiculo(DlgListagemRcmsVeiculo.this, acesso, titulo, sql + where + ordem, periodo);
                // The dialog is disposed before emitting, so it is already closed while the report
                // prints or shows its preview.
                DlgListagemRcmsVeiculo.this.dispose();
                try {
                    rpt.emitir(visualizar);
                } catch (Exception ex) {
                    // Shows the failure through Util.erro. Since the dialog is already gone,
                    // running the report again means opening a new dialog.
                    Util.erro("Falha ao emitir relatório.", ex);
                }
            }
        }.start();
    }
}
