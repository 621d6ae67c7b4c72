/*
 * Dialog that collects a list of RCMS codes and then prints or previews the RptCotacaoRcmsGrupo
 * report for them. When txtCodigoRcms fires its action, its text is appended to the shared
 * selectedRCMS vector, and listRCMS is refreshed from that vector after every change. The Delete
 * key removes the highlighted entries after confirmation. The Imprimir and Visualizar buttons and
 * the F6 and F7 hooks all go through ok. ok does nothing while the vector is empty; otherwise it
 * builds the report, shows it and disposes the dialog.
 */
package rcms;

import componente.Acesso;
import componente.EddyNumericField;
import componente.HotkeyDialog;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import relatorio.RptCotacaoRcmsGrupo;

public class DlgSelecionarRcms extends HotkeyDialog {

   /**
    * Holds the codes as entered text, in entry order. It is the single source for both the
    * on-screen list and the report argument, and it is public so other code can read or fill it.
    */
   public Vector selectedRCMS = new Vector();
   private ButtonGroup Group;
   private JButton btnCancelar;
   private JButton btnImprimir;
   private JButton btnVisualizar;
   private JLabel jLabel1;
   private JPanel jPanel1;
   private JPanel jPanel2;
   private JPanel jPanel4;
   private JScrollPane jScrollPane1;
   private JSeparator jSeparator3;
   private JLabel labTitulo;
   private JList listRCMS;
   private JPanel pnlCorpo;
   private JRadioButton rdMotorista4;
   private EddyNumericField txtCodigoRcms;
   /**
    * Handle given to the constructor and passed straight to the report; this class runs no queries
    * itself.
    */
   private Acesso acesso;

   /**
    * Creates and lays out the button bar at SOUTH, and the title, code field and selection list in
    * CENTER. Every component field is created here, so this must run before any handler or focus
    * call uses them.
    */
   private void initComponents() {//GEN-BEGIN:initComponents
      Group = new ButtonGroup();
      rdMotorista4 = new JRadioButton();
      jPanel2 = new JPanel();
      jPanel4 = new JPanel();
      btnVisualizar = new JButton();
      jSeparator3 = new JSeparator();
      btnImprimir = new JButton();
      btnCancelar = new JButton();
      pnlCorpo = new JPanel();
      labTitulo = new JLabel();
      jLabel1 = new JLabel();
      txtCodigoRcms = new EddyNumericField();
      jPanel1 = new JPanel();
      jScrollPane1 = new JScrollPane();
      listRCMS = new JList();

      Group.add(rdMotorista4);
      rdMotorista4.setSelected(true);
      rdMotorista4.setText("Marca");
      rdMotorista4.setBorder(BorderFactory.createEmptyBorder(0, 
         0, 0, 0));
      // Closing the window from its frame disposes the dialog without producing a report.
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setTitle("Selecionar RCMSs");
      jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
      jPanel4.setBackground(new java.awt.Color(237, 237, 237));
      jPanel4.setOpaque(false);
      btnVisualizar.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
      btnVisualizar.setMnemonic('O');
      btnVisualizar.setText("F7 - Visualizar");
      btnVisualizar.addActionListener(new java.awt.event.ActionListener() {

         public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnVisualizarActionPerformed(evt);
         }
      });

      jSeparator3.setBackground(new java.awt.Color(238, 238, 238));
      jSeparator3.setForeground(new java.awt.Color(183, 206, 228));
      btnImprimir.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
      btnImprimir.setMnemonic('O');
      btnImprimir.setText("F6 - Imprimir");
      btnImprimir.addActionListener(new java.awt.event.ActionListener() {

         public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnImprimirActionPerformed(evt);
         }
      });

      btnCancelar.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
      btnCancelar.setMnemonic('O');
      btnCancelar.setText("F5 - Cancelar");
      btnCancelar.addActionListener(new java.awt.event.ActionListener() {

         public void actionPerformed(java.awt.event.ActionEvent evt) {
            btnCancelarActionPerformed(evt);
         }
      });

      // Imprimir, Visualizar and Cancelar sit in one row after a gap that starts at 18 and can
      // grow, with a fixed 107 px gap after Cancelar. Extra width therefore pushes the buttons
      // right, but never flush to the edge.
      GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
      jPanel4.setLayout(jPanel4Layout);
      jPanel4Layout.setHorizontalGroup(
         jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
         .add(jPanel4Layout.createSequentialGroup()
         .addContainerGap()
         .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
         .add(jSeparator3)
         .add(jPanel4Layout.createSequentialGroup()
         .add(0, 18, Short.MAX_VALUE)
         .add(btnImprimir)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(btnVisualizar)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(btnCancelar)
         .add(107, 107, 107)))
         .addContainerGap())
      );
      jPanel4Layout.setVerticalGroup(
         jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
         .add(jPanel4Layout.createSequentialGroup()
         .add(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
         .add(4, 4, 4)
         .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
         .add(btnVisualizar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .add(btnImprimir, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .add(btnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         .addContainerGap())
      );
      GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
      jPanel2.setLayout(jPanel2Layout);
      jPanel2Layout.setHorizontalGroup(
         jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
         .add(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      );
      jPanel2Layout.setVerticalGroup(
         jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
         .add(jPanel2Layout.createSequentialGroup()
         .add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
         .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );
      getContentPane().add(jPanel2, BorderLayout.SOUTH);

      pnlCorpo.setBackground(new java.awt.Color(255, 255, 255));
      labTitulo.setFont(new java.awt.Font("Bitstream Vera Sans", 1, 12));
      labTitulo.setText("SELECIONAR REQUISIÇÕES:");
      jLabel1.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
      jLabel1.setText("Código RCMS:");
      txtCodigoRcms.setText("eddyNumericField1");
      txtCodigoRcms.setDecimalFormat("");
      txtCodigoRcms.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 12));
      txtCodigoRcms.setIntegerOnly(true);
      txtCodigoRcms.setName("VALOR");
      // The field's action event adds its current text to the selection through
      // txtCodigoRcmsActionPerformed.
      txtCodigoRcms.addActionListener(new java.awt.event.ActionListener() {

         public void actionPerformed(java.awt.event.ActionEvent evt) {
            txtCodigoRcmsActionPerformed(evt);
         }
      });

      jPanel1.setBackground(new java.awt.Color(247, 250, 255));
      jPanel1.setBorder(BorderFactory.createTitledBorder(null, "RCMSs Selecionadas", 0, 0, new java.awt.Font("Bitstream Vera Sans", 1, 11)));
      listRCMS.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 12));
      // Key presses on the list go to listRCMSKeyPressed, which reacts only to Delete.
      listRCMS.addKeyListener(new java.awt.event.KeyAdapter() {

         public void keyPressed(java.awt.event.KeyEvent evt) {
            listRCMSKeyPressed(evt);
         }
      });

      jScrollPane1.setViewportView(listRCMS);
      GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
      jPanel1.setLayout(jPanel1Layout);
      jPanel1Layout.setHorizontalGroup(
         jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
         .add(jPanel1Layout.createSequentialGroup()
         .addContainerGap()
         .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 396, Short.MAX_VALUE)
         .addContainerGap())
      );
      jPanel1Layout.setVerticalGroup(
         jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
         .add(jPanel1Layout.createSequentialGroup()
         .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
         .addContainerGap())
      );
      GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
      pnlCorpo.setLayout(pnlCorpoLayout);
      // The list panel and the code field stretch to the full width. The title and label keep
      // their natural size, with a growing gap after them.
      pnlCorpoLayout.setHorizontalGroup(
         pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
         .add(GroupLayout.TRAILING, pnlCorpoLayout.createSequentialGroup()
         .addContainerGap()
         .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
         .add(GroupLayout.TRAILING, jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .add(GroupLayout.TRAILING, txtCodigoRcms, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .add(pnlCorpoLayout.createSequentialGroup()
         .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
         .add(labTitulo)
         .add(jLabel1))
         .add(0, 0, Short.MAX_VALUE)))
         .addContainerGap())
      );
      // Vertically only jPanel1 can grow, so any extra height goes to the selection list.
      pnlCorpoLayout.setVerticalGroup(
         pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
         .add(pnlCorpoLayout.createSequentialGroup()
         .addContainerGap()
         .add(labTitulo, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(jLabel1)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(txtCodigoRcms, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addContainerGap())
      );
      getContentPane().add(pnlCorpo, BorderLayout.CENTER);

      // pack sizes the dialog from the preferred sizes above, so it must follow adding both
      // panels.
      pack();
   }//GEN-END:initComponents

   /**
    * Removes the highlighted codes from selectedRCMS only after a yes on the confirmation; other
    * keys and a no answer leave the list untouched. With nothing selected, the loop runs zero
    * times and the list is just redrawn.
    */
   private void listRCMSKeyPressed(KeyEvent evt) {//GEN-FIRST:event_listRCMSKeyPressed
      if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
         if (Util.confirmado("Deseja remover as requisições selecionadas da lista?")) {
            int[] aux = listRCMS.getSelectedIndices();
            // remove do fim para o inicio para nao deslocar os indices restantes
            for (int i = aux.length - 1; i >= 0; i--) {
               // getSelectedIndices returns ascending indices. For example, with {1, 3} selected,
               // index 3 goes first and then 1, so both chosen codes are removed. Going forward
               // instead, removing 1 would shift the old row 4 into index 3, and that code would
               // be deleted by mistake.
               selectedRCMS.remove(aux[i]);
            }
            // setListData is called again so the list shows the vector as it is after the
            // removals.
            listRCMS.setListData(selectedRCMS);
         }
      }
   }//GEN-LAST:event_listRCMSKeyPressed

   /**
    * Appends the field text as it is, so a blank entry or a repeated code is added too. Clearing
    * the field afterwards readies it for the next code.
    */
   private void txtCodigoRcmsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtCodigoRcmsActionPerformed
      selectedRCMS.add(txtCodigoRcms.getText());
      listRCMS.setListData(selectedRCMS);
      txtCodigoRcms.setText("");
   }//GEN-LAST:event_txtCodigoRcmsActionPerformed

   private void btnVisualizarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnVisualizarActionPerformed
      ok(true);
   }//GEN-LAST:event_btnVisualizarActionPerformed

   private void btnImprimirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
      ok(false);
   }//GEN-LAST:event_btnImprimirActionPerformed

   private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
      fechar();
   }//GEN-LAST:event_btnCancelarActionPerformed

   /**
    * Hotkey overrides matching the three buttons: F5 closes, F6 prints with visualizar false, and
    * F7 previews with visualizar true.
    */
   protected void eventoF5() {
      fechar();
   }

   protected void eventoF6() {
      ok(false);
   }

   protected void eventoF7() {
      ok(true);
   }
   public int resultado = -1;

   /**
    * There is no explicit super call, so HotkeyDialog's no-argument constructor runs first. acesso
    * is stored before initComponents, then centralizar is called and focus goes to the code field.
    */
   public DlgSelecionarRcms(Acesso acesso) {
      this.acesso = acesso;
      initComponents();
      centralizar();
      txtCodigoRcms.requestFocus();
   }

   /**
    * Single close path shared by Cancelar, F5 and a successful ok.
    */
   private void fechar() {
      dispose();
   }

   /**
    * Does nothing when no code has been added: no alert is shown and the dialog stays open.
    * Otherwise the whole vector, the values in Global.Orgao.id and Global.exercicio, and this
    * dialog are handed to the report.
    */
   private void ok(Boolean visualizar) {
      if (!selectedRCMS.isEmpty()) {
         RptCotacaoRcmsGrupo rpt = new RptCotacaoRcmsGrupo(acesso, visualizar,
                 selectedRCMS,
                 Global.Orgao.id, Global.exercicio, this);
         rpt.exibirRelatorio();
         // The dialog is disposed only after exibirRelatorio returns, so the instance passed to
         // the report is still alive during that call.
         fechar();
      }
   }
}
