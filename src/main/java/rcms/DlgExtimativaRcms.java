/*
 * Shows a modal dialog that asks for a requisition number and passes it to RptEstimativa to either
 * print or preview an estimate report. initComponents builds three regions: a header at the top, a
 * button bar at the bottom and a body in the center holding the integer-only requisition field.
 * The buttons and the F5/F6 hotkeys call either ok or fechar. ok checks that the field is not
 * empty, builds the report from the stored Acesso and a preview flag, shows it and disposes the
 * dialog. Only the Acesso constructor calls initComponents, so that is the path that leaves
 * txtRcms and acesso ready for ok.
 */
package rcms;

import componente.Acesso;
import componente.EddyNumericField;
import componente.HotkeyDialog;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import relatorio.RptEstimativa;

public class DlgExtimativaRcms extends HotkeyDialog {

    private ButtonGroup GroupOrdem;
    private JButton btnCancelar;
    private JButton btnImprimir;
    private JButton btnVisualizar;
    private ButtonGroup buttonGroup;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JSeparator jSeparator1;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JPanel pnlCorpo;
    /**
     * Integer-only input whose text ok reads and converts into the requisition number sent to the
     * report.
     */
    private EddyNumericField txtRcms;
    /**
     * Access context handed unchanged to RptEstimativa; it is assigned only by the Acesso
     * constructor.
     */
    private Acesso acesso;

    private void initComponents() {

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
        txtRcms = new EddyNumericField();

        // Closing the window through its frame disposes the dialog, with the same effect as
        // fechar.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");
        jPanel1.setBackground(new Color(237, 237, 237));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("ESTIMATIVA");
        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Informe a requisição para emissão da estimativa");
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_48.png")));
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Title and subtitle are stacked on the left, and the print icon is pushed right by a gap
        // that may stretch from 41 to 32767 pixels.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, 41, 32767).add(jLabel6).addContainerGap()));
        // The icon spans the full height beside the two stacked labels, with a fixed 12-pixel
        // bottom margin.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)).add(12, 12, 12)));
        getContentPane().add(jPanel1, BorderLayout.PAGE_START);
        
        jPanel2.setPreferredSize(new Dimension(100, 50));
        jPanel2.setLayout(new BorderLayout());
        jPanel4.setBackground(new Color(237, 237, 237));
        jPanel4.setOpaque(false);
        btnCancelar.setFont(new Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        btnCancelar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        btnImprimir.setFont(new Font("Dialog", 0, 11));
        btnImprimir.setMnemonic('O');
        btnImprimir.setText("F6 - Imprimir");
        btnImprimir.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        jSeparator3.setBackground(new Color(238, 238, 238));
        jSeparator3.setForeground(new Color(183, 206, 228));
        btnVisualizar.setFont(new Font("Dialog", 0, 11));
        btnVisualizar.setMnemonic('O');
        btnVisualizar.setText("F7 - Visualizar");
        btnVisualizar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnVisualizarActionPerformed(evt);
            }
        });
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The buttons run left to right as Imprimir, Visualizar, Cancelar, with a fixed 15-pixel
        // gap after Imprimir, while the separator spans the whole width above them.
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap().add(btnImprimir).add(15, 15, 15).add(btnVisualizar).addPreferredGap(LayoutStyle.UNRELATED).add(btnCancelar).addContainerGap(-1, 32767)).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 378, 32767));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().add(jSeparator3, -2, 10, -2).addPreferredGap(LayoutStyle.RELATED).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(btnCancelar, -2, 25, -2).add(btnImprimir, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767).add(btnVisualizar, -2, 25, -2)).addContainerGap()));
        jPanel2.add(jPanel4, BorderLayout.CENTER);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        pnlCorpo.setBackground(new Color(255, 255, 255));
        jSeparator1.setBackground(new Color(239, 243, 231));
        jSeparator1.setForeground(new Color(183, 206, 228));
        jLabel1.setText("Requisição:");
        txtRcms.setForeground(new Color(0, 0, 255));
        // The empty decimal format together with integer-only mode keeps the text in a plain digit
        // form that Util.extrairInteiro can turn into a number.
        txtRcms.setDecimalFormat("");
        txtRcms.setFont(new Font("Dialog", 1, 11));
        txtRcms.setIntegerOnly(true);
        txtRcms.setName("");
        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(jSeparator1, GroupLayout.DEFAULT_SIZE, 378, 32767).add(pnlCorpoLayout.createSequentialGroup().add(31, 31, 31).add(jLabel1).addPreferredGap(LayoutStyle.RELATED).add(txtRcms, -2, 91, -2).addContainerGap(-1, 32767)));
        // Inside the white body, a 2-pixel separator sits above the label and field, which share a
        // baseline 33 pixels lower.
        pnlCorpoLayout.setVerticalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(jSeparator1, -2, 2, -2).add(33, 33, 33).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel1).add(txtRcms, -2, 21, -2)).addContainerGap(41, 32767)));
        getContentPane().add(pnlCorpo, BorderLayout.CENTER);
        // Sizes the dialog from the preferred sizes of the header, body and button bar added
        // above.
        pack();
    }

    /**
     * The preview button passes true, so the report is opened for viewing instead of being
     * printed.
     */
    private void btnVisualizarActionPerformed(ActionEvent evt) {
        ok(true);
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        fechar();
    }

    /**
     * The print button passes false, so the report is sent to print instead of being previewed.
     */
    private void btnImprimirActionPerformed(ActionEvent evt) {
        ok(false);
    }

    /**
     * The F5 hotkey closes the dialog, matching the label on the cancel button.
     */
    @Override
    protected void eventoF5() {
        fechar();
    }

    /**
     * The F6 hotkey takes the print path, matching the label on the print button.
     */
    @Override
    protected void eventoF6() {
        ok(false);
    }

    /**
     * Calls the base dialog constructor only and builds no components; the Acesso constructor
     * chains here with a null owner and modal set to true.
     */
    public DlgExtimativaRcms(Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * initComponents must run before txtRcms is touched, because the field is created there; focus
     * is requested so typing goes straight to the requisition field once the dialog is shown.
     */
    public DlgExtimativaRcms(Acesso acesso) {
        this(null, true);
        initComponents();
        this.acesso = acesso;
        txtRcms.requestFocus();
    }

    private void fechar() {
        this.dispose();
    }

    /**
     * The visualizar flag is forwarded to the report: true previews it and false prints it. An
     * empty field shows an alert and leaves the dialog open so the user can correct it.
     */
    private void ok(Boolean visualizar) {
        if (txtRcms.getText().equals("")) {
            Util.mensagemAlerta("Informe uma requisição");
        } else {
            // The field text is converted to an int, so an entry of "123" requests the estimate
            // for requisition 123.
            RptEstimativa rpt = new RptEstimativa(acesso, visualizar, Util.extrairInteiro(txtRcms.getText()));
            rpt.exibirRelatorio();
            // The dialog closes only after exibirRelatorio returns, so a failed or empty entry
            // never reaches this line.
            fechar();
        }
    }
}
