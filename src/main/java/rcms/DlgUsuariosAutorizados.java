/*
 * Loads, in the constructor, every user with an active link to a profile of the running
 * application into a four-column table. The last column is an editable checkbox, already marked
 * when the user has a row in RCMS_USUARIO_AUTORIZADO. Toggling checkboxes writes nothing. F6 or Ok
 * replaces the whole authorisation table with the marked rows in one transaction and then closes
 * the dialog. F5, Cancelar or closing the window discards the marks. initComponents must run
 * before the query, because the query fills the table model that initComponents creates.
 */
package rcms;

import componente.Acesso;
import componente.HotkeyDialog;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Lists the RCMS users and marks those allowed to authorise the printing of blocked requisições;
 * Ok saves the marks in RCMS_USUARIO_AUTORIZADO.
 */
public class DlgUsuariosAutorizados extends HotkeyDialog {

    /**
     * Source of connections: getConexao is used to read the list and novaTransacao to save the
     * marks.
     */
    private final Acesso acesso;
    private JButton btnCancelar;
    private JButton btnOk;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JTable tblUsuarios;
    /**
     * Columns are code, login, name and authorised. Column 3 holds Boolean values, both from the
     * query and from the checkbox editor, and eventoF6 casts them directly.
     */
    private DefaultTableModel modelo;

    public DlgUsuariosAutorizados(Acesso acesso) {
        super(null, true);
        this.acesso = acesso;
        initComponents();
        // The joins can yield one row per profile link, so a user with several active links to
        // this system would appear more than once; DISTINCT collapses these. The correlated COUNT
        // is 0 for users not yet authorised and above 0 for those already in the table, e.g. 1
        // becomes a marked checkbox.
        String sql = "SELECT DISTINCT U.ID_USUARIO, U.LOGIN, U.NOME, (SELECT COUNT(*) FROM RCMS_USUARIO_AUTORIZADO A WHERE A.ID_USUARIO = U.ID_USUARIO)\n"
                + "FROM USUARIO U\n"
                + "INNER JOIN USUARIO_SISTEMA US ON US.ID_USUARIO = U.ID_USUARIO\n"
                + "INNER JOIN USUARIO_PERFIL UP ON UP.ID_PERFIL = US.ID_PERFIL\n"
                + "WHERE UP.ID_SISTEMA = ? AND US.ATIVO = 'S'\n"
                + "ORDER BY U.NOME";
        try (PreparedStatement ps = acesso.getConexao().prepareStatement(sql)) {
            // Global.id_aplicativo decides which system's profiles count, so only users of this
            // application are listed.
            ps.setString(1, Global.id_aplicativo);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // The row layout must match the model columns: the Integer id at index 0 and the
                // Boolean at index 3, because eventoF6 reads them by those indexes.
                modelo.addRow(new Object[]{rs.getInt(1), rs.getString(2), rs.getString(3), rs.getInt(4) > 0});
            }
        } catch (SQLException ex) {
            // The dialog still opens after a failure, holding whatever rows were added before the
            // error, possibly none.
            Util.erro("Falha ao listar os usuários.", ex);
        }
    }

    @Override
    protected void eventoF5() {
        // Discards the checkbox changes; nothing has been written to the database.
        dispose();
    }

    @Override
    protected void eventoF6() {
        // A checkbox still in edit has not reached the model yet. Stopping the editor pushes the
        // value into the model, so the loop below sees the last click.
        if (tblUsuarios.isEditing()) {
            tblUsuarios.getCellEditor().stopCellEditing();
        }
        try (Connection c = acesso.novaTransacao()) {
            // Deleting every row and re-inserting only the marked ones makes the table mirror the
            // checkboxes exactly, including users unmarked since loading. Both steps run in
            // transaction c, committed once below.
            c.createStatement().executeUpdate("DELETE FROM RCMS_USUARIO_AUTORIZADO");
            PreparedStatement ps = c.prepareStatement("INSERT INTO RCMS_USUARIO_AUTORIZADO (ID_USUARIO) VALUES (?)");
            for (int i = 0; i < modelo.getRowCount(); i++) {
                // Column 3 holds a Boolean in every row: it is added as rs.getInt(4) > 0 and
                // edited through the Boolean checkbox editor.
                if ((Boolean) modelo.getValueAt(i, 3)) {
                    ps.setInt(1, (Integer) modelo.getValueAt(i, 0));
                    ps.executeUpdate();
                }
            }
            // The commit comes after all the inserts. On SQLException both commit and dispose are
            // skipped, and the dialog stays open with the user's marks.
            c.commit();
            dispose();
        } catch (SQLException ex) {
            Util.erro("Falha ao salvar os usuários autorizados.", ex);
        }
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        labTitulo = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        jScrollPane1 = new JScrollPane();
        tblUsuarios = new JTable();
        jPanel4 = new JPanel();
        jSeparator3 = new JSeparator();
        btnOk = new JButton();
        btnCancelar = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Usuários autorizados");
        jPanel1.setBackground(new Color(237, 237, 237));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("USUÁRIOS AUTORIZADOS");
        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Marque os usuários que podem autorizar a impressão de RCMS bloqueadas");
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_48.png")));
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, 41, 32767).add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)).add(12, 12, 12)));
        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        // Returning Boolean for column 3 makes JTable render and edit it as a checkbox.
        // isCellEditable keeps code, login and name read-only.
        modelo = new DefaultTableModel(new String[]{"Código", "Login", "Nome", "Autorizado"}, 0) {
            public Class getColumnClass(int col) {
                return col == 3 ? Boolean.class : Object.class;
            }

            public boolean isCellEditable(int row, int col) {
                return col == 3;
            }
        };
        tblUsuarios.setModel(modelo);
        tblUsuarios.setFont(new Font("Dialog", 0, 11));
        jScrollPane1.setViewportView(tblUsuarios);
        jScrollPane1.setPreferredSize(new Dimension(500, 260));
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        jPanel4.setBackground(new Color(237, 237, 237));
        jSeparator3.setForeground(new Color(183, 206, 228));
        btnOk.setFont(new Font("Dialog", 0, 11));
        btnOk.setMnemonic('O');
        btnOk.setText("F6 - Ok");
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The Ok button and the F6 key share eventoF6, so both save the same way.
                eventoF6();
            }
        });
        btnCancelar.setFont(new Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eventoF5();
            }
        });
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 300, 32767).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(-1, 32767).add(btnOk).addPreferredGap(LayoutStyle.UNRELATED).add(btnCancelar).addContainerGap()));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().add(jSeparator3, -2, 10, -2).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(btnOk).add(btnCancelar)).addContainerGap()));
        getContentPane().add(jPanel4, BorderLayout.SOUTH);
        pack();
    }
}
