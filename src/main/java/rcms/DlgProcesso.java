/*
 * Dialog that asks for a process number and a whole-number percentage, checks that the process
 * exists in LICITACAO_PROCESSO, and then opens the RptSaldoItens report as a preview or for
 * printing. The Acesso constructor builds the components and keeps the Acesso that both the lookup
 * query and the report use. The Imprimir and Visualizar buttons and the F6 hook all go through ok.
 * ok validates the input, runs verificaProcesso, creates and shows the report, and only then
 * disposes the dialog. The Cancelar button and the F5 hook just dispose it.
 */
package rcms;

import componente.Acesso;
import componente.EddyDataSource;
import componente.EddyNumericField;
import componente.HotkeyDialog;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import relatorio.RptSaldoItens;

public class DlgProcesso extends HotkeyDialog {

   private ButtonGroup GroupOrdem;
   private JButton btnCancelar;
   private JButton btnImprimir;
   private JButton btnVisualizar;
   private ButtonGroup buttonGroup;
   private JLabel jLabel1;
   private JLabel jLabel2;
   private JLabel jLabel3;
   private JLabel jLabel6;
   private JPanel jPanel1;
   private JPanel jPanel2;
   private JPanel jPanel4;
   private JSeparator jSeparator1;
   private JSeparator jSeparator3;
   private JLabel labTitulo;
   private JPanel pnlCorpo;
   private EddyNumericField txtPorcentagem;
   /**
    * Public, so other code can read or prefill the process number. ok reads its text both for the
    * existence lookup and as the process argument of the report.
    */
   public JTextField txtProcesso;
   /**
    * Database handle supplied by the constructor. verificaProcesso uses it to run the lookup, and
    * ok passes it on to RptSaldoItens.
    */
   private Acesso acesso;

   /**
    * Builds the three regions of the content pane: a grey header with title and icon at
    * PAGE_START, the button bar at SOUTH and the two input fields in CENTER. Every component field
    * is created here, so this must run before any handler or focus call touches them.
    */
   private void initComponents() {//GEN-BEGIN:initComponents
      buttonGroup = new ButtonGroup();
      GroupOrdem = new ButtonGroup();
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
      jSeparator1 = new JSeparator();
      jLabel1 = new JLabel();
      txtProcesso = new JTextField();
      txtPorcentagem = new EddyNumericField();
      jLabel3 = new JLabel();

      // Closing the window from its frame disposes the dialog, the same effect as fechar, so no
      // report is produced.
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setTitle("Imprimir");
      jPanel1.setBackground(new java.awt.Color(237, 237, 237));
      jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));
      labTitulo.setFont(new java.awt.Font("Dialog", 1, 14));
      labTitulo.setText("SALDO DE ITENS POR PROCESSO");

      jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
      jLabel2.setText("Informe o processo e a porcentagem");

      jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_48.png")));
      GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
      jPanel1.setLayout(jPanel1Layout);
      // Title and subtitle stack on the left. The flexible gap (80 preferred, growing up to
      // Short.MAX_VALUE) pushes the icon to the right edge as the dialog widens.
      jPanel1Layout.setHorizontalGroup(
         jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
         .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
         .addContainerGap()
         .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
         .add(labTitulo)
         .add(jLabel2, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE))
         .addPreferredGap(LayoutStyle.RELATED, 80, Short.MAX_VALUE)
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
      getContentPane().add(jPanel1, BorderLayout.PAGE_START);

      jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
      jPanel2.setLayout(new java.awt.BorderLayout());

      jPanel4.setBackground(new java.awt.Color(237, 237, 237));
      jPanel4.setOpaque(false);
      btnCancelar.setFont(new java.awt.Font("Dialog", 0, 11));
      btnCancelar.setMnemonic('C');
      btnCancelar.setText("F5 - Cancelar");
      // Each button delegates to a private handler, so a button and its matching hotkey override
      // reach the same code path.
      btnCancelar.addActionListener(new java.awt.event.ActionListener() {

         public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnCancelarActionPerformed(evt);
         }
      });

      btnImprimir.setFont(new java.awt.Font("Dialog", 0, 11));
      btnImprimir.setMnemonic('O');
      btnImprimir.setText("F6 - Imprimir");
      btnImprimir.addActionListener(new java.awt.event.ActionListener() {

         public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnImprimirActionPerformed(evt);
         }
      });

      jSeparator3.setBackground(new java.awt.Color(238, 238, 238));
      jSeparator3.setForeground(new java.awt.Color(183, 206, 228));
      btnVisualizar.setFont(new java.awt.Font("Dialog", 0, 11));
      btnVisualizar.setMnemonic('O');
      btnVisualizar.setText("F7 - Visualizar");
      btnVisualizar.addActionListener(new java.awt.event.ActionListener() {

         public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnVisualizarActionPerformed(evt);
         }
      });

      GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
      jPanel4.setLayout(jPanel4Layout);
      // Buttons run left to right as Imprimir, Visualizar, Cancelar. The trailing container gap
      // can grow, so the buttons stay on the left while the separator spans the full width.
      jPanel4Layout.setHorizontalGroup(
         jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
         .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
         .addContainerGap()
         .add(btnImprimir)
         .add(15, 15, 15)
         .add(btnVisualizar)
         .addPreferredGap(LayoutStyle.UNRELATED)
         .add(btnCancelar)
         .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         .add(jSeparator3, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
      );
      jPanel4Layout.setVerticalGroup(
         jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
         .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
         .add(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
         .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
         .add(btnImprimir, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .add(btnVisualizar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
         .addContainerGap())

      );
      jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

      getContentPane().add(jPanel2, BorderLayout.SOUTH);

      pnlCorpo.setBackground(new java.awt.Color(255, 255, 255));
      jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
      jSeparator1.setForeground(new java.awt.Color(183, 206, 228));
      jLabel1.setText("Processo:");

      txtProcesso.setFont(new java.awt.Font("Dialog", 0, 11));
      txtProcesso.setName("");
      txtProcesso.setPreferredSize(new java.awt.Dimension(128, 21));
      txtPorcentagem.setDecimalFormat("");
      txtPorcentagem.setFont(new java.awt.Font("Dialog", 0, 11));
      // The percentage field is limited to integers. ok later converts its text with
      // Util.extrairDouble before handing it to the report.
      txtPorcentagem.setIntegerOnly(true);
      txtPorcentagem.setName("");
      jLabel3.setText("Porcentagem:");

      GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
      pnlCorpo.setLayout(pnlCorpoLayout);
      pnlCorpoLayout.setHorizontalGroup(
         pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
         .add(jSeparator1, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
         .add(pnlCorpoLayout.createSequentialGroup()
         .add(25, 25, 25)
         .add(jLabel1)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(txtProcesso, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
         .add(18, 18, 18)
         .add(jLabel3)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(txtPorcentagem, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
         .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );
      // A 2 px separator comes first, then a 31 px gap before the baseline-aligned row of labels
      // and fields. The bottom gap starts at 37 and is the only part that grows.
      pnlCorpoLayout.setVerticalGroup(
         pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
         .add(pnlCorpoLayout.createSequentialGroup()
         .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
         .add(31, 31, 31)
         .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
         .add(jLabel1)
         .add(txtProcesso, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
         .add(jLabel3)
         .add(txtPorcentagem, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
         .addContainerGap(37, Short.MAX_VALUE))
      );
      getContentPane().add(pnlCorpo, BorderLayout.CENTER);

      // pack sizes the dialog from the preferred sizes set above, so it has to come after all
      // three panels are added.
      pack();
   }//GEN-END:initComponents

   private void btnVisualizarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnVisualizarActionPerformed
      ok(true);
   }//GEN-LAST:event_btnVisualizarActionPerformed

   private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
      fechar();
   }//GEN-LAST:event_btnCancelarActionPerformed

   private void btnImprimirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
      ok(false);
   }//GEN-LAST:event_btnImprimirActionPerformed

   /**
    * Hotkey override doing what the Cancelar button does: it disposes the dialog without running
    * the report.
    */
   protected void eventoF5() {
      fechar();
   }

   /**
    * Same effect as the Imprimir button: runs ok with visualizar false.
    */
   protected void eventoF6() {
      ok(false);
   }

   /**
    * Only passes owner and modality to HotkeyDialog. The component fields stay null until
    * initComponents is called, and only the Acesso constructor calls it.
    */
   public DlgProcesso(java.awt.Frame parent, boolean modal) {
      super(parent, modal);
   }

   /**
    * Creates a modal dialog with no owner, builds the components, stores acesso for the later
    * query and report, and puts focus on the process field so typing starts there.
    */
   public DlgProcesso(Acesso acesso) {
      this(null, true);
      initComponents();
      this.acesso = acesso;
      txtProcesso.requestFocus();
   }

   /**
    * Single close path shared by Cancelar, F5 and a successful ok.
    */
   private void fechar() {
      dispose();
   }

   /**
    * Verifica se o processo informado esta cadastrado.
    * @return true quando o processo nao for encontrado
    */
   private boolean verificaProcesso() {
      // The process text is inserted into the SQL through Util.quotarStr. The query only needs to
      // know whether any matching row exists, so it selects a constant.
      String sql = "SELECT 1 \n"
              + "FROM LICITACAO_PROCESSO LP\n"
              + "WHERE LP.PROCESSO = " + Util.quotarStr(txtProcesso.getText());
      EddyDataSource.Query qry = acesso.newQuery(sql);
      // A matching row makes next() true, so the negation returns false for a registered process;
      // ok treats a true result as the invalid case.
      return !qry.next();
   }

   /**
    * visualizar is true from the Visualizar button and false from Imprimir and F6, and it is
    * handed unchanged to RptSaldoItens. The checks run in order and stop at the first failure,
    * leaving the dialog open with an alert. The empty-text check comes first, so no query runs for
    * a blank process; the database lookup comes second.
    */
   private void ok(Boolean visualizar) {
      if (txtProcesso.getText().equals("")) {
         Util.mensagemAlerta("Informe um processo");
      } else if (verificaProcesso()) {
         Util.mensagemAlerta("Processo invalido");
      } else {
         // The process is passed as the same text that was just validated. The percentage field
         // text is converted by Util.extrairDouble before being passed.
         RptSaldoItens rpt = new RptSaldoItens(acesso, visualizar,
                 txtProcesso.getText(), Util.extrairDouble(txtPorcentagem.getText()));
         rpt.exibirRelatorio();
         // The dialog is disposed only after exibirRelatorio returns; on either alert above it
         // stays open for correction.
         fechar();
      }
   }
}
